/*
 * Holds shared integer codes for node kinds and three modes, plus one string key; KIND_NONE is the
 * zero code.
 */
package unnamed;

public abstract class ParserConstants {
    public static final int KIND_NONE = 0;
    public static final int KIND_ELEMENT = 1;
    public static final int KIND_ATTRIBUTE = 2;
    public static final int KIND_TEXT = 3;
    public static final int MODE_SINGLE = 1;
    public static final int MODE_DOUBLE = 2;
    public static final int MODE_TRIPLE = 3;
    public static final String TYPE_KEY = "PTYPE";
}

/*
 * Unchecked exception that carries a short numeric code next to its message, so a catcher can
 * branch on the code instead of parsing the text.
 */
package unnamed;

public class CodedException extends RuntimeException {
    public static final long serialVersionUID = 1L;
    /**
     * Public and mutable. The constructor stores any short it is given, not only the CODE_ values
     * 1 to 15.
     */
    public short code;
    public static final short CODE_1 = 1;
    public static final short CODE_2 = 2;
    public static final short CODE_3 = 3;
    public static final short CODE_4 = 4;
    public static final short CODE_5 = 5;
    public static final short CODE_6 = 6;
    public static final short CODE_7 = 7;
    public static final short CODE_8 = 8;
    public static final short CODE_9 = 9;
    public static final short CODE_10 = 10;
    public static final short CODE_11 = 11;
    public static final short CODE_12 = 12;
    public static final short CODE_13 = 13;
    public static final short CODE_14 = 14;
    public static final short CODE_15 = 15;

    public CodedException(final short code, final String message) {
        super(message);
        this.code = code;
    }
}

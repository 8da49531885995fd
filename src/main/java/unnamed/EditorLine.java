package unnamed;

/** TextEditor's own line record: one row of the editor's text. */
public class EditorLine
{
    /**
     * Starts a new line; getText puts a newline before it unless it is first.
     */
    public static final int KIND_LINE = 0;
    // A continuation produced by wrapping the previous line
    public static final int KIND_WRAP = 1;
    /**
     * TextEditor changes this in place when it joins or splits lines.
     */
    public int kind;
    public StringBuffer text;
    public final TextEditor owner;

    public EditorLine(final TextEditor owner, final int kind, final StringBuffer text) {
        this.owner = owner;
        this.kind = kind;
        this.text = text;
    }
}

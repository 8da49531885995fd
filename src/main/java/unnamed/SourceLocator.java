package unnamed;

public interface SourceLocator {

    /**
     * Get the system identifier, if known.
     */
    public abstract String getSystemId();

    /**
     * Companion to getSystemId, for the source's public identifier.
     */
    public abstract String getPublicId();

    /**
     * Get the current line number.
     */
    public abstract int getLineNumber();

    /**
     * Get the current column number.
     */
    public abstract int getColumnNumber();
}

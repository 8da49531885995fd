/*
 * Callback interface for a markup parse stream, covering stream start and end, elements with
 * attributes, characters, whitespace, processing instructions, doctype, entities and comments.
 * Each callback except handleNode may throw WrappedException.
 */
package unnamed;

public interface ParserListener {

    /**
     * Receives a SourceLocator and is the only callback declared without WrappedException.
     */
    void handleNode(SourceLocator sourceLocator);

    void endStream() throws WrappedException;

    void beginStream() throws WrappedException;

    void processInstruction(String target, String data) throws WrappedException;

    void handleDoctype(String name) throws WrappedException;

    void startElement(String namespaceUri, String localName, String element, AttributeSet attributes) throws WrappedException;

    void endElement(String namespaceUri, String localName, String element) throws WrappedException;

    void handleCharacters(char[] characters, int i, int j) throws WrappedException;

    void handleWhitespace(char[] characters, int i, int j) throws WrappedException;

    void handleEntity(String name, String value) throws WrappedException;

    void handleComment(String comment) throws WrappedException;
}

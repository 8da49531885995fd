/*
 * Writes XML as a stream of calls: document start and end, element start and end, attributes,
 * character ranges and flush; each may throw WrappedException.
 */
package unnamed;

public interface XmlWriter {
    void addAttribute(String name, String type, String data) throws WrappedException;
    void startDocument() throws WrappedException;
    void startElement(String name) throws WrappedException;
    void endElement(String name) throws WrappedException;
    void endDocument() throws WrappedException;
    void flush() throws WrappedException;
    void writeCharacters(char[] data, int start, int length) throws WrappedException;
}

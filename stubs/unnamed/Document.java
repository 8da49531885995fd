/**
 * Stand-in for the bundled XML library's input source (the SAX InputSource role): one XML document
 * given as a character stream, a byte stream or a system id (URL or file name).
 */
package unnamed;

import java.io.InputStream;
import java.io.Reader;

public class Document {
    private String systemId;
    private InputStream byteStream;
    private String encoding;
    private Reader characterStream;

    public Document(String systemId) {
        this.systemId = systemId;
    }

    public Document(InputStream byteStream) {
        this.byteStream = byteStream;
    }

    public Document(Reader characterStream) {
        this.characterStream = characterStream;
    }

    public String getSystemId() {
        return systemId;
    }

    public InputStream getByteStream() {
        return byteStream;
    }

    public String getEncoding() {
        return encoding;
    }

    public Reader getCharacterStream() {
        return characterStream;
    }
}

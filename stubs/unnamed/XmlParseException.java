/**
 * Stand-in for the bundled XML library's parser-configuration exception (the JAXP
 * ParserConfigurationException role), thrown by the parser factories.
 */
package unnamed;

public class XmlParseException extends Exception {
    public static final long serialVersionUID = 1L;

    public XmlParseException() {
    }

    public XmlParseException(String message) {
        super(message);
    }
}

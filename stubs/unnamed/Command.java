package unnamed;

import java.io.IOException;

/**
 * Stand-in for the bundled XML library's entity resolver (the SAX EntityResolver role). A null
 * result lets the parser open the system id itself.
 */
public interface Command {
    public Document resolveEntity(String publicId, String systemId) throws WrappedException, IOException;
}

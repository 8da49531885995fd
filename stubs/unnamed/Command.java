/**
 * Stand-in for the bundled XML library's entity resolver (the SAX EntityResolver role). A null
 * result lets the parser open the system id itself.
 */
package unnamed;

import java.io.IOException;

public interface Command {
    public Document resolveEntity(String publicId, String systemId) throws WrappedException, IOException;
}

/*
 * Receives what loading a page produces (locale, commands, and resource, content and state
 * handlers), loads pages and shows status text; some calls throw WrappedException or IOException.
 */
package unnamed;

import java.io.IOException;
import java.util.Locale;

public interface EventHandler {
    void setLocale(Locale locale) throws WrappedException;
    void handleCommand(Command command);
    void handleResources(ResourceHandler resourceHandler);
    void handleContent(XmlContentHandler xmlContentHandler);
    void handleState(StateHandler s);
    void load(Document page) throws WrappedException, IOException;
    void showStatus(String message) throws WrappedException, IOException;
}

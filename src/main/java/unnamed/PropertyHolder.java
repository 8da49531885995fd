/*
 * Contract for an object with named properties and four replaceable helpers (screen, style,
 * layout, theme) that can be filled from a parsed Document or from a file named by its path.
 * Property access may throw DataException or VideoException; loading may throw IOException or
 * WrappedException.
 */
package unnamed;

import java.io.IOException;

public interface PropertyHolder {

	public boolean hasProperty(String property) throws DataException, VideoException;

	public void setBooleanProperty(String property, boolean value) throws DataException, VideoException;

	public Object getProperty(String property) throws DataException, VideoException;

	public void setProperty(String property, Object value) throws DataException, VideoException;

	// GET-SETTERS
	public void setScreen(Command screen);

	public Command getScreen();

	public void setStyle(ResourceHandler style);

	public ResourceHandler getStyle();

	public void setLayout(ParserListener layout);

	public ParserListener getLayout();

	public void setTheme(StateHandler theme);

	public StateHandler getTheme();

	// LOADER
	public void load(Document document) throws IOException, WrappedException;

	public void loadFile(String fileName) throws IOException, WrappedException;

}

package unnamed;

// class TextItem represents one text message with its text, suggested
// location (x,y,width,height) and desired color and size for the text
public class TextItem implements Element {

	/**
	 * Public fields with no checks; text and the bounds start as null and 0.
	 */
	public String text;
	public int x;
	public int y;
	public int width;
	public int height;

	// These two strings define color and size (respectively) of the text.
	// White and large are used by default.
	public String color = "white";
	public String size = "large";

}

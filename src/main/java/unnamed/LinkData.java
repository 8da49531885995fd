package unnamed;

/**
 * Holds the bounds, text and URL of a link.
 */
public class LinkData implements Element {

	/**
	 * Fields are public and set directly, with no range checks.
	 */
	public int x;
	public int y;
	public int width;
	public int height;
	public String text;
	public String url;
}

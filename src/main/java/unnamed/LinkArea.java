/*
 * Position and size fields, zero by default, plus a url that starts null.
 */
package unnamed;

public class LinkArea implements Element {
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;
  public String url = null;
}

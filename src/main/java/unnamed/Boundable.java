/*
 * Declares items that report bounds and paint themselves, returning a rectangle.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface Boundable {

	public Rectangle getBounds3();

	public Rectangle paint(Graphics2D g);
	
}

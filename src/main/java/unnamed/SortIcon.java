package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The arrow beside the community page's sort button: up while the list is sorted in the
 * ascending order of the chosen sort code, down for the reversed (even) code.
 */
public class SortIcon extends Widget2 {

	private boolean ascending;

	public SortIcon(int posX, int posY) {
		super();
		this.posX = posX;
		this.posY = posY;
		this.ascending = true;
	}

	public void setAscending(boolean ascending) {
		this.ascending = ascending;
	}

	public Rectangle paint(Graphics2D g) {
		SpriteImage arrow = ascending ? ImageAssets.arrowUp : ImageAssets.arrowDown;
		bounds = arrow.drawScaled(g, posX, posY, 1.0f);
		this.getPaintBounds().setBounds(bounds);
		return bounds;
	}
}

package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The frame the editing tools keep around the object they work on. Unlike HighlightBox, which
 * paints once, it stays in the display while a tool is active and follows its target's bounds.
 */
public final class InfoOverlay extends Widget2 {

	/** frame color */
	public static final Color frameColor = new Color(255, 255, 0, 200);

	/** static instance */
	private static InfoOverlay instance = new InfoOverlay();

	/** the framed widget */
	private Widget2 target;

	/** hidden constructor */
	private InfoOverlay() {
	}

	public static InfoOverlay getInstance() {
		return instance;
	}

	public void setTarget(Widget2 target) {
		this.target = target;
	}

	/**
	 * Paints a frame one pixel outside the target's bounds and returns the framed area, or null
	 * when there is no target. A PointerTool target (the polygon and path cursors) is painted
	 * first, since it is drawn only this way; an edited object is already in the display.
	 */
	public Rectangle paint(Graphics2D g) {
		if (target == null) {
			return null;
		}
		if (target instanceof PointerTool)
			target.paint(g);
		Rectangle r = target.bounds;
		g.setColor(frameColor);
		g.drawRect(r.x - 1, r.y - 1, r.width + 1, r.height + 1);
		bounds = new Rectangle(r.x - 1, r.y - 1, r.width + 2, r.height + 2);
		paintBounds = bounds;
		return bounds;
	}
}

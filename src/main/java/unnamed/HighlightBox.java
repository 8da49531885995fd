package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Renders a highlight box over the specified {@link Widget2} instance or bounds.
 */
public final class HighlightBox extends Widget2 {

	/** fill color */
	public static final Color highlightColor = new Color(97, 124, 153, 150);
	
	/** bounds */
	private static int boundsX, boundsY, boundsWidth, boundsHeight;
	
	/** target */
	private static Widget2 target;
	
	/** static instance */
	private static HighlightBox instance = new HighlightBox();
	
	/** hidden constructor */
	private HighlightBox() {}
	
	/**
	 * {@inheritDoc}
	 */
	public Rectangle paint(Graphics2D g) {
		
		g.setColor(highlightColor);
		if (target != null) {
			g.fillRect(target.bounds.x + 1, target.bounds.y, target.bounds.width - 2, target.bounds.height - 1);
			return target.bounds;
		} else {
			g.fillRect(boundsX + 1, boundsY, boundsWidth - 2, boundsHeight - 1);
			return new Rectangle(boundsX, boundsY, boundsWidth, boundsHeight);
		}

	}
	
	/**
	 * Highlight the specified {@link Widget2}.
	 * 
	 * @param target The element to highlight
	 */
	public static void highlight(Widget2 target) {
		HighlightBox.target = target;
		ScreenManager.getInstance().renderOverlay(instance);
		HighlightBox.target = null;
	}
	
	/**
	 * Highlight the specified bounds.
	 * 
	 * @param x X postion
	 * @param y Y postion
	 * @param width width
	 * @param height height
	 */
	public static void highlightBounds(int x, int y, int width, int height) {
		boundsX = x;
		boundsY = y;
		boundsWidth = width;
		boundsHeight = height;
		ScreenManager.getInstance().renderOverlay(instance);
		boundsX = boundsY = boundsHeight = boundsWidth = 0;
	}

}

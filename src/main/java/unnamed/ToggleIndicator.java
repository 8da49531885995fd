/*
 * Draws a black I-shaped bar and, on each key code 9020, flips it between being drawn as an
 * overlay and being restored, then calls Notifier.schedule with that same code.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Renders a vertical bar with end caps that is toggled on user input.
 */
public class ToggleIndicator extends Widget2 implements KeyHandler {

	/** renderer reference */
	private ScreenManager renderer = ScreenManager.getInstance();

	
	public ToggleIndicator() {

		drawn = true;
		width = 7;
		height = 50;

	}
	
	/**
	 * {@inheritDoc}
	 */
	public Rectangle paint(Graphics2D g) {

		g.setColor(Color.black); g.drawRect(posX,posY,width,1);
		g.drawRect(posX + 3, posY, 1, height);
		g.drawRect(posX, posY + height - 1, width, 1);
		
		// drawRect covers one pixel more than its width and height, so a width of 7 paints 8
		// pixels, and the bounds add one to match.
		bounds.setBounds(posX,posY,width + 1, height + 1);
		getPaintBounds().setBounds(bounds);
		return bounds;
		
	}

	/**
	 * {@inheritDoc}
	 */
	public int[] getKeyCodes() {
		return new int[] { 9020 };
	}

	/**
	 * {@inheritDoc}
	 */
	public synchronized boolean handleKey(int eventType, Object eventData) {

		// An invisible indicator that is currently drawn is left unchanged.
		if (visible || !drawn) {
			
			if (drawn) {
				renderer.renderOverlay(this);
				drawn = false;
			} else {
				renderer.restoreWidget(this);
				drawn = true;
			}
			Notifier.schedule(5, 9020, null);
		}
		
		return true;
		
	}
}

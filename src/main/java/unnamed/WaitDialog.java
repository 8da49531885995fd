/*
 * Shows a single shared message box in a fixed place on screen. show creates the box at 300,900
 * with a size of 730 by 80 the first time, and later only replaces its text. It then asks
 * screenManager to capture the box and flush; hide asks it to render the box to its cache and
 * flush. paint fills a raised rectangle, draws the text 20 pixels in from its corner and records
 * the bounds.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class WaitDialog extends LinkedWidget
{
	private TextBlock messageLabel;
	public static WaitDialog instance;

	public WaitDialog(String message)
	{
		this.messageLabel = new TextBlock(message, ParseTables.bigWhite);
	}

	public Rectangle paint(Graphics2D g) {
		g.setColor(this.selectionColor);
		g.fill3DRect(this.posX, this.posY, this.width, this.height, true);
		this.messageLabel.setPosX(this.posX + 20);
		this.messageLabel.setPosY(this.posY + 20);
		this.messageLabel.paint(g);
		this.bounds = new Rectangle(this.posX, this.posY, this.width, this.height);
		// The paint bounds are updated along with the returned rectangle.
		getPaintBounds().setBounds(this.bounds);
		return this.bounds;
	}

	public static void showConnecting() {
		show("Connecting to server, Please wait...");
	}

	public static void show(String message) {
		if (instance == null) {
			instance = new WaitDialog(message);
			instance.setPosX(300);
			instance.setPosY(900);
			instance.setWidth(730);
			instance.setHeight(80);
		} else {
			instance.setMessage(message);
		}
		screenManager.captureBounds(instance);
		screenManager.flush();
	}

	public static void hide() {
		screenManager.renderToCache(instance);
		screenManager.flush();
	}

	public void setMessage(String message) {
		this.messageLabel.setText(message);
	}
}

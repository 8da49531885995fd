package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * The line under the community page header that tells how many entries the list holds and over
 * how many pages: "N entries, M pages". A width and height of 0 mean the size follows the text.
 */
public class PageIndicator extends Widget2 {

	private int totalEntries;
	private int pageCount;
	private TextElement label;

	public PageIndicator(int posX, int posY, int width, int height) {
		super();
		this.posX = posX;
		this.posY = posY;
		this.width = width;
		this.height = height;
		this.label = new TextElement(indicatorText(), ParseTables.smallWhite75);
	}

	private String indicatorText() {
		StringBuffer text = new StringBuffer();
		text.append(totalEntries).append(" entries, ").append(pageCount).append(" pages");
		return text.toString();
	}

	public void setTotalEntries(int totalEntries) {
		this.totalEntries = totalEntries;
		label.setText(indicatorText());
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
		label.setText(indicatorText());
	}

	public Rectangle paint(Graphics2D g) {
		bounds = new Rectangle(label.drawScaled(g, posX, posY, 1.0f));
		if (width > 0 && height > 0) {
			bounds.setBounds(posX, posY, width, height);
		}
		this.getPaintBounds().setBounds(bounds);
		return bounds;
	}
}

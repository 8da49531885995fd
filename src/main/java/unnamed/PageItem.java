/*
 * A list widget showing a centered "Page N" label in a fixed-size box; setPage swaps in a new
 * label, and paint moves the group to the item's position and records what it drew.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class PageItem extends LinkedWidget {

	private int pageIndex;
	private int pageNumber;
	private TextBlock textBlock;

	public PageItem(int posX, int posY, int pageNumber, int pageIndex) {
		super();
		this.posX = posX;
		this.posY = posY;
		this.pageIndex = pageIndex;
		this.pageNumber = pageNumber;
		this.textBlock = new TextBlock(pageLabel(), ParseTables.smallWhite75);
		
		image = new WidgetGroup(new SizedBox(120, 60)).addCentered(new TextElement(textBlock), 0);
	}

	private String pageLabel() {
		StringBuffer label = new StringBuffer("Page ");
		label.append(pageNumber);
		return label.toString();
	}

	public Rectangle paint(Graphics2D g) {
		image.setPosX(posX);
		image.setPosY(posY);
		// The group is repositioned before each paint because it keeps its own coordinates.
		bounds = image.paint(g);
		this.getPaintBounds().setBounds(bounds);
		return bounds;
	}

	public int getPageNumber() {
		return pageNumber;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPage(int pageNumber, int pageIndex) {
		this.pageNumber = pageNumber;
		this.pageIndex = pageIndex;
		// set text
		textBlock.setText(pageLabel());
		// After the label text is reset and extended, the element at index 0 is swapped for one
		// built from the updated block, so the group holds a single label.
		textBlock.appendWrapped(135, 15, "..");
		// replace label element
		((WidgetGroup)image).removeChild(0);
		((WidgetGroup)image).addCentered(new TextElement(textBlock), 0);
	}
	
}

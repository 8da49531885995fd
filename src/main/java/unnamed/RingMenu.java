/*
 * Builds a four-item selector whose nodes sit in one row at x, x+20, x+40 and x+60 on line y. The
 * nodes are chained into a closed ring, and each node carries the number it was created with.
 */
package unnamed;

public class RingMenu extends ExpandableSelector

{
	public RingMenu(int x, int y)
	{
		posX = x;
		posY = y;
		items = new SpriteNode[4];
		
		idleImage = MenuItemFactory.buildStandardItem(10);
		activeImage = MenuItemFactory.buildAlternateItem(10);
		// Each node is placed 20 pixels right of the previous one, starting at posX.
		int offset = 0;
		items[0] = new SpriteNode(posX + offset, posY, 11);
		offset += 20;
		items[1] = new SpriteNode(posX + offset, posY, 12);
		offset += 20;
		items[2] = new SpriteNode(posX + offset, posY, 13);
		offset += 20;
		items[3] = new SpriteNode(posX + offset, posY, 14);
		// The prev and next links wrap around: node 0's prev is node 3 and node 3's next is node
		// 0, so stepping past either end loops.
		items[0].setPrev(items[3]);
		items[0].setNext(items[1]);
		items[1].setPrev(items[0]);
		items[1].setNext(items[2]);
		items[2].setPrev(items[1]);
		items[2].setNext(items[3]);
		items[3].setPrev(items[2]);
		items[3].setNext(items[0]);
		// The data value matches each node's own constructor number (11 to 14), all under type
		// 3500.
		items[0].setTypeAndData(3500, new Integer(11));
		items[1].setTypeAndData(3500, new Integer(12));
		items[2].setTypeAndData(3500, new Integer(13));
		items[3].setTypeAndData(3500, new Integer(14));

		// init runs only after items and both images are assigned.
		init();
	}
}

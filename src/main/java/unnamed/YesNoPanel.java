/*
 * An ExpandableSelector with two entries placed 20 pixels apart and linked to each other both
 * ways, so navigation wraps. Both entries carry type 4012, with their own image id as data; init
 * runs once everything is set.
 */
package unnamed;

public class YesNoPanel extends ExpandableSelector {

    public YesNoPanel(int x, int y) {
	posX = x;
	posY = y;
	items = new SpriteNode[2];
	idleImage = MenuItemFactory.buildStandardItem(50);
	activeImage = MenuItemFactory.buildAlternateItem(50);
	int offsetX = 0;
	items[0] = new SpriteNode(posX + offsetX, posY, 51);
	offsetX += 20;
	items[1] = new SpriteNode(posX + offsetX, posY, 52);

	items[0].setPrev(items[1]);
	items[0].setNext(items[1]);
	items[1].setPrev(items[0]);
	items[1].setNext(items[0]);

	items[0].setTypeAndData(4012, new Integer(51));
	items[1].setTypeAndData(4012, new Integer(52));
	init();
    }
}

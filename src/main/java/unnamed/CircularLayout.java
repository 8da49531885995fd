/*
 * Builds a selector of six sprite nodes that sit in a row and are linked into a ring, so stepping
 * forward from the last node or back from the first one wraps around. Each node also carries its
 * item number as its data.
 */
package unnamed;

public class CircularLayout extends ExpandableSelector {
    public CircularLayout(int x, int y) {
        posX = x;
        posY = y;
        items = new SpriteNode[6];
        idleImage = MenuItemFactory.buildStandardItem(60);
        activeImage = MenuItemFactory.buildAlternateItem(60);
        // Each node sits 20 units to the right of the one before it, on the same row, so x runs
        // posX, posX+20, and so on up to posX+100.
        int positionIncrement = 0;
        items[0] = new SpriteNode(posX + positionIncrement, posY, 61);
        positionIncrement += 20;
        items[1] = new SpriteNode(posX + positionIncrement, posY, 62);
        positionIncrement += 20;
        items[2] = new SpriteNode(posX + positionIncrement, posY, 63);
        positionIncrement += 20;
        items[3] = new SpriteNode(posX + positionIncrement, posY, 64);
        positionIncrement += 20;
        items[4] = new SpriteNode(posX + positionIncrement, posY, 65);
        positionIncrement += 20;
        items[5] = new SpriteNode(posX + positionIncrement, posY, 66);
        //mount the nodes to their predecessor/successors
        items[0].setPrev(items[5]);
        items[0].setNext(items[1]);
        items[1].setPrev(items[0]);
        items[1].setNext(items[2]);
        items[2].setPrev(items[1]);
        items[2].setNext(items[3]);
        items[3].setPrev(items[2]);
        items[3].setNext(items[4]);
        items[4].setPrev(items[3]);
        items[4].setNext(items[5]);
        items[5].setPrev(items[4]);
        items[5].setNext(items[0]);
        //attach each node's item number as data
        items[0].setTypeAndData(3100, new Integer(61));
        items[1].setTypeAndData(3100, new Integer(62));
        items[2].setTypeAndData(3100, new Integer(63));
        items[3].setTypeAndData(3100, new Integer(64));
        items[4].setTypeAndData(3100, new Integer(65));
        items[5].setTypeAndData(3100, new Integer(66));
        // init runs only after every node has been created, linked and tagged.
        init();
    }
}

/*
 * Builds a vertical column of six menu nodes linked into a circular list, so moving past either
 * end wraps around; each node gets its own image id and an action type with optional data before
 * the inherited init runs.
 */
package unnamed;

public class ButtonRing extends ExpandableSelector {

  public ButtonRing(int startPosX, int startPosY) {
    this.posX = startPosX;
    this.posY = startPosY;
    items = new unnamed.SpriteNode[6];

    idleImage = MenuItemFactory.buildStandardItem(20);
    activeImage = MenuItemFactory.buildAlternateItem(20);

    // items are stacked downwards; posY itself stays at the start position
    int y = posY;
    // The first node sits one idle-image height below posY, not at it; with a height of 40 the
    // nodes land at posY+40 through posY+240.
    items[0] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 21);
    items[1] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 22);
    items[2] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 23);
    items[3] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 24);
    items[4] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 25);
    items[5] = new unnamed.SpriteNode(posX, y += idleImage.getHeight(), 26);

    // Node 0's previous is node 5 and node 5's next is node 0, which closes the ring.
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

    // The first three nodes share type 4008 and differ only by their index data.
    items[0].setTypeAndData(4008, new Integer(0));
    items[1].setTypeAndData(4008, new Integer(1));
    items[2].setTypeAndData(4008, new Integer(2));
    items[3].setTypeAndData(4009, null);
    items[4].setTypeAndData(4010, null);
    items[5].setTypeAndData(4011, null);
    init();
  }
}

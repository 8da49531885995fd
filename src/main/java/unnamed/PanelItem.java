package unnamed;

/**
 * A selector holding a single sprite item that is linked to itself.
 */

public class PanelItem extends ExpandableSelector{
	public PanelItem(int x, int y){
		super();
		this.posX = x;
		this.posY = y;
		/* this one has a single item */
		items = new SpriteNode[1];
		
		idleImage = MenuItemFactory.buildStandardItem(79);
		activeImage = MenuItemFactory.buildAlternateItem(79);
		items[0] = new SpriteNode(posX + 0 , posY, 44);
		
		/* cyclic */
		items[0].setPrev( items[0]);
		// The only item is its own previous and next, so navigation in either direction stays on
		// it.
		items[0].setNext(  items[0]);
		items[0].setTypeAndData( 3000, new Integer( 44));
		init();
	}	
}

/*
 * A selector that, when expanded, shows one icon per tool of its owner scene object, laid out in a
 * row and linked into a ring for navigation.
 */
package unnamed;

public class ItemListMenu extends ExpandableSelector {
	public SceneObject owner;
	
	public ItemListMenu(int posX, int posY, SceneObject owner) {
		super();
		this.owner = null;
		this.owner = owner;
		this.posX = posX;
		this.posY = posY;
		// init expander menu items
    idleImage = MenuItemFactory.buildStandardItem(40);
    activeImage = MenuItemFactory.buildAlternateItem(40);
	}
	
  public boolean setExpanded(boolean expanded) {
  	int x = 0;
  	ColorPickerHost dialog[] = owner.getTools();
  	
  	// With no tools nothing is built and expansion is refused without calling the base.
  	if (dialog.length > 0) {
	  	// build actionable items
	    if (expanded) {
	    	items = new SpriteNode[dialog.length];
	    	
		  	for (int i = 0; i < dialog.length; i++) {
		    	items[i] = new SpriteNode(posX + x, posY, 
		    			UiFactory.createEventIconHover(dialog[i]), UiFactory.createEventIconHover(dialog[i]));
		    	x += 20;
		  	}
		  	
		  	// build circular doubly linked list
		  	for (int i = 0; i < items.length; i++) {
		  		// Index math wraps both ends: with 3 items, item 0's previous is item 2 and item
		  		// 2's next is item 0.
		  		items[i].setPrev(items[(i - 1 + items.length) % items.length]);
		  		items[i].setNext(items[(i + 1) % items.length]);
		  	}
		  	
		  	init();
		  }
	    return super.setExpanded(expanded);
	  }
  	return false;
  }
}

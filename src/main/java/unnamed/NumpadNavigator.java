/*
 * Builds a four-entry horizontal selector. Its nodes sit 20 pixels apart from the given position
 * and are linked into a ring, so moving past either end wraps around. Each node is tagged with
 * type 3000 and the same number it was built with, and init runs once the links are set.
 */
package unnamed;

public class NumpadNavigator extends ExpandableSelector {
	
	public NumpadNavigator(int x,int y){
		this.posX=x;
		this.posY=y;
		items = new SpriteNode[4];
		idleImage=MenuItemFactory.buildStandardItem(40);
		activeImage=MenuItemFactory.buildAlternateItem(40);
		int p=0;
		items[0]=new SpriteNode(posX+p, posY, 41);
		p+=20;
		items[1]=new SpriteNode(posX+p, posY, 42);
		p+=20;
		items[2]=new SpriteNode(posX+p, posY, 43);
		p+=20;
		items[3]=new SpriteNode(posX+p, posY, 45);
		items[0].setPrev(items[3]);
		items[0].setNext(items[1]);
		items[1].setPrev(items[0]);
		items[1].setNext(items[2]);
		items[2].setPrev(items[1]);
		items[2].setNext(items[3]);
		items[3].setPrev(items[2]);
		items[3].setNext(items[0]);
		items[0].setTypeAndData(3000, new Integer(41));
		items[1].setTypeAndData(3000, new Integer(42));
		items[2].setTypeAndData(3000, new Integer(43));
		items[3].setTypeAndData(3000, new Integer(45));
		init();
		
	}
	

}

/*
 * Lets the user change where the selected object or group sits in drawing order, using the arrow
 * keys. onActivate builds a list of the target's siblings, picking one of three modes by whether
 * the target is a group, a grouped object or a top-level object. It shows that list, reversed, in
 * a vertical ItemCarousel. handleKey turns up or down into moveItem, which shifts objects through
 * Timeline2, notifies the NotificationCenter and keeps the list and carousel in step. Enter closes
 * the tool and opens the panel given by setListener. setTarget must be called before activation,
 * since each of these steps reads the target.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

public class ZOrderTool extends Widget2 implements ColorPickerHost, KeyHandler{
	private NotificationCenter bus;
	private SceneObject target;
	private ItemCarousel orderDialog;
	private List order;
	public ItemCarousel panel=null;
	private static final int ROOT=0, GROUP=1, ITEM=2;
	private int mode=ROOT;
	
	public ZOrderTool(){
		bus=NotificationCenter.getInstance();
	}
	
	public void onActivate(int x,int y){
		order= new ArrayList();
		bus.dispatch(4004, null);
		bus.dispatch(4000, target);
		bus.addListener(this);
		orderDialog=new ItemCarousel();
		orderDialog.setHorizontal(false);
		orderDialog.setWrapping(false);
		populateOrder();
		orderDialog.open();
		orderDialog.detach();
		repaint();
	}

	@Override
	public String getDescription() {
		return "Use your arrow keys to change the object's/group's order in drawing";
	}

	private void populateOrder(){
		SceneRegistry.getInstance().refreshGroupObjects();
		List sublist;
		ObjectGroup window;
		// Example: with order [a, b, c, d] and a group G holding b and c, G is inserted at b's
		// index, giving [a, G, b, c, d]; then its children are removed, giving [a, G, d].
		if(target instanceof ObjectGroup){
			// get the full list and inject the groups at the place of their first child.
			mode=GROUP;
			order= new ArrayList(Timeline2.getInstance().getOrderedObjects());
			List groups=SceneRegistry.getInstance().getGroups();
			for (int i = 0; i < groups.size(); i++) {
				ObjectGroup grp = (ObjectGroup) groups.get(i);
				sublist = grp.getChildren();
				revalidate();
				if(sublist.size()>0){
					order.add(order.indexOf(sublist.get(0)),grp);
					order.removeAll(sublist);
				}
				revalidate();
			}
		} else {
			window=SceneRegistry.getInstance().findGroupContaining(target);
			if(window==null){
				mode=ROOT;
				order= new ArrayList(Timeline2.getInstance().getOrderedObjects());
				List groups=SceneRegistry.getInstance().getGroups();
				// inject the groups in place of their children
				for (int i = 0; i < groups.size(); i++) {
					ObjectGroup grp = (ObjectGroup) groups.get(i);
					sublist = grp.getChildren();
					revalidate();
					if(sublist.size()>0){
						order.add(order.indexOf(sublist.get(0)),grp);
						order.removeAll(sublist);
					}
					revalidate();
				}
			} else {
				mode=ITEM;
				sublist=window.getChildren();
				// In ITEM mode only the siblings inside the target's group are listed, sorted by
				// ItemComparator. The TreeSet also drops children that the comparator treats as
				// equal.
				TreeSet orderedInWindow= new TreeSet(new ItemComparator());
				orderedInWindow.addAll(sublist);
				order=new ArrayList(orderedInWindow);
			}
		}
		orderDialog.clearEntries();
		// The carousel is filled from the end of the list, so list index k appears at carousel
		// index size - 1 - k; moveItem relies on this mapping when it moves an entry.
		ListIterator it=order.listIterator(order.size());
		Object obj;
		while(it.hasPrevious()){
			obj=it.previous();
			orderDialog.addItem(((SceneObject)obj).getDisplayName(), obj);
		}
		revalidate();
	}
	
	private void revalidate(){
	}
	private void repaint(){
		// Selects the target's carousel entry, scrolls it into view and posts the hint text; it
		// runs after activation and after every move.
		revalidate();
		orderDialog.setSelection(orderDialog.indexOf(target),false);
		orderDialog.ensureSelectedVisible();
		orderDialog.repaint();
		bus.dispatch(KeyCodes.HINT_TEXT, "Use up and down arrows to modify the object's/group's drawing order");
	}
	public void confirmColor() {
		// Removes the tool from the NotificationCenter and closes the order list; this is the only
		// place the tool unsubscribes.
		bus.removeListener(this);
		orderDialog.close();
	}
	public String getTitle() {
		return "Zorder";
	}
	public int[] getKeyCodes() {
		// The five keys handleKey reacts to; handleKey reports any other key code as handled too.
		return new int[]{
				KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER
		};
	}
	
	public Rectangle paint(Graphics2D g){
		// The returned area joins the new highlight with the previous paint bounds, so it covers
		// both the old and the new highlight; paintBounds then keeps only the new area.
		bounds=target.paintHighlight(g);
		Rectangle paintA= bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return paintA;
	}
	
	public boolean handleKey(int keyCode, Object ke) {
		switch (keyCode) {
		case KeyEvent.VK_ENTER:
			// Enter ends the tool the same way confirmColor does, then opens the panel set through
			// setListener.
			confirmColor();
			BaseTool.ensureMenu(panel);
			panel.open();
			break;
		case KeyEvent.VK_LEFT:
		case KeyEvent.VK_UP:
			// Moving up means moving toward the end of the list, so the last index cannot go
			// further up and index 0 cannot go further down; the key is still reported as handled.
			int x=order.indexOf(target);
			// verify we're not at the very top
			if(x==order.size()-1){
				// cannot do anything.
				return true;
			}
			moveItem(x,true);
			break;
		case KeyEvent.VK_RIGHT:
		case KeyEvent.VK_DOWN:
			x=order.indexOf(target);
			// verify we're not at the very bottom
			if(x==0){
				// cannot do anything.
				return true;
			}
			
			moveItem(x,false);
			break;
		}
		return true;
	}
	
	/** moves an item up or down the ladder in the group currently corresponding to the target.
	 * <br>Direction is dependent on Boolean being true for up, false for down.*/
	private void moveItem(int x,boolean direction){
		// In ROOT mode, stepping past a group takes one shift per child of that group. With a
		// three-child group as the neighbour, the target shifts three times, so it lands on the
		// far side of all three.
		int newX=x+(direction?1:-1);
		bus.dispatch(4004, null);
		if(mode==ROOT){
			Object tmp=order.get(newX);
			ObjectGroup p;
			int q;
			if (tmp instanceof ObjectGroup){
				p=(ObjectGroup)tmp;
				q=p.getChildren().size();
				while(q>0){
					if (direction)
						Timeline2.getInstance().shiftForward(target);
					else
						Timeline2.getInstance().shiftBackward(target);
					q--;
				}
			} else {
				if (direction)
					Timeline2.getInstance().shiftForward(target);
				else
					Timeline2.getInstance().shiftBackward(target);
			}
		} else if(mode==ITEM){
			if (direction){
				Timeline2.getInstance().shiftForward(target);
			}else{
				Timeline2.getInstance().shiftBackward(target);
			}
		} else if(mode==GROUP){
			Object tmp=order.get(newX);
			TreeSet sorting;
			// In GROUP mode every child of the target group is shifted, in ScoreComparator order
			// when moving up and ItemComparator order when moving down. Each child shifts as many
			// times as the neighbour group has children, or once when the neighbour is a single
			// object.
			if (direction)
				sorting=new TreeSet(new ScoreComparator());
				else
					sorting=new TreeSet(new ItemComparator());
			sorting.addAll(((ObjectGroup)target).getChildren());
			ObjectGroup p;
			int q;
			int groupsOdd=0;
			Iterator it=sorting.iterator();
			SceneObject so;
			if(tmp instanceof ObjectGroup){
				while (it.hasNext()) {
					p=(ObjectGroup)tmp;
					q=p.getChildren().size();
					so = (SceneObject) it.next();
					while(q>0){
						if (direction){
							Timeline2.getInstance().shiftForward(so);
						} else {
							Timeline2.getInstance().shiftBackward(so);
						}
						q--;
					};
				}
			} else {
				while (it.hasNext()) {
					so = (SceneObject) it.next();
					if (direction)
						Timeline2.getInstance().shiftForward(so);
					else
						Timeline2.getInstance().shiftBackward(so);
				}
			}
		}
		bus.dispatch(4005,Timeline2.getInstance().getCurrentKeyframe());
		bus.dispatch(4000, target);
		// The local list and carousel are updated in place instead of being rebuilt. For example,
		// in a five-entry list, moving index 1 up puts the target at index 2 and moves carousel
		// entry 3 up.
		order.remove(x);
		order.add(newX,target);
		// and we move the selection, too.
		int i=order.size()-x-1;
		if(direction){
			orderDialog.moveEntryUp(i);
		} else {
			orderDialog.moveEntryDown(i);
		}

		repaint();
	}
	
	public void setTarget(SceneObject target){
		this.target=target;
	}
	public int getLayer(){
		return 1024;
	}
	public void setListener(ItemCarousel panel) {
		this.panel=panel;
	}
}

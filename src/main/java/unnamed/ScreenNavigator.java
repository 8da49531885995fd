/*
 * Drives a chain of menu pages, each an ItemCarousel, by listening to the events the pages send.
 * Every item added to the current page is bound to a target page index. Event 0 picks an item and
 * pushes its value and the page index onto the two stacks, then opens the target page or, for
 * NO_INDEX, finishes and dispatches EVENT_PUSHED with all chosen values. Event 3 steps back one
 * page, and at the root it dispatches EVENT_POPPED and opens parent.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

public class ScreenNavigator implements VideoEventListener
{
	public static final int NO_INDEX = -1;
	public static final int EVENT_PUSHED = 0;
	public static final int EVENT_POPPED = 1;

	public int posX;
	public int posY;
	public ItemCarousel parent;
	
	/**
	 * Pages in creation order; an item's action is an index into this list.
	 */
	public ArrayList pages = new ArrayList();
	/**
	 * Per page, a map from item index to target page index, with NO_INDEX for items that finish
	 * the chain.
	 */
	public HashMap pageStates = new HashMap();
	public ItemCarousel current = null;
	public HashMap currentActions = null;
	/**
	 * Pushed and popped in step with indexStack, so both stacks keep the same depth.
	 */
	public Stack valueStack = new Stack();
	public Stack indexStack = new Stack();
	
	public ItemCarousel addPage()
	{
		current = new ItemCarousel();
		current.setHorizontal(false);
		pages.add(current);
		currentActions = new HashMap();
		pageStates.put(current, currentActions);
		NotificationCenter.getInstance().addObjectListener(current, this);
		return current;
	}
	
	public void clear()
	{
		if(pages != null)
		{
			for(Iterator i = pages.iterator(); i.hasNext();)
			{
				((ItemCarousel)i.next()).clearEntries();
			}
			pages.clear();
		}
		pageStates.clear();
		current = null;
		currentActions = null;
		valueStack.clear();
		indexStack.clear();
	}
	
	public void setParent(ItemCarousel parent)
	{
		this.parent = parent;
	}
	
	public ItemCarousel addOverlayPage()
	{
		current = new ItemCarousel();
		current.setHorizontal(true);
		pages.add(current);
		currentActions = new HashMap();
		pageStates.put(current, currentActions);
		NotificationCenter.getInstance().addObjectListener(current, this);
		return current;
	}
	
	/**
	 * Each add method keys its action by current.size() - 1, the item it just added, so a page
	 * must exist first; the third item on a page gets key 2.
	 */
	public void addLabeledItem (String text, Object value, int action)
	{		
		current.addItem(text, value);
		currentActions.put(new Integer(current.size() - 1), new Integer(action));
	}
	
	public void addBoundItem(SpriteImage normal, SpriteImage pressed, Object value, int action)
	{
		current.addIconItem(normal, pressed, value);
		currentActions.put(new Integer(current.size() - 1), new Integer(action));
	}

	public void addBoundItemNoAction(SpriteImage normal, SpriteImage pressed, Object value, String text)
	{
		current.addIconLabelItem(normal, pressed, text, value);
		currentActions.put(new Integer(current.size() - 1), new Integer(NO_INDEX));
	}
	
	public void addNamedItem(String label, String text, Object value, int action)
	{
		current.addLabelItem(label, value, text);
		currentActions.put(new Integer(current.size() - 1), new Integer(action));
	}
	
	public void addNamedBoundItem(SpriteImage normal, SpriteImage pressed, String label, Object value, int action)
	{
		current.addIconLabelItem(normal, pressed, label, value);
		currentActions.put(new Integer(current.size() - 1), new Integer(action));
	}
	
	public void addLabeledItemNoAction (String text, Object value, String label)
	{		
		current.addLabelItem(text, value, label);
		currentActions.put(new Integer(current.size() - 1), new Integer(NO_INDEX));
	}
	
	public void addTaggedItem(String label, Object value, String tag)
	{
		current.addLabelItem(label, value, tag);
		currentActions.put(new Integer(current.size() - 1), new Integer(NO_INDEX));
	}
	
	public void addBoundItemNoAction (SpriteImage normal, SpriteImage selected, String label, Object value)
	{
		current.addIconLabelItem(normal, selected, label, value);
		currentActions.put(new Integer(current.size() - 1), new Integer(NO_INDEX));
	}
	
	public void setDefaultSize()
	{
		resizePages(740, 300);
	}
	
	public void activateCurrent()
	{
		if(current != null)
		{
			current.prepare();
		}
	}
	
	public void deactivateCurrent()
	{
		if(current != null)
		{
			current.detach();
		}
	}
	
	public void refresh()
	{
		if(current != null)
		{
			current.repaint();
		}
	}
	
	public void close()
	{
		if(current != null)
		{
			current.closeAll();
		}
	}

	/**
	 * Acts only once a page exists: it returns to the first page, empties both stacks and shows
	 * that page at x,y.
	 */
	public void resizePages(int x, int y)
	{
		if(current != null)
		{
			posX = x;
			posY = y;	
			valueStack.clear();
			indexStack.clear();
			current = (ItemCarousel)pages.get(0);
			currentActions = (HashMap)pageStates.get(current);
			current.showAt(posX, posY);
		}
	}

	public void onEvent(Object source, int msg, Object param)
	{
		switch(msg)
		{
			case 3:
				// Going back restores the page stored on top of indexStack. The restored page is
				// shown again only if the closed page was vertical, since opening a horizontal
				// page leaves the page under it open.
				current.close();
				if(indexStack.size() > 0)
				{
					int previousIndex = ((Integer)indexStack.pop()).intValue();
					ItemCarousel previous = current;
					valueStack.pop();
					current = (ItemCarousel)pages.get(previousIndex);
					currentActions = (HashMap)pageStates.get(current);
					if(!previous.isHorizontal())
					{
						current.showAt(posX, posY);
					}
				}
				else
				{
					NotificationCenter.getInstance().dispatchToObject(this, EVENT_POPPED, null);
					if (parent != null)
					{
						parent.open();
					}

				}
				break;
			case 0:
				// param is the chosen item's index. An index with no stored action dispatches -1;
				// a negative action closes the page and dispatches EVENT_PUSHED.
				Integer action = (Integer)currentActions.get(param);
				if(action == null)
				{
					NotificationCenter.getInstance().dispatchToObject(this, -1, null);
				}
				else
				{
					int targetPage = action.intValue();
					valueStack.push(current.getEntryValue((Integer)param));
					indexStack.push(new Integer(pages.indexOf(current)));
					ItemCarousel previous = current;
					// A horizontal target opens over the previous page as its parent menu; a
					// vertical one closes that page first.
					if(targetPage >= 0)
					{
						current = (ItemCarousel)pages.get(targetPage);
						if(current.isHorizontal())
						{
							current.setParentMenu(previous);
						}
						else
						{
							previous.closeAll();
						}
						currentActions = (HashMap)pageStates.get(current);
						current.showAt(posX, posY);
					}
					else
					{
						current.closeAll();
						NotificationCenter.getInstance().dispatchToObject(this, EVENT_PUSHED, valueStack.toArray());
					}
				}
				break;
		}
	}
	
	public ItemCarousel getCurrent()
	{
		return current;
	}
}

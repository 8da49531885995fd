/*
 * Runs a vertical menu of ExpandableSelector items linked into a circle through next, with one
 * selected item that can expand to cycle its own choices. The constructor subscribes to activation
 * code 831 and calls setup, which must fill items and selected; activation records a pending code,
 * lays out the chain and subscribes to keys. Up and Down move the selection, Enter or a click
 * expands or activates it, and Left or Right with nothing expanded unsubscribes and dispatches the
 * pending code. Visual changes go through the shared ScreenManager and end in a flush.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public abstract class ItemMenu implements KeyHandler  {

	/*
	 * ----- constants -----
	 */

	public static final NotificationCenter eventBus = NotificationCenter.getInstance();
	
	/*
	 * ----- fields, attributes -----
	 */

	private boolean enabled = true;
	/**
	 * Offset from one item's top to the next. Any non-zero margin passed to layoutChain replaces
	 * it, so the -15 set on expansion lasts until a collapse sets 10.
	 */
	private int spacing = 10;
	
	public ScreenManager screenManager = ScreenManager.getInstance();
	public ExpandableSelector[] items;
	public ExpandableSelector selected;
	/**
	 * Code dispatched on leaving with Left or Right; it is taken from the activation parameter and
	 * reset to -1 afterwards.
	 */
	public int pendingId;		
	
	private int[] keyCodes = { KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_UP, KeyEvent.VK_ENTER, KeyCodes.MOUSE_MOVED, KeyCodes.MOUSE_CLICKED };
	
	public ItemMenu() {
		super();
		
		eventBus.addListenerForCode(getActivationId(), this);
		
		setup();
	}

	public abstract void setup();
	
	@Override
	public int[] getKeyCodes() {
		return keyCodes;
	}
	
	@Override
	public boolean handleKey(int keyCode, Object param) {
		if (keyCode == getActivationId()) {
			activate(param);
		} else {
			switch(keyCode) {
			case KeyEvent.VK_UP:		
				select(selected.getParent());
				break;
			case KeyEvent.VK_DOWN:
				select(selected.getNext());
				break;
			case KeyEvent.VK_LEFT:
				if (selected != null && selected.isExpanded()) {
					selected.selectPrevious();
					refresh(selected);
				} else {
					// With nothing expanded, Left and Right leave the menu and dispatch the
					// pending code with no payload.
					unregisterHandler();
					updateItems();
					eventBus.dispatch(pendingId, null);
					pendingId = -1;
				}
				break;
			case KeyEvent.VK_RIGHT:
				if (selected != null && selected.isExpanded()) {
					selected.selectNext();
					refresh(selected);
				} else {
					unregisterHandler();
					updateItems();
					eventBus.dispatch(pendingId, null);
					pendingId = -1;					
				}
				break;
			case KeyEvent.VK_ENTER:
				// Enter reuses the mouse path with a null event, which handleMouse treats as a
				// click on the selection.
				handleMouse(null);
				break;
			case KeyCodes.MOUSE_MOVED:
				pressAt((MouseEvent)param);
				break;
			case KeyCodes.MOUSE_CLICKED:
				handleMouseDrag((MouseEvent)param);
				break;				
			}
		}

		return true;
	}
	
	public void activate(Object param) {
		if (param != null) {
			setPendingId((Integer)param);
		}
		relayout();

		if (enabled)
			eventBus.addListener(this);
	}
	
	/**
	 * @return the enabled
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void registerHandler() {
		eventBus.addListener(this);
	}

	public void unregisterHandler() {
		eventBus.removeListener(this);
	}
	
	/**
	 * @param enabled the enabled to set
	 */
	public void setEnabled(boolean enabled) {
		if (enabled && !this.enabled)
			registerHandler();
		else if (!enabled)
			unregisterHandler();
			
		this.enabled = enabled;
	}

	private void select(ExpandableSelector newSelection) {
		// Needs a current selection, and choosing it again does nothing. An expanded old item is
		// collapsed through deselectSelected, which also relays out the chain; otherwise the old
		// item is just unmarked and redrawn.
		if (newSelection.equals(selected)) {
			return;
		}

		if (selected.expanded) {
			deselectSelected(false);			
		} else {
			selected.setSelected(false);
			refresh(selected);
		}
		
		selected = newSelection;		
		selected.setSelected(true);
		refresh(selected);
	}	

	private void advanceSelected() {
		if (selected == null)
			return;

		// Only a successful expansion relays out the chain, at 0.8 opacity and spacing -15.
		if (selected.setExpanded(true)) {
			layoutChain(0.8f, -15);
		}
	}

	private boolean deselectSelected(boolean down) {
		if (selected == null)
			return false;
		
		boolean wasExpanded = selected.isExpanded();
		
		selected.setExpanded(false);
		selected.setSelected(down);

		screenManager.renderToCache(ImageAssets.leftMarker);
		screenManager.renderToCache(ImageAssets.rightMarker);
		
		// Opacity 1 and spacing 10 undo what advanceSelected applied.
		layoutChain(1f, 10);
		
		return wasExpanded;
	}

	/**
	 * @param item
	 */
	private void refresh(ExpandableSelector item) {
		screenManager.renderToCache(item);
		screenManager.captureBounds(item);
		screenManager.flush();
	}

	public void relayout() {
		layoutChain(0f, 0);
	}
	
	/**
	 * Lays out the circular chain of items, starting from the first one.
	 * A zero opacity or margin leaves the current value unchanged.
	 */
	public void layoutChain(float opacity, int margin) {
		updateItems();
	
		// Walks from items[0] along next until the link returns to items[0], so the chain must be
		// circular through items[0]. items[0] keeps its position; each next item goes spacing
		// below the current top, plus 100 after an expanded one. For example, top 200 with spacing
		// -15 on an expanded item gives 285.
		ExpandableSelector item = items[0];
		for(;;) {
			if (opacity != 0f)
				item.setOpacity(opacity);
			
			if (margin != 0)
				spacing = margin;

			screenManager.captureBounds(item);
		
			if (item.expanded) {
				ImageAssets.leftMarker.setPosX(item.getX() - 370);
				ImageAssets.leftMarker.setPosY(item.getY() + 25);
				ImageAssets.rightMarker.setPosX(item.getX() + 650);
				ImageAssets.rightMarker.setPosY(item.getY() + 25);

				screenManager.captureBounds(ImageAssets.leftMarker);				
				screenManager.captureBounds(ImageAssets.rightMarker);				
			}
			
			if (item.next.equals(items[0])) {
				screenManager.flush();
				return;
			}

			if (item.expanded) {
				item.next.setPosY(item.getY() + spacing + 100);
			} else {
				item.next.setPosY(item.getY() + spacing);
			}

			item = item.next;
		}
	}

	public void updateItems() {
		for(int i = 0; i < items.length; i++) {
			final ExpandableSelector item = items[i];
			if (item.expanded) {
				screenManager.renderToCache(ImageAssets.leftMarker);
				screenManager.renderToCache(ImageAssets.rightMarker); 
			}
			screenManager.renderToCache(item);
		}
		screenManager.flush(); 
	}

	/*
	 * ----- mouse and pointing device interaction support -----
	 */

	/**
	 * @param e
	 */
	private boolean selectAt(MouseEvent e) {
		for(int i = 0; i < items.length; i++) {
			final ExpandableSelector item = items[i];
			
			// The first item containing the point wins. A hit on the selected item is passed on so
			// it can pick inside itself, and the item is redrawn if that reports a change.
			if (item != null && item.contains(e.getPoint())) {
				if (item.equals(selected)) {
					if (item.selectAt(e.getPoint()))
						refresh(item);
				} else {
					select(item);
				}
			
				return true;
			}
		}
		
		return false;
	}

	public void handleMouse(MouseEvent e) {
		if (enabled) {
			// Inside the selected item, an expanded one is redrawn and gets the click or
			// activateCurrent, and a collapsed one expands. A click elsewhere collapses it but
			// keeps it selected, since enabled is true here. A disabled menu only moves the
			// selection.
			if (e == null || selected.contains(e.getPoint())) {
				if (selected.isExpanded()) {
					updateItems();

					if (e != null)
						selected.handleClick(e.getPoint());
					else
						selected.activateCurrent();
				} else {
					advanceSelected();
				}
			} else {
				if (selected.isExpanded())
					deselectSelected(enabled);
			}
		} else {
			selectAt(e);
		}
	}
	
	/**
	 * @param e
	 */
	public boolean pressAt(MouseEvent e) {
		return selectAt(e);		
	}
	
	public void handleMouseDrag(MouseEvent e) {
		handleMouse(e);
	}
	
	public int getActivationId() {
		return 831;
	}

	public int getPendingId() {
		return pendingId;
	}
	
	public void setPendingId(int pendingId) {
		this.pendingId = pendingId;
	}
}

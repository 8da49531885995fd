package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Vector;

/**
 * Base of the AWT dialog widgets (ImageButton2, TextLabel, TextEntry) that a FocusPanel lays out
 * with FlowLayout. It keeps the focus state and a next/previous neighbour chain, turns the arrow
 * and OK keys into action codes 1-5 for the EventListeners registered for them, and draws its
 * current sprite.
 */
public class Widget extends Component implements Boundable, KeyHandler {
	private static final long serialVersionUID = 0L;

	/** The keys a focused widget takes, in the order of their action codes 1-5. */
	private static final int[] KEYS = { KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER };

	public boolean focusable = true;
	public boolean focused;
	public boolean highlighted;
	public boolean enabledFlag = true;
	public SpriteImage currentSprite;
	public BitmapFont style = ParseTables.smallWhite;
	public Widget next;
	public Widget previous;

	/** Listeners and, at the same index, the action codes each one was registered for. */
	private Vector listeners = new Vector();
	private Vector listenerCodes = new Vector();

	public void setFocused(boolean focused) {
		this.focused = focused;
		setHighlighted(focused);
	}

	public void onFocusGained() {
		NotificationCenter.getInstance().addListener(this);
	}

	public void onFocusLost() {
		NotificationCenter.getInstance().removeListener(this);
	}

	public Widget getUpNeighbor() {
		return previous;
	}

	public Widget getLeftNeighbor() {
		return previous;
	}

	public Widget getDownNeighbor() {
		return next;
	}

	public Widget getRightNeighbor() {
		return next;
	}

	public void setNext(Widget next) {
		this.next = next;
	}

	public void setPrevious(Widget previous) {
		this.previous = previous;
	}

	public boolean isClickable() {
		return focusable && enabledFlag && isVisible();
	}

	public void registerKeys(EventListener l, int[] codes) {
		listeners.addElement(l);
		listenerCodes.addElement(codes);
	}

	public int[] getKeyCodes() {
		return KEYS;
	}

	/**
	 * Calls every listener registered for the key's action code. Codes 1-4 also go to the object
	 * listeners (the FocusPanel moves the focus). Returns true, so older handlers get the key too.
	 */
	public boolean handleKey(int key, Object event) {
		int code = 0;
		for (int i = 0; i < KEYS.length; i++) {
			if (KEYS[i] == key) {
				code = i + 1;
			}
		}
		if (code == 0) {
			return true;
		}
		for (int i = 0; i < listeners.size(); i++) {
			int[] codes = (int[]) listenerCodes.elementAt(i);
			for (int j = 0; j < codes.length; j++) {
				if (codes[j] == code) {
					((EventListener) listeners.elementAt(i)).onAction(this, code, null);
					break;
				}
			}
		}
		if (code <= 4) {
			NotificationCenter.getInstance().dispatchToObject(this, code, null);
		}
		return true;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		enabledFlag = enabled;
	}

	/** The dialogs' buttons are static and reused, so each new dialog resets them. */
	public void resetState() {
		setFocused(false);
		setEnabled(true);
	}

	public void refreshSize() {
		if (currentSprite != null) {
			setSize(currentSprite.getWidth(), currentSprite.getHeight());
		}
	}

	public void setStyle(BitmapFont style) {
		this.style = style;
	}

	public Rectangle paint(Graphics2D g) {
		if (currentSprite != null) {
			currentSprite.drawScaled(g, getX(), getY(), 1f);
		}
		return getBounds();
	}

	public Rectangle getBounds3() {
		return getBounds();
	}
}

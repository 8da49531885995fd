/*
 * Base for editing tools that move a SceneObject with arrow keys or mouse drags. When isActive()
 * is true, onActivate turns on key recording in KeyController, subscribes the tool to
 * NotificationCenter, announces the target and the hint text, and captures the target and then the
 * tool in ScreenManager. handleKey turns each arrow into a moveTarget step of
 * ClickCounter.getGroup() units. Enter or a click calls exit, which goes through confirmColor to
 * unsubscribe and run onStart, then redraws and opens either the menuId notification or the
 * carousel menu.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * Base for key-driven editing tools. While active, a tool listens for events and sits in
 * screenManager after its target.
 */
public abstract class BaseTool extends Widget2 implements ColorPickerHost, KeyHandler {
	public SceneObject target;
	public NotificationCenter notifications;
	public ScreenManager screenManager;
	public InfoOverlay selection;
	public int menuId;
	public ItemCarousel menu;

	public BaseTool() {
		selection = InfoOverlay.getInstance();
		menuId = -1;
		menu = null;
		notifications = NotificationCenter.getInstance();
		screenManager = ScreenManager.getInstance();
	}

	/**
	 * Does nothing unless isActive(). The target is added to screenManager before the tool, so the
	 * tool stays after it.
	 */
	public void onActivate(int mouseX, int mouseY) {
		if (isActive()) {
			KeyController.getInstance().setRunning(true);
			notifications.addListener(this);
			notifications.dispatch(1505, target);
			notifications.dispatch(KeyCodes.HINT_TEXT, getDescription());
			screenManager.captureObject(target);
			screenManager.captureBounds(this);
		}
	}

	public abstract boolean isActive();

	public void confirmColor() {
		KeyController.getInstance().setRunning(false);
		notifications.removeListener(this);
		onStart();
		notifications.dispatch(KeyCodes.STOP_BLINKING, null);
	}

	public abstract void onStart();

	public abstract String getTitle();

	public int[] getKeyCodes() {
		return (new int[] { KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_CLICKED, KeyCodes.MOUSE_DRAGGED });
	}

	public Rectangle paint(Graphics2D graphics2d) {
		// The highlight rectangle becomes the tool's bounds, so later screen captures cover the
		// corner marks drawn around the target.
		bounds = target.paintHighlight(graphics2d);
		return bounds;
	}

	/* KeyHandler inteface */
	public boolean handleKey(int keyCode, Object arg) {
		switch (keyCode) {
		case KeyCodes.KEY_UP:
			moveTarget(0, -ClickCounter.getGroup());
			break;

		case KeyCodes.KEY_DOWN:
			moveTarget(0, ClickCounter.getGroup());
			break;

		case KeyCodes.KEY_LEFT:
			moveTarget(-ClickCounter.getGroup(), 0);
			break;

		case KeyCodes.KEY_RIGHT:
			moveTarget(ClickCounter.getGroup(), 0);
			break;

		case KeyCodes.MOUSE_CLICKED:
			exit();
			break;

		case KeyCodes.MOUSE_DRAGGED:
			// arg must be a MouseEvent array of at least two events. The target moves by the
			// offset from the first point to the second, and only when the first point lies inside
			// it; for example (10,10) to (14,7) moves it by (4,-3).
			MouseEvent input[] = (MouseEvent[]) arg;
			Point pen1 = input[0].getPoint();
			Point pen2;
			if (target.contains(pen1)) {
				pen2 = input[1].getPoint();
				moveTarget(pen2.x - pen1.x, pen2.y - pen1.y);
			}
			break;

		case KeyCodes.KEY_ENTER:
			exit();
			break;

		default:
			break;
		}
		// Returns true for every key code, whether listed or not.
		return true;
	}

	/* helper functions */
	public void exit() {
		// confirmColor must run first: it stops key recording and removes the listener before the
		// screen is redrawn and the menu notification is sent.
		confirmColor();
		screenManager.renderToCache(InfoOverlay.getInstance());
		screenManager.flush();
		screenManager.renderToCache(this);
		notifications.dispatch(1500, null);

		// A positive menuId is sent as a notification code. Zero or the default -1 falls back to
		// the carousel, which must be set beforehand with setListener.
		if (menuId > 0) {
			notifications.dispatch(menuId, null);
		} else {
			ensureMenu(menu);
			menu.open();
		}
	}

	public static void ensureMenu(ItemCarousel menu) {
		// The close item is added only while the carousel holds fewer than four items.
		if (menu.size() < 4) {
			menu.addIconLabelItem(MenuItemFactory.buildStandardItem(414), MenuItemFactory.buildAlternateItem(414), "Close and go back to main menu bar",
					(Object) null);
		}
	}

	public void moveTarget(int xUnits, int yUnits) {
		// nudge applies the subclass's own change to the target; the captures and flush below then
		// redraw the result.
		nudge(xUnits, yUnits);
		// The tool is removed and re-added so it stays after its target in screenManager.
		screenManager.renderToCache(this);
		screenManager.captureObject(target);
		screenManager.captureBounds(this);
		screenManager.captureBounds(selection);
		screenManager.flush();
	}

	public abstract void nudge(int i, int j);

	public abstract String getDescription();

	public void setTarget(SceneObject target) {
		this.target = target;
		// Also points the shared InfoOverlay at the same target, so the overlay follows whichever
		// object the tool edits.
		InfoOverlay.getInstance().setTarget(target);
	}

	public abstract int getLayer();

	public int getMenuId() {
		return menuId;
	}

	/**
	 * A positive value makes exit send this notification code instead of opening the carousel.
	 */
	public void setMenuId(int menuId) {
		this.menuId = menuId;
	}

	public void setListener(ItemCarousel menu) {
		this.menu = menu;
	}

}

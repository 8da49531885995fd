/*
 * A singleton listener on NotificationCenter that keeps the scene objects of one Timeline2
 * keyframe in a list and tracks one selected object among them. Keyframes come in through
 * openGroup and reloadGroup, which load the objects sorted and locked and then enter editing.
 * Numbered events, key events and mouse events are turned into creating, selecting, cycling,
 * dragging and saving objects. saveObjects writes the visible objects back to the timeline. Every
 * redraw goes through ScreenManager: clear renders each object to the cache, captureObject or
 * captureBoundsOf marks it, and flush pushes the result. editMode is set by openGroup and cleared
 * by stopEditing, which also stops listening.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.TreeSet;

/**
 * Holds the objects of the current keyframe and handles their selection,
 * editing and moving through keys, mouse and events.
 */
public final class SelectionManager implements KeyHandler {

	private NotificationCenter eventHub = null;
	private final Timeline2 dataManager = Timeline2.getInstance();
	/**
	 * Navigation flags for cycleSelection. Each flag sets its own hex digit, so the mask 0x110
	 * picks out the two next flags and 0x1001 the two previous ones. Both flags in a pair step by
	 * one object.
	 */
	private final int PREV_ONE = 0x00000001;
	private final int NEXT_ONE = 0x00000010;
	private final int NEXT_TWO = 0x00000100;
	private final int PREV_TWO = 0x00001000;
	/**
	 * The keyframe id last opened by openGroup.
	 */
	private Long currentId = null;
	private boolean active = false;
	private boolean editMode = false;
 	private int layer;
	private SceneObject selected;
	/**
	 * Replaced as a whole by loadObjects and setObjects, so a list taken earlier from getObjects
	 * keeps the old contents.
	 */
	private LinkedList objects = null;
	/**
	 * Created eagerly, so the constructor registers with NotificationCenter as soon as the class
	 * is initialised.
	 */
	private static final SelectionManager INSTANCE = new SelectionManager();
	private int[] eventCodes;
	private int[] defaultCodes = {
		KeyCodes.KEY_DOWN, KeyCodes.KEY_UP, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_CLICKED, KeyCodes.MOUSE_DRAGGED
	};
	public long lastUpdate = 0;

	private SelectionManager() {
		// This array is replaced a few steps later by defaultCodes, so getKeyCodes reports only
		// the seven key and mouse codes.
		this.eventCodes = new int[] {
			800, 3000, 3100, 3500, 3200, 1500, 1505, 1506, 4000, 4001,
			4004, 4005, 4012, 4025
		};

		this.eventHub = NotificationCenter.getInstance();
		this.eventHub.addListener(this);
		this.eventCodes = defaultCodes;
		this.objects = new LinkedList();
	}

	public static SelectionManager getInstance() {
		return INSTANCE;
	}

	public void register() {
		this.eventHub.addListener(this);
	}

	public void unregister() {
		this.eventHub.removeListener(this);
	}

	public int[] getKeyCodes() {
		return this.eventCodes;
	}

	/**
	 * The event payload depends on the code: an Integer id for the creation codes, a Long keyframe
	 * id for the group codes, a SceneObject or ObjectGroup for selection, and a MouseEvent or a
	 * start/current MouseEvent pair for the mouse codes. The method always returns true.
	 */
	public boolean handleKey(int keyCode, Object event) {
		switch (keyCode) {
			case 3500:
				int sid = ((Integer) event).intValue();

				this.addObject(GameAssets.createComponent(sid), true);
				break;
			case 3000:
				sid = ((Integer)event).intValue();
				// Id 43 starts PolygonTool instead of creating a component directly.
				if (sid == 43) PolygonTool.getInstance().begin();
				else this.addObject(GameAssets.createComponent(sid), true);
				break;
			case 3100:
				int fid = ((Integer)event).intValue();
				this.addObject(GameAssets.createComponent(fid), true);
				break;
			case 4005:
				openGroup((Long)event, false);
				break;
			case 4001:
				// A jump keeps the edit mode: the objects are stored, and the editor opens there.
				if (this.editMode) saveObjects();
				openGroup((Long)event, false);
				break;
			case 800:
				// Code 800 toggles: in edit mode it saves and stops editing, otherwise it opens
				// the keyframe and dispatches 1502.
				if (this.editMode) stopEditing();
				else openGroup((Long)event, true);
				break;
			case 3200:
				int oid = ((Integer)event).intValue();
				this.addObject(GameAssets.createComponent(oid), true);
				break;
			case 4025:
				long id = ((Long)event).longValue();
				// Passing false here skips Timeline2.selectKeyframe, unlike openGroup, which
				// selects the keyframe before reading it.
				reloadGroup(id, false);
				break;
			case 4012:
				int spriteId = ((Integer)event).intValue();
				// Sprites are added with load false, so insertObject dispatches 1500 and
				// deactivates their GridMapView.
				this.addObject(GameAssets.createSprite(spriteId), false);
				break;
			case 4004:
				saveObjects();
				break;
			case KeyCodes.KEY_LEFT:
				cycleSelection(PREV_ONE);
				break;
			case KeyCodes.KEY_RIGHT:
				cycleSelection(NEXT_ONE);
				break;
			case KeyCodes.KEY_UP:
				cycleSelection(NEXT_TWO);
				break;
			case KeyCodes.KEY_DOWN:
				cycleSelection(PREV_TWO);
				break;
			case 1506:
				id = ((Long)event).longValue();
				// Only replaces the list and selects the keyframe, without clearing the cache,
				// fixing the selection or redrawing.
				loadObjects(id, true);
				break;
			case 1505:
				selectObject((SceneObject)event);
				break;
			case 1500:
				// A Boolean payload chooses between entering and leaving editing; null or any
				// other payload enters.
				if (event != null && event instanceof Boolean) {
					if (((Boolean)event).booleanValue()) enterEditing();
					else exitEditing();
				} else enterEditing();
				break;
			case KeyCodes.MOUSE_CLICKED:
				handleClick((MouseEvent)event);
				break;
			case KeyCodes.MOUSE_DRAGGED:
				handleDrag((MouseEvent[])event);
				break;
			case 4000:
				// A null payload deselects. A group deselects the old object, flags each child as
				// selected and becomes `selected` itself. Any other object is selected only if an
				// equal object is in the list.
				if (event == null) {
					if (this.selected != null) {
						this.selected.setSelected(false);
						refreshObjects();
					}
					break;
				} else if (event instanceof ObjectGroup) {
					if (this.selected != null) {
						this.selected.setSelected(false);
					}

					Iterator it = ((ObjectGroup)event).getChildren().iterator();
					while (it.hasNext()) {
						((SceneObject)it.next()).setSelected(true);
					}

					this.selected = (SceneObject)event;
					refreshObjects();
				} else {
					this.selectIndexOf((SceneObject)event);
				}
				ScreenManager.getInstance().flush();
				break;
		}
		return true;
	}

	/**
	 * The COLOR_HINT false and true dispatches bracket the recapture of every object and the
	 * overlay update.
	 */
	private void exitEditing() {
		this.clear();
		this.eventHub.dispatch(KeyCodes.COLOR_HINT, Boolean.valueOf(false));
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject) it.next();
			ScreenManager.getInstance().captureObject(current);
		}
		ScreenManager.getInstance().updateOverlay(true);
		this.eventHub.dispatch(KeyCodes.COLOR_HINT, Boolean.valueOf(true));
	}

	/**
	 * Sets the container widget of the screen and refreshes the objects.
	 *
	 * @param parent the widget to set
	 */
	public void setContainer(Widget2 parent) {
		if (parent == null) return;
		ScreenManager.getInstance().captureBounds(parent);
		this.refreshObjects();
		ScreenManager.getInstance().flush();
	}

	/**
	 * Also called after every drag step and every reload, so it must redraw all objects: each is
	 * rendered to the cache, captured, has its bounds refreshed, and then the overlay and the
	 * screen are flushed.
	 */
	public void enterEditing() {
		this.clear();
		this.eventHub.dispatch(KeyCodes.STOP_BLINKING, Boolean.valueOf(true));
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject)it.next();
			ScreenManager.getInstance().captureObject(current);
		}
		this.refreshObjects();
		ScreenManager.getInstance().drawOverlayIfActive();
		ScreenManager.getInstance().flush();
	}

	/**
	 * Puts all objects except the given one (or the members of the given group) back on the screen.
	 */
	public void selectObject(SceneObject obj) {
		this.clear();
		this.eventHub.dispatch(KeyCodes.STOP_BLINKING, Boolean.valueOf(true));
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject)it.next();
			// For a group, its children are left out; for a single object, the object equal to obj
			// is left out.
			if (((obj instanceof ObjectGroup && !((ObjectGroup)obj).containsChild(current)))
				|| (!(obj instanceof ObjectGroup) && !current.equals(obj))) {
				ScreenManager.getInstance().captureObject(current);
			}
		}
		this.deselectExcept(obj);
		ScreenManager.getInstance().flush();
	}

	/**
	 * Paints all objects.
	 */
	public void paint(Graphics2D g) {
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject) it.next();
			current.paint(g);
		}
	}

	private void refreshObjects() {
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject)it.next();
			ScreenManager.getInstance().captureBoundsOf(current);
		}
		ScreenManager.getInstance().flush();
	}

	/**
	 * Recaptures the bounds of every object except obj (or except the group's children) and
	 * flushes; no selection flag is changed here.
	 */
	private void deselectExcept(Widget2 obj) {
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject)it.next();
			if ((!(obj instanceof ObjectGroup) && !current.equals(obj))
				|| (obj instanceof ObjectGroup && !((ObjectGroup)obj).containsChild(current))) {
				ScreenManager.getInstance().captureBoundsOf(current);
			}
		}
		ScreenManager.getInstance().flush();
	}

	/**
	 * Add a new object
	 */
	public void addObject(SceneObject obj, boolean load) {
		this.insertObject(obj, load, true);
	}

	/**
	 * addObject always passes bind true. With load false, 1500 is dispatched and the object's
	 * GridMapView is deactivated; with load true, the GridMapView is activated.
	 */
	public void insertObject(SceneObject obj, boolean load, boolean bind) {
		OnScreenKeyboard.setHintsEnabled(true);

		this.eventHub.dispatch(KeyCodes.HINT_TEXT, "Enter the object's name");
		String defaultValue = obj.getDisplayName();
		if (OnScreenKeyboard.getInstance().beginInput(defaultValue, false, false, 12, 1)) {
			String s = OnScreenKeyboard.getInstance().getStoredText();
			// The loop ends only when a name not already in the list is confirmed. Cancelling the
			// re-prompt keeps the duplicate name, so the message is shown again.
			while (this.nameExists(s)) {
				new MessageDialog("Cannot create an object with the same name as an existing object", 0).showModal();
				if (OnScreenKeyboard.getInstance().beginInput(defaultValue, false, false, 12, 1)) {
					s = OnScreenKeyboard.getInstance().getStoredText();
				}
			}
			// If the first prompt is cancelled, or the default name is confirmed, the object keeps
			// its own display name.
			if (!s.equals(defaultValue)) obj.setDisplayName(s);
		}

		if (bind) {
			if (obj instanceof TextItem2 || obj instanceof TextElement2) {
				obj.setColor(ColorPalette.getColorChoice());
			}

			// Only text items, text elements and text polygons with shape id 72 ask for text. The
			// polygon's text is bounded by its text box's maximum size, and a TextItem2's text by
			// its own width and height.
			if (obj instanceof TextItem2 || obj instanceof TextElement2 ||
				(obj instanceof TextPolygon && ((TextPolygon)obj).getShapeId() == 72)) {

				this.eventHub.dispatch(KeyCodes.HINT_TEXT, "Enter the object's text");
				if (obj instanceof TextPolygon) {
					TextPolygon polygon = (TextPolygon)obj;
					TextElement2 textHolder = polygon.getTextBox();
					if (OnScreenKeyboard.getInstance().beginInputField(textHolder.getText(), false, true, -1, -1,
						textHolder.getStyle(), textHolder.getMaxWidth(), textHolder.getMaxHeight())) {

						polygon.setText(OnScreenKeyboard.getInstance().getStoredText());
					}
				} else if (obj instanceof TextItem2) {
					TextItem2 item = (TextItem2)obj;
					if (OnScreenKeyboard.getInstance().beginInputField(item.getText(), false, true, -1, -1,
						item.getStyle(), item.getWidth(), item.getHeight())) {

						item.setText(OnScreenKeyboard.getInstance().getStoredText());
					}
				} else if (obj instanceof TextElement2) {
					TextElement2 element = (TextElement2)obj;
					if (OnScreenKeyboard.getInstance().beginInput(element.getText(), false, true, -1, -1)) {
						element.setText(OnScreenKeyboard.getInstance().getStoredText());
					}
				}
				this.eventHub.dispatch(1500, null);
			}
		}

		// Appending puts the new object last, and handleClick and handleDrag scan from the end, so
		// it is hit first. It becomes `selected`, but its selected flag is not set here.
		this.appendObject(obj);
		if (this.selected != null) this.selected.setSelected(false);
		this.selected = obj;
		// Sound effects and counters dispatch 820 instead of touching editing or the grid view.
		if (obj instanceof SoundEffect || obj instanceof Counter) {
			this.eventHub.dispatch(820, null);
		} else {
			if (!load) this.eventHub.dispatch(1500, null);
			GridMapView.forTarget(obj).setActive(load);
		}
	}

	/**
	 * Moves the selection to the next or previous object in the list, wrapping around.
	 */
	private void cycleSelection(int nav) {
		if (this.objects.size() == 0) return;
		// With no selection, indexOf gives -1. Moving next then yields 0. Moving back with 3
		// objects gives (-2 + 3) % 3 = 1. Wrapping: at index 2 of 3, next gives 3 % 3 = 0.
		int index = this.objects.indexOf(this.selected);
		if ((nav & 0x00000110) > 0) {
			index++;
			index %= this.objects.size();
		} else if ((nav & 0x00001001) > 0) {
			index--;
			index = (index + this.objects.size()) % this.objects.size();
		}

		this.selectIndexOf((SceneObject)this.objects.get(index));
	}

	/**
	 * Objects not in the list are ignored. The list's own element is selected, not the argument,
	 * so an equal but distinct instance is swapped for the resident one.
	 */
	private void selectIndexOf(SceneObject obj) {
		int index = this.objects.indexOf(obj);
		if (index > -1) {
			if (this.selected != null) {
				this.selected.setSelected(false);
			}
			this.selected = (SceneObject)this.objects.get(index);
			this.selected.setSelected(true);
			this.refreshObjects();
		}
	}

	private void appendObject(Widget2 obj) {
		this.objects.addLast(obj);
	}

	public void clear() {
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject)it.next();
			ScreenManager.getInstance().renderToCache(current);
		}
	}

	/**
	 * Open a group in the editing mode
	 */
	private void openGroup(Long id, boolean load) {
		// The load flag only controls the 1502 dispatch; the keyframe is always selected in
		// Timeline2 before its objects are read.
		this.editMode = true;
		this.currentId = id;
		this.reloadGroup(this.currentId, true);
		if (load) {
			this.eventHub.dispatch(1502, null);
		}
	}

	private void reloadGroup(Long id, boolean load) {
		this.clear();
		this.loadObjects(id, load);
		// A previous selection found at index 1 or later is kept as the list's resident instance;
		// otherwise the first object, or null for an empty list, is used. Its selected flag is
		// then cleared, so after a reload no object is flagged as selected.
		int index = this.objects.indexOf(this.selected);
		if (index > 0) {
			this.selected = (SceneObject) this.objects.get(index);
		} else if (this.objects.size() > 0) {
			this.selected = (SceneObject) this.objects.get(0);
		} else {
			this.selected = null;
		}
		if (this.selected != null) this.selected.setSelected(false);
		this.enterEditing();
		ScreenManager.getInstance().flush();
	}

	private void loadObjects(Long id, boolean now) {
		if (now) this.dataManager.selectKeyframe(id);
		// The TreeSet orders objects by ItemComparator, and any that compare equal collapse into
		// one entry.
		TreeSet sortedObjects = new TreeSet(new ItemComparator());
		sortedObjects.addAll(this.dataManager.getObjectsAtTime(id));
		Iterator it = sortedObjects.iterator();
		this.objects = new LinkedList();
		while (it.hasNext()) {
			SceneObject obj = (SceneObject) it.next();

			// Each loaded object is locked before it enters the list.
			obj.lock();

			this.objects.add(obj);
		}
	}

	/**
	 * Saves the objects, stops listening and leaves the edit mode.
	 */
	private void stopEditing() {
		// After unregister no events arrive until register is called again.
		this.saveObjects();
		this.unregister();
		this.editMode = false;
		this.eventHub.dispatch(1501, null);
	}

	/**
	 * Precondition: obj, or each child of a group, must be equal to an element of the list;
	 * otherwise indexOf returns -1 and get throws IndexOutOfBoundsException. Group children are
	 * replaced in place by the resident instances before the origin is recomputed.
	 */
	public SceneObject resolveObject(SceneObject obj) {
		SceneObject residentObj = null;
		if (obj instanceof ObjectGroup) {
			List siblings = ((ObjectGroup)obj).getChildren();
			for (int i = 0; i < siblings.size(); i++) {
				siblings.set(i, this.objects.get(this.objects.indexOf(siblings.get(i))));
			}
			((ObjectGroup)obj).recomputeOrigin();
			residentObj = obj;
		} else {
			residentObj = (SceneObject)this.objects.get(this.objects.indexOf(obj));
		}
		return residentObj;
	}

	/**
	 * Deselects the current object and stores the changed objects back in the keyframe.
	 */
	public void saveObjects() {
		if (this.selected != null) this.selected.setSelected(false);
		this.refreshObjects();
		ListIterator it = this.objects.listIterator();
		while (it.hasNext()) {
			SceneObject current = (SceneObject) it.next();
			// Objects that are not visible are not written back; tryDrag makes a dragged object
			// visible, so it is always saved.
			if (current.isVisible2()) {
				this.dataManager.addObject(current);
			}
		}
	}

	public LinkedList getObjects() {
		return this.objects;
	}

	public void mouseMoved(MouseEvent e) {
		return;
	}

	public boolean handleClick(MouseEvent evt) {
		ArrayList candidates = new ArrayList();

		// Scans from the end of the list, so the object drawn last is collected first.
		for (int i = this.objects.size() - 1; i >= 0; i--) {
			Widget2 current = (SceneObject)this.objects.get(i);
			if (current.contains(evt.getPoint())) {
				candidates.add(current);
			}
		}

		if (candidates.size() > 0) {
			SceneObject old = this.selected;
			// Selection changes only when exactly one object is hit and it is not already
			// selected. Overlapping hits still return true but leave the selection as it is.
			if (candidates.size() == 1) {
				SceneObject obj = (SceneObject) candidates.get(0);
				if (!obj.equals(old)) {
					if (this.selected != null) this.selected.setSelected(false);
					this.selected = obj;
					this.selected.setSelected(true);
					this.refreshObjects();
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Moves the selected object by the drag distance if the drag started on it,
	 * otherwise the topmost object under the start point.
	 */
	public void handleDrag(MouseEvent[] evt) {
		SceneObject current = (this.selected);
		Point origin = evt[0].getPoint();
		Point current2 = evt[1].getPoint();
		// The selected object is tried first, so it keeps moving even when another object lies
		// above it. evt[0] is the start point and evt[1] the current point.
		if (current != null && this.tryDrag(current, origin, current2)) return;
		for(int i = this.objects.size() - 1; i >= 0; i--) {
			current = (SceneObject)this.objects.get(i);
			if (this.tryDrag(current, origin, current2)) return;
		}
	}

	private boolean tryDrag(SceneObject current, Point o, Point d) {
		if (current.contains(o)) {
			// Moves the object by the offset from the start point to the current point, for
			// example (10,10) to (15,8) moves it by (5,-2).
			current.translate2(d.x - o.x, d.y - o.y);
			current.setVisible2(true);
			if (!current.equals(this.selected)) {
				if (this.selected != null) this.selected.setSelected(false);
				current.setSelected(true);
				this.selected = current;
			}
			this.enterEditing();
			return true;
		} else {
			return false;
		}
	}

	public boolean isEditMode() {
		return this.editMode;
	}

	public void setEditMode(boolean b) {
		this.editMode = b;
	}

	public int getLayer() {
		return this.layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public void setObjects(LinkedList list) {
		this.objects = list;
	}

	public boolean isActive() {
		return this.active;
	}

	public boolean nameExists(String name) {
		Iterator it = this.objects.iterator();
		while (it.hasNext()) {
			if (((SceneObject)it.next()).getDisplayName().equals(name)) return true;
		}

		return false;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}

/*
 * Lets the user build a route for a scene object by moving a cursor with the arrows or mouse and
 * adding points with enter or a click. The red key or L turns the route into keyframes between the
 * object's previous keyframe and the current one. Each point gets a share of that time in
 * proportion to its path length. setTarget and setListener must come before onActivate, which
 * reads animatedObject, may open parentPanel and creates pathPoints.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lets the user draw a route of points for an object and turns that route
 * into keyframes that move the object along it.
 */
public class PathAnimationEditor extends Widget2 implements ColorPickerHost, KeyHandler {

	/**
	 * Handled keys: arrows, enter, the red key (403), L and the mouse events
	 * (6001 moves the cursor, 6002 adds a point)
	 */
	private int[] keyCodes = {KeyEvent.VK_UP, KeyEvent.VK_DOWN,
			KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER,
			403, KeyEvent.VK_L, KeyCodes.MOUSE_MOVED,
			KeyCodes.MOUSE_CLICKED };
	public ItemCarousel parentPanel = null;
	public ScreenManager stateManager;
	public PointerTool pathCursor;
	/**
	 * Points in route order. The first is the object's position when editing begins, and the
	 * others are the cursor centre minus 2, so each 5-pixel marker is centred.
	 */
	public ArrayList pathPoints;
	public boolean editing;
	/**
	 * Time of the object's previous keyframe: the start of the span that the route segments
	 * divide.
	 */
	public Long startTime;
	public NotificationCenter eventBus;
	public SceneObject animatedObject;

	/**
	 * Creates a new path editor.
	 */
	public PathAnimationEditor() {
		editing = false;
		this.eventBus = NotificationCenter.getInstance();
		this.stateManager = ScreenManager.getInstance();
		this.pathCursor = new PointerTool();
	}

	public int[] getKeyCodes() {
		return keyCodes;
	}

	public boolean handleKey(final int keyCode, final Object event) {
		switch (keyCode) {
		case KeyEvent.VK_UP:
			// Each arrow press moves the cursor ClickCounter.getGroup() pixels.
			pathCursor.translate2(0, -ClickCounter.getGroup());
			break;
		case KeyEvent.VK_DOWN:
			pathCursor.translate2(0, ClickCounter.getGroup());
			break;
		case KeyEvent.VK_LEFT:
			pathCursor.translate2(-ClickCounter.getGroup(), 0);

			break;
		case KeyEvent.VK_RIGHT:
			pathCursor.translate2(ClickCounter.getGroup(), 0);

			break;

		case KeyEvent.VK_ENTER:
			addCursorPoint();
			break;
		case KeyCodes.MOUSE_MOVED:
			Point p = ((MouseEvent) event).getPoint();
			// Centres the cursor on the mouse pointer.
			pathCursor.setPosX(p.x - pathCursor.getWidth() / 2);
			pathCursor.setPosY(p.y - pathCursor.getHeight() / 2);
			break;
		case KeyCodes.MOUSE_CLICKED:
			// A click already consumed elsewhere returns at once, with no point added and no
			// repaint.
			if (((MouseEvent) event).isConsumed())
				return true;
			addCursorPoint();

			break;
		case 403:
		case KeyEvent.VK_L:
			// At least two points are needed. The message says 1 because the object's own start
			// point is added automatically.
			if (pathPoints.size() > 1) {
			} else {
				new MessageDialog("You need to add at least 1 animation point",
						0).showModal();
				break;
			}
			// timestamp collects the total route length in pixels, not a time, summing each
			// segment as truncated by distance.
			long timestamp = 0;
			long time = Timeline2.getInstance().getCurrentKeyframe()
					.longValue();
			Logger.logMessage("Current Time:" + time);
			long objTime = startTime.longValue();
			// The span to spread over the route, for example current 3000 minus start 1000 gives
			// 2000.
			long remainingTime = time - objTime;

			// Calculate total pixel distance

			for (int i = 1; i < pathPoints.size(); i++) {
				timestamp += distance((Point) pathPoints.get(i - 1),
						(Point) pathPoints.get(i));
			}
			this.eventBus.dispatch(4004, null);
			Long realTime = Timeline2.getInstance().getCurrentKeyframe();
			for (int i = 1; i < pathPoints.size(); i++) {
				double edgeLength = distance((Point) pathPoints.get(i - 1),
						(Point) pathPoints.get(i));
				// Consecutive points differ in at least one coordinate, so edgeLength is at least
				// 1. remainingTime / pixelsPerMs equals remainingTime times segment over total:
				// with segments 30 and 70 and a span of 2000, the first point lands at start plus
				// 600.
				double pixelsPerMs = timestamp / edgeLength;

				if (i == pathPoints.size() - 1) {
					// The last check point always gets the required time
					// exactly
					objTime = time;
				} else {
					// The compound assignment truncates each share to a long. The last point is
					// set to the current time instead, so truncation never leaves it short.
					objTime += remainingTime / pixelsPerMs;
				}
				Long frame = new Long(objTime);

				// Making the frame current lets getObjectsAtTime return the object instances that
				// belong to that time.
				Timeline2.getInstance().selectKeyframe(frame);
				Timeline2.getInstance().setCurrentKeyframe(frame);
				ArrayList newList = Timeline2.getInstance().getObjectsAtTime(frame);

				// Group children and a single object are each swapped for the matching instance at
				// this frame, found with indexOf, before the new position is written.
				if (animatedObject instanceof ObjectGroup) {
					List active = ((ObjectGroup) animatedObject).getChildren();

					int j = 0;
					for (Iterator it = active.iterator(); it.hasNext(); j++) {
						SceneObject c = (SceneObject) it.next();
						c = (SceneObject) newList.get(newList.indexOf(c));
						active.set(j, c);
					}
					((ObjectGroup) animatedObject).recomputeOrigin();
				} else {
					animatedObject = (SceneObject) newList.get(newList
							.indexOf(animatedObject));
				}
				animatedObject.setPosX(((Point) pathPoints.get(i)).x);
				animatedObject.setPosY(((Point) pathPoints.get(i)).y);
				// The object, placed at this route point, is added to the timeline at the selected
				// frame.
				Timeline2.getInstance().addObject(animatedObject);
			}
			// The original current keyframe is restored after the loop, and 4005 carries it. 4004
			// was dispatched before the loop.
			Timeline2.getInstance().setCurrentKeyframe(realTime);
			this.eventBus.dispatch(4005, realTime);
			this.stateManager.renderOverlay(InfoOverlay.getInstance());
			this.eventBus.dispatch(1500, animatedObject);
			this.endEditing();
			editing = false;
			eventBus.removeListener(this);
			confirmColor();
			return true;
		}
		if (editing)
			this.stateManager.renderOverlay(InfoOverlay.getInstance());
		else
			this.stateManager.renderOverlay(InfoOverlay.getInstance());
		this.stateManager.flush();
		this.stateManager.renderToCache(this);
		this.stateManager.captureBounds(this);
		return true;
	}

	/**
	 * Adds the cursor position to the path unless it equals the last point.
	 */
	private void addCursorPoint() {

		// A point equal to the last one is skipped, so no zero-length segments reach the timing
		// loop.
		Point p = (Point) pathPoints.get(pathPoints.size() - 1);
		int pX = (pathCursor.getCenter()).x - 2;
		int pY = (pathCursor.getCenter()).y - 2;
		if (p.x != pX || p.y != pY)
			pathPoints.add(new Point(pX, pY));
	}

	/**
	 * Shows the help text, places the cursor and starts listening for events.
	 */
	private void beginEditing() {
		NotificationCenter.getInstance()
				.dispatch(
						KeyCodes.HINT_TEXT,
						"Select a route for the object to move along - Press red key to finish editing");
		// On a first edit the route starts at the object with the cursor centred on it; otherwise
		// the cursor's corner is placed on the last point.
		if (pathPoints.size() < 1) {
			pathPoints.add(new Point(animatedObject.getX(), animatedObject
					.getY()));
			pathCursor.setPosX(animatedObject.getX() - pathCursor.getWidth() / 2);
			pathCursor.setPosY(animatedObject.getY() - pathCursor.getHeight() / 2);
		} else {
			Point p = (Point) pathPoints.get(pathPoints.size() - 1);
			pathCursor.setPosX(p.x);
			pathCursor.setPosY(p.y);
		}
		editing = true;
		eventBus.addListener(this);
	}

	/**
	 * Stops editing and reopens the parent panel.
	 */
	private void endEditing() {
		editing = false;
		eventBus.removeListener(this);
		stateManager.renderToCache(this);
		BaseTool.ensureMenu(parentPanel);
		parentPanel.open();
	}

	/**
	 * Euclidean distance truncated to int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives 1.
	 */
	private int distance(Point p1, Point p2) {
		double dist = Math.sqrt(Math.pow(p1.x - p2.x, 2)
				+ Math.pow(p1.y - p2.y, 2));
		return (int) dist;
	}

	/**
	 * Paints the path and the cursor.
	 * 
	 * @param g
	 *            The Graphics to paint on.
	 */
	public Rectangle paint(final Graphics2D g) {
		// Draws only while editing. Lines join marker centres at offset 2. The returned rectangle
		// also covers the previous paint bounds, while paintBounds keeps only the new area.
		if (editing) {
			bounds = pathCursor.paint(g);
			Iterator e = pathPoints.iterator();
			Point prevPoint = null;
			Rectangle newPoint = new Rectangle();
			newPoint.width = 5;
			newPoint.height = 5;
			int i = 0;
			while (e.hasNext()) {

				Point p = (Point) e.next();
				g.setColor(Color.yellow);
				if (i > 0)
					g.drawLine(newPoint.x + 2, newPoint.y + 2, p.x + 2, p.y + 2);
				newPoint.x = p.x;
				newPoint.y = p.y;
				// Draw Point
				g.setColor(Color.red);
				g.fill3DRect(newPoint.x, newPoint.y, newPoint.width,
						newPoint.height, true);
				bounds = bounds.union(newPoint);
				i++;
			}
			Rectangle b = bounds.union(getPaintBounds());
			paintBounds.setBounds(bounds);
			return b;
		}
		return null;
	}

	public void onActivate(int timestamp, int keyCode) {
		KeyController.getInstance().setRunning(true);
		startTime = Timeline2.getInstance().getPreviousKeyframe(animatedObject);
		// A null previous keyframe means the object sits at its first keyframe, so activation
		// aborts, releases the key controller and reopens the panel.
		if (startTime == null) {
			new MessageDialog(
					"Cannot add animation path to the object's first keyframe",
					0).showModal();
			KeyController.getInstance().setRunning(false);
			parentPanel.open();
			return;
		}
		InfoOverlay.getInstance().setTarget(pathCursor);
		pathPoints = new ArrayList();
		beginEditing();

		stateManager.captureBounds(this);
	}

	public void confirmColor() {
		KeyController.getInstance().setRunning(false);
	}

	public String getTitle() {
		return "A.Path";
	}

	/**
	 * Sets the object that will be animated along this route
	 */
	public void setTarget(SceneObject obj) {
		animatedObject = obj;

	}

	public int getLayer() {
		return 128;
	}

	public void setListener(ItemCarousel carousel) {
		this.parentPanel = carousel;

	}

}

/*
 * Lets the user place polygon vertices with a pointer moved by arrow keys or the mouse, then hands
 * the finished shape to the media scheduler. begin registers the singleton for its codes, makes a
 * fresh Polygon and a pointer at 960,540, and sets KeyController running. Enter or a click adds
 * the pointer centre as a vertex. Codes 403 or 76 finish once three points exist. The first vertex
 * fixes an anchor, and later moves that would take the pointer too far from it are refused. finish
 * unregisters, schedules the shape and clears the polygon.
 */
package unnamed;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.event.MouseEvent;

public final class PolygonTool implements KeyHandler {

    /**
     * The pointer tied to the current polygon; it is recreated by each call to begin.
     */
    private PointerTool polygonSprite = null;
    private static PolygonTool instance = null;
    private Polygon polygon;
    private int anchorX;
    private int anchorY;
    /**
     * True once the first vertex has set the anchor; the range limits apply only while it is set.
     */
    private boolean started;
    private FilledBox previewMarker = new FilledBox();
    private NotificationCenter controller = null;
    /**
     * Codes 403 and 76 both finish the polygon; the two mouse codes carry a MouseEvent as their
     * event object.
     */
    private int[] keyCodes = {
        KeyCodes.KEY_UP,      // up
        KeyCodes.KEY_DOWN,      // down
        KeyCodes.KEY_LEFT,      // left
        KeyCodes.KEY_RIGHT,      // right
        KeyCodes.KEY_ENTER,      // enter
        403,     // finish
        76,      // finish
        KeyCodes.MOUSE_MOVED,    // pointer moved
        KeyCodes.MOUSE_CLICKED     // pointer clicked
    };

    public static PolygonTool getInstance() {
        if (instance == null) {
            instance = new PolygonTool();
        }
        return instance;
    }

    private PolygonTool() {
        controller = NotificationCenter.getInstance();
    }

    public int[] getKeyCodes() {
        return keyCodes;
    }

    public boolean handleKey(int keyCode, Object event) {
        switch (keyCode) {
            case KeyCodes.KEY_UP:
                // Each arrow press moves the pointer by ClickCounter.getGroup() pixels.
                moveSprite(0, -ClickCounter.getGroup());
                break;
            case KeyCodes.KEY_DOWN:
                moveSprite(0, ClickCounter.getGroup());
                break;
            case KeyCodes.KEY_LEFT:
                moveSprite(-ClickCounter.getGroup(), 0);
                break;
            case KeyCodes.KEY_RIGHT:
                moveSprite(ClickCounter.getGroup(), 0);
                break;
            case KeyCodes.KEY_ENTER:
                addPoint();
                break;
            case 76:
            case 403:
                // A polygon needs three vertices. With fewer, the dialog is shown and the view is
                // redrawn, and editing continues.
                if (polygon.npoints > 2) {
                    finish();
                } else {
                    new MessageDialog("Add at least 3 points before finishing polygon", 0).showModal();
                    refreshView();
                }
                break;
            case KeyCodes.MOUSE_MOVED:
                Point p = ((MouseEvent) event).getPoint();
                dragTo(p.x, p.y);
                break;
            case KeyCodes.MOUSE_CLICKED:
                addPoint();
                break;
        }
        // Returns false for every code.
        return false;
    }

    public void begin() {
        NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Select at least 3 points to create polygon - Press red key to finish editing");
        controller.addListener(this);
        createPolygon();
        refreshView();
        // started is reset after a new polygon is made, so its first vertex sets a fresh anchor.
        started = false;
        KeyController.getInstance().setRunning(true);
    }

    public void finish() {
        started = false;
        ScreenManager.getInstance().renderToCache(InfoOverlay.getInstance());
        ScreenManager.getInstance().renderToCache(previewMarker);
        ScreenManager.getInstance().flush();
        controller.removeListener(this);
        // The shape is built from the polygon before the field is cleared.
        MainXlet.controller.mediaScheduler.addObject(GameAssets.createPolygonShape(polygon), false);
        // With polygon null, addPoint does nothing until begin runs again.
        polygon = null;
        KeyController.getInstance().setRunning(false);
    }

    private void addPoint() {
        if (polygon == null) {
            return;
        }
        // The vertex is taken at the pointer's centre, not at its top-left corner.
        int x = polygonSprite.getCenter().x;
        int y = polygonSprite.getCenter().y;
        if (!started) {
            anchorX = x;
            anchorY = y;
            started = true;
            // The box is maxPolyWidth by maxPolyHeight and centred on the anchor. With maxPolyWidth
            // 1920 and anchorX 1000, it spans x 40 to 1960.
            previewMarker.setPosX(anchorX - AppConfig.maxPolyWidth / 2);
            previewMarker.setPosY(anchorY - AppConfig.maxPolyHeight / 2);
            previewMarker.setWidth(AppConfig.maxPolyWidth);
            previewMarker.setHeight(AppConfig.maxPolyHeight);
            previewMarker.setFilled(false);
            ScreenManager.getInstance().captureBounds(previewMarker);
            ScreenManager.getInstance().flush();
        }
        polygon.addPoint(x, y);
        refreshView();
    }

    private void createPolygon() {
        polygon = new Polygon();
        // The pointer gets the polygon and becomes the overlay's target.
        polygonSprite = new PointerTool(polygon);
        polygonSprite.setPosX(960);
        polygonSprite.setPosY(540);
        InfoOverlay.getInstance().setTarget(polygonSprite);
    }

    private void refreshView() {
        ScreenManager.getInstance().renderToCache(polygonSprite);
        ScreenManager.getInstance().captureBounds(InfoOverlay.getInstance());
        ScreenManager.getInstance().flush();
    }

    /**
     * Before the first vertex, the pointer moves without limit.
     */
    private void moveSprite(int x, int y) {
        if (started) {
            // Tests the pointer centre after the step. With maxPolyWidth 1920 and anchorX 500, a
            // centre at 1450 stepping +20 lands 970 away, which is over 960, so the move is
            // refused and 4003 is dispatched.
            if (Math.abs(polygonSprite.getX() + polygonSprite.getWidth() / 2 + x - anchorX) > AppConfig.maxPolyWidth / 2 ||
                    Math.abs(polygonSprite.getY() + polygonSprite.getHeight() / 2 + y - anchorY) > AppConfig.maxPolyHeight / 2) {
                controller.dispatch(4003, null);
                return;
            }
        }
        // The pointer goes to renderToCache at its old position before it moves; refreshView then
        // passes it again.
        ScreenManager.getInstance().renderToCache(polygonSprite);
        polygonSprite.translate2(x, y);
        refreshView();
    }

    private void dragTo(int x, int y) {
        if (started) {
            // Tests the mouse point against the anchor. Drags out of range are dropped without
            // dispatching 4003, unlike key moves.
            if (Math.abs(x - anchorX) > AppConfig.maxPolyWidth / 2 ||
                    Math.abs(y - anchorY) > AppConfig.maxPolyHeight / 2) {
                return;
            }
        }
        ScreenManager.getInstance().renderToCache(polygonSprite);
        // Centres the pointer on the mouse point: with width 20 and x 300, posX becomes 290.
        polygonSprite.setPosX(x - polygonSprite.getWidth() / 2);
        polygonSprite.setPosY(y - polygonSprite.getHeight() / 2);
        refreshView();
    }

}

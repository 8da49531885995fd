package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's main menu joins the editor's jobs: from it, an object of the keyframe is picked,
 * its move tool runs on the arrow keys, and the change is stored in the keyframe.
 */
public class EditorMenuTest {

    private static final Long T0 = new Long(0L);

    /** The program's start loads the atlas and the fonts and sets the drawing targets. */
    @BeforeClass
    public static void loadArt() {
        Program.loadArt();
        Program.drawingTargets();
        // MediaController creates the selection at start; it listens for 800 from then on.
        SelectionManager.getInstance();
    }

    private static void key(int code) {
        NotificationCenter.getInstance().dispatch(code, null);
    }

    @Test
    public void objectIsMovedWithItsToolReachedFromTheMainMenu() throws Exception {
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        SceneObject rect = GameAssets.createComponent(41);
        rect.setPosX(100);
        timeline.selectKeyframe(T0);
        timeline.addObject(rect);
        // As MediaController does at start: the add menus build the editor's main menu.
        new KeyframeMenus();
        try {
            // the pause at T0 (800) enters edit mode, and 1502 opens the edit menu
            NotificationCenter.getInstance().dispatch(800, T0);
            key(40); // "user objects"
            key(10);
            key(10); // the object
            key(10); // "actions"
            key(10); // the first tool: move
            key(39);
            key(39);
            key(10); // the tool ends and reopens its menu
            key(10); // "actions"
            key(39);
            key(39);
            key(39);
            key(10); // the fourth tool: the colour strip
            // the mouse moves onto the strip's last pixels, the end of its grey ramp; Enter keeps that colour
            ColorPicker strip = (ColorPicker) Program.enterHandler();
            MouseController.getInstance().mouseMoved(new MouseEvent(ScreenManager.screen, MouseEvent.MOUSE_MOVED,
                    System.currentTimeMillis(), 0, strip.getX() + 1020, strip.getY() + 40, 0, false));
            Program.waitFor("the strip's marker at the mouse", 5000, () -> strip.marker.getX() > strip.getX() + 1000);
            key(10); // the tool ends and reopens its menu
            key(40);
            key(40);
            key(40);
            key(10); // "close": back to the main menu
            key(37); // the main menu hides

            int step = ClickCounter.getGroup();
            List objects = SelectionManager.getInstance().getObjects();
            SceneObject edited = (SceneObject) objects.get(objects.indexOf(rect));
            assertEquals(100 + 2 * step, edited.getX());
            assertEquals(new Color(253, 253, 253), edited.getColor());
            assertTrue(edited.isVisible2());
        } finally {
            SelectionManager.getInstance().unregister();
        }
        // leaving edit mode stores the changed object in the keyframe
        NotificationCenter.getInstance().dispatch(800, T0);
        List stored = (List) timeline.keyframeMap.get(T0);
        SceneObject kept = (SceneObject) stored.get(stored.indexOf(rect));
        assertEquals(100 + 2 * ClickCounter.getGroup(), kept.getX());
        assertEquals(new Color(253, 253, 253), kept.getColor());
    }
}

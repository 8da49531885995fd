package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Polygon;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's keyframe jobs from its main menu: the keyframe list's options, a move on the
 * timeline, a key variant stored and replayed by its key, and the colour of a text and of a
 * polygon on each keyframe. Keys go through the program's event hub; a dialog that waits would
 * stop a test, so each has a timeout.
 */
public class EditorKeyframesTest {

    private static final Long T0 = new Long(0L);
    private static final Long T1 = new Long(2000000000L);
    private static final int KEYFRAMES = 6, TIMELINE = 7, KEY_EVENTS = 10;

    private SceneObject rect;

    @BeforeClass
    public static void start() {
        Program.loadArt();
        // the timeline draws through the image cache, which the screen component creates
        Program.drawingTargets();
        // as MainXlet starts it: the controller builds the editor's menus, seeks, pauses and ends key variants
        MainXlet.controller = new MediaController();
        // its queued start-up (the update check, 2001) is not part of these jobs
        NotificationCenter.getInstance().removeListenerForCode(2001, MainXlet.controller);
    }

    private static void key(int code) {
        NotificationCenter.getInstance().dispatch(code, null);
    }

    private static void menuEntry(int index) {
        for (int i = 0; i < index; i++) {
            key(40);
        }
        key(10);
    }

    /** A rectangle moving from x 100 at T0 to x 300 at T1. */
    @Before
    public void scene() {
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        rect = GameAssets.createComponent(41);
        rect.setPosX(100);
        rect.setPosY(100);
        timeline.selectKeyframe(T0);
        timeline.addObject(rect);
        rect.setPosX(300);
        timeline.selectKeyframe(T1);
        timeline.addObject(rect);
    }

    private static void editAt(Long time) {
        if (SelectionManager.getInstance().isEditMode()) {
            key(800);
        }
        NotificationCenter.getInstance().dispatch(800, time);
    }

    private static SceneObject edited(SceneObject obj) {
        List objects = SelectionManager.getInstance().getObjects();
        return (SceneObject) objects.get(objects.indexOf(obj));
    }

    @Test(timeout = 20000)
    public void keyframeListOffersItsOptionsBeforeAndAfterTheTimeline() {
        editAt(T0);
        menuEntry(KEYFRAMES);
        key(40); // T1
        key(10); // its options
        key(10); // jump
        assertEquals(T1, Timeline2.getInstance().getCurrentKeyframe());
        assertTrue(SelectionManager.getInstance().isEditMode());
        assertEquals(300, edited(rect).getX());
        // the list is back for another pick; going back from it returns to the menu
        assertTrue(KeyframeMenus2.getInstance().keyframeList.showing);
        key(37);
        menuEntry(TIMELINE);
        key(76); // the timeline closes, and the menu is back
        assertFalse(KeyframeMenus2.getInstance().keyframeList.showing);
        menuEntry(KEYFRAMES);
        key(10); // T0
        key(10);
        key(10); // jump
        assertEquals(T0, Timeline2.getInstance().getCurrentKeyframe());
        assertEquals(100, edited(rect).getX());
        key(37);
    }

    @Test(timeout = 20000)
    public void keyframeDeletedFromTheListKeepsTheCurrentChanges() {
        Long between = new Long(1000000000L);
        editAt(between); // a new keyframe, where the rectangle is only passing
        edited(rect).setPosY(400);
        edited(rect).setVisible2(true);
        menuEntry(KEYFRAMES);
        key(10); // T0
        key(40); // delete the keyframe
        key(10);
        assertEquals(2, Timeline2.getInstance().keyframeMap.size());
        List kept = (List) Timeline2.getInstance().keyframeMap.get(between);
        assertEquals(400, ((SceneObject) kept.get(kept.indexOf(rect))).getY());
        // the list now holds the two left
        assertEquals(2, KeyframeMenus2.getInstance().keyframeList.size());
        key(37);
    }

    @Test(timeout = 20000)
    public void keyframeMovedOnTheTimelineLeavesTheTimelineInCharge() {
        editAt(T0);
        menuEntry(TIMELINE);
        key(10); // the options of the current keyframe on the "keyframes" row
        menuEntry(3); // move
        key(39); // half a second later
        key(10); // done
        Long moved = new Long(500000000L);
        assertTrue(Timeline2.getInstance().keyframeMap.containsKey(moved));
        assertFalse(Timeline2.getInstance().keyframeMap.containsKey(T0));
        assertEquals(moved, Timeline2.getInstance().getCurrentKeyframe());
        assertTrue(SelectionManager.getInstance().isEditMode());
        // the timeline still takes the keys: down picks its next row
        Object row = Timeline.getInstance().getSelected();
        key(40);
        assertFalse(row == Timeline.getInstance().getSelected());
        key(76);
        assertFalse(KeyframeMenus2.getInstance().keyframeList.showing);
    }

    @Test(timeout = 20000)
    public void keyVariantIsStoredAndReplayedByItsKey() throws Exception {
        // a new entry on the chosen cut: the film plays, and the editor pauses it at T1
        SelectionManager.getInstance().setLayer(65);
        key(811);
        editAt(T1);
        menuEntry(KEY_EVENTS);
        for (int i = 0; i < 9; i++) {
            key(39); // along the pad to "0"
        }
        key(10); // a variant for the 0 key (code 48), left as it is
        key(802);
        menuEntry(KEY_EVENTS);
        key(10); // LEFT: edit what happens when Left is pressed
        assertFalse(KeyframeMenus2.getInstance().keyPad.isShowing());
        // the menu takes the keys again: the object's move tool puts it lower
        int y = edited(rect).getY();
        key(40); // "user objects"
        key(10);
        key(10); // the object
        key(10); // "actions"
        key(10); // move
        key(40);
        key(10); // the tool ends
        int step = ClickCounter.getGroup();
        assertEquals(y + step, edited(rect).getY());
        key(802); // the variant is done
        assertFalse(Timeline2.getInstance().inPreview);

        String script = ScriptExporter.getInstance().export();
        assertTrue(script, script.indexOf("STARTEVENT:-1:0,2000000000,37") > 0);
        assertTrue(script, script.indexOf("STARTEVENT:-1:0,2000000000,48") > 0);
        assertTrue(script, script.indexOf("PLIST:65") > 0);

        // the preview replays it; Left is pressed 0.4 s in, and the replay's closing dialog is answered
        List shown = new ArrayList(preview(rect.getClass()).keySet());
        Thread.sleep(400);
        key(37);
        endPreview();
        SceneObject replayed = (SceneObject) shown.get(shown.indexOf(rect));
        assertEquals(300, replayed.getX());
        assertEquals(100 + step, replayed.getY());
    }

    @Test(timeout = 20000)
    public void textTakesTheColourPickedWithItsColourTool() throws Exception {
        // a free text, a text box and a polygon from the first keyframe on, each coloured on two keyframes
        SceneObject text = GameAssets.createComponent(44);
        SceneObject box = GameAssets.createComponent(46);
        SceneObject polygon = GameAssets.createPolygonShape(new Polygon(new int[] { 0, 90, 90, 0 }, new int[] { 0, 0, 60, 80 }, 4));
        Timeline2.getInstance().selectKeyframe(T0);
        Timeline2.getInstance().addObject(text);
        Timeline2.getInstance().addObject(box);
        Timeline2.getInstance().addObject(polygon);
        editAt(T0);
        pickColour(text, Color.yellow);
        pickColour(box, Color.yellow);
        pickColour(polygon, Color.yellow);
        editAt(T1);
        pickColour(text, Color.white);
        pickColour(box, Color.white);
        pickColour(polygon, Color.green);
        key(800);
        assertEquals(Color.yellow, stored(T0, text).getColor());
        assertEquals(Color.yellow, stored(T0, box).getColor());
        assertEquals(Color.yellow, stored(T0, polygon).getColor());
        assertEquals(Color.white, stored(T1, text).getColor());
        assertEquals(Color.white, stored(T1, box).getColor());
        assertEquals(Color.green, stored(T1, polygon).getColor());
        String script = ScriptExporter.getInstance().export();
        assertTrue(script, script.indexOf("COLORIZE:" + text.getId() + ":0,2000000000," + 0xffffff) > 0);
        assertTrue(script, script.indexOf("COLORIZE:" + box.getId() + ":0,2000000000," + 0xffffff) > 0);
        assertTrue(script, script.indexOf("COLORIZE:" + polygon.getId() + ":0,2000000000," + 0x00ff00) > 0);

        // the preview replays it: each starts with its first keyframe's colour and ends with its second's
        Map start = preview(SceneObject.class);
        List shown = new ArrayList(start.keySet());
        endPreview();
        SceneObject[] coloured = { text, box, polygon };
        Color[] last = { Color.white, Color.white, Color.green };
        for (int i = 0; i < coloured.length; i++) {
            assertEquals(Color.yellow, start.get(coloured[i]));
            assertEquals(last[i], ((SceneObject) shown.get(shown.indexOf(coloured[i]))).getColor());
        }
    }

    /** The preview (823): the replayed entry's objects of that kind, each with its colour as the replay starts. */
    private static Map preview(final Class kind) {
        final Map start = new LinkedHashMap();
        KeyHandler replayed = new KeyHandler() {
            public int[] getKeyCodes() {
                return null;
            }

            public boolean handleKey(int code, Object data) {
                Iterator it = ((ObjectProperties) data).history.iterator();
                while (it.hasNext()) {
                    SceneObject parent = ((TimedItem) it.next()).getParent();
                    if (kind.isInstance(parent) && !start.containsKey(parent)) {
                        start.put(parent, parent.getColor());
                    }
                }
                return true;
            }
        };
        NotificationCenter.getInstance().addListenerForCode(900, replayed);
        key(823);
        NotificationCenter.getInstance().removeListenerForCode(900, replayed);
        return start;
    }

    /** The preview's "Press OK to continue..." is answered; its end puts the editor back in edit mode before the next job. */
    private static void endPreview() throws Exception {
        Program.waitFor("the preview's closing dialog", 20000, Program::modalOpen);
        key(10);
        Program.waitFor("the preview's end", 10000, Program::replayEnded);
    }

    private static SceneObject stored(Long time, SceneObject obj) {
        List objects = (List) Timeline2.getInstance().keyframeMap.get(time);
        return (SceneObject) objects.get(objects.indexOf(obj));
    }

    /** From the editor menu: "user objects", the object, its colour tool ("color & font", or the colour strip), and a colour. */
    private static void pickColour(SceneObject obj, Color colour) throws Exception {
        menuEntry(1);
        ItemCarousel objects = KeyframeMenus2.getInstance().objectList;
        int index = 0;
        while (!obj.equals(objects.getEntryValue(index))) {
            index++;
        }
        menuEntry(index);
        key(10); // "actions"
        ColorPickerHost[] tools = edited(obj).getTools();
        int tool = 0;
        for (; !(tools[tool] instanceof ColorPalette || tools[tool] instanceof ColorPicker); tool++) {
            key(39);
        }
        if (tools[tool] instanceof ColorPicker) {
            // the colour strip: up jumps a hue, from red to yellow to green
            key(10);
            while (!colour.equals(edited(obj).getColor())) {
                key(38);
            }
            key(10);
        } else {
            // the colour menu waits for its pick
            Thread picking = new Thread() {
                public void run() {
                    key(10);
                }
            };
            picking.setDaemon(true);
            picking.start();
            Program.waitFor("the colour menu", 20000, Program::modalOpen);
            while (!colour.equals(ColorPalette.getColorChoice())) {
                key(39);
            }
            key(10);
            picking.join(5000);
        }
        key(37); // back to the list
        key(37); // and to the menu
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's scene model as the editor uses it: keyframes in Timeline2, the script that
 * ScriptExporter writes and SceneDecoder reads back, DiffBuilder's interpolation between keyframes,
 * keyframe removal and the tools acting on a group.
 */
public class EditorModelTest {

    private static final Long T0 = new Long(0L);
    private static final Long T1 = new Long(2000000000L);

    private Timeline2 timeline;

    /** The program's start loads the atlas and the fonts before any menu or text is built. */
    @BeforeClass
    public static void loadArt() {
        Program.loadArt();
    }

    @Before
    public void setUp() {
        timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        EventManager.getInstance().clearEvents();
        SceneRegistry.getInstance().resetGroups();
    }

    /** Puts obj into the keyframe at time, as the editor does when an object is stored there. */
    private void store(Long time, SceneObject obj) {
        timeline.selectKeyframe(time);
        timeline.addObject(obj);
    }

    private static SceneObject find(List objects, SceneObject obj) {
        return (SceneObject) objects.get(objects.indexOf(obj));
    }

    /** The keyframes as text: each time followed by the sorted states of the objects at it. */
    private List keyframesAsText() {
        List out = new ArrayList();
        for (Iterator it = timeline.keyframeMap.keySet().iterator(); it.hasNext();) {
            Long time = (Long) it.next();
            List states = asText(timeline.getObjectsAtTime(time));
            Collections.sort(states);
            out.add(time + "=" + states);
        }
        return out;
    }

    private static List asText(List items) {
        List out = new ArrayList();
        for (Iterator it = items.iterator(); it.hasNext();) {
            out.add(it.next().toString());
        }
        return out;
    }

    @Test
    public void exportedSceneReadsBackWithSameObjectsKeyframesAndEvents() {
        SceneObject rect = GameAssets.createComponent(41);
        SceneObject circle = GameAssets.createComponent(42);
        store(T0, rect);
        store(T0, circle);
        rect.setPosX(500);
        rect.setAlpha(128);
        store(T1, rect);
        store(T1, circle);

        KeyMoveEvent move = new KeyMoveEvent();
        move.setObject(rect);
        move.x(10);
        move.y(-5);
        move.setMoveId(403);
        EventManager.getInstance().submit(move);
        CollisionBlock block = new CollisionBlock();
        block.setObject(rect);
        block.setTarget(circle);
        block.setSourceKind(-1);
        block.setTargetKind(-1);
        EventManager.getInstance().addEvent(block);

        List objects = new ArrayList();
        objects.add(find((List) timeline.keyframeMap.get(T0), rect).toString());
        objects.add(find((List) timeline.keyframeMap.get(T0), circle).toString());
        Collections.sort(objects);
        List keyframes = keyframesAsText();
        List events = asText(EventManager.getInstance().getEvents());

        String script = ScriptExporter.getInstance().export();
        ObjectProperties props = SceneDecoder.decodeScene(new StringReader(script));

        List decoded = asText(new ArrayList(props.properties.values()));
        Collections.sort(decoded);
        assertEquals(objects, decoded);
        assertEquals(events, asText(EventManager.getInstance().getEvents()));
        SceneEvent readMove = (SceneEvent) EventManager.getInstance().getEvents().getFirst();
        assertTrue(readMove instanceof KeyMoveEvent);
        assertEquals(403, ((KeyMoveEvent) readMove).getRegistryId());
        assertEquals(rect, readMove.getObject());

        CommandRenderer.getInstance().render(props);
        assertEquals(keyframes, keyframesAsText());
    }

    @Test
    public void positionBetweenTwoKeyframesIsInterpolated() {
        SceneObject rect = GameAssets.createComponent(41);
        rect.setPosX(100);
        rect.setPosY(100);
        store(T0, rect);
        rect.setPosX(300);
        rect.setPosY(200);
        store(T1, rect);

        SceneObject middle = find(timeline.getObjectsAtTime(new Long(T1.longValue() / 2)), rect);
        assertEquals(200, middle.getX());
        assertEquals(150, middle.getY());
        SceneObject quarter = find(timeline.getObjectsAtTime(new Long(T1.longValue() / 4)), rect);
        assertEquals(150, quarter.getX());
        // the stored keyframe states are left as they were
        assertEquals(100, find((List) timeline.keyframeMap.get(T0), rect).getX());
        assertEquals(300, find((List) timeline.keyframeMap.get(T1), rect).getX());
    }

    @Test
    public void removingAKeyframeKeepsAtLeastOne() throws Exception {
        SceneObject rect = GameAssets.createComponent(41);
        store(T0, rect);
        store(T1, rect);

        assertTrue(timeline.removeKeyframe(T1));
        assertEquals(1, timeline.keyframeMap.size());
        assertEquals(Collections.singletonList(T0), timeline.getObjectTimes().get(rect));
        assertEquals(T0, timeline.getCurrentKeyframe());

        // The last keyframe is refused; the editor tells the user so in a dialog that waits.
        Thread remover = new Thread() {
            public void run() {
                timeline.removeKeyframe(T0);
            }
        };
        remover.setDaemon(true);
        remover.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                // no display in the test: the dialog cannot open
            }
        });
        remover.start();
        remover.join(2000);
        assertEquals(1, timeline.keyframeMap.size());
        assertTrue(timeline.keyframeMap.containsKey(T0));
    }

    @Test
    public void toolChangeOnGroupReachesEachMember() {
        SceneObject rect = GameAssets.createComponent(41);
        SceneObject circle = GameAssets.createComponent(42);
        rect.setVisible2(false);
        circle.setVisible2(false);
        ObjectGroup group = new ObjectGroup();
        group.addChild(rect);
        group.addChild(circle);
        int rectX = rect.getX();
        int circleX = circle.getX();

        ColorPickerHost[] tools = group.getTools();
        BaseTool move = null;
        BaseTool opacity = null;
        for (int i = 0; i < tools.length; i++) {
            if (tools[i] instanceof MoveTool) move = (BaseTool) tools[i];
            if (tools[i] instanceof OpacityTool) opacity = (BaseTool) tools[i];
        }
        assertNotNull(move);
        assertNotNull(opacity);

        move.isActive();
        move.nudge(25, 0);
        move.onStart();
        assertEquals(rectX + 25, rect.getX());
        assertEquals(circleX + 25, circle.getX());
        assertTrue(rect.isVisible2());
        assertTrue(circle.isVisible2());

        opacity.nudge(-55, 0);
        assertEquals(200, rect.getAlpha());
        assertEquals(200, circle.getAlpha());

        // a member made more opaque on its own: raising the group stops it at 255
        rect.setAlpha(250);
        opacity.nudge(10, 0);
        assertEquals(255, rect.getAlpha());
        assertEquals(210, circle.getAlpha());
    }

    /** A keyframe pasted in time-edit mode becomes the current one and keeps its own objects. */
    @Test
    public void pastedKeyframeRecordsItsObjectsUnderItsOwnTime() {
        SceneObject rect = GameAssets.createComponent(41);
        timeline.selectKeyframe(T0);
        timeline.addObject(rect);

        // time-edit mode: copy the current keyframe, paste it at T1
        timeline.copyKeyframe(T0, T1);

        assertEquals(T1, timeline.getCurrentKeyframe());
        LinkedList times = (LinkedList) timeline.objectTimes.get(rect);
        assertTrue(times.contains(T0));
        assertTrue(times.contains(T1));
        // the state at T1 is the one stored in T1's keyframe
        List atT1 = (List) timeline.keyframeMap.get(T1);
        assertTrue(atT1.get(atT1.indexOf(rect)) == timeline.findStateAtTime(rect, T1));
    }
}

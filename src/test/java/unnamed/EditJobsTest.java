package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The editor's jobs run from its main menu: a keyframe made in time-edit mode, or pasted there,
 * holds the objects stored next, under its own time, so the entry's preview and save can build
 * the changes between the keyframes.
 */
public class EditJobsTest {

    private static final Long T0 = new Long(0L);
    private static final Long T1 = new Long(2000000000L);

    /** The program's start loads the atlas and the fonts before any object is built. */
    @BeforeClass
    public static void loadArt() {
        AppConfig.autoSave = true;
        AppConfig.bdmvJarDir = "valvalia/resources/";
        ImageLoader.initialize(new java.awt.Canvas());
        ImageAssets.loadComposite();
        ParseTables.getInstance();
    }

    @Test
    public void pastedKeyframeRecordsItsObjectsUnderItsOwnTime() {
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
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

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

/**
 * The editor's replays and its publishing, run in the program that PCStarter starts (needs a
 * display; no server may listen on localhost:8080, so run it in its own network namespace). The
 * jobs follow one another as a user does them: record and replay keys from the main menu, then
 * in the editor preview with an unsaved edit, publish with the server down, and watch an entry
 * with scene events from the editor's saved entries.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorReplayJobsTest {

    private static final Long T0 = new Long(0L);
    private static final Long T1 = new Long(1000000000L);
    private static File base;
    private static int replayEnds;

    @BeforeClass
    public static void startProgram() throws Exception {
        base = Files.createTempDirectory("replay").toFile();
        PersistentStorage.getInstance().basePath = base.getPath();
        // the stand-in's entry of the server list: nothing listens there
        AppConfig.retryCount = 1;
        NotificationCenter.getInstance().addListenerForCode(7001, new KeyHandler() {
            public int[] getKeyCodes() {
                return new int[0];
            }

            public boolean handleKey(int code, Object data) {
                replayEnds++;
                return true;
            }
        });
        new PCStarter();
        // the failed update check's dialog is answered; then the main menu waits for keys
        int steady = 0;
        for (long end = System.currentTimeMillis() + 40000; steady < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (Program.modalOpen()) {
                press(KeyEvent.VK_ENTER);
            }
            steady = MediaController.getInstance() != null && !Program.modalOpen() ? steady + 1 : 0;
        }
    }

    @Test(timeout = 30000)
    public void a_recordedKeysAreReplayedWithF5() throws Exception {
        final int[] ups = new int[1];
        NotificationCenter.getInstance().addListenerForCode(KeyEvent.VK_UP, new KeyHandler() {
            public int[] getKeyCodes() {
                return new int[0];
            }

            public boolean handleKey(int code, Object data) {
                ups[0]++;
                return true;
            }
        });
        press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        waitFor(new Condition() {
            public boolean met() {
                return PCStarter.xlet.recording;
            }
        }, 5000);
        press(KeyEvent.VK_UP);
        waitFor(new Condition() {
            public boolean met() {
                return ups[0] == 1;
            }
        }, 5000);
        press(KeyEvent.VK_F5);
        waitFor(new Condition() {
            public boolean met() {
                return ups[0] == 2 && !PCStarter.xlet.replaying;
            }
        }, 10000);
        assertFalse("the replay ends the recording", PCStarter.xlet.recording);
    }

    @Test(timeout = 60000)
    public void b_previewKeepsTheUnsavedEditOfTheKeyframeAndTheEntrysOwner() throws Exception {
        // main menu, where the replayed keys left it: Work Offline, Create New Entry, the first clip
        press(KeyEvent.VK_ENTER, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        Thread.sleep(1000);
        press(KeyEvent.VK_ENTER);
        waitFor(new Condition() {
            public boolean met() {
                return SelectionManager.getInstance().isActive();
            }
        }, 5000);
        Thread.sleep(2000);
        SceneObject rect = twoKeyframes();
        ObjectProperties own = new ObjectProperties();
        own.title = "mine";
        own.path = "ann";
        own.modified = true;
        Timeline2.getInstance().setSelection(own);

        press(KeyEvent.VK_ENTER); // "edit": the film pauses and this time becomes a keyframe
        waitFor(new Condition() {
            public boolean met() {
                return SelectionManager.getInstance().isEditMode();
            }
        }, 5000);
        final Long paused = Timeline2.getInstance().getCurrentKeyframe();
        List objects = SelectionManager.getInstance().getObjects();
        SceneObject edited = (SceneObject) objects.get(objects.indexOf(rect));
        // as the move tool does: moved and marked, not yet stored in the keyframe
        edited.translate2(50, 0);
        edited.setVisible2(true);
        int x = edited.getX();

        int ends = replayEnds;
        press(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER); // preview
        waitFor(new Condition() {
            public boolean met() {
                return !SelectionManager.getInstance().isEditMode();
            }
        }, 5000);
        Thread.sleep(500);
        List stored = (List) Timeline2.getInstance().keyframeMap.get(paused);
        assertEquals(x, ((SceneObject) stored.get(stored.indexOf(rect))).getX());
        assertEquals(paused, Timeline2.getInstance().getCurrentKeyframe());
        assertSame("an own entry stays an update", own, Timeline2.getInstance().getSelection());
        endReplay(ends, 20000);
    }

    @Test(timeout = 60000)
    public void c_failedUploadKeepsTheEntryOnThePlayer() throws Exception {
        twoKeyframes();
        // as a login leaves it
        RequestManager.getInstance().initSession("ann", "pwd", "session", "salt", 1, 1);
        try {
            // OK shows the hidden editor menu; "publish or save", "publish", "public", a title
            press(KeyEvent.VK_ENTER);
            Thread.sleep(500);
            press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
            assertTrue("timed out", Program.waitForModal(true, 5000));
            press(KeyEvent.VK_T, KeyEvent.VK_ENTER);
            Thread.sleep(1500);
            // "Server cannot be reached": Ok keeps the entry
            waitFor(new Condition() {
                public boolean met() {
                    return find(base, "nonUploadedEntries.txt") == null && Program.modalOpen();
                }
            }, 10000);
            press(KeyEvent.VK_ENTER);
            waitFor(new Condition() {
                public boolean met() {
                    return find(base, "nonUploadedEntries.txt") != null && !Program.modalOpen();
                }
            }, 5000);
            String kept = new String(Files.readAllBytes(find(base, "nonUploadedEntries.txt").toPath()), "UTF-8");
            assertTrue(kept, kept.startsWith("METAINF") && kept.contains("STARTACTIONS"));
        } finally {
            RequestManager.getInstance().clearSession();
        }
    }

    @Test(timeout = 60000)
    public void d_entryWithCounterAndCollapseAnimationWatchedFromTheEditorsSavedEntries() throws Exception {
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        EventManager.getInstance().reset();
        SceneObject a = box(600);
        SceneObject b = box(100);
        AnimationItem explosion = (AnimationItem) GameAssets.createComponent(11);
        explosion.setVisible(false);
        Counter counter = new Counter();
        counter.setId(99);
        timeline.selectKeyframe(T0);
        timeline.addObject(a);
        timeline.addObject(b);
        timeline.addObject(explosion);
        a.setPosX(100);
        timeline.selectKeyframe(T1);
        timeline.addObject(a);
        timeline.addObject(b);
        timeline.selectKeyframe(new Long(20000000000L));
        timeline.addObject(a);

        // A hits B: the explosion shows on B, and the counter counts; at 1 the film jumps near
        // the end, so the replay ends long before its 20 seconds
        CollapseAnimation collapse = new CollapseAnimation();
        collapse.setObject(a);
        ((TrackingObject) collapse).setTarget(b);
        collapse.setTarget(explosion);
        CollectionCounterEvent count = new CollectionCounterEvent();
        count.setObject(a);
        count.setTarget(b);
        count.setCounter(counter);
        TrackingObject[] tracking = { collapse, count };
        for (int i = 0; i < tracking.length; i++) {
            tracking[i].setSourceKind(-1);
            tracking[i].setTargetKind(-1);
            EventManager.getInstance().submit(tracking[i]);
        }
        CountJump jump = new CountJump();
        jump.setObject(counter);
        jump.count = 1;
        jump.setJumpCount(19000000000L);
        EventManager.getInstance().submit(jump);
        String script = ScriptExporter.getInstance().export();
        assertTrue(script, script.contains("COUNTER:99:"));
        DataAccessController.useRootDir();
        DataAccessController.getInstance().writeEntry(1000L, "collapse,ann,0,0,2020-01-02 10[colon]00[colon]00", script);

        int ends = replayEnds;
        int ex = 100 + explosion.getWidth() - 3;
        int ey = 700 + explosion.getHeight() - 3;
        assertTrue(explosion.getWidth() > 30 && explosion.getHeight() > 30);
        BufferedImage alone = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_RGB);
        explosion.setPosX(100);
        explosion.setPosY(700);
        explosion.setVisible(true);
        explosion.paint(alone.createGraphics());
        int drawn = alone.getRGB(ex, ey);
        // the editor menu, shown again after publishing: "saved entries", the entry
        press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        Thread.sleep(1000);
        press(KeyEvent.VK_ENTER);
        Thread.sleep(1000);
        if (Program.modalOpen()) {
            press(KeyEvent.VK_ENTER); // "available for offline browsing?"
        }
        boolean shown = false;
        long start = System.currentTimeMillis();
        while (!Program.modalOpen() && System.currentTimeMillis() - start < 15000) {
            shown |= Program.snapshot().getRGB(ex, ey) == drawn;
            Thread.sleep(20);
        }
        assertTrue("the explosion is drawn", shown);
        assertTrue("the counter's jump shortens the replay", System.currentTimeMillis() - start < 12000);
        endReplay(ends, 5000);
        // back in the main menu, which takes keys
        BufferedImage menu = Program.snapshot();
        assertTrue(Program.changedPixels(menu, null) > 1000);
        press(KeyEvent.VK_DOWN);
        Thread.sleep(1000);
        assertTrue(Program.changedPixels(Program.snapshot(), menu) > 100);
    }

    private static SceneObject twoKeyframes() {
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        EventManager.getInstance().reset();
        SceneObject rect = box(100);
        timeline.selectKeyframe(T0);
        timeline.addObject(rect);
        rect.setPosX(300);
        timeline.selectKeyframe(T1);
        timeline.addObject(rect);
        return rect;
    }

    private static SceneObject box(int x) {
        SceneObject box = GameAssets.createComponent(41);
        box.setPosX(x);
        box.setPosY(700);
        box.setWidth(20);
        box.setHeight(20);
        return box;
    }

    /** "Press OK to continue..." closes the replay, which then sends 7001. */
    private static void endReplay(final int ends, long timeout) throws Exception {
        assertTrue("timed out", Program.waitForModal(true, timeout));
        press(KeyEvent.VK_ENTER);
        waitFor(new Condition() {
            public boolean met() {
                return replayEnds == ends + 1 && !Program.modalOpen();
            }
        }, 5000);
    }

    private static File find(File dir, String name) {
        File[] files = dir.listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            File found = files[i].isDirectory() ? find(files[i], name) : files[i].getName().equals(name) ? files[i] : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private interface Condition {
        boolean met();
    }

    private static void waitFor(Condition condition, long timeout) throws InterruptedException {
        for (long end = System.currentTimeMillis() + timeout; !condition.met(); Thread.sleep(100)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }

    /** Keys held as a person holds them, through the window's key listener. */
    private static void press(int... codes) throws InterruptedException {
        for (int i = 0; i < codes.length; i++) {
            char c = codes[i] >= KeyEvent.VK_A && codes[i] <= KeyEvent.VK_Z ? (char) Character.toLowerCase(codes[i]) : KeyEvent.CHAR_UNDEFINED;
            Program.key(codes[i], c, 0, 400);
        }
    }
}

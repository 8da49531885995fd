package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

/**
 * The editor's replays and its publishing, run in the program that PCStarter starts (needs a
 * display; no server may listen on localhost:8080, so run it in its own network namespace). Record
 * and replay keys from the main menu; in the editor, which each job opens from the main menu when
 * none runs, preview with an unsaved edit and publish with the server down; a saved entry with
 * scene events is edited from its page, saved as a new entry and watched from the editor's saved
 * entries.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class EditorReplayJobsTest {

    private static final Long T0 = new Long(0L);
    private static final Long T1 = new Long(1000000000L);
    private static File base;
    private static int replayEnds;
    private static ItemCarousel editorBar;

    @BeforeClass
    public static void startProgram() throws Exception {
        base = Files.createTempDirectory("replay").toFile();
        PersistentStorage.getInstance().basePath = base.getPath();
        // the stand-in's entry of the server list: nothing listens there
        AppConfig.activeServerIndex = 1;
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
        assertTrue("main menu up", Program.menuUp(400));
        List handlers = (List) ((Map) Program.field(NotificationCenter.class, "listenersByCode")).get(new Integer(820));
        for (int i = 0; i < handlers.size(); i++) {
            if (handlers.get(i) instanceof EditorMenu) {
                editorBar = (ItemCarousel) Program.field(handlers.get(i), "bar");
            }
        }
    }

    @Test(timeout = 120000)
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
        select((ItemCarousel) Program.field(MediaController.getInstance().uiManager, "mainMenu"), 5);
        press(KeyEvent.VK_ENTER);
        Program.waitFor("recording", 30000, () -> PCStarter.xlet.recording);
        press(KeyEvent.VK_UP);
        Program.waitFor("the up key", 30000, () -> ups[0] == 1);
        press(KeyEvent.VK_F5);
        Program.waitFor("the up key replayed", 30000, () -> ups[0] == 2 && !PCStarter.xlet.replaying);
        assertFalse("the replay ends the recording", PCStarter.xlet.recording);
    }

    @Test(timeout = 180000)
    public void b_previewKeepsTheUnsavedEditOfTheKeyframeAndTheEntrysOwner() throws Exception {
        editorMenu();
        SceneObject rect = twoKeyframes();
        ObjectProperties own = new ObjectProperties();
        own.title = "mine";
        own.path = "ann";
        own.modified = true;
        Timeline2.getInstance().setSelection(own);

        press(KeyEvent.VK_ENTER); // "edit": the film pauses and this time becomes a keyframe
        Program.waitFor("edit mode", 30000, () -> SelectionManager.getInstance().isEditMode());
        final Long paused = Timeline2.getInstance().getCurrentKeyframe();
        List objects = SelectionManager.getInstance().getObjects();
        SceneObject edited = (SceneObject) objects.get(objects.indexOf(rect));
        // as the move tool does: moved and marked, not yet stored in the keyframe
        edited.translate2(50, 0);
        edited.setVisible2(true);
        int x = edited.getX();

        int ends = replayEnds;
        press(KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_UP, KeyEvent.VK_ENTER); // preview
        Program.waitFor("the preview", 30000, () -> !SelectionManager.getInstance().isEditMode() && (ScreenManager.getInstance().replaying || Program.modalOpen()));
        List stored = (List) Timeline2.getInstance().keyframeMap.get(paused);
        assertEquals(x, ((SceneObject) stored.get(stored.indexOf(rect))).getX());
        assertEquals(paused, Timeline2.getInstance().getCurrentKeyframe());
        assertSame("an own entry stays an update", own, Timeline2.getInstance().getSelection());
        endReplay(ends);
    }

    @Test(timeout = 180000)
    public void c_failedUploadKeepsTheEntryOnThePlayer() throws Exception {
        editorMenu();
        twoKeyframes();
        final int[] uploads = new int[1];
        NotificationCenter.getInstance().addListenerForCode(4013, new KeyHandler() {
            public int[] getKeyCodes() {
                return new int[0];
            }

            public boolean handleKey(int code, Object data) {
                uploads[0] += String.valueOf(data).startsWith("Uploading") ? 1 : 0;
                return true;
            }
        });
        // as a login leaves it
        RequestManager.getInstance().initSession("ann", "pwd", "session", "salt", 1, 1);
        try {
            // "publish or save", "publish", "public", a title
            press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
            Program.opens(KeyEvent.VK_ENTER);
            Program.opens(KeyEvent.VK_ENTER);
            press(KeyEvent.VK_ENTER);
            assertTrue("timed out", Program.waitForModal(true, 30000));
            press(KeyEvent.VK_T, KeyEvent.VK_ENTER);
            // "Server cannot be reached": Ok keeps the entry
            Program.waitFor("the server error", 30000, () -> uploads[0] == 1 && find(base, "nonUploadedEntries.txt") == null && Program.modalOpen());
            press(KeyEvent.VK_ENTER);
            Program.waitFor("the entry kept", 30000, () -> find(base, "nonUploadedEntries.txt") != null && !Program.modalOpen());
            String kept = new String(Files.readAllBytes(find(base, "nonUploadedEntries.txt").toPath()), "UTF-8");
            assertTrue(kept, kept.startsWith("METAINF") && kept.contains("STARTACTIONS"));
        } finally {
            RequestManager.getInstance().clearSession();
        }
    }

    @Test(timeout = 240000)
    public void d_entryWithCounterAndCollapseAnimationEditedSavedAndWatched() throws Exception {
        // A saved entry: A hits B, the collapse puts the explosion, which no action names, on B,
        // and the counter counts; at 1 the film jumps near the end, so the replay ends long before
        // its 20 seconds
        DataAccessController.getInstance().writeEntry(1000L, "collapse,ann,0,0,2020-01-02 10[colon]00[colon]00",
                "METAINF\nVERSION:1.1\nSTIME:0\nETIME:20000000000\nPLIST:65\nENDMETA\nDEFOBJECTS\n"
                + "RECTANGLE:0:600,700,20,20,-1,255\nCOUNTER:99:0,0,0,0,-16777216,255\nRECTANGLE:1:100,700,20,20,-1,255\n"
                + "ANTEMPLATE:2:0,0,220,220,-16777216,255,11,0\nENDDEF\nSTARTACTIONS\nMOVE:0:0,1000000000,100,700\n"
                + "DRAW:1:0,1000000000\nDRAW:1:1000000000,20000000000\nDRAW:0:1000000000,20000000000\nENDACTIONS\n"
                + "DEFEVENTS\nCOLLANIM:0:1,-1,-1,2,0\nCOLLCOUNTER:0:1,-1,-1,99,0\nCOUNTJUMP:99:1,19000000000\nENDDEFEVENTS\n");
        if (SelectionManager.getInstance().isActive()) {
            editorMenu();
            press(KeyEvent.VK_L); // red: the editor ends
        }
        accountMenu(0); // the community pages, offline
        press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER); // the local entries
        page(CommunityPage.class);
        press(KeyEvent.VK_ENTER); // the entry's page
        page(EntryDetailScreen.class);
        press(KeyEvent.VK_RIGHT);
        Program.waitFor("Edit selected", 30000, () -> EntryDetailScreen.actionMenu.selectedIndex == 1);
        press(KeyEvent.VK_ENTER); // Edit
        Program.waitFor("the editor's menu", 30000, () -> SelectionManager.getInstance().isActive() && editorBar.showing);
        // "publish or save", "save as a new entry", a title
        press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
        Program.opens(KeyEvent.VK_ENTER);
        press(KeyEvent.VK_ENTER);
        assertTrue("timed out", Program.waitForModal(true, 30000));
        final File list = new File(DataAccessController.rootDir, "list");
        final long listed = list.length();
        press(KeyEvent.VK_T, KeyEvent.VK_ENTER);
        Program.waitFor("saved", 30000, () -> list.length() > listed && Program.modalOpen());
        press(KeyEvent.VK_ENTER); // "saved successfully"
        List lines = Files.readAllLines(list.toPath());
        String saved = new String(Files.readAllBytes(new File(DataAccessController.rootDir,
                ((String) lines.get(lines.size() - 1)).split(":")[0]).toPath()), "UTF-8");
        assertTrue(saved, saved.substring(0, saved.indexOf("ENDDEF")).contains("\nANTEMPLATE:2:"));

        editorMenu();
        int ends = replayEnds;
        // "saved entries", the saved copy
        press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER);
        final ItemCarousel entries = (ItemCarousel) Program.field(EntryBrowser.getInstance(), "entryList");
        Program.waitFor("the saved entries", 30000, () -> entries.showing);
        while (!"t".equals(((ProfileData) entries.getEntryValue(entries.selectedIndex)).getTitle())) {
            select(entries, entries.selectedIndex + 1);
        }
        press(KeyEvent.VK_ENTER);
        Program.waitFor("the replay", 30000, () -> ScreenManager.getInstance().replaying);
        long start = System.currentTimeMillis();
        assertTrue("timed out", Program.waitForModal(true, 60000));
        assertTrue("the counter's jump shortens the replay", System.currentTimeMillis() - start < 12000);
        endReplay(ends);
    }

    /** The community page whose first panel is of this kind. */
    private static void page(final Class kind) throws Exception {
        Program.waitFor(kind.getSimpleName() + " shown", 30000, () -> {
            DetailScreen page = PageNavigator.getInstance().currentPage;
            return page != null && kind.isInstance(page.getItems()[0]);
        });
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
    private static void endReplay(final int ends) throws Exception {
        assertTrue("timed out", Program.waitForModal(true, 60000));
        press(KeyEvent.VK_ENTER);
        Program.waitFor("the replay ended", 30000, () -> replayEnds == ends + 1 && !Program.modalOpen());
    }

    /** The editor's menu open at its top, in the editor that Create New Entry starts from the main menu if none runs. */
    private static void editorMenu() throws Exception {
        // a replay or a dialog that an earlier job left open is ended with OK
        for (long end = System.currentTimeMillis() + 60000; (ScreenManager.getInstance().replaying || Program.modalOpen()) && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (Program.modalOpen()) {
                press(KeyEvent.VK_ENTER);
            }
        }
        if (!SelectionManager.getInstance().isActive()) {
            accountMenu(1); // Create New Entry
            assertTrue("timed out", Program.waitForModal(true, 30000));
            press(KeyEvent.VK_ENTER); // the first clip
        }
        Program.waitFor("the editor", 30000, () -> SelectionManager.getInstance().isActive());
        // what every menu close in the editor sends; it opens the menu if it is hidden
        NotificationCenter.getInstance().post(820, null);
        Program.waitFor("the editor's menu", 30000, () -> editorBar.showing);
    }

    /** The account menu's entry, from the main menu through Work Offline. */
    private static void accountMenu(int index) throws Exception {
        assertTrue("main menu up", Program.menuUp(400));
        Object screen = MediaController.getInstance().uiManager;
        if (Program.field(screen, "currentMenu") == Program.field(screen, "mainMenu")) {
            select((ItemCarousel) Program.field(screen, "mainMenu"), 3);
            press(KeyEvent.VK_ENTER); // Work Offline
        }
        select((ItemCarousel) Program.field(screen, "accountMenu"), index);
        press(KeyEvent.VK_ENTER);
    }

    /** Down until the menu's entry is selected. */
    private static void select(final ItemCarousel menu, int index) throws Exception {
        for (int i = 0; menu.selectedIndex != index; i++) {
            assertTrue("timed out", i < 20);
            final int was = menu.selectedIndex;
            press(KeyEvent.VK_DOWN);
            Program.waitFor("the next entry", 30000, () -> menu.selectedIndex != was);
        }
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

    /** Keys held as a person holds them, through the window's key listener. */
    private static void press(int... codes) throws InterruptedException {
        for (int i = 0; i < codes.length; i++) {
            char c = codes[i] >= KeyEvent.VK_A && codes[i] <= KeyEvent.VK_Z ? (char) Character.toLowerCase(codes[i]) : KeyEvent.CHAR_UNDEFINED;
            Program.key(codes[i], c, 0, 400);
        }
    }
}

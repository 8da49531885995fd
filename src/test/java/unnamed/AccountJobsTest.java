package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Map;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import communityserver.CommunityServer;
import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

/**
 * The account jobs as a user does them one after another, from PCStarter (under Xvfb) against the
 * server stand-in started here on its own ports (run inside a private network namespace): the
 * main menu's items open the forms, whose boxes are filled through the on-screen keyboard with
 * typed keys, and dialogs are answered with keys. The stand-in's state (captcha, users,
 * sessions) and the menu in front are read with reflection. The start itself follows a start
 * that did not finish (Last_Load=fail), so the restore notice comes first; the user answers it
 * only after the start-up download.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AccountJobsTest {

    private static CommunityServer server;
    private static File data;
    private static MainMenuScreen menu;
    private static int startDialogs;

    @BeforeClass
    public static void startStandInAndProgram() throws Exception {
        Program.storage("accounts");
        Program.config("Last_Load=fail\n");
        // The restored defaults keep the stand-in as the server.
        AppConfig.activeServerIndex = 1;

        data = Files.createTempDirectory("csdata").toFile();
        new File(data, "update").mkdirs();
        for (File f : new File("stubs/communityserver/data/update").listFiles()) {
            Files.copy(f.toPath(), new File(data, "update/" + f.getName()).toPath());
        }
        server = Program.standIn(data);
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8080");

        new Thread() {
            public void run() {
                new PCStarter();
            }
        }.start();
        // The notice is answered late, once the start-up download is over.
        int steady = 0;
        for (long end = System.currentTimeMillis() + 40000; steady < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (MainXlet.loaded && NotificationCenter.getInstance().isSynchronous()) {
                Thread.sleep(1000);
                startDialogs++;
                press(KeyEvent.VK_ENTER);
                Thread.sleep(500);
            }
            steady = Program.menuPixels(null) > 1000 && !NotificationCenter.getInstance().isSynchronous() ? steady + 1 : 0;
        }
        menu = MediaController.getInstance().uiManager;
    }

    @AfterClass
    public static void clearProxy() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    @Test(timeout = 10000)
    public void job0StartAfterUnfinishedOneShowsRestoreNoticeThenMenuTakingKeys() throws Exception {
        assertEquals("one dialog, the restore notice", 1, startDialogs);
        assertTrue("main menu drawn after the notice", Program.menuPixels(null) > 1000);
        assertFalse("no dialog left waiting", NotificationCenter.getInstance().isSynchronous());
    }

    @Test(timeout = 60000)
    public void job1Register() throws Exception {
        Thread form = choose("mainMenu", 2);
        Map captchas = (Map) Program.field(server, "captchas");
        Program.waitFor("the captcha", 5000, () -> !captchas.isEmpty());
        String code = (String) captchas.values().iterator().next();
        fill("ann", "secret1", "secret1", "ann@example.com", code);
        press(KeyEvent.VK_ENTER);
        answer(); // "Registration successful"
        form.join(5000);

        assertTrue(((Map) Program.field(server, "users")).containsKey("ann"));
    }

    @Test(timeout = 60000)
    public void job2LogIn() throws Exception {
        choose("mainMenu", 0).join(5000);
        Thread form = choose("loginMenu", 0);
        fill("ann", "secret1");
        press(KeyEvent.VK_ENTER);
        form.join(5000);

        assertNotNull(RequestManager.getInstance().getSession());
        assertSame("the logged-in menu", Program.field(menu, "playMenu"), Program.field(menu, "currentMenu"));
    }

    @Test(timeout = 60000)
    public void job3ChangedPasswordIsUsedAfterTheSessionExpires() throws Exception {
        Thread form = choose("playMenu", 2);
        fill("secret1", "secret2", "secret2");
        press(KeyEvent.VK_ENTER);
        answer(); // "Password updated successfully"
        form.join(5000);

        ((Map) Program.field(server, "sessions")).clear();
        ServerResponse news = DataAccessController.getInstance().listNews();
        assertEquals("logged in again with the new password", 140, news.code);
    }

    @Test(timeout = 60000)
    public void job4ForcedUpdateFetchesItsFiles() throws Exception {
        File version = new File(data, "update/version");
        File jar = ConfigFileStorage.getInstance().getFile("update/upd.jar/upd.jar", true);
        File bumf = ConfigFileStorage.getInstance().getFile("update/upd.jar/upd.bumf", true);
        jar.delete();
        bumf.delete();
        Files.write(version.toPath(), "7.0".getBytes());
        try {
            Thread request = new Thread() {
                public void run() {
                    try {
                        DataAccessController.getInstance().listNews();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            request.start();
            answer(); // "Valvalia update is required ... Do you want to update?" Yes
            request.join(20000);
            assertFalse(request.isAlive());
        } finally {
            version.delete();
        }
        assertArrayEquals(Files.readAllBytes(new File(data, "update/upd.jar").toPath()), Files.readAllBytes(jar.toPath()));
        assertArrayEquals(Files.readAllBytes(new File(data, "update/upd.bumf").toPath()), Files.readAllBytes(bumf.toPath()));
    }

    @Test(timeout = 60000)
    public void job5ForgotPasswordLeavesTheUserLoggedOut() throws Exception {
        choose("playMenu", 5).join(5000); // Logout
        Object ann = ((Map) Program.field(server, "users")).get("ann");
        Object password = Program.field(ann, "pwd");
        Thread form = choose("mainMenu", 1);
        fill("ann@example.com");
        press(KeyEvent.VK_ENTER);
        answer(); // "Your new password has been sent"
        form.join(5000);

        assertFalse("the stand-in set a new password", password.equals(Program.field(ann, "pwd")));
        assertNull(RequestManager.getInstance().getSession());
        assertSame("the logged-out menu", Program.field(menu, "mainMenu"), Program.field(menu, "currentMenu"));
    }

    @Test(timeout = 90000)
    public void job6EachSettingSurvivesARestart() throws Exception {
        Thread form = choose("dataMenu", 2);
        for (int i = 0; i < 5; i++) { // the five check items
            press(KeyEvent.VK_ENTER);
            press(KeyEvent.VK_DOWN);
        }
        number("7");
        number("301");
        number("302");
        press(KeyEvent.VK_DOWN); // the server stays 1
        press(KeyEvent.VK_ENTER); // Save
        answer(KeyEvent.VK_RIGHT); // caching changed: restart now? No
        form.join(5000);

        AppConfig.experimentalFeatures = AppConfig.renderingOptimization = AppConfig.legacyPlCt = AppConfig.syncFrameEnabled = false;
        AppConfig.cachingEnabled = true;
        AppConfig.minLogLevel = 100000000;
        AppConfig.maxPolyWidth = AppConfig.maxPolyHeight = 300;
        Properties saved = new Properties();
        saved.load(new FileInputStream(PersistentStorage.getInstance().getFile("valvalia.cfg", false)));
        assertEquals("success", saved.getProperty("Last_Load"));
        Method load = PCStarter.class.getDeclaredMethod("loadConfigFile");
        load.setAccessible(true);
        load.invoke(PCStarter.instance);

        assertTrue(AppConfig.experimentalFeatures && AppConfig.renderingOptimization && AppConfig.legacyPlCt && AppConfig.syncFrameEnabled);
        assertFalse(AppConfig.cachingEnabled);
        assertEquals(7, AppConfig.minLogLevel);
        assertEquals(301, AppConfig.maxPolyWidth);
        assertEquals(302, AppConfig.maxPolyHeight);
        assertEquals(1, AppConfig.activeServerIndex);
    }

    /** Chooses an item of one of the main menu's menus as its key handling does, until it is done or the (modal) form it opens takes the keys. */
    private static Thread choose(String menuName, final int item) throws Exception {
        final Object source = Program.field(menu, menuName);
        Thread t = new Thread() {
            public void run() {
                menu.onEvent(source, 0, new Integer(item));
            }
        };
        t.start();
        Program.waitFor(menuName + " " + item + " done or its form open", 10000, () -> !t.isAlive() || Program.modalOpen());
        return t;
    }

    /** Fills the form's text boxes from the top through the on-screen keyboard; ends on the button below. */
    private static void fill(String... texts) throws Exception {
        for (int i = 0; i < texts.length; i++) {
            keyboard(true);
            Program.type(texts[i]);
            keyboard(false);
            press(KeyEvent.VK_DOWN);
        }
    }

    /** A number label of the settings: the keyboard's text is cleared (Ctrl+Backspace) and retyped. */
    private static void number(String digits) throws Exception {
        keyboard(true);
        Program.key(KeyEvent.VK_BACK_SPACE, KeyEvent.CHAR_UNDEFINED, KeyEvent.CTRL_DOWN_MASK, 150);
        Program.type(digits);
        keyboard(false);
        press(KeyEvent.VK_DOWN);
    }

    /** Enter, then the on-screen keyboard takes the keys (open) or gives them back to the form. */
    private static void keyboard(boolean open) throws Exception {
        press(KeyEvent.VK_ENTER);
        Program.waitFor(open ? "the keyboard" : "the form", 10000, () -> (Program.enterHandler() == OnScreenKeyboard.getInstance()) == open);
    }

    /** Waits for a dialog and answers it with its first button, after the given moves. */
    private static void answer(int... moves) throws Exception {
        Program.waitFor("a dialog", 20000, Program::dialogOpen);
        for (int i = 0; i < moves.length; i++) {
            press(moves[i]);
        }
        press(KeyEvent.VK_ENTER);
    }


    private static void press(int code) throws Exception {
        Program.press(code, 150);
    }

}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

import communityserver.CommunityServer;
import valvalia.simulation.PCStarter;

/**
 * Starts the program as PCStarter does (under xvfb-run) against the server stand-in and, at the main
 * menu, opens the controller help with the green key (PC key I), sets the log level with a digit
 * there and closes it with OK, all through the program's own key path. On a community page green
 * stays with the page; once the page is left it opens the help again. Surefire gives this class its
 * own JVM.
 */
public class ControllerHelpTest {

    @Test(timeout = 90000)
    public void greenOpensTheHelpWhereADigitSetsTheLogLevelAndOkGoesBack() throws Exception {
        File base = File.createTempFile("help", "");
        base.delete();
        base.mkdirs();
        base.deleteOnExit();
        PersistentStorage.getInstance().basePath = base.getPath();
        if (ConfigFileStorage.getInstance() != null) {
            ConfigFileStorage.getInstance().basePath = new File(base, "buda").getPath();
        }
        CommunityServer.start(8080, 8443, new File("stubs/communityserver/data"), new File("valvalia/resources/valvalia.keystore"));
        AppConfig.retryCount = 1;
        new PCStarter();
        assertTrue("main menu up", menuUp());

        press(KeyEvent.VK_I);
        assertTrue("green opens the help screen", waitFor(true, 5000));
        press(KeyEvent.VK_3);
        assertEquals("a digit in the help sets the log level", 10, AppConfig.maxCacheBytes);
        press(KeyEvent.VK_ENTER);
        assertTrue("OK closes the help", waitFor(false, 5000));

        BufferedImage shown = snapshot();
        press(KeyEvent.VK_DOWN);
        int changed = 0;
        for (long end = System.currentTimeMillis() + 5000; changed == 0 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            changed = menuPixels(shown);
        }
        assertTrue("the main menu takes keys again", changed > 100);

        // The account menu (main menu item 3), then its first item: the community pages.
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_ENTER);
        press(KeyEvent.VK_ENTER);
        for (long end = System.currentTimeMillis() + 15000; PageNavigator.getInstance().currentPage == null && System.currentTimeMillis() < end; Thread.sleep(200)) {
        }
        assertTrue("a community page is shown", PageNavigator.getInstance().currentPage != null);
        press(KeyEvent.VK_I);
        assertTrue("green on a page stays with the page", !waitFor(true, 1500));
        press(KeyEvent.VK_L);
        assertTrue("red goes back to the menu", menuUp());
        press(KeyEvent.VK_I);
        assertTrue("after leaving the page green opens the help", waitFor(true, 5000));
        press(KeyEvent.VK_ENTER);
    }

    /** Answers any dialog (the failed update check) with Enter until the menu stays drawn. */
    private static boolean menuUp() throws InterruptedException {
        int steady = 0;
        for (long end = System.currentTimeMillis() + 40000; steady < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (modalOpen()) {
                press(KeyEvent.VK_ENTER);
            }
            steady = menuPixels(null) > 1000 && !modalOpen() ? steady + 1 : 0;
        }
        return steady >= 5;
    }

    /** A modal dialog makes dispatching synchronous while it waits. */
    private static boolean modalOpen() {
        return NotificationCenter.getInstance().isSynchronous();
    }

    private static boolean waitFor(boolean open, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (modalOpen() == open) {
                return true;
            }
        }
        return false;
    }

    private static void press(int code) throws InterruptedException {
        PCStarter.xlet.keyPressed(new KeyEvent(PCStarter.instance, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(150);
        PCStarter.xlet.keyReleased(new KeyEvent(PCStarter.instance, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(300);
    }

    private static BufferedImage snapshot() {
        BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        image.getGraphics().drawImage(MainXlet.offscreenImage, 0, 0, null);
        return image;
    }

    /** Pixels of the menu's area that differ from the background, or from an earlier snapshot. */
    private static int menuPixels(BufferedImage earlier) {
        if (MainXlet.offscreenImage == null) {
            return 0;
        }
        BufferedImage now = snapshot();
        int count = 0;
        for (int y = 260; y < 800; y += 2) {
            for (int x = 1307; x < 1800; x += 2) {
                if (now.getRGB(x, y) != (earlier == null ? now.getRGB(0, 0) : earlier.getRGB(x, y))) {
                    count++;
                }
            }
        }
        return count;
    }
}

package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import org.junit.Test;

import valvalia.simulation.PCStarter;

/**
 * Starts the program as PCStarter does (needs a display: CI runs under xvfb-run) with no server: the
 * update check fails, its dialog is answered with Enter, and then the main menu must be drawn at
 * (1307,260) on the Welcome background, flushed to the window, and move its selection on a Down
 * key. Never closes the
 * window (that ends the JVM); surefire gives this class its own JVM.
 */
public class StartTest {

    @Test(timeout = 60000)
    public void pcStartShowsTheMainMenuAndItTakesKeys() throws Exception {
        // Storage goes to a temporary folder, not into the repo's 'c:\bluraydisc'.
        File base = File.createTempFile("start", "");
        base.delete();
        base.mkdirs();
        base.deleteOnExit();
        PersistentStorage.getInstance().basePath = base.getPath();
        if (ConfigFileStorage.getInstance() != null) {
            ConfigFileStorage.getInstance().basePath = new File(base, "buda").getPath();
        }

        new PCStarter();

        // No server: the update check's blocking dialog waits for a key; it dispatches
        // synchronously while it waits. Enter through the program's own key path answers it.
        // A dialog is drawn just before it makes dispatching synchronous, so the menu counts as up
        // once it has stayed drawn with no dialog waiting for a second.
        int before = -1;
        int steady = 0;
        for (long end = System.currentTimeMillis() + 40000; steady < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (NotificationCenter.getInstance().isSynchronous()) {
                press(KeyEvent.VK_ENTER);
            }
            before = menuPixels(null);
            steady = before > 1000 && !NotificationCenter.getInstance().isSynchronous() ? steady + 1 : 0;
        }
        assertTrue("main menu drawn at (1307,260)", before > 1000);
        // ...and copied to the window: nothing drawn is left waiting for a flush.
        assertTrue("main menu flushed to the window", flushed());

        BufferedImage shown = snapshot();
        press(KeyEvent.VK_DOWN);
        int changed = 0;
        for (long end = System.currentTimeMillis() + 5000; changed == 0 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            changed = menuPixels(shown);
        }
        assertTrue("Down moves the menu's selection", changed > 100);
        assertTrue("the move is flushed to the window", flushed());
    }

    private static boolean flushed() throws InterruptedException {
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (ScreenManager.getInstance().dirtyRects.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    /** A key held as a person holds it: KeyController drops a key released before it is posted. */
    private static void press(int code) throws InterruptedException {
        PCStarter.xlet.keyPressed(new KeyEvent(PCStarter.instance, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
        Thread.sleep(150);
        PCStarter.xlet.keyReleased(new KeyEvent(PCStarter.instance, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, code, KeyEvent.CHAR_UNDEFINED));
    }

    /** The program's back buffer, which ScreenManager copies to the window on flush. */
    private static BufferedImage snapshot() {
        BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        image.getGraphics().drawImage(MainXlet.offscreenImage, 0, 0, null);
        return image;
    }

    /**
     * Counts pixels of the menu's area in the back buffer that differ from the Welcome background
     * (its colour at 0,0), or from the earlier snapshot when one is given.
     */
    private static int menuPixels(BufferedImage earlier) {
        if (MainXlet.offscreenImage == null) {
            return 0;
        }
        BufferedImage now = snapshot();
        int background = now.getRGB(0, 0);
        int count = 0;
        for (int y = 260; y < 800; y += 2) {
            for (int x = 1307; x < 1800; x += 2) {
                if (now.getRGB(x, y) != (earlier == null ? background : earlier.getRGB(x, y))) {
                    count++;
                }
            }
        }
        return count;
    }
}

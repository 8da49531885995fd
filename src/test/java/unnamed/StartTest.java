package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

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
        Program.storage("start");
        new PCStarter();

        // No server: the update check's blocking dialog waits for a key; it dispatches
        // synchronously while it waits. Enter through the program's own key path answers it.
        // A dialog is drawn just before it makes dispatching synchronous, so the menu counts as up
        // once it has stayed drawn with no dialog waiting for a second.
        Program.menuUp(0);
        assertTrue("main menu drawn at (1307,260)", Program.menuPixels(null) > 1000);
        // ...and copied to the window: nothing drawn is left waiting for a flush.
        assertTrue("main menu flushed to the window", flushed());

        assertTrue("Down moves the menu's selection", Program.menuPixelsChangedBy(KeyEvent.VK_DOWN, 0) > 100);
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
}

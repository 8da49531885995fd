package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;

import org.junit.Test;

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
        Program.storage("help");
        Program.standIn(new File("stubs/communityserver/data"));
        AppConfig.activeServerIndex = 1;
        new PCStarter();
        assertTrue("main menu up", Program.menuUp(300));

        press(KeyEvent.VK_I);
        assertTrue("green opens the help screen", Program.waitForModal(true, 5000));
        press(KeyEvent.VK_3);
        assertEquals("a digit in the help sets the log level", 10, AppConfig.minLogLevel);
        press(KeyEvent.VK_ENTER);
        assertTrue("OK closes the help", Program.waitForModal(false, 5000));

        assertTrue("the main menu takes keys again", Program.menuPixelsChangedBy(KeyEvent.VK_DOWN, 300) > 100);

        // The account menu (main menu item 3), then its first item: the community pages.
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_DOWN);
        press(KeyEvent.VK_ENTER);
        press(KeyEvent.VK_ENTER);
        for (long end = System.currentTimeMillis() + 15000; PageNavigator.getInstance().currentPage == null && System.currentTimeMillis() < end; Thread.sleep(200)) {
        }
        assertTrue("a community page is shown", PageNavigator.getInstance().currentPage != null);
        press(KeyEvent.VK_I);
        assertTrue("green on a page stays with the page", !Program.waitForModal(true, 1500));
        press(KeyEvent.VK_L);
        assertTrue("red goes back to the menu", Program.menuUp(300));
        press(KeyEvent.VK_I);
        assertTrue("after leaving the page green opens the help", Program.waitForModal(true, 5000));
        press(KeyEvent.VK_ENTER);
    }

    private static void press(int code) throws InterruptedException {
        Program.press(code, 300);
    }
}

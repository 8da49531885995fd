package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The toolkit the screens rest on, driven through the program's own key path
 * (NotificationCenter.dispatch, as KeyController delivers keys): a menu's selection, the
 * on-screen keyboard and the yes/no dialog. A modal call runs on a helper thread that the test
 * joins with a time limit, so a lost wake-up fails the test instead of hanging it.
 */
public class WidgetsTest {

    private static final Canvas SOURCE = new Canvas();

    /** The program's start loads the atlas and the fonts and sets the drawing targets. */
    @BeforeClass
    public static void loadArt() {
        Program.loadArt();
        Program.drawingTargets();
        // MediaController creates the hint bar at start; every modal re-adds it.
        ColorKeyHint.getInstance();
    }

    private static void key(int code) {
        NotificationCenter.getInstance().dispatch(code, null);
    }

    private static void type(char c) {
        int code = c == ' ' ? KeyEvent.VK_SPACE : KeyEvent.getExtendedKeyCodeForChar(c);
        NotificationCenter.getInstance().dispatch(code,
                new KeyEvent(SOURCE, KeyEvent.KEY_PRESSED, 0L, 0, code, c));
    }

    /** Records what a menu reports to its object listeners, as MainMenuScreen.onEvent sees it. */
    private static class Recorder implements VideoEventListener {
        ArrayList events = new ArrayList();

        public void onEvent(Object source, int code, Object data) {
            events.add(code + ":" + data);
        }
    }

    private static ItemCarousel menu(int size, boolean wrapping) {
        ItemCarousel menu = new ItemCarousel();
        menu.setHorizontal(false);
        menu.setWrapping(wrapping);
        for (int i = 0; i < size; i++) {
            menu.addIconItem(new SpriteImage(MainXlet.offscreenImage, 0, 0, 100, 40),
                    new SpriteImage(MainXlet.offscreenImage, 0, 0, 100, 40), new Integer(10 + i));
        }
        return menu;
    }

    /** Runs a blocking call on its own thread and hands back its int result. */
    private static class Modal extends Thread {
        volatile int result = Integer.MIN_VALUE;
        volatile boolean booleanResult;
        final Object target;

        Modal(Object target) {
            this.target = target;
            setDaemon(true);
        }

        public void run() {
            if (target instanceof MessageDialog) {
                result = ((MessageDialog) target).showModal();
            } else if (target instanceof ItemCarousel) {
                result = ((ItemCarousel) target).showModal();
            } else {
                booleanResult = OnScreenKeyboard.getInstance().beginInput("", false, false, 5, 1);
                result = 0;
            }
        }

        /** Starts the call and returns once it waits for keys. */
        Modal begin() throws InterruptedException {
            start();
            long end = System.currentTimeMillis() + 5000;
            while (getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
                Thread.sleep(10);
            }
            assertEquals("the modal call waits for keys", Thread.State.WAITING, getState());
            return this;
        }

        void finish() throws InterruptedException {
            join(5000);
            assertFalse("the modal call returned", isAlive());
        }
    }

    @Test
    public void menuStopsAtItsEndsAndReportsTheChosenItem() {
        ItemCarousel menu = menu(3, false);
        Recorder recorder = new Recorder();
        NotificationCenter.getInstance().addObjectListener(menu, recorder);
        menu.showAt(1307, 260);
        try {
            key(KeyEvent.VK_DOWN);
            key(KeyEvent.VK_DOWN);
            assertEquals(2, menu.getSelectedIndex());
            key(KeyEvent.VK_DOWN);
            assertEquals("no wrapping: the selection stays on the last item", 2, menu.getSelectedIndex());
            assertTrue("the end is reported", recorder.events.contains("2:null"));
            key(KeyEvent.VK_UP);
            key(KeyEvent.VK_ENTER);
            assertEquals("confirm reports the selected index", "0:1",
                    recorder.events.get(recorder.events.size() - 1));
            assertEquals(new Integer(11), menu.getSelectedValue());
            key(KeyEvent.VK_LEFT);
            assertEquals("left cancels a vertical list", "3:1",
                    recorder.events.get(recorder.events.size() - 1));
        } finally {
            menu.detach();
        }
    }

    @Test
    public void wrappingMenuGoesRoundAndItsModalCallReturnsTheChoice() throws InterruptedException {
        ItemCarousel menu = menu(3, true);
        Modal modal = new Modal(menu).begin();
        key(KeyEvent.VK_UP);
        assertEquals("wrapping: up from the first item selects the last", 2, menu.getSelectedIndex());
        key(KeyEvent.VK_DOWN);
        assertEquals("and down from the last selects the first", 0, menu.getSelectedIndex());
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_ENTER);
        modal.finish();
        assertEquals("showModal returns the chosen index (MainMenuScreen.editClip)", 1, modal.result);
    }

    @Test
    public void keyboardTypesKeysAndRefusesWhatItsFieldRefuses() throws InterruptedException {
        // As SelectionManager names an object: at most 5 characters, at least one that is not a space.
        Modal modal = new Modal(null).begin();
        type(' ');
        key(KeyEvent.VK_ENTER);
        Thread.sleep(100);
        assertTrue("OK is refused while the text is only spaces", modal.isAlive());
        // From OK, up twice reaches the on-screen "s" key, and OK on the remote presses it.
        key(KeyEvent.VK_UP);
        key(KeyEvent.VK_UP);
        key(KeyEvent.VK_ENTER);
        type('a');
        type('b');
        type('c');
        type('d');
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_DOWN);
        key(KeyEvent.VK_ENTER);
        modal.finish();
        assertTrue(modal.booleanResult);
        assertEquals("the sixth character is refused", " sabc", OnScreenKeyboard.getInstance().getStoredText());
    }

    @Test
    public void keyboardCancelAsksFirstAndOnlyAYesEndsTheInput() throws InterruptedException {
        Modal modal = new Modal(null).begin();
        // From OK, left twice reaches the on-screen Cancel key; its prompt opens over the keyboard.
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_LEFT);
        key(KeyEvent.VK_ENTER);
        key(KeyEvent.VK_RIGHT);
        key(KeyEvent.VK_ENTER);
        Thread.sleep(100);
        assertTrue("Cancel in the prompt keeps the keyboard open", modal.isAlive());
        key(KeyEvent.VK_ENTER);
        key(KeyEvent.VK_ENTER);
        modal.finish();
        assertFalse("OK in the prompt ends the input unaccepted", modal.booleanResult);
    }

    @Test
    public void yesNoDialogAnswersSixteenForYesAndOneTwentyEightForNo() throws InterruptedException {
        Modal modal = new Modal(new MessageDialog("Delete this entry?")).begin();
        key(KeyEvent.VK_ENTER);
        modal.finish();
        assertEquals("Yes has the focus first", MessageDialog.YES_FLAG, modal.result);

        modal = new Modal(new MessageDialog("Delete this entry?")).begin();
        key(KeyEvent.VK_RIGHT);
        key(KeyEvent.VK_ENTER);
        modal.finish();
        assertEquals("right moves the focus to No", MessageDialog.NO_FLAG, modal.result);
    }
}

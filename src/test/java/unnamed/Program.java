package unnamed;

import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import communityserver.CommunityServer;
import valvalia.simulation.PCStarter;

/** What the tests share of the program: its storage, the stand-in, its keys, its back buffer and its drawing targets. */
final class Program {

    /** Storage in a new temporary folder, not in the repo's 'c:\bluraydisc'. */
    static File storage(String prefix) throws Exception {
        File base = Files.createTempDirectory(prefix).toFile();
        base.deleteOnExit();
        PersistentStorage.getInstance().basePath = base.getPath();
        if (ConfigFileStorage.getInstance() != null) {
            ConfigFileStorage.getInstance().basePath = new File(base, "buda").getPath();
        }
        return base;
    }

    /** The valvalia.cfg the program reads at its start. */
    static void config(String text) throws Exception {
        File cfg = PersistentStorage.getInstance().getFile("valvalia.cfg", false);
        cfg.getParentFile().mkdirs();
        Files.write(cfg.toPath(), text.getBytes());
    }

    /** The server stand-in on the ports of the program's server list. */
    static CommunityServer standIn(File data) throws Exception {
        return CommunityServer.start(8080, 8443, data, new File("valvalia/resources/valvalia.keystore"));
    }

    /** A key held as a person holds it (KeyController drops a key released before it is posted), then a pause. */
    static void key(int code, char c, int modifiers, long pause) throws InterruptedException {
        PCStarter.xlet.keyPressed(new KeyEvent(PCStarter.instance, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), modifiers, code, c));
        Thread.sleep(150);
        PCStarter.xlet.keyReleased(new KeyEvent(PCStarter.instance, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, code, c));
        Thread.sleep(pause);
    }

    static void press(int code, long pause) throws InterruptedException {
        key(code, KeyEvent.CHAR_UNDEFINED, 0, pause);
    }

    /** A modal dialog makes dispatching synchronous while it waits. */
    static boolean modalOpen() {
        return NotificationCenter.getInstance().isSynchronous();
    }

    static boolean waitForModal(boolean open, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(100)) {
            if (modalOpen() == open) {
                return true;
            }
        }
        return false;
    }

    /** Answers any dialog (the failed update check) with Enter until the main menu has stayed drawn for a second. */
    static boolean menuUp(long pause) throws InterruptedException {
        int steady = 0;
        for (long end = System.currentTimeMillis() + 40000; steady < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            if (modalOpen()) {
                press(KeyEvent.VK_ENTER, pause);
            }
            steady = menuPixels(null) > 1000 && !modalOpen() ? steady + 1 : 0;
        }
        return steady >= 5;
    }

    /** The menu's pixels that a key changes within five seconds. */
    static int menuPixelsChangedBy(int code, long pause) throws InterruptedException {
        BufferedImage shown = snapshot();
        press(code, pause);
        int changed = 0;
        for (long end = System.currentTimeMillis() + 5000; changed == 0 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            changed = menuPixels(shown);
        }
        return changed;
    }

    /** The program's back buffer, which ScreenManager copies to the window on flush; null before it exists. */
    static BufferedImage snapshot() {
        if (MainXlet.offscreenImage == null) {
            return null;
        }
        BufferedImage image = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        image.getGraphics().drawImage(MainXlet.offscreenImage, 0, 0, null);
        return image;
    }

    /** Pixels of the main menu's area (from 1307,260) in the back buffer that differ from the background, or from an earlier snapshot. */
    static int menuPixels(BufferedImage earlier) {
        BufferedImage now = snapshot();
        return now == null ? 0 : changedPixels(now, earlier);
    }

    static int changedPixels(BufferedImage now, BufferedImage earlier) {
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

    /** The program's start loads the atlas and the fonts before any menu or text is built. */
    static void loadArt() {
        AppConfig.autoSave = true;
        AppConfig.bdmvJarDir = "valvalia/resources/";
        ImageLoader.initialize(new Canvas());
        ImageAssets.loadComposite();
        ParseTables.getInstance();
    }

    /** The drawing targets the program's start sets; the screen component makes the image cache's images. */
    static void drawingTargets() {
        MainXlet.offscreenImage = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        MainXlet.offscreenGraphics = graphics();
        MainXlet.maskGraphics = graphics();
        MainXlet.screenGraphics = graphics();
        MainXlet.overlayGraphics = graphics();
        RenderSurface.bufferImage = MainXlet.offscreenImage;
        RenderSurface.setContextA(graphics());
        RenderSurface.setContextB(graphics());
        RenderSurface.setContextC(graphics());
        RenderSurface.setContextD(graphics());
        ScreenManager.screen = new Component() {
            private static final long serialVersionUID = 0L;

            public Image createImage(int width, int height) {
                return new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
            }
        };
        RenderSurface.component = ScreenManager.screen;
    }

    /** Text typed as keys, as into the on-screen keyboard. */
    static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '@') {
                key(KeyEvent.VK_2, c, KeyEvent.SHIFT_DOWN_MASK, 150);
            } else if (c == '.') {
                key(KeyEvent.VK_PERIOD, c, 0, 150);
            } else {
                key(KeyEvent.getExtendedKeyCodeForChar(c), c, Character.isUpperCase(c) ? KeyEvent.SHIFT_DOWN_MASK : 0, 150);
            }
        }
    }

    /** A field of the object's own class, or a static field of the class given, read as the program holds it. */
    static Object field(Object owner, String name) throws Exception {
        Field f = (owner instanceof Class ? (Class) owner : owner.getClass()).getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /** ScreenManager's replay thread has ended (its end answers "Press OK to continue..." and sends 7001). */
    static boolean replayEnded() throws Exception {
        return !((Thread) field(ScreenManager.getInstance(), "renderThread")).isAlive();
    }

    /** The program works on its own threads: the state is read again until it holds, for at most the given time. */
    static void waitFor(String what, long millis, Callable<Boolean> state) throws Exception {
        for (long end = System.currentTimeMillis() + millis; !holds(state); Thread.sleep(100)) {
            assertTrue(what, System.currentTimeMillis() < end);
        }
    }

    /** A state read while the program changes it may fail; it does not hold then. */
    private static boolean holds(Callable<Boolean> state) throws Exception {
        try {
            return state.call();
        } catch (RuntimeException changing) {
            return false;
        }
    }

    /** The handlers of Enter in the listener table in use, oldest first (a modal form, keyboard or dialog has a table of its own). */
    static List enterHandlers() throws Exception {
        List enter = (List) ((Map) field(NotificationCenter.class, "listenersByCode")).get(new Integer(KeyEvent.VK_ENTER));
        return enter == null ? new ArrayList() : new ArrayList(enter);
    }

    /** The handler that takes Enter, the newest; null if none. */
    static Object enterHandler() throws Exception {
        List enter = enterHandlers();
        return enter.isEmpty() ? null : enter.get(enter.size() - 1);
    }

    /** A message dialog's button takes Enter. */
    static boolean dialogOpen() throws Exception {
        Object enter = enterHandler();
        return enter instanceof Component && ((Component) enter).getParent() instanceof MessageDialog;
    }

    /** A key that opens a menu or a list: waits until a handler that did not take Enter before the key takes it. */
    static void opens(int code) throws Exception {
        List before = enterHandlers();
        press(code, 150);
        waitFor("a menu opened by key " + code, 20000, () -> enterHandler() != null && !before.contains(enterHandler()));
    }

    private static Graphics2D graphics() {
        return new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB).createGraphics();
    }
}

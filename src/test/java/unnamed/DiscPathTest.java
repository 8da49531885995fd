package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

/**
 * The disc-player path as far as it runs without a player: a start after the update was bound, the
 * deletion and preview of a trailer, pauseXlet and startXlet, and a seek while paused. The tests share one
 * start of PCStarter (needs a display) and run in name order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DiscPathTest {

    private static boolean started;

    /** Starts once, with storage in a temporary folder that holds the binding file of a bound update. */
    private static void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        Program.storage("disc");
        ConfigFileStorage.getInstance().createFile("update/" + AppConfig.bndFileName, true);
        new PCStarter();
    }

    @Test(timeout = 60000)
    public void aBoundUpdateSkipsTheStartUpUpdateAndTheMainMenuComes() throws Exception {
        start();
        // No update check runs, so no dialog waits for a key; the progress bar ends and the menu
        // is drawn at (1307,260).
        int drawn = 0;
        for (long end = System.currentTimeMillis() + 30000; drawn <= 1000 && System.currentTimeMillis() < end; Thread.sleep(200)) {
            assertFalse("no update dialog", NotificationCenter.getInstance().isSynchronous());
            drawn = Program.menuPixels(null);
        }
        assertTrue("main menu drawn", drawn > 1000);
        assertTrue("progress bar ended", DataAccessController.downloadDone);
    }

    @Test(timeout = 60000)
    public void bTrailerUnboundForDeletionLosesAllItsFilesAndItsListLine() throws Exception {
        start();
        Clip clip = new Clip("2,tr2,2,Second trailer,0,120,0");
        String[] names = { "tr2.mpls", "tr2.clpi", "tr2.m2ts", "tr2.jpg", "bind.xml" };
        File[] files = new File[names.length + 2];
        for (int i = 0; i < names.length; i++) {
            files[i] = ConfigFileStorage.getInstance().createFile("tr2/" + names[i], false);
        }
        files[names.length] = PersistentStorage.getInstance().createFile("tr2/tr2.bumf", false);
        files[names.length + 1] = PersistentStorage.getInstance().createFile("tr2/tr2.busf", false);
        File list = PersistentStorage.getInstance().createFile("trailers.mlg", true);
        TrailerList.getInstance().addTrailer(clip);
        assertTrue(new String(Files.readAllBytes(list.toPath())).contains("tr2"));
        TrailerList.getInstance().playTrailers(2);
        for (int i = 0; i < files.length; i++) {
            assertFalse(files[i].getName(), files[i].exists());
        }
        assertFalse(new String(Files.readAllBytes(list.toPath())).contains("tr2"));
    }

    @Test(timeout = 60000)
    public void bTrailerMenuShowsThePreviewStoredInTheTrailersFolder() throws Exception {
        start();
        File jpg = ConfigFileStorage.getInstance().createFile("tr1/tr1.jpg", true);
        ImageIO.write(new BufferedImage(64, 36, BufferedImage.TYPE_INT_RGB), "jpg", jpg);
        DiscTrailerMenu menu = new DiscTrailerMenu(new Clip("1,tr1,1,First trailer,1,90,0"));
        menu.showMenu(new ItemCarousel());
        assertEquals(64, menu.preview.getImageWidth());
    }

    @Test(timeout = 20000)
    public void cStartAfterPauseKeepsTheStartedProgramAndReloadsItsSounds() throws Exception {
        start();
        MediaController controller = MediaController.getInstance();
        PCStarter.xlet.pauseXlet();
        PCStarter.xlet.startXlet();
        assertSame(controller, MediaController.getInstance());
        assertNotNull(GameAssets.sounds);
    }

    @Test
    public void dSeekWhilePausedLeavesLaterSeeksPlaying() throws Exception {
        MoviePlayer moviePlayer = new MoviePlayer();
        final float[] rate = { 1.0f };
        Field player = MoviePlayer.class.getDeclaredField("player");
        player.setAccessible(true);
        player.set(moviePlayer, Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class }, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getName().equals("setRate")) {
                    rate[0] = ((Float) args[0]).floatValue();
                }
                return method.getReturnType() == float.class ? new Float(rate[0]) : null;
            }
        }));
        AppConfig.sslSupported = false;
        moviePlayer.pause();
        moviePlayer.seekTo(1000000000L);
        assertTrue("a seek while paused stays paused", moviePlayer.isPaused() && rate[0] == 0.0f);
        moviePlayer.resume();
        moviePlayer.seekTo(2000000000L);
        assertTrue("a later seek while playing keeps playing", !moviePlayer.isPaused() && rate[0] == 1.0f);
    }
}

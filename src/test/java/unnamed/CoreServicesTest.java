package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Canvas;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Core services as the program uses them: key routing through KeyController and NotificationCenter,
 * Notifier timers, persistent storage and its name check, and the MD5 password hash.
 */
public class CoreServicesTest {

    /** Records every (code, data) it is handed; returns true so older handlers still run. */
    static class Recorder implements KeyHandler {
        final int[] codes;
        final List events = new ArrayList();
        boolean result = true;

        Recorder(int[] codes) {
            this.codes = codes;
        }

        public synchronized boolean handleKey(int key, Object event) {
            events.add(new IdValuePair(key, event));
            notifyAll();
            return result;
        }

        public int[] getKeyCodes() {
            return codes;
        }

        synchronized int awaitCount(int n, long ms) throws InterruptedException {
            long end = System.currentTimeMillis() + ms;
            while (events.size() < n && System.currentTimeMillis() < end) {
                wait(Math.max(1, end - System.currentTimeMillis()));
            }
            return events.size();
        }
    }

    @Test
    public void keyPressReachesOnlyTheHandlerRegisteredForItsCode() throws Exception {
        NotificationCenter center = NotificationCenter.getInstance();
        Recorder red = new Recorder(null);
        Recorder green = new Recorder(new int[] {KeyCodes.EVENT_404});
        center.addListenerForCode(KeyCodes.EVENT_403, red);
        center.addListener(green);
        try {
            KeyEvent press = new KeyEvent(new Canvas(), KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
                    KeyCodes.EVENT_403, KeyEvent.CHAR_UNDEFINED);
            KeyController.getInstance().onKeyPressed(press);
            assertEquals(1, red.awaitCount(1, 2000));
            KeyController.getInstance().onKeyReleased(press);
            IdValuePair got = (IdValuePair) red.events.get(0);
            assertEquals(KeyCodes.EVENT_403, got.id);
            assertSame(press, got.data);
            Thread.sleep(200);
            assertEquals(0, green.events.size());
        } finally {
            center.removeListenerForCode(KeyCodes.EVENT_403, red);
            center.removeListener(green);
        }
    }

    @Test
    public void newestHandlerConsumesAndPushedListenersAreHidden() {
        NotificationCenter center = NotificationCenter.getInstance();
        Recorder older = new Recorder(new int[] {KeyCodes.EVENT_9002});
        Recorder newer = new Recorder(new int[] {KeyCodes.EVENT_9002});
        newer.result = false;
        center.addListener(older);
        center.addListener(newer);
        try {
            center.dispatch(KeyCodes.EVENT_9002, null);
            assertEquals(1, newer.events.size());
            assertEquals(0, older.events.size());

            center.pushListeners();
            center.dispatch(KeyCodes.EVENT_9002, null);
            assertEquals(1, newer.events.size());
            center.popListeners();
            center.dispatch(KeyCodes.EVENT_9002, null);
            assertEquals(2, newer.events.size());
        } finally {
            center.removeListener(older);
            center.removeListener(newer);
        }
    }

    @Test
    public void notifierFiresOnceAfterDelayAndRescheduleReplaces() throws Exception {
        Recorder blink = new Recorder(null);
        NotificationCenter.getInstance().addListenerForCode(KeyCodes.EVENT_9020, blink);
        try {
            Notifier.schedule(3, KeyCodes.EVENT_9020, "first");
            Thread.sleep(100);
            long start = System.currentTimeMillis();
            Notifier.schedule(3, KeyCodes.EVENT_9020, "second");
            assertEquals(1, blink.awaitCount(1, 3000));
            assertTrue("fired before its delay", System.currentTimeMillis() - start >= 250);
            Thread.sleep(700);
            assertEquals(1, blink.events.size());
            assertEquals("second", ((IdValuePair) blink.events.get(0)).data);
        } finally {
            NotificationCenter.getInstance().removeListenerForCode(KeyCodes.EVENT_9020, blink);
        }
    }

    private static File tempBase() throws Exception {
        File base = File.createTempFile("pstore", "");
        base.delete();
        base.mkdirs();
        return base;
    }

    @Test
    public void persistentFileIsReadBackFromTheKeySpecificFolder() throws Exception {
        PersistentStorage storage = PersistentStorage.getInstance();
        storage.basePath = tempBase().getPath();
        storage.resolveFile("").mkdirs(); // as DataAccessController does at start

        FileWriter w = storage.openFileWriter("RECORD", true, false);
        w.write("401 0 0 403\n");
        w.close();
        FileWriter cfg = storage.openFileWriter("valvalia.cfg", false, false);
        cfg.write("Last_Load=success\n");
        cfg.close();

        File record = storage.getFile("RECORD", true);
        assertEquals(new File(storage.basePath, AppConfig.orgId + File.separator + AppConfig.appId
                + File.separator + "RECORD"), record);
        BufferedReader r = new BufferedReader(new FileReader(record));
        assertEquals("401 0 0 403", r.readLine());
        r.close();
        assertTrue(storage.getFile("valvalia.cfg", false).exists());
        assertTrue(!storage.resolveFile("valvalia.cfg").exists());
    }

    @Test
    public void nameCheckPassesTheProgramsOwnNamesAndRejectsASecondDot() throws Exception {
        PersistentStorage storage = PersistentStorage.getInstance();
        storage.basePath = tempBase().getPath();
        String[] names = {"mlg_usrobjs", "nonUploadedEntries.txt", "c1" + File.separator + "c1.m2ts",
                "c1" + File.separator + "c1.clpi", "c1" + File.separator + "c1.mpls",
                "c1" + File.separator + "c1.bumf", "c1" + File.separator + "c1.busf",
                "profiles" + File.separator + "longusername.mlg", "update" + File.separator + "jar.bmf"};
        for (int i = 0; i < names.length; i++) {
            assertTrue(names[i], storage.createFile(names[i], true).exists());
        }
        try {
            storage.getFile("profiles" + File.separator + "john.doe.mlg", true);
            fail("a second dot must be rejected");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void md5HashIsLowerCaseHexWithoutLeadingZeros() {
        ResourceLookup md5 = DigestFactory.createDigest();
        assertEquals("5f4dcc3b5aa765d61d8327deb882cf99", md5.lookupString("password"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", md5.lookupString("abc"));
        assertEquals("a791842f52a0acfbb3a783378c066b8", md5.lookupString("user5"));
        assertNull(md5.lookupString(""));
    }
}

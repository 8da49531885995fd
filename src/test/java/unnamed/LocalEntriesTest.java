package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import valvalia.networking.DataAccessController;

/**
 * Entries saved on this machine, through DataAccessController as PublishDialog, EntryBrowser and
 * ReplaceEntryHandler call it. Storage is pointed at a temp folder by the program's own settings:
 * the player path (AppConfig.autoSave false) roots persistent storage at dvb.persistent.root.
 */
public class LocalEntriesTest {

    private static DataAccessController dac;

    @BeforeClass
    public static void pointStorageAtTempFolder() throws Exception {
        AppConfig.autoSave = false;
        System.setProperty("dvb.persistent.root", Files.createTempDirectory("entries").toString());
        dac = DataAccessController.getInstance();
    }

    @AfterClass
    public static void restorePcSetting() {
        AppConfig.autoSave = true;
    }

    @Before
    public void emptyRootDir() {
        File[] files = new File(DataAccessController.rootDir).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            Utils.deleteDir(files[i], true);
        }
    }

    /** As PublishDialog.saveToDisk builds it: escaped title, user, 0, 0, escaped date. */
    private static String header(String title, String date) {
        return title + ",ann,0,0," + date;
    }

    /** As EntryBrowser.loadEntries lists the root directory (sortMode 2). */
    private static LinkedList list(int order) throws Exception {
        DataAccessController.useRootDir();
        String reply = dac.getLocalEntries(0, true, order, "");
        LinkedList entries = new LinkedList();
        int count = SceneDecoder.decodeListResponse(new StringReader(reply), entries, 2);
        assertEquals(entries.size(), count);
        return entries;
    }

    private static long id(LinkedList entries, int i) {
        return ((ProfileData) entries.get(i)).getTimestamp();
    }

    @Test
    public void savedEntryIsListedReadBackAndReplaced() throws Exception {
        dac.writeEntry(1000L, header("My[colon] first", "2020-01-02 10[colon]00[colon]00"), "METAINF\nTITLE one\n");

        LinkedList entries = list(7);
        assertEquals(1, entries.size());
        ProfileData entry = (ProfileData) entries.get(0);
        assertEquals(1000L, entry.getTimestamp());
        assertEquals("My: first", entry.getTitle());
        assertEquals("ann", entry.getUsername());
        assertEquals(2, entry.getLevel());
        assertEquals("METAINF\nTITLE one\n", dac.readDocument(entry));

        // ReplaceEntryHandler: the body is rewritten, the list keeps its single line
        dac.writeEntryBody(entry.getTimestamp(), "METAINF\nTITLE two\n");
        assertEquals(1, list(7).size());
        assertEquals("METAINF\nTITLE two\n", dac.readDocument(entry));
    }

    @Test
    public void dateOrderListsNewestFirstOtherOrdersAsSaved() throws Exception {
        dac.writeEntry(1000L, header("older", "2020-01-02 10[colon]00[colon]00"), "a\n");
        dac.writeEntry(2000L, header("newer", "2020-01-03 10[colon]00[colon]00"), "b\n");

        LinkedList byDate = list(7);
        assertEquals(2000L, id(byDate, 0));
        assertEquals(1000L, id(byDate, 1));

        LinkedList byViews = list(5);
        assertEquals(1000L, id(byViews, 0));
        assertEquals(2000L, id(byViews, 1));
    }

    @Test
    public void deleteRemovesOnlyThatEntry() throws Exception {
        dac.writeEntry(123L, header("one two three", "2020-01-02 10[colon]00[colon]00"), "b\n");
        dac.writeEntry(12L, header("twelve", "2020-01-03 10[colon]00[colon]00"), "a\n");
        dac.writeEntry(5L, header("Café", "2020-01-04 10[colon]00[colon]00"), "c\n");

        // EntryBrowser reads the chosen entry, then deletes it
        ProfileData twelve = (ProfileData) list(5).get(1);
        dac.readDocument(twelve);
        dac.deleteEntry(String.valueOf(twelve.getTimestamp()));

        LinkedList entries = list(5);
        assertEquals(2, entries.size());
        assertEquals(123L, id(entries, 0));
        assertEquals(5L, id(entries, 1));
        // the line moved up over the deleted one keeps its non-ASCII title
        assertEquals("Café", ((ProfileData) entries.get(1)).getTitle());
        assertEquals("c\n", dac.readDocument((ProfileData) entries.get(1)));
        assertNull(dac.readDocument(twelve));
        assertEquals("b\n", dac.readDocument((ProfileData) entries.get(0)));
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

import communityserver.CommunityServer;
import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

/**
 * The community's jobs against the server stand-in, started here with its own data: the program is
 * started as PCStarter does (needs a display: CI runs under xvfb-run), set to the stand-in by its
 * valvalia.cfg, and each job calls DataAccessController and the screens as the program does.
 * Users are registered through the client's register call; ann and bob take turns logging in.
 */
public class CommunityJobsTest {

    private static final String SCRIPT = "METAINF\nVERSION:1.1\nSTIME:0\nETIME:3000000000\nPLIST:65\nENDMETA\n"
            + "DEFOBJECTS\nRECTANGLE:0:200,200,100,100,-1,255\nENDDEF\nSTARTACTIONS\nMOVE:0:0,3000000000,900,200\n"
            + "ENDACTIONS\nDEFEVENTS\nENDDEFEVENTS\nDEFEDITMETA\n0:rect0\nENDEDITMETA\n";

    private static CommunityServer server;
    private static DataAccessController dac;

    @BeforeClass
    public static void startStandInAndProgram() throws Exception {
        server = Program.standIn(new File("stubs/communityserver/data"));
        // Hosts named without a port (the news portal, trailer and update hosts) go through the stand-in.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8080");
        Program.storage("community");
        Program.config("defaultActiveServer=1\n");

        new PCStarter();
        // The start's update check (against the stand-in) ends with the main menu's 810.
        for (long end = System.currentTimeMillis() + 40000; MainXlet.offscreenImage == null
                || NotificationCenter.getInstance().isSynchronous(); Thread.sleep(200)) {
            assertTrue("program started", System.currentTimeMillis() < end);
        }
        dac = DataAccessController.getInstance();
        register("ann");
        register("bob");
    }

    /** RegistrationScreen's call; the code is put into the stand-in's captchas as captcha.php would. */
    private static void register(String name) throws Exception {
        Field f = CommunityServer.class.getDeclaredField("captchas");
        f.setAccessible(true);
        ((Map) f.get(server)).put("sid-" + name, "CODE");
        assertTrue(dac.register(name, "secret1", name + "@mail.example", "CODE", "sid-" + name));
    }

    private static void logIn(String name) throws Exception {
        assertTrue(dac.login(name, "secret1", true));
    }

    /** A server list reply as EntryBrowser decodes it. */
    private static List titles(String reply) {
        LinkedList entries = new LinkedList();
        SceneDecoder.decodeListResponse(new StringReader(reply), entries, 0);
        List titles = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            titles.add(((ProfileData) entries.get(i)).getTitle());
        }
        return titles;
    }

    /** Publish as PublishDialog uploads: public (-1), to a group (0) or to users (1). */
    private static long publish(String title, String to, int flag) throws Exception {
        ServerResponse r = dac.createTopicScoped(title, SCRIPT, to, flag);
        assertEquals(140, r.code);
        return Long.parseLong(r.body.trim());
    }

    private static ProfileData entry(long id) {
        ProfileData e = new ProfileData();
        e.setTimestamp(id);
        e.setLevel(0);
        return e;
    }

    @Test
    public void browseSortsAndSearchesCommunityEntries() throws Exception {
        logIn("bob");
        publish("apple one", null, -1);
        long pear = publish("pear two", null, -1);
        publish("apple three", null, -1);
        logIn("ann");
        dac.rateEntry(pear, 5);

        // EntryBrowser's call: page, meta, sort code, search, page length, LEVEL 1 (community), scope 0
        assertEquals("pear two", titles(dac.readRecord(0, true, 3, null, 20, 1, 0)).get(0));
        assertEquals("apple one", titles(dac.readRecord(0, true, 6, null, 20, 1, 0)).get(0));
        List found = titles(dac.readRecord(0, true, 7, "apple", 20, 1, 0));
        assertEquals(2, found.size());
        assertEquals("apple three", found.get(0));
    }

    @Test
    public void officialAndDiscEntriesAreListedAndRead() throws Exception {
        logIn("ann");
        List official = titles(dac.readRecord(0, true, 7, null, 20, 2, 0));
        assertTrue(official.contains("Box across the screen"));

        // Disc Entries on PC: the list under contentDir, read at level 1
        DataAccessController.useContentDir();
        LinkedList disc = new LinkedList();
        SceneDecoder.decodeListResponse(new StringReader(dac.getLocalEntries(0, true, 7, "")), disc, 1);
        assertEquals(1, disc.size());
        String script = dac.readDocument((ProfileData) disc.get(0));
        assertFalse(SceneDecoder.decodeScene(new StringReader(script)).properties.isEmpty());
    }

    @Test
    public void ratingCountsOncePerUser() throws Exception {
        logIn("bob");
        long id = publish("to rate", null, -1);
        logIn("ann");
        ServerResponse rated = dac.rateEntry(id, 4);
        assertEquals(140, rated.code);
        assertEquals("4.0", rated.toMap().get("RATING"));
        assertEquals(330, dac.rateEntry(id, 2).code);
    }

    /** The friend selector's calls: FriendListPanel.submitName goes through FriendRequests. */
    @Test
    public void friendIsInvitedAcceptedAndDeleted() throws Exception {
        logIn("ann");
        assertEquals(140, dac.addFriend("bob").code);
        logIn("bob");
        assertEquals("[ann]", members(dac.fetchBuddyAndGroups(), 1));
        assertTrue(FriendRequests.acceptFriend("ann", true));
        logIn("ann");
        assertEquals("[bob]", members(dac.fetchBuddyAndGroups(), 2));
        // Delete (selector button 0) on a friend ends the friendship on both sides.
        assertTrue(FriendRequests.acceptFriend("bob", false));
        assertEquals("[]", members(dac.fetchBuddyAndGroups(), 2));
        logIn("bob");
        assertEquals("[]", members(dac.fetchBuddyAndGroups(), 2));
    }

    /** Names in the group of the given kind (0 pending, 1 invitations, 2 other friends). */
    private static String members(ArrayList groups, int type) {
        for (int i = 0; i < groups.size(); i++) {
            Event g = (Event) groups.get(i);
            if (g.type == type) {
                return g.members.toString();
            }
        }
        return null;
    }

    @Test
    public void homePageShowsNewsAndTheBannersText() throws Exception {
        logIn("ann");
        assertEquals("1,2", dac.listNews().body.trim());
        // NewsScreen loads each page from the news portal
        PageData news = new PageData();
        XmlFieldLoader.load(new Document(new URL("http://www.newsportal.example/news/1").openStream()), news);
        assertEquals("Welcome to the community", news.content[0].text);

        DetailScreen home = SceneDecoder.decodePage(new StringReader(dac.getPage(0, true)), 0);
        BannerPanel banner = null;
        for (int i = 0; i < home.getItems().length; i++) {
            if (home.getItems()[i] instanceof BannerPanel) {
                banner = (BannerPanel) home.getItems()[i];
            }
        }
        assertNotNull("home layout names the banner", banner);
        banner.bind(null);
        for (long end = System.currentTimeMillis() + 5000; !"Director Q&A tonight".equals(banner.titleLabel.toString())
                && System.currentTimeMillis() < end; Thread.sleep(100)) {
        }
        assertEquals("Director Q&A tonight", banner.titleLabel.toString());
        banner.reset2();
    }

    /** Main menu > User Accounts > a profile > trailers, then Manage ValvaLia > Clear all data > Yes, as a user keys them. */
    @Test
    public void trailerIsListedAndDownloaded() throws Exception {
        downloadTrailerIntoEmptyList();

        choose("mainMenu", 4);
        choose("dataMenu", 1);
        assertTrue(Program.waitForModal(true, 10000));
        Program.press(KeyEvent.VK_ENTER, 300); // Yes
        assertTrue(Program.waitForModal(true, 10000));
        assertFalse(PersistentStorage.getInstance().getFile("trailers.mlg", true).exists());
        Program.press(KeyEvent.VK_ENTER, 300); // "All data has been successfully deleted"
        choose("dataMenu", 3); // Back

        downloadTrailerIntoEmptyList();
    }

    /**
     * From the main menu: logs in with a stored profile, opens the trailers (none listed), downloads the first one
     * offered, which is then listed and stored, and logs out.
     */
    private static void downloadTrailerIntoEmptyList() throws Exception {
        logIn("ann"); // stores the profile that the menu offers
        choose("mainMenu", 0);
        choose("loginMenu", 1);
        choose("playMenu", 4);
        assertEquals(Collections.emptyList(), listedTrailers());
        choose("downloadMenu", 0); // Download new trailers
        ItemCarousel offered = choose("trailerMenu", 0);
        Clip clip = (Clip) offered.getEntryValue(0);
        File stored = PersistentStorage.getInstance().getFile("trailers.mlg", true);
        for (long end = System.currentTimeMillis() + 30000; !stored.exists(); Thread.sleep(200)) {
            assertTrue("trailer stored", System.currentTimeMillis() < end);
        }
        choose("trailerMenu", offered.size() - 1); // Back
        assertEquals(Arrays.asList(clip), listedTrailers());
        assertEquals(Arrays.asList(clip.toString()), Files.readAllLines(stored.toPath()));
        choose("downloadMenu", 2); // Back
        choose("playMenu", 5); // Logout
        menuOnTop("mainMenu");
    }

    /** The stored trailers that the trailer menu lists, once it takes the keys. */
    private static List listedTrailers() throws Exception {
        ItemCarousel list = menuOnTop("downloadMenu");
        List clips = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            if (list.getEntryValue(i) instanceof Clip) {
                clips.add(list.getEntryValue(i));
            }
        }
        return clips;
    }

    /** Moves to the item of the main menu's carousel of that name and chooses it with keys. */
    private static ItemCarousel choose(String name, int item) throws Exception {
        ItemCarousel menu = menuOnTop(name);
        for (int i = (item - menu.selectedIndex + menu.size()) % menu.size(); i > 0; i--) {
            Program.press(menu.isHorizontal() ? KeyEvent.VK_RIGHT : KeyEvent.VK_DOWN, 100);
        }
        for (long end = System.currentTimeMillis() + 5000; menu.selectedIndex != item; Thread.sleep(100)) {
            assertTrue(name + " at " + item, System.currentTimeMillis() < end);
        }
        Program.press(KeyEvent.VK_ENTER, 300);
        return menu;
    }

    /** Waits until that carousel is the one that takes the keys (the newest listener for Enter). */
    private static ItemCarousel menuOnTop(String name) throws Exception {
        Field f = MainMenuScreen.class.getDeclaredField(name);
        f.setAccessible(true);
        ItemCarousel menu = (ItemCarousel) f.get(MediaController.getInstance().uiManager);
        Field keys = NotificationCenter.class.getDeclaredField("listenersByCode");
        keys.setAccessible(true);
        for (long end = System.currentTimeMillis() + 20000;; Thread.sleep(100)) {
            List enter = (List) ((Map) keys.get(null)).get(new Integer(KeyEvent.VK_ENTER));
            if (enter != null && !enter.isEmpty() && enter.get(enter.size() - 1) == menu) {
                return menu;
            }
            assertTrue(name + " takes the keys", System.currentTimeMillis() < end);
        }
    }

    @Test
    public void publishedPrivateEntryReachesItsRecipientOnly() throws Exception {
        logIn("ann");
        long id = publish("for bob", "bob", 1);
        logIn("bob");
        assertEquals(1, dac.getNewPrivateCount());
        // Inbox: LEVEL 1, scope 1
        assertEquals("[for bob]", titles(dac.readRecord(0, true, 7, null, 20, 1, 1)).toString());
        assertEquals(SCRIPT, dac.readDocument(entry(id)));
        assertEquals(0, dac.getNewPrivateCount());
        logIn("ann");
        assertFalse(titles(dac.readRecord(0, true, 7, null, 20, 1, 0)).contains("for bob"));
    }

    /** Pages and sorting as the list's own lists send them (dispatchToObject from the widget). */
    @Test
    public void sortingAListShowsPageOneOnThePager() throws Exception {
        logIn("bob");
        for (int i = 0; i < 9; i++) {
            publish("paged " + i, null, -1);
        }
        logIn("ann");
        PageNavigator.getInstance().setEditMode(true);
        DetailScreen screen = SceneDecoder.decodePage(new StringReader(dac.getPage(2, true)), 2);
        CommunityPage list = (CommunityPage) screen.getItems()[0];
        screen.enter(new Integer(0));
        NotificationCenter bus = NotificationCenter.getInstance();
        bus.dispatchToObject(list.entryList, 2, null);
        bus.dispatchToObject(list.entryList, 2, null);
        assertEquals(3, pagerPage(list));

        Field sortMenu = CommunityPage.class.getDeclaredField("sortMenu");
        sortMenu.setAccessible(true);
        bus.dispatchToObject(sortMenu.get(list), 0, new Integer(0));
        assertEquals(0, list.entryList.getCursor());
        assertEquals(1, pagerPage(list));
        screen.deactivate();
    }

    private static int pagerPage(CommunityPage list) throws Exception {
        Field pager = CommunityPage.class.getDeclaredField("pager");
        pager.setAccessible(true);
        return ((PageItem) pager.get(list)).getPageNumber();
    }

    /** Edit on a detail page hides the page until 810 (EntryDetailScreen); red on the editor's menu sends it. */
    @Test
    public void redOnTheEditorMenuBringsBackTheWaitingPage() throws Exception {
        logIn("ann");
        DetailScreen page = SceneDecoder.decodePage(new StringReader(dac.getPage(0, true)), 0);
        page.enter(null);
        NotificationCenter bus = NotificationCenter.getInstance();
        bus.dispatch(4105, new Integer(810));
        // MediaController's 811 after importing the entry: the editor's menu shows
        bus.dispatch(820, null);
        bus.dispatch(76, null);
        assertEquals(-1, page.pendingEvent);
        page.deactivate();
    }
}

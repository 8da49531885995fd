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
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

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

    @Test
    public void trailerIsListedAndDownloaded() throws Exception {
        logIn("ann");
        Clip[] clips = UpdateDownloader.getInstance().getServers();
        assertEquals(2, clips.length);
        assertTrue(UpdateDownloader.getInstance().downloadTrailer(clips[0]));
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
    @Test(timeout = 120000)
    public void redOnTheEditorMenuBringsBackTheWaitingPage() throws Exception {
        DetailScreen page = editFromADetailPage();
        press(KeyEvent.VK_L);
        waitFor(() -> page.pendingEvent == -1);
        leaveCommunity();
    }

    /** An entry watched from the editor's lists, after OK, brings back the page that opened the editor. */
    @Test(timeout = 120000)
    public void entryWatchedFromTheEditorsListBringsBackTheWaitingPage() throws Exception {
        DetailScreen page = editFromADetailPage();
        // "disc entries", its one entry
        press(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER, KeyEvent.VK_ENTER);
        waitFor(Program::modalOpen);
        press(KeyEvent.VK_ENTER); // "Press OK to continue..."
        Field replay = ScreenManager.class.getDeclaredField("renderThread");
        replay.setAccessible(true);
        waitFor(() -> !((Thread) replay.get(ScreenManager.getInstance())).isAlive());
        assertEquals(-1, page.pendingEvent);
        leaveCommunity();
        enterCommunity();
        leaveCommunity();
    }

    /** Enter Community, "My entries", an entry of ann's, Edit: the page waits while the editor's menu shows. */
    private static DetailScreen editFromADetailPage() throws Exception {
        logIn("ann");
        publish("to edit", "nobody", 0); // to a group no one is in: listed in ann's own entries alone
        enterCommunity();
        press(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
        waitFor(() -> PageNavigator.getInstance().currentPage.getItems()[0] instanceof CommunityPage);
        press(KeyEvent.VK_ENTER);
        waitFor(() -> PageNavigator.getInstance().currentPage.getItems()[0] instanceof EntryDetailScreen);
        DetailScreen page = PageNavigator.getInstance().currentPage;
        press(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
        waitFor(() -> page.pendingEvent == 810 && SelectionManager.getInstance().isActive());
        return page;
    }

    /** The logged-in menu's Enter Community, as its key handling chooses it. */
    private static void enterCommunity() throws Exception {
        DetailScreen before = PageNavigator.getInstance().currentPage;
        MainMenuScreen menu = MediaController.getInstance().uiManager;
        Field playMenu = MainMenuScreen.class.getDeclaredField("playMenu");
        playMenu.setAccessible(true);
        menu.onEvent(playMenu.get(menu), 0, new Integer(0));
        waitFor(() -> PageNavigator.getInstance().currentPage != before);
    }

    private static void leaveCommunity() throws Exception {
        Field loading = PageNavigator.class.getDeclaredField("loading");
        loading.setAccessible(true);
        press(KeyEvent.VK_L);
        waitFor(() -> !(Boolean) loading.get(PageNavigator.getInstance()));
        assertTrue("main menu", Program.menuUp(400));
    }

    private static void press(int... codes) throws InterruptedException {
        for (int i = 0; i < codes.length; i++) {
            Program.press(codes[i], 400);
        }
    }

    private static void waitFor(Callable<Boolean> state) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !state.call(); Thread.sleep(100)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
        }
    }
}

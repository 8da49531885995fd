package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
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
        publish("pear two", null, -1);
        publish("apple three", null, -1);
        logIn("ann");
        CommunityPage list = openEntries(0);

        Object search = read(list, "searchButton");
        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        for (int row = list.entryMenu.getSelectedIndex() + 1; row < list.entryMenu.size(); row++) {
            int next = row;
            press(KeyEvent.VK_DOWN, () -> list.entryMenu.getSelectedIndex() == next);
        }
        press(KeyEvent.VK_DOWN, () -> list.activeComponent == search);
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        for (char c : "apple".toCharArray()) {
            Program.key(KeyEvent.getExtendedKeyCodeForChar(c), c, 0, 150);
        }
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("apple three", "apple one").equals(listed(list)));

        // Date is the sort in use, so choosing it reverses the order, and choosing it again restores it.
        SelectionList sorts = (SelectionList) read(list, "sortMenu");
        press(KeyEvent.VK_UP, () -> list.activeComponent == sorts);
        while (!new Integer(7).equals(sorts.getEntryValue(sorts.getSelectedIndex()))) {
            int from = sorts.getSelectedIndex();
            press(KeyEvent.VK_RIGHT, () -> sorts.getSelectedIndex() != from);
        }
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("apple one", "apple three").equals(listed(list)));
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("apple three", "apple one").equals(listed(list)));
        leave();
    }

    @Test
    public void officialAndDiscEntriesAreListedAndRead() throws Exception {
        logIn("ann");
        CommunityPage list = openEntries(1);
        await(() -> listed(list).contains("Box across the screen"));

        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        while (!new Integer(3).equals(list.entryMenu.getEntryValue(list.entryMenu.getSelectedIndex()))) {
            int from = list.entryMenu.getSelectedIndex();
            press(KeyEvent.VK_DOWN, () -> list.entryMenu.getSelectedIndex() != from);
        }
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("Box sliding left").equals(listed(list)));
        EntryDetailScreen detail = openDetail("Box sliding left");
        // Play, the first action: the replay ends with a dialog
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        ObjectProperties played = (ObjectProperties) read(ScreenManager.getInstance(), "properties");
        assertEquals("Box sliding left", played.title);
        assertFalse(played.properties.isEmpty());
        Thread replay = (Thread) read(ScreenManager.getInstance(), "renderThread");
        press(KeyEvent.VK_ENTER, () -> !replay.isAlive() && detail.isFocusable());
        leave();
    }

    @Test
    public void ratingShowsTheNewRatingOnTheDetailPage() throws Exception {
        logIn("bob");
        publish("to rate", null, -1);
        logIn("ann");
        CommunityPage list = openEntries(0);
        await(() -> "to rate".equals(listed(list).get(0)));
        EntryDetailScreen detail = openDetail("to rate");

        ItemCarousel actions = EntryDetailScreen.actionMenu;
        while (!"2".equals(actions.getEntryValue(actions.getSelectedIndex()))) {
            int from = actions.getSelectedIndex();
            press(KeyEvent.VK_RIGHT, () -> actions.getSelectedIndex() != from);
        }
        press(KeyEvent.VK_ENTER, () -> EntryDetailScreen.ratingMenu.isShowing());
        for (int i = 1; i <= 3; i++) { // to the fourth item, four stars
            int index = i;
            press(KeyEvent.VK_RIGHT, () -> EntryDetailScreen.ratingMenu.getSelectedIndex() == index);
        }
        press(KeyEvent.VK_ENTER, Program::modalOpen); // "Thank you for rating!"
        press(KeyEvent.VK_ENTER, () -> !Program.modalOpen() && detail.ratingImage.fullStars == 4);
        leave();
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

    @Test
    public void sortingAListShowsPageOneOnThePager() throws Exception {
        logIn("bob");
        for (int i = 0; i < 9; i++) {
            publish("paged " + i, null, -1);
        }
        logIn("ann");
        CommunityPage list = openEntries(0);
        // The pager's label, in the top half of its box (the page list's top reaches into the lower half)
        Rectangle box = ((Widget2) read(list, "pager")).bounds;
        Rectangle pager = new Rectangle(box.x, box.y, box.width, box.height / 2);

        press(KeyEvent.VK_DOWN, () -> list.entryList.getSelectedIndex() == 1);
        int[] pageOne = drawn(pager);
        while (list.entryList.getCursor() < 2) {
            int from = list.entryList.getCursor() * 4 + list.entryList.getSelectedIndex();
            press(KeyEvent.VK_DOWN, () -> list.entryList.getCursor() * 4 + list.entryList.getSelectedIndex() != from);
        }
        await(() -> !Arrays.equals(pageOne, drawn(pager)));

        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        Object sortButton = read(list, "sortButton");
        while (list.activeComponent != sortButton) {
            int from = list.entryMenu.getSelectedIndex();
            press(KeyEvent.VK_UP, () -> list.activeComponent == sortButton || list.entryMenu.getSelectedIndex() != from);
        }
        SelectionList sorts = (SelectionList) read(list, "sortMenu");
        press(KeyEvent.VK_ENTER, () -> list.activeComponent == sorts);
        while (!new Integer(7).equals(sorts.getEntryValue(sorts.getSelectedIndex()))) {
            int from = sorts.getSelectedIndex();
            press(KeyEvent.VK_RIGHT, () -> sorts.getSelectedIndex() != from);
        }
        press(KeyEvent.VK_ENTER, () -> list.entryList.getCursor() == 0 && Arrays.equals(pageOne, drawn(pager)));
        press(KeyEvent.VK_ENTER, () -> list.entryList.getMinRating() == 7);
        leave();
    }

    /**
     * From the main menu, the logged-in menu's Community item as its key handling chooses it, then the home
     * page's browse button that the given number of right keys selects; the list it opens.
     */
    private static CommunityPage openEntries(int rights) throws Exception {
        assertTrue("main menu", Program.menuUp(150));
        DetailScreen before = PageNavigator.getInstance().currentPage;
        MainMenuScreen menu = MediaController.getInstance().uiManager;
        menu.onEvent(read(menu, "playMenu"), 0, new Integer(0));
        await(() -> PageNavigator.getInstance().currentPage != before && shown(BrowsePanel.class) != null);
        ListMenu buttons = shown(BrowsePanel.class).entryList;
        for (int i = 1; i <= rights; i++) {
            int index = i;
            press(KeyEvent.VK_RIGHT, () -> buttons.selectedIndex == index);
        }
        // The list is filled before its page draws the pager.
        press(KeyEvent.VK_ENTER, () -> shown(CommunityPage.class) != null
                && !((Widget2) read(shown(CommunityPage.class), "pager")).bounds.isEmpty());
        return shown(CommunityPage.class);
    }

    /** Enter on the list's selected row opens the entry's detail page. */
    private static EntryDetailScreen openDetail(String title) throws Exception {
        press(KeyEvent.VK_ENTER, () -> shown(EntryDetailScreen.class) != null
                && title.equals(((ProfileData) read(shown(EntryDetailScreen.class), "entry")).getTitle()));
        return shown(EntryDetailScreen.class);
    }

    /** Red leaves the community for the main menu. */
    private static void leave() throws Exception {
        Program.press(KeyEvent.VK_L, 150);
        assertTrue("main menu", Program.menuUp(150));
    }

    /** A key, then the state it leads to. */
    private static void press(int code, Callable<Boolean> state) throws Exception {
        Program.press(code, 150);
        await(state);
    }

    /** The program works on its own threads: the state is read again until it holds, for at most 20 s. */
    private static void await(Callable<Boolean> state) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !holds(state); Thread.sleep(100)) {
            assertTrue("state reached in time", System.currentTimeMillis() < end);
        }
    }

    private static boolean holds(Callable<Boolean> state) throws Exception {
        try {
            return state.call();
        } catch (RuntimeException changing) {
            return false;
        }
    }

    /** The first item of the page in front, if it is of the given kind. */
    private static <T> T shown(Class<T> type) {
        DetailScreen page = PageNavigator.getInstance().currentPage;
        return page != null && type.isInstance(page.getItems()[0]) ? type.cast(page.getItems()[0]) : null;
    }

    /** The titles of the rows that the list shows. */
    private static List<String> listed(CommunityPage list) throws Exception {
        ItemCarousel rows = (ItemCarousel) read(list.entryList, "entryList");
        List<String> titles = new ArrayList<String>();
        for (int i = 0; i < rows.size(); i++) {
            titles.add(((ProfileData) rows.getEntryValue(i)).getTitle());
        }
        return titles;
    }

    /** The back buffer's pixels in the given area. */
    private static int[] drawn(Rectangle area) {
        return Program.snapshot().getRGB(area.x, area.y, area.width, area.height, null, 0, area.width);
    }

    private static Object read(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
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

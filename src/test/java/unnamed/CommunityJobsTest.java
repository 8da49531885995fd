package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
 * valvalia.cfg. Users are registered, logged in and given entries through the client's calls; each job
 * then starts where the program starts it (keys, or the main menu's own handler) and checks what the
 * program shows or stores.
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
        ((Map) Program.field(server, "captchas")).put("sid-" + name, "CODE");
        assertTrue(dac.register(name, "secret1", name + "@mail.example", "CODE", "sid-" + name));
    }

    private static void logIn(String name) throws Exception {
        assertTrue(dac.login(name, "secret1", true));
    }

    /** Publish as PublishDialog uploads: public (-1), to a group (0) or to users (1). */
    private static long publish(String title, String to, int flag) throws Exception {
        ServerResponse r = dac.createTopicScoped(title, SCRIPT, to, flag);
        assertEquals(140, r.code);
        return Long.parseLong(r.body.trim());
    }

    @Test
    public void browseSortsAndSearchesCommunityEntries() throws Exception {
        logIn("bob");
        publish("apple one", null, -1);
        publish("pear two", null, -1);
        publish("apple three", null, -1);
        logIn("ann");
        CommunityPage list = openEntries(0);

        Object search = Program.field(list, "searchButton");
        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        for (int row = list.entryMenu.getSelectedIndex() + 1; row < list.entryMenu.size(); row++) {
            int next = row;
            press(KeyEvent.VK_DOWN, () -> list.entryMenu.getSelectedIndex() == next);
        }
        press(KeyEvent.VK_DOWN, () -> list.activeComponent == search);
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        Program.type("apple");
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("apple three", "apple one").equals(listed(list)));

        // Date is the sort in use, so choosing it reverses the order, and choosing it again restores it.
        SelectionList sorts = (SelectionList) Program.field(list, "sortMenu");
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
        waitFor(() -> listed(list).contains("Box across the screen"));

        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        while (!new Integer(3).equals(list.entryMenu.getEntryValue(list.entryMenu.getSelectedIndex()))) {
            int from = list.entryMenu.getSelectedIndex();
            press(KeyEvent.VK_DOWN, () -> list.entryMenu.getSelectedIndex() != from);
        }
        press(KeyEvent.VK_ENTER, () -> Arrays.asList("Box sliding left").equals(listed(list)));
        EntryDetailScreen detail = openDetail("Box sliding left");
        // Play, the first action: the replay ends with a dialog
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        ObjectProperties played = (ObjectProperties) Program.field(ScreenManager.getInstance(), "properties");
        assertEquals("Box sliding left", played.title);
        assertFalse(played.properties.isEmpty());
        press(KeyEvent.VK_ENTER, () -> Program.replayEnded() && detail.isFocusable());
        leave();
    }

    @Test
    public void ratingShowsTheNewRatingOnTheDetailPage() throws Exception {
        logIn("bob");
        publish("to rate", null, -1);
        logIn("ann");
        CommunityPage list = openEntries(0);
        waitFor(() -> "to rate".equals(listed(list).get(0)));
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

    /** The friends page from the home page's row: Add Friend, then Accept and Delete in the friend selector. */
    @Test(timeout = 120000)
    public void friendIsInvitedAcceptedAndDeleted() throws Exception {
        register("fay");
        register("gus");
        logIn("fay");
        final SocialHomePage fays = (SocialHomePage) community(5).getItems()[0];
        final SelectionList friends = (SelectionList) Program.field(fays, "friendList");
        // Invitations chosen first; Add Friend then shows Pending List all the same
        final SelectionList groups = chooseInvitations(fays);
        focus(KeyEvent.VK_LEFT, fays, "addGroupButton");
        focus(KeyEvent.VK_DOWN, fays, "addFriendButton");
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        Program.type("gus");
        keys(KeyEvent.VK_ENTER);
        waitFor("the page shows Pending List", () -> ((Event) groups.getSelectedValue()).type == 0 && friends.size() == 1);
        assertEquals("gus", friends.getEntryValue(0).toString());
        leave();

        logIn("gus");
        final SocialHomePage guss = (SocialHomePage) community(5).getItems()[0];
        // Invitations, fay, Accept
        final SelectionList gussGroups = chooseInvitations(guss);
        focus(KeyEvent.VK_RIGHT, guss, "friendList");
        focus(KeyEvent.VK_ENTER, guss, "selector");
        keys(KeyEvent.VK_ENTER);
        waitFor("fay among Other Friends", () -> "[fay]".equals(members((ArrayList) Program.field(guss, "groups"), 2)));
        // Other Friends, fay, Move (the first action): the groups take the target; right leaves that choice, and the
        // friend list follows the groups again (Pending List: no one; Other Friends: fay)
        final SelectionList gussFriends = (SelectionList) Program.field(guss, "friendList");
        press(KeyEvent.VK_UP, () -> gussGroups.getSelectedIndex() == 1);
        press(KeyEvent.VK_UP, () -> gussGroups.getSelectedIndex() == 0);
        keys(KeyEvent.VK_ENTER);
        focus(KeyEvent.VK_RIGHT, guss, "friendList");
        focus(KeyEvent.VK_ENTER, guss, "selector");
        focus(KeyEvent.VK_ENTER, guss, "groupList");
        focus(KeyEvent.VK_RIGHT, guss, "friendList");
        focus(KeyEvent.VK_LEFT, guss, "groupList");
        press(KeyEvent.VK_DOWN, () -> gussGroups.getSelectedIndex() == 1);
        waitFor("the friend list shows Pending List, no one", () -> gussFriends.size() == 0);
        press(KeyEvent.VK_UP, () -> gussGroups.getSelectedIndex() == 0 && gussFriends.size() == 1);
        // Other Friends, fay, Delete
        focus(KeyEvent.VK_RIGHT, guss, "friendList");
        focus(KeyEvent.VK_ENTER, guss, "selector");
        SelectionList actions = (SelectionList) Program.field(guss, "selector");
        press(KeyEvent.VK_RIGHT, () -> actions.getSelectedIndex() == 1);
        keys(KeyEvent.VK_ENTER);
        waitFor("Other Friends empty", () -> "[]".equals(members((ArrayList) Program.field(guss, "groups"), 2)));
        leave();
    }

    /** Right into the friends page's groups, down to Invitations (the third) and Enter on it; returns the groups. */
    private static SelectionList chooseInvitations(SocialHomePage page) throws Exception {
        SelectionList groups = (SelectionList) Program.field(page, "groupList");
        focus(KeyEvent.VK_RIGHT, page, "groupList");
        press(KeyEvent.VK_DOWN, () -> groups.getSelectedIndex() == 1);
        press(KeyEvent.VK_DOWN, () -> groups.getSelectedIndex() == 2);
        keys(KeyEvent.VK_ENTER);
        return groups;
    }

    /** A key of the friends page, then the page's widget of that name has the focus. */
    private static void focus(int code, SocialHomePage page, String widget) throws Exception {
        press(code, () -> Program.field(page, "focus") == Program.field(page, widget));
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

    @Test(timeout = 60000)
    public void homePageShowsNewsAndTheBannersText() throws Exception {
        logIn("ann");
        final FormPanel[] home = community(-1).getItems();
        waitFor("the banner's text", () -> "Director Q&A tonight".equals(((BannerPanel) home[2]).titleLabel.toString()));
        waitFor("the first news page", () -> ((PageData) Program.field(home[1], "newsData")).content != null);
        assertEquals("Welcome to the community", ((PageData) Program.field(home[1], "newsData")).content[0].text);
        leave();
    }

    /** The news portal out of reach (its host is reached through the stand-in): the home page shows all the same. */
    @Test(timeout = 60000)
    public void homePageShowsTheBannersTextWithTheNewsPortalOutOfReach() throws Exception {
        logIn("ann");
        System.clearProperty("http.proxyHost");
        try {
            final FormPanel[] home = community(-1).getItems();
            waitFor("the banner's text", () -> "Director Q&A tonight".equals(((BannerPanel) home[2]).titleLabel.toString()));
            assertEquals(null, ((PageData) Program.field(home[1], "newsData")).content);
        } finally {
            System.setProperty("http.proxyHost", "localhost");
        }
        leave();
    }

    /** Main menu > User Accounts > a profile > trailers, then Manage ValvaLia > Clear all data > Yes, as a user keys them. */
    @Test
    public void trailerIsListedAndDownloaded() throws Exception {
        downloadTrailerIntoEmptyList();

        choose("mainMenu", 4);
        choose("dataMenu", 1);
        Program.waitFor("the Yes/No dialog", 10000, Program::dialogOpen);
        Program.press(KeyEvent.VK_ENTER, 300); // Yes
        File trailers = PersistentStorage.getInstance().getFile("trailers.mlg", true);
        Program.waitFor("trailers.mlg deleted", 10000, () -> !trailers.exists());
        Program.waitFor("\"All data has been successfully deleted\"", 10000, Program::dialogOpen);
        Program.press(KeyEvent.VK_ENTER, 300);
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
        Program.waitFor("trailer stored", 30000, stored::exists);
        choose("trailerMenu", offered.size() - 1); // Back
        assertEquals(Arrays.asList(clip), listedTrailers());
        assertEquals(Arrays.asList(clip.toString()), Files.readAllLines(stored.toPath()));
        assertEquals("First trailer, uncut", new Clip(Files.readAllLines(stored.toPath()).get(0)).getLabel());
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
        Program.waitFor(name + " at " + item, 5000, () -> menu.selectedIndex == item);
        Program.press(KeyEvent.VK_ENTER, 300);
        return menu;
    }

    /** Waits until that carousel is the one that takes the keys (the newest listener for Enter). */
    private static ItemCarousel menuOnTop(String name) throws Exception {
        ItemCarousel menu = (ItemCarousel) Program.field(MediaController.getInstance().uiManager, name);
        waitFor(name + " takes the keys", () -> Program.enterHandler() == menu);
        return menu;
    }

    /** Blue opens the publish dialog: private, to users, lou marked; lou's Inbox on the home page's row lists it. */
    @Test(timeout = 120000)
    public void entryPublishedPrivatelyToAUserIsListedInTheRecipientsInbox() throws Exception {
        register("kim");
        register("lou");
        logIn("kim");
        dac.addFriend("lou");
        logIn("lou");
        dac.respondFriendRequest("kim", true);
        logIn("kim");
        Timeline2 timeline = Timeline2.getInstance();
        timeline.clear();
        timeline.addDefaultObjects();
        SceneObject box = GameAssets.createComponent(41);
        timeline.selectKeyframe(new Long(0L));
        timeline.addObject(box);
        timeline.selectKeyframe(new Long(1000000000L));
        timeline.addObject(box);

        // publish, private, to users: lou marked, Publish, a title; Ok on "Entry has been successfully uploaded"
        // shows the editor's menu again, and red leaves it
        pressUntil(820, KeyEvent.VK_ENTER, () -> {
            Program.opens(KeyEvent.VK_K);
            Program.opens(KeyEvent.VK_ENTER);
            keys(KeyEvent.VK_DOWN);
            Program.opens(KeyEvent.VK_ENTER);
            keys(KeyEvent.VK_DOWN);
            Program.opens(KeyEvent.VK_ENTER);
            keys(KeyEvent.VK_ENTER);
            Program.opens(KeyEvent.VK_RIGHT);
            press(KeyEvent.VK_ENTER, Program::modalOpen);
            Program.type("tolou");
            return null;
        });
        toMainMenu(810);

        logIn("lou");
        final EntryBrowser inbox = ((CommunityPage) community(4).getItems()[0]).entryList;
        waitFor("the inbox lists the entry", () -> ((List) Program.field(inbox, "entries")).size() > 0);
        assertEquals("tolou", ((ProfileData) ((List) Program.field(inbox, "entries")).get(0)).getTitle());
        leave();
    }

    /**
     * Opens the community as the logged-in menu's first item does and waits for the home page;
     * then, unless button is -1, chooses that button of the home page's row and waits for its page.
     */
    private static DetailScreen community(int button) throws Exception {
        final PageNavigator pages = PageNavigator.getInstance();
        final DetailScreen before = pages.currentPage;
        MainMenuScreen menu = MediaController.getInstance().uiManager;
        menu.onEvent(Program.field(menu, "playMenu"), 0, new Integer(0));
        waitFor("the home page", () -> pages.currentPage != before && pages.currentPage.getItems()[0].isFocusable());
        final DetailScreen home = pages.currentPage;
        for (int i = 0; i < button; i++) {
            keys(KeyEvent.VK_RIGHT);
        }
        if (button >= 0) {
            keys(KeyEvent.VK_ENTER);
            waitFor("the chosen page", () -> pages.currentPage != home && pages.currentPage.getItems()[0].isFocusable());
        }
        return pages.currentPage;
    }

    /** Red, and then the main menu, which the code brings back. */
    private static void toMainMenu(int code) throws Exception {
        pressUntil(code, KeyEvent.VK_L, null);
        final MainMenuScreen menu = MediaController.getInstance().uiManager;
        waitFor("the main menu", () -> ((ItemCarousel) Program.field(menu, "currentMenu")).isShowing() && !Program.modalOpen());
    }

    /**
     * After the steps (listeners added while a dialog waits end with it), presses the key, and again while
     * a dialog waits, until the program sends the code.
     */
    private static void pressUntil(int code, int key, Callable<Object> steps) throws Exception {
        final int[] seen = new int[1];
        KeyHandler counter = new KeyHandler() {
            public int[] getKeyCodes() {
                return new int[0];
            }

            public boolean handleKey(int c, Object data) {
                seen[0]++;
                return true;
            }
        };
        NotificationCenter.getInstance().addListenerForCode(code, counter);
        try {
            if (steps != null) {
                steps.call();
            }
            keys(key);
            for (long end = System.currentTimeMillis() + 15000; seen[0] == 0; Thread.sleep(1000)) {
                assertTrue("code " + code, System.currentTimeMillis() < end);
                if (Program.modalOpen()) {
                    keys(key);
                }
            }
        } finally {
            NotificationCenter.getInstance().removeListenerForCode(code, counter);
        }
    }

    /** The state, read again until it holds, for at most 20 s. */
    private static void waitFor(String what, Callable<Boolean> state) throws Exception {
        Program.waitFor(what, 20000, state);
    }

    private static void keys(int... codes) throws Exception {
        for (int i = 0; i < codes.length; i++) {
            Program.press(codes[i], 400);
        }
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
        Rectangle box = ((Widget2) Program.field(list, "pager")).bounds;
        Rectangle pager = new Rectangle(box.x, box.y, box.width, box.height / 2);

        press(KeyEvent.VK_DOWN, () -> list.entryList.getSelectedIndex() == 1);
        int[] pageOne = drawn(pager);
        while (list.entryList.getCursor() < 2) {
            int from = list.entryList.getCursor() * 4 + list.entryList.getSelectedIndex();
            press(KeyEvent.VK_DOWN, () -> list.entryList.getCursor() * 4 + list.entryList.getSelectedIndex() != from);
        }
        waitFor(() -> !Arrays.equals(pageOne, drawn(pager)));

        press(KeyEvent.VK_LEFT, () -> list.activeComponent == list.entryMenu);
        Object sortButton = Program.field(list, "sortButton");
        while (list.activeComponent != sortButton) {
            int from = list.entryMenu.getSelectedIndex();
            press(KeyEvent.VK_UP, () -> list.activeComponent == sortButton || list.entryMenu.getSelectedIndex() != from);
        }
        SelectionList sorts = (SelectionList) Program.field(list, "sortMenu");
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
        community(-1);
        ListMenu buttons = shown(BrowsePanel.class).entryList;
        for (int i = 1; i <= rights; i++) {
            int index = i;
            press(KeyEvent.VK_RIGHT, () -> buttons.selectedIndex == index);
        }
        // The list is filled before its page draws the pager.
        press(KeyEvent.VK_ENTER, () -> shown(CommunityPage.class) != null
                && !((Widget2) Program.field(shown(CommunityPage.class), "pager")).bounds.isEmpty());
        return shown(CommunityPage.class);
    }

    /** Enter on the list's selected row opens the entry's detail page. */
    private static EntryDetailScreen openDetail(String title) throws Exception {
        press(KeyEvent.VK_ENTER, () -> shown(EntryDetailScreen.class) != null
                && title.equals(((ProfileData) Program.field(shown(EntryDetailScreen.class), "entry")).getTitle()));
        return shown(EntryDetailScreen.class);
    }

    /** Red leaves the community for the main menu. */
    private static void leave() throws Exception {
        keys(KeyEvent.VK_L);
        waitFor(() -> !(Boolean) Program.field(PageNavigator.getInstance(), "loading"));
        assertTrue("main menu", Program.menuUp(400));
    }

    /** A key, then the state it leads to. */
    private static void press(int code, Callable<Boolean> state) throws Exception {
        Program.press(code, 150);
        waitFor(state);
    }

    /** The first item of the page in front, if it is of the given kind. */
    private static <T> T shown(Class<T> type) {
        DetailScreen page = PageNavigator.getInstance().currentPage;
        return page != null && type.isInstance(page.getItems()[0]) ? type.cast(page.getItems()[0]) : null;
    }

    /** The titles of the rows that the list shows. */
    private static List<String> listed(CommunityPage list) throws Exception {
        ItemCarousel rows = (ItemCarousel) Program.field(list.entryList, "entryList");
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

    /** Edit on a detail page hides the page until 810 (EntryDetailScreen); red on the editor's menu sends it. */
    @Test(timeout = 120000)
    public void redOnTheEditorMenuBringsBackTheWaitingPage() throws Exception {
        DetailScreen page = editFromADetailPage();
        keys(KeyEvent.VK_L);
        waitFor(() -> page.pendingEvent == -1);
        leave();
    }

    /** An entry watched from the editor's lists, after OK, brings back the page that opened the editor. */
    @Test(timeout = 120000)
    public void entryWatchedFromTheEditorsListBringsBackTheWaitingPage() throws Exception {
        DetailScreen page = editFromADetailPage();
        // "disc entries", its one entry
        keys(KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN, KeyEvent.VK_DOWN);
        press(KeyEvent.VK_ENTER, () -> ((ItemCarousel) Program.field(EntryBrowser.getInstance(), "entryList")).showing);
        press(KeyEvent.VK_ENTER, Program::modalOpen);
        keys(KeyEvent.VK_ENTER); // "Press OK to continue..."
        waitFor(Program::replayEnded);
        assertEquals(-1, page.pendingEvent);
        leave();
        community(-1);
        leave();
    }

    /** Enter Community, "My entries", an entry of ann's, Edit: the page waits while the editor's menu shows. */
    private static DetailScreen editFromADetailPage() throws Exception {
        logIn("ann");
        publish("to edit", "nobody", 0); // to a group no one is in: listed in ann's own entries alone
        community(-1);
        keys(KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
        waitFor(() -> PageNavigator.getInstance().currentPage.getItems()[0] instanceof CommunityPage);
        keys(KeyEvent.VK_ENTER);
        waitFor(() -> PageNavigator.getInstance().currentPage.getItems()[0] instanceof EntryDetailScreen);
        DetailScreen page = PageNavigator.getInstance().currentPage;
        keys(KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER);
        waitFor(() -> page.pendingEvent == 810 && SelectionManager.getInstance().isActive());
        return page;
    }

    private static void waitFor(Callable<Boolean> state) throws Exception {
        waitFor("state reached in time", state);
    }
}

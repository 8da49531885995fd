/*
 * Builds the menu carousels, registers this screen for their selection events and for notification
 * codes, and moves between menus. handleKey runs a code-driven sequence: code 810, 7001 or 4103
 * leads to checkServerState, which either shows the menu or switches the playlist and waits for
 * 2000, then possibly 2007, before showing currentMenu. onEvent finds the source carousel and the
 * selected index, opens screens or submenus, and swaps currentMenu. setChildMenu records the menu
 * to return to, and goBack uses it. currentMenu, firstRun and registering are shared across these
 * paths, and listeners are always added before the matching post or switch.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

/**
 * Menu screen that owns every ItemCarousel shown here and handles their selections in onEvent. Each
 * menu's item order must match the index switch for that menu in onEvent.
 */
public class MainMenuScreen extends SelectableContainer implements VideoEventListener {
    /**
     * These two become posX and posY, the menu origin. Many showAt calls below pass 1307 and 260
     * as literals, so changing the constants here does not move those menus.
     */
    public static final int SCREEN_WIDTH = 1307;
    public static final int SCREEN_HEIGHT = 260;
    /**
     * This screen's own size, set as width and height in the constructor.
     */
    public static final int WIDTH = 350;
    public static final int HEIGHT = 680;

    /**
     * Created once in the constructor, then refilled by buildLoginMenu each time main-menu item 0
     * is chosen. paint and clearMenu handle it next to currentMenu whenever it is showing.
     */
    private ItemCarousel loginMenu;
    private ItemCarousel profileMenu;
    /**
     * Set to true only just before RegistrationScreen opens. showScreen reads it to pick the
     * success message and then always resets it.
     */
    public boolean registering;
    private ItemCarousel mainMenu;
    private ItemCarousel playMenu;
    private ItemCarousel accountMenu;
    /**
     * The menu that showAt, paint, clearMenu and goBack act on. It moves among mainMenu,
     * accountMenu and playMenu, and each switch first stores the old menu with setChildMenu.
     */
    private ItemCarousel currentMenu;
    /**
     * Entry values are a Clip for each stored trailer, Boolean.TRUE for the download entry and
     * Boolean.FALSE for Back. The downloadMenu branch of onEvent tests for exactly these.
     */
    private ItemCarousel downloadMenu;
    /**
     * Entry values are a Clip for each server clip not yet stored, plus Boolean.FALSE for Back.
     */
    private ItemCarousel trailerMenu;
    private ItemCarousel dataMenu;
    /**
     * Values are Integer cut ids, with -1 for Back. It is not registered as an object listener,
     * because editClip runs it modally and reads the value directly.
     */
    private ItemCarousel clipMenu;
    /**
     * True until the first 2000 event is handled. It makes checkServerState pick playlist 69
     * rather than 68, and it sends handleKey through the extra 2007 step once.
     */
    public boolean firstRun;
    public String text;
    public String caption;
    public int count;

    /**
     * The build order matters. mainMenu, playMenu and accountMenu must exist before currentMenu is
     * chosen and before mainMenu becomes loginMenu's parent.
     */
    public MainMenuScreen() {
        this.registering = false;
        this.firstRun = true;
        this.width = WIDTH;
        this.height = HEIGHT;
        this.posX = SCREEN_WIDTH;
        this.posY = SCREEN_HEIGHT;
        this.buildMainMenu();
        this.buildPlayMenu();
        this.buildAccountMenu();
        // The starting menu follows AppConfig.sslSupported: mainMenu when it is set, accountMenu
        // otherwise.
        this.currentMenu = AppConfig.sslSupported ? this.mainMenu : this.accountMenu;
        this.loginMenu = new ItemCarousel();
        this.loginMenu.setVisibleCount(1);
        this.loginMenu.setParentMenu(this.mainMenu);
        // The 810 code reaches handleKey, which starts the server-state check.
        LinkedWidget.notifications.addListenerForCode(810, this);
        // The community pages answer the 4101 that playMenu and accountMenu post.
        PageNavigator.getInstance();
        LinkedWidget.notifications.addObjectListener(this.loginMenu, this);
        this.profileMenu = new ItemCarousel();
        this.profileMenu.setHorizontal(false);
        LinkedWidget.notifications.addObjectListener(this.profileMenu, this);
        this.downloadMenu = new ItemCarousel();
        this.downloadMenu.setHorizontal(false);
        LinkedWidget.notifications.addObjectListener(this.downloadMenu, this);
        this.clipMenu = new ItemCarousel();
        this.clipMenu.setHorizontal(false);
        this.clipMenu.setItemGap(0);
        // Builds one clip entry per cut name, paired by index with cutIds, so cutIds needs at
        // least as many elements as cutNames. The trailing Back entry carries -1, which editClip
        // treats as a return to currentMenu.
        for (int i = 0; i < AppConfig.cutNames.length; ++i) {
            // Each entry has two sprites. The plain one is white text on an empty box 61
            // sprite114-widths wide. The highlighted one is yellow text on a row of 61 sprite114
            // copies. In both, the text sits at offset 60,5.
            this.clipMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement(AppConfig.cutNames[i], ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement(AppConfig.cutNames[i], ParseTables.bigYellow), 60, 5).asSprite(), new Integer(AppConfig.cutIds[i]));
        }
        this.clipMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Back", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Back", ParseTables.bigYellow), 60, 5).asSprite(), new Integer(-1));
        this.trailerMenu = new ItemCarousel();
        this.trailerMenu.setHorizontal(false);
        LinkedWidget.notifications.addObjectListener(this.trailerMenu, this);
        this.dataMenu = new ItemCarousel();
        this.dataMenu.setHorizontal(false);
        // All four dataMenu values are null. The dataMenu branch of onEvent goes by index 0 to 3,
        // so this order (delete profile, clear all, configure, back) must match its cases.
        this.dataMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Delete user profile", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Delete user profile", ParseTables.bigYellow), 60, 5).asSprite(), null);
        this.dataMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Clear all data", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Clear all data", ParseTables.bigYellow), 60, 5).asSprite(), null);
        this.dataMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Configure Valvalia", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Configure Valvalia", ParseTables.bigYellow), 60, 5).asSprite(), null);
        this.dataMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Back", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Back", ParseTables.bigYellow), 60, 5).asSprite(), null);
        LinkedWidget.notifications.addObjectListener(this.dataMenu, this);
    }

    /**
     * Three items at indexes 0..2. The third item depends on sslSupported, and accountMenu's
     * case 2 in onEvent branches on the same flag.
     */
    private void buildAccountMenu() {
        this.accountMenu = new ItemCarousel();
        this.accountMenu.setHorizontal(false);
        this.accountMenu.setItemGap(0);
        LinkedWidget.notifications.addObjectListener(this.accountMenu, this);
        // Id 220 also appears in playMenu at index 1, and both menus send index 1 to editClip.
        this.accountMenu.addIconItem(MenuItemFactory.buildStandardItem(218), MenuItemFactory.buildAlternateItem(218), null);
        this.accountMenu.addIconItem(MenuItemFactory.buildStandardItem(220), MenuItemFactory.buildAlternateItem(220), null);
        if (AppConfig.sslSupported) {
            this.accountMenu.addIconItem(MenuItemFactory.buildStandardItem(222), MenuItemFactory.buildAlternateItem(222), null);
        }
        else {
            this.accountMenu.addIconItem(MenuItemFactory.buildStandardItem(214), MenuItemFactory.buildAlternateItem(214), null);
        }
    }

    /**
     * Six entries, all shown at once. Their order maps to the playMenu cases 0 to 5 in onEvent:
     * online start, clip editing, password change, email update, trailers and logout.
     */
    private void buildPlayMenu() {
        (this.playMenu = new ItemCarousel()).setHorizontal(false);
        this.playMenu.setItemGap(0);
        this.playMenu.setVisibleCount(6);
        LinkedWidget.notifications.addObjectListener(this.playMenu, this);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(217), MenuItemFactory.buildAlternateItem(217), null);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(220), MenuItemFactory.buildAlternateItem(220), null);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(228), MenuItemFactory.buildAlternateItem(228), null);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(229), MenuItemFactory.buildAlternateItem(229), null);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(236), MenuItemFactory.buildAlternateItem(236), null);
        this.playMenu.addIconItem(MenuItemFactory.buildStandardItem(221), MenuItemFactory.buildAlternateItem(221), null);
    }

    /**
     * Seven entries at indexes 0 to 6, matching the mainMenu cases in onEvent: login list, forgot
     * password, registration, account menu, data menu, recording and exit. The visible count of 10
     * is above the item count.
     */
    private void buildMainMenu() {
        (this.mainMenu = new ItemCarousel()).setHorizontal(false);
        this.mainMenu.setItemGap(0);
        this.mainMenu.setDimmed(false);
        this.mainMenu.setVisibleCount(10);
        LinkedWidget.notifications.addObjectListener(this.mainMenu, this);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(210), MenuItemFactory.buildAlternateItem(210), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(211), MenuItemFactory.buildAlternateItem(211), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(212), MenuItemFactory.buildAlternateItem(212), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(213), MenuItemFactory.buildAlternateItem(213), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(233), MenuItemFactory.buildAlternateItem(233), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(555), MenuItemFactory.buildAlternateItem(555), null);
        this.mainMenu.addIconItem(MenuItemFactory.buildStandardItem(214), MenuItemFactory.buildAlternateItem(214), null);
    }

    /**
     * Registers this screen as a general listener. showModal and the two exits from downloadMenu
     * do the same.
     */
    public void prepare() {
        LinkedWidget.notifications.addListener(this);
    }

    public int[] getKeyCodes() {
        return new int[0];
    }

    /**
     * Each case removes a per-code listener before acting, so a given registration is handled
     * once. The method returns true for every code, handled or not.
     */
    public boolean handleKey(final int n, final Object o) {
        switch (n) {
            // This case removes the 7001 listener, not the 810 one. The 810 registration made in
            // the constructor therefore stays in place.
            case 810: {
                LinkedWidget.notifications.removeListenerForCode(7001, this);
                this.checkServerState();
                break;
            }
            case 7001: {
                // The background is restored before the state check, which may show the welcome
                // screen or switch the playlist.
                MainXlet.restoreBackground();
                LinkedWidget.notifications.removeListenerForCode(7001, this);
                this.checkServerState();
                break;
            }
            case 4103: {
                LinkedWidget.notifications.removeListenerForCode(4103, this);
                this.checkServerState();
                break;
            }
            // Comes after the playlist switch requested in checkServerState. The calling thread
            // always sleeps 700 ms. On the first run, 2007 is scheduled with value 2 and the menu
            // is left hidden. On later runs, a further 500 ms passes before currentMenu is shown.
            case 2000: {
                try {
                    Thread.sleep(700L);
                }
                catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
                LinkedWidget.notifications.removeListenerForCode(2000, this);
                if (this.firstRun) {
                    this.firstRun = false;
                    // The 2007 listener is added before the schedule call, so the scheduled event
                    // finds a handler.
                    LinkedWidget.notifications.addListenerForCode(2007, this);
                    Notifier.schedule(150, 2007, new Integer(2));
                    break;
                }
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException ex2) {
                    ex2.printStackTrace();
                }
                this.currentMenu.showAt(this.posX, this.posY);
                break;
            }
            // o is unboxed as an Integer. Only a positive value removes the listener and shows the
            // menu. Zero or a negative value leaves the 2007 listener registered for a later
            // event.
            case 2007: {
                if ((int)o > 0) {
                    LinkedWidget.notifications.removeListenerForCode(2007, this);
                    this.currentMenu.showAt(this.posX, this.posY);
                    break;
                }
                break;
            }
        }
        return true;
    }

    // Shows the menu right away when playlist 68 is already playing (or in the PC simulator);
    // otherwise switches the playlist and waits for event 2000.
    private void checkServerState() {
        if (MoviePlayer.getInstance().getId2() == 68 || AppConfig.autoSave) {
            ScreenManager.getInstance().showWelcome();
            this.currentMenu.showAt(this.posX, this.posY);
        }
        else if (this.firstRun) {
            LinkedWidget.notifications.addListenerForCode(2000, this);
            MoviePlayer.getInstance().switchPlaylist(69);
        }
        else {
            LinkedWidget.notifications.addListenerForCode(2000, this);
            MoviePlayer.getInstance().switchPlaylist(68);
        }
    }

    /**
     * Finds the source carousel with equals and handles only event code 0, where o2 holds the
     * selected index as an Integer. The first menu that matches wins, and every menu created in
     * the constructor except clipMenu is checked.
     */
    public void onEvent(final Object o, final int n, final Object o2) {
        if (o.equals(this.loginMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    // Index 0 is the Login entry that buildLoginMenu adds first. Any other index
                    // holds a stored profile name as its value.
                    if (selectedIndex == 0) {
                        this.showScreen(new LoginForm("", ""));
                        return;
                    }
                    try {
                        WaitDialog.showConnecting();
                        // On a successful load, playMenu records the current menu as its child, so
                        // a later logout through goBack returns there. The login list is closed
                        // and playMenu becomes current.
                        if (ProfileStore.loadProfile((String)this.loginMenu.getEntryValue(selectedIndex))) {
                            WaitDialog.hide();
                            this.playMenu.setChildMenu(this.currentMenu);
                            this.loginMenu.closeAll();
                            this.currentMenu = this.playMenu;
                            this.currentMenu.showAt(this.posX, this.posY);
                            return;
                        }
                        WaitDialog.hide();
                        // A false load shows the controller's last error, and an exception shows a
                        // connection message. Both failure paths then reach the redraw of the
                        // login list and this screen.
                        new MessageDialog(DataAccessController.getInstance().getLastError(), 0).showModal();
                    }
                    catch (Exception ex2) {
                        ex2.printStackTrace();
                        WaitDialog.hide();
                        new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
                    }
                    LinkedWidget.screenManager.renderOverlay(this.loginMenu);
                    LinkedWidget.screenManager.renderOverlay(this);
                    break;
                }
            }
        }
        else if (o.equals(this.downloadMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    final Object entryValue = this.downloadMenu.getEntryValue(selectedIndex);
                    // A Clip opens that trailer's menu. Otherwise the value is read as a boolean:
                    // TRUE fetches the server list, and FALSE (Back) closes the menu and returns
                    // to this screen.
                    if (entryValue instanceof Clip) {
                        new DiscTrailerMenu((Clip)entryValue).showMenu(this.downloadMenu);
                        return;
                    }
                    if ((boolean)entryValue) {
                        final Clip[] servers = UpdateDownloader.getInstance().getServers();
                        // With no server list, this does the same as Back: downloadMenu closes and
                        // this screen redraws.
                        if (servers == null) {
                            this.downloadMenu.close();
                            LinkedWidget.notifications.addListener(this);
                            LinkedWidget.screenManager.renderOverlay(this);
                            return;
                        }
                        this.trailerMenu.clearEntries();
                        // Only server clips whose number TrailerList does not already hold are
                        // offered. When all are stored, trailerMenu holds just Back.
                        for (int i = 0; i < servers.length; ++i) {
                            if (!TrailerList.getInstance().hasTrailer(servers[i].getClipNumber())) {
                                this.trailerMenu.addIconItem(new TextElement(servers[i].getLabel()), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement(servers[i].getLabel()), 1), servers[i]);
                            }
                        }
                        this.trailerMenu.addIconItem(new TextElement("Back"), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("Back"), 1), Boolean.FALSE);
                        this.downloadMenu.close();
                        this.trailerMenu.showAt(1307, 260);
                        return;
                    }
                    this.downloadMenu.close();
                    LinkedWidget.notifications.addListener(this);
                    LinkedWidget.screenManager.renderOverlay(this);
                    break;
                }
            }
        }
        else if (o.equals(this.trailerMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    final Object entryValue = this.trailerMenu.getEntryValue(selectedIndex);
                    if (entryValue instanceof Clip) {
                        // A successful download adds the clip to TrailerList and leaves
                        // trailerMenu open so more can be picked. A failed download is only
                        // logged.
                        if (UpdateDownloader.getInstance().downloadTrailer((Clip)entryValue)) {
                            TrailerList.getInstance().addTrailer((Clip)entryValue);
                            return;
                        }
                        Logger.logAt("Download trailer failed", 21);
                        return;
                    }
                    // Back rebuilds downloadMenu from TrailerList, so trailers downloaded in the
                    // meantime appear in it.
                    ScreenManager.getInstance().showWelcome();
                    this.trailerMenu.close();
                    this.loadTrailerMenu();
                    break;
                }
            }
        }
        else if (o.equals(this.dataMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    switch (selectedIndex) {
                        case 0: {
                            this.dataMenu.close();
                            this.buildProfileMenu();
                            return;
                        }
                        case 1: {
                            // The deletion runs only when the dialog returns 16. Any other result
                            // just repaints dataMenu.
                            if (new MessageDialog("This option will delete all Valvalia data saved on this player. Are you sure?", 1).showModal() == 16) {
                            	// The VFSManager request is skipped when autoSave is set. A
                            	// PreparingFailedException is printed and the deletion goes on.
                            	if(!AppConfig.autoSave) {
	                            	final VFSManager instance = VFSManager.getInstance();
	                                try {
	                                    instance.requestUpdating(null, null, true);
	                                }
	                                catch (PreparingFailedException ex5) {
	                                    ex5.printStackTrace();
	                                }
                            	}
                                // The non-short-circuit & runs both deletions even when the first
                                // fails. b stays true only if every deletion succeeds, including
                                // the config directory when that storage exists.
                                boolean b = UserObjectManager.getInstance().deleteFile() & Utils.deleteDir(PersistentStorage.getInstance().getFile("", true), false);
                                final BindingUnitBase configStorage = ConfigFileStorage.getInstance();
                                if (configStorage != null) {
                                    b &= Utils.deleteDir(configStorage.getFile("", true), false);
                                }
                                // Clears the shared TrailerList instance along with its files on
                                // disk.
                                TrailerList.instance = null;
                                this.dataMenu.repaint();
                                if (b) {
                                    new MessageDialog("All data has been successfully deleted", 0).showModal();
                                }
                                else {
                                    new MessageDialog("A problem occured while deleting all data", 0).showModal();
                                }
                                this.dataMenu.repaint();
                                return;
                            }
                            this.dataMenu.repaint();
                            break;
                        }
                        case 2: {
                            // dataMenu is hidden while the settings panel runs modally, then shown
                            // again at this screen's origin.
                            this.dataMenu.close();
                            new SettingsPanel().showModal();
                            this.dataMenu.showAt(this.posX, this.posY);
                            return;
                        }
                        case 3: {
                            // Back closes dataMenu and redraws this screen. currentMenu was never
                            // changed when dataMenu opened.
                            this.dataMenu.close();
                            LinkedWidget.screenManager.renderOverlay(this);
                            return;
                        }
                    }
                    break;
                }
            }
        }
        else if (o.equals(this.profileMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    final Object entryValue = this.profileMenu.getEntryValue(selectedIndex);
                    // Only the trailing Back entry has a null value. Choosing it closes the list
                    // and shows dataMenu again.
                    if (entryValue == null) {
                        this.profileMenu.close();
                        this.dataMenu.showAt(1307, 260);
                        return;
                    }
                    final String s = entryValue.toString();
                    // The delete runs only when the dialog returns 16. After a delete attempt, the
                    // list closes and buildProfileMenu rebuilds and reopens it from ProfileStore.
                    // On any other result it is only repainted.
                    if (new MessageDialog(new StringBuffer("Are you sure you want to delete ").append(s).append("'s profile?").toString()).showModal() == 16) {
                        this.profileMenu.repaint();
                        if (ProfileStore.deleteProfile(s)) {
                            new MessageDialog("Profile has been successfully deleted", 0).showModal();
                        }
                        else {
                            new MessageDialog("Failed to delete user profile", 0).showModal();
                        }
                        this.profileMenu.close();
                        this.buildProfileMenu();
                    }
                    this.profileMenu.repaint();
                    break;
                }
            }
        }
        else if (o.equals(this.mainMenu)) {
            switch (n) {
                case 0: {
                    final int selectedIndex = (int)o2;
                    switch (selectedIndex) {
                        case 0: {
                            // The login list is rebuilt from the stored profiles each time and
                            // shown 60 pixels right of this screen.
                            this.buildLoginMenu();
                            this.loginMenu.showAtPosition(this.posX + 60, this.posY, false);
                            return;
                        }
                        case 1: {
                            this.showScreen(new ForgotPasswordPanel());
                            return;
                        }
                        case 2: {
                            // registering must be set before showScreen, which reads it to choose
                            // the success message and then clears it.
                            this.registering = true;
                            this.showScreen(new RegistrationScreen());
                            return;
                        }
                        case 3: {
                            // accountMenu records the menu it replaces, so goBack (accountMenu
                            // index 2 with sslSupported) returns to that menu.
                            this.accountMenu.setChildMenu(this.currentMenu);
                            this.currentMenu.close();
                            this.currentMenu = this.accountMenu;
                            this.currentMenu.showAt(this.posX, this.posY);
                            return;
                        }
                        case 4: {
                            // dataMenu opens over a cleared menu without becoming currentMenu.
                            this.clearMenu();
                            this.dataMenu.showAt(this.posX, this.posY);
                            return;
                        }
                        case 6: {
                        	// Without autoSave this leaves through Utils.jumpTitle(0). With
                        	// autoSave only a message is shown.
                        	if(!AppConfig.autoSave) {
	                            Utils.jumpTitle(0);
	                            return;
                            }
                        	else {
                        		new MessageDialog("Just close the application to exit the PCSimulator",0).showModal();
                        		return;
                        	}
                        }
                        case 5: {
                            // Recording starts on the PCStarter xlet when autoSave is set, and on
                            // MainXlet.instance otherwise.
                            if (AppConfig.autoSave) {
                            	PCStarter.xlet.startRecording();
                                return;
                            }
                            MainXlet.instance.startRecording();
                            return;
                        }
                    }
                    break;
                }
            }
        }
        else if (o.equals(this.playMenu)) {
            switch (n) {
                case 0: {
                    switch ((int)o2) {
                        case 0: {
                            // The listener for 4103 is added before posting 4101 so the reply
                            // re-runs checkServerState. accountMenu's case 0 does the same with
                            // onlineMode false.
                            AppConfig.onlineMode = true;
                            this.currentMenu.detach();
                            this.clearMenu();
                            LinkedWidget.notifications.addListenerForCode(4103, this);
                            LinkedWidget.notifications.post(4101, Boolean.TRUE);
                            return;
                        }
                        case 1: {
                            // Index 1 is handled the same way in playMenu and accountMenu. The
                            // menu is detached and cleared, then editClip runs the modal clip
                            // picker.
                            this.currentMenu.detach();
                            this.clearMenu();
                            this.editClip();
                            return;
                        }
                        case 2: {
                            // showScreen runs the form. When a session exists and playMenu is
                            // already current, it only repaints.
                            this.showScreen(new PasswordChangeScreen());
                            return;
                        }
                        case 3: {
                            this.showScreen(new EmailUpdateScreen());
                            return;
                        }
                        case 4: {
                            // downloadMenu records playMenu as its child. loadTrailerMenu then
                            // fills and shows downloadMenu.
                            this.clearMenu();
                            this.downloadMenu.setChildMenu(this.currentMenu);
                            this.loadTrailerMenu();
                            return;
                        }
                        case 5: {
                            // Logs out. On success, currentMenu goes back to the menu stored
                            // through setChildMenu.
                            this.goBack();
                            return;
                        }
                    }
                    break;
                }
            }
        }
        else if (o.equals(this.accountMenu)) {
            switch (n) {
                case 0: {
                    switch ((int)o2) {
                        case 0: {
                            AppConfig.onlineMode = false;
                            this.currentMenu.detach();
                            this.clearMenu();
                            LinkedWidget.notifications.addListenerForCode(4103, this);
                            LinkedWidget.notifications.post(4101, Boolean.FALSE);
                            return;
                        }
                        case 1: {
                            this.currentMenu.detach();
                            this.clearMenu();
                            this.editClip();
                            return;
                        }
                        case 2: {
                            if (AppConfig.sslSupported) {
                                this.goBack();
                                return;
                            }
                            // Under autoSave this case does nothing when sslSupported is off.
                            if (!AppConfig.autoSave) {
                            	Utils.jumpTitle(0);
                            }
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Runs a screen modally. A negative result only redraws this screen. Otherwise it shows the
     * registration message when registering, only redraws when no session is open (forgot
     * password), repaints if playMenu is already current, or switches
     * to playMenu with the old menu as its child. registering is cleared on every path.
     */
    private void showScreen(final SelectableContainer selectableContainer) {
        this.clearMenu();
        if (selectableContainer.showModal() < 0) {
            LinkedWidget.screenManager.renderOverlay(this);
        }
        else if (this.registering) {
            new MessageDialog("Registration successful!\nPlease visit User Accounts for login", 0).showModal();
            LinkedWidget.screenManager.renderOverlay(this);
        }
        else if (RequestManager.getInstance().getSession() == null) {
            LinkedWidget.screenManager.renderOverlay(this);
        }
        else if (this.currentMenu.equals(this.playMenu)) {
            this.playMenu.repaint();
        }
        else {
            this.playMenu.setChildMenu(this.currentMenu);
            // An open login list is closed before playMenu takes over, so it is not left drawn
            // behind.
            if (this.loginMenu.isShowing()) {
                this.loginMenu.closeAll();
            }
            this.currentMenu.close();
            this.currentMenu = this.playMenu;
            this.currentMenu.showAt(this.posX, this.posY);
        }
        this.registering = false;
    }

    /**
     * Only a successful logout resets the scene data and swaps currentMenu for its child. If
     * logout fails, nothing changes. The child comes from the setChildMenu call made when this
     * menu became current.
     */
    private void goBack() {
        if (DataAccessController.getInstance().logout()) {
            this.clearSessionData();
            this.currentMenu.close();
            this.currentMenu = this.currentMenu.getChildMenu();
            this.currentMenu.open();
        }
    }

    /**
     * Rebuilds downloadMenu from TrailerList: one entry per stored trailer with its Clip as value,
     * then Download (TRUE) and Back (FALSE). These match the tests in the downloadMenu branch of
     * onEvent. The menu is shown at the fixed origin.
     */
    private void loadTrailerMenu() {
        this.downloadMenu.clearEntries();
        final Clip[] trailers = TrailerList.getInstance().getTrailers();
        for (int i = 0; i < trailers.length; ++i) {
            this.downloadMenu.addIconItem(new TextElement(trailers[i].getLabel()), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement(trailers[i].getLabel()), 1), trailers[i]);
        }
        this.downloadMenu.addIconItem(new TextElement("Download new trailers"), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("Download new trailers"), 1), Boolean.TRUE);
        this.downloadMenu.addIconItem(new TextElement("Back"), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("Back"), 1), Boolean.FALSE);
        this.downloadMenu.showAt(1307, 260);
    }

    /**
     * Clears the scene data and posts the hint text, then runs clipMenu modally at the fixed
     * origin. The chosen entry's Integer decides the outcome. The Back entry's -1 reopens
     * currentMenu. Any id of 0 or more sets the SelectionManager layer and posts 811.
     * STOP_BLINKING is posted on both paths.
     */
    private void editClip() {
        this.clearSessionData();
        LinkedWidget.notifications.post(KeyCodes.HINT_TEXT, "*Select which clip you want to edit");
        this.clipMenu.setPosX(1307);
        this.clipMenu.setPosY(260);
        final int selection = this.clipMenu.showModal();
        final int intValue = (int)this.clipMenu.getEntryValue(selection);
        LinkedWidget.notifications.post(KeyCodes.STOP_BLINKING, Boolean.FALSE);
        if (intValue < 0) {
            this.currentMenu.open();
        }
        else {
            SelectionManager.getInstance().setLayer(intValue);
            LinkedWidget.notifications.post(811, Boolean.TRUE);
        }
    }

    /**
     * Resets the shared scene state. The timeline is cleared and the id counters reset before the
     * default objects are added again. After that, the ordered-object list, groups, events and the
     * selection list are emptied.
     */
    private void clearSessionData() {
        Timeline2.getInstance().clear();
        SceneObject.resetIdCounters();
        Timeline2.getInstance().addDefaultObjects();
        Timeline2.getInstance().getOrderedObjects().clear();
        SceneRegistry.getInstance().resetGroups();
        EventManager.getInstance().reset();
        SelectionManager.getInstance().getObjects().clear();
    }

    /**
     * Repaints currentMenu and, when it is showing, the login list drawn over it. Returns null
     * rather than a dirty rectangle.
     */
    public Rectangle paint(final Graphics2D graphics2D) {
        if (this.currentMenu != null) {
            this.currentMenu.repaint();
        }
        if (this.loginMenu.isShowing()) {
            this.loginMenu.repaint();
        }
        return null;
    }

    /**
     * Clears the same two menus that paint redraws, and also returns null.
     */
    public Rectangle clearMenu() {
        if (this.currentMenu != null) {
            this.currentMenu.clear();
        }
        if (this.loginMenu.isShowing()) {
            this.loginMenu.clear();
        }
        return null;
    }

    /**
     * Registers this screen, draws it and returns 0 without waiting for any selection.
     */
    public int showModal() {
        LinkedWidget.notifications.addListener(this);
        LinkedWidget.screenManager.renderOverlay(this);
        return 0;
    }

    /**
     * Builds a horizontal list that closes on selection. Index 0 is the Login entry with a null
     * value, and profiles follow from index 1. When at least one profile exists, index 1 is
     * selected, so the first profile starts highlighted.
     */
    private void buildLoginMenu() {
        this.loginMenu.clearEntries();
        this.loginMenu.setHorizontal(true);
        this.loginMenu.setCloseOnSelect(true);
        this.loginMenu.addIconItemWithText(UiFactory.createDialogPanel("Login", 250), UiFactory.createDialogPanelSmall("Login", 250), (Object) null, "Click here to login using new user account");
        this.addUserButtons(this.loginMenu);
        if (this.loginMenu.size() > 1) {
            this.loginMenu.setSelection(1, false);
        }
    }

    /**
     * Refills the vertical profile list with one entry per stored profile, with the name as value,
     * followed by a Back entry whose value is null. If listProfiles returns null, only Back is
     * listed. n, 45 sprite114 widths, is passed to each name's setTextAt.
     */
    private void buildProfileMenu() {
        this.profileMenu.clearEntries();
        final String[] profiles = ProfileStore.listProfiles();
        final int n = ImageAssets.sprite114.getWidth() * 45;
        if (profiles != null) {
            for (int i = 0; i < profiles.length; ++i) {
                this.profileMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement(profiles[i], ParseTables.bigWhite).setTextAt(n, 32, ".."), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement(profiles[i], ParseTables.bigYellow).setTextAt(n, 32, ".."), 60, 5).asSprite(), profiles[i]);
            }
        }
        this.profileMenu.addIconItem(new WidgetGroup(new SizedBox(ImageAssets.sprite114.getWidth() * 61, ImageAssets.sprite114.getHeight())).addChild(new TextElement("Back", ParseTables.bigWhite), 60, 5).asSprite(), new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite114, 61)).addChild(new TextElement("Back", ParseTables.bigYellow), 60, 5).asSprite(), null);
        this.profileMenu.showAt(1307, 260);
    }

    /**
     * Adds one entry per stored profile to the given list, with the profile name as its value. A
     * null result from listProfiles adds nothing.
     */
    private void addUserButtons(final ItemCarousel list) {
        final String[] profiles = ProfileStore.listProfiles();
        if (profiles != null) {
            for (int i = 0; i < profiles.length; ++i) {
                list.addIconItem(UiFactory.createDialogPanel(profiles[i], 241), UiFactory.createDialogPanelSmall(profiles[i], 241), profiles[i]);
            }
        }
    }

    /**
     * Unselects and redraws the previous item before selecting and redrawing the new one.
     * selectedItem must already be non-null, because it is dereferenced first.
     */
    public void setSelectedItem(final LinkedWidget widget) {
        LinkedWidget.screenManager.restoreWidget(this.selectedItem);
        this.selectedItem.setSelected(false);
        LinkedWidget.screenManager.renderOverlay(this.selectedItem);
        this.selectedItem = widget;
        LinkedWidget.screenManager.restoreWidget(this.selectedItem);
        this.selectedItem.setSelected(true);
        LinkedWidget.screenManager.renderOverlay(this.selectedItem);
    }
}

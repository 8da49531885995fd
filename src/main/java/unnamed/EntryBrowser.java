/*
 * Shows a paged, scrollable list of entries that come either from the remote data controller or
 * from local storage. openView resets the paging state and calls loadEntries. loadEntries fetches
 * a response string, decodes it through SceneDecoder into entries, and turns each entry into a
 * two-image row of the entryList carousel. Later page and cursor moves call loadEntries or addRows
 * again. User actions on both carousels reach onEvent, because the constructor registers for them.
 * They end in close or exitView, which hand the flag saved by loadEntries back to setOffline.
 * getInstance and getAltInstance each lazily create their own separate shared browser.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.StringReader;
import java.text.ParseException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import valvalia.networking.DataAccessController;

public final class EntryBrowser extends LinkedWidget implements VideoEventListener {

    /**
     * Screen position where the entry list is shown; openView sets it and applyScroll reuses it.
     */
    public int originX;
    public int originY;
    public static final int ACTION_STATE_ONE = 1;
    public static final int ACTION_STATE_TWO = 2;
    /**
     * Action codes that match the entryList cases in onEvent: 0 opens the chosen entry, and 1 and
     * 2 page backward and forward.
     */
    public static final int ACTION_OPEN = 0;
    public static final int ACTION_PREVIOUS = 1;
    public static final int ACTION_NEXT = 2;
    /**
     * Each of these is created on first use by getInstance or getAltInstance, and both keep
     * separate state.
     */
    private static EntryBrowser instance = null;
    private static EntryBrowser altInstance = null;
    private ItemCarousel entryList;
    private ItemCarousel pageList;
    private LinkedList entries;
    public DataAccessController dataAccess;
    /**
     * Zero-based page of 20 entries requested from the data controller; setCursor derives it from
     * cursor.
     */
    private int pageIndex = 0;
    private int pageListIndex = 0;
    /**
     * pageCount and cursorCount are rebuilt only by a full load (clean true), from totalEntries.
     */
    private int pageCount;
    private int pageListCount;
    private int cursorCount;
    /**
     * Index of a group of 4 entries counted across all pages, so group c starts at entry 4c of the
     * whole result.
     */
    private int cursor;
    private int totalEntries;
    private NotificationCenter eventBus;
    private boolean downloadMode = true;
    /**
     * Holds the value read from dataAccess.isOffline at each load; close, exitView and setOnline
     * pass it back to setOffline.
     */
    private boolean online = true;
    /**
     * When set, this chooser takes the open and exit actions before the browser's own handling.
     */
    private EntryChooser entryFilter = null;
    private boolean reportEmpty = true;
    private int category;
    /**
     * When true, loadEntries shows only the 4 rows of the current cursor, opens are passed on as
     * event 4104, and paging is left to listeners.
     */
    private boolean pageMode = false;
    public boolean isPageMode() {
        return this.pageMode;
    }

    public void setPageMode(boolean pageMode) {
        this.pageMode = pageMode;
    }
    
    /**
     * minRating, searchText and sortOrder are filters passed to every fetch.
     */
    private int minRating = 7;
    /**
     * Passed to the decoder; openView sets 0 for downloads, 1 for the local content directory and
     * 2 for the local root directory.
     */
    private int sortMode;
    private String searchText = "";
    private int sortOrder = 1;
    private static final int LABEL_Y = 50;
    private static final int VALUE_Y = 67;
    private static final float SMALL_SCALE = 0.75F;
    private static final BitmapFont LABEL_FONT;
    private static final int TITLE_WIDTH = 220;
    private static final int USERNAME_WIDTH = 115;
    private static final int UNUSED_OFFSET = -10;


    /**
     * Builds a vertical, non-wrapping entry list that shows 4 rows with arrows, and a page list
     * attached to it as child menu. Registering this object for both carousels is what routes
     * their actions into onEvent.
     */
    private EntryBrowser() {
        this.dataAccess = DataAccessController.getInstance();
        this.eventBus = NotificationCenter.getInstance();
        this.entryList = new ItemCarousel();
        this.entryList.setHorizontal(false);
        this.entryList.setMessageId(4002);
        this.entryList.setArrowsShown(true);
        this.entryList.setVisibleCount(4);
        this.entryList.setWrapping(false);
        this.pageList = new ItemCarousel();
        this.pageList.setParentMenu(this.entryList);
        this.pageList.setVisibleCount(4);
        this.pageList.setWrapping(false);
        this.eventBus.addObjectListener(this.entryList, this);
        this.eventBus.addObjectListener(this.pageList, this);
    }

    /**
     * Shows the entry list again at the stored origin.
     */
    public void applyScroll() {
        this.entryList.showAt(this.originX, this.originY);
    }

    public boolean open(boolean downloadMode, boolean contentDir) {
        // Full-screen default: opens at x 420, y 200 and positions the list.
        return this.openView(downloadMode, contentDir, 420, 200, true);
    }

    /**
     * Sets the source and directory, resets page, cursor and counts to zero, and does a full load.
     * The list is shown only when the load yields rows and applyPosition is true. On failure the
     * view is closed unless page mode is on, and false is returned.
     */
    public boolean openView(boolean downloadMode, boolean contentDir, int originX, int originY, boolean applyPosition) {
        this.downloadMode = downloadMode;
        if (downloadMode) {
            this.sortMode = 0;
        } else {
            if (contentDir) {
                this.sortMode = 1;
            } else {
                this.sortMode = EntryBrowser.ACTION_STATE_TWO;
            }
        }
        if (contentDir) {
            DataAccessController.useContentDir();
        } else {
            DataAccessController.useRootDir();
        }
        this.originX = originX;
        this.originY = originY;
        this.pageIndex = 0;
        this.cursor = 0;
        this.totalEntries = 0;
        this.cursorCount = 0;
        this.entryList.clearEntries();
        if (this.loadEntries(true)) {
            Logger.logMessage("before activate");
        
            if (applyPosition) {
                this.entryList.showAt(this.originX, this.originY);
            }
            
            Logger.logMessage("after activate");
            return true;
        } else {
            if (!this.isPageMode()) {
                this.close();
            }
            return false;
        }
    }

    public int size(){
        return this.entryList.size();
    }
    /**
     * Only acts while the list is showing: it detaches the list, unmarks the selected row and
     * repaints it.
     */
    public void deselectCurrent() {
        if (this.entryList.isShowing()) {
            this.entryList.detach();
            this.entryList.getEntry(this.entryList.getSelectedIndex()).setSelected(false);
            this.entryList.repaintSelected();
        }
    }

    /**
     * Rebuilds both images of the currently selected row from the profile instead of adding a new
     * row; a null profile does nothing.
     */
    public void addEntry(ProfileData profile) {
        if (profile == null) {
            return;
        }
        final ImageButton button = this.entryList.getEntry(this.entryList.getSelectedIndex());
        String dateStr;
        try {
            // The email field carries timestamp text: it is parsed with the date-time format and
            // reformatted as a date. When parsing fails, the raw text is shown.
            dateStr = Utils.DATE_FORMAT.format(Utils.DATE_TIME_FORMAT.parse(profile.getEmail()));
        } catch (ParseException e) {
            dateStr = profile.getEmail();
            e.printStackTrace();
        }
        button.setNormalImage(buildEntryRowAlt(dateStr, profile));
        button.setSelectedImage(buildEntryRow(dateStr, profile));
    }

    public void refresh() {
        this.entryList.repaint();
    }

    public void clear() {
        this.entryList.clear();
    }

    /**
     * Only acts while the list is not showing: it marks the selected row, repaints it and calls
     * prepare.
     */
    public void selectCurrent() {
        if (this.entryList.isShowing()) {
            return;
        }
        this.entryList.getEntry(this.entryList.getSelectedIndex()).setSelected(true);
        this.entryList.repaintSelected();
        this.entryList.prepare();
    }

    /**
     * Hands the saved flag back to the data controller, closes the list, and clears page mode and
     * the filter, so the next open starts without them.
     */
    public void close() {
        dataAccess.setOffline(online);
        this.entryList.close();
        this.pageMode = false;
        this.entryFilter = null;
    }

    public void setMinRating(final int minRating) {
        if (minRating != this.minRating) {
            this.minRating = minRating;
        }
    }

    public void setSearchText(final String searchText) {
        this.searchText = searchText;
    }

    /**
     * Returns true only when the list ends up with at least one row. clean true means a full load
     * that also rebuilds totalEntries, pageCount and cursorCount. clean false only replaces the
     * rows and keeps those counts.
     */
    private boolean loadEntries(boolean clean) {
        String response = null;
        int limit = 64;
        // Saved here so that close and exitView can restore it later.
        this.online = this.dataAccess.isOffline();
        try {
            if (this.downloadMode) {
                LinkedWidget.notifications.dispatch(KeyCodes.HINT_TEXT, "Downloading data..");
                // The remote fetch asks for page pageIndex at 20 entries per page, with all
                // filters and the category. A null reply shows the controller's last error.
                response = this.dataAccess.readRecord(this.pageIndex, clean, this.minRating, this.searchText, 20, this.sortOrder, this.category);
                if (response == null) {
                    new MessageDialog(DataAccessController.getInstance().getLastError(), 0).showModal();
                }
            } else {
                LinkedWidget.notifications.dispatch(KeyCodes.HINT_TEXT, "Loading data..");
                // The local fetch takes no page size, sort order or category, only the page index,
                // clean flag, rating and search text.
                response = this.dataAccess.getLocalEntries(this.pageIndex, clean, this.minRating, this.searchText);
                if (response == null) {
                    if (SelectionManager.getInstance().isActive()) {
                        new MessageDialog("There are no local saved entries", 0).showModal();
                    } else {
                        new MessageDialog("There are no entries here", 0).showModal();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage("Local pers error :" + e.getMessage());
            // Dialog result 256 retries the whole load through a recursive call with the same
            // clean flag; any other result ends with false.
            if (new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 8).showModal() == 256) {
                return loadEntries(clean);
            }
            LinkedWidget.notifications.dispatch(KeyCodes.STOP_BLINKING, Boolean.FALSE);
            return false;
        }
        // A null reply has already been reported inside the try block, so only logging and
        // stopping the blink remain.
        if (response == null) {
            Logger.logMessage("null topics");
            LinkedWidget.notifications.dispatch(KeyCodes.STOP_BLINKING, Boolean.FALSE);
            return false;
        }
        Logger.logMessage(response);
        if (clean) {
            Logger.logMessage("with meta");
            this.entries = new LinkedList();
            this.entryList.clearEntries();
            this.totalEntries = SceneDecoder.decodeListResponse(new StringReader(response), this.entries, this.sortMode);
            // Example: 45 entries give pageCount ceil(45/20.0) = 3 and cursorCount ceil(45/4.0) =
            // 12.
            this.pageCount = (int) Math.ceil(this.totalEntries / 20.0);
            this.cursorCount = (int) Math.ceil(this.totalEntries / 4.0);
            if (this.isPageMode()) {
                // In page mode only the current cursor's 4 rows are added, at their offset inside
                // the fetched page. Cursor 6 lies on page 1, so the slice starts at 6*4 - 1*20 = 4
                // and covers rows 4 to 7.
                this.addRows(this.entries, this.cursor * 4 - this.pageIndex * 20, 4);
            } else {
                int size = this.entries.size();
                this.addRows(this.entries, 0, size);
            }
        } else {
            Logger.logMessage("no meta");
            this.entries = new LinkedList();
            this.entryList.clearEntries();
            // The total returned by the decoder is ignored here, so the page and cursor counts
            // stay as the last full load left them.
            SceneDecoder.decodeListResponse(new StringReader(response), this.entries, this.sortMode);
            int size = this.entries.size();
            this.addRows(this.entries, 0, size);
        }
        LinkedWidget.notifications.dispatch(KeyCodes.STOP_BLINKING, Boolean.FALSE);
        if (this.entryList.size() < 1) {
            // With reportEmpty false, an empty result fails silently without a dialog.
            if (!this.reportEmpty) {
                return false;
            }
            if (this.downloadMode) {

                new MessageDialog("There are no entries here", 0).showModal();
            } else {
                if (SelectionManager.getInstance().isActive()) {

                    new MessageDialog("There are no local saved entries", 0).showModal();
                } else {

                    new MessageDialog("There are no entries here", 0).showModal();
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Adds entries from first up to first+count, with the end clamped to the list size, as
     * carousel rows; null entries are skipped and a start past the end adds nothing. The level of
     * the first entry alone picks the layout for the whole batch: level 0 gets rating stars,
     * popularity stars and score, and any other level gets an N/A text in those three columns.
     */
    private void addRows(LinkedList list, int first, int count) {
        int last = first + count;
        Object o = null;
        if (last > list.size()) {
            last = list.size();
        }
        if (list.size() > 0) {
            if (((ProfileData) list.get(0)).getLevel() == 0) {
                int i;
                ProfileData current;
                String dateStr;
                for (i = first; i < last; ++i) {
                    current = (ProfileData) list.get(i);
                    if (current != null) {
                        try {
                            dateStr = Utils.DATE_FORMAT.format(Utils.DATE_TIME_FORMAT.parse(current.getEmail()));
                        } catch (ParseException e) {
                            dateStr = current.getEmail();
                            e.printStackTrace();
                        }
                        // Each row gets the tab-bar image and the footer-bar image, the same
                        // pairing addEntry sets as normal and selected image. It also gets the
                        // entry, its password field, and the title as item data.
                        this.entryList.addIconItemWithText(this.buildEntryRowAlt(dateStr, current), this.buildEntryRow(dateStr, current), current, current.getPassword()).setData(current.getTitle());
                    }
                }
            } else {
                // One TextElement instance is reused as the placeholder in all three value columns
                // of every row.
                final TextElement textElement = new TextElement("N/A", ParseTables.smallWhite75);
                for (int i = first; i < last; ++i) {
                    final ProfileData current = (ProfileData) list.get(i);
                    if (current != null) {
                        String dateStr;
                        try {
                            dateStr = Utils.DATE_FORMAT.format(Utils.DATE_TIME_FORMAT.parse(current.getEmail()));
                        } catch (ParseException e) {
                            dateStr = current.getEmail();
                            e.printStackTrace();
                        }
                        this.entryList.addIconItemWithText(this.buildDetailRowAlt(dateStr, current, textElement), this.buildDetailRow(dateStr, current, textElement), current, current.getPassword()).setData(current.getTitle());
                    }
                }
            }
        }
        // Fewer rows than the 4 visible slots also pass the carousel to renderToCache.
        if (this.entryList.size() < 4) {
            LinkedWidget.screenManager.renderToCache(this.entryList);
        }
    }

    /**
     * Lays out one row over the footer bar: labels at y 50 scaled by 0.75 and values at y 67.
     * Columns: x 25 title (cut with ".." at width 220), 355 author (width 115), 490 rating,
     * 567/577 popularity, 707/709 views, 785/790 date. The placeholder sprite fills the rating,
     * popularity and views values.
     */
    private SpriteImage buildDetailRow(final String dateStr, final ProfileData profile, final SpriteImage sprite) {
        return new WidgetGroup(UiFactory.getFooterBar()).addScaled(new TextElement("Title", EntryBrowser.LABEL_FONT), 25, 50, 0.75f).addChild(new TextElement(profile.getTitle(), EntryBrowser.LABEL_FONT).setTextAt(220, 30, ".."), 25, 67).addChild(new ScaledDrawable(ImageAssets.sprite187, 0.7f, 0.7f), 260, 35).addScaled(new TextElement("by", EntryBrowser.LABEL_FONT), 355, 50, 0.75f).addChild(new TextElement(profile.getUsername(), EntryBrowser.LABEL_FONT).setTextAt(115, 20, ".."), 355, 67).addScaled(new TextElement("rating", EntryBrowser.LABEL_FONT), 490, 50, 0.75f).addChild(sprite, 490, 67).addScaled(new TextElement("popularity", EntryBrowser.LABEL_FONT), 567, 50, 0.75f).addChild(sprite, 577, 67).addScaled(new TextElement("views", EntryBrowser.LABEL_FONT), 707, 50, 0.75f).addChild(sprite, 709, 67).addScaled(new TextElement("date", EntryBrowser.LABEL_FONT), 790, 50, 0.75f).addChild(new TextElement(dateStr, EntryBrowser.LABEL_FONT), 785, 67);
    }

    /**
     * Same layout as buildDetailRow, drawn over the tab-bar background.
     */
    private SpriteImage buildDetailRowAlt(final String dateStr, final ProfileData profile, final SpriteImage sprite) {
        return new WidgetGroup(UiFactory.getTabBar()).addScaled(new TextElement("Title", EntryBrowser.LABEL_FONT), 25, 50, 0.75f).addChild(new TextElement(profile.getTitle(), EntryBrowser.LABEL_FONT).setTextAt(220, 30, ".."), 25, 67).addChild(new ScaledDrawable(ImageAssets.sprite187, 0.7f, 0.7f), 260, 35).addScaled(new TextElement("by", EntryBrowser.LABEL_FONT), 355, 50, 0.75f).addChild(new TextElement(profile.getUsername(), EntryBrowser.LABEL_FONT).setTextAt(115, 20, ".."), 355, 67).addScaled(new TextElement("rating", EntryBrowser.LABEL_FONT), 490, 50, 0.75f).addChild(sprite, 490, 67).addScaled(new TextElement("popularity", EntryBrowser.LABEL_FONT), 567, 50, 0.75f).addChild(sprite, 577, 67).addScaled(new TextElement("views", EntryBrowser.LABEL_FONT), 707, 50, 0.75f).addChild(sprite, 709, 67).addScaled(new TextElement("date", EntryBrowser.LABEL_FONT), 790, 50, 0.75f).addChild(new TextElement(dateStr, EntryBrowser.LABEL_FONT), 785, 67);
    }

    /**
     * Footer-bar row for level 0 entries: rating and ratio become star rows drawn at y 77, and
     * views shows the score as text.
     */
    private SpriteImage buildEntryRow(final String dateStr, final ProfileData profile) {
        return new WidgetGroup(UiFactory.getFooterBar()).addScaled(new TextElement("Title", EntryBrowser.LABEL_FONT), 25, 50, 0.75f).addChild(new TextElement(profile.getTitle(), EntryBrowser.LABEL_FONT).setTextAt(220, 30, ".."), 25, 67).addChild(new ScaledDrawable(ImageAssets.sprite187, 0.7f, 0.7f), 260, 35).addScaled(new TextElement("by", EntryBrowser.LABEL_FONT), 355, 50, 0.75f).addChild(new TextElement(profile.getUsername(), EntryBrowser.LABEL_FONT).setTextAt(115, 20, ".."), 355, 67).addScaled(new TextElement("rating", EntryBrowser.LABEL_FONT), 490, 50, 0.75f).addChild(new RatingStars(profile.getRating()).getStars(), 480, 77).addScaled(new TextElement("popularity", EntryBrowser.LABEL_FONT), 567, 50, 0.75f).addChild(new RatingStars2(profile.getRatio()).getStarRow(), 567, 77).addScaled(new TextElement("views", EntryBrowser.LABEL_FONT), 707, 50, 0.75f).addChild(new TextElement(String.valueOf(profile.getScore()), EntryBrowser.LABEL_FONT), 707, 67).addScaled(new TextElement("date", EntryBrowser.LABEL_FONT), 790, 50, 0.75f).addChild(new TextElement(dateStr, EntryBrowser.LABEL_FONT), 785, 67);
    }

    /**
     * Tab-bar counterpart of buildEntryRow; the only other difference is that the username passes
     * 10 instead of 20 as the second setTextAt argument.
     */
    private SpriteImage buildEntryRowAlt(final String dateStr, final ProfileData profile) {
        return new WidgetGroup(UiFactory.getTabBar()).addScaled(new TextElement("Title", EntryBrowser.LABEL_FONT), 25, 50, 0.75f).addChild(new TextElement(profile.getTitle(), EntryBrowser.LABEL_FONT).setTextAt(220, 30, ".."), 25, 67).addChild(new ScaledDrawable(ImageAssets.sprite187, 0.7f, 0.7f), 260, 35).addScaled(new TextElement("by", EntryBrowser.LABEL_FONT), 355, 50, 0.75f).addChild(new TextElement(profile.getUsername(), EntryBrowser.LABEL_FONT).setTextAt(115, 10, ".."), 355, 67).addScaled(new TextElement("rating", EntryBrowser.LABEL_FONT), 490, 50, 0.75f).addChild(new RatingStars(profile.getRating()).getStars(), 480, 77).addScaled(new TextElement("popularity", EntryBrowser.LABEL_FONT), 567, 50, 0.75f).addChild(new RatingStars2(profile.getRatio()).getStarRow(), 567, 77).addScaled(new TextElement("views", EntryBrowser.LABEL_FONT), 707, 50, 0.75f).addChild(new TextElement(String.valueOf(profile.getScore()), EntryBrowser.LABEL_FONT), 707, 67).addScaled(new TextElement("date", EntryBrowser.LABEL_FONT), 790, 50, 0.75f).addChild(new TextElement(dateStr, EntryBrowser.LABEL_FONT), 785, 67);
    }

    public void onTextInput(final String text) {
    }

    private void updatePageList(final boolean b) {
        // Only moves the page list to x 1200; the flag is not read.
        this.pageList.setPosX(1200);
    }

    public static EntryBrowser getInstance() {
        if (EntryBrowser.instance == null) {
            EntryBrowser.instance = new EntryBrowser();
        }
        return EntryBrowser.instance;
    }

    public static EntryBrowser getAltInstance() {
        if (EntryBrowser.altInstance == null) {
            EntryBrowser.altInstance = new EntryBrowser();
        }
        return EntryBrowser.altInstance;
    }

    /**
     * Sorts carousel actions by source. For entryList, 0 opens the entry at index data, 1 and 2
     * page, and 3 exits. For pageList, 0 forwards the chosen value as event 5001, 1 and 2 step
     * pageListIndex, and 3 hands focus back to entryList.
     */
    public void onEvent(final Object source, final int action, final Object data) {

        if (source.equals(this.entryList)) {
            switch (action) {
                case 0:
                    // The filter gets the choice first; the browser closes only when onEntryChosen
                    // returns true.
                    if (this.entryFilter != null) {
                        if (this.entryFilter.onEntryChosen((ProfileData) this.entryList.getEntryValue((int) data))) {
                            this.close();
                        }
                        return;
                    }
                    // In page mode the open is not handled here: the list closes and event 4104
                    // carries the chosen value under PAGECONTEXT with PAGEINFO 1.
                    if (this.pageMode) {
                        this.entryList.close();
                        final Map map = new HashMap();
                        map.put("PAGEINFO", new Integer(1));
                        map.put("PAGECONTEXT", this.entryList.getEntryValue((int) data));
                        NotificationCenter.getInstance().dispatch(4104, map);
                        return;
                    }
                    ProfileData entry = null;
                    entry = (ProfileData) this.entryList.getEntryValue((int) data);
                    if (entry == null) {
                        return;
                    }
                    try {
                        final String document = this.dataAccess.readDocument(entry);
                        // A missing or empty document ends the open here. While offline, dialog
                        // result 16 deletes the local entry by its timestamp and drops its row,
                        // and exitView runs if that leaves the list empty. Online, only an error
                        // is shown.
                        if (document == null || document.length() <= 0) {
                            if (this.dataAccess.isOffline()) {
                                if (new MessageDialog("Entry file not found. Remove from list?", 1).showModal() == 16) {
                                    this.dataAccess.deleteEntry(String.valueOf(entry.getTimestamp()));
                                    this.entryList.removeEntry((int) data);
                                    if (this.entryList.size() == 0) {
                                        this.exitView();
                                        return;
                                    }
                                }
                            } else {
                                new MessageDialog("Unable to get entry data", 0).showModal();
                            }
                            this.entryList.repaint();
                            return;
                        }
                        entry.setSummary(document);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Logger.logMessage("Networking error :" + e.getMessage());
                    }
                    // The offline-save offer is shown only while online, and a failed save is
                    // logged without stopping the open.
                    if (!this.dataAccess.isOffline() && new MessageDialog("Do you want this entry to be available for offline browsing?", 1).showModal() == 16) {
                        try {
                            this.dataAccess.saveEntry(entry);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger.logMessage("Storing error:" + e.getMessage());
                        }
                    }
                    if (!this.pageMode) {
                        this.entryList.close();
                    }
                    this.entryList.sendMessage();
                    // Event 5000 carries the opened entry to listeners after the list has closed.
                    this.eventBus.dispatch(5000, entry);
                    break;

                case 1:
                    // Outside page mode, paging is handled here. In page mode, or on the first
                    // page, the event is passed on through notifications.
                    if (!isPageMode() && this.pageIndex > 0) {
                        ScreenManager.getInstance().renderToCache(this.entryList);
                        --this.pageIndex;
                        this.loadEntries(false);
                        // Going back selects the last row of the previous page.
                        this.entryList.selectLast();
                        this.entryList.refresh();
                    } else {
                        LinkedWidget.notifications.dispatchToObject(this, 1, null);
                    }
                    break;
                case 2:
                    // Example: with pageCount 3, pages 0 to 2 exist, so moving forward works only
                    // from pages 0 and 1.
                    if (!isPageMode() && this.pageIndex < this.pageCount - 1) {

                        ScreenManager.getInstance().renderToCache(this.entryList);
                        ++this.pageIndex;
                        this.loadEntries(false);
                        this.entryList.refresh();
                    } else {
                        LinkedWidget.notifications.dispatchToObject(this, 2, null);
                    }
                    break;

                case 3:
                    exitView();
                    break;
            }
        } else if (source.equals(this.pageList)) {
            switch (action) {
                case 0: {
                    this.eventBus.dispatch(5001, this.pageList.getEntryValue((int) data));
                    break;
                }

                case 1: {
                    // pageListIndex stays within 0 to pageListCount - 1; a step past either end
                    // does nothing.
                    if (this.pageListIndex > 0) {
                        ScreenManager.getInstance().renderToCache(this.pageList);
                        --this.pageListIndex;
                        this.updatePageList(false);
                        this.pageList.selectLast();
                        this.pageList.refresh();
                        break;
                    }
                    break;
                }

                case 2: {
                    if (this.pageListIndex < this.pageListCount - 1) {
                        ScreenManager.getInstance().renderToCache(this.pageList);
                        ++this.pageListIndex;
                        this.updatePageList(false);
                        this.pageList.refresh();
                        break;
                    }
                    break;
                }

                case 3: {
                    // Closes the page list and reopens the entry list.
                    this.pageList.close();
                    this.pageList.sendMessage();
                    this.entryList.open();
                    break;
                }
            }
        }
    }

    /**
     * Exit from entry selection view
     */
    private void exitView() {
        // Restores the saved offline flag first. With a filter set, the filter gets onCancel and
        // the browser state is cleared. Outside page mode, the list closes and event 810 is
        // dispatched. In page mode without a filter, nothing else happens.
        this.dataAccess.setOffline(this.online);
        if (this.entryFilter != null) {
            this.entryList.close();
            this.entryFilter.onCancel();
            this.pageMode = false;
            this.entryFilter = null;
        } else if (!this.pageMode) {
            this.entryList.close();
            this.entryList.sendMessage();

            eventBus.dispatch(810, null);
        }
    }

    public EntryChooser getEntryFilter() {
        return this.entryFilter;
    }

    public void setEntryFilter(final EntryChooser entryFilter) {
        this.entryFilter = entryFilter;
    }

    public Rectangle paint(final Graphics2D graphics2D) {
        return null;
    }

    public int getCursorCount() {
        return this.cursorCount;
    }

    public int getCursor() {
        return this.cursor;
    }

    /**
     * Moves to cursor group c of 4 entries. The page is c*4/20 in integer division, so cursors 0
     * to 4 are page 0 and cursor 5 is page 1. A page change does a full load and restores the old
     * page and cursor if it fails. Otherwise the current page's 4 rows are sliced again from
     * entries.
     */
    public void setCursor(int cursor, final boolean deselect) {

        if (cursor == this.cursor) {
            return;
        }
        boolean backward = false;
        if (this.cursor > cursor) {
            backward = true;
        }
        final int newPageCursor = cursor * 4 / 20;
        if (newPageCursor != this.pageIndex) {
            final int oldCursor = this.pageIndex;
            final int globalCursor = this.cursor;
            this.pageIndex = newPageCursor;
            this.cursor = cursor;
            if (!this.loadEntries(true)) {
                this.pageIndex = oldCursor;
                this.cursor = globalCursor;
            }
        } else {
            this.cursor = cursor;
            this.entryList.clearEntries();
            this.addRows(this.entries, this.cursor * 4 - this.pageIndex * 20, 4);
        }
        // deselect unmarks the selected row. Otherwise, moving backward selects row 3, the bottom
        // one of the 4 visible rows.
        if (deselect) {
            this.entryList.getEntry(this.entryList.getSelectedIndex()).setSelected(false);
            this.deselectCurrent();
        } else if (backward) {
            this.entryList.setSelection(3, false);
        }
        entryList.repaint();
    }

    public int getTotalEntries() {
        return this.totalEntries;
    }

    public String getSearchText() {
        return this.searchText;
    }

    public int getSortOrder() {
        return this.sortOrder;
    }

    public boolean isOnline() {
        return this.online;
    }

    public int getSelectedIndex() {
        return this.entryList.getSelectedIndex();
    }

    /**
     * Clamps the index: n at or past the size selects the last row, and an empty list is left as
     * is.
     */
    public void selectIndex(final int n) {
        if (this.entryList.size() == 0) {
            return;
        }
        if (n < this.entryList.size()) {
            this.entryList.setSelection(n, false);
        } else {
            this.entryList.setSelection(this.entryList.size() - 1, false);
        }
    }

    public boolean isReportEmpty() {
        return this.reportEmpty;
    }

    public void setReportEmpty(final boolean reportEmpty) {
        this.reportEmpty = reportEmpty;
    }

    public int getCategory() {
        return this.category;
    }

    public void setCategory(final int category) {
        this.category = category;
    }

    public int getMinRating() {
        return this.minRating;
    }

    /**
     * Stores the flag and passes the same value straight to setOffline.
     */
    public void setOnline(final boolean online) {
        this.online = online;
        this.dataAccess.setOffline(this.online);
    }

    public void setSortOrder(final int sortOrder) {
        this.sortOrder = sortOrder;
    }

    static {
        // Labels and values in every row builder share this one font.
        LABEL_FONT = ParseTables.smallWhite75;
    }
}

/*
 * Runs a paged entry browser: a column of view choices (entryMenu), a sort menu, a page-number
 * menu, search, back and sort buttons, and the shared EntryBrowser list. Focus moves between these
 * widgets along up/down/left/right links, and activate() is the single place that deselects the
 * old widget, selects the new one and re-registers this page as key listener. The first bind()
 * builds the menus and opens the starting view, and later bind() calls refresh the current view.
 * Menu choices come back through onEvent: a view choice runs switchMode, a sort choice reopens the
 * list, and a page choice calls goToPage. The view positions are static, so all instances share
 * them.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.IOException;

import valvalia.networking.DataAccessController;

public class CommunityPage extends FormPanel implements VideoEventListener, KeyHandler {
	/**
	 * Public view constants; entryMenu positions are chosen with selectIndex, while selectView
	 * numbers its cases in its own order, so VIEW_* and selectView arguments are not
	 * interchangeable.
	 */
	public static final int VIEW_COMMUNITY = 0;
	public static final int VIEW_OFFICIAL = 1;
	public static final int VIEW_OFFLINE = 2;
	public static final int VIEW_DISC = 3;
	public static final int VIEW_PRIVATE = 4;
	public static final int VIEW_MY = 5;

	/**
	 * Screen-wide renderer used for the captureBounds/flush and renderToCache pairs that redraw
	 * regions of this page.
	 */
	private static final ScreenManager screenManager = ScreenManager.getInstance();
	private static final int HEADER_HEIGHT = 75;
	private static final int ZERO_OFFSET = 0;
	private static final int SEARCH_BAR_WIDTH = 160;
	private static final int BUTTON_Y = HEADER_HEIGHT + 10;
	private static final int PANEL_HEIGHT = HEADER_HEIGHT + 170;
	private static final int BUTTON_X = 85;
	private static final int GAP = 20;
	private static final int SEARCH_Y = 525;
	private static final int BUTTON_X2 = 85;
	private static final int BACK_Y = 706;
	private static final int COLUMN_X = 85;
	private static final int SIDE_Y = 215;
	private static final int CONTENT_X = 360;
	private static final int SIDE_Y2 = 215;
	private static final int SIDEBAR_X = 1325;
	private static final int COL2_HEIGHT = 160;
	private static final int PAGER_X = 1300;
	private static final int TRACK_X = 175;
	private static final int OFFSET_X = 353;
	private static final int OFFSET_Y = 180;
	private static final int SECTION_X = 365;
	/**
	 * The shared alternate EntryBrowser instance, so entries, search text, sort and cursor survive
	 * between pages that use it.
	 */
	public EntryBrowser entryList;
	public SelectionList entryMenu;
	private SelectionList pageMenu;
	private SelectionList sortMenu;

	/**
	 * Widget that currently has focus; only activate, switchMode, refreshViews and
	 * openSearchDialog reassign it.
	 */
	public LinkedWidget activeComponent;
	private LinkedWidget watchButton;
	/**
	 * TAB_* name slots in tabs and are also the image indices given to the ImageButtons, which
	 * handleKey switches on: 1 search, 2 back, 3 sort.
	 */
	private static final int TAB_NONE = 0;
	private LinkedWidget searchButton;
	private static final int TAB_SEARCH = 1;
	private TextBlock pathField;
	private LinkedWidget backButton;
	private static final int TAB_BACK = 2;
	private LinkedWidget sortButton;
	private static final int TAB_SORT = 3;
	private static final int STATE_IDLE = 0;
	private static final int STATE_LOADING = 1;
	private static final int STATE_LISTED = 2;
	private static final int STATE_SEARCH = 3;
	private static final int STATE_SORTED = 4;
	private static final int STATE_ERROR = 5;
	/**
	 * Count of new private entries fetched from DataAccessController; when above zero it is shown
	 * in brackets after privateLabel.
	 */
	private int privateEntryCount = 0;
	/**
	 * Positions of each view in entryMenu, written by buildViews; the four edit-mode-only ones
	 * keep their previous value (0 at first) when buildViews runs outside edit mode.
	 */
	private static int communityIndex;
	private static int officialIndex;
	private static int offlineIndex;
	private static int discIndex;
	private static int privateIndex;
	private static int myIndex;
	/**
	 * Last sort value sent to entryList; 7 matches the "date" item. A repeated choice stores the
	 * value minus one, so an even value means reversed order.
	 */
	private int sortIndex = 7;
	private LinkedWidget helpButton;
	private PageItem pager;
	private PageIndicator pageIndicator;
	private static final int TAB_COUNT = 3;
	private LinkedWidget[] tabs;
	private boolean initialized = false;
	private boolean loggedIn = false;
	private SpriteImage refreshPanel;
	private SortIcon sortIcon;
	/**
	 * communityMode selects online views; privateMode only matters when it is false and then picks
	 * disc (true) over offline (false).
	 */
	private boolean communityMode = true;
	private boolean privateMode = false;
	/**
	 * Cleared only while openSearchDialog posts event 4106, so any refreshViews reached during
	 * that post skips entryList.refresh().
	 */
	private boolean autoRefresh = true;
	private String privateLabel = "Inbox";
	/**
	 * Set after a list reload that produced entries; refreshViews then calls applyScroll once
	 * instead of refresh.
	 */
	private boolean needsReload = false;

	public CommunityPage(String title) {
		super(title);
		// All widget positions are offsets from this panel's posX/posY, so moving the panel moves
		// every child.
		pageIndicator = new PageIndicator(this.posX + ZERO_OFFSET, this.posY + HEADER_HEIGHT, ZERO_OFFSET, ZERO_OFFSET);
		entryMenu = new SelectionList();
		entryMenu.setItemGap(2);
		entryMenu.setWrapping(false);
		entryMenu.setVisibleCount(6);
		FlowBox watchGraphic = new FlowBox(true);
		watchGraphic.add(new OffsetView((new WidgetGroup(ImageAssets.sprite142)).addCentered(new TextElement("Watch", ParseTables.buttonWhite), 12).addChild(ImageAssets.sprite148, 185, 15), ZERO_OFFSET, ZERO_OFFSET), 1);
		watchGraphic.add(new OffsetView(new FlowBox(false).add(ImageAssets.sprite104, 1).add(ImageAssets.sprite103, 24).add(ImageAssets.sprite105, 1), 20, 0), 1);
		this.watchButton = new ImageButton(this.posX + BUTTON_X, this.posY + PANEL_HEIGHT, 0, watchGraphic, watchGraphic);
		// entryMenu sits directly under the watch button, whose background is sprite142, so its
		// top is that sprite's height below the button.
		this.entryMenu.setPosX(this.posX + BUTTON_X + GAP);
		this.entryMenu.setPosY(this.posY + PANEL_HEIGHT + ImageAssets.sprite142.getImageHeight());
		WidgetGroup buttonGraphic = (new WidgetGroup(ImageAssets.sprite142)).addCentered(new TextElement("Sort Entries", ParseTables.buttonWhite), 12);
		this.sortButton = new ImageButton(this.posX + BUTTON_X, this.posY + COL2_HEIGHT, 3, buttonGraphic, buttonGraphic);
		buttonGraphic = (new WidgetGroup(ImageAssets.sprite160)).addChild(new TextElement("Search", ParseTables.buttonWhite), 20, 17).addChild(ImageAssets.sprite135, 135, 25).addChild(new FlowBox(false).add(ImageAssets.sprite138, 1).add(ImageAssets.sprite137, 8).add(ImageAssets.sprite139, 1), 16, 60);
		this.searchButton = new ImageButton(this.posX + BUTTON_X, this.posY + SEARCH_Y, 1, buttonGraphic, buttonGraphic);
		this.entryList = EntryBrowser.getAltInstance();
		this.activeComponent = this.entryList;
		this.entryList.setSearchText("");
		this.pathField = new TextBlock(this.entryList.getSearchText(), ParseTables.smallBlack);
		// Lays the current search text out in a 205 by 50 area, passing ".." to appendWrapped;
		// openSearchDialog repeats this after every search.
		this.pathField.appendWrapped(205, 50, "..");
		this.pathField.setPosX(this.posX + BUTTON_X + 18);
		this.pathField.setPosY(this.posY + SEARCH_Y + 67);
		buttonGraphic = (new WidgetGroup(ImageAssets.sprite142)).addCentered(new TextElement("Back", ParseTables.buttonWhite), 12).addChild(ImageAssets.sprite147, 185, 15);
		this.backButton = new ImageButton(this.posX + BUTTON_X2, this.posY + BACK_Y, 2, buttonGraphic, buttonGraphic);
		FlowBox helpGraphic = new FlowBox(true);
		helpGraphic.add(ImageAssets.sprite130, 1).add(ImageAssets.sprite129, 9).add(ImageAssets.sprite128, 1);
		this.helpButton = new ImageButton(this.posX + SIDEBAR_X, this.posY + SIDE_Y2, 3, helpGraphic, helpGraphic);
		this.pager = new PageItem(this.posX + PAGER_X, this.posY + COL2_HEIGHT, ZERO_OFFSET, ZERO_OFFSET);
		this.pageMenu = new SelectionList();
		this.pageMenu.setHorizontal(false);
		this.pageMenu.setVisibleCount(9);
		this.pageMenu.setWrapping(false);
		this.pageMenu.setPosX(this.posX + SIDEBAR_X + 5);
		this.pageMenu.setPosY(this.posY + SIDE_Y + 30);
		this.refreshPanel = new FlowBox(false).add(ImageAssets.sprite140, 22);
		this.refreshPanel.setPosX(this.posX + OFFSET_X);
		this.refreshPanel.setPosY(this.posY + TRACK_X);
		this.sortIcon = new SortIcon(this.posX + SECTION_X, this.posY + OFFSET_Y);
		this.sortMenu = new SelectionList();
		this.sortMenu.setWrapping(true);
		this.sortMenu.setCloseOnSelect(false);
		this.sortMenu.setCarousel(false);
		this.sortMenu.setVisibleCount(4);
		this.sortMenu.setMultiSelect(true);
		this.sortMenu.setColumnWidths(new int[]{580, 0, -10, 25});
		this.sortMenu.setPosX(this.posX + OFFSET_X);
		this.sortMenu.setPosY(this.posY + TRACK_X - 3);
		// Seven slots: the four TAB_* slots plus the page menu, sort menu and sort button;
		// onShow/onHide walk this array to register every SelectionList among them.
		this.tabs = new LinkedWidget[7];
		this.tabs[TAB_NONE] = this.entryMenu;
		this.tabs[TAB_SEARCH] = this.searchButton;
		this.tabs[TAB_BACK] = this.backButton;
		this.tabs[TAB_SORT] = this.entryList;
		this.tabs[4] = this.pageMenu;
		this.tabs[5] = this.sortMenu;
		this.tabs[6] = this.sortButton;
		(this.entryMenu).setText2("Select entries type");
		(this.sortButton).setText2("Select sorting type");
		(this.searchButton).setText2("Search entries by title or username");
		(this.backButton).setText2("Go back to community homepage");
		(this.entryList).setText2("Select entry for more details");
		(this.pageMenu).setText2("Select specific entries page number");
		// An even stored rating value means the reversed sort, so the icon starts descending to
		// match what the shared list already uses.
		if ((this.entryList).getMinRating() % 2 == 0) {
			this.sortIcon.setAscending(false);
		}

		// Links must be set after all widgets exist because they point at one another.
		this.linkTabs();
	}

	/**
	 * Rewires focus links for whether the list has entries: with entries, the sort button and sort
	 * menu stay reachable; with none, entryMenu leads straight down to Back and the skipped
	 * widgets are highlighted.
	 */
	private void updateTabs() {
		if (this.communityMode) {
			if ((this.entryList).getTotalEntries() > 0) {
				(this.entryMenu).setUp(this.sortButton);
				(this.entryMenu).setDown(this.searchButton);
				(this.entryList).setUp(this.sortMenu);
				(this.backButton).setUp(this.searchButton);
			} else {
				(this.entryMenu).setUp(null);
				(this.entryMenu).setDown(this.backButton);
				(this.entryList).setUp(null);
				(this.backButton).setUp(this.entryMenu);
				this.showWidget((Widget2) this.sortButton);
				this.showWidget(this.refreshPanel);
				this.showWidget((Widget2) this.searchButton);
			}
		} else if ((this.entryList).getTotalEntries() > 0) {
			(this.entryMenu).setUp(this.sortButton);
			(this.entryMenu).setDown(this.searchButton);
			(this.entryList).setUp(this.sortMenu);
			(this.backButton).setUp(this.searchButton);
			// Outside community mode a 300-wide highlight is drawn 490 pixels to the right of the
			// refresh panel.
			this.drawIndicator(this.refreshPanel, 490, 300);
		} else {
			(this.entryMenu).setUp(null);
			(this.entryMenu).setDown(this.backButton);
			(this.entryList).setUp(null);
			(this.backButton).setUp(this.entryMenu);
			this.showWidget((Widget2) this.sortButton);
			this.showWidget(this.refreshPanel);
			this.showWidget((Widget2) this.searchButton);
		}

	}

	public void showWidget(Widget2 widget) {
		HighlightBox.highlight(widget);
	}

	/**
	 * Highlights a box with the widget's top and height but with its own x offset and width.
	 */
	private void drawIndicator(Widget2 widget, int offsetX, int width) {
		HighlightBox.highlightBounds(widget.bounds.x + offsetX, widget.bounds.y, width, widget.bounds.height);
	}

	/**
	 * Default focus graph for when the list has entries; updateTabs later replaces some of these
	 * links when it is empty.
	 */
	private void linkTabs() {
		this.sortButton.setLeft(this.sortMenu);
		this.sortButton.setDown(this.entryMenu);
		(this.entryMenu).setUp(this.sortButton);
		(this.entryMenu).setLeft(this.entryList);
		(this.entryMenu).setDown(this.searchButton);
		(this.searchButton).setUp(this.entryMenu);
		(this.searchButton).setLeft(this.entryList);
		(this.searchButton).setDown(this.backButton);
		(this.backButton).setUp(this.searchButton);
		(this.backButton).setLeft(this.entryList);
		(this.entryList).setUp(this.sortMenu);
		(this.entryList).setRight(this.entryMenu);
		(this.entryList).setLeft(this.pageMenu);
		(this.pageMenu).setRight(this.entryList);
		(this.sortMenu).setDown(this.entryList);
	}

	/**
	 * Drawing is left to the parent's render bounds; child widgets are drawn through
	 * screenManager.
	 */
	public Rectangle paint(Graphics2D g) {
		return this.getRenderBounds(g);
	}

	/**
	 * Restores focus to the last active widget, then listens to the entry list and every
	 * SelectionList in tabs; onHide undoes each registration.
	 */
	public void onShow() {
		this.activate(this.activeComponent);
		this.registry.addObjectListener(this.entryList, this);

		for(int i = 0; i < this.tabs.length; ++i) {
			if (this.tabs[i] instanceof SelectionList) {
				this.registry.addObjectListener(this.tabs[i], this);
			}
		}

	}

	/**
	 * Null targets are ignored, so a missing link simply leaves focus where it is. The hint text
	 * is posted first, then the old widget is unhighlighted by its type, and the listener is
	 * removed while the switch happens and re-added at the end.
	 */
	private void activate(LinkedWidget target) {
		if (target != null) {
			this.notifySelected(target);
			if (this.activeComponent instanceof ImageButton) {
				screenManager.restoreWidget(this.activeComponent);
			} else if (this.activeComponent == this.entryList) {
				(this.entryList).deselectCurrent();
			} else if (this.activeComponent instanceof SelectionList) {
				((SelectionList)this.activeComponent).deselectCurrent(true);
			}

			this.registry.removeListener(this);
			this.activeComponent = target;
			if (this.activeComponent instanceof ImageButton) {
				this.showActiveView();
			} else if (this.activeComponent == this.entryList) {
				// An empty list cannot take focus, so focus falls back to the current entryMenu
				// item, which is prepared and marked selected by hand.
				if ((this.entryList).size() > 0) {
					(this.entryList).selectCurrent();
				} else {
					this.activeComponent = this.entryMenu;
					this.entryMenu.prepare();
					this.entryMenu.getEntry(this.entryMenu.getSelectedIndex()).setSelected(true);
					(this.entryMenu).repaintSelected();
				}
			} else if (this.activeComponent instanceof SelectionList) {
				SelectionList list = (SelectionList)this.activeComponent;
				// Outside community mode the sort menu always opens on its fourth item, "date".
				if (!this.communityMode && list == this.sortMenu) {
					list.setSelectedIndex(3);
				}

				list.selectCurrent();
			}

			this.registry.addListener(this);
		}

	}

	/**
	 * Posts the widget's setText2 hint under HINT_TEXT so the hint line follows focus.
	 */
	private void notifySelected(LinkedWidget widget) {
		this.registry.post(KeyCodes.HINT_TEXT, widget.getText());
	}

	private void showActiveView() {
		FocusRing.attach(this.activeComponent);
	}

	/**
	 * Deregisters everything onShow added and detaches the three menus, leaving the shared entry
	 * list with no selection.
	 */
	public void onHide() {
		this.registry.removeListener(this);
		this.registry.removeObjectListener(this.entryList, this);

		for(int i = 0; i < this.tabs.length; ++i) {
			if (this.tabs[i] instanceof SelectionList) {
				this.registry.removeObjectListener(this.tabs[i], this);
			}
		}

		(this.entryList).deselectCurrent();
		this.entryMenu.detach();
		this.sortMenu.detach();
		this.pageMenu.detach();
	}

	/**
	 * The first call builds the page; data is then null for the default view or an Integer for
	 * selectView. Later calls refresh: in community mode data must be a ProfileData to add to the
	 * list.
	 */
	public void bind(Object data) {
		(this.entryList).setPageMode(true);
		if (this.initialized) {
			if (this.communityMode) {
				(this.entryList).addEntry((ProfileData)data);

				try {
					// Refetches the new private count and rebuilds only the private item so its
					// label shows the current number; on IOException the stack trace is printed
					// and the item stays as it was.
					this.privateEntryCount = DataAccessController.getInstance().getNewPrivateCount();
					WidgetGroup selectedItem;
					WidgetGroup normalItem;
					if (this.privateEntryCount > 0) {
						TextElement label = new TextElement(this.privateLabel + " (" + this.privateEntryCount + ")", ParseTables.smallWhite75);
						FlowBox background = new FlowBox(false);
						background.add(ImageAssets.sprite106, 71);
						selectedItem = (new WidgetGroup(background)).addChild(new TextElement(this.privateLabel + " (" + this.privateEntryCount + ")", ParseTables.smallYellow75), 10, 0);
						normalItem = new WidgetGroup(new OffsetView(label, 10, 0));
						normalItem.updateSize();
					} else {
						TextElement label = new TextElement(this.privateLabel, ParseTables.smallWhite75);
						FlowBox background = new FlowBox(false);
						background.add(ImageAssets.sprite106, 71);
						selectedItem = (new WidgetGroup(background)).addChild(new TextElement(this.privateLabel, ParseTables.smallYellow75), 10, 0);
						normalItem = new WidgetGroup(new OffsetView(label, 10, 0));
						normalItem.updateSize();
					}

					// Captured before setEntry replaces the cell, so selection on the private item
					// can be restored afterwards.
					boolean wasSelected = this.entryMenu.indexOfSelected() == privateIndex;
					ValueCell privateCell = new ValueCell(new Integer(4), normalItem, selectedItem);
					(privateCell).setText2("List private entries");
					this.entryMenu.setEntry(privateIndex, privateCell);
					if (wasSelected) {
						this.entryMenu.selectIndex(privateIndex);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				// The offline/disc list is reopened without reporting an empty result, then the
				// saved page and row are restored, for example back to page 3 row 2 rather than
				// the first page.
				int selectedIndex = (this.entryList).getSelectedIndex();
				int cursor = (this.entryList).getCursor();
				(this.entryList).setReportEmpty(false);
				this.refreshList(true, false);
				(this.entryList).setReportEmpty(true);
				if ((this.entryList).size() > 0) {
					this.needsReload = true;
				}

				this.goToPage(cursor, false);
				(this.entryList).selectIndex(selectedIndex);
			}

			this.refreshViews();
			if (!this.communityMode) {
				this.drawIndicator(this.refreshPanel, 490, 300);
			}
		} else {
			this.initialized = true;
			// Edit mode at first bind is remembered as the login state and restored by Back.
			this.loggedIn = PageNavigator.getInstance().isEditMode();
			if (this.loggedIn) {
				try {
					this.privateEntryCount = DataAccessController.getInstance().getNewPrivateCount();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}

			// Menus must exist before selectView or selectIndex run, because both rely on the
			// static positions buildViews assigns.
			this.buildViews();
			this.buildSorts();
			screenManager.captureBounds(this.watchButton);
			screenManager.captureBounds(this.sortButton);
			screenManager.captureBounds(this.searchButton);
			screenManager.captureBounds(this.pathField);
			screenManager.captureBounds(this.backButton);
			screenManager.captureBounds(this.helpButton);
			screenManager.captureBounds(this.refreshPanel);
			screenManager.captureBounds(this);
			screenManager.flush();
			boolean defaultView = true;
			if (data != null) {
				// A non-null data also triggers updateTabs below; the default path keeps the links
				// from linkTabs.
				this.selectView(((Integer)data).intValue());
				defaultView = false;
			} else {
				(this.entryList).setSortOrder(1);
				(this.entryList).setCategory(0);
				this.entryMenu.selectIndex(VIEW_COMMUNITY);
			}

			// The chosen items are unmarked and cleared silently so no menu looks focused until
			// activate selects one.
			this.entryMenu.getEntry(this.entryMenu.getSelectedIndex()).setSelected(false);
			this.entryMenu.clearSilently();
			(this.entryList).openView(this.communityMode, this.privateMode, this.posX + CONTENT_X, this.posY + 215, true);
			this.populatePages();
			screenManager.captureBounds(this.pager);
			screenManager.captureBounds(this.pageIndicator);
			screenManager.flush();
			// A list with no pages leaves pageMenu empty, so it has no selected entry to unmark.
			if (this.pageMenu.size() > 0) {
				this.pageMenu.getEntry(this.pageMenu.getSelectedIndex()).setSelected(false);
				this.pageMenu.clearSilently();
			}

			this.sortMenu.getEntry(this.sortMenu.getSelectedIndex()).setSelected(false);
			screenManager.renderOverlay(this.sortIcon);
			this.sortMenu.clearSilently();
			if (!defaultView) {
				this.updateTabs();
			}
		}

		// The sort menu can move sideways only in community mode.
		if (this.communityMode) {
			this.sortMenu.setLockHorizontal(false);
		} else {
			this.sortMenu.setLockHorizontal(true);
		}

	}

	/**
	 * Arguments map 0 community, 1 my entries, 2 official, 3 private, 4 disc, 5 offline, and other
	 * values select position 0. Online cases set sort order and category on the list; disc and
	 * offline only switch modes.
	 */
	private void selectView(int view) {
		int index = 0;
		switch(view) {
		case 0:
			index = communityIndex;
			(this.entryList).setSortOrder(1);
			(this.entryList).setCategory(0);
			this.communityMode = true;
			break;
		case 1:
			index = myIndex;
			(this.entryList).setSortOrder(1);
			(this.entryList).setCategory(2);
			this.communityMode = true;
			break;
		case 2:
			index = officialIndex;
			(this.entryList).setSortOrder(2);
			(this.entryList).setCategory(0);
			this.communityMode = true;
			break;
		case 3:
			index = privateIndex;
			(this.entryList).setSortOrder(1);
			(this.entryList).setCategory(1);
			this.communityMode = true;
			break;
		case 4:
			index = discIndex;
			this.communityMode = false;
			this.privateMode = true;
			break;
		case 5:
			index = offlineIndex;
			this.communityMode = false;
			this.privateMode = false;
		}

		this.entryMenu.selectIndex(index);
	}

	/**
	 * Rebuilds one page item per list page, each valued by its 1-based number; for example 3 pages
	 * give items 1, 2 and 3, drawn white normally and big yellow when selected.
	 */
	private void populatePages() {
		this.pageMenu.clearEntries();

		for(int page = 1; page < (this.entryList).getCursorCount() + 1; ++page) {
			this.pageMenu.addIconItem((new WidgetGroup(new SizedBox(65, 45))).addCentered(new TextElement(String.valueOf(page), ParseTables.smallWhite75), 0), (new WidgetGroup(new SizedBox(65, 45))).addCentered(new TextElement(String.valueOf(page), ParseTables.bigYellow), 0), new Integer(page));
		}

		this.pageMenu.setArrowsShown(false);
		this.pageMenu.deselectCurrent(false);
		this.updatePager();
	}

	/**
	 * The pager shows the 0-based cursor as a 1-based page, for example cursor 0 of 4 as page 1 of
	 * 4.
	 */
	private void updatePager() {
		this.pager.setPage((this.entryList).getCursor() + 1, (this.entryList).getCursorCount());
		this.pageIndicator.setTotalEntries((this.entryList).getTotalEntries());
		this.pageIndicator.setPageCount((this.entryList).getCursorCount());
	}

	/**
	 * Redraws all fixed widgets, then updates the list: applyScroll once after a reload that found
	 * entries, otherwise refresh unless autoRefresh is off.
	 */
	private void refreshViews() {
		screenManager.captureBounds(this.watchButton);
		screenManager.captureBounds(this.sortButton);
		screenManager.captureBounds(this.searchButton);
		screenManager.captureBounds(this.pathField);
		screenManager.captureBounds(this.backButton);
		screenManager.captureBounds(this.helpButton);
		screenManager.captureBounds(this.pager);
		screenManager.captureBounds(this.pageIndicator);
		screenManager.captureBounds(this.refreshPanel);
		screenManager.captureBounds(this);
		screenManager.flush();
		this.entryMenu.repaint();
		if (this.needsReload) {
			this.needsReload = false;
			(this.entryList).applyScroll();
		} else if (this.autoRefresh) {
			(this.entryList).refresh();
		}

		// If focus is on an empty list, it moves to entryMenu so keys still reach a widget.
		if (this.activeComponent != this.entryList) {
			(this.entryList).deselectCurrent();
		} else if ((this.entryList).getTotalEntries() <= 0) {
			this.entryMenu.selectCurrent();
			this.activeComponent = this.entryMenu;
		}

		screenManager.renderOverlay(this.sortIcon);
		this.pageMenu.deselectCurrent(false);
		this.pageMenu.repaint();
		this.sortMenu.repaint();
	}

	/**
	 * Item values are fixed per view (0 community, 1 official, 4 private, 2 offline, 3 disc, 5 my)
	 * and onEvent switches on these values, while positions vary. In edit mode the order is 0
	 * community, 1 official, 2 private, 3 offline, 4 disc, 5 my; otherwise offline is 0 and disc
	 * is 1.
	 */
	private void buildViews() {
		this.entryMenu.clearEntries();
		this.entryMenu.setHorizontal(false);
		int index = 0;
		if (PageNavigator.getInstance().isEditMode()) {
			this.addViewItem("Community", "Community", "List community entries", new Integer(0));
			communityIndex = index++;
			this.addViewItem("Official", "Official", "List official studio entries", new Integer(1));
			officialIndex = index++;
			if (this.privateEntryCount <= 0) {
				this.addViewItem(this.privateLabel, this.privateLabel, "List private entries", new Integer(4));
			} else {
				this.addViewItem(this.privateLabel + " (" + this.privateEntryCount + ")", this.privateLabel + " (" + this.privateEntryCount + ")", "List private entries", new Integer(4));
			}

			privateIndex = index++;
		}

		this.addViewItem("Offline Entries", "Offline Entries", "List offline entries", new Integer(2));
		offlineIndex = index++;
		this.addViewItem("Disc Entries", "Disc Entries", "List disc entries", new Integer(3));
		discIndex = index++;
		if (PageNavigator.getInstance().isEditMode()) {
			this.addViewItem("My Entries", "My Entries", "List my entries", new Integer(5));
			myIndex = index++;
		}

		this.entryMenu.selectIndex(VIEW_COMMUNITY);
	}

	/**
	 * Values 3, 1, 5 and 7 are odd; a repeated choice subtracts one, giving the even reversed
	 * value. Horizontal is off while items are added and turned on afterwards.
	 */
	private void buildSorts() {
		this.sortMenu.clearEntries();
		this.sortMenu.setHorizontal(false);
		this.addSortItem("rating", "rating", "Sort by rating", new Integer(3));
		this.addSortItem("popularity", "popularity", "Sort by popularity", new Integer(1));
		this.addSortItem("views", "views", "Sort by most viewed", new Integer(5));
		this.addSortItem("date", "date", "Sort by date", new Integer(7));
		this.sortMenu.setHorizontal(true);
		this.sortMenu.setArrowsShown(false);
	}

	/**
	 * Each view item has a plain white label indented 10 pixels and a selected form in yellow over
	 * the sprite106 bar.
	 */
	private void addViewItem(String label, String selectedLabel, String tooltip, Object value) {
		TextElement labelText = new TextElement(label, ParseTables.smallWhite75);
		FlowBox background = new FlowBox(false);
		background.add(ImageAssets.sprite106, 71);
		WidgetGroup selectedItem = (new WidgetGroup(background)).addChild(new TextElement(selectedLabel, ParseTables.smallYellow75), 10, 0);
		WidgetGroup normalItem = new WidgetGroup(new OffsetView(labelText, 10, 0));
		normalItem.updateSize();
		this.entryMenu.addIconLabelItem(normalItem, selectedItem, tooltip, value);
	}

	private void addSortItem(String label, String selectedLabel, String tooltip, Object value) {
		TextElement labelText = new TextElement(label, ParseTables.smallWhite75);
		TextElement selectedText = new TextElement(selectedLabel, ParseTables.smallYellow75);
		// Centers the normal label under the wider selected text; for example, a selected width of
		// 60 and a label width of 50 give an offset of 5.
		int offset = (selectedText.getWidth() - labelText.getWidth()) / 2;
		this.sortMenu.addIconLabelItem(new OffsetView(labelText, offset, 0), selectedText, tooltip, value);
	}

	/**
	 * Full teardown: the same deregistration as onHide, then the list and menus are closed.
	 */
	public void reset2() {
		this.onHide();
		(this.entryList).close();
		this.entryMenu.close();
		this.pageMenu.close();
	}

	public void refresh() {
		this.clear();
		this.refreshViews();
	}

	/**
	 * Empties the lists and menus, then renderToCache redraws the fixed widgets and this panel.
	 */
	public void clear() {
		this.pageMenu.clear();
		(this.entryList).clear();
		this.entryMenu.clear();
		this.sortMenu.clear();
		screenManager.renderToCache(this.pageIndicator);
		screenManager.renderToCache(this.pager);
		screenManager.renderToCache(this.watchButton);
		screenManager.renderToCache(this.searchButton);
		screenManager.renderToCache(this.backButton);
		screenManager.renderToCache(this.helpButton);
		screenManager.renderToCache(this.refreshPanel);
		screenManager.renderToCache(this);
	}

	/**
	 * Only these five keys reach handleKey.
	 */
	public int[] getKeyCodes() {
		return new int[]{KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_ENTER};
	}

	/**
	 * Returns true when the key was only consumed and false after an arrow moved focus. Up and
	 * down move focus only from buttons; lists report their own edges through onEvent.
	 */
	public boolean handleKey(int keyCode, Object arg) {
		switch(keyCode) {
		case KeyCodes.KEY_ENTER:
			if (this.activeComponent instanceof ImageButton) {
				switch(((ImageButton)this.activeComponent).getImageIndex()) {
				case TAB_SEARCH:
					this.openSearchDialog();
					break;
				case TAB_BACK:
					// Back restores the edit mode recorded at first bind before posting event
					// 4102.
					PageNavigator.getInstance().setEditMode(this.loggedIn);
					this.registry.post(4102, null);
					break;
				case TAB_SORT:
					this.activate(this.sortMenu);
				}
			}

			return true;
		// The left key follows the widget's right link and the right key its left link; for
		// example, left on the list goes to entryMenu, which linkTabs stores as the list's right.
		case KeyCodes.KEY_LEFT:
			if (this.activeComponent == this.entryList || this.activeComponent instanceof ImageButton) {
				this.activate(this.activeComponent.getRight());
				return false;
			}

			return true;
		case KeyCodes.KEY_UP:
			if (this.activeComponent instanceof ImageButton) {
				this.activate(this.activeComponent.getUp());
				return false;
			}

			return true;
		case KeyCodes.KEY_RIGHT:
			if (this.activeComponent == this.entryList || this.activeComponent instanceof ImageButton) {
				this.activate(this.activeComponent.getLeft());
				return false;
			}

			return true;
		case KeyCodes.KEY_DOWN:
			if (this.activeComponent instanceof ImageButton) {
				this.activate(this.activeComponent.getDown());
				return false;
			}

			return true;
		}

		return true;
	}

	/**
	 * SelectionList event types 1 to 4 move focus up, down, right and left from the active widget
	 * and stop; type 0 is a choice whose data is the chosen item's index.
	 */
	public void onEvent(Object source, int type, Object data) {
		if (source instanceof SelectionList) {
			switch(type) {
			case 1:
				this.activate(this.activeComponent.getUp());
				return;
			case 2:
				this.activate(this.activeComponent.getDown());
				return;
			case 3:
				this.activate(this.activeComponent.getRight());
				return;
			case 4:
				this.activate(this.activeComponent.getLeft());
				return;
			}
		}

		if (source.equals(this.entryMenu)) {
			switch(type) {
			case 0:
				// Switches on the item's stored value rather than its position, so it works for
				// both edit-mode and offline layouts.
				switch(((Integer)this.entryMenu.getEntryValue(((Integer)data).intValue())).intValue()) {
				case 0:
					PageNavigator.getInstance().setEditMode(true);
					(this.entryList).setSortOrder(1);
					(this.entryList).setCategory(0);
					this.switchMode(true, false);
					this.sortMenu.setLockHorizontal(false);
					break;
				case 1:
					PageNavigator.getInstance().setEditMode(true);
					(this.entryList).setSortOrder(2);
					(this.entryList).setCategory(0);
					this.switchMode(true, false);
					this.sortMenu.setLockHorizontal(false);
					break;
				case 2:
					// Offline and disc views turn edit mode off, while every online view turns it
					// back on.
					PageNavigator.getInstance().setEditMode(false);
					this.switchMode(false, false);
					this.sortMenu.setLockHorizontal(true);
					break;
				case 3:
					PageNavigator.getInstance().setEditMode(false);
					this.switchMode(false, true);
					this.sortMenu.setLockHorizontal(false);
					this.sortMenu.setLockHorizontal(true);
					break;
				case 4:
					PageNavigator.getInstance().setEditMode(true);
					(this.entryList).setSortOrder(1);
					(this.entryList).setCategory(1);
					this.switchMode(true, false);
					this.sortMenu.setLockHorizontal(false);
					break;
				case 5:
					PageNavigator.getInstance().setEditMode(true);
					(this.entryList).setSortOrder(1);
					(this.entryList).setCategory(2);
					this.switchMode(true, false);
					this.sortMenu.setLockHorizontal(false);
				}
			default:
				break;
			}
		} else if (source.equals(this.entryList)) {
			switch(type) {
			case 1:
				// At a page edge the list either turns the page or hands focus on; for example,
				// moving up on cursor 0 leaves the list upward instead of paging.
				if ((this.entryList).getCursor() > 0) {
					this.goToPage((this.entryList).getCursor() - 1, false);
				} else {
					this.activate(this.activeComponent.getUp());
				}
				break;
			case 2:
				if ((this.entryList).getCursor() < (this.entryList).getCursorCount() - 1) {
					this.goToPage((this.entryList).getCursor() + 1, false);
				} else {
					this.activate(this.activeComponent.getDown());
				}
			}
		} else if (source.equals(this.pageMenu)) {
			switch(type) {
			case 0:
				int index = ((Integer)data).intValue();
				// Page items store 1-based numbers, so item "3" moves to cursor 2.
				this.goToPage(((Integer)this.pageMenu.getEntryValue(index)).intValue() - 1, true);
			}
		} else if (source.equals(this.sortMenu)) {
			switch(type) {
			case 0:
				int index = ((Integer)data).intValue();
				int sort = ((Integer)this.sortMenu.getEntryValue(index)).intValue();
				// choosing the current sort again reverses its direction
				if (this.sortIndex == sort) {
					--sort;
					this.sortIcon.setAscending(false);
				} else {
					this.sortIcon.setAscending(true);
				}

				this.sortIndex = sort;
				screenManager.restoreWidget(this.sortIcon);
				screenManager.renderOverlay(this.sortIcon);
				(this.entryList).setMinRating(sort);
				(this.entryList).clear();
				if (this.communityMode) {
					(this.entryList).openView(true, false, this.posX + CONTENT_X, this.posY + 215, true);
				} else {
					(this.entryList).openView(false, this.privateMode, this.posX + CONTENT_X, this.posY + 215, true);
				}

				this.populatePages();
				this.reloadPage();
				(this.entryList).deselectCurrent();
				this.notifySelected(this.sortMenu.getEntry(index));
			}
		}

	}

	/**
	 * Clamps the page to 0..count-1; for example, 7 with 5 pages becomes 4. With no pages the
	 * clamp gives -1 and then 0, and the cursor is left unmoved.
	 */
	private void goToPage(int page, boolean scroll) {
		if (page > (this.entryList).getCursorCount() - 1) {
			page = (this.entryList).getCursorCount() - 1;
		}

		if (page < 0) {
			page = 0;
		} else {
			(this.entryList).setCursor(page, scroll);
		}

		screenManager.renderToCache(this.pager);
		screenManager.renderToCache(this.pageIndicator);
		this.updatePager();
		screenManager.captureBounds(this.pager);
		screenManager.captureBounds(this.pageIndicator);
		screenManager.flush();
		// The page menu selection is synced without scrolling, so it matches pages changed from
		// the list or the pager.
		this.pageMenu.setSelection(page, false);
		this.notifySelected(this.activeComponent);
	}

	/**
	 * Opens the on-screen keyboard with the current search text and a limit of 32. On confirm, the
	 * label and list search text are updated and the list reopens from the top; on cancel, only
	 * event 4106 and the hint are posted.
	 */
	private void openSearchDialog() {
		OnScreenKeyboard.getInstance().setAwaitingInput(false);
		if (OnScreenKeyboard.getInstance().beginInput((this.entryList).getSearchText(), false, false, 32, -1)) {
			String text = OnScreenKeyboard.getInstance().getStoredText();
			if (text != null && text.trim().length() < 0) {
				text = null;
			}

			this.pathField.setText(text);
			this.pathField.appendWrapped(205, 50, "..");
			(this.entryList).setSearchText(text);
			this.autoRefresh = false;
			this.registry.post(4106, null);
			this.autoRefresh = true;
			this.refreshList(true, true);
			this.reloadPage();
			this.pageMenu.repaint();
			// With results, focus goes to the list and the listener is re-registered; with none,
			// the focus ring stays on the active widget.
			if ((this.entryList).getTotalEntries() > 0) {
				this.activeComponent = this.entryList;
				this.notifySelected(this.activeComponent);
				this.registry.removeListener(this);
				this.registry.addListener(this);
			} else {
				this.showActiveView();
			}

			if (!this.communityMode) {
				this.drawIndicator(this.refreshPanel, 490, 300);
			}
		} else {
			this.registry.post(4106, null);
			this.notifySelected(this.activeComponent);
		}

		this.showActiveView();
	}

	/**
	 * Redraws only the pager and page indicator after the list's paging changes.
	 */
	private void reloadPage() {
		screenManager.renderToCache(this.pager);
		screenManager.renderToCache(this.pageIndicator);
		this.updatePager();
		screenManager.captureBounds(this.pager);
		screenManager.captureBounds(this.pageIndicator);
		screenManager.flush();
	}

	/**
	 * Clears search, sets modes and sets the list's online flag to the inverse of community mode,
	 * then reloads. The listener is removed during the reload so keys cannot act on a half-built
	 * view.
	 */
	private void switchMode(boolean community, boolean privateView) {
		(this.entryList).setSearchText("");
		this.pathField.setText("");
		this.communityMode = community;
		this.privateMode = privateView;
		this.entryMenu.deselectCurrent(false);
		this.activeComponent = this.entryList;
		this.registry.removeListener(this);
		(this.entryList).setOnline(!this.communityMode);
		this.refreshList(true, false);
		if ((this.entryList).size() > 0) {
			this.needsReload = true;
		}

		screenManager.renderToCache(this);
		if (this.communityMode) {
			// Positions follow the edit-mode layout: private at 2, my entries at 5, community at 0
			// and official at 1, chosen from the list's category and sort order.
			if ((this.entryList).getCategory() == 1) {
				this.entryMenu.selectIndex(2);
			} else if ((this.entryList).getCategory() == 2) {
				this.entryMenu.selectIndex(VIEW_MY);
			} else if ((this.entryList).getSortOrder() == 1) {
				this.entryMenu.selectIndex(VIEW_COMMUNITY);
			} else {
				this.entryMenu.selectIndex(VIEW_OFFICIAL);
			}
		} else if (this.privateMode) {
			this.entryMenu.selectIndex(discIndex);
		} else {
			this.entryMenu.selectIndex(offlineIndex);
		}

		this.refreshViews();
		this.updateTabs();
		this.registry.addListener(this);
	}

	/**
	 * Reopens the list in the current mode at the content area; resetScroll is passed through to
	 * openView.
	 */
	private void refreshList(boolean rebuildPages, boolean resetScroll) {
		(this.entryList).openView(this.communityMode, this.privateMode, this.posX + CONTENT_X, this.posY + 215, resetScroll);
		if (rebuildPages) {
			this.populatePages();
		}

		this.notifySelected(this.activeComponent);
	}
}

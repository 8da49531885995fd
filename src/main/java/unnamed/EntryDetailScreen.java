/*
 * Shows the detail screen for one ProfileData entry and handles the actions chosen from its menus.
 * bind is called once with the entry; it lays out three panels and fills the action menu according
 * to the entry's owner, rank, enabled flag and level. At level 0 it also fills a
 * one-item-at-a-time rating carousel. bind registers the screen for events from the action menu,
 * the rating menu and the friends list, and reset2 removes those registrations. onEvent reads the
 * chosen item's value as an action code, calls DataAccessController, and reports each outcome in a
 * MessageDialog.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.IOException;
import java.util.HashMap;
import java.util.StringTokenizer;

import valvalia.networking.DataAccessController;

public class EntryDetailScreen extends FormPanel implements VideoEventListener {
	/**
	 * Stays null until the first bind; once set, later bind calls return at once, so an instance
	 * is bound to a single entry.
	 */
	private ProfileData entry = null;
	/**
	 * Slot 0 holds the title, slot 1 the column header and slot 2 the info panel; paint walks them
	 * from last to first, and a rating result empties slot 2 and rebuilds it.
	 */
	public Widget2[] panels;
	public Widget2 background;
	public Widget2 titleLabel;
	public RatingStars ratingImage;
	public RatingStars2 popularityImage;
	public SpriteImage infoPanel;
	public SelectionList friendsList;
	/**
	 * Stays empty unless the entry's username matches the current user ignoring case; then rank 1
	 * gives "private" and any other rank gives "public".
	 */
	private String visibilityText = "";
	public static final Point PREVIEW_OFFSET = new Point(0, 153 + 1);
	public static final Point ORIGIN = new Point(0, 0);
	/**
	 * Works out to (40, 241), since PREVIEW_OFFSET is (0, 154).
	 */
	public static final Point INFO_OFFSET = new Point(PREVIEW_OFFSET.x + 40,
			PREVIEW_OFFSET.y + 87);
	/**
	 * These points are relative to the info panel, and every label placed on them is centered
	 * horizontally by subtracting half its width from x.
	 */
	public static final Point RATING_ICON_POS = new Point(130, 30);
	public static final Point USERNAME_POS = new Point(350, 60);
	public static final Point RATING_POS = new Point(540, 70);
	public static final Point POPULARITY_POS = new Point(730, 70);
	public static final Point COUNT_POS = new Point(930, 60);
	public static final Point DATE_POS = new Point(1106, 60);
	public static final Point MENU_POS = new Point(0, 750);
	public static final Point VISIBILITY_POS = new Point(130, 100);


	public static final int LABEL_WIDTH = 140;
	public static final int PANEL_WIDTH = 200;
	/**
	 * Both menus are static, so every instance shares them and each new constructor replaces them.
	 */
	public static ItemCarousel actionMenu;
	public static ItemCarousel ratingMenu;
	/**
	 * Each code is stored as the string value of its menu item and parsed back in onEvent; the
	 * order in which bind adds the items does not follow these numbers.
	 */
	public static final int ACTION_PLAY = 0;
	public static final int ACTION_EDIT = 1;
	public static final int ACTION_RATE_SHOW = 2;
	public static final int ACTION_FLAG = 3;
	public static final int ACTION_BACK = 4;
	public static final int ACTION_SAVE = 5;
	public static final int ACTION_DELETE = 6;
	public static final int ACTION_FRIENDS = 7;

	public EntryDetailScreen(String title) {
		super(title);
		panels = new Widget2[3];
		actionMenu = new ItemCarousel();
		ratingMenu = new ItemCarousel();
		this.friendsList = new SelectionList();
		friendsList.setParentMenu(actionMenu);
		// The friends list gets the action menu as both its parent and its child menu.
		friendsList.setChildMenu(actionMenu);
	}

	public void bind(final Object entry) {
		if (this.entry != null) {
			return;
		}
		this.entry = (ProfileData) entry;
		int newX = posX;
		int newY = posY;
		// This ownership test ignores case, while the Show Friends test further down does not, so
		// a name differing only in case gets visibility text but no Show Friends item.
		if(this.entry.getUsername().toLowerCase().equals(ProfileStore.currentUser.toLowerCase())){
			if(this.entry.getRank() == 1){
				visibilityText = "private";
			} else {
				visibilityText = "public";
			}
		}
		FlowBox flowBox = new FlowBox(true)
				.add(ImageAssets.sprite111, 2);
		// The title is cut to the FlowBox width minus 10 with a ".." suffix and is centered using
		// 35.
		panels[0] = new WidgetGroup(flowBox).addCentered(
				new TextElement(this.entry.getTitle(), ParseTables.smallWhite)
						.setTextAt(
								flowBox.getWidth() - 10,
								this.entry.getTitle().length(),
								".."), 35);
		titleLabel = panels[0];
		titleLabel.setPosX(posX + ORIGIN.x);
		titleLabel.setPosY(posY + ORIGIN.y);
		panels[1] = UiFactory.getColumnHeader();
		background = panels[1];
		background.setPosX(PREVIEW_OFFSET.x + newX);
		background.setPosY(PREVIEW_OFFSET.y + newY);
		// layoutInfo reads this.entry and visibilityText, so it has to run after both are set.
		layoutInfo(newX, newY);
		// Play is always first and Back always last; Edit needs isEnabled, Save, Rate and Flag
		// need level 0, and Delete needs level 2.
		actionMenu
				.addIconLabelItem(UiFactory.createTitleLabel("Play"),
						UiFactory.createSubtitleLabel("Play"),
						"Preview entry - Press red key during playback to exit",
						(Object) String.valueOf(ACTION_PLAY));
		if(this.entry.isEnabled()){
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Edit"),
					UiFactory.createSubtitleLabel("Edit"),
					"Edit this entry",
					(Object) String.valueOf(ACTION_EDIT));
		}
		if(this.entry.getLevel() == 0){
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Save"),
					UiFactory.createSubtitleLabel("Save"),
					"Save this entry for offline preview",
					(Object) String.valueOf(ACTION_SAVE));

		}
		if(this.entry.getLevel() == 2){
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Delete"),
					UiFactory.createSubtitleLabel("Delete"),
					"Delete this entry from the offline entries list",
					(Object) String.valueOf(ACTION_DELETE));
		}
		if(this.entry.getLevel() == 0){
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Rate"),
					UiFactory.createSubtitleLabel("Rate"),
					"Rate this entry",
					(Object) String.valueOf(ACTION_RATE_SHOW));
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Flag"),
					UiFactory.createSubtitleLabel("Flag"),
					"Report inappropriate entries by flagging them",
					(Object) String.valueOf(ACTION_FLAG));
		}
		if(this.entry.getUsername().equals(ProfileStore.currentUser) && this.entry.getRank() == 1){
			actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Show Friends"),
					UiFactory.createSubtitleLabel("Show Friends"),
					"Show Friends",
					(Object) String.valueOf(ACTION_FRIENDS));
		}
		actionMenu.addIconLabelItem(UiFactory.createTitleLabel("Back"),
				UiFactory.createSubtitleLabel("Back"),
				"Go to previous page",
				(Object) String.valueOf(ACTION_BACK));


		// The carousel is filled only at level 0, the same case in which Rate is offered, with
		// values 1 through 5.
		if (this.entry.getLevel() == 0) {
			// item values are the star count sent to the server
			ratingMenu
					.addIconLabelItem(
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 1),
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 1),
							"Press left/right to rate entry, (1) star", (Object) String
									.valueOf(1));
			ratingMenu
					.addIconLabelItem(
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 2),
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 2),
							"Press left/right to rate entry, (2) stars",
							(Object) String.valueOf(2));
			ratingMenu
					.addIconLabelItem(
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 3),
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 3),
							"Press left/right to rate entry, (3) stars",
							(Object) String.valueOf(3));
			ratingMenu
					.addIconLabelItem(
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 4),
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 4),
							"Press left/right to rate entry, (4) stars",
							(Object) String.valueOf(4));
			ratingMenu
					.addIconLabelItem(
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 5),
							(SpriteImage) new FlowBox(false).add(ImageAssets.sprite102, 5),
							"Press left/right to rate entry, (5) stars",
							(Object) String.valueOf(5));
			// Shows one star option at a time with no wrapping and no arrows, so moving left stops
			// at one star and moving right stops at five.
			ratingMenu.setVisibleCount(1);
			ratingMenu.setWrapping(false);
			ratingMenu.setArrowsShown(false);
		}

		ScreenManager.getInstance().captureBounds(this);
		ScreenManager.getInstance().flush();
		// The menu shifts left by 35 for each visible item beyond the first; with 5 visible, x =
		// 550 - 4*35 = 410 and y = 750.
		actionMenu.showAt(
				(550 + MENU_POS.x)
						- ((actionMenu.getEffectiveVisibleCount() - 1) * 35),
				(MENU_POS.y));
		actionMenu.detach();
		// reset2 removes these three registrations.
		NotificationCenter.getInstance().addObjectListener(actionMenu, this);
		NotificationCenter.getInstance().addObjectListener(ratingMenu, this);
		NotificationCenter.getInstance().addObjectListener(friendsList, this);
	}

	/**
	 * Builds the info panel into panels[2] from the entry's fields and places it at INFO_OFFSET
	 * from the given parent position.
	 */
	private void layoutInfo(final int parentX, final int parentY) {
		infoPanel = (WidgetGroup) UiFactory.createSearchBar();
		panels[2] = infoPanel;
		// The lock sprite is drawn at 70% scale and centered on RATING_ICON_POS.
		ScaledDrawable lockImage = new ScaledDrawable(ImageAssets.sprite187, .7f, .7f);
		((WidgetGroup) infoPanel).addChild(lockImage,RATING_ICON_POS.x - lockImage.getWidth()/2, RATING_ICON_POS.y);
		TextElement usernameLabel = new TextElement(entry.getUsername(),
				ParseTables.smallWhite)
				.setTextAt(LABEL_WIDTH, entry.getUsername().length(), "..");
		TextElement visibilityLabel = new TextElement(visibilityText,
				ParseTables.smallYellow75)
				.setTextAt(LABEL_WIDTH, visibilityText.length(), "..");
		((WidgetGroup) infoPanel).addChild(usernameLabel,USERNAME_POS.x - usernameLabel.getWidth()/2, USERNAME_POS.y);
		((WidgetGroup) infoPanel).addChild(visibilityLabel,VISIBILITY_POS.x - visibilityLabel.getWidth()/2, VISIBILITY_POS.y);
		// At level 0 the panel shows rating stars, popularity stars and the score; at any other
		// level a single "N/A" element is added at the rating, popularity and count x positions,
		// all on the username row.
		if (entry.getLevel() == 0) {
			ratingImage = new RatingStars(entry.getRating());
			((WidgetGroup) infoPanel)
					.addChild(ratingImage.getStars(), RATING_POS.x - ratingImage.getStars().getWidth()/2,
							RATING_POS.y);
			popularityImage = new RatingStars2(entry.getRatio());
			((WidgetGroup) infoPanel).addChild(popularityImage.getStarRow(),
					POPULARITY_POS.x - popularityImage.getStarRow().getWidth()/2, POPULARITY_POS.y);
			TextElement countLabel = new TextElement(String.valueOf(entry.getScore()),
					ParseTables.smallWhite);
			((WidgetGroup) infoPanel).addChild(countLabel,
					COUNT_POS.x - countLabel.getWidth()/2, COUNT_POS.y);
		} else {
			TextElement countLabel = new TextElement("N/A", ParseTables.smallWhite);
			((WidgetGroup) infoPanel).addChild(countLabel,
					RATING_POS.x - countLabel.getWidth()/2, USERNAME_POS.y);
			((WidgetGroup) infoPanel).addChild(countLabel,
					POPULARITY_POS.x - countLabel.getWidth()/2, USERNAME_POS.y);
			((WidgetGroup) infoPanel).addChild(countLabel,
					COUNT_POS.x - countLabel.getWidth()/2, USERNAME_POS.y);
		}
		
		// getEmail is expected to hold two parts split at the last space; "a b c" gives date "a b"
		// and time "c". A value with no space gives index -1, and substring(0, -1) throws
		// StringIndexOutOfBoundsException.
		int index = entry.getEmail().lastIndexOf(" ");
		String date = entry.getEmail().substring(0, index);
		String time = entry.getEmail().substring(index+1);
		TextElement dateLabel = new TextElement(date,
				ParseTables.smallWhite);
		((WidgetGroup) infoPanel).addChild(dateLabel,
				DATE_POS.x - dateLabel.getWidth()/2, DATE_POS.y + 17);
		TextElement timeLabel = new TextElement(time,
				ParseTables.smallWhite);
		((WidgetGroup) infoPanel).addChild(timeLabel,
				DATE_POS.x - timeLabel.getWidth()/2, DATE_POS.y - 17);

		
		infoPanel.setPosX(INFO_OFFSET.x + parentX);
		infoPanel.setPosY(INFO_OFFSET.y + parentY);
	}

	/**
	 * Closes both menus, removes the listeners that bind added and renders the screen and both
	 * menus to the cache.
	 */
	public void reset2() {
		panels = null;
		actionMenu.closeAll();
		ratingMenu.closeAll();
		NotificationCenter.getInstance().removeObjectListener(actionMenu, this);
		NotificationCenter.getInstance().removeObjectListener(ratingMenu, this);
		NotificationCenter.getInstance().removeObjectListener(friendsList, this);
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().renderToCache(ratingMenu);
		ScreenManager.getInstance().renderToCache(actionMenu);
	}

	/**
	 * Prepares the action menu before refresh repaints it.
	 */
	public void onShow() {
		actionMenu.prepare();
		refresh();
	}

	/**
	 * Clears, re-renders and flushes the screen, then repaints the action menu, and repaints the
	 * rating menu only while it is showing.
	 */
	public void refresh() {
		clear();
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().captureBounds(this);
		ScreenManager.getInstance().flush();
		actionMenu.repaint();
		if (ratingMenu.isShowing()) {
			ratingMenu.repaint();
		}

	}

	public void clear() {
		actionMenu.clear();
		if (ratingMenu.isShowing()) {
			ratingMenu.clear();
		}
		ScreenManager.getInstance().renderToCache(this);
	}

	/**
	 * Detaches the action menu, closes the rating menu if it is open and dispatches STOP_BLINKING
	 * before redrawing.
	 */
	public void onHide() {
		actionMenu.detach();
		if (ratingMenu.isShowing()) {
			ratingMenu.closeAll();
		}
		NotificationCenter.getInstance().dispatch(
				KeyCodes.STOP_BLINKING, null);
		refresh();
	}

	/**
	 * Captures the bounds of each non-null panel in the order info, header, title, then returns
	 * getRenderBounds.
	 */
	public Rectangle paint(Graphics2D g) {
		Rectangle renderBounds = null;
		for (int i = panels.length - 1; i >= 0; i--) {
			Widget2 panel = panels[i];
			if (panel != null) {
				ScreenManager.getInstance().captureBounds(panel);
			}
		}
		renderBounds = getRenderBounds(g);
		return renderBounds;
	}

	/**
	 * Events are routed by source; for the action and rating menus only event type 0 is handled,
	 * and the selected item's string value is parsed back to an int.
	 */
	public void onEvent(final Object source, final int eventType, Object eventData) {
		if (source.equals(actionMenu)) {
			switch (eventType) {
			case 0:
				int index = actionMenu.getSelectedIndex();
				int i = Integer.parseInt(String.valueOf(actionMenu
				.getEntryValue(index)));
				MessageDialog dialog;
				switch (i) {
				// The entry's document is fetched first; null or empty content shows a dialog and
				// refreshes, and an exception shows a dialog and returns without refreshing. Only
				// on success are 4105 (with 7001) and 5000 (with the entry) dispatched.
				case ACTION_PLAY:
					try {
						String content = DataAccessController.getInstance()
						.readDocument(entry);
						if (content != null && content.length() > 0) {
							this.entry.setSummary(content);
						} else {
							dialog = new MessageDialog("Unable to retrieve entry data", 0);
							dialog.showModal();
							refresh();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger
						.logMessage("Networking error :"
								+ e.getMessage());
						
						dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
						dialog.showModal();
						return;
					}
					NotificationCenter.getInstance().dispatch(
							4105,
							new Integer(7001));
					NotificationCenter.getInstance().dispatch(
							5000, entry);
					break;
				// Same fetch rules as Play, but on success it dispatches 4105 with 810 and 5002
				// with the entry.
				case ACTION_EDIT:
					try {
						String content = DataAccessController.getInstance()
						.readDocument(entry);
						if (content != null && content.length() > 0) {
							this.entry.setSummary(content);
						} else {
							dialog = new MessageDialog("Unable to get entry data.", 0);
							dialog.showModal();
							refresh();
							return;
						}
					} catch (Exception e) {
						e.printStackTrace();
						Logger.logMessage("Networking error: "+e.getMessage());
						dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
						dialog.showModal();
						return;
					}

					NotificationCenter.getInstance().dispatch(
							4105,
							new Integer(810));
					NotificationCenter.getInstance().dispatch(
							5002, entry);
					break;
				// Shows a hint, fetches the content, stores it as the summary and then calls
				// saveEntry; the break inside the try leaves the switch.
				case ACTION_SAVE: 
					try {
						
						registry.dispatch(
								KeyCodes.HINT_TEXT,
								"Saving data..."
								+ "Please wait");
						
						String content = DataAccessController.getInstance().readDocument(entry);
						if(content != null && content.length() > 0) {
							this.entry.setSummary(content);
							DataAccessController.getInstance().saveEntry(entry);
							dialog = new MessageDialog("Entry saved, check the offline entries section", 0);
							dialog.showModal();
							refresh();
							break;
						} else {
							dialog = new MessageDialog("Unable to get entry data", 0);
							dialog.showModal();
							refresh();
							return;	
						}					
					} catch(Exception e) {
						e.printStackTrace();	
						Logger.logMessage("Save Error: " + e.getMessage());	
						dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
						dialog.showModal();
						refresh();
						return;
					}
				case ACTION_RATE_SHOW:
					// Places the rating menu at (24 + 540 - 20, 70 + 408) = (544, 478).
					ratingMenu.showAt((RATING_POS.x+24)-20, (RATING_POS.y+408));
					break;
				case ACTION_FLAG:
					dialog = new MessageDialog(
							"Are you sure you want to flag this entry as inappropriate?",
							1);
					// Dialog type 1 asks for confirmation, and a response of 128 cancels without a
					// request.
					int response = dialog.showModal();
					if (response == 128) {
						return;
					}
					ServerResponse serverResponse;
					try {
						serverResponse = DataAccessController
						.getInstance().flagEntry(entry.getTimestamp());
						// 140 means the flag was accepted and 330 means the entry was already
						// flagged; any other code shows the server message in a type 4 dialog.
						if (serverResponse.code == 140) {
							dialog = new MessageDialog(
									"Thank you for reporting this entry!",
									0);
							dialog.showModal();
						} else if (serverResponse.code == 330) {
							dialog = new MessageDialog(
									"Sorry, you have already flagged this entry...",
									0);
							dialog.showModal();
						} else {
							dialog = new MessageDialog(
									"An error occured while flagging: "
									+ serverResponse.message,
									4);
							response = dialog.showModal();
							// A response of 256 re-enters onEvent with the same arguments, which
							// runs this whole branch again, including the confirmation dialog.
							if (response == 256) {
								// re-send request
								onEvent(source, eventType, eventData);
							}
						}
					} catch (Exception e2) {
						e2.printStackTrace();
						dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
						dialog.showModal();
						return;
					}
					break;
				case ACTION_BACK:
					// Dispatches 4102 with the entry; the Delete branch dispatches 4102 with null.
					NotificationCenter.getInstance().dispatch(
							4102, entry);
					break;
				case ACTION_FRIENDS:
					showFriends();
					// The list is shown after showFriends returns, even when it showed an
					// empty-list or error dialog.
					friendsList.showAt(475, 650);
					break;
				case ACTION_DELETE:	
					try {
						final MessageDialog deleteDialog = new MessageDialog("Are you sure you want to delete this entry?", 1);
						// As with Flag, 128 cancels; here the screen is also refreshed before
						// returning.
						int buttonname = deleteDialog.showModal();
						if(buttonname == 128) {
							refresh();
							return;
						}				
						registry.dispatch(
								KeyCodes.HINT_TEXT,
								"Delete enry..."
								+ "Please wait");
						// The timestamp is sent as a string to identify the entry.
						DataAccessController.getInstance().deleteEntry(String.valueOf(entry.getTimestamp()));
						dialog = new MessageDialog("Entry deleted successfully", 0);
						dialog.showModal();			
						NotificationCenter.getInstance().dispatch(
								4102, null);
					} catch(Exception e){
						e.printStackTrace();
						Logger.logMessage("Save Error: " + e.getMessage());
						dialog = new MessageDialog("An error occured, could not delete entry from the offline browsing list", 0);
						dialog.showModal();
						refresh();
						return;
					}
				}

				break;
			}
		} else if (source.equals(friendsList)){
			// Event types 0, 1 and 2 from the friends list all close it.
			if (eventType == 0 || eventType == 1 || eventType == 2) {
				friendsList.close();
			}
			
		} else if (source.equals(ratingMenu)) {
			switch (eventType) {
			case 0:

				
				int index = ratingMenu.getSelectedIndex();
				// The parsed value is the star count, 1 to 5.
				int i = Integer.parseInt(String.valueOf(ratingMenu
						.getEntryValue(index)));
				MessageDialog dialog;
				ServerResponse serverResponse = null;
				try {
					serverResponse = DataAccessController
							.getInstance().rateEntry(entry.getTimestamp(), i);
					if (serverResponse.code == 140) {
						dialog = new MessageDialog(
								"Thank you for rating!", 0);
						dialog.showModal();
						HashMap map = serverResponse.toMap();
						// The entry is updated only when the response map has exactly two entries;
						// RATING and POPULARITY are parsed as floats, and the info panel is then
						// rebuilt at the screen's current position.
						if(map != null && map.size() == 2) {
							this.entry.setRating(Float.parseFloat(map.get("RATING").toString()));
							this.entry.setRatio(Float.parseFloat(map.get("POPULARITY").toString()));
							this.infoPanel = null;
							this.panels[2] = null;
							layoutInfo(this.posX, this.posY);
							refresh();
						}
					} else if (serverResponse.code == 330) {
						dialog = new MessageDialog(
								"Sorry, you have already rated this entry...",
								0);
						dialog.showModal();
					} else {
						dialog = new MessageDialog(
								"An error occured while rating: "
										+ serverResponse.message,
								4);
						int response = dialog.showModal();
						// A response of 256 re-sends the rating for the same selected index
						// through a nested onEvent call.
						if (response == 256) {
							// re-send request
							onEvent(source, eventType, eventData);
						}
					}
				} catch (Exception e2) {
					e2.printStackTrace();
					dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
					dialog.showModal();
					ratingMenu.close();
					actionMenu.getEntry(actionMenu.getSelectedIndex())
					.setSelected(true);
					return;
				}
				// Success and server-error paths close the rating menu and mark the current action
				// item as selected again; the exception path does the same before returning.
				ratingMenu.close();
				actionMenu.getEntry(actionMenu.getSelectedIndex())
				.setSelected(true);
				break;
			}
		}
	}
	/**
	 * Clears the list first, so repeated calls do not pile up names; any code other than 140 shows
	 * the server's message.
	 */
	private void showFriends() {
		friendsList.clearEntries();
		try {
			// On code 140 the body is a comma-separated list of names. An empty result shows a
			// dialog. An IOException is printed and shows a dialog.
			ServerResponse serverResponse = DataAccessController.getInstance().listTopicFriends(entry.getTimestamp());
			if(serverResponse.code == 140){
				System.err.println("Topic Friends");
				addFriends(serverResponse.body);
				if(friendsList.size() == 0){
					MessageDialog dialog = new MessageDialog("No Friends Sharing this entry", 0);
					dialog.showModal();
				}
			} else {
				MessageDialog dialog = new MessageDialog(serverResponse.message, 0);
				dialog.showModal();
			}
		} catch (IOException e) {
			e.printStackTrace();
			MessageDialog dialog = new MessageDialog("Server cannot be reached\n, please check your player connectivity", 0);
			dialog.showModal();
		}	
	}
	private void addFriends(String stringBuffer){
		// StringTokenizer skips empty tokens, so "a,,b" yields two items, and an empty body yields
		// none.
		StringTokenizer stokenizer = new StringTokenizer(stringBuffer,",");
		String specid = "";
		while (stokenizer.hasMoreTokens()) { 
			String token = stokenizer.nextToken();
			// Each name is used as both the title and the subtitle.
			addFriendItem(token,token,"List of friends sharing this entry",null);
		}
	}
	private void addFriendItem(String id, String title, String summary,
			Object value) {
		// Only id and title are used; every item gets the same fixed description and a null value,
		// whatever summary and value are passed.
		friendsList.addIconLabelItem(UiFactory.createTitleLabel(id),
				UiFactory.createSubtitleLabel(title),
				"List of friends Sharing this entry",
				(Object) null);

	}
}

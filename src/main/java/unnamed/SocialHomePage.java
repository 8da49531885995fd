/*
 * Builds and runs a social home screen with a header, a logo, group and friend summary panels, a
 * message box, four navigation buttons, a group list, a friend list and a selector panel of friend
 * actions. bind fetches groups from DataAccessController, fills the group list and the first
 * group's members, then repaints through reloadView. handleKey moves focus between ImageButtons by
 * their linked neighbours, and Enter runs the button's action. onEvent records list selections and
 * submits names to the selector, and updateView then refetches and repopulates. After
 * construction, focus changes only through setFocus, while flags here and on the selector carry
 * state from a submission into the next updateView.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import valvalia.networking.DataAccessController;

public class SocialHomePage extends FormPanel implements KeyHandler, VideoEventListener {

	// panels
	private WidgetGroup logo;
	private WidgetGroup groupsButton;
	private WidgetGroup friendsButton;
	private WidgetGroup messageBox;
	private WidgetGroup headerPanel;
	private FriendListPanel selector;

	// elements
	private TextElement messageText;

	// buttons
	private ImageButton addGroupButton;
	private ImageButton addFriendButton;
	private ImageButton inboxButton;
	private ImageButton homeButton;

	// button ids
	private static final int ADD_GROUP_ID = 1;
	private static final int ADD_FRIEND_ID = 2;
	private static final int HOME_ID = 3;
	private static final int INBOX_ID = 4;

	// lists
	private SelectionList groupList;
	private SelectionList friendList;

	// locations
	private Point logoLocation = new Point(450 - 360, 612 - 270);
	private Point groupsLocation = new Point(768 - 400, 612 - 270);
	private Point friendsLocation = new Point(1084 - 400, 612 - 270);
	private Point messageLocation = new Point(1369 - 400, 611 - 270);

	private Point headerLocation = new Point(450 - 360, 511 - 270);
	private Point selectorLocation = new Point(767 - 400, 1085 - 270);

	// size
	private Point headerSize = new Point(1320, 77);

	// -- navigation positions

	private Point addGroupLocation = new Point(104, 381);
	private Point addFriendLocation = new Point(104, 452);
	private Point inboxLocation = new Point(104, 523);
	private Point homeLocation = new Point(104, 1092 - 270);

	private Point groupListLocation = new Point(410, 466);
	private Point friendListLocation = new Point(729, 466);

	// focus
	private LinkedWidget focus;

	// state data
	private LinkedWidget pendingFocus;
	private String selectedGroupName;
	private String selectedFriendName;

	/**
	 * Result of the last add or submit call; updateView refetches on true and only repaints on
	 * false, then sets it back to true.
	 */
	private boolean loadSucceeded = true;
	/**
	 * True while updateView runs, so group-change events (code 5) fired by repopulating the list
	 * are ignored in onEvent.
	 */
	private boolean refreshing = false;
	/**
	 * Copied from selector.awaitingTarget at each submission; when set and input was not
	 * cancelled, updateView focuses the group list.
	 */
	private boolean inMemberView;

	/**
	 * Events fetched from DataAccessController; savedGroups keeps a full copy while pending and
	 * invitation groups are filtered out for target picking.
	 */
	private ArrayList groups;
	private ArrayList savedGroups;

	private ScreenManager navigator = ScreenManager.getInstance();

	public SocialHomePage(String title) {
		super(title);

		// logo panel
		logo = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite141, 5.93f, 9.166667f));
		logo.setLocation(logoLocation);

		// groups button
		groupsButton = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite141, 7.0465f, 7.85f))
				.addChild(
						new TextElement("Groups", ParseTables.smallWhite), 40,
						30)
				.addChild(new ColoredShape(180, 4), 40, 70);
		groupsButton.setLocation(groupsLocation);

		// friends button
		friendsButton = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite141, 6.3953f, 7.85f))
				.addChild(
						new TextElement("Friends", ParseTables.smallWhite), 40,
						30)
				.addChild(new ColoredShape(180, 4), 40, 70);
		friendsButton.setLocation(friendsLocation);

		// message box
		ScaledDrawable messageBoxShape = new ScaledDrawable(ImageAssets.sprite141, 10.279f, 7.85f);
		messageBox = new WidgetGroup(messageBoxShape);
		messageBox.setLocation(messageLocation);

		// message text
		TextBlock messageTextBlock = new TextBlock("", ParseTables.smallWhite75);
		// Limits the wrapped text to the box size minus 15, matching the (15, 15) offset it is
		// added at.
		messageTextBlock.setMaxWidth(messageBoxShape.getWidth() - 15);
		messageTextBlock.setMaxHeight(messageBoxShape.getHeight() - 15);
		messageTextBlock.setWrapped(true);
		messageText = new TextElement(messageTextBlock);
		messageBox.addChild(messageText, 15, 15);

		// banner
		headerPanel = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite141, (float) (headerSize.x)
				/ (float) ImageAssets.sprite141.getImageWidth(), (float) (headerSize.y)
				/ (float) ImageAssets.sprite141.getImageHeight()));
		headerPanel
				.addChild(new TextElement(this.title, ParseTables.bigWhite), 60, 20);

		// username
		TextElement loggedInLabel = new TextElement("Logged in as \"" + ProfileStore.currentUser + "\"",
				ParseTables.smallWhite75).setTextAt(300, 50, "...");
		// Right-aligns the login label, putting its right edge 15 pixels inside the banner's right
		// edge.
		int labelX = headerPanel.getWidth() - loggedInLabel.getWidth() - 15;
		headerPanel.addChild(loggedInLabel, labelX, 30);

		headerPanel.setLocation(headerLocation);

		// selector
		selector = new FriendListPanel();
		selector.setLocation(selectorLocation);
		selector.setWrapping(true);
		selector.setCloseOnSelect(false);
		selector.setCarousel(false);
		selector.setVisibleCount(4);
		selector.setArrowsShown(false);

		// -- add group button
		WidgetGroup addGroupIcon = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, 0.9f, 1f));

		addGroupIcon.addCentered(new TextElement("Add Group",
				ParseTables.smallWhite), 10);

		// The id passed here is what handleKey compares with getImageIndex() on Enter; the same
		// icon is given for both images.
		addGroupButton = new ImageButton(addGroupLocation.x, addGroupLocation.y, ADD_GROUP_ID,
				addGroupIcon, addGroupIcon);

		// -- add friend button
		WidgetGroup addFriendIcon = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, 0.9f, 1f));

		addFriendIcon.addCentered(new TextElement("Add Friend",
				ParseTables.smallWhite), 10);

		addFriendIcon.setLocation(addFriendLocation);

		addFriendButton = new ImageButton(addFriendLocation.x, addFriendLocation.y, ADD_FRIEND_ID,
				addFriendIcon, addFriendIcon);

		// -- inbox button
		WidgetGroup inboxIcon = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite142, 0.9f, 1f));

		inboxIcon.addCentered(new TextElement("Inbox", ParseTables.smallWhite),
				10);

		inboxIcon.setLocation(inboxLocation);

		inboxButton = new ImageButton(inboxLocation.x, inboxLocation.y, INBOX_ID,
				inboxIcon, inboxIcon);

		// -- home button
		WidgetGroup homeIcon = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite142, 0.9f, 1f));

		homeIcon.addCentered(new TextElement("Home", ParseTables.smallWhite),
				10);

		homeIcon.setLocation(homeLocation);

		homeButton = new ImageButton(homeLocation.x, homeLocation.y, HOME_ID,
				homeIcon, homeIcon);

		// -- list stuff
		groupList = new SelectionList();
		groupList.setLocation(groupListLocation);

		groupList.setHorizontal(false);
		groupList.setNotifyChange(true);
		groupList.setItemGap(10);
		groupList.setWrapping(false);
		groupList.setPlaceAbove(true);
		groupList.setArrowScale(0.5f);

		// ---
		friendList = new SelectionList();
		friendList.setLocation(friendListLocation);

		friendList.setHorizontal(false);
		friendList.setFailOnEmpty(false);
		friendList.setItemGap(10);
		friendList.setWrapping(false);
		friendList.setPlaceAbove(true);
		friendList.setArrowScale(0.5f);

		// navigation
		focus = addGroupButton;

		// Every button links left to the group list, and the group list links left to the friend
		// list and right to the add-group button. Add group has no up link and home has no down
		// link, so setFocus(null) keeps focus where it is.
		addGroupButton.setLeft(groupList);
		addGroupButton.setDown(addFriendButton);

		addFriendButton.setLeft(groupList);
		addFriendButton.setDown(inboxButton);
		addFriendButton.setUp(addGroupButton);

		inboxButton.setLeft(groupList);
		inboxButton.setDown(homeButton);
		inboxButton.setUp(addFriendButton);

		groupList.setRight(addGroupButton);
		groupList.setLeft(friendList);

		friendList.setRight(groupList);

		homeButton.setLeft(groupList);
		homeButton.setUp(inboxButton);

		// -- descriptor text
		addGroupButton.setText2("Add Group Desc");
		addFriendButton.setText2("Add Friend Desc");
		inboxButton.setText2("Inbox Desc");
		homeButton.setText2("Home Desc");
	}

	/**
	 * If the fetch returns null or nothing, populateGroups shows a dialog and returns, and the
	 * lists keep their earlier contents. Otherwise the first group's members fill the friend list,
	 * the first entry of each list is selected, and the page repaints.
	 */
	@Override
	public void bind(Object source) {
		// -- load group information
		groups = DataAccessController.getInstance().fetchBuddyAndGroups();

		populateGroups(true);

		// select first entries
		groupList.setSelection(0, false);
		friendList.setSelection(0, false);

		reloadView();
	}

	/**
	 * Has the navigator capture this page's bounds and flush, the same pairing used wherever a
	 * region must be redrawn.
	 */
	private void reloadView() {
		navigator.captureBounds(this);
		navigator.flush();

		groupList.setSilently(false);
		friendList.clearSilently();
	}

	/**
	 * With no groups, a modal dialog is shown and nothing changes. Each group gets a description
	 * by type; a type outside 0..3 keeps the previous group's description, and the first such
	 * group gets "Select Group". When selector.inputReady is set, the last group that matches by
	 * name or by selector.selectedIndex2 is reselected. For example, after Add Friend,
	 * selectedGroupName is null, so the last group of type 0 is chosen. With selectDefault false,
	 * the friend list and the selector are left alone.
	 */
	private void populateGroups(boolean selectDefault) {
		if (groups == null || groups.size() == 0) {
			// show dialog
			new MessageDialog(new StringBuffer("Unable to retrieve ").append(
					title).append(" data ..").toString(), 0).showModal();
			return;
		}

		groupList.clearEntries();

		int selection = -1;

		Event group = null;
		String desc = "Select Group";

		for (int i = 0; i < groups.size(); ++i) {
			group = (Event) groups.get(i);

			// set description based on group type
			switch (group.type) {
			case 0:
				desc = "Pending Group Desc";
				break;
			case 1:
				desc = "Invitations Group Desc";
				break;
			case 2:
				desc = "Default Group Desc";
				break;
			case 3:
				desc = "Normal Group Desc";
				break;
			}

			// add group
			addListItem(groupList, group.text, group.text, desc, group);

			// is resuming from a submission
			if (selector.inputReady) {
				if (group.text.equals(selectedGroupName)
						|| group.type == selector.selectedIndex2) {
					selection = i;
				}
			}
		}

		// Falls back to the first group when no submission is resuming or no group matched.
		group = (Event) groups.get(0);

		if (selector.inputReady && selection >= 0) {
			groupList.setSelection(selection, false);

			group = (Event) groups.get(selection);
		}

		if (selectDefault) {
			populateFriends(group);
			selector.onGroupChanged(group);
		}

		groupList.setArrowsShown(true);
	}

	/**
	 * Rebuilds the friend list from the group's members. The previous friend is reselected only
	 * when the selector's input was cancelled, and if several members share that name, the last
	 * one wins.
	 */
	private void populateFriends(Event group) {
		friendList.clearEntries();

		int selection = -1;

		StringWrapper strPtr;

		for (int i = 0; i < group.members.size(); ++i) {
			strPtr = (StringWrapper) group.members.get(i);

			addListItem(friendList, strPtr.text, strPtr.text,
					"ay friend description", strPtr);

			// check selection
			if (selector.inputCancelled && strPtr.text.equals(selectedFriendName)) {
				selection = i;
			}
		}

		if (selector.inputCancelled && selection >= 0) {
			friendList.setSelection(selection, false);
		}

		friendList.setArrowsShown(true);
	}

	@Override
	public void clear() {
		// hide all content
		navigator.renderToCache(this);
		navigator.flush();
	}

	@Override
	public void reset2() {
		onHide();
	}

	/**
	 * Reapplies the focus highlight and registers for the three event sources that onHide later
	 * removes, so the two calls must stay paired.
	 */
	@Override
	public void onShow() {
		// set focus
		setFocus(focus);

		// add event sources
		registry.addObjectListener(groupList, this);
		registry.addObjectListener(friendList, this);
		registry.addObjectListener(selector, this);
	}

	@Override
	public void refresh() {
		updateView();
	}

	/**
	 * A focused list is detached before the page drops its listeners.
	 */
	@Override
	public void onHide() {
		// detach and remove focus
		if (focus instanceof SelectionList) {
			((SelectionList) focus).detach();
		}

		registry.removeListener(this);

		// remove event sources
		registry.removeObjectListener(groupList, this);
		registry.removeObjectListener(friendList, this);
		registry.removeObjectListener(selector, this);
	}

	/**
	 * Unions the rectangle each child paints into one bounds, seeded by the header. The paint
	 * order is the draw order, so later widgets overlap earlier ones.
	 */
	@Override
	public Rectangle paint(Graphics2D g) {
		bounds = headerPanel.paint(g);
		bounds = bounds.union(selector.paint(g));

		bounds = bounds.union(logo.paint(g));
		bounds = bounds.union(groupsButton.paint(g));
		bounds = bounds.union(friendsButton.paint(g));
		bounds = bounds.union(messageBox.paint(g));

		bounds = bounds.union(addFriendButton.paint(g));
		bounds = bounds.union(addGroupButton.paint(g));
		bounds = bounds.union(inboxButton.paint(g));
		bounds = bounds.union(homeButton.paint(g));

		getPaintBounds().setBounds(bounds);

		return bounds;
	}

	public int[] getKeyCodes() {
		return new int[] { KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT,
				KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_ENTER };
	}

	/**
	 * Arrow keys move focus only while an ImageButton holds it; they return false after a move and
	 * true otherwise. Enter on a button runs its action and falls through to return false. Enter
	 * elsewhere returns true, and other keys return false.
	 */
	@Override
	public boolean handleKey(int key, Object source) {
		switch (key) {
		case KeyEvent.VK_LEFT:
			if (focus instanceof ImageButton) {
				setFocus(focus.getRight());
				
				return false;
			}
			
			return true;
		case KeyEvent.VK_RIGHT:
			if (focus instanceof ImageButton) {
				setFocus(focus.getLeft());
				
				return false;
			}
			
			return true;
		case KeyEvent.VK_UP:
			if (focus instanceof ImageButton) {
				setFocus(focus.getUp());
				
				return false;
			}
			
			return true;
		case KeyEvent.VK_DOWN:
			if (focus instanceof ImageButton) {
				setFocus(focus.getDown());
				
				return false;
			}
			
			return true;
		case KeyEvent.VK_ENTER:
			if (focus instanceof ImageButton) {
				switch (((ImageButton) focus).getImageIndex()) {
				// On success, focus moves to the group list and, through inputReady, the group
				// named FriendRequests.userName is reselected. On failure, focus stays on this
				// button.
				case ADD_GROUP_ID:
					loadSucceeded = FriendRequests.addGroup();

					if (loadSucceeded) {
						// from create, refocus to group list
						pendingFocus = groupList;
						selectedGroupName = FriendRequests.userName;

						selector.inputReady = true;
					} else {
						// from create, refocus to current item
						pendingFocus = focus;
					}

					updateView();
					
					break;
				// Clearing the name leaves only the type test in populateGroups, so the new
				// friend's group is found by type 0.
				case ADD_FRIEND_ID:
					loadSucceeded = FriendRequests.addUser();

					if (loadSucceeded) {
						// from create, refocus to group list
						pendingFocus = groupList;

						selector.inputReady = true;
						// preselect the group of kind 0
						selector.selectedIndex2 = 0;
						selectedGroupName = null;
					} else {
						// from create, refocus to current item
						pendingFocus = focus;
					}

					updateView();
					
					break;
				case HOME_ID:
					registry.dispatch(4102, null);
					
					break;
				case INBOX_ID:
					Map navParams = new HashMap();
					navParams.put("PAGEINFO", new Integer(2));
					navParams.put("PAGECONTEXT", new Integer(3));
					NotificationCenter.getInstance().dispatch(4104, navParams);
					break;
				}
				
				break;
			}
			
			return true;
		}

		return false;
	}

	/**
	 * Three outcomes. If FriendRequests was busy, the flag is cleared, 4106 is dispatched and
	 * focus is not touched. In target-picking mode, groups of type 0 and 1 are removed (walking
	 * from the end so removals don't shift unvisited indices) and the group list takes focus.
	 * Otherwise the selector's pending name is kept, the data is refetched and the view is
	 * rebuilt, or on a failed load the view is only repainted. refreshing is reset on every exit.
	 */
	private void updateView() {
		refreshing = true;

		if (FriendRequests.busy) {
			FriendRequests.busy = false;

			registry.dispatch(4106, null);
			refreshing = false;
			return;
		} else if (loadSucceeded) {
			// edit / add from selection
			if (selector.awaitingTarget) {
				// save groups
				savedGroups = new ArrayList(groups);

				// drop pending and invitation groups
				for (int i = groups.size() - 1; i >= 0; --i) {
					Event event = (Event) groups.get(i);

					if (event.type == 1
							|| event.type == 0) {
						groups.remove(event);
					}
				}

				populateGroups(false);
				groupList.clear();
				groupList.clearSilently();
				setFocus(groupList);
				refreshing = false;
				return;
			} else {
				// extract and save data
				if (!selector.inputCancelled && selector.inputReady) {
					if (selector.pendingName != null) {
						selectedGroupName = selector.pendingName;
					}
				}

				groups = DataAccessController.getInstance().fetchBuddyAndGroups();

				populateGroups(true);
				reloadView();
			}
		} else {
			// friend load failure
			loadSucceeded = true;
			reloadView();
		}

		// focus on group where input took place
		if (inMemberView && !selector.inputCancelled) {
			setFocus(groupList);
		} else {
			setFocus(pendingFocus);
		}

		selector.clearInput();
		refreshing = false;
	}

	/**
	 * Codes 0 to 4 come from SelectionList sources, and code 5 comes only from the group list.
	 * Code 0 always records the group list's current name. From the friend list, it also records
	 * the friend and refreshes the selector's actions. A submission happens when the selector is
	 * the source or a target is awaited; otherwise the selector is linked up to the source list
	 * and focused.
	 */
	public void onEvent(Object source, int eventCode, Object data) {
		if (source instanceof SelectionList) {
			// handle selection list events
			switch (eventCode) {
			case 0:
				selectedGroupName = groupList.getSelectedValue().toString();

				// remember friend if changed
				if (source == friendList) {
					selectedFriendName = friendList.getSelectedValue()
							.toString();
					// The selector offers the friend actions of the current group's kind.
					if (!selector.awaitingTarget) {
						selector.onFriendChanged((Event) groupList.getSelectedValue());
						// Painting lays the new buttons out before the focus ring is put on one.
						navigator.captureBounds(selector);
						navigator.flush();
					}
				}

				if (source == selector || selector.awaitingTarget) {
					String name;

					// The selector's up link records which list opened it, so a selector opened
					// from the group list, or any target pick, submits the group's name rather
					// than the friend's.
					if (selector.getUp() != groupList && !selector.awaitingTarget) {
						name = ((StringWrapper) friendList.getSelectedValue()).text;
					} else {
						name = ((Event) groupList.getSelectedValue()).text;
					}

					loadSucceeded = selector.submitName(name);

					// set member view flag
					inMemberView = selector.awaitingTarget;

					pendingFocus = selector.getUp();

					if (selector.inputReady) {
						pendingFocus = groupList;
					}

					updateView();
				} else if (!selector.isShowSelectionBackground()) {
					selector.setUp((LinkedWidget) source);
					setFocus(selector);
				}

				break;
			case 1:
				setFocus(focus.getUp());

				break;
			case 2:
				setFocus(focus.getDown());

				break;
			// Leaving the list sideways while a target is awaited ends the pick and puts back the
			// full group list.
			case 3:
				if (selector.awaitingTarget) {
					restoreGroups();
				}

				setFocus(focus.getRight());

				break;
			case 4:
				if (selector.awaitingTarget) {
					restoreGroups();
				}

				setFocus(focus.getLeft());

				break;
			}
		}

		// Ignored during target picking or while updateView repopulates. Otherwise, the selected
		// group's members refill the friend list and the message box shows the count (three
		// members give "Current Group Members: 3" followed by two line breaks) plus a text chosen
		// by group type. A type outside 0..3 leaves the text unchanged.
		if (source == groupList
				&& eventCode == 5) {
			if (selector.awaitingTarget) {
				return;
			}

			if (refreshing) {
				return;
			}

			// propagate group changes to selector
			Event event = (Event) groupList.getSelectedValue();
			populateFriends(event);
			friendList.clear();

			String friendString = "Current Group is Empty\n\n";

			// set friend string from gathered friend members
			if (friendList.size() > 0) {
				friendList.clearSilently();

				friendString = new StringBuffer("Current Group Members: ")
						.append(friendList.size()).append("\n\n").toString();
			}

			selector.onGroupChanged(event);
			navigator.renderToCache(messageBox);

			switch (event.type) {
			case 0:
				messageText
						.setText(new StringBuffer(friendString).append(
								"PENDING Group PENDING Group PENDING Group PENDING Group PENDING Group Desc").toString());

				break;
			case 1:
				messageText
						.setText(new StringBuffer(friendString)
								.append("Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Inv Group Desc").toString());

				break;
			case 2:
				messageText
						.setText(new StringBuffer(friendString)
								.append("Default Group Desc Group Desc Group")
								.append(" Desc Group Desc Group Desc Group Desc Group ")
								.append("Desc Group Desc Group Desc Group Desc Group Desc ")
								.append("Group Desc Group Desc Group Desc Group Desc Group ")
								.append("Desc Group Desc Group Desc Group Desc Group Desc Group ").toString());

				break;
			case 3:
				messageText
						.setText(
								new StringBuffer(friendString)
										.append("NORMAL Group NORMAL Group NORMAL Group NORMAL Group NORMAL Group NORMAL Group NORMAL Group Desc").toString());

				break;
			}

			navigator.captureBounds(messageBox);
			navigator.captureBounds(selector);
			navigator.flush();
		}
	}

	/**
	 * Needs savedGroups from updateView's target branch. The saved events are copied back into the
	 * same list object, and the group list is rebuilt without touching the friend list.
	 */
	private void restoreGroups() {
		// cleanup
		selector.awaitingTarget = false;

		groups.clear();
		groups.addAll(savedGroups);

		populateGroups(false);
		groupList.clear();
		groupList.clearSilently();
	}

	/**
	 * The heading and the sub-heading are both cut to 160 by 20; the heading box is sized to the
	 * sub-heading box, so both item widgets share one size.
	 */
	private void addListItem(SelectionList list, String heading,
			String subHeading, String description, Object data) {
		// heading
		TextElement headingText = new TextElement(heading,
				ParseTables.smallWhite75).setTextAt(160, 20, "..");

		// sub-heading
		WidgetGroup subHeadingBox = new WidgetGroup(new FlowBox(false)
				.add(ImageAssets.sprite106, 71)).addChild(
				new TextElement(subHeading, ParseTables.smallYellow75)
						.setTextAt(160, 20, ".."), 10, 0);

		// heading box
		WidgetGroup widgetBox = new WidgetGroup(new SizedBox(subHeadingBox.getWidth(),
				subHeadingBox.getHeight())).addChild(headingText, 10, 0);

		widgetBox.updateSize();

		list.addIconLabelItem(widgetBox, subHeadingBox, description, data);
	}

	private void sendFocusMessage(LinkedWidget entry) {
		registry.dispatch(KeyCodes.HINT_TEXT, entry.getText());
	}

	private void showFocus() {
		FocusRing.attach(focus);
	}

	/**
	 * A null target, or an empty friend list, leaves focus unchanged. The hint is sent before the
	 * old highlight is cleared, and the page's listener is removed and re-added around the change.
	 * Focusing the group list outside target picking also retargets the selector to the selected
	 * group.
	 */
	private void setFocus(LinkedWidget newFocus) {
		if (newFocus == null) {
			return;
		}

		// don't focus into an empty friend list
		if (newFocus == friendList && friendList.size() == 0) {
			return;
		}
		
		sendFocusMessage(newFocus);

		// clear old and show new focus
		if (focus instanceof ImageButton) {
			navigator.restoreWidget(focus);
		} else if (focus instanceof SelectionList) {
			((SelectionList) focus).deselectCurrent(true);
		}

		registry.removeListener(this);

		focus = newFocus;

		// update focus ui
		if (focus instanceof ImageButton) {
			showFocus();
		} else if (focus instanceof SelectionList) {
			((SelectionList) focus).selectCurrent();

			if (focus == groupList && !selector.awaitingTarget) {
				selector
						.onGroupChanged((Event) groupList.getSelectedValue());
				navigator.captureBounds(selector);
				navigator.flush();
			}
		}

		registry.addListener(this);
	}
}

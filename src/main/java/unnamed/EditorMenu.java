package unnamed;

/**
 * The editor's main menu. Every menu close and tool exit sends 820, which shows it again; 1502
 * (edit mode entered) and 1501 (edit mode left) switch its entries. While the movie plays it
 * offers pause-and-edit (802), preview (823), publish/save (7000) and the entry browsers
 * (4020-4022). In edit mode it leads to the add menu, the object and default-object lists with
 * their tools, groups (832/833), deleting, the keyframe list, the timeline, the key events, moving
 * the current keyframe (4006/4007), preview, publish/save and back to playback (802). Going back
 * from it hides it: in edit mode the objects then take the arrows and the mouse, and OK shows it
 * again. 822 (preview from a time) is passed on as 823.
 */
public class EditorMenu implements KeyHandler, VideoEventListener {

	/** Entry values of the text items; the icon items carry their MenuItemFactory ids. */
	private static final int DELETE = 1, KEYFRAMES = 2, TIMELINE = 3, KEY_EVENTS = 4, REMOVE_KEY_EVENT = 5;

	private ItemCarousel bar;
	private KeyframeMenus addMenus;
	private NotificationCenter eventBus;

	public EditorMenu(KeyframeMenus addMenus) {
		this.addMenus = addMenus;
		eventBus = NotificationCenter.getInstance();
		bar = new ItemCarousel();
		bar.setHorizontal(false);
		bar.setCloseOnSelect(true);
		bar.setVisibleCount(6);
		eventBus.addObjectListener(bar, this);
		eventBus.addListener(this);
	}

	public int[] getKeyCodes() {
		return new int[] { 820, 822, 1501, 1502 };
	}

	/**
	 * 10 arrives only while the menu is hidden (see hide). Returns true, so other listeners still
	 * get the codes.
	 */
	public boolean handleKey(int code, Object data) {
		switch (code) {
		case 822:
			hide();
			eventBus.dispatch(823, data);
			break;
		case 1501:
		case 1502:
			// the entries change with the mode
			bar.close();
			show();
			break;
		case 820:
		case KeyCodes.KEY_ENTER:
			show();
			break;
		case 403:
		case 76:
			// Red on the menu in playback leaves the editor: 810 brings back the page or menu it
			// was opened from.
			if (!bar.showing || SelectionManager.getInstance().isEditMode())
				break;
			bar.close();
			eventBus.removeListenerForCode(403, this);
			eventBus.removeListenerForCode(76, this);
			eventBus.dispatch(810, null);
			return false;
		case 7001:
			eventBus.removeListenerForCode(7001, this);
			MainXlet.restoreBackground();
			eventBus.dispatch(810, null);
			break;
		}
		return true;
	}

	/**
	 * Fills the menu for the current mode and opens it, unless it is already open.
	 */
	public void show() {
		eventBus.removeListenerForCode(10, this);
		eventBus.removeListenerForCode(7001, this);
		// Taken after whatever waits for the editor to end (a detail page), so the menu gets red first.
		eventBus.removeListenerForCode(403, this);
		eventBus.addListenerForCode(403, this);
		eventBus.removeListenerForCode(76, this);
		eventBus.addListenerForCode(76, this);
		SelectionManager.getInstance().unregister();
		if (bar.showing)
			return;
		bar.clearEntries();
		if (SelectionManager.getInstance().isEditMode()) {
			addIcon(200, "Add a new object to this keyframe");
			addIcon(201, "Choose one of your objects to change/animate it");
			addIcon(80, "Change the movie picture, audio, effects or playback rate");
			addIcon(410, "Create and edit groups of objects and templates");
			addIcon(413, "Choose a group to change/animate it");
			bar.addLabelItem("delete object", new Integer(DELETE), "Delete an object from the scene");
			bar.addLabelItem("keyframes", new Integer(KEYFRAMES), "Jump to, delete or preview from a keyframe");
			bar.addLabelItem("timeline", new Integer(TIMELINE), "Show the keyframes of every object on the timeline");
			bar.addLabelItem("keyframe later", new Integer(4006), "Move this keyframe 0.5 seconds later");
			bar.addLabelItem("keyframe earlier", new Integer(4007), "Move this keyframe 0.5 seconds earlier");
			bar.addLabelItem("key events", new Integer(KEY_EVENTS), "Choose a key and edit what happens when it is pressed");
			bar.addLabelItem("remove key event", new Integer(REMOVE_KEY_EVENT), "Remove what happens when a key is pressed");
			addIcon(409, "Preview the entry");
			addIcon(260, "Publish or save the entry");
			addIcon(414, "Close the editor and go on playing");
		} else {
			bar.addLabelItem("edit", new Integer(802), "Pause the movie and edit the entry here");
			addIcon(409, "Preview the entry");
			addIcon(260, "Publish or save the entry");
			bar.addLabelItem("server entries", new Integer(4020), "Browse the entries on the server");
			bar.addLabelItem("saved entries", new Integer(4021), "Browse the entries saved on this player");
			bar.addLabelItem("disc entries", new Integer(4022), "Browse the entries on the disc");
			addIcon(414, "Hide this menu - press OK to show it again");
		}
		bar.showAt(40, 300);
	}

	private void addIcon(int id, String label) {
		bar.addIconLabelItem(MenuItemFactory.buildStandardItem(id), MenuItemFactory.buildAlternateItem(id), label,
				new Integer(id));
	}

	/**
	 * Closes the menu and waits for OK; in edit mode the objects take the arrows and the mouse
	 * meanwhile.
	 */
	private void hide() {
		bar.close();
		if (SelectionManager.getInstance().isEditMode())
			SelectionManager.getInstance().register();
		eventBus.removeListenerForCode(10, this);
		eventBus.addListenerForCode(10, this);
	}

	/**
	 * Code 0 is a pick, with the Integer index of the entry; code 3 is going back from the menu.
	 */
	public void onEvent(Object source, int code, Object data) {
		if (code == 3) {
			hide();
			return;
		}
		if (code != 0)
			return;
		int value = ((Integer) bar.getEntryValue(((Integer) data).intValue())).intValue();
		SelectionManager selection = SelectionManager.getInstance();
		KeyframeMenus2 menus = KeyframeMenus2.getInstance();
		switch (value) {
		case 201:
		case 80:
			// The list closes the menu when it opens, and goes back to it.
			if (!menus.addObjectsFromList(selection.getObjects(), value == 80, bar)) {
				new MessageDialog("No objects added to the scene", 0).showModal();
				bar.repaint();
			}
			break;
		case 4006:
		case 4007:
			eventBus.dispatch(value, null);
			bar.repaint();
			break;
		case KEY_EVENTS:
			menus.showPadNormal(bar);
			break;
		case REMOVE_KEY_EVENT:
			menus.showPadModified(bar);
			break;
		case 414:
			if (!selection.isEditMode()) {
				hide();
				break;
			}
			value = 802;
			// In edit mode close goes back to playback through 802.
		default:
			bar.close();
			switch (value) {
			case 200:
				addMenus.show();
				break;
			case 410:
				eventBus.dispatch(832, null);
				break;
			case 413:
				eventBus.dispatch(833, bar);
				// With no groups a message shows and no menu opens.
				if (SceneRegistry.getInstance().getGroups().size() < 1)
					show();
				break;
			case DELETE:
				menus.addObjects(selection.getObjects(), false, bar);
				break;
			case KEYFRAMES:
				menus.showKeyframes();
				// In events mode a message shows instead of the list.
				if (Timeline2.getInstance().inPreview)
					show();
				break;
			case TIMELINE:
				Timeline.getInstance().showAt(200, 600);
				break;
			case 409:
				// In edit mode 802 stores this keyframe's edits and leaves edit mode, since the replay
				// runs the film on; the 1501 it brings shows the menu, hidden again below.
				if (selection.isEditMode())
					eventBus.dispatch(802, null);
				// Hidden before the replay pushes its listener table, so OK shows the menu after it.
				hide();
				eventBus.dispatch(823, null);
				break;
			case 260:
				eventBus.dispatch(7000, null);
				break;
			case 802:
				eventBus.dispatch(802, null);
				// 802 switches the mode (1501/1502 show the menu again), or ends the events mode.
				show();
				break;
			default:
				// 4020-4022 (browse): the page or menu the editor was opened from returns after the
				// list is left (810) or after a watched entry (7001, passed on as 810).
				eventBus.addListenerForCode(7001, this);
				eventBus.dispatch(value, null);
				break;
			}
		}
	}
}

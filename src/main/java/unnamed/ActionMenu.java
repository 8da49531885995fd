package unnamed;

/**
 * Class to create and manage various actions that a user can apply to an object
 * (e.g., move, scale).  For each action, the object populates a popup
 * menu in which the user can then choose which specific action to apply.
 *
 */
public class ActionMenu
    implements VideoEventListener {

    // flag used to decide whether or not to rebuild the popup menu entries
    public boolean pending = false;

    // menu on which action menu will be popped up on top of
    public ItemCarousel target = null;

    public static final int SCREEN_WIDTH = 1920;
    public static final int SCREEN_HEIGHT = 1080;

    public NotificationCenter eventBus;
    // current array of action handlers
    public ColorPickerHost[] actions = null;
    // the current scene object we want to apply the selected action to
    public SceneObject sceneObject;
    public ScreenManager screenManager = null;

    /** x, y coordinate for the top left corner of action menu */
    public int menuX;
    public int menuY;

	/** the action menu, contains a list of actions */
	public ItemCarousel menu;
	public ItemCarousel headerMenu;

	/**
	 * source must be non-null. Event 0 from headerMenu with item 0 ("Actions") rebuilds; item 1
	 * does nothing here. From menu, data is taken as an index into actions.
	 */
	public void onEvent(Object source, int id, Object data) {

		if (source.equals(headerMenu)) {

			switch (id) {
				case 0:
				    switch (((Integer) data).intValue()) {
					   case 0: // Actions
					       buildMenu();
                           break;
				    }
				break;
			}

		} else if (source.equals(menu)) {

			switch (id) {
				case 0:

					// The menu is closed before the chosen action is activated.
					menu.closeAll();

					int index = ((Integer) data).intValue();
					actions[index].setListener(target);
					actions[index].onActivate(menuX, menuY);

					break;
			}
		}
	}

    public String toString(){
        return null;
    }


    /**
     * menu starts with headerMenu as parent; buildMenu later makes target its parent.
     */
    public ActionMenu() {
        eventBus = NotificationCenter.getInstance();
        screenManager = ScreenManager.getInstance();

        menu = new ItemCarousel();
        headerMenu = new ItemCarousel();

        menu.setCloseOnSelect(true);
        menu.setParentMenu(headerMenu);

        eventBus.addObjectListener(menu, this);
        eventBus.addObjectListener(headerMenu, this);

        // Insertion order fixes the indices; onEvent treats index 0 as Actions.
        headerMenu.addItem("Actions", null);
        headerMenu.addItem("Props", null);

        headerMenu.setCloseOnSelect(true);
        headerMenu.setLocked(true);

    }

    // loads actions for scene object that is the target of an event
    private void buildMenu() {

        // Does nothing when no object was given.
        if (sceneObject != null) {
            // resolve the object the actions apply to
            SceneObject rootObject = SelectionManager.getInstance().resolveObject(sceneObject);
			actions = rootObject.getTools();

            // With no actions, a message is shown and target repainted. A single action is
            // activated at once, skipping placeMenu, so it gets whatever menuX and menuY hold.
            if ((actions == null) || (actions.length < 1)) {
                new MessageDialog("No actions available for this object",
                                  0).showModal();
				target.repaint();
                return;
            } else if (actions.length == 1) {
                actions[0].setListener(target);
                actions[0].onActivate(menuX, menuY);
                return;
            }

			// Entries are rebuilt only after show() sets pending, so a later Actions selection
			// reuses them.
			if (pending) {
                pending = false;
				// now layer in menu entries
				menu.clearEntries();


				for (int i = 0; i < actions.length; i++) {

				    // Every case adds exactly one entry, which keeps entry index equal to index in
				    // actions for onEvent. Unknown layers fall back to the action's title.
				    switch (actions[i].getLayer()) {
                        case 8 :
						   menu.addIconLabelItem(MenuItemFactory.buildStandardItem(88),
                                                 MenuItemFactory.buildAlternateItem(88),
						   "Change the object\'s/group\'s color",
					   (Object)
		  null);
                        break;
					case 1 :
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(86),
											  MenuItemFactory.buildAlternateItem(86),
							  "Choose a new destination for object/group",
																				(Object)
								null);
						break;
					case 4:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(87),
									MenuItemFactory.buildAlternateItem(87),
						"Choose a new height and width for object/group, changing the proportions",
												(Object)
							  null);
						break;
					case 2:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(92),
											  MenuItemFactory.buildAlternateItem(92),
							"Choose a new size for object/group, maintaining the same proportions",
												(Object)
							  null);
						break;
					case 16:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(90),
										  MenuItemFactory.buildAlternateItem(90),
							"Change the level of object\'s/group\'s transparency",
												(Object)
						  null);
						break;
					case 128:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(89),
										  MenuItemFactory.buildAlternateItem(89),
								 "Select a path for object/group to move along",
												(Object)
						  null);
						break;
					case 64:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(91),
										  MenuItemFactory.buildAlternateItem(91),
							"Hide/show object/group",
												(Object)
						  null);
						break;
					case 1024:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(94),
										  MenuItemFactory.buildAlternateItem(94),
							"Choose which object/group have priority to cover other objects/groups",
												(Object)
						  null);
						break;
					case 16384:
						menu.addIconLabelItem(MenuItemFactory.buildStandardItem(95),
										  MenuItemFactory.buildAlternateItem(95),
							"Change the object\'s/group\'s animation repeat style",
												(Object)
						  null);
						break;
						case 256:
							menu.addIconLabelItem(MenuItemFactory.buildStandardItem(96),
											  MenuItemFactory.buildAlternateItem(96),
								"Change the object\'s/group\'s angle",
													(Object)
							  null);
							break;
						case 512:
							menu.addIconLabelItem(MenuItemFactory.buildStandardItem(97),
											  MenuItemFactory.buildAlternateItem(97),
								"Change the object\'s/group\'s direction",
													(Object)
							  null);
							break;

						case 32:
							menu.addIconLabelItem(MenuItemFactory.buildStandardItem(93),
											  MenuItemFactory.buildAlternateItem(93),
								"Change the object\'s/group\'s text",
													(Object)
							  null);
							break;
					default:
						menu.addItem(actions[i].getTitle(), null);

					}
				}
			}

			placeMenu(rootObject, menu);

			// target menu is parent
			menu.setParentMenu(target);
			menu.open();
		}
	}

	/**
	 * The menu is offset by half its width to the right, or to the left if it would overflow, and
	 * by its full height below or above. If it is still off-screen it falls back to 40. Example: x
	 * 1800 with width 200 overflows 1920, giving 1700; y 1000 with height 100 gives 900.
	 */
	private void placeMenu(SceneObject sceneObject, ItemCarousel menu) {
		// check to see if we have room to pop up the options anchored to the
		// right of the object
		if ((sceneObject.getX() + menu.getWidth()) > SCREEN_WIDTH) {
			menuX = sceneObject.getX() - (menu.getWidth() / 2);
		} else {
			menuX = sceneObject.getX() + (menu.getWidth() / 2);
		}
		// anchor menu vertically next to the object
		if ((sceneObject.getY() + menu.getHeight()) > SCREEN_HEIGHT) {
			menuY = sceneObject.getY() - menu.getHeight();
		} else {
			menuY = sceneObject.getY() + menu.getHeight();
		}

		if (menuX < 0 || (menuX + menu.getWidth()) > SCREEN_WIDTH) {
			menuX = 40;
		}

		if (menuY < 0 || (menuY + menu.getHeight()) > SCREEN_HEIGHT) {
			menuY = 40;
		}
	}


    /**
     * No ids. The object listeners added in the constructor deliver the events.
     */
    public int[] getEventIds() {
        return new int[0];
    }

	// display the action menu based on the object (sceneObject) that is the target (menu) of the action
	public void show(ItemCarousel menu, SceneObject sceneObject) {

		// pending makes buildMenu rebuild the entries for this object.
		pending = true;
		this.sceneObject = sceneObject;

		target = menu;

		buildMenu();
    }

}

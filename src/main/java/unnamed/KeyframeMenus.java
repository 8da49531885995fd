/*
 * Builds a vertical top-level carousel of six entries and six horizontal child carousels, and
 * registers this object as the listener for all seven so that their selection events arrive in
 * onEvent. A selection in the top menu opens the child menu matching the selected index; the
 * template menu is first cleared and refilled from file before it opens. A selection in any other
 * child menu closes the menu chain and dispatches that entry's stored id and value pair through
 * the notification center. A selection in the template menu instead resolves its scene object and
 * inserts it through the selection manager. Build order matters, because every child menu takes
 * the add menu as its parent.
 */
package unnamed;

/**
 * Serves as the root object for the overlapping key frame menu structures.
 */
public class KeyframeMenus implements VideoEventListener {
	/** The top level menu, specifying keyframe operation options. */
	public ItemCarousel addMenu;
	/** Stores the media option menu. */
	public ItemCarousel mediaMenu;
	/** Stores the shape effect options menu. */
	public ItemCarousel effectMenu;
	/** Stores the style options menu. */
	public ItemCarousel styleMenu;
	/** Stores the position options menu. */
	public ItemCarousel positionMenu;
	/** Stores the timing option menu. */
	public ItemCarousel timingMenu;
	/** Stores the template items, reloaded each time the menu is opened. */
	public ItemCarousel templateMenu;

	/**
	 * Displays this menu at the current position.
	 */
	public void show() {
		// Only the top menu is opened here; the child menus are opened later from onEvent, when a
		// top-level entry is picked.
		addMenu.open();
	}

	/**
	 * Sets the position of the menu to the area indicated.
	 */
	public void setPosition(int xValue, int yValue) {
		// Only the top menu is placed at the given point; this call does not move the child menus.
		addMenu.showAt(xValue, yValue);
	}

	/**
	 * Closes the top level menu.
	 */
	public void close() {
		addMenu.close();
	}

	/**
	 * Initializes the creation view menu, a root animate menu object.
	 */
	public KeyframeMenus() {
		// The add menu must be built first, because each child build below calls
		// setParentMenu(addMenu). A child built earlier would receive a null parent.
		buildAddMenu();
		// Each menu is registered separately with this same listener, so onEvent tells the menus
		// apart by comparing the source against these fields.
		NotificationCenter.getInstance().addObjectListener(addMenu, this);
		buildEffectMenu();
		NotificationCenter.getInstance().addObjectListener(effectMenu, this);
		buildMediaMenu();
		NotificationCenter.getInstance().addObjectListener(mediaMenu, this);
		buildStyleMenu();
		NotificationCenter.getInstance().addObjectListener(styleMenu, this);
		buildPositionMenu();
		NotificationCenter.getInstance().addObjectListener(positionMenu, this);
		buildTimingMenu();
		NotificationCenter.getInstance().addObjectListener(timingMenu, this);
		// The template menu is built with no entries; onEvent fills it each time it is opened.
		buildTemplateMenu();
		NotificationCenter.getInstance().addObjectListener(templateMenu, this);
		// The editor's main menu leads to the add menu and to the other editor menus.
		new EditorMenu(this);
	}

	/**
	 * Creates in the first level menu of add operations.
	 */
	private void buildAddMenu() {
		addMenu = new ItemCarousel();
		addMenu.setHorizontal(false);
		// Because this menu closes on select, picking an entry closes it before onEvent opens the
		// chosen child menu.
		addMenu.setCloseOnSelect(true);
		addMenu.setMessageId(820);
		// The visible count matches the six entries added below.
		addMenu.setVisibleCount(6);
		// Each entry's position is its selection index in onEvent, not its label: index 0 opens
		// the effect menu, 1 media, 2 style, 3 position, 4 timing and 5 template. Reordering these
		// calls changes which submenu each entry opens. The null values are never read, because
		// that branch uses only the index.
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(40),
				MenuItemFactory.buildAlternateItem(40),
				"Add a vector shape - use animate to modify in a later keyframe",
				null);
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(60),
				MenuItemFactory.buildAlternateItem(60),
				"Add a still image - use animate to modify in a later keyframe",
				null);
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(79),
				MenuItemFactory.buildAlternateItem(79),
				"Add text - use animate to modify in a later keyframe", null);
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(10),
				MenuItemFactory.buildAlternateItem(10),
				"Add animated object - use animate to modify in a later keyframe", null);
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(50),
				MenuItemFactory.buildAlternateItem(50),
				"Add an audio clip that is played at the selected time",
				null);
		addMenu.addIconLabelItem(MenuItemFactory.buildStandardItem(70),
				MenuItemFactory.buildAlternateItem(70),
				"Add a template - use animate to modify in a later keyframe",
				null);
	}

	/**
	 * Creates the timing menu subobject and adds its default values.
	 */
	private void buildTimingMenu() {
		// Every timing entry pairs id 4012 with the same number used to build its icon. Picking
		// the third entry, for example, dispatches (4012, 53).
		timingMenu = new ItemCarousel();
		timingMenu.setHorizontal(true);
		timingMenu.setParentMenu(addMenu);
		timingMenu.setCloseOnSelect(true);
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(51),
				MenuItemFactory.buildAlternateItem(51), new IdValuePair(
						4012, new Integer(51)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(52),
				MenuItemFactory.buildAlternateItem(52), new IdValuePair(
						4012, new Integer(52)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(53),
				MenuItemFactory.buildAlternateItem(53), new IdValuePair(
						4012, new Integer(53)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(54),
				MenuItemFactory.buildAlternateItem(54), new IdValuePair(
						4012, new Integer(54)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(55),
				MenuItemFactory.buildAlternateItem(55), new IdValuePair(
						4012, new Integer(55)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(56),
				MenuItemFactory.buildAlternateItem(56), new IdValuePair(
						4012, new Integer(56)));
		timingMenu.addIconItem(MenuItemFactory.buildStandardItem(57),
				MenuItemFactory.buildAlternateItem(57), new IdValuePair(
						4012, new Integer(57)));
	}

	/**
	 * Creates the template menu subobject; its entries are loaded when opened.
	 */
	private void buildTemplateMenu() {
		// No entries are added here; the whole list comes from UserObjectManager when the add
		// menu's sixth entry is picked.
		templateMenu = new ItemCarousel();
		templateMenu.setHorizontal(true);
		templateMenu.setParentMenu(addMenu);
		templateMenu.setCloseOnSelect(true);
	}

	/**
	 * Creates the styles menu subobject and its default values.
	 */
	private void buildStyleMenu() {
		styleMenu = new ItemCarousel();
		styleMenu.setHorizontal(true);
		styleMenu.setParentMenu(addMenu);
		styleMenu.setCloseOnSelect(true);
		// Ids differ within this menu: the first entry dispatches with 3200 and the other two with
		// 3000. In each case the data is the icon's build number.
		styleMenu.addIconItem(MenuItemFactory.buildStandardItem(72),
				MenuItemFactory.buildAlternateItem(72), new IdValuePair(
						3200, new Integer(72)));
		styleMenu.addIconItem(MenuItemFactory.buildStandardItem(44),
				MenuItemFactory.buildAlternateItem(44), new IdValuePair(
						3000, new Integer(44)));
		styleMenu.addIconItem(MenuItemFactory.buildStandardItem(46),
				MenuItemFactory.buildAlternateItem(46), new IdValuePair(
						3000, new Integer(46)));
	}

	/**
	 * Creates the position menu subobject and its default values.
	 */
	private void buildPositionMenu() {
		// All seven position entries dispatch id 3500, with data running from 11 to 17 in menu
		// order. Index 0 gives 11 and index 6 gives 17.
		positionMenu = new ItemCarousel();
		positionMenu.setHorizontal(true);
		positionMenu.setParentMenu(addMenu);
		positionMenu.setCloseOnSelect(true);
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(11),
				MenuItemFactory.buildAlternateItem(11), new IdValuePair(
						3500, new Integer(11)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(12),
				MenuItemFactory.buildAlternateItem(12), new IdValuePair(
						3500, new Integer(12)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(13),
				MenuItemFactory.buildAlternateItem(13), new IdValuePair(
						3500, new Integer(13)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(14),
				MenuItemFactory.buildAlternateItem(14), new IdValuePair(
						3500, new Integer(14)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(15),
				MenuItemFactory.buildAlternateItem(15), new IdValuePair(
						3500, new Integer(15)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(16),
				MenuItemFactory.buildAlternateItem(16), new IdValuePair(
						3500, new Integer(
								16)));
		positionMenu.addIconItem(MenuItemFactory.buildStandardItem(17),
				MenuItemFactory.buildAlternateItem(17), new IdValuePair(
						3500, new Integer(17)));
	}

	/**
	 * Creates the effect menu subobject, and adds its associated children
	 * effect children options.
	 */
	private void buildEffectMenu() {
		effectMenu = new ItemCarousel();
		effectMenu.setHorizontal(true);
		effectMenu.setParentMenu(addMenu);
		effectMenu.setCloseOnSelect(true);
		// Menu order does not follow the numbers: the entries run 41, 42, 45, 43, 71, 77. Picking
		// index 2 therefore dispatches (3000, 45), and index 4 dispatches (3200, 71).
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(41),
				MenuItemFactory.buildAlternateItem(41), new IdValuePair(
						3000, new Integer(41)));
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(42),
				MenuItemFactory.buildAlternateItem(42), new IdValuePair(
						3000, new Integer(42)));
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(45),
				MenuItemFactory.buildAlternateItem(45), new IdValuePair(
						3000, new Integer(45)));
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(43),
				MenuItemFactory.buildAlternateItem(43), new IdValuePair(
						3000, new Integer(43)));
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(71),
				MenuItemFactory.buildAlternateItem(71), new IdValuePair(
						3200, new Integer(71)));
		effectMenu.addIconItem(MenuItemFactory.buildStandardItem(77),
				MenuItemFactory.buildAlternateItem(77), new IdValuePair(
						3200, new Integer(77)));
	}

	/**
	 * Creates the media options menu.
	 */
	private void buildMediaMenu() {
		// The media menu holds twenty-one entries, all with id 3100. Their data runs 61 through 69
		// and then 160 through 171, so index 9 dispatches (3100, 160).
		mediaMenu = new ItemCarousel();
		mediaMenu.setHorizontal(true);
		mediaMenu.setParentMenu(addMenu);
		mediaMenu.setCloseOnSelect(true);
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(61),
				MenuItemFactory.buildAlternateItem(61), new IdValuePair(
						3100, new Integer(61)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(62),
				MenuItemFactory.buildAlternateItem(62), new IdValuePair(
						3100, new Integer(62)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(63),
				MenuItemFactory.buildAlternateItem(63), new IdValuePair(
						3100, new Integer(63)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(64),
				MenuItemFactory.buildAlternateItem(64), new IdValuePair(
						3100, new Integer(64)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(65),
				MenuItemFactory.buildAlternateItem(65), new IdValuePair(
						3100, new Integer(65)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(66),
				MenuItemFactory.buildAlternateItem(66), new IdValuePair(
						3100, new Integer(66)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(67),
				MenuItemFactory.buildAlternateItem(67), new IdValuePair(
						3100, new Integer(67)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(68),
				MenuItemFactory.buildAlternateItem(68), new IdValuePair(
						3100, new Integer(68)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(69),
				MenuItemFactory.buildAlternateItem(69), new IdValuePair(
						3100, new Integer(69)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(160),
				MenuItemFactory.buildAlternateItem(160), new IdValuePair(
						3100, new Integer(160)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(161),
				MenuItemFactory.buildAlternateItem(161), new IdValuePair(
						3100, new Integer(161)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(162),
				MenuItemFactory.buildAlternateItem(162), new IdValuePair(
						3100, new Integer(162)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(163),
				MenuItemFactory.buildAlternateItem(163), new IdValuePair(
						3100, new Integer(163)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(164),
				MenuItemFactory.buildAlternateItem(164), new IdValuePair(
						3100, new Integer(164)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(165),
				MenuItemFactory.buildAlternateItem(165), new IdValuePair(
						3100, new Integer(165)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(166),
				MenuItemFactory.buildAlternateItem(166), new IdValuePair(
						3100, new Integer(166)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(167),
				MenuItemFactory.buildAlternateItem(167), new IdValuePair(
						3100, new Integer(167)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(168),
				MenuItemFactory.buildAlternateItem(168), new IdValuePair(
						3100, new Integer(168)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(169),
				MenuItemFactory.buildAlternateItem(169), new IdValuePair(
						3100, new Integer(169)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(170),
				MenuItemFactory.buildAlternateItem(170), new IdValuePair(
						3100, new Integer(170)));
		mediaMenu.addIconItem(MenuItemFactory.buildStandardItem(171),
				MenuItemFactory.buildAlternateItem(171), new IdValuePair(
						3100, new Integer(171)));
	}

	/**
	 * Catches events related to the creation menu: opens the chosen submenu or
	 * dispatches the selected entry.
	 */
	public void onEvent(Object source, int code, Object value) {
		// Sources are checked in a fixed order using equals against the menu fields. Only code 0,
		// a selection, is acted on; any other code falls to default and is ignored. For code 0 the
		// value must be an Integer index, or the cast throws ClassCastException.
		if (source.equals(addMenu)) {
			switch (code) {
			case 0: {
				// The index is the entry's position in the add menu, as set by the order of the
				// calls in buildAddMenu.
				int index = ((Integer) value).intValue();
				switch (index) {
				case 0:
					effectMenu.open();
					break;
				case 1:
					mediaMenu.open();
					break;
				case 2:
					styleMenu.open();
					break;
				case 3:
					positionMenu.open();
					break;
				case 4:
					timingMenu.open();
					break;
				// Clearing before loadFromFile means the menu shows only the entries loaded on
				// this opening, rather than keeping entries from earlier openings alongside them.
				case 5:
					templateMenu.clearEntries();
					// The menu is passed in so the manager can add entries to it directly; this
					// load has to finish before open shows the list.
					UserObjectManager.getInstance().loadFromFile(templateMenu);
					templateMenu.open();
					break;
				// An index outside 0 to 5 opens nothing.
				default:
					break;
				}
				break;
			}
			default:
				break;
			}
		} else if (source.equals(effectMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				// closeAll runs before the pair is read and dispatched, so the menus are already
				// closed when the dispatched id is handled. getEntryValue must return an
				// IdValuePair, as every effect entry is built with one.
				effectMenu.closeAll();
				IdValuePair pair = (IdValuePair) effectMenu
						.getEntryValue(index);
				// The dispatched id picks the operation and the data carries the icon number. For
				// index 5 this sends 3200 with 77.
				NotificationCenter.getInstance().dispatch(pair.id, pair.data);
				break;
			}
			default:
				break;
			}
		} else if (source.equals(mediaMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				// This is the same close, look up and dispatch sequence as the effect branch.
				// Index 0 sends (3100, 61).
				mediaMenu.closeAll();
				IdValuePair pair = (IdValuePair) mediaMenu.getEntryValue(index);
				NotificationCenter.getInstance().dispatch(pair.id, pair.data);
				break;
			}
			default:
				break;
			}
		} else if (source.equals(positionMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				// Index 3 here dispatches (3500, 14).
				positionMenu.closeAll();
				IdValuePair pair = (IdValuePair) positionMenu
						.getEntryValue(index);
				NotificationCenter.getInstance().dispatch(pair.id, pair.data);
				break;
			}
			default:
				break;
			}
		} else if (source.equals(styleMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				styleMenu.closeAll();
				// Index 0 sends id 3200, while indexes 1 and 2 send 3000, as set in
				// buildStyleMenu.
				IdValuePair pair = (IdValuePair) styleMenu.getEntryValue(index);
				NotificationCenter.getInstance().dispatch(pair.id, pair.data);
				break;
			}
			default:
				break;
			}
		} else if (source.equals(timingMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				timingMenu.closeAll();
				// Every timing selection sends id 4012; only the data, 51 through 57, tells the
				// choices apart.
				IdValuePair pair = (IdValuePair) timingMenu.getEntryValue(index);
				NotificationCenter.getInstance().dispatch(pair.id, pair.data);
				break;
			}
			default:
				break;
			}
		} else if (source.equals(templateMenu)) {
			switch (code) {
			case 0: {
				int index = ((Integer) value).intValue();
				templateMenu.closeAll();
				// Template entries hold SceneObject values rather than IdValuePairs, so this
				// branch does not dispatch. It resolves the stored object through GameAssets and
				// hands the result to insertObject with the flags true and false.
				SceneObject obj = GameAssets
						.resolveComponent((SceneObject) templateMenu
								.getEntryValue(index));
				SelectionManager.getInstance().insertObject(obj, true, false);
				break;
			}
			default:
				break;
			}
		}
	}
}

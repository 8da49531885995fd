/*
 * Shows a horizontal carousel of browse buttons and turns a chosen button into a page-change
 * request. The constructor builds the ListMenu and fills it once, picking a seven-button or a
 * two-button set by the edit mode at that moment. Each button carries an Integer id that does not
 * depend on its list position. When the list reports a selection as an object event, onEvent reads
 * that id back, maps it to a PAGEINFO/PAGECONTEXT pair and dispatches event 4104 with the map.
 * bind places the list relative to the panel, and onShow/onHide activate and deactivate it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class BrowsePanel extends FormPanel implements VideoEventListener {
    /**
     * Besides holding the buttons, this object is the source key for list events: onEvent tells
     * them apart from the panel's own events by comparing source against it with equals.
     */
    public ListMenu entryList;
    private static final int TAB_INDEX_0 = 0;
    private static final int TAB_INDEX_1 = 1;
    private static final int TAB_INDEX_2 = 2;
    private static final int TAB_INDEX_3 = 3;
    private static final int TAB_INDEX_4 = 4;
    private static final int TAB_INDEX_5 = 5;
    private static final int TAB_INDEX_6 = 6;

    public BrowsePanel(final String title) {
        super(title);
        // The panel listens for events whose source is itself; the registration at the end of the
        // constructor adds the list as a second source. Both kinds arrive in the same onEvent,
        // which branches on source.
        NotificationCenter.getInstance().addObjectListener(this, this);
        this.entryList = new ListMenu();
        this.entryList.setHorizontal(true);
        // Three items are visible at once, fewer than the seven buttons of edit mode.
        this.entryList.setVisibleCount(3);
        this.entryList.setFadeNeighbors(true);
        // The button set is fixed here; a later change of edit mode does not rebuild it, while
        // bind reads the mode again each time it positions the list.
        this.populateButtons(PageNavigator.getInstance().isEditMode());
        NotificationCenter.getInstance().addObjectListener(this.entryList, this);
    }

    /**
     * Clearing first means a repeat call replaces the buttons instead of appending to them. In
     * edit mode the ids in list order are 0, 1, 3, 2, 4, 6, 5; otherwise they are 2, 3. A given
     * list position therefore does not mean the same id in both modes.
     */
    private void populateButtons(final boolean editMode) {
        this.entryList.clearItems();
        if (editMode) {
            // The first argument is the same composition wrapped in ScaledDrawable at 0.85 in both
            // axes, and the second is unscaled. The composition is built twice, so each argument
            // gets its own WidgetGroup.
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite188, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite188, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all community entries", new Integer(0));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite190, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite190, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(1));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite191, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite191, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(3));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite189, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite189, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(2));
            // For this and the next two buttons a TextElement label takes the place of the centred
            // sprite; the rest of the layout is the same.
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("Inbox"), 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("Inbox"), 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(4));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("Friends"), 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("Friends"), 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(6));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("My entries"), 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(new TextElement("My entries"), 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all official entries", new Integer(5));
        } else {
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite189, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite189, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all disc entries", new Integer(2));
            this.entryList.addIconItemWithHint(new ScaledDrawable(new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite191, 80).addChild(ImageAssets.sprite112, 280, 60), 0.85f, 0.85f).asSprite(), new WidgetGroup(ImageAssets.sprite157).addCentered(ImageAssets.sprite191, 80).addChild(ImageAssets.sprite112, 280, 60).asSprite(), "Press this button to browse all local entries", new Integer(3));
        }
    }

    /**
     * Draws nothing of its own; the returned rectangle is whatever getRenderBounds reports.
     */
    public Rectangle paint(final Graphics2D g) {
        return this.getRenderBounds(g);
    }

    @Override
    public void onShow() {
        this.entryList.activateAndRefresh();
    }

    @Override
    public void onHide() {
        this.entryList.deactivateSelection(false);
    }

    /**
     * The context argument is not read. The list is placed 400 px right of the panel origin in
     * edit mode and 500 px otherwise, always 100 px down. It then gets the same
     * deactivateSelection(false) call that onHide makes.
     */
    @Override
    public void bind(final Object context) {
        if (PageNavigator.getInstance().isEditMode()) {
            this.entryList.setPositionAndRefresh(this.posX + 400, this.posY + 100, false);
        } else {
            this.entryList.setPositionAndRefresh(this.posX + 500, this.posY + 100, false);
        }
        this.entryList.deactivateSelection(false);
    }

    /**
     * Hides the list before closing it, so the deactivation runs while the list is still open.
     */
    public void reset2() {
        this.onHide();
        this.entryList.close();
    }

    public void refresh() {
        this.clear();
        this.entryList.repaint();
    }

    public void clear() {
        this.entryList.clear();
    }

    /**
     * For list event 0, data must be a non-null Integer holding the selected index; unboxing a
     * null throws NullPointerException.
     */
    public void onEvent(final Object source, final int eventId, final Object data) {
        if (source.equals(this)) {
            switch (eventId) {
                case 1: {
                    if ((ServerResponse) data == null) {
                    }
                    break;
                }
                case 404: {
                    // Event 404 aimed at the panel is only logged, with its data placed between a
                    // fixed prefix and "!".
                    Logger.logMessage(new StringBuffer("Ra2a3et ya m3allem: ").append(data).append("!").toString());
                    break;
                }
            }
        } else if (source.equals(this.entryList)) {
            switch (eventId) {
                case 0: {
                    final int selectedIndex = (Integer) data;
                    // The id comes from the item's stored value, not from the index. In edit mode,
                    // index 2 yields id 3 and so PAGECONTEXT 5. Outside edit mode, index 0 yields
                    // id 2 and so PAGECONTEXT 4.
                    final int buttonId = (Integer) this.entryList.getItemValue(selectedIndex);
                    // If the id is outside 0 to 6, no case matches, and the empty map is still
                    // dispatched.
                    final Map pageParams = new HashMap();
                    switch (buttonId) {
                        case 0: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(0));
                            break;
                        }
                        case 4: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(3));
                            break;
                        }
                        case 5: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(1));
                            break;
                        }
                        case 2: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(4));
                            break;
                        }
                        case 3: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(5));
                            break;
                        }
                        case 1: {
                            pageParams.put("PAGEINFO", new Integer(2));
                            pageParams.put("PAGECONTEXT", new Integer(2));
                            break;
                        }
                        case 6: {
                            // Id 6 is the only one with PAGEINFO 3. PAGECONTEXT is put explicitly
                            // as null, so the key is present with a null value, which HashMap
                            // allows.
                            pageParams.put("PAGEINFO", new Integer(3));
                            pageParams.put("PAGECONTEXT", null);
                            break;
                        }
                    }
                    // dispatch, unlike post, runs the 4104 listeners on the current thread before
                    // onEvent returns.
                    NotificationCenter.getInstance().dispatch(4104, pageParams);
                    break;
                }
            }
        }
    }
}

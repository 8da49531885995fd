/*
 * Keeps an ordered list of ValueCell items with one selected index and a scroll offset, lays them
 * out and paints them in paint, and turns the up, down, left, right and enter keys from handleKey
 * into selection moves or numbered notifications sent through the NotificationCenter singleton.
 * paint has three layouts: a horizontal carousel built around a centre item with optional side
 * arrows, a plain horizontal strip, and a vertical column that starts at scrollOffset. Menus chain
 * through parentMenu and childMenu: opening a child freezes the parent as inactive and can place
 * the child at the parent's selected item, and closing the child clears the parent's inactive flag
 * and registers it again. prepare registers the menu as a dispatcher listener, and deactivate,
 * disable, reset, close and the selection-deactivating methods unregister it. Redraws go through
 * the ScreenManager singleton as renderToCache and captureBounds calls followed by one flush.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * A list of selectable items laid out horizontally or vertically, optionally
 * shown as a carousel.
 */
public class ListMenu extends SelectableContainer implements KeyHandler {
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECTED = 1;
    public static final int MODE_ACTIVE = 2;
    public static final int MODE_DISABLED = 3;
    public static final int MODE_HOVER = 4;
    public static final int MODE_PRESSED = 5;
    public static final int MODE_FOCUSED = 6;

    public int visibleCount = 5; // Visible item count on the screen in one
    // list.
    public int activeVisibleCount = 5; // Calculated visible item count on the
    // screen in one list.
    public int verticalSpacing = 10;
    public int horizontalSpacing = 20;
    /**
     * Set on a parent by alignToParent while a child is open and cleared by close or reset; while
     * true, goBack and the enter key do nothing, and vertical painting scales items to 0.8 and
     * leaves a gap in place of the selected item.
     */
    public boolean inactive = false;
    public boolean horizontal = true;
    /**
     * Vertical layout only: when the selected item is reached, its bounds are captured after every
     * other item instead of in sequence.
     */
    public boolean showsSelection = false;
    /**
     * Carousel only: when true, the window is centred on selectedIndex and every item except the
     * centre one is drawn at scale 0.85 and 10 pixels lower; when false, the centre follows
     * scrollOffset and all items keep scale 1.
     */
    public boolean fadeNeighbors = true;
    public Object userData = null;
    public boolean useFullRepaint = false;
    public boolean centerItems = false;
    public boolean highlightScaled = true;
    /**
     * Recomputed by updateArrowVisibility on every insert and removal, so a value set through
     * setArrowsVisible lasts only until the item list changes.
     */
    public boolean showArrows = true;
    /**
     * When false, moving past either end leaves the selection unchanged and sends an edge
     * notification instead.
     */
    public boolean wrapAround = true;

    /**
     * Raw list holding only ValueCell objects; selectedIndex and scrollOffset are positions in it,
     * and every access casts its elements to ValueCell.
     */
    private ArrayList items = new ArrayList();
    private boolean closeOnExit = false;
    private boolean keepAlive = false;
    private boolean carousel = true;
    /**
     * A value of -1 means no action; otherwise it is dispatched by fireAction, and by goBack when
     * closeOnExit is set and there is no child menu.
     */
    private int actionId = -1;
    /**
     * Running offset along the layout axis while paint works; in vertical layout it accumulates y
     * offsets, and at the end it gives the total length stored in bounds.
     */
    public int cursorX;
    /**
     * Left edge of the laid-out content, recomputed by each paint and copied into bounds.x.
     */
    public int startX;
    public boolean notifyOnChange = false;
    /**
     * Cleared at the start of every paint; in vertical layout with showsSelection it holds the
     * selected item so its bounds can be captured last.
     */
    public ValueCell hoveredItem;

    /**
     * Changing this directly through setSelectedIndex does not update the items' selected flags;
     * moveSelection does both.
     */
    public int selectedIndex = 0;
    public boolean active = false;

    /**
     * Last key passed to handleKey, sent along with notification 6 when goBack closes the menu.
     */
    private int lastKey;

    /**
     * The index of the first visible item in the list.
     */
    public int scrollOffset = 0;
    /**
     * Also the initial posX and posY; alignToParent treats these exact values as not yet
     * positioned and replaces them with the parent's selected item coordinates.
     */
    public static final int DEFAULT_WIDTH = 740;
    public static final int DEFAULT_HEIGHT = 300;

    public ScreenManager renderer = ScreenManager.getInstance();
    public NotificationCenter dispatcher = NotificationCenter
            .getInstance();

    // up, down, left, right and enter key codes
    private int[] keyCodes = {KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT,
            KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER};
    /**
     * Links for nested menus: the parent is frozen while this menu is open and restored by close,
     * and the child is shown by goBack or toggled by the up and down keys.
     */
    public ListMenu parentMenu = null;
    public ListMenu childMenu = null;

    /**
     * Default constructor.
     */
    public ListMenu() {
        // Width and height start at zero so that insertItem can grow them to the largest item
        // added.
        width = 0;
        height = 0;
        posX = DEFAULT_WIDTH;
        posY = DEFAULT_HEIGHT;
    }

    /**
     * Wraps to the last index when at the start: with 5 items, 0 gives 4; on an empty list it
     * returns -1.
     */
    public int previousIndex(ArrayList arr, int current) {
        if (current > 0)
            return --current;
        return arr.size() - 1;
    }

    /**
     * Wraps to 0 at the last index: with 5 items, 4 gives 0, and 2 gives 3.
     */
    public int nextIndex(ArrayList arr, int current) {
        if (current < arr.size() - 1)
            return ++current;
        return 0;
    }

    /**
     * Renders the list with the rendering options set.
     *
     * @param gfx Graphics context on which the entry should be drawn.
     */
    public Rectangle paint(Graphics2D gfx) {
        // Per-paint state is reset here, but width and height are not, so they only grow from one
        // paint to the next.
        hoveredItem = null;
        cursorX = 0;
        startX = posX;

        // An inactive vertical menu with scaled items is shifted 30 pixels to the right.
        if (inactive && highlightScaled && !horizontal)
            startX += 30;

        activeVisibleCount = visibleCount;

        if (horizontal) {
            if (carousel) {


                // An even item count below visibleCount is reduced by one so the centre item has
                // the same number of neighbours on each side: 4 items with visibleCount 5 show 3,
                // and 2 items show 1.
                if ((items.size() < visibleCount) && (items.size() % 2 == 0)) {
                    activeVisibleCount = items.size() - 1;
                }

                // Never more than the number of items: 3 items with visibleCount 5 give 3, and 8
                // items give 5.
                int activeSize = Math.min(items.size(), activeVisibleCount);
                int index;
                // The index found here is the centre item; the steps below walk it back to the
                // first item drawn.
                if (fadeNeighbors) {

                    index = selectedIndex;
                } else {

                    // Without fading, the centre is the middle slot of the window shifted by
                    // scrollOffset: with activeSize 5, ceil(2.5) - 1 = 2, so offset 0 centres
                    // index 2.
                    index = (int) Math.ceil(activeSize / 2.0f) - 1 + scrollOffset;

                }

                float alpha = 1.0f;
                float diff = 0.25f;
                // Position in drawing order of the centre item, the only one drawn unscaled when
                // fading.
                int neutralIndex = 0;
                // Starts 80 to the right of posX and moves 160 left for each neighbour placed
                // before the centre: 3 items give posX - 80, 5 items give posX - 240.
                startX += 80;
                if (activeSize > 2) {
                    if (fadeNeighbors) alpha -= 0.25;

                    // previousIndex wraps, so the window can begin at the end of the list: with 5
                    // items and selection 0, two steps back give 3 and the draw order is 3, 4, 0,
                    // 1, 2.
                    index = previousIndex(items, index);
                    neutralIndex = 1;
                    startX -= 160;
                }

                if (activeSize > 4) {
                    if (fadeNeighbors) alpha -= 0.25;

                    index = previousIndex(items, index);
                    neutralIndex = 2;
                    startX -= 160;
                }

                for (int mit = 0; mit < activeSize; mit++) {
                    ValueCell item = (ValueCell) items.get(index);

                    // The left arrow sits 100 pixels left of the first item's slot and is centred
                    // vertically on that item; cursorX then skips the arrow width plus 60 so items
                    // start after it, and bounds.x includes the arrow.
                    if (mit == 0 && showArrows) {
                        startX -= 100;
                        // use x, y for left arrow
                        ImageAssets.leftArrow.setPosX(startX);
                        ImageAssets.leftArrow.setPosY(posY
                                + item.getItemHeight() / 2
                                - ImageAssets.leftArrow.getHeight()
                                / 2);
                        renderer
                                .captureBounds(ImageAssets.leftArrow);
                        cursorX += ImageAssets.leftArrow.getWidth() + 60;
                    }

                    item.setPosX(startX + cursorX);
                    item.setPosY(posY);

                    // Each non-centre item is shrunk and lowered so the centre one stands out;
                    // scale is also reset to 1 on the centre item because the same cells are
                    // reused every paint.
                    if (mit != neutralIndex && fadeNeighbors) {
                        item.setScale(0.85f);
                        item.setPosY(item.getY() + 10);
                    } else {
                        item.setScale(1f);
                    }

                    // Spacing is added before every item, so the total has one spacing too many,
                    // which is taken off when bounds.width is set.
                    cursorX += horizontalSpacing;

                    renderer.captureBounds(item);
                    cursorX += item.getWidth();
                    height = item.getHeight() > height ? item.getHeight()
                            : height;

                    if (fadeNeighbors) {
                        if (alpha >= 1.0f) {
                            diff = -diff;
                        }
                        alpha += diff;
                    }

                    // Wraps from the last index to 0, so a window that crosses the end continues
                    // with the first items.
                    index = nextIndex(items, index);

                }
                // The right arrow's right edge is placed 80 pixels beyond the last item, and its y
                // is copied from the left arrow so both line up.
                if (showArrows) {
                    cursorX += 80;
                    ImageAssets.rightArrow
                            .setPosX(startX
                                    + cursorX
                                    - ImageAssets.rightArrow
                                    .getWidth());
                    ImageAssets.rightArrow
                            .setPosY(ImageAssets.leftArrow
                                    .getY());
                    renderer
                            .captureBounds(ImageAssets.rightArrow);
                }
            } else {
                // Plain strip: at most visibleCount items starting at scrollOffset, with no
                // wrapping and all at scale 1.
                for (int mit = 0; mit + scrollOffset < items.size()
                        && mit < visibleCount; mit++) {
                    ValueCell item = (ValueCell) items
                            .get(mit + scrollOffset);
                    item.setPosX(startX + cursorX);
                    item.setPosY(posY);
                    item.setScale(1f);

                    cursorX += horizontalSpacing;

                    renderer.captureBounds(item);
                    cursorX += item.getWidth();
                    height = item.getHeight() > height ? item.getHeight()
                            : height;
                }
            }
        } else {
            // Vertical column: at most visibleCount items from scrollOffset, with each item's y
            // taken from the running offset.
            for (int mit = 0; (mit + scrollOffset) < items.size()
                    && mit < visibleCount; mit++) {
                ValueCell item = (ValueCell) items
                        .get(mit + scrollOffset);

                if (inactive && highlightScaled) {
                    item.setScale(0.8f);
                } else {
                    item.setScale(1.0f);
                }

                // Centring uses the difference between the item's getItemWidth and getWidth, so
                // items whose two widths differ are offset by half that difference.
                if (centerItems) {
                    item.setPosX(startX
                            + (item.getItemWidth() - item
                            .getWidth())
                            / 2);
                } else {
                    item.setPosX(startX);
                }

                item.setPosY(posY + cursorX);

                cursorX += verticalSpacing;

                // In an inactive menu the selected item is not captured and does not widen the
                // menu; a fixed gap of 200 (scaled) or 175 replaces its height, and the items
                // below it move down by that amount.
                if (inactive && mit + scrollOffset == selectedIndex) {
                    if (highlightScaled)
                        cursorX += 200;
                    else
                        cursorX += 175;
                } else {
                    if (showsSelection && item.isSelected()) {
                        hoveredItem = item;
                    } else {
                        renderer.captureBounds(item);
                    }
                    cursorX += item.getHeight();
                    width = item.getWidth() > width ? item.getWidth() : width;
                }
            }
            // Captured after the loop so that the selected item comes after all the others in the
            // capture order.
            if (showsSelection && hoveredItem != null) {
                renderer.captureBounds(hoveredItem);
            }
        }

        bounds.x = startX;
        bounds.y = posY;
        if (horizontal) {
            // The trailing spacing added before each item is removed: two items 100 wide with
            // spacing 20 give cursorX 240 and width 220.
            bounds.width = cursorX - horizontalSpacing;
            bounds.height = height;
        } else {
            bounds.width = width;
            bounds.height = cursorX - verticalSpacing;
        }

        // The union is taken before paintBounds is overwritten, so the returned rectangle also
        // covers the area getPaintBounds reported before this paint.
        Rectangle result = bounds.union(getPaintBounds());
        paintBounds.setBounds(bounds);
        return result;
    }

    /**
     * The five keys handleKey reacts to: up, down, left, right and enter.
     */
    public int[] getKeyCodes() {
        return keyCodes;
    }

    /**
     * Always returns false whatever key is handled; an inactive menu still handles the arrow keys,
     * and only goBack and enter check the inactive flag.
     */
    public boolean handleKey(int keyCode, Object body) {
        // Saved so goBack can report which key closed the menu.
        lastKey = keyCode;
        switch (keyCode) {
            // In a horizontal menu, up first runs goBack, then a vertical parent moves its own
            // selection and a horizontal parent receives the same key; with no parent, a
            // horizontal child is closed and a vertical child is shown.
            case KeyCodes.KEY_UP: // up
                if (horizontal) {
                    goBack();
                    if (parentMenu != null) {
                        if (!parentMenu.isHorizontal())
                            parentMenu.selectPrevious();
                        else
                            parentMenu.handleKey(keyCode, body);
                    } else if (getChildMenu() != null) {
                        if (childMenu.isHorizontal())
                            childMenu.close();
                        else
                            childMenu.show();
                    }
                } else
                    selectPrevious();
                break;
            // Mirrors the up key, with selectNext on a vertical parent instead of selectPrevious.
            case KeyCodes.KEY_DOWN: // down
                if (horizontal) {
                    goBack();
                    if (parentMenu != null) {
                        if (!parentMenu.isHorizontal())
                            parentMenu.selectNext();
                        else
                            parentMenu.handleKey(keyCode, body);
                    } else if (getChildMenu() != null) {
                        if (childMenu.isHorizontal())
                            childMenu.close();
                        else
                            childMenu.show();
                    }
                } else
                    selectNext();
                break;
            // Left steps back through a horizontal list but acts as the back key for a vertical
            // one.
            case KeyCodes.KEY_LEFT: // left
                if (horizontal)
                    selectPrevious();
                else
                    goBack();
                break;
            // Right steps forward through a horizontal list; a vertical list sends notification 4
            // with the selected index instead.
            case KeyCodes.KEY_RIGHT: // right
                if (horizontal)
                    selectNext();
                else
                    dispatcher.dispatchToObject(
                            this,
                            4,
                            new Integer(selectedIndex));
                break;
            case KeyCodes.KEY_ENTER: // enter
                if (!inactive) {
                    // Wakes any thread waiting on this menu's monitor before the notification is
                    // sent.
                    synchronized (this) {
                        notify();
                    }
                    // Notification 0 is sent only when the list is non-empty and the selected item
                    // is visible, so hidden items cannot be chosen.
                    if (items != null && items.size() > 0
                            && ((ValueCell) items.get(selectedIndex)).isVisible()) {
                        dispatcher.dispatchToObject(
                                this,
                                0,
                                new Integer(selectedIndex));
                    }
                }
                break;
        }
        return false;
    }

    /**
     * Does nothing while inactive; otherwise sends notification 3 with the selected index, and
     * with closeOnExit it also closes the menu, then shows the child or fires the action, and
     * finally sends notification 6 with the last key.
     */
    public void goBack() {
        if (inactive)
            return;
        dispatcher.dispatchToObject(this,
                3, new Integer(
                        selectedIndex));

        if (closeOnExit) {
            close();
            if (childMenu != null) {
                childMenu.show();
            } else if (actionId != -1) {
                dispatcher.dispatch(actionId, null);
            }
            dispatcher.dispatchToObject(this,
                    6,
                    new Integer(lastKey));
        }
    }

    /**
     * At the last index it wraps to 0, or without wrapAround sends edge notification 2 and, with
     * notifyOnChange, notification 5 carrying the unchanged index.
     */
    private void selectNext() {
        if (selectedIndex < items.size() - 1) {
            selectIndex(selectedIndex + 1);
        } else {
            if (wrapAround) {
                selectIndex(0);
            } else {
                dispatcher
                        .dispatchToObject(
                                this,
                                2,
                                null);
                if (notifyOnChange) {
                    dispatcher
                            .dispatchToObject(
                                    this,
                                    5,
                                    new Integer(
                                            selectedIndex));
                }
            }
        }
    }

    /**
     * At index 0 it wraps to the last item, or without wrapAround sends edge notification 1 and,
     * with notifyOnChange, notification 5 carrying the unchanged index.
     */
    private void selectPrevious() {
        if (selectedIndex > 0) {
            selectIndex(selectedIndex - 1);
        } else {
            if (wrapAround) {
                selectIndex(items.size() - 1);
            } else {
                dispatcher
                        .dispatchToObject(
                                this,
                                1,
                                null);
                if (notifyOnChange) {
                    dispatcher
                            .dispatchToObject(
                                    this,
                                    5,
                                    new Integer(
                                            selectedIndex));
                }
            }
        }
    }

    public void selectIndex(int index) {
        moveSelection(index, true);
    }

    /**
     * Returns the first item whose stored value equals the argument, using the argument's equals;
     * null or no match gives -1.
     */
    public int indexOf(Object value) {
        if (value == null)
            return -1;

        for (int mit = 0; mit < items.size(); mit++) {
            if (value.equals(((ValueCell) items.get(mit)).value))
                return mit;
        }
        return -1;
    }

    /**
     * Reads the selected item's current x, which paint last set.
     */
    public int getSelectedX() {
        ValueCell item = (ValueCell) items.get(selectedIndex);
        if (item == null)
            return 0;
        else
            return item.getX();
    }

    public int getSelectedY() {
        ValueCell item = (ValueCell) items.get(selectedIndex);
        if (item == null)
            return 0;
        else
            return item.getY();
    }

    /**
     * Only scrolls forward: with visibleCount 5, selection 7 and offset 0, the offset becomes 3 so
     * items 3 to 7 show; a selection above the window is left alone.
     */
    public void ensureSelectedVisible() {
        if (selectedIndex >= scrollOffset + visibleCount) {
            scrollOffset = selectedIndex - (visibleCount - 1);
        }
    }

    /**
     * Negative targets are ignored; the selected flags move from the old item to the new one and,
     * when repaint is true, scrollOffset is adjusted and the affected area is redrawn.
     */
    public void moveSelection(int selection, boolean repaint) {
        if (selection < 0)
            return;

        ValueCell current = (ValueCell) items.get(selectedIndex);
        ValueCell next = (ValueCell) items.get(selection);
        // The check compares item identity, so moving to the already selected index changes no
        // flags and sends no notification.
        if (current == next)
            return;

        current.setSelected(false);
        next.setSelected(true);
        selectedIndex = selection;
        if (notifyOnChange) {
            dispatcher.dispatchToObject(this,
                    5,
                    new Integer(selectedIndex));
        }

        // Without repaint, scrollOffset is not adjusted either, so the caller is responsible for
        // scrolling and redrawing.
        if (!repaint)
            return;

        // Scrolling keeps the selection inside the window: with visibleCount 5 and offset 0,
        // moving to 6 sets the offset to 6 - 4 = 2, showing items 2 to 6.
        if (selection < scrollOffset) {
            scrollOffset = selection;
            renderer.renderToCache(this);
            renderer.captureBounds(this);
        } else if (selection > scrollOffset + visibleCount - 1) {
            scrollOffset = selection - (visibleCount - 1);
            renderer.renderToCache(this);
            renderer.captureBounds(this);
        } else if (horizontal || inactive || useFullRepaint) {
            renderer.renderToCache(this);
            renderer.captureBounds(this);
        } else {
            // Otherwise only the old and the new selected items are redrawn.
            renderer.renderToCache(current);
            renderer.captureBounds(current);

            renderer.renderToCache(next);
            renderer.captureBounds(next);
        }

        renderer.flush();
    }

    public int getVisibleCount() {
        return visibleCount;
    }

    /**
     * Also resets activeVisibleCount, which paint may lower again for carousels.
     */
    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        activeVisibleCount = visibleCount;
    }

    public boolean isHorizontal() {
        return horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void addLabeledItem(String name, Object value) {
        addItemWithVisibility(name, value, true);
    }

    /**
     * The third ValueCell argument is chosen from the orientation at the time of adding, so
     * changing horizontal later does not update items already added.
     */
    public void addItemWithVisibility(String label, Object value,
                                      boolean visibility) {
        ValueCell item = null;
        if (horizontal) {
            item = new ValueCell(label, value, 109);
        } else {
            item = new ValueCell(label, value, 110);
        }
        item.setVisible(visibility);
        item.setFillText(true);
        insertItem(item);
    }

    public void addIconItem(SpriteImage selected, SpriteImage scratch,
                            Object value) {
        ValueCell item = null;

        item = new ValueCell(value, selected, scratch);
        insertItem(item);
    }

    /**
     * Returns the new item so the caller can change it further; it starts with setActive(false).
     */
    public ValueCell addTextIconItem(SpriteImage icon, SpriteImage selected,
                                     Object value, String label) {
        ValueCell item = null;

        item = new ValueCell(value, icon, selected);
        item.setText(label);
        item.setActive(false);
        insertItem(item);
        return item;
    }

    public void addHintedItem(String label, Object value, String hint) {
        addHintedItemWithVisibility(label, value, hint, true);
    }

    /**
     * Same as addItemWithVisibility, with the hint stored as the item's second text.
     */
    public void addHintedItemWithVisibility(String label, Object value,
                                            String hint, boolean visibility) {
        ValueCell item = null;
        if (horizontal) {
            item = new ValueCell(label, value,
                    109);
        } else {
            item = new ValueCell(label, value,
                    110);
        }
        item.setVisible(visibility);
        item.setFillText(true);
        item.setText2(hint);
        insertItem(item);
    }

    public void addIconItemWithHint(SpriteImage selected, SpriteImage scratch,
                                    String hint, Object value) {
        ValueCell item = null;

        item = new ValueCell(value, selected, scratch);
        item.setText2(hint);

        insertItem(item);
    }

    public void addIconItemWithHintAndText(SpriteImage selected,
                                           SpriteImage scratch, String hint, Object value, String label) {
        ValueCell item = null;

        item = new ValueCell(value, selected, scratch);
        item.setText(label);
        item.setActive(false);

        item.setText2(hint);

        insertItem(item);
    }

    /**
     * New items start unselected, so nothing is marked selected until moveSelection,
     * activateSelected or openMenu marks it; width and height grow to the largest item seen.
     */
    private void insertItem(ValueCell item) {
        item.setSelected(false);

        items.add(item);
        if (width < item.getWidth())
            width = item.getWidth();

        if (height < item.getHeight()) {
            height = item.getHeight();
        }
        updateArrowVisibility();
    }

    private void updateArrowVisibility() {
        // The && binds first: arrows are hidden for a vertical list that fits in visibleCount, or
        // for any list with fewer than 2 items; a horizontal list of 3 shows them.
        if (items.size() <= visibleCount && !horizontal || items.size() < 2) {
            showArrows = false;
        } else {
            showArrows = true;
        }
    }

    /**
     * After a removal that leaves items, selection and scroll return to 0 without setting the
     * item's selected flag; removing the last item leaves both unchanged.
     */
    public void removeItem(int index) {
        items.remove(index);
        if (items.size() > 0) {
            scrollOffset = 0;
            selectedIndex = 0;
        }
        updateArrowVisibility();
    }

    /**
     * Unlike removeItem, arrow visibility, width and height are not recomputed here.
     */
    public void clearItems() {
        scrollOffset = 0;
        selectedIndex = 0;
        items.clear();
    }

    public String getItemText(int index) {
        ValueCell emb = (ValueCell) items.get(index);
        return emb.describe();
    }

    public Object getItemValue(int index) {
        return ((ValueCell) items.get(index)).getValue();
    }

    public Object getItemData(int index) {
        return ((ValueCell) items.get(index)).getData();
    }

    public ValueCell getItem(int index) {
        return ((ValueCell) items.get(index));
    }

    /**
     * Unregisters the menu so the dispatcher stops delivering to it, then redraws it once.
     */
    public void deactivate() {
        dispatcher.removeListener(this);
        active = false;

        renderer.renderToCache(this);
        renderer.flush();
    }

    /**
     * After this menu is deactivated, the parent is redrawn, marked active again and registered
     * again if it is not already listening.
     */
    public void close() {
        deactivate();
        if (parentMenu != null) {
            renderer.renderToCache(parentMenu);
            parentMenu.setInactive(false);
            renderer.captureBounds(parentMenu);
            if (!parentMenu.active) {
                parentMenu.prepare();
            }

            renderer.flush();
        }
    }

    public void fireAction() {
        if (actionId != -1) {
            dispatcher.dispatch(actionId, null);
        }
    }

    /**
     * Resets every ancestor in turn, clearing inactive and unregistering each; the final flush
     * runs after the whole parent chain has been handled.
     */
    public void reset() {
        inactive = false;
        dispatcher.removeListener(this);
        active = false;

        renderer.renderToCache(this);
        if (parentMenu != null) {
            parentMenu.reset();
        }

        renderer.flush();
    }

    public void disable() {
        dispatcher.removeListener(this);
        active = false;

        renderer.renderToCache(this);
        renderer.flush();
    }

    /**
     * Unregisters the menu but keeps its selected item marked and redrawn, which alignToParent
     * uses to freeze a parent while its child is open.
     */
    public void activateSelected() {
        dispatcher.removeListener(this);
        active = false;
        if (items.size() > 0) {
            getItem(getSelectedIndex())
                    .setSelected(true);
            refreshSelection2();
        }
    }


    public void prepare() {
        dispatcher.addListener(this);
        active = true;
    }

    /**
     * Positions the menu and opens it from the first item, waiting for input.
     */
    public void setPosition(int x, int y) {
        posX = x;
        posY = y;
        show(true);
    }

    /**
     * Unlike setPositionAndHide, the non-waiting path of showMenu clears the selected item's
     * highlight.
     */
    public void setPositionAndShow(int x, int y, boolean deep, boolean wait) {
        posX = x;
        posY = y;
        showMenu(deep, wait);
    }

    public void setPositionAndHide(int x, int y, boolean deep, boolean wait) {
        posX = x;
        posY = y;
        openMenu(deep, wait);
    }

    public void setPositionAndRefresh(int x, int y, boolean deep) {
        posX = x;
        posY = y;
        show(deep);
    }

    /**
     * Freezes the parent with its selection shown, marks it inactive, and places this menu at the
     * parent's selected item (25 pixels lower) if posX or posY still hold the default values.
     */
    private void alignToParent() {
        if (parentMenu != null) {
            if (parentMenu.active)
                parentMenu.activateSelected();

            renderer
                    .renderToCache(parentMenu);
            parentMenu.setInactive(true);
            renderer
                    .captureBounds(parentMenu);

            if (posX == DEFAULT_WIDTH) {
                posX = parentMenu.getSelectedX();
            }

            if (posY == DEFAULT_HEIGHT) {
                posY = parentMenu.getSelectedY() + 25;
            }

            renderer.flush();
        }
    }

    public void show() {
        show(true);
    }

    public void show(boolean deep) {
        openMenu(deep, true);
    }

    /**
     * An empty list shows a modal dialog and goes back instead of opening; deep starts from index
     * 0, wait registers the menu for input, and without wait the selected item is drawn
     * unselected.
     */
    public void showMenu(boolean deep, boolean wait) {
        if (items.size() < 1) {
            new MessageDialog("List is empty", 0).showModal();
            goBack();
            return;
        }

        if (deep) {
            moveSelection(0, false);
        }

        alignToParent();

        if (wait) {
            prepare();
        } else {
            getItem(getSelectedIndex())
                    .setSelected(false);
        }

        refresh();
    }

    /**
     * Same as showMenu except that without wait the selected item is marked selected; deep
     * reselection does not set the flag when index 0 is already selected.
     */
    public void openMenu(boolean deep, boolean wait) {
        if (items.size() < 1) {
            new MessageDialog("List is empty", 0).showModal();
            goBack();
            return;
        }

        if (deep)
            moveSelection(0, false);

        alignToParent();

        if (wait) {
            prepare();
        } else {
            getItem(getSelectedIndex())
                    .setSelected(true);
        }
        refresh();
    }

    /**
     * Only captures bounds and flushes, without renderToCache; repaint redraws the cache first.
     */
    public void refresh() {
        if (notifyOnChange) {
            dispatcher.dispatchToObject(this,
                    5,
                    new Integer(selectedIndex));
        }
        renderer.captureBounds(this);
        renderer.flush();
    }

    public void repaint() {
        renderer.renderToCache(this);
        renderer.captureBounds(this);
        renderer.flush();
    }

    public void repaintItem(ValueCell item) {
        renderer.renderToCache(item);
        renderer.captureBounds(item);
        renderer.flush();
    }

    public void clear() {
        renderer.renderToCache(this);
        renderer.flush();
    }

    public int size() {
        return items.size();
    }

    /**
     * Returns whether the arrows in horizontal lists should be displayed.
     *
     * @return True if the arrows should be displayed, otherwise false.
     */
    public boolean isArrowsVisible() {
        return showArrows;
    }

    /**
     * Sets whether the arrows in horizontal lists should be displayed.
     *
     * @param arrowsVisible Whether the arrows should be displayed or not.
     */
    public void setArrowsVisible(boolean arrowsVisible) {
        this.showArrows = arrowsVisible;
    }

    /**
     * Returns whether the list should wrap around when moving between top and
     * bottom item index.
     *
     * @return Whether the list wraps around or not.
     */
    public boolean isWrapAround() {
        return wrapAround;
    }

    /**
     * Sets whether the list should wrap around when moving between top and
     * bottom indices.
     *
     * @param wrapAround True if it should wrap around, false if it should not.
     */
    public void setWrapAround(boolean wrapAround) {
        this.wrapAround = wrapAround;
    }

    /**
     * Moves the selection to the last index.
     */
    public void selectLast() {
        // On an empty list the target is -1, which moveSelection ignores.
        moveSelection(items.size() - 1, true);
    }

    /**
     * Returns whether the list should fire change messages or not.
     *
     * @return True if the list should fire change messages, otherwise false.
     */
    public boolean isNotifyOnChange() {
        return notifyOnChange;
    }

    /**
     * Sets whether the list should fire change messages or not.
     *
     * @param notifyOnChange True if the list should fire change messages, otherwise false.
     */
    public void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    /**
     * Returns whether the list should be closed and fire associated action when
     * the back key is pressed.
     *
     * @return True if the list should be closed, otherwise false.
     */
    public boolean isCloseOnExit() {
        return closeOnExit;
    }

    /**
     * Sets whether the list should be closed and fire associated action when
     * the back key is pressed.
     *
     * @param closeOnExit True if the list should be closed, otherwise false.
     */
    public void setCloseOnExit(boolean closeOnExit) {
        this.closeOnExit = closeOnExit;
    }

    /**
     * Sets the action to fire when the list is closed with the back key.
     *
     * @param actionId Action id to be fired when the list is closed.
     */
    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    /**
     * Returns the parent menu if available.
     *
     * @return Parent menu.
     */
    public ListMenu getParentMenu() {
        return parentMenu;
    }

    /**
     * Sets the parent menu. When this menu is closed, it'll be shown again.
     *
     * @param parentMenu Parent menu to keep record of.
     */
    public void setParentMenu(ListMenu parentMenu) {
        this.parentMenu = parentMenu;
    }

    /**
     * Returns the user data associated with this item list.
     *
     * @return User data.
     */
    public Object getUserData() {
        return userData;
    }

    /**
     * Sets the user data associated with this item list.
     *
     * @param userData the user data to set
     */
    public void setUserData(Object userData) {
        this.userData = userData;
    }

    /**
     * Returns the keep-alive flag of this list.
     *
     * @return The keep-alive flag.
     */
    public boolean isKeepAlive() {
        return keepAlive;
    }

    /**
     * Sets the keep-alive flag of this list.
     *
     * @param keepAlive The keep-alive flag.
     */
    public void setKeepAlive(boolean keepAlive) {
        this.keepAlive = keepAlive;
    }

    /**
     * Returns whether this list is waiting for a sub-list to return.
     *
     * @return True if this list is waiting for a sub-list to return, otherwise
     * false.
     */
    public boolean isInactive() {
        return inactive;
    }

    /**
     * Sets whether this list is waiting for a sub-list to return.
     *
     * @param inactive True if this list is waiting for a sub-list to return, otherwise
     *                 false.
     */
    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    /**
     * Returns the child menu if available.
     *
     * @return child menu.
     */
    public ListMenu getChildMenu() {
        return childMenu;
    }

    /**
     * Sets the child menu. When this menu is closed, it'll be opened again.
     *
     * @param child menu to keep record of.
     */
    public void setChildMenu(ListMenu child) {
        this.childMenu = child;
    }

    /**
     * Returns the index of the item currently selected in the item list.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Starts from the first item, runs the inherited modal loop, then unregisters and returns the
     * index selected at that point.
     */
    public synchronized int showModal() {
        // start with the first item selected
        moveSelection(0, false);

        super.showModal();
        deactivate();
        return selectedIndex;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Moves the item at the specified index up with respect to its index.
     *
     * @param i index of the item to be moved
     * @return true if the move was successful
     */
    public boolean moveItemUp(int i) {
        // Swaps the item with the one above it and makes the moved item the selection; scrolling
        // is only adjusted when it goes above the window.
        if (i == 0)
            return false;

        Object temp_obj = items.remove(i);
        items.add(i - 1, temp_obj);
        moveSelection(i - 1, false);

        if (i - 1 < scrollOffset)
            scrollOffset = i - 1;

        return true;
    }

    /**
     * Moves the item at the specified index down with respect to its index.
     *
     * @param i index of the item to be moved
     * @return true if the move was successful
     */
    public boolean moveItemDown(int i) {
        // Swaps the item with the one below it; with visibleCount 5 and offset 0, moving index 4
        // down to 5 sets the offset to 1.
        if (i == items.size() - 1)
            return false;

        Object temp_obj = items.remove(i);
        items.add(i + 1, temp_obj);
        moveSelection(i + 1, false);

        if (i + 1 > scrollOffset + visibleCount - 1)
            scrollOffset = i + 1 - (visibleCount - 1);

        return true;
    }

    public int getVerticalSpacing() {
        return verticalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }

    public int getHorizontalSpacing() {
        return horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public boolean isUseFullRepaint() {
        return useFullRepaint;
    }

    public void setUseFullRepaint(boolean useFullRepaint) {
        this.useFullRepaint = useFullRepaint;
    }

    public boolean isCenterItems() {
        return centerItems;
    }

    public void setCenterItems(boolean centerItems) {
        this.centerItems = centerItems;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Redraws either the whole menu or only the selected item, depending on useFullRepaint; the
     * item path uses LinkedWidget.screenManager while the flush goes through renderer.
     */
    public void refreshSelection2() {
        if (useFullRepaint) {
            renderer
                    .renderToCache(this);
            renderer
                    .captureBounds(this);
        } else {
            ValueCell item = (ValueCell) items
                    .get(selectedIndex);
            LinkedWidget.screenManager
                    .renderToCache(item);
            LinkedWidget.screenManager
                    .captureBounds(item);
        }
        renderer.flush();
    }

    public boolean isFadeNeighbors() {
        return fadeNeighbors;
    }

    public void setFadeNeighbors(boolean fadeNeighbors) {
        this.fadeNeighbors = fadeNeighbors;
    }

    public boolean isHighlightScaled() {
        return highlightScaled;
    }

    public void setHighlightScaled(boolean highlightScaled) {
        this.highlightScaled = highlightScaled;
    }


    /**
     * Uses the same rule paint applies to carousels: 4 items with visibleCount 5 give 3, 7 items
     * give 5, and an empty list gives -1.
     */
    public int getVisibleItemCount() {
        if ((items.size() < visibleCount) && (items.size() % 2 == 0)) {
            return items.size() - 1;
        }

        return Math.min(items.size(), visibleCount);
    }

    public boolean isShowsSelection() {
        return showsSelection;
    }

    public void setShowsSelection(boolean showsSelection) {
        this.showsSelection = showsSelection;
    }

    /**
     * Unregisters the menu and clears the selected item's highlight, redrawing it only when
     * refresh is true.
     */
    public void deactivateSelection(boolean refresh) {
        dispatcher.removeListener(this);
        active = false;
        if (items.size() > 0) {
            getItem(getSelectedIndex())
                    .setSelected(false);
            if (refresh)
                refreshSelection2();
        }
    }

    /**
     * Registers the menu again and redraws the selection, without changing which item is selected.
     */
    public void activateAndRefresh() {
        dispatcher.addListener(this);
        active = true;
        if (items.size() > 0)
            refreshSelection2();
    }

    public boolean isCarousel() {
        return carousel;
    }

    public void setCarousel(boolean carousel) {
        this.carousel = carousel;
    }
}

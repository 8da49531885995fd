/*
 * Implements a menu of ValueCell entries laid out either as a horizontal carousel or as a vertical
 * list. In the carousel the selected entry sits in the middle at full size while its neighbours
 * shrink and fade; the vertical list scrolls a window of visibleCount rows. Key and mouse input
 * arrive through handleKey, which moves selectedIndex and scrollOffset and reports outcomes as
 * numbered events through dispatchToObject. Redraws go through the shared screen manager as
 * renderToCache then captureBounds, usually followed by flush, and paint recomputes every cell
 * position and the menu bounds from posX, posY, selectedIndex and scrollOffset. Menus chain
 * through parentMenu and childMenu: showing a child marks its parent inactive and detached, and
 * closing the child reactivates the parent.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

public class ItemCarousel extends SelectableContainer implements KeyHandler {

    /**
     * Event codes sent with dispatchToObject; the methods below pass them as literals, for example
     * 0 on enter or a row click, 3 from dismiss, 4 on right in a vertical list and 6 after a
     * close-on-select dismiss.
     */
    public static final int EVENT_CONFIRM = 0;
    public static final int EVENT_START_REACHED = 1;
    public static final int EVENT_END_REACHED = 2;
    public static final int EVENT_CANCEL = 3;
    public static final int EVENT_FORWARD = 4;
    public static final int EVENT_SELECTION_CHANGED = 5;
    public static final int EVENT_CLOSED = 6;
    public static final int EVENT_EXTRA = 7;

    /**
     * Rows shown at once in vertical mode and slots shown in horizontal mode; scrolling and arrow
     * visibility are both measured against it.
     */
    public int visibleCount = 5;
    /**
     * Recomputed on every horizontal paint: an even entry count below visibleCount is reduced by
     * one so the carousel keeps a middle slot.
     */
    public int effectiveVisibleCount = 5;
    public int itemGap = 10;
    public int horizontalSpacing = 20;
    /**
     * Set while a child menu is open over this one; an inactive menu ignores enter, hover and
     * dismiss, and paints its selected row as a gap.
     */
    public boolean inactive = false;
    public boolean horizontal = true;
    /**
     * In horizontal mode, true centres the window on the selection with scaling and fading; false
     * shows a fixed window shifted by scrollOffset.
     */
    public boolean carousel = true;
    public Object data = null;
    public boolean flat = false;
    public boolean centered = false;
    public boolean dimmed = true;
    public boolean arrowsShown = true;
    public boolean wrapping = true;
    public ArrayList entries = new ArrayList();
    /**
     * When true, dismiss also closes the menu and then opens the child menu or sends messageId.
     */
    private boolean closeOnSelect = false;
    private boolean locked = false;
    /**
     * Message sent on close-on-select dismiss or by sendMessage; -1 means none.
     */
    private int messageId = -1;
    /**
     * Running offset along the layout axis while painting; at the end it becomes the bounds width
     * (horizontal) or height (vertical).
     */
    public int cursorOffset;
    public int drawX;
    public int drawY;
    public boolean notifyChange = false;
    public int selectedIndex = 0;
    public boolean showing = false;
    private String title;
    private int lastKeyCode;
    /**
     * Links for nested menus; key handling forwards up and down to the parent, and showing or
     * closing this menu changes the parent's inactive state.
     */
    public ItemCarousel parentMenu = null;
    public ItemCarousel childMenu = null;
    /**
     * Index of the first entry in the vertical window and the shift applied to the non-carousel
     * horizontal window.
     */
    public int scrollOffset = 0;
    /**
     * These same values are the constructor's default posX and posY, and attachToParent treats
     * them as meaning no position was set.
     */
    public static final int DEFAULT_WIDTH = 740;
    public static final int DEFAULT_HEIGHT = 300;
    public ScreenManager renderQueue = ScreenManager.getInstance();
    public NotificationCenter eventDispatcher = NotificationCenter.getInstance();
    private boolean activated = false;
    public boolean placeAbove = false;
    public float scale = 1.0F;
    // up, down, left, right and enter key codes, followed by the two mouse event codes
    private int[] keyCodes = new int[]{KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_MOVED, KeyCodes.MOUSE_CLICKED};
    /**
     * When true, showing an empty menu pops up a message dialog and dismisses instead of showing.
     */
    private boolean failOnEmpty = true;

    public ItemCarousel() {
        this.width = 0;
        this.height = 0;
        // Starting at 740 and 300 lets attachToParent later place a child menu under its parent's
        // selected cell, unless showAt has moved it.
        this.posX = 740;
        this.posY = 300;
    }

    /**
     * Steps back with wrap-around: index 0 in a list of 5 gives 4.
     */
    public int previousIndex(ArrayList list, int index) {
        if (index > 0) {
            index = --index;
            return index;
        }
        return list.size() - 1;
    }

    /**
     * Steps forward with wrap-around: the last index goes to 0, and an empty list also gives 0.
     */
    public int nextIndex(ArrayList list, int index) {
        if (index < list.size() - 1) {
            index = ++index;
            return index;
        }
        return 0;
    }

    /**
     * Lays out and draws the visible entries, sets each cell's position and scale, and stores the
     * resulting bounds; handlers such as clickAt and hoverAt rely on the cell and arrow positions
     * set here.
     */
    public Rectangle paint(Graphics2D graphics2D) {
        int slot;
        int index;
        this.cursorOffset = 0;
        this.drawX = this.posX;
        this.drawY = this.posY;
        // A dimmed, inactive vertical menu is drawn 30 pixels further right.
        if (this.inactive && this.dimmed && !this.horizontal) {
            this.drawX += 30;
        }
        this.effectiveVisibleCount = this.visibleCount;
        if (this.horizontal) {
            // Example: 4 entries with visibleCount 5 gives an effective count of 3, so one entry
            // sits on each side of the middle.
            if (this.entries.size() < this.visibleCount && this.entries.size() % 2 == 0) {
                this.effectiveVisibleCount = this.entries.size() - 1;
            }
            int count = Math.min(this.entries.size(), this.effectiveVisibleCount);
            // The carousel starts from the selection; otherwise it starts from the middle of the
            // window shifted by scrollOffset, so a count of 5 with no scroll starts at ceil(2.5) -
            // 1 = 2.
            index = this.carousel ? this.selectedIndex : (int)Math.ceil((float)count / 2.0f) - 1 + this.scrollOffset;
            float alpha = 1.0f;
            int centerSlot = 0;
            float alphaStep = 0.25f;
            this.drawX += 80;
            // Each step back moves the starting index one entry earlier, moves drawX 160 left and
            // the centre slot one to the right; with 5 slots the walk starts at selectedIndex - 2
            // (wrapped) so the selection lands in slot 2, and the carousel's first alpha is 0.5.
            if (count > 2) {
                if (this.carousel) {
                    alpha = (float)(alpha - 0.25);
                }
                index = this.previousIndex(this.entries, index);
                centerSlot = 1;
                this.drawX -= 160;
            }
            if (count > 4) {
                if (this.carousel) {
                    alpha = (float)(alpha - 0.25);
                }
                index = this.previousIndex(this.entries, index);
                centerSlot = 2;
                this.drawX -= 160;
            }
            // With 5 slots the alphas run 0.5, 0.75, 1.0, 0.75, 0.5: alpha climbs by 0.25 until it
            // reaches 1.0 at the centre, then the step flips sign and it falls again.
            for (slot = 0; slot < count; ++slot) {
                ValueCell cell = (ValueCell)this.entries.get(index);
                // The left arrow is placed before the first slot, vertically centred on the first
                // cell, and its width plus 60 is reserved in cursorOffset.
                if (slot == 0 && this.arrowsShown) {
                    this.drawX -= 100;
                    ImageAssets.arrowLeft.setPosX(this.drawX);
                    ImageAssets.arrowLeft.setPosY(this.posY + cell.getItemHeight() / 2 - ImageAssets.arrowLeft.getHeight() / 2);
                    ImageAssets.arrowLeft.paint(graphics2D);
                    this.cursorOffset += ImageAssets.arrowLeft.getWidth() + 60;
                }
                cell.setPosX(this.drawX + this.cursorOffset);
                cell.setPosY(this.posY);
                // In carousel mode every slot except the centre is drawn at 0.85 scale and 10
                // pixels lower; without carousel every cell is drawn at full size.
                if (slot != centerSlot && this.carousel) {
                    cell.setScale(0.85f);
                    cell.setPosY(cell.getY() + 10);
                } else {
                    cell.setScale(1.0f);
                }
                this.cursorOffset += this.horizontalSpacing;
                if (this.carousel) {
                    // Rule 3 is AlphaComposite.SRC_OVER, so each carousel cell is blended at its
                    // slot's alpha by the screen manager instead of being painted directly.
                    this.renderQueue.renderComposite(cell, AlphaComposite.getInstance(3, alpha));
                } else {
                    cell.paint(graphics2D);
                }
                this.cursorOffset += cell.getWidth();
                // The menu height grows to the tallest cell seen; it is never reduced here.
                this.height = cell.getHeight() > this.height ? cell.getHeight() : this.height;
                if (this.carousel) {
                    if (alpha >= 1.0f) {
                        alphaStep = -alphaStep;
                    }
                    alpha += alphaStep;
                }
                index = this.nextIndex(this.entries, index);
            }
            // The right arrow ends 80 pixels past the last cell and shares the left arrow's y.
            if (this.arrowsShown) {
                this.cursorOffset += 80;
                ImageAssets.arrowRight.setPosX(this.drawX + this.cursorOffset - ImageAssets.arrowRight.getWidth());
                ImageAssets.arrowRight.setPosY(ImageAssets.arrowLeft.getY());
                ImageAssets.arrowRight.paint(graphics2D);
            }
        } else {
            // Walks rows from scrollOffset until visibleCount rows are done or the list ends.
            for (int row = 0; row + this.scrollOffset < this.entries.size() && row < this.visibleCount; ++row) {
                index = row + this.scrollOffset;
                ValueCell cell = (ValueCell)this.entries.get(index);
                // The up arrow is centred over the first cell's item width, using the arrow width
                // scaled by this.scale.
                if (row == 0 && this.arrowsShown) {
                    ImageAssets.arrowUp.setPosX(this.posX + cell.getItemWidth() / 2 - (int)((float)ImageAssets.arrowUp.getWidth() * this.scale) / 2);
                    // Moving drawY up by the arrow height puts the arrow above posY, so the first
                    // cell still starts at posY plus itemGap.
                    if (this.placeAbove) {
                        this.drawY -= (int)((float)ImageAssets.arrowUp.getHeight() * this.scale);
                    }
                    ImageAssets.arrowUp.setPosY(this.drawY + this.cursorOffset);
                    if (this.inactive && this.dimmed) {
                        ImageAssets.arrowUp.setScale(0.8f);
                    } else {
                        ImageAssets.arrowUp.setScale(this.scale);
                    }
                    // The arrow's space is reserved even when it is not drawn, so rows do not jump
                    // when scrolling reaches the top.
                    if (this.wrapping || this.scrollOffset > 0) {
                        ImageAssets.arrowUp.paint(graphics2D);
                    }
                    this.cursorOffset = (int)((float)this.cursorOffset + ((float)ImageAssets.arrowUp.getHeight() * this.scale + (float)this.itemGap));
                }
                if (this.inactive && this.dimmed) {
                    cell.setScale(0.8f);
                } else {
                    cell.setScale(1.0f);
                }
                if (this.centered) {
                    cell.setPosX(this.drawX + (cell.getItemWidth() - cell.getWidth()) / 2);
                } else {
                    cell.setPosX(this.drawX);
                }
                cell.setPosY(this.drawY + this.cursorOffset);
                this.cursorOffset += this.itemGap;
                // An inactive menu leaves its selected row unpainted and reserves 200 pixels
                // (dimmed) or 175 in its place, and that row does not count toward the width.
                if (this.inactive && index == this.selectedIndex) {
                    if (this.dimmed) {
                        this.cursorOffset += 200;
                        continue;
                    }
                    this.cursorOffset += 175;
                    continue;
                }
                cell.paint(graphics2D);
                this.cursorOffset += cell.getHeight();
                this.width = cell.getWidth() > this.width ? cell.getWidth() : this.width;
            }
            if (this.arrowsShown) {
                // The down arrow shares the up arrow's x.
                ImageAssets.arrowDown.setPosX(ImageAssets.arrowUp.getX());
                ImageAssets.arrowDown.setPosY(this.drawY + this.cursorOffset);
                if (this.inactive && this.dimmed) {
                    ImageAssets.arrowDown.setScale(0.8f);
                } else {
                    ImageAssets.arrowDown.setScale(this.scale);
                }
                // Example: scrollOffset 2, visibleCount 5 and 8 entries gives 7 < 8, so the arrow
                // is drawn because entries remain below.
                if (this.wrapping || this.scrollOffset + this.visibleCount < this.entries.size()) {
                    ImageAssets.arrowDown.paint(graphics2D);
                }
                this.cursorOffset = (int)((float)this.cursorOffset + (float)ImageAssets.arrowDown.getHeight() * this.scale);
            }
        }
        // The bounds start at the drawing origin, which placeAbove or the inactive shift may have
        // moved away from posX and posY.
        this.bounds.x = this.drawX;
        this.bounds.y = this.drawY;
        if (this.horizontal) {
            this.bounds.width = this.cursorOffset;
            if (this.arrowsShown) {
                this.height = this.height > ImageAssets.arrowRight.getHeight() ? this.height : ImageAssets.arrowRight.getHeight();
                // The bounds top is raised to the right arrow's y when the arrow sits higher than
                // the cells.
                this.bounds.y = this.bounds.y < ImageAssets.arrowRight.getY() ? this.bounds.y : ImageAssets.arrowRight.getY();
            }
            this.bounds.height = this.height;
        } else {
            if (this.arrowsShown) {
                this.width = this.width > ImageAssets.arrowRight.getWidth() ? this.width : ImageAssets.arrowRight.getWidth();
                this.bounds.x = this.bounds.x < ImageAssets.arrowRight.getX() ? this.bounds.x : ImageAssets.arrowRight.getX();
            }
            this.bounds.width = this.width;
            this.bounds.height = this.cursorOffset;
        }
        // The returned rectangle covers both the new bounds and what getPaintBounds gave before
        // paintBounds is overwritten on the next line.
        Rectangle rectangle = this.bounds.union(this.getPaintBounds());
        this.paintBounds.setBounds(this.bounds);
        return rectangle;
    }

    /**
     * Codes this handler reacts to: the four arrows, enter, mouse move and mouse click.
     */
    public int[] getKeyCodes() {
        return this.keyCodes;
    }

    /**
     * Routes one key or mouse code to navigation, confirm or dismiss; it returns false in every
     * case.
     */
    public boolean handleKey(int keyCode, Object event) {
        // Kept so a later close-on-select dismiss can report which key closed the menu.
        this.lastKeyCode = keyCode;
        switch (keyCode) {
            case KeyCodes.KEY_ENTER: {
                if (this.inactive) break;
                // Wakes any thread waiting on this menu's monitor before the confirm event is
                // sent.
                synchronized (this) {
                    this.notifyAll();
                }
                // Confirm (0) is sent only for visible cells.
                if (((ValueCell)this.entries.get(this.selectedIndex)).isVisible()) {
                    this.eventDispatcher.dispatchToObject(this, 0, new Integer(this.selectedIndex));
                }
                break;
            }
            // A horizontal menu treats up as leaving: it dismisses, then passes the key to a
            // horizontal parent or moves a vertical parent's selection; with no parent it closes a
            // horizontal child or opens a vertical one. A vertical menu just selects the previous
            // entry.
            case KeyCodes.KEY_UP: {
                if (this.horizontal) {
                    this.dismiss();
                    if (this.parentMenu != null) {
                        if (this.parentMenu.isHorizontal()) {
                            this.parentMenu.handleKey(keyCode, event);
                            break;
                        }
                        this.parentMenu.selectPrevious();
                        break;
                    }
                    if (this.getChildMenu() != null) {
                        if (this.childMenu.isHorizontal()) {
                            this.childMenu.close();
                            break;
                        }
                        this.childMenu.open();
                        break;
                    }
                    break;
                }
                this.selectPrevious();
                break;
            }
            case KeyCodes.KEY_DOWN: {
                if (this.horizontal) {
                    this.dismiss();
                    if (this.parentMenu != null) {
                        if (this.parentMenu.isHorizontal()) {
                            this.parentMenu.handleKey(keyCode, event);
                            break;
                        }
                        this.parentMenu.selectNext();
                        break;
                    }
                    if (this.getChildMenu() != null) {
                        if (this.childMenu.isHorizontal()) {
                            this.childMenu.close();
                            break;
                        }
                        this.childMenu.open();
                        break;
                    }
                    break;
                }
                this.selectNext();
                break;
            }
            // Left moves the carousel and backs out of a vertical list.
            case KeyCodes.KEY_LEFT: {
                if (this.horizontal) {
                    this.selectPrevious();
                    break;
                }
                this.dismiss();
                break;
            }
            case KeyCodes.KEY_RIGHT: {
                if (this.horizontal) {
                    this.selectNext();
                    break;
                }
                // Right in a vertical list sends the forward event (4) with the current index.
                this.eventDispatcher.dispatchToObject(this, 4, new Integer(this.selectedIndex));
                break;
            }
            case KeyCodes.MOUSE_MOVED: {
                this.hoverAt(((MouseEvent)event).getPoint());
                break;
            }
            case KeyCodes.MOUSE_CLICKED: {
                this.clickAt(((MouseEvent)event).getPoint());
                break;
            }
        }
        return false;
    }

    /**
     * Sends cancel (3) with the current index unless the menu is inactive; with closeOnSelect it
     * also closes, opens the child menu or else sends messageId, and sends closed (6) carrying the
     * last key code.
     */
    private void dismiss() {
        if (this.inactive) {
            return;
        }
        this.eventDispatcher.dispatchToObject(this, 3, new Integer(this.selectedIndex));
        if (this.closeOnSelect) {
            this.close();
            if (this.childMenu != null) {
                this.childMenu.open();
            } else if (this.messageId != -1) {
                this.eventDispatcher.dispatch(this.messageId, null);
            }
            this.eventDispatcher.dispatchToObject(this, 6, new Integer(this.lastKeyCode));
        }
    }

    /**
     * Selects the first visible row under the pointer that is not already selected; horizontal and
     * inactive menus ignore hover.
     */
    private void hoverAt(Point point) {
        int index = this.scrollOffset;
        if (this.horizontal || this.inactive) {
            return;
        }
        int row = 0;
        while (row + this.scrollOffset < this.entries.size() && row < this.visibleCount) {
            if (((ValueCell)this.entries.get(index)).contains(point) && this.selectedIndex != index) {
                this.select(index);
                return;
            }
            // Keeps index equal to scrollOffset plus row for the next pass.
            index = ++row + this.scrollOffset;
        }
    }

    /**
     * Arrow hits step the selection first; a hit on a visible row selects it and sends confirm
     * (0); a hit on a hidden row does nothing; a click anywhere else dismisses.
     */
    private void clickAt(Point point) {
        int index = this.scrollOffset;
        // Arrow hit tests use the positions the last paint gave to the shared arrow images.
        if (this.arrowsShown) {
            if (this.horizontal) {
                if (ImageAssets.arrowLeft.contains(point)) {
                    this.selectPrevious();
                    return;
                }
                if (ImageAssets.arrowRight.contains(point)) {
                    this.selectNext();
                    return;
                }
            } else {
                if (ImageAssets.arrowUp.contains(point)) {
                    this.selectPrevious();
                    return;
                }
                if (ImageAssets.arrowDown.contains(point)) {
                    this.selectNext();
                    return;
                }
            }
        }
        int row = 0;
        while (row + this.scrollOffset < this.entries.size() && row < this.visibleCount) {
            ValueCell cell = (ValueCell)this.entries.get(index);
            if (cell.contains(point)) {
                if (!cell.isVisible()) {
                    return;
                }
                if (this.selectedIndex != index) {
                    this.select(index);
                }
                this.eventDispatcher.dispatchToObject(this, 0, new Integer(this.selectedIndex));
                return;
            }
            index = ++row + this.scrollOffset;
        }
        this.dismiss();
    }

    /**
     * At the last entry it wraps to 0 when wrapping; otherwise it sends end reached (2) and, with
     * notifyChange, repeats the change event (5) with the unchanged index.
     */
    private void selectNext() {
        if (this.selectedIndex < this.entries.size() - 1) {
            this.select(this.selectedIndex + 1);
        } else if (this.wrapping) {
            this.select(0);
        } else {
            this.eventDispatcher.dispatchToObject(this, 2, null);
            if (this.notifyChange) {
                this.eventDispatcher.dispatchToObject(this, 5, new Integer(this.selectedIndex));
            }
        }
    }

    /**
     * Mirror of selectNext: it wraps to the last entry, or sends start reached (1) when wrapping
     * is off.
     */
    private void selectPrevious() {
        if (this.selectedIndex > 0) {
            this.select(this.selectedIndex - 1);
        } else if (this.wrapping) {
            this.select(this.entries.size() - 1);
        } else {
            this.eventDispatcher.dispatchToObject(this, 1, null);
            if (this.notifyChange) {
                this.eventDispatcher.dispatchToObject(this, 5, new Integer(this.selectedIndex));
            }
        }
    }

    public void select(int index) {
        this.setSelection(index, true);
    }

    /**
     * Returns the first entry whose value equals the argument, or -1 for null or no match.
     */
    public int indexOf(Object object) {
        if (object == null) {
            return -1;
        }
        for (int i = 0; i < this.entries.size(); ++i) {
            if (!object.equals(((ValueCell)this.entries.get(i)).value)) continue;
            return i;
        }
        return -1;
    }

    /**
     * Reads the selected cell's position as last set by paint; an empty list throws from get.
     */
    public int getCurrentX() {
        ValueCell cell = (ValueCell)this.entries.get(this.selectedIndex);
        return cell == null ? 0 : cell.getX();
    }

    public int getCurrentY() {
        ValueCell cell = (ValueCell)this.entries.get(this.selectedIndex);
        return cell == null ? 0 : cell.getY();
    }

    /**
     * Only scrolls forward: selected 7 with offset 0 and visibleCount 5 gives offset 3; a
     * selection above the window is left alone.
     */
    public void ensureSelectedVisible() {
        if (this.selectedIndex >= this.scrollOffset + this.visibleCount) {
            this.scrollOffset = this.selectedIndex - (this.visibleCount - 1);
        }
    }

    /**
     * Moves the selection to index, scrolling the window to include it, then either only updates
     * state (redraw false) or repaints and flushes.
     */
    public void setSelection(int index, boolean redraw) {
        // Negative indexes are ignored; indexes past the end throw from get, as does a
        // selectedIndex outside the list.
        if (index < 0) {
            return;
        }
        ValueCell oldCell = (ValueCell)this.entries.get(this.selectedIndex);
        ValueCell newCell = (ValueCell)this.entries.get(index);
        // Choosing the cell that is already selected returns early without sending a change event.
        if (oldCell.equals(newCell)) {
            return;
        }
        oldCell.setSelected(false);
        newCell.setSelected(true);
        this.selectedIndex = index;
        if (this.notifyChange) {
            this.eventDispatcher.dispatchToObject(this, 5, new Integer(this.selectedIndex));
        }
        // Example: index 6 with offset 0 and visibleCount 5 gives offset 6 - 4 = 2.
        if (!redraw) {
            if (index < this.scrollOffset) {
                this.scrollOffset = index;
            } else if (index > this.scrollOffset + this.visibleCount - 1) {
                this.scrollOffset = index - (this.visibleCount - 1);
            }
            return;
        }
        // A scroll, a horizontal, inactive or flat layout repaints the whole menu, because every
        // cell may move.
        if (index < this.scrollOffset) {
            this.scrollOffset = index;
            this.renderQueue.renderToCache(this);
            this.renderQueue.captureBounds(this);
        } else if (index > this.scrollOffset + this.visibleCount - 1) {
            this.scrollOffset = index - (this.visibleCount - 1);
            this.renderQueue.renderToCache(this);
            this.renderQueue.captureBounds(this);
        } else if (this.horizontal || this.inactive || this.flat) {
            this.renderQueue.renderToCache(this);
            this.renderQueue.captureBounds(this);
        } else {
            // Otherwise only the two cells whose selected state changed are repainted.
            this.renderQueue.renderToCache(oldCell);
            this.renderQueue.captureBounds(oldCell);
            this.renderQueue.renderToCache(newCell);
            this.renderQueue.captureBounds(newCell);
        }
        this.renderQueue.flush();
    }

    public int getVisibleCount() {
        return this.visibleCount;
    }

    /**
     * Sets both counts so paints and scroll checks agree until the next horizontal paint
     * recomputes the effective count.
     */
    public void setVisibleCount(int count) {
        this.visibleCount = count;
        this.effectiveVisibleCount = count;
    }

    public boolean isHorizontal() {
        return this.horizontal;
    }

    public void setHorizontal(boolean horizontal) {
        this.horizontal = horizontal;
    }

    public void addItem(String text, Object value) {
        this.addItemVisibility(text, value, true);
    }

    public void addItemVisibility(String text, Object value, boolean visible) {
        Object unused = null;
        // The cell style depends on orientation at the time of adding, so setHorizontal must be
        // called before items are added.
        ValueCell cell = this.horizontal ? new ValueCell(text, value, 109) : new ValueCell(text, value, 110);
        cell.setVisible(visible);
        cell.setFillText(true);
        this.addEntry(cell);
    }

    public void addIconItem(SpriteImage normalImage, SpriteImage highlightImage, Object value) {
        Object unused = null;
        this.addEntry(new ValueCell(value, normalImage, highlightImage));
    }

    public ValueCell addIconItemWithText(SpriteImage normalImage, SpriteImage highlightImage, Object value, String text) {
        Object unused = null;
        ValueCell cell = new ValueCell(value, normalImage, highlightImage);
        cell.setText(text);
        cell.setActive(false);
        this.addEntry(cell);
        return cell;
    }

    public void addLabelItem(String text, Object value, String label) {
        this.addLabelItemVisibility(text, value, label, true);
    }

    public void addLabelItemVisibility(String text, Object value, String label, boolean visible) {
        Object unused = null;
        ValueCell cell = this.horizontal ? new ValueCell(text, value, 109) : new ValueCell(text, value, 110);
        cell.setVisible(visible);
        cell.setFillText(true);
        cell.setText2(label);
        this.addEntry(cell);
    }

    public void addIconLabelItem(SpriteImage normalImage, SpriteImage highlightImage, String label, Object value) {
        Object unused = null;
        ValueCell cell = new ValueCell(value, normalImage, highlightImage);
        cell.setText2(label);
        this.addEntry(cell);
    }

    public void addIconLabelItemWithText(SpriteImage normalImage, SpriteImage highlightImage, String label, Object value, String text) {
        Object unused = null;
        ValueCell cell = new ValueCell(value, normalImage, highlightImage);
        cell.setText(text);
        cell.setActive(false);
        cell.setText2(label);
        this.addEntry(cell);
    }

    /**
     * Every new cell starts deselected except the first one added, so an empty-then-filled menu
     * begins with entry 0 selected.
     */
    public void addEntry(ValueCell cell) {
        cell.setSelected(false);
        this.entries.add(cell);
        if (this.entries.size() == 1) {
            cell.setSelected(true);
        }
        // The menu's width and height only grow to fit the largest cell.
        if (this.width < cell.getWidth()) {
            this.width = cell.getWidth();
        }
        if (this.height < cell.getHeight()) {
            this.height = cell.getHeight();
        }
        this.updateArrowVisibility();
    }

    /**
     * Recomputes arrowsShown, overwriting any value set through setArrowsShown; it is called after
     * each add and remove.
     */
    public void updateArrowVisibility() {
        // Arrows are hidden when a vertical list fits (5 entries with visibleCount 5) or there are
        // fewer than 2 entries; 6 entries shows them.
        if (this.entries.size() <= this.visibleCount && !this.horizontal || this.entries.size() < 2) {
            this.arrowsShown = false;
        } else {
            this.arrowsShown = true;
        }
    }

    /**
     * Removing any entry resets the selection and scroll to the first entry if entries remain;
     * emptying the list leaves selectedIndex unchanged.
     */
    public void removeEntry(int index) {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.entries.size()) {
            ((ValueCell)this.entries.get(this.selectedIndex)).setSelected(false);
        }
        this.entries.remove(index);
        if (this.entries.size() > 0) {
            this.scrollOffset = 0;
            this.selectedIndex = 0;
            ((ValueCell)this.entries.get(0)).setSelected(true);
        }
        this.updateArrowVisibility();
    }

    /**
     * Resets selection, scroll and activated, but leaves width, height and arrowsShown as they
     * were.
     */
    public void clearEntries() {
        this.scrollOffset = 0;
        this.selectedIndex = 0;
        this.activated = false;
        this.entries.clear();
    }

    public String getEntryText(int index) {
        return ((ValueCell)this.entries.get(index)).describe();
    }

    public Object getEntryValue(int index) {
        return ((ValueCell)this.entries.get(index)).getValue();
    }

    public Object getSelectedValue() {
        return ((ValueCell)this.entries.get(this.getSelectedIndex())).getValue();
    }

    public Object getEntryDisplay(int index) {
        return ((ValueCell)this.entries.get(index)).getData();
    }

    public ValueCell getEntry(int index) {
        return (ValueCell)this.entries.get(index);
    }

    public void setEntry(int index, ValueCell cell) {
        this.entries.set(index, cell);
    }

    /**
     * Unregisters from the event dispatcher and queues a repaint without flushing.
     */
    public void hide() {
        this.eventDispatcher.removeListener(this);
        this.showing = false;
        this.renderQueue.renderToCache(this);
    }

    /**
     * After hiding, the parent is made active again and repainted; a parent that was detached is
     * registered again through prepare.
     */
    public void close() {
        this.hide();
        if (this.parentMenu != null) {
            this.renderQueue.renderToCache(this.parentMenu);
            this.parentMenu.setInactive(false);
            this.renderQueue.captureBounds(this.parentMenu);
            if (!this.parentMenu.showing) {
                this.parentMenu.prepare();
            }
        }
    }

    public void sendMessage() {
        if (this.messageId != -1) {
            this.eventDispatcher.dispatch(this.messageId, null);
        }
    }

    /**
     * Hides this menu and every ancestor up the parent chain, clearing each one's inactive flag.
     */
    public void closeAll() {
        this.inactive = false;
        this.eventDispatcher.removeListener(this);
        this.showing = false;
        this.renderQueue.renderToCache(this);
        if (this.parentMenu != null) {
            this.parentMenu.closeAll();
        }
    }

    /**
     * Same as hide but flushes the render queue at once.
     */
    public void disable() {
        this.eventDispatcher.removeListener(this);
        this.showing = false;
        this.renderQueue.renderToCache(this);
        this.renderQueue.flush();
    }

    /**
     * Unregisters without any repaint.
     */
    public void detach() {
        this.eventDispatcher.removeListener(this);
        this.showing = false;
    }

    /**
     * Registers with the event dispatcher and marks the menu showing; hide, disable, detach and
     * closeAll undo this.
     */
    public void prepare() {
        this.eventDispatcher.addListener(this);
        this.showing = true;
    }

    public void showAt(int x, int y) {
        this.posX = x;
        this.posY = y;
        this.showList(true);
    }

    public void showAtPosition(int x, int y, boolean selectFirst) {
        this.posX = x;
        this.posY = y;
        this.showList(selectFirst);
    }

    /**
     * Detaches the parent and marks it inactive, so it paints with a gap at its selected row, then
     * places this menu under the parent's selection if no position was set.
     */
    private void attachToParent() {
        if (this.parentMenu != null) {
            if (this.parentMenu.showing) {
                this.parentMenu.detach();
            }
            this.renderQueue.renderToCache(this.parentMenu);
            this.parentMenu.setInactive(true);
            this.renderQueue.captureBounds(this.parentMenu);
            // Only the constructor defaults trigger this, so a menu shown at exactly 740,300 is
            // also moved.
            if (this.posX == 740) {
                this.posX = this.parentMenu.getCurrentX();
            }
            if (this.posY == 300) {
                // Puts the child 25 pixels below the parent's selected cell.
                this.posY = this.parentMenu.getCurrentY() + 25;
            }
        }
    }

    public void open() {
        this.showList(true);
    }

    /**
     * Steps run in order: mark activated, handle the empty case, post the title hint, reset the
     * selection, attach to the parent, register, then refresh, so the change event sent by refresh
     * reports the final index.
     */
    public void showList(boolean selectFirst) {
        this.activated = true;
        if (this.failOnEmpty && this.entries.size() < 1) {
            new MessageDialog("List is empty", 0).showModal();
            this.dismiss();
            return;
        }
        if (this.title != null) {
            this.eventDispatcher.dispatch(KeyCodes.HINT_TEXT, this.title);
        }
        // Selecting without redraw only updates state; the refresh at the end does the drawing.
        if (selectFirst) {
            this.setSelection(0, false);
        }
        this.attachToParent();
        this.prepare();
        this.refresh();
    }

    /**
     * Sends the change event if enabled, then captures and flushes; it does not call renderToCache
     * itself.
     */
    public void refresh() {
        if (this.notifyChange) {
            this.eventDispatcher.dispatchToObject(this, 5, new Integer(this.selectedIndex));
        }
        this.renderQueue.captureBounds(this);
        this.renderQueue.flush();
    }

    public void repaint() {
        this.renderQueue.renderToCache(this);
        this.renderQueue.captureBounds(this);
    }

    public void clear() {
        this.renderQueue.renderToCache(this);
    }

    public int size() {
        return this.entries.size();
    }

    public boolean isArrowsShown() {
        return this.arrowsShown;
    }

    public void setArrowsShown(boolean arrowsShown) {
        this.arrowsShown = arrowsShown;
    }

    public boolean isWrapping() {
        return this.wrapping;
    }

    public void setWrapping(boolean wrapping) {
        this.wrapping = wrapping;
    }

    public void selectLast() {
        this.setSelection(this.entries.size() - 1, true);
    }

    public boolean isNotifyChange() {
        return this.notifyChange;
    }

    public void setNotifyChange(boolean notifyChange) {
        this.notifyChange = notifyChange;
    }

    public boolean isCloseOnSelect() {
        return this.closeOnSelect;
    }

    public void setCloseOnSelect(boolean closeOnSelect) {
        this.closeOnSelect = closeOnSelect;
    }

    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    public ItemCarousel getParentMenu() {
        return this.parentMenu;
    }

    public void setParentMenu(ItemCarousel parentMenu) {
        this.parentMenu = parentMenu;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object object) {
        this.data = object;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isInactive() {
        return this.inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public ItemCarousel getChildMenu() {
        return this.childMenu;
    }

    public void setChildMenu(ItemCarousel childMenu) {
        this.childMenu = childMenu;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * Resets the selection to 0, runs the superclass's modal display, hides, and returns the index
     * selected by then.
     */
    public synchronized int showModal() {
        this.setSelection(0, false);
        super.showModal();
        this.hide();
        return this.selectedIndex;
    }

    public boolean isShowing() {
        return this.showing;
    }

    /**
     * Index 0 cannot move up; otherwise the entry swaps places with the one above and becomes
     * selected without a redraw.
     */
    public boolean moveEntryUp(int index) {
        if (index == 0) {
            return false;
        }
        Object object = this.entries.remove(index);
        int target = index - 1;
        this.entries.add(target, object);
        this.setSelection(target, false);
        return true;
    }

    /**
     * The last entry cannot move down; otherwise it swaps with the one below and becomes selected
     * without a redraw.
     */
    public boolean moveEntryDown(int index) {
        if (index == this.entries.size() - 1) {
            return false;
        }
        Object object = this.entries.remove(index);
        int target = index + 1;
        this.entries.add(target, object);
        this.setSelection(target, false);
        return true;
    }

    public int getItemGap() {
        return this.itemGap;
    }

    public void setItemGap(int itemGap) {
        this.itemGap = itemGap;
    }

    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
    }

    public boolean isFlat() {
        return this.flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
    }

    public boolean isCentered() {
        return this.centered;
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    /**
     * Repaints only the selected cell through LinkedWidget.screenManager, without flushing.
     */
    public void repaintSelected() {
        ValueCell cell = (ValueCell)this.entries.get(this.selectedIndex);
        LinkedWidget.screenManager.renderToCache(cell);
        LinkedWidget.screenManager.captureBounds(cell);
    }

    public boolean isCarousel() {
        return this.carousel;
    }

    public void setCarousel(boolean carousel) {
        this.carousel = carousel;
    }

    public boolean isDimmed() {
        return this.dimmed;
    }

    public void setDimmed(boolean dimmed) {
        this.dimmed = dimmed;
    }

    /**
     * Same rule as paint uses: 4 entries with visibleCount 5 gives 3, 3 gives 3, 7 gives 5, and an
     * empty list gives -1.
     */
    public int getEffectiveVisibleCount() {
        if (this.entries.size() < this.visibleCount && this.entries.size() % 2 == 0) {
            return this.entries.size() - 1;
        }
        return Math.min(this.entries.size(), this.visibleCount);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isActivated() {
        return this.activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public boolean isFailOnEmpty() {
        return this.failOnEmpty;
    }

    public void setFailOnEmpty(boolean failOnEmpty) {
        this.failOnEmpty = failOnEmpty;
    }

    public boolean isPlaceAbove() {
        return this.placeAbove;
    }

    public void setPlaceAbove(boolean placeAbove) {
        this.placeAbove = placeAbove;
    }

    public float getArrowScale() {
        return this.scale;
    }

    public void setArrowScale(float f) {
        this.scale = f;
    }
}

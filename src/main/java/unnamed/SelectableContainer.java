/*
 * Base for widgets that hold selectable children, the inherited neighbors array, with one current
 * selectedItem drawn over an optional background and overlays. Subclasses supply prepare, key
 * codes and key handling. showModal calls prepare, draws the container, blocks the caller until
 * this object is notified, then restores the screen and listeners. setSelectedItem, handleMouse
 * and repaintSelection move or redraw the highlight through the shared screenManager, choosing the
 * drawing path by the selected3 flag.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public abstract class SelectableContainer extends LinkedWidget implements KeyHandler
{
    /**
     * Must be non-null before setSelectedItem, handleMouse, repaintSelection or showModal with
     * selected3 set, since they call it without checks.
     */
    public LinkedWidget selectedItem;
    public Widget2[] overlays;
    /**
     * Matters only when image is set; without an image, the background is drawn from
     * selectionColor instead.
     */
    public boolean drawBackground;
    /**
     * Read by showModal on exit when selected3 is set; false skips the final flush.
     */
    public boolean repaintOnDone;

    public SelectableContainer() {
        this.selectedItem = null;
        this.drawBackground = true;
        this.repaintOnDone = true;
        this.paintBounds = new Rectangle();
    }

    public abstract void prepare();

    @Override
    public Rectangle paint(final Graphics2D g2D) {
        // With no image, a raised 3D rectangle in selectionColor forms the background; if that
        // color is also null, no background is drawn.
        if (this.image == null) {
            if (this.selectionColor != null) {
                g2D.setColor(this.selectionColor);
                g2D.fill3DRect(this.posX, this.posY, this.width, this.height, true);
            }
        }
        else if (this.drawBackground) {
            this.image.drawClipped(g2D, this.posX, this.posY);
        }
        this.bounds.x = this.posX;
        this.bounds.y = this.posY;
        this.bounds.width = this.width;
        this.bounds.height = this.height;
        // Overlays paint before the children, so children end up on top. Null slots are logged and
        // skipped.
        if (this.overlays != null) {
            for (int i = 0; i < this.overlays.length; ++i) {
                if (this.overlays[i] == null) {
                    Logger.logMessage("Rendering problem: el7a2ny el7a2ny yabnel genny!");
                }
                else {
                    this.overlays[i].paint(g2D);
                }
            }
        }
        if (this.neighbors != null) {
            for (int j = 0; j < this.neighbors.length; ++j) {
                if (this.neighbors[j] == null) {
                    Logger.logMessage("Rendering problem: el7a2ny el7a2ny yabnel genny!");
                }
                else if (this.selected3 && this.neighbors[j] instanceof TextBox) {
                    ((TextBox)this.neighbors[j]).paintImage(g2D);
                }
                else {
                    this.neighbors[j].paint(g2D);
                }
            }
        }
        getPaintBounds();

        return this.bounds;
    }

    public void onEnter() {
    }

    /**
     * Shows this container and blocks until it is notified, then takes it down again.
     */
    public synchronized int showModal() {
        // The listener set is pushed here and popped just before return, so listeners added during
        // the modal, such as ColorKeyHint, go away with it.
        LinkedWidget.notifications.pushListeners();
        LinkedWidget.notifications.addListener(ColorKeyHint.getInstance());
        this.prepare();
        if (this.selected3) {
            // Captures the container with the item unselected, then restores the item's state and
            // draws it alone as an overlay, so the highlight sits above the captured picture.
            final boolean selected = this.selectedItem.isSelected();
            this.selectedItem.setSelected(false);
            LinkedWidget.screenManager.captureBounds(this);
            
            LinkedWidget.screenManager.flush();
            this.selectedItem.setSelected(selected);
            LinkedWidget.screenManager.renderOverlay(this.selectedItem);
        }
        else {
            LinkedWidget.screenManager.renderOverlay(this);
        }
        this.onEnter();
        // Notifications are forced synchronous while the caller waits, and the previous mode is
        // put back afterwards.
        final boolean hf = LinkedWidget.notifications.isSynchronous();
        LinkedWidget.notifications.setSynchronous(true);
        // Blocks the caller until notify on this container. The method holds the monitor from
        // prepare on, so a notify sent before the wait is not lost. Any wakeup, including an
        // interrupt, ends the modal.
        synchronized (this) {
            try {
                this.wait();
            }
            catch (InterruptedException ex2) {
                ex2.printStackTrace();
            }
        }
        LinkedWidget.notifications.setSynchronous(hf);
        // Exit mirrors entry: with selected3 the container is rendered to the cache and optionally
        // flushed; otherwise the area it covered is restored.
        if (this.selected3) {
            LinkedWidget.screenManager.renderToCache(this);
            if (this.repaintOnDone) {
                LinkedWidget.screenManager.flush();
            }
        }
        else {
            LinkedWidget.screenManager.restoreWidget(this);
        }
        LinkedWidget.notifications.popListeners();
        
        // Always returns 0.
        return 0;
    }

    public void setSelectedItem(final LinkedWidget selectedItem) {
        // Picking the same item does nothing. Otherwise the old item is unhighlighted and redrawn,
        // restored with selected3 or as an overlay without it. The new item is then highlighted
        // and drawn as an overlay.
        if (this.selectedItem.equals(selectedItem)) {
            return;
        }
        this.selectedItem.setSelected(false);
        if (this.selected3) {
            LinkedWidget.screenManager.restoreWidget(this.selectedItem);
        }
        else {
            LinkedWidget.screenManager.renderOverlay(this.selectedItem);
        }
        this.selectedItem = selectedItem;
        this.selectedItem.setSelected(true);
        LinkedWidget.screenManager.renderOverlay(this.selectedItem);
    }

    public void refreshSelection() {
        LinkedWidget.screenManager.renderOverlay(this.selectedItem);
    }

    public void handleMouse(final Object o) {
        final Point point = ((MouseEvent)o).getPoint();
        // Every child containing the point becomes selected in turn, so among overlapping children
        // the last one in the array wins.
        for (int i = 0; i < this.neighbors.length; ++i) {
            if (this.neighbors[i].contains(point)) {
                if (!this.selectedItem.equals(this.neighbors[i])) {
                    this.setSelectedItem(this.neighbors[i]);
                }
            }
        }
    }

    public void repaintSelection() {
        if (this.selected3) {
            // Captures the container without the highlight, then re-selects the item and flushes,
            // matching the start of showModal.
            this.selectedItem.setSelected(false);
            LinkedWidget.screenManager.captureBounds(this);
            this.selectedItem.setSelected(true);
            LinkedWidget.screenManager.flush();
        }
        else {
            LinkedWidget.screenManager.renderOverlay(this);
        }
    }

    public abstract boolean handleKey(int keyCode, Object data);

    public abstract int[] getKeyCodes();
}

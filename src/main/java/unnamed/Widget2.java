/*
 * Base for drawable widgets: holds position, size, visibility, focus and selection flags, and two
 * rectangles. bounds is the area used for hit and overlap tests. paintBounds is a recorded painted
 * area that render fills with the clear composite. Subclasses implement paint and keep paintBounds
 * current through updatePaintBounds or getPaintBounds.
 */
package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public abstract class Widget2 implements Cloneable, Boundable {
    public boolean selected;
    public boolean focusable;
    public boolean visible = true;
    public Composite composite;
    public boolean drawn;
    public Rectangle bounds;
    /**
     * Null means no painted area is recorded, so render clears nothing.
     */
    public Rectangle paintBounds = null;
    public int posX;
    public int posY;
    public int height;
    public int width;

    public Widget2() {
        this.bounds = new Rectangle();
        this.drawn = false;
    }

    public void clearPaintBounds() {
        this.paintBounds = null;
    }

    /**
     * Copies position and size into paintBounds, creating the rectangle on first use and reusing
     * it afterwards.
     */
    public void updatePaintBounds() {
        if (this.paintBounds != null) {
            this.paintBounds.setBounds(this.posX, this.posY, this.width, this.height);
        }
        else {
            this.paintBounds = new Rectangle();
            this.paintBounds.setBounds(this.posX, this.posY, this.width, this.height);
        }
    }

    /**
     * Object.clone is shallow, so the copy shares the bounds and paintBounds rectangles, and
     * changing one in place changes the other.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public abstract Rectangle paint(final Graphics2D p0);

    /**
     * A SpriteImage returns itself; other widgets have no sprite of their own.
     */
    public SpriteImage asSprite() {
        return null;
    }

    /**
     * The status hint of a ColorPickerHost; null for a widget that gives none.
     */
    public String getDescription() {
        return null;
    }

    /**
     * Marks the widget as drawn and fills paintBounds with the clear composite unless
     * CompositeModes reports render mode 2, then restores the previous composite. Returns
     * paintBounds, which may be null.
     */
    public Rectangle render(final Graphics2D g) {
        this.drawn = true;
        if (this.paintBounds != null && CompositeModes.getRenderMode() != 2) {
            final Composite save = g.getComposite();
            g.setColor(Color.black);
            g.setComposite(CompositeModes.getClearComposite());
            g.fillRect(this.paintBounds.x, this.paintBounds.y, this.paintBounds.width, this.paintBounds.height);
            g.setComposite(save);
        }
        return this.paintBounds;
    }

    public boolean isFocusable() {
        return this.focusable;
    }

    public void setFocusable(final boolean focusable) {
        this.focusable = focusable;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(final boolean selected) {
        this.selected = selected;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
    }

    public void setWidth(final int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public void setHeight(final int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public void setPosX(final int posX) {
        this.posX = posX;
    }

    public void setPosY(final int posY) {
        this.posY = posY;
    }

    public void setLocation(final Point loc) {
        this.setPosX(loc.x);
        this.setPosY(loc.y);
    }

    public int getX() {
        return this.posX;
    }

    public int getY() {
        return this.posY;
    }

    public void translate2(final int dx, final int dy) {
        this.posX += dx;
        this.posY += dy;
    }

    /**
     * Lazily copies bounds into a new rectangle, so later in-place changes to bounds do not reach
     * paintBounds.
     */
    public Rectangle getPaintBounds() {
        if (this.paintBounds == null && this.bounds != null) {
            this.paintBounds = new Rectangle(this.bounds);
        }
        return this.paintBounds;
    }

    public void invalidate2() {
    }

    /**
     * Tests against bounds as last set, which may lag behind posX and posY.
     */
    public boolean contains(final Point p) {
        return this.bounds.contains(p);
    }

    /**
     * Refreshes only this widget's bounds from its position and size before testing; the other
     * widget's bounds are used as they stand. Hidden widgets never overlap.
     */
    public boolean overlaps(final Widget2 widget1) {
        if (this.visible && widget1.visible) {
            this.bounds.setBounds(this.posX, this.posY, this.width, this.height);
            return this.bounds.intersects(widget1.bounds);
        }
        return false;
    }

    public boolean isDrawn() {
        return this.drawn;
    }

    public void setDrawn(final boolean drawn) {
        this.drawn = drawn;
    }

    public Rectangle getBounds3() {
        return this.bounds;
    }
}

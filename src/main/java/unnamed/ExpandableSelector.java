package unnamed;

import java.awt.AlphaComposite;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * Base class for loops you scroll through like menus and change values.
 */
public abstract class ExpandableSelector
    extends Widget2 {
  /**
   * Denotes whether the gallery view is expanded or not.
   */
  public boolean expanded;

  /**
   * The opacity for background frames, from 0 to 1.
   */
  public float opacity = 1.0F;

  /**
   * Image for the selector when selected and collapsed
   */
  public SpriteImage activeImage = null;

  /**
   * Image for the selector when not selected and collapsed
   */
  public SpriteImage idleImage = null;

  /**
   * Previous property selector
   */
  public ExpandableSelector parent;

  /**
   * Next property selector
   */
  public ExpandableSelector next;

  /**
   * The selectable items.
   */
  public SpriteNode[] items;

  /**
   * The currently selected item.
   */
  public SpriteNode current;

  public SpriteNode getCurrent() {
    return current;
  }

  public void setCurrent(SpriteNode current) {
    this.current = current;
  }

  public SpriteNode[] getItems() {
    return items;
  }

  public ExpandableSelector getParent() {
    return parent;
  }

  public void setParent(ExpandableSelector parent) {
    this.parent = parent;
  }

  public SpriteImage getIdleImage() {
    return idleImage;
  }

  public void setIdleImage(SpriteImage idleImage) {
    this.idleImage = idleImage;
  }

  public SpriteImage getActiveImage() {
    return activeImage;
  }

  public void setActiveImage(SpriteImage activeImage) {
    this.activeImage = activeImage;
  }

  public ExpandableSelector getNext() {
    return next;
  }

  public void setNext(ExpandableSelector next) {
    this.next = next;
  }

  public boolean isExpanded() {
    return expanded;
  }

  /**
   * Activates the first child, with width, etc.
   */
  public void init() {
    // items must not be empty. The first item becomes current and highlighted, and sets the
    // collapsed width.
    current = items[0];
    items[0].setSelected(true);

    // When closed, the selector should be as wide as the first item
    width = items[0].getWidth();
  }

  /**
   * Sets whether the expandable selector is expanded or not.
   * @param expanded True to expand, false to shrink
   * @return True if the state changed, false if it was already set
   */
  public boolean setExpanded(boolean expanded) {
    // Repeated calls return false and leave the highlights untouched.
    if (this.expanded == expanded) {
      return false;
    }

    this.expanded = expanded;
    if (!this.expanded) {
      // Collapse
      current.setSelected(false);
      // Collapsing resets current to the first item and leaves no item highlighted.
      current = items[0];
      items[0].setSelected(false);
    }
    else {
      // Expand and select the first item
      current = items[0];
      items[0].setSelected(true);
    }

    return true;
  }

  /**
   * Alpha blends the sprite node images onto the screen.
   * @param g Graphics2D context for rendering
   */
  public Rectangle paint(Graphics2D g) {
    if (!visible) {
      return null;
    }

    Object amount = null;
    int totalLength;
    if (expanded) {
      // Preview up to five items
      totalLength = Math.min(items.length, 5);
      int widthOffset = 0;

      // This local shadows the field, so the expanded view ignores the opacity field.
      float opacity = 1;
      int left = posX + 80;

      // Render the current item
      bounds = current.drawAt(g, left, posY);
      SpriteNode previous = current;
      SpriteNode after = current;
      // The composite is saved so that the fading does not carry over to later drawing.
      Composite save = MainXlet.screenGraphics.getComposite();

      // Alternate between items before and after the current one
      for (int i = 1; i < totalLength; i++) {
        // With five items: i=1 draws an item after at +20 with 0.75; i=2 one before at -20; i=3
        // one after at +40 with 0.5; i=4 one before at -40. Items before reuse the opacity set for
        // the preceding item after.
        if (i % 2 == 0) {
          previous = previous.prev;
          bounds = bounds.union(previous.drawAt(g, left - widthOffset, posY));
        }
        else {
          // Items after are drawn further right and more transparent
          widthOffset += 20;
          opacity -= 0.25f;
          after = after.next;
          MainXlet.screenGraphics.setComposite(AlphaComposite.getInstance(
              AlphaComposite.SRC_OVER, opacity));
          bounds = bounds.union(after.drawAt(g, left + widthOffset, posY));
        }
      }

      // Restore the composite
      MainXlet.screenGraphics.setComposite(save);

      // Draw collapsed view
    }
    else if (selected) {
      bounds = activeImage.drawScaled(g, posX, posY, opacity);
    }
    else {
      bounds = idleImage.drawScaled(g, posX, posY, opacity);
    }

    // Returns the union of the old and new bounds so the previous area is repainted; paintBounds
    // then holds only the new bounds.
    Rectangle r = bounds.union(getPaintBounds());
    paintBounds.setBounds(bounds);
    return r;
  }

  /**
   * Activates the next item in the loop.
   */
  public void selectNext() {
    switchTo(current.getNext());
  }

  /**
   * Activates the previous item in the loop.
   */
  public void selectPrevious() {
    switchTo(current.getPrev());
  }

  private void switchTo(SpriteNode item) {
    current.setSelected(false);
    item.setSelected(true);
    current = item;
  }

  /**
   * Dispatches the current item on a mouse click.
   * @param location Point of the click
   */
  public void handleClick(Point location) {
    // Only a click inside the current item activates it.
    if (current.contains(location)) {
      activateCurrent();
    }
  }

  /**
   * Dispatches the current item's type and user data.
   */
  public void activateCurrent() {
    if (current == null) {
      return;
    }
    NotificationCenter.getInstance().dispatch(current.getType(), current.getUserData());
  }

  /**
   * Selects the item at the given point.
   * @return True if another item was selected, false if not
   */
  public boolean selectAt(Point at) {
    // The search starts from the last item, so where items overlap the later one wins. Returns
    // false when nothing is hit or the hit item is already current.
    for (int i = items.length - 1; i >= 0; i--) {
      if (items[i].contains(at)) {
        if (current.equals(items[i])) {
          return false;
        }

        switchTo(items[i]);
        return true;
      }
    }
    return false;
  }

  /**
   * Gets the relative opacity for background rendering.
   * @return float from 0 to 1
   */
  public float getOpacity() {
    return opacity;
  }

  /**
   * Sets the relative opacity for background rendering.
   * @param opacity float from 0 to 1
   */
  public void setOpacity(float opacity) {
    this.opacity = opacity;
  }
}

/*
 * An AWT container that lays out Widget children with a FlowLayout and keeps a single focused
 * child, redrawing through the RenderSurface chosen by the buffered flag. linkNeighbors turns the
 * children's positions into absolute ones and chains each focusable child to the next. open picks
 * the first selection, draws every child and registers listeners. After that, event codes 1-4 and
 * mouse moves call select, and close unregisters the listeners and erases the panel. In mode 1,
 * the overlay rectangle covers areas in place of marking the panel bounds dirty.
 */
package unnamed;

import java.awt.Color;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

public class FocusPanel extends Container implements VideoEventListener, KeyHandler {
  private static final long serialVersionUID = 0L;

  public static final int STATE_IDLE = 0;
  public static final int STATE_ACTIVE = 1;
  public static final int STATE_HIDDEN = 2;

  public boolean doubleBuffered;
  public NotificationCenter eventManager = null;
  public RenderSurface painter = null;

  public Widget selected = null;
  public int mode;
  public Color background = Color.decode("0x0F617C99");
  public SpriteImage popup = null;

  public ColoredRect overlay = null;

  public FlowLayout layout;

  /**
   * The painter has to match doubleBuffered; setDoubleBuffered keeps the two in step. Mode starts
   * at 0, so the overlay is not used until setMode(1) is called.
   */
  public FocusPanel(int x, int y, int width, int height, boolean buffered) {
    this.eventManager = NotificationCenter.getInstance();

    if (buffered) {
      this.painter = ClipBatcher.getInstance();
    } else {
      this.painter = ClipPainter.getInstance();
    }

    this.setBounds(x, y, width, height);
    this.doubleBuffered = buffered;
    this.mode = 0;

    this.layout = new FlowLayout();
    this.layout.setVgap(20);
    this.layout.setHgap(10);
    this.setLayout(this.layout);
  }

  public void removeListeners() {
    this.eventManager.removeListener(this);

    int count = this.getComponentCount();

    for (int i = 0; i < count; i++) {
      // Every child must be a Widget; any other component makes this cast throw
      // ClassCastException.
      Widget child = (Widget) this.getComponent(i);

      this.eventManager.removeObjectListener(child, this);
    }
  }

  /**
   * Drawing is clipped to the panel bounds until resetClip. The method always returns -1.
   */
  public int open() {
    this.painter.setClipRect(this.getBounds());
    this.hideOverlay();

    int count = this.getComponentCount();

    for (int i = 0; i < count; i++) {
      Widget child = (Widget) this.getComponent(i);
      child.setFocused(false);

      // the first focusable child gets the initial focus
      if ((this.selected == null && child.focusable) || child == this.selected) {
        this.selected = child;
        this.selected.onFocusGained();
        this.selected.setFocused(true);
      }

      // Every child is queued, and a single flush after the loop draws them all.
      this.painter.addRegion(child);
    }

    this.painter.flush();
    this.painter.resetClip();
    // Listeners are added only after the initial selection has been drawn.
    this.addListeners();

    return -1;
  }

  public void hideOverlay() {
    // In any mode other than 1, this does nothing.
    if (this.mode == 1) {
      this.painter.addRegion(this.overlay);
    }
  }

  public void clear() {
    if (this.mode == 1) {
      this.painter.drawRegion(this.overlay);
    } else {
      this.painter.markDirty(this.getBounds());
    }
  }

  /**
   * selected is not cleared, so the next open gives focus back to the same child.
   */
  public void close() {
    this.removeListeners();

    if (this.selected != null) {
      this.selected.onFocusLost();
    }

    this.clear();
  }

  /**
   * Codes 1-4 need a selection, so open must have found a focusable child first.
   */
  public void onEvent(Object source, int code, Object param) {
    switch (code) {
      case 0:
        break;

      case 1:
        // A null neighbour is ignored by select, so moving past the end of a chain leaves the
        // focus where it is.
        this.select(this.selected.getUpNeighbor());
        break;

      case 2:
        this.select(this.selected.getDownNeighbor());
        break;

      case 3:
        this.select(this.selected.getLeftNeighbor());
        break;

      case 4:
        this.select(this.selected.getRightNeighbor());
        break;

      default:
        Logger.logMessage(new StringBuffer("Unhandled event received from control ").append(source).toString());
        break;
    }
  }

  /**
   * Does nothing for null or for the current selection. The old selection is redrawn, the overlay
   * is painted clipped to its bounds, and it is unfocused and queued. The new selection is then
   * focused and queued, and one flush draws both.
   */
  public void select(Widget control) {
    if (control != null && control != this.selected) {
      if (this.selected != null) {
        this.painter.drawRegion(this.selected);

        Rectangle bounds = this.selected.getBounds();
        this.painter.setClip(bounds.x, bounds.y, bounds.width, bounds.height);
        this.hideOverlay();
        this.painter.resetClip();
        this.selected.setFocused(false);
        this.selected.onFocusLost();
        this.painter.addRegion(this.selected);
      }
      this.selected = control;
      this.selected.setFocused(true);
      this.selected.onFocusGained();
      this.painter.addRegion(this.selected);
      this.painter.flush();
    }
  }

  public int getMode() {
    return this.mode;
  }

  public void setMode(int mode) {
    this.mode = mode;
  }

  /**
   * Adds the panel's own offset to each child, so calling this twice shifts the children twice.
   * Example: a panel at (100,50) moves a child at (10,20) to (110,70). Links only run forward to
   * the next focusable child, non-focusable children are skipped, and the last focusable child
   * gets no next.
   */
  public void linkNeighbors() {
    int count = this.getComponentCount();

    for (int i = 0; i < count; i++) {
      Widget current = (Widget) this.getComponent(i);
      current.setLocation(current.getX() + this.getX(), current.getY() + this.getY());
      current.refreshSize();

      // link each focusable child with the next focusable one
      if (current.focusable) {
        for (int offset = 1; i + offset < count; offset++) {
          Widget candidate = (Widget) this.getComponent(i + offset);

          if (candidate.focusable) {
            current.setNext(candidate);
            candidate.setPrevious(current);
            break;
          }
        }
      }
    }
  }

  public void addListeners() {
    this.eventManager.addListener(this);
    int count = this.getComponentCount();

    for (int i = 0; i < count; i++) {
      Widget child = (Widget) this.getComponent(i);
      this.eventManager.addObjectListener(child, this);
    }
  }

  public int[] getKeyCodes() {
    return new int[] { KeyCodes.MOUSE_MOVED };
  }

  /**
   * payload must be a MouseEvent. The first clickable child, in component order, whose bounds
   * contain the point gets the selection.
   */
  public boolean handleKey(int keys, Object payload) {
    switch (keys) {
      case KeyCodes.MOUSE_MOVED:
        Point point = ((MouseEvent) payload).getPoint();
        int count = this.getComponentCount();

        for (int i = 0; i < count; i++) {
          Widget child = (Widget) this.getComponent(i);

          if (child.isClickable() && child.getBounds().contains(point)) {
            this.select(child);
            break;
          }
        }

        return false;
    }

    return false;
  }

  public boolean isDoubleBuffered() {
    return this.doubleBuffered;
  }

  public void setDoubleBuffered(boolean value) {
    this.doubleBuffered = value;

    if (value) {
      this.painter = ClipBatcher.getInstance();
    } else {
      this.painter = ClipPainter.getInstance();
    }
  }
}

/*
 * Keeps one shared surface that copies rectangles of bufferImage onto contextC. It can limit
 * drawing by a clipBounds rectangle applied to both contexts. addRegion paints an object through
 * contextD, drawRegion copies its bounds within the clip, and markDirty copies a given rectangle
 * ignoring the clip.
 */
package unnamed;

import java.awt.Rectangle;

public final class ClipPainter
    extends RenderSurface {
  private static ClipPainter instance = null;

  /**
   *  Construction
   */

  private ClipPainter() {
    super();
  }

  /**
   * Creates the single instance on the first call and returns that same object on every later
   * call.
   */
  public static ClipPainter getInstance() {
    if (ClipPainter.instance == null) {
      ClipPainter.instance = new ClipPainter();
    }
    return ClipPainter.instance;
  }

  /**
   * Paint buffer onto actual frame, copying only screen updates
   * @param boundable Boundable
   */

  public void drawRegion(Boundable boundable) {
    Rectangle mask = new Rectangle(boundable.getBounds3());
    if (super.clipBounds != null) {
      mask = mask.intersection(super.clipBounds);
    }
    // drawImage takes corner coordinates, so width and height become right and bottom edges:
    // bounds (10,20,30,40) copy the area (10,20) to (40,60) at the same place in source and
    // destination.
    mask.width += mask.x;
    mask.height += mask.y;
    super.contextC.drawImage(super.bufferImage, mask.x, mask.y, mask.width,
                             mask.height,
                             mask.x, mask.y, mask.width, mask.height,
                             null);
  }

  public void flush() {
    super.sync();
  }

  public void resetClip() {
    super.clipBounds = null;
    super.contextC.setClip(null);
    super.contextD.setClip(null);
  }

  public void addRegion(Boundable boundable) {
        boundable.paint(super.contextD);
  }

  public void setClip(int x, int y, int width, int height) {
    super.clipBounds = new Rectangle(x, y, width, height);
    super.contextC.setClip(super.clipBounds);
    super.contextD.setClip(super.clipBounds);
  }

  public void setClipRect(Rectangle bounds) {
    // The Rectangle copy constructor keeps later changes to the caller's rectangle from moving the
    // clip.
    super.clipBounds = new Rectangle(bounds);
    super.contextC.setClip(super.clipBounds);
    super.contextD.setClip(super.clipBounds);
  }

  public void clearRect(int x, int y, int width, int height) {
    Rectangle visibleMobile = new Rectangle(x, y, width, height);
    markDirty(visibleMobile);
  }

  public void markDirty(Rectangle visibleMobile) {
    Rectangle mask = new Rectangle(visibleMobile);
    mask.width += mask.x;
    mask.height += mask.y;
    super.contextC.drawImage(super.bufferImage, mask.x, mask.y, mask.width,
                             mask.height,
                             mask.x, mask.y, mask.width, mask.height,
                             null);
  }
}

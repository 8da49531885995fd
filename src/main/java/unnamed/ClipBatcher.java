package unnamed;

import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Render surface that collects dirty rectangles and copies them from the
 * back buffer to the output on flush.
 */
public final class ClipBatcher
    extends RenderSurface {

  /**
   * Shared instance.
   */
  private static ClipBatcher instance = null;

  /**
   * Dirty rectangles queued for the next flush.
   */
  private ArrayList dirtyRects = new ArrayList();

  private ClipBatcher() {
  }

  /**
   * Created on the first call and reused afterwards.
   */
  public static ClipBatcher getInstance() {
    if (instance == null) {
      instance = new ClipBatcher();
    }
    return instance;
  }

  /**
   * Fills the region's bounds and adds them to the dirty rectangle list.
   * @param region Region to fill
   */
  public void drawRegion(Boundable region) {

    // Limit the region to the clip, if any
    Rectangle r = region.getBounds3();
    if (clipBounds != null) {
      // With no overlap, intersection returns an empty rectangle of non-positive size rather than
      // null. It is still queued, and fillRect draws nothing for it.
      r = r.intersection(clipBounds);
    }
    if (r != null) {
      dirtyRects.add(r);
    }

    // Fill the rectangle
    contextA.fillRect(r.x, r.y, r.width, r.height);
  }

  /**
   * Copies all dirty regions from the buffer image to the display surface.
   */
  public void flush() {
    // Each rectangle is copied to the same coordinates in contextC. Source and destination corners
    // match, so no scaling happens.
    for (int i = 0; i < dirtyRects.size(); i++) {
      Rectangle dirtyRect = (Rectangle) dirtyRects.get(i);

      contextC.drawImage(bufferImage, dirtyRect.x, dirtyRect.y,
                         dirtyRect.x + dirtyRect.width, dirtyRect.y + dirtyRect.height,
                         dirtyRect.x, dirtyRect.y,
                         dirtyRect.x + dirtyRect.width, dirtyRect.y + dirtyRect.height,
                         null);

    }

    // Clear all regions once they've been applied
    dirtyRects.clear();
  }

  /**
   * Removes the clip from all graphics contexts.
   */
  public void resetClip() {
    // The clip is also kept in clipBounds because drawRegion and addRegion trim queued rectangles
    // to it.
    clipBounds = null;
    contextA.setClip(null);
    contextB.setClip(null);
    contextC.setClip(null);
  }

  /**
   * Paints the region to the second context and adds its bounds to the
   * dirty rectangle list.
   * @param region Region
   */
  public void addRegion(Boundable region) {

    // Limit the region to the clip, if any
    Rectangle r = region.paint(contextB);
    if (clipBounds != null) {
      r = r.intersection(clipBounds);
    }
    if (r != null) {
      dirtyRects.add(r);
    }
  }

  /**
   * Limits the dimensions that the system can draw on.
   * @param x Starting x-position of the region
   * @param y Starting y-position of the region
   * @param width Width of the region
   * @param height Height of the region
   */
  public void setClip(int x, int y, int width, int height) {
    clipBounds = new Rectangle(x, y, width, height);
    contextA.setClip(clipBounds);
    contextB.setClip(clipBounds);
    contextC.setClip(clipBounds);
  }

  /**
   * Sets the clipping region for all graphics objects
   * @param region Rectangular region
   */
  public void setClipRect(Rectangle region) {
    // Stores a copy, so later changes to region do not alter the clip.
    clipBounds = new Rectangle(region);
    contextA.setClip(clipBounds);
    contextB.setClip(clipBounds);
    contextC.setClip(clipBounds);
  }

  /**
   * Adds the given area to the dirty rectangle list.
   * @param x Starting x-position of the region
   * @param y Starting y-position of the region
   * @param width Width of the region
   * @param height Height of the region
   */
  public void clearRect(int x, int y, int width, int height) {
    // Only queues the area for the next flush; nothing is drawn here.
    dirtyRects.add(new Rectangle(x, y, width, height));
  }

  /**
   * Mark region as dirty.
   * @param target Rectangle for dirty region
   */
  public void markDirty(Rectangle target) {
    // Copied so that later changes to target do not alter the queued rectangle.
    dirtyRects.add(new Rectangle(target));
  }

}

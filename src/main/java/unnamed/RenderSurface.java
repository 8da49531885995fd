/*
 * An abstract drawing target: subclasses implement region drawing, dirty marking, clipping and
 * flushing, while four Graphics2D contexts, a buffer image and the component sit in static fields
 * shared by every instance. Contexts are installed through the setters before use and released
 * together by dispose. sync flushes the toolkit and, when AppConfig.autoSave is set, also repaints
 * the component at once.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;

public abstract class RenderSurface {
  public static Graphics2D contextA;
  public static Graphics2D contextB;
  public static Graphics2D contextC;
  public static Graphics2D contextD;
  public static Image bufferImage;
  public Rectangle clipBounds;
  public static Component component;

  public RenderSurface() {
    this.clipBounds = null;
  }

  public abstract void drawRegion(Boundable item);

  public abstract void addRegion(Boundable item);

  public abstract void clearRect(int x, int y, int w, int h);

  public abstract void markDirty(Rectangle bounds);

  public abstract void flush();

  public abstract void setClip(int x, int y, int w, int h);

  public abstract void setClipRect(Rectangle bounds);

  public abstract void resetClip();

  public static Graphics2D getContextA() {
    return contextA;
  }

  public static Graphics2D getContextB() {
    return contextB;
  }

  public static Graphics2D getContextC() {
    return contextC;
  }

  public static Graphics2D getContextD() {
    return contextD;
  }

  public static void setContextA(Graphics2D context) {
    contextA = context;
  }

  public static void setContextB(Graphics2D context) {
    contextB = context;
  }

  public static void setContextC(Graphics2D context) {
    contextC = context;
  }

  public static void setContextD(Graphics2D context) {
    contextD = context;
  }

  public void clearBackBuffer() {
    // Clears a fixed 1920 by 1080 area on context C, which must already be set.
    contextC.clearRect(0, 0, 1920, 1080);
  }

  public static void dispose() {
    // Each context must be set, or the call stops partway with a NullPointerException and leaves
    // the later ones in place.
    contextA.dispose();
    contextA = null;
    contextB.dispose();
    contextB = null;
    contextC.dispose();
    contextC = null;
    contextD.dispose();
    contextD = null;
    bufferImage = null;
  }

  public static void setBufferImage(Image bufferImage) {
    RenderSurface.bufferImage = bufferImage;
  }

  public static void sync() {
    Toolkit.getDefaultToolkit().sync();

    if (AppConfig.autoSave) {
      paintNow(component);
    }
  }

  /** Paints c at once with graphics of its own, disposed of afterwards. */
  static void paintNow(Component c) {
    // Component.getGraphics can return null for a component that is not displayable; the finally
    // block only disposes a non-null context.
    Graphics graphics = c.getGraphics();
    try {
      c.paint(graphics);
    } finally {
      if (graphics != null) {
        graphics.dispose();
      }
    }
  }
}

/*
 * Scene object that draws a shared crosshair sprite at its position and takes its size from that
 * sprite. When given a polygon, it also marks each vertex with a blue, black-outlined circle and
 * joins consecutive vertices with yellow lines. getCenter reports the middle of the sprite box.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Crosshair pointer that is also a SceneObject and can show the points
 * of a polygon outline.
 */
public class PointerTool
    extends SceneObject {

  /**
   * Optional outline whose points are drawn
   */
  public Polygon outline = null;

  public PointerTool() {

    width = ImageAssets.sprite4.getImageWidth();
    height = ImageAssets.sprite4.getImageHeight();

  }

  public PointerTool(Polygon polygon) {
    this();
    outline = polygon;
  }

  public ColorPickerHost[] getTools() {
    return new ColorPickerHost[0];
  }

  public String getType() {
    return "CROSSHAIR";
  }

  public Point getCenter() {
    // The +1 shifts the point one pixel right and down; for example, width 21 at posX 100 gives x
    // = 100 + 10 + 1 = 111.
    return new Point(posX + width / 2 + 1, posY + height / 2 + 1);
  }

  public Rectangle paint(Graphics2D graphics2d) {
    ImageAssets.sprite4.setPosX(posX);
    ImageAssets.sprite4.setPosY(posY);
    bounds = ImageAssets.sprite4.paint(graphics2d);
    if (outline != null) {
      int[] x = outline.xpoints;
      int[] y = outline.ypoints;
      int numPoints = outline.npoints;
      for (int i = 0; i < numPoints; i++) {
        graphics2d.setColor(Color.blue);
        // Each circle is 20 pixels across, centred on the vertex. Lines run only from each point
        // to the one before it, from the first point to the last.
        graphics2d.fillOval(x[i] - 10, y[i] - 10, 20, 20);
        graphics2d.setColor(Color.black);
        graphics2d.drawOval(x[i] - 10, y[i] - 10, 20, 20);
        graphics2d.setColor(Color.yellow);
        if (i > 0) {
          graphics2d.drawLine(x[i - 1], y[i - 1], x[i], y[i]);
        }
      }
    }
    // The union with the earlier paint bounds also covers where the sprite was before. paintBounds
    // then stores the new sprite bounds for the next paint.
    Rectangle r = bounds.union(getPaintBounds());
    paintBounds.setBounds(bounds);
    return r;
  }

  public String getTypeName() {
    return "Pointer";
  }

  public int getTypeFlags() {
    return 0;
  }
}

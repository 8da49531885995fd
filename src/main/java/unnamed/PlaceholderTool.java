/*
 * Scene object with no tools, zero type flags and no badge; its paint draws nothing and returns
 * its current bounds. It only keeps the display name passed to its constructor.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Placeholder scene object that only carries a display name.
 */
public class PlaceholderTool
    extends SceneObject {

  public PlaceholderTool(String displayName) {
    super();
    this.displayName = displayName;
  }

  public ColorPickerHost[] getTools() {
    return new ColorPickerHost[0];
  }

  public String getType() {
    return "DUMMY";
  }

  public Rectangle paint(Graphics2D g) {
    return bounds;
  }

  public int getTypeFlags() {
    return 0;
  }

  public String getTypeName() {
    return "dummy";
  }

  public String getDisplayName() {
    return displayName;
  }

  public Rectangle paintIdBadge(Graphics2D g) {
    return null;
  }
}

package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Color picker showing a color spectrum; applies the chosen color to its target.
 */
public class ColorPalette
    extends Widget2 implements ColorPickerHost, KeyHandler {
  private NotificationCenter bus = NotificationCenter.getInstance();

  /**
   * Target object whose color is set
   */
  private SceneObject target;

  /**
   * Static, so the menu and its selection are shared by every palette and built only once.
   */
  private static ItemCarousel colorMenu = null;
  public ItemCarousel optionMenu = null;
  private Color originalColor = null;

  /**
   * Places the palette at its default position.
   */
  public ColorPalette() {
    posX = 440;
    posY = 850;

  }

  public static Color getColorChoice() {

    // Label - color - description
    if (colorMenu == null) {
      colorMenu = new ItemCarousel();
      colorMenu.addLabelItem("black", Color.black,
                             "Normal black font");
      colorMenu.addLabelItem("white", Color.white,
                             "Normal white font");
      colorMenu.addLabelItem("gray", Color.gray,
                             "Normal gray font");
      colorMenu.addLabelItem("yellow", Color.yellow,
                             "Normal yellow font");
      colorMenu.addLabelItem("drop", (Color.cyan),
                             "White font with 3D shadow");
      colorMenu.addLabelItem("stroke", (Color.lightGray),
                             "White font with black outlines");
    }

    // Return the current choice
    return (Color) colorMenu.getEntryValue(colorMenu.getSelectedIndex());
  }


  public void onActivate(int optionX, int optionY) {
    // Copy of the color before the change, used by confirmColor to detect whether it changed.
    // target must be set first.
    originalColor = new Color(target.getColor().getRGB());

    // The colour menu is shown until a colour is picked; the pick stays the choice for new text.
    getColorChoice();
    colorMenu.showModal();
    target.setColor(getColorChoice());
    bus.dispatch(1500, target);
    confirmColor();

    // optionMenu must have been set through setListener.
    BaseTool.ensureMenu(optionMenu);
    optionMenu.open();
  }

  public void confirmColor() {

    // The target is made visible only when the chosen color differs. onActivate must run first so
    // that originalColor is set.
    if (originalColor.getRGB() != target.getColor().getRGB()) {
      target.setVisible2(true);
    }
  }

  public String getTitle() {
    return "color & font";
  }

  public int[] getKeyCodes() {
    return new int[] {KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT,
        KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER,
        KeyCodes.MOUSE_MOVED, KeyCodes.MOUSE_CLICKED};
  }

  /**
   * Draws a color spectrum followed by a gray ramp.
   */
  public Rectangle paint(Graphics2D g) {
    bounds.x = posX;
    bounds.y = posY;
    bounds.width = 1024;
    bounds.height = 80;
    int i = 0;
    int r, gr, b;
    r = 255;
    gr = 0;
    b = 0;

    // Render colors across the screen
    int space = 127;
    // Six ramps of 127 one-pixel columns each change one channel by 2 per column, covering x 0 to
    // 761. The gray ramp starts at 768.
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + i, posY, 1, 80);
      gr += 2;
    }
    int left = space;
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + left + i, posY, 1, 80);
      r -= 2;
    }
    r = 0;
    left += space;
    // gr drops from 254 to 253, so the falling-green ramp uses 253 down to 1.
    gr--;
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + left + i, posY, 1, 80);
      b += 2;
    }
    left += space;
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + left + i, posY, 1, 80);
      gr -= 2;
    }
    gr = 0;
    left += space;
    // b drops from 254 to 253, so the falling-blue ramp uses 253 down to 1.
    b--;
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + left + i, posY, 1, 80);
      r += 2;
    }
    left += space;
    for (i = 0; i < space; i++) {
      g.setColor(new Color(r, gr, b));
      g.fillRect(posX + left + i, posY, 1, 80);
      b -= 2;
    }
    b = 0;
    // The gray levels 0 to 255 fill x 768 to 1023, matching the 1024 width.
    for (i = 0; i < 256; i++) {
      g.setColor(new Color(b, b, b));
      g.fillRect(posX + 768 + i, posY, 1, 80);
      b++;
    }

    // Render a white rect around the palette
    g.setColor(Color.white);
    // Subtracting 1 keeps the outline inside the bounds.
    g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);
    Rectangle r2 = bounds.union(getPaintBounds());
    paintBounds.setBounds(bounds);
    return r2;
  }

  public Color colorAt(int colorIndex) {
    // Each section covers 127 indexes
    int section = colorIndex / 127;
    int pos = colorIndex % 127;
    int delta = (pos) * 2;

    // Channels change by 2 per index within a section
    switch (section) {
      case 0:
        return (new Color(255, delta, 0));
      case 1:
        return (new Color(255 - delta, 255, 0));
      case 2:
        return (new Color(0, 255, delta));
      case 3:
        return (new Color(0, 255 - delta, 255));
      case 4:
        return (new Color(delta, 0, 255));
      case 5:
        return (new Color(255, 0, 255 - delta));
      case 6:
        return (new Color(pos, pos, pos));
      case 7:
        return (new Color(127 + pos, 127 + pos, 127 + pos));
    }
    return null;
  }

  public boolean handleKey(int keyCode, Object data) {
    // Consumes every listed key without acting on it.
    return true;
  }

  /**
   * Sets the target object on which to set the color on the onActivate() method.
   * @param target SceneObject to target
   */
  public void setTarget(SceneObject target) {
    this.target = target;
  }

  public int getLayer() {
    return 32768;
  }

  public void setListener(ItemCarousel loop) {
    optionMenu = loop;
  }
}

/*
 * Pairs a text label with an editable TextBox placed 250 px to its right. Selecting the label
 * switches its text between white and yellow, and painting returns the union of the label, the
 * earlier paint area and the box's text area.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ToggleLabel extends LinkedWidget {

  public ToggleLabel(int posX, int posY, String normalImage, String defaultText) {
    this.posX = posX;
    this.posY = posY;
    normalText = new TextElement(normalImage, ParseTables.smallWhite75);
    // Both elements render the same string, so switching between them changes only the style.
    alternateText = new TextElement(normalImage, ParseTables.smallYellow75);
    image = normalText;
    selected = false;
    labelBox = new TextBox(this.posX + 250, this.posY, 110, 70, defaultText);
    width = image.getWidth() + labelBox.getWidth() + 200;
    height = image.getHeight();
    // Raises the box by a quarter of its own height; with a height of 70 that is 17 px, because
    // integer division truncates.
    labelBox.setPosY(labelBox.getY() - labelBox.getHeight() / 4);
  }

  /**
   * Only limits how long the box's text may be.
   */
  public void setState(int maxNumberLength) {
    labelBox.setMaxLength(maxNumberLength);
  }

  public void updateBounds(Graphics2D g) {
    bounds.setBounds(image.drawScaled(g, posX, posY, 1.0F));
  }

  public Rectangle paint(Graphics2D g) {
    labelBox.paint(g);
    updateBounds(g);
    Rectangle oldClip = g.getClipBounds();
    g.setClip(bounds);
    g.setClip(oldClip);
    // bounds becomes the union of the drawn label, getPaintBounds() and the box's text area, and
    // paintBounds keeps a copy.
    bounds = bounds.union(getPaintBounds()).union(labelBox.getTextBounds());
    paintBounds.setBounds(bounds);
    return bounds;
  }


  /**
   * Returns whatever labelBox.commit() reports.
   */
  public boolean isChecked() {
    return labelBox.commit();
  }

  public String getBoxText() {
    return labelBox.getBoxText();
  }

  public void setText(String text) {
    labelBox.setText(text);
  }

  /**
   * Only swaps which text element is drawn; the bounds change on the next paint.
   */
  public void setSelected(boolean select) {
    selected = select;
    if (selected)
      image = alternateText;
    else
      image = normalText;
  }

  public int selectedIndex = -1;
  public boolean highlighted = false;
  public TextEditor style = new TextEditor();
  public OnScreenKeyboard theme = OnScreenKeyboard.getInstance();
  public TextBox labelBox;

  public SpriteImage normalText;
  public SpriteImage alternateText;

  public String caption = "";
}

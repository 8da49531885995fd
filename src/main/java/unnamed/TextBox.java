package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Widget for viewing and editing a text string through an on-screen keyboard.
 */
public class TextBox extends LinkedWidget {
  public TextEditor editor = new TextEditor();
  private ToggleIndicator popup = new ToggleIndicator();
  private int verticalAlignment = 2;
  private int horizontalAlignment = 1;
  private boolean plainText = true; // text is kept as a plain string

  /**
   * On-screen keyboard used to edit the text.
   */
  public OnScreenKeyboard validator = OnScreenKeyboard.getInstance();
  public String text = "";
  /**
   * Any value of 0 or less means no limit, because acceptChar only checks positive values.
   */
  public int maxLength = -1;
  public boolean numericOnly = false;
  public static final int PADDING = 20;

  /**
   * Creates a text box using the given menu icon as its background.
   * @param skinIndex Index of the background icon
   */
  public TextBox(int skinIndex) {
    super();

    // Normal and highlighted colors
    foregroundColor = Color.black;
    selectionColor = Color.white;

    // The image provides the background
    image = UiFactory.getMenuIcon(skinIndex);
    width = image.getWidth();
    height = image.getHeight();
    // The editor width follows the image width until the other constructor overrides it.
    editor.setWidth(width);

    // Assign default text
    setText("Text");
  }

  /**
   * Creates a text box with the given position, size and text.
   * @param x x-position
   * @param y y-position
   * @param width Width of the box
   * @param height Height of the box
   * @param text Text to show by default
   */
  public TextBox(int x, int y, int width, int height, String text) {
    // Builds with skin index 150 first, then overrides position, size and text.
    this(150);
    posX = x;
    posY = y;
    this.width = width;
    this.height = height;
    editor.setWidth(width);
    setText(text);
  }

  /**
   * Draws the background image stretched to the box size, then the text
   * unless it is drawn later.
   * @param g Graphics2D object
   */
  public void paintImage(Graphics2D g) {
    // The float casts avoid integer division. For example, a 100px-wide image in a 200px-wide box
    // is scaled by 2.0.
    image.drawStretched(g, posX, posY, (float) width / image.getWidth(),
                        (float) height / image.getHeight());

    if (!selected3) {
      paintText(g);
    }
  }

  /**
   * Draws the box background, the highlight when selected, and the text.
   * @param g Graphics2D object
   * @return Dirty region
   */
  public Rectangle paint(Graphics2D g) {
    // bounds is returned as the dirty region, so it must cover the whole box before drawing
    // starts.
    bounds.x = posX;
    bounds.y = posY;
    bounds.width = width;
    bounds.height = height;

    // Fill background
    if (isSelected()) {
      g.setColor(focusColor);
      // The highlight spans posX+2 to posX+width-5 horizontally and posY+1 to posY+height-3
      // vertically.
      g.fillRoundRect(posX + 2, posY + 1, width - 7, height - 4, 3, 3);
    }

    // Draw the stretched background
    paintImage(g);

    // Update popup state after drawing everything
    updatePopupState();

    // Text is drawn here only after a previous full paint
    if (visible) {
      // setSelected clears visible, so the first paint after selection skips this second text
      // draw; every later paint does it.
      paintText(g);
    }

    visible = true;

    return bounds;
  }

  /**
   * Draws the editor's text clipped to the inside of the box.
   * @param g Graphics2D object
   */
  private void paintText(Graphics2D g) {
    // The caller's clip is saved and restored. The text clip trims 15px on the right and 5px at
    // the bottom.
    Rectangle lastBounds = g.getClipBounds();
    g.setClip(posX, posY, width - 15, height - 5);
    bounds.x = posX;
    bounds.y = posY;
    bounds.width = width;
    bounds.height = height;
    // The shift applies only to the draw call and is undone afterwards, so paint still returns the
    // full box.
    bounds.x += 15; // leave slight padding to the left
    editor.getLabel().render(g, bounds, horizontalAlignment, verticalAlignment);
    bounds.x -= 15;
    g.setClip(lastBounds);
  }

  /**
   * Sets the paint bounds to the bounds of the popup.
   */
  public void syncPopupBounds() {
    getPaintBounds().setBounds(popup.bounds);
  }

  /**
   * Sets the paint bounds to the bounds of the editor's label.
   */
  public void syncEditorBounds() {
    getPaintBounds().setBounds(editor.getLabel().computeBounds());
  }

  /**
   * Gets the text, whether it is kept as a plain string or in the editor.
   * @return Text of the box
   */
  public String getBoxText() {
    // In plain mode the cached string is returned, which setText keeps in step with the editor.
    // Otherwise the editor is read.
    if (plainText) {
      return text;
    }
    else {
      return editor.getText();
    }
  }

  /**
   * Sets the text, whether it is kept as a plain string or in the editor.
   * @param text
   */
  public void setText(String text) {
    if (plainText) {
      this.text = text;
      // Keeps the editor in step with the plain string.
      editor.resetText(text);
    }
    else {
      // In editor mode the text field is left as it is.
      editor.setText(text);
    }
  }

  /**
   * Passes a character to the editor unless the maximum length is reached.
   * @param ch Character to add
   * @return false if the maximum length is reached, else the editor's result
   */
  public boolean acceptChar(char ch) {
    // The limit only applies when it is positive. For example, maxLength 5 rejects a sixth
    // character.
    if (maxLength > 0 && editor.length() >= maxLength) {
      return false;
    }
    return editor.insertChar(ch);
  }

  /**
   * Delegates to the editor.
   */
  public boolean hasSelection() {
    return editor.deleteChar();
  }

  /**
   * Delegates to the editor.
   */
  public boolean isValid() {
    return editor.isPassword();
  }

  /**
   * Delegates to the editor.
   */
  public void setEditable(boolean editable) {
    editor.setPassword(editable);
  }

  /**
   * Opens the on-screen keyboard for the text and takes over its result.
   * @return Always true
   */
  public boolean commit() {
    // The popup is marked drawn before the keyboard opens, so updatePopupState stops dispatching
    // 9020.
    markPopupDirty();
    // Passes the current text, password flag, numeric flag and length limit. The stored result
    // replaces the text only when beginInput returns true.
    boolean ok = validator.beginInput(getBoxText(), editor.isPassword(), numericOnly,
                                      maxLength, -1);
    if (ok) {
      setText(validator.getStoredText());
    }
    return true;
  }

  /**
   * Marks the popup as drawn.
   */
  public void markPopupDirty() {
    popup.setDrawn(true);
  }

  /**
   * Gets whether the text box should accept only numbers
   * @return True if only numbers should be accepted, false if not
   */
  public boolean isNumericOnly() {
    return numericOnly;
  }

  /**
   * Sets the numeric restriction on the text box
   * @param numericOnly True if only numbers should be accepted, false if not
   */
  public void setNumericOnly(boolean numericOnly) {
    this.numericOnly = numericOnly;
  }

  /**
   * Delegates to the editor.
   */
  public boolean canCopy() {
    return editor.moveLineUp();
  }

  /**
   * Delegates to the editor.
   */
  public boolean canPaste() {
    return editor.moveLineDown();
  }

  /**
   * Delegates to the editor.
   */
  public boolean canCut() {
    return editor.moveToLineStart();
  }

  /**
   * Delegates to the editor.
   */
  public boolean canUndo() {
    return editor.moveRight();
  }

  /**
   * Delegates to the editor.
   */
  public boolean canRedo() {
    return editor.moveLeft();
  }

  /**
   * Sets whether this TextBox is active and registers or unregisters
   * its popup accordingly.
   * @param selected True to select, false to deselect
   */
  public void setSelected(boolean selected) {
    super.setSelected(selected);
    // Clearing visible makes the next paint skip its second text draw.
    visible = false;

    // The popup receives notifications only while this box is selected.
    popup.setVisible(this.selected);
    if (this.selected) {
      NotificationCenter.getInstance().addListener(popup);
    }
    else {
      NotificationCenter.getInstance().removeListener(popup);
    }
  }

  /**
   * Updates the popup widget's position and size based on the state
   * of the inner label.
   */
  public void layoutPopup() {
    // The popup sits just after the label's width plus the caret offset, 25px below the box top,
    // and is 50px shorter than the box.
    popup.setPosX(editor.getLabel().getX() +
                  editor.getLabel().getWidth() +
                  editor.getCaretOffset());
    popup.setPosY(posY + 25);
    popup.setHeight(height - 50);

    if (selected) {
      NotificationCenter.getInstance().dispatch(9020, null);
    }
    else {
      screenManager.renderToCache(popup);
    }
  }

  /**
   * Gets the max input length of the buffer
   * @return The max length, -1 if no limit
   */
  public int getMaxLength() {
    return maxLength;
  }

  /**
   * Sets the max input length of the buffer
   * @param maxLength The new max length, or -1 to indicate no limit
   */
  public void setMaxLength(int maxLength) {
    this.maxLength = maxLength;
  }

  public void invalidate2() {
    super.invalidate2();
    // After invalidation, 9020 is dispatched again unless the popup is marked drawn.
    updatePopupState();
  }

  /**
   * Dispatches event 9020 while the popup is not marked as drawn.
   */
  private void updatePopupState() {
    if (!popup.isDrawn()) {
      NotificationCenter.getInstance().dispatch(9020, null);
    }
  }

  /**
   * Determines whether the text is kept as a plain string or in the editor.
   * @return True for a plain string, false for the editor
   */
  public boolean isPlainText() {
    return plainText;
  }

  /**
   * Determines whether the text is kept as a plain string or in the editor.
   * @param plainText True for a plain string, false for the editor
   */
  public void setPlainText(boolean plainText) {
    this.plainText = plainText;
  }

  /**
   * Gets the vertical alignment of the text
   */
  public int getVerticalAlignment() {
    return verticalAlignment;
  }

  /**
   * Sets the vertical alignment of the text
   */
  public void setVerticalAlignment(int verticalAlignment) {
    this.verticalAlignment = verticalAlignment;
  }

  /**
   * Gets the horizontal alignment of the text
   */
  public int getHorizontalAlignment() {
    return horizontalAlignment;
  }

  /**
   * Sets the horizontal alignment of the text
   */
  public void setHorizontalAlignment(int horizontalAlignment) {
    this.horizontalAlignment = horizontalAlignment;
  }

  /**
   * Gets the bounds of the box
   * @return Bounding rectangle object
   */
  public Rectangle getTextBounds() {
    return bounds;
  }
}

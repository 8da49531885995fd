/*
 * Abstract base for widgets that read their position, size and three text fields from a
 * comma-separated string at construction. The tokenizer stays a field after parsing, so subclasses
 * can read the tokens that follow the first seven. Subclasses supply the abstract hooks, and
 * setFocusable routes each focus change into onShow or onHide.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public abstract class FormPanel extends Widget2 {

  public String title;
  public String label;
  public String hint;
  /**
   * After parseParams this points just past the seventh token, or at an empty tokenizer when the
   * constructor got null.
   */
  public StringTokenizer tokenizer;
  public NotificationCenter registry = NotificationCenter.getInstance();

  public FormPanel(String raw) {
    parseParams(raw);
  }

  /**
   * Refreshes bounds from posX, posY, width and height and returns their union with
   * getPaintBounds(). The union is taken before paintBounds is overwritten with the new bounds, so
   * the result covers the new rectangle and whatever getPaintBounds() reported beforehand.
   */
  public Rectangle getRenderBounds(Graphics2D g) {
    bounds.setBounds(posX, posY, width, height);

    Rectangle union = bounds.union(getPaintBounds());

    paintBounds.setBounds(bounds);

    return union;
  }

  /**
   * Reads at most seven tokens, in order: posX, posY, width and height as ints, then title, label
   * and hint. For "10,20,30,40,Name,Tag,Tip,9" the fields take those values and "9" is left in the
   * tokenizer. StringTokenizer skips empty fields, so "10,,20" yields two tokens and later values
   * shift. A non-numeric int token stops parsing with a printed stack trace; fields before it are
   * set and later ones keep their prior values.
   */
  public void parseParams(String raw) {
    if (raw == null) {
      tokenizer = new StringTokenizer("", ",");
    } else {
      tokenizer = new StringTokenizer(raw, ",");

      int i = 0;

      try {

        while ((i < 7) && (tokenizer.hasMoreElements())) {
          switch (i) {
            case 0:
              posX = Integer.parseInt(tokenizer.nextToken());

              break;

            case 1:
              posY = Integer.parseInt(tokenizer.nextToken());

              break;

            case 2:
              width = Integer.parseInt(tokenizer.nextToken());

              break;

            case 3:
              height = Integer.parseInt(tokenizer.nextToken());

              break;

            case 4:
              title = tokenizer.nextToken();

              break;

            case 5:
              label = tokenizer.nextToken();

              break;

            case 6:
              hint = tokenizer.nextToken();

              break;
          }

          i++;
        }
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public abstract void onShow();

  public abstract void onHide();

  public abstract void bind(Object o);

  public abstract void reset2();

  public abstract void refresh();

  public abstract void clear();

  /**
   * Calls super first and then reads the focusable field, so onShow or onHide runs after the state
   * change. One of them fires on every call, even when the value did not change.
   */
  public void setFocusable(boolean focusable) {
    super.setFocusable(focusable);

    if (this.focusable) {
      onShow();
    } else {
      onHide();
    }
  }
}

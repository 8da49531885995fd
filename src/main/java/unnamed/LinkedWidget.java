/*
 * Base for focusable widgets that carry colors, an optional image, text and four direction links
 * (left, up, right, down) that key navigation follows from one widget to the next. linkToSelf
 * fills any direction still unset with the widget itself. The screen and notification managers are
 * class-wide references taken from their singletons when the class loads.
 */
package unnamed;

import java.awt.Color;

public abstract class LinkedWidget extends Widget2 {

    /**
     * Shared by every subclass instance, since both are static and read once from getInstance.
     */
    public static ScreenManager screenManager = ScreenManager.getInstance();
    public static NotificationCenter notifications = NotificationCenter.getInstance();

    public Color foregroundColor = Color.black;
    public Color selectionColor = Color.decode("0x0F617C99");
    public Color backgroundColor = Color.white;
    public Color focusColor = Color.white;
    public SpriteImage image = null;
    public LinkedWidget[] neighbors;
    public LinkedWidget left, up, right, down;
    public String text = "";
    public boolean selected3 = false;

    public int getItemWidth() {
        return getWidth();
    }

    public int getItemHeight() {
        return getHeight();
    }

    /**
     * Only null links are replaced, so links set earlier are kept; afterwards moving off an edge
     * in any unset direction lands back on this widget.
     */
    public void linkToSelf(){
        if(left == null)
            left = this;
        if(up == null)
            up = this;
        if(right == null)
            right = this;
        if(down == null)
            down = this;
    }

    public LinkedWidget getDown() {
        return down;
    }

    public LinkedWidget getRight() {
        return right;
    }

    public LinkedWidget getLeft() {
        return left;
    }

    public LinkedWidget getUp() {
        return up;
    }

    public void setDown(LinkedWidget down) {
        this.down = down;
    }

    public void setRight(LinkedWidget right) {
        this.right = right;
    }

    public void setLeft(LinkedWidget left) {
        this.left = left;
    }

    public void setUp(LinkedWidget up) {
        this.up = up;
    }

    public boolean isSelected3() {
        return selected3;
    }

    public void setSelected3(boolean selected) {
        this.selected3 = selected;
    }

    public String getText() {
        return text;
    }

    public void setText2(String text) {
        this.text = text;
    }
}

/*
 * A selectable text link that keeps two wrapped layouts of the same text, one per font, and lets a
 * single renderer draw whichever matches the selection state. It draws at its position shifted by
 * adjustable offsets and sorts by vertical position.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class HotspotItem extends LinkedWidget implements Comparable {
    public TextElement renderer;

    private String url;

    private int offsetY;
    private int offsetX;

    public TextBlock selectedView;
    public TextBlock normalView;

    /**
     * Field initializers run before the constructor, so both views use these fonts, and
     * reassigning the fields later leaves existing views unchanged.
     */
    public BitmapFont selectedStyle = ParseTables.smallYellow75;
    public BitmapFont normalStyle   = ParseTables.smallWhite75;

    public HotspotItem (String text, int width, int height,
                        String url, int posX, int posY) {
        this.url = url;
        this.width = width;
        this.height = height;
        this.posX = posX;
        this.posY = posY;

        selectedView = new TextBlock(text, selectedStyle);
        selectedView.setMaxWidth(width);
        selectedView.setMaxHeight(height);
        selectedView.setLockLayout(false);
        selectedView.setWrapped(true);

        normalView = new TextBlock(text, normalStyle);
        normalView.setMaxWidth(width);
        normalView.setMaxHeight(height);
        normalView.setLockLayout(false);
        normalView.setWrapped(true);

        renderer = new TextElement(normalView);
    }

    public Rectangle paint(Graphics2D g2) {
        renderer.drawClipped(g2, posX + offsetX, posY + offsetY);
        // Bounds are rebuilt on every paint from the shifted position, so posX 10 with offsetX -5
        // gives x 5.
        bounds = new Rectangle(posX + offsetX, posY + offsetY, width, height);
        return bounds;
    }

    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Reads the flag after the superclass has set it.
        if (this.selected)
            renderer.setTextElement(selectedView);
        else
            renderer.setTextElement(normalView);
    }

    public TextElement getRenderer() {
        return renderer;

    }

    /**
     * Orders by posY only, so items on the same row compare as equal whatever their posX.
     */
    public int compareTo(Object o) {
        HotspotItem other = (HotspotItem)o;
        if (posY < other.posY)
            return -1;

        if (posY > other.posY)
            return 1;

        return 0;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public String getUrl() {
        return url;
    }


}

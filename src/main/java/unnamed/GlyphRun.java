package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.util.ArrayList;

/**
 * Base of the bitmap-font text widgets (CharGlyph, TextLine, TextBlock): a run of chunks drawn
 * in one font at a scale. Bounds are computed lazily from the chunks.
 */
public abstract class GlyphRun extends Widget2 {
    public int x;
    public int y;
    public Image source = ImageAssets.compositeImage;
    public BitmapFont fontSet;
    public float scale = 1f;
    public float renderScale = 1f;
    public ArrayList chunks = new ArrayList();

    public GlyphRun() {
        super();
        this.bounds = null;
    }

    public void addChunk(GlyphRun chunk) {
        chunks.add(chunk);
    }

    public GlyphRun getChunk(int index) {
        return (GlyphRun) chunks.get(index);
    }

    public int size() {
        return chunks.size();
    }

    public int scaleValue(int v) {
        return (int) (v * scale);
    }

    public int renderScaled(int v) {
        return (int) (v * renderScale);
    }

    public int advanceOf(CharGlyph g) {
        return scaleValue(g.getWidth());
    }

    public Rectangle getBounds() {
        if (bounds == null) {
            bounds = computeBounds();
        }
        return bounds;
    }

    /**
     * The union of the chunks' bounds.
     */
    public Rectangle computeBounds() {
        Rectangle r = null;
        for (int i = 0; i < size(); i++) {
            Rectangle b = getChunk(i).getBounds();
            r = (r == null) ? new Rectangle(b) : r.union(b);
        }
        return (r == null) ? new Rectangle() : r;
    }

    public int getWidth() {
        return getBounds().width;
    }

    public int getHeight() {
        return getBounds().height;
    }

    public BitmapFont getStyle() {
        return fontSet;
    }

    public abstract Rectangle paint(Graphics2D g);
}

package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class TextElement extends SpriteImage {

    /**
     * the text associates to this element
     */
    private TextBlock text = new TextBlock("", ParseTables.bigWhite);

    /**
     * CONSTRUCTOR TextElement object from a string using a default font
     * 
     * @param p
     *            the text for the new textimage
     */
    public TextElement(String p) {
        text = new TextBlock(p, ParseTables.bigWhite);
    }

    /**
     * CONSTRUCTOR textImage from a string using a user-specified font
     * 
     * @param p
     *            the text for the textimage to be created
     * @param f
     *            the font to use for the new textimage
     */
    public TextElement(String p, BitmapFont f) {
        text = new TextBlock(p, f);
    }

    /**
     * CONSTRUCTOR from a textblock
     * 
     * @param b
     *            The text block to be used
     */
    public TextElement(TextBlock b) {
        super();
        if (b != null) {
            text = b;
        }
    }

    /**
     * Sets the textelement for this textimage
     * 
     * @param b
     *            the new text object
     */
    public void setTextElement(TextBlock b) {
        if (b != null) {
            text = b;
        }
    }

    /**
     * Sets the text for this textimage
     * 
     * @param b
     *            the new text
     */
    public void setText(String b) {
        text.setText(b);
    }

    /**
     * draw this sprite image at the given position and scaled by the given scale
     * factor
     */
    public Rectangle drawScaled(Graphics2D g, int x, int y, float scale) {
        text.renderAt(g, x, y, scale);
        return text.bounds;
    }

    public void drawScaledSize(Graphics2D d, int destX, int destY, int destWidth,
            int destHeight, float scaleFactor) {
        text.renderAt(d, destX, destY, scaleFactor);
    }

    public void drawRegionAligned(Graphics2D d, int destX, int destY, int destWidth,
            int destHeight, int sourceX, int sourceY, int sourceWidth,
            int sourceHeight, float scaleFactor, boolean align) {
        text.renderAt(d, sourceX, sourceY, scaleFactor);
    }

    public void drawRegionScaled(Graphics2D d, int destX, int destY, int destWidth,
            int destHeight, int frameX, int frameY, int frameWidth, int frameHeight,
            float scaleFactor) {
        text.renderAt(d, frameX, frameY, scaleFactor);
    }

    public void drawRegion(Graphics2D d, int destX, int destY, int destWidth,
            int destHeight, int frameX, int frameY, int frameWidth, int frameHeight) {

        text.render(d, frameX, frameY);
    }

    /**
     * draw this sprite image scaled to the given width
     */
    public Rectangle drawScaledTo(Graphics2D g, int x, int y, int width, int height) {
        text.renderAt(g, x, y, ((float) width) / text.getUnscaledWidth());
        return text.bounds;
    }

    /**
     * @see unnamed.SpriteImage#drawClipped(java.awt.Graphics2D, int, int)
     */
    public void drawClipped(Graphics2D g, int x, int y) {
        text.render(g, x, y);
    }

    /**
     * @see unnamed.SpriteImage#drawCropped(java.awt.Graphics2D, int, int, int, int,
     *      int, int, int, int)
     */
    public void drawCropped(Graphics2D g, int destX, int destY, int destWidth,
            int destHeight, int imageX, int imageY, int imageWidth, int imageHeight) {
        text.render(g, imageX, imageY);
    }

    public void drawRegionFitted(Graphics2D g, int sourceX, int sourceY,
            int sourceWidth, int sourceHeight, int destX, int destY, int destWidth,
            int destHeight, float scaleFactor) {
        text.renderAt(g, destX, destY, scaleFactor);
    }

    /**
     * Method getHeight.
     * 
     * @return int
     */
    public int getHeight() {
        return text.getUnscaledHeight();
    }

    /**
     * Method getBounds2.
     * 
     * @return Rectangle
     */
    public Rectangle getBounds2() {
        return text.computeBounds();
    }

    /**
     * Method getWidth.
     * 
     * @return int
     */
    public int getWidth() {
        return text.getUnscaledWidth();
    }

    /**
     * Method getX.
     * 
     * @return int
     */
    public int getX() {
        return text.getX();
    }

    /**
     * Method getY.
     * 
     * @return int
     */
    public int getY() {
        return text.getY();
    }

    /**
     * Method getText.
     * 
     * @return TextBlock
     */
    public TextBlock getText() {
        return text;
    }

    /**
     * Passes the given position and text to the text block
     * 
     * @param x
     *            position
     * @param y
     *            position
     * @param p
     *            the new text
     * @return this text image
     */
    public TextElement setTextAt(int x, int y, String p) {
        text.appendWrapped(x, y, p);
        return this;
    }

}

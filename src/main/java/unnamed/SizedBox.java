/*
 * An image that draws nothing but has a fixed width and height. Every drawing override is empty,
 * and those that return a Rectangle report the area the box would cover at the given position and
 * size, so other code can size layouts from it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class SizedBox extends SpriteImage {

    public SizedBox(int width, int height) {
        super();
        this.width = width;
        this.height = height;
    }




    /**
     * The void drawing calls draw nothing.
     */
    @Override
    public void drawClipped(Graphics2D g, int x, int y) {
    }

    @Override
    public Rectangle drawScaledTo(Graphics2D g, int x, int y, int width, int height) {
        return new Rectangle(x, y, width, height);
    }

    @Override
    public void drawRegion(Graphics2D g, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight) {
    }

    @Override
    public Rectangle drawScaled(Graphics2D g, int x, int y, float scale) {
        // The scale applies to the stored size and the result is cut to int: a width of 100 at
        // scale 0.75 gives 75.
        return new Rectangle(x, y, (int) (width * scale), (int) (height * scale));
    }

    @Override
    public Rectangle drawStretched(Graphics2D g, int x, int y, float scaleX, float scaleY) {
        // Like drawScaled, but with separate factors for width and height.
        return new Rectangle(x, y, (int) (width * scaleX), (int) (height * scaleY));
    }

    @Override
    public void drawScaledSize(Graphics2D g, int x, int y, int width, int height, float scale) {
    }

    @Override
    public void drawRegionScaled(Graphics2D g, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight, float scale) {
    }

    @Override
    public void drawRegionAligned(Graphics2D g, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight, float scale, boolean fit) {
    }

    @Override
    public void drawCropped(Graphics2D g, int x, int y, int clipWidth, int clipHeight, int offsetX, int offsetY, int imgWidth, int imgHeight) {
    }

    @Override
    public void drawRegionFitted(Graphics2D g, int x, int y, int width, int height, int srcX, int srcY, int srcWidth, int srcHeight, float scale) {
    }

    /**
     * Bounds built from getX and getY with the fixed size.
     */
    public Rectangle getBounds2() {
        return new Rectangle(getX(), getY(), getWidth(), getHeight());
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}

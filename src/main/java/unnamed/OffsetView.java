/*
 * Whole-image draws add the offset to the destination position. The region-based draws add it to
 * the source coordinates instead and leave the destination alone, so the offset picks which part
 * of the target is read. Width and height are the target's own, and getBounds2 reports the
 * target's position without the offset.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

//delegates all drawing to another image, shifted by a fixed offset
public class OffsetView extends SpriteImage {
    public OffsetView(SpriteImage image, int x, int y) {
        target = image;
        offsetX = x;
        offsetY = y;
    }

    /**
     * With an offset of (5, 3), drawing at (10, 10) draws the target at (15, 13).
     */
    public void drawClipped(Graphics2D g, int x, int y) {
        target.drawClipped(g, x + offsetX, y + offsetY);
    }

    public Rectangle drawScaledTo(Graphics2D g, int x, int y, int destWidth, int destHeight) {
        return target.drawScaledTo(g, x + offsetX, y + offsetY, destWidth, destHeight);
    }

    /**
     * Here the offset moves the source window: srcX 0 with offsetX 5 reads the target starting at
     * its column 5, while the destination stays where the caller asked.
     */
    public void drawRegion(Graphics2D g, int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int srcWidth, int srcHeight) {
        target.drawRegion(g, destX, destY, destWidth, destHeight, srcX + offsetX, srcY + offsetY, srcWidth, srcHeight);
    }

    public Rectangle drawScaled(Graphics2D g, int x, int y, float scale) {
        return target.drawScaled(g, x + offsetX, y + offsetY, scale);
    }

    public Rectangle drawStretched(Graphics2D g, int x, int y, float scaleX, float scaleY) {
        return target.drawStretched(g, x + offsetX, y + offsetY, scaleX, scaleY);
    }

    public void drawScaledSize(Graphics2D destination, int destX, int destY, int destWidth, int destHeight, float scale) {
        target.drawScaledSize(destination, destX + offsetX, destY + offsetY, destWidth, destHeight, scale);
    }

    //region coordinates and dimensions are relative to source buffer
    public void drawRegionScaled(Graphics2D destination, int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int srcWidth, int srcHeight, float scale) {
        target.drawRegionScaled(destination, destX, destY, destWidth, destHeight, srcX + offsetX, srcY + offsetY, srcWidth, srcHeight, scale);
    }

    public void drawRegionAligned(Graphics2D destination, int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int srcWidth, int srcHeight, float scaleX, boolean proportional) {
        target.drawRegionAligned(destination, destX, destY, destWidth, destHeight, srcX + offsetX, srcY + offsetY, srcWidth, srcHeight, scaleX, proportional);
    }

    public void drawCropped(Graphics2D destination, int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int srcWidth, int srcHeight) {
        target.drawCropped(destination, destX, destY, destWidth, destHeight, srcX + offsetX, srcY + offsetY, srcWidth, srcHeight);
    }

    public void drawRegionFitted(Graphics2D destination, int destX, int destY, int destWidth, int destHeight, int srcX, int srcY, int srcWidth, int srcHeight, float scaleMultiplier) {
        target.drawRegionFitted(destination, destX, destY, destWidth, destHeight, srcX + offsetX, srcY + offsetY, srcWidth, srcHeight, scaleMultiplier);
    }

    public int getHeight() {
        return target.getHeight();
    }

    public int getWidth() {
        return target.getWidth();
    }

    /**
     * Built from the target's own x and y, so the rectangle includes neither offsetX nor offsetY.
     */
    public Rectangle getBounds2() {
        return new Rectangle(target.getX(), target.getY(), target.getWidth(), target.getHeight());
    }

    /**
     * Public and reassignable; each call is forwarded to whatever image this field holds at the
     * time of the call.
     */
    public SpriteImage target;
    public int offsetX, offsetY;
}

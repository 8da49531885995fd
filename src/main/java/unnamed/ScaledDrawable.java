package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ScaledDrawable extends SpriteImage {
    public float scaleX;
    public float scaleY;
    public SpriteImage target;

    public ScaledDrawable(SpriteImage target, float scaleX, float scaleY) {
        this.target = target;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.width = this.target.getWidth();
        this.height = this.target.getHeight();
        this.posX = this.target.getX();
        this.posY = this.target.getY();
    }

    public void drawClipped(Graphics2D g, int x, int y) {
        this.target.drawScaledTo(g, x, y, (int)((float)this.width * this.scaleX), (int)((float)this.height * this.scaleY));
    }

    public Rectangle drawScaled(Graphics2D g, int x, int y, float factor) {
        return this.target.drawScaledTo(g, x, y, (int)((float)this.width * this.scaleX * factor), (int)((float)this.height * this.scaleY * factor));
    }

    public Rectangle drawScaledTo(Graphics2D g, int x, int y, int w, int h) {
        return this.target.drawScaledTo(g, x, y, w, h);
    }

    public void drawScaledSize(Graphics2D g, int x, int y, int w, int h, float factor) {
        this.target.drawScaledSize(g, x, y, w, h, factor);
    }

    public void drawRegion(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2) {
        this.target.drawRegion(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
    }

    public void drawRegionScaled(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, float factor) {
        this.target.drawRegionScaled(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, factor);
    }

    public void drawRegionAligned(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, float factor, boolean flag) {
        this.target.drawRegionAligned(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, factor, flag);
    }

    public void drawCropped(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2) {
        this.target.drawCropped(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2);
    }

    public void drawRegionFitted(Graphics2D g, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, float factor) {
        this.target.drawRegionFitted(g, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, factor);
    }

    public int getHeight() {
        return (int)((float)this.height * this.scaleY);
    }

    public int getWidth() {
        return (int)((float)this.width * this.scaleX);
    }

    public Rectangle getBounds2() {
        return new Rectangle(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }
}

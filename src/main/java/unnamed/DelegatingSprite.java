/*
 * Wraps a SpriteImage: the constructor copies the source's size, position and scale, and
 * setDelegate later pushes that geometry into the sprite that does the real work. Every drawing
 * call, getter and setter first calls touch, which registers this wrapper with the shared
 * ImageCache, then forwards to delegate; setters also update the wrapper's own fields through
 * super, so a later setDelegate passes on current values. Until setDelegate runs, delegate is null
 * and any forwarding call throws NullPointerException.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class DelegatingSprite extends SpriteImage {
	public SpriteImage original = null;
	public SpriteImage delegate = null;
	public LayoutNode overlay = null;
	/**
	 * Shared singleton taken once in the constructor; touch and reset both go through it.
	 */
	private ImageCache cache;

	public DelegatingSprite(SpriteImage source) {
		this.original = source;
		this.width = source.getWidth();
		this.height = source.getHeight();
		this.posX = source.getX();
		this.posY = source.getY();
		this.scale = source.getScale();
		cache = ImageCache.getInstance();
	}

	private final void touch() {
		this.cache.cacheRegion(this);
	}

	/**
	 * Has no effect before setDelegate, since the region is only removed when delegate is
	 * non-null.
	 */
	public void reset() {
		if (this.delegate != null) {
			this.cache.removeRegion(this);
		}
	}

	public void drawClipped(Graphics2D g, int x,
			int y) {
		touch();
		this.delegate.drawClipped(g, x, y);
	}

	public void drawRegion(Graphics2D g, int dx1,
			int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2) {
		touch();
		this.delegate.drawRegion(g, dx1, dy1,
				dx2, dy2, sx1, sy1, sx2,
				sy2);
	}

	public Rectangle drawScaled(Graphics2D g, int x,
			int y, float scale) {
		touch();
		return this.delegate.drawScaled(g, x, y,
				scale);
	}

	public Rectangle drawScaledTo(Graphics2D g, int x,
			int y, int w, int h) {
		touch();
		return this.delegate.drawScaledTo(g, x,
				y, w, h);
	}

	public void drawScaledSize(Graphics2D g, int x,
			int y, int w, int h, float scale) {
		touch();
		this.delegate.drawScaledSize(g, x, y,
				w, h, scale);
	}

	public void drawRegionScaled(Graphics2D g, int dx1,
			int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2, float scale) {
		touch();
		this.delegate.drawRegionScaled(g, dx1, dy1,
				dx2, dy2, sx1, sy1, sx2,
				sy2, scale);
	}

	public void drawRegionAligned(Graphics2D g, int dx1,
			int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2, float scale,
			boolean flag) {
		touch();
		this.delegate.drawRegionAligned(g, dx1, dy1,
				dx2, dy2, sx1, sy1, sx2,
				sy2, scale, flag);
	}

	public void drawCropped(Graphics2D g, int dx1,
			int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2) {
		touch();
		this.delegate.drawCropped(g, dx1, dy1,
				dx2, dy2, sx1, sy1, sx2,
				sy2);
	}

	public void drawRegionFitted(Graphics2D g, int dx1,
			int dy1, int dx2, int dy2, int sx1,
			int sy1, int sx2, int sy2, float scale) {
		touch();
		this.delegate.drawRegionFitted(g, dx1, dy1,
				dx2, dy2, sx1, sy1, sx2,
				sy2, scale);
	}

	public SpriteImage asSprite() {
		touch();
		return this.delegate.asSprite();
	}

	public int getImageHeight() {
		touch();
		return this.delegate.getImageHeight();
	}

	public Rectangle getBounds2() {
		touch();
		return this.delegate.getBounds2();
	}

	public int getImageWidth() {
		touch();
		return this.delegate.getImageWidth();
	}

	public int getSrcX() {
		touch();
		return this.delegate.getSrcX();
	}

	public int getSrcY() {
		touch();
		return this.delegate.getSrcY();
	}

	/**
	 * Reads the delegate's scale, not the wrapper's own field, so a scale set on the delegate
	 * directly shows here.
	 */
	public float getScale() {
		touch();
		return this.delegate.getScale();
	}

	public Rectangle paint(Graphics2D g) {
		touch();
		return this.delegate.paint(g);
	}

	public Rectangle render(Graphics2D g) {
		touch();
		return this.delegate.render(g);
	}

	public Rectangle getPaintBounds() {
		touch();
		return this.delegate.getPaintBounds();
	}

	/**
	 * Calling super first keeps the wrapper's copy current; the delegate then gets the same value,
	 * so both stay in step.
	 */
	public void setScale(float scale) {
		super.setScale(scale);
		touch();
		this.delegate.setScale(scale);
	}

	public void setHeight(int height) {
		super.setHeight(height);
		touch();
		this.delegate.setHeight(height);
	}

	public void setWidth(int width) {
		super.setWidth(width);
		touch();
		this.delegate.setWidth(width);
	}

	public void setPosX(int x) {
		super.setPosX(x);
		touch();
		this.delegate.setPosX(x);
	}

	public void setPosY(int y) {
		super.setPosY(y);
		touch();
		this.delegate.setPosY(y);
	}

	public void translate2(int dx, int dy) {
		super.translate2(dx, dy);
		touch();
		this.delegate.translate2(dx, dy);
	}

	/**
	 * Copies position, width, height and scale from the wrapper in that order, so a delegate
	 * swapped in mid-use takes on the geometry last set through this wrapper rather than keeping
	 * its own.
	 */
	public void setDelegate(SpriteImage sprite) {
		this.delegate = sprite;
		this.delegate.setPosX(this.posX);
		this.delegate.setPosY(this.posY);
		this.delegate.setWidth(this.width);
		this.delegate.setHeight(this.height);
		this.delegate.setScale(this.scale);
	}
}

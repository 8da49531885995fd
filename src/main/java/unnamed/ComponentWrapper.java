/*
 * Lets a SceneObject be drawn through the SpriteImage drawing calls. Each draw method moves the
 * wrapped component, sometimes resizes it, and then calls component.paint. Because the component
 * itself is changed, its new position and size stay after the call. The source-region arguments
 * are never read. The cropped and fitted variants place the component at the region rectangle, not
 * at x and y. The size and source queries read the component live, while the inherited width and
 * height are copied once, at construction.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ComponentWrapper extends SpriteImage {
	/**
	 * The wrapped object, not a copy. Every draw call below changes its position, and some also
	 * change its size.
	 */
	public SceneObject component;

	/**
	 * width and height are a snapshot taken here. Later resizes made through drawScaledTo or
	 * drawScaled do not update them, while getImageWidth and getImageHeight read the component
	 * live.
	 */
	public ComponentWrapper(SceneObject component) {
		super();
		this.component = component;
		this.width = component.getWidth();
		this.height = component.getHeight();
	}

	/**
	 * Sets the position only, so the component keeps the last size it had, including one set by an
	 * earlier drawScaledTo or drawScaled. The rectangle returned by paint is discarded.
	 */
	public void drawClipped(Graphics2D g, int x, int y) {
		this.component.setPosX(x);
		this.component.setPosY(y);
		this.component.paint(g);
	}

	/**
	 * The one resize-and-paint path that the region, sized and cropped variants below all call. It
	 * returns paint's rectangle to the caller.
	 */
	public Rectangle drawScaledTo(Graphics2D g, int x, int y, int width, int height) {
		this.component.setPosX(x);
		this.component.setPosY(y);
		this.component.setWidth(width);
		this.component.setHeight(height);
		return this.component.paint(g);
	}
	
	public void drawRegion(Graphics2D g, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight) {
		drawScaledTo(g, dstX, dstY, dstWidth, dstHeight);
	}

	/**
	 * Scales from the component's current size, so repeated calls compound. A 100-wide component
	 * drawn twice with factor 0.5 becomes 50, then 25. The int cast truncates toward zero: 101
	 * times 0.5 gives 50.
	 */
	public Rectangle drawScaled(Graphics2D g, int x, int y, float factor) {
		this.component.setPosX(x);
		this.component.setPosY(y);
		this.component.setWidth((int)((float)this.component.getWidth() * factor));
		this.component.setHeight((int)((float)this.component.getHeight() * factor));
		return this.component.paint(g);
	}
	
	public void drawScaledSize(Graphics2D g, int x, int y, int width, int height,
			float factor) {
		drawScaledTo(g, x, y, width, height);
	}

	public void drawRegionScaled(Graphics2D g, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight, float factor) {
		drawScaledTo(g, dstX, dstY, dstWidth, dstHeight); // factor is ignored
	}	

	public void drawRegionAligned(Graphics2D g, int srcX, int srcY, int srcWidth, int srcHeight, int dstX, int dstY, int dstWidth, int dstHeight, float factor, boolean keepRatio) {
		drawScaledTo(g, dstX, dstY, dstWidth, dstHeight); // factor and keepRatio are ignored
	}
	
	/**
	 * The component lands at regionX and regionY with the region's size. x, y, width and height
	 * are not used.
	 */
	public void drawCropped(Graphics2D g, int x, int y, int width, int height, int regionX, int regionY, int regionWidth, int regionHeight) {
		drawScaledTo(g, regionX, regionY, regionWidth, regionHeight);
	}
	
	public void drawRegionFitted(Graphics2D g, int x, int y, int width, int height, int regionX, int regionY, int regionWidth, int regionHeight, float factor) {
		drawScaledTo(g, regionX, regionY, regionWidth, regionHeight);
	}
	
	public int getImageHeight() {
		return this.component.getHeight();
	}

	public int getImageWidth() {
		return this.component.getWidth();
	}
	
	/**
	 * Reports the component's own X, which after any draw call is the x most recently passed in.
	 */
	public int getSrcX() {
		return this.component.getX();
	}
	
	public int getSrcY() {
		return this.component.getY();
	}

	public Rectangle paint(Graphics2D g) {
		return this.component.paint(g);
	}
	
	/**
	 * Returns the component's bounds object itself, so a caller that changes it changes the
	 * component's bounds.
	 */
	public Rectangle getBounds2(){
		return this.component.bounds;
	}
}

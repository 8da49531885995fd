/*
 * Draws a sub-rectangle of a shared Image, given by srcX, srcY, width and height, onto a 1920x1080
 * viewport. Each draw method works out a destination size and a source rectangle, trims off-screen
 * parts by moving both in step, and passes them to drawImage. drawClipped, drawScaled,
 * drawStretched and drawScaledTo leave their results in the dstWidth, dstHeight and clip fields,
 * which the next such call overwrites. paint draws at posX, posY with the scale field and reports
 * the new area joined with the old one.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.RGBImageFilter;

public class SpriteImage extends Widget2
{
	private int srcX;
	private int srcY;
	public float scale = 1.0f;	

	public Image image = null;
    public RGBImageFilter filter = null;
    
	/**
	 * When set, drawClipped neither trims the bottom edge nor checks visibility before drawing.
	 */
	public static boolean allowOverflow = false;
	
	public int dstWidth;
	public int dstHeight;
	public int clipLeft;
	public int clipTop;
	public int clipRight;
	public int clipBottom;

	public SpriteImage() {
		super();
	}

	/**
	 * @param image
	 * @param origX
	 * @param origY
	 * @param width
	 * @param height
	 */
	public SpriteImage(Image image, int origX, int origY, int width, int height) {
		super();
		this.image = image;

		srcX = origX;
		srcY = origY;
		this.width = width;
		this.height = height;
	}
	

	public SpriteImage(Image image, Rectangle bounds) {
		super();
		this.image = image;
		srcX = bounds.x;
		srcY = bounds.y;
		width = bounds.width;
		height = bounds.height;
	}
	

	/**
	 * Shares the image with the given sprite and copies its source rectangle; scale, filter and
	 * the clip fields keep their defaults.
	 */
	public SpriteImage(SpriteImage sprite) {
		super();

		image = sprite.image;

		srcX = sprite.srcX;
		srcY = sprite.srcY;
		width = sprite.width;
		height = sprite.height;				
	}

	@Override
	public Rectangle paint(Graphics2D g) {
		// drawScaled returns the on-screen area it computed; its union with the old paint area is
		// taken before paintBounds is replaced.
		bounds = drawScaled(g, posX, posY, scale);

		Rectangle updateAreas = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return updateAreas;
	}

	@Override
	public SpriteImage asSprite() {
		return this;
	}
	
	public void dispose() {
		if (image != null) {
			// Releases the image's resources and drops the reference, leaving the sprite with no
			// image to draw.
			image.flush();
			image = null;
		}
	}
	
	public void reset() {
		// nop
	}
	
	/**
	 * Draws on the viewport without scaling, clipping the parts that fall outside the screen.
	 * @param g
	 * @param x
	 * @param y
	 */
	public void drawClipped(Graphics2D g, int x, int y) {
		dstWidth = width;
		dstHeight = height;
		clipLeft = srcX;
		clipTop = srcY;
		clipRight = srcX + width;
		clipBottom = srcY + height;
		// Left and top overflow shrink the destination and move the source start by the same
		// number of pixels. For example, width 100 at x = -30 draws 70 pixels from srcX + 30 at x
		// = 0.
		if (x < 0) {
			dstWidth += x;
			clipLeft = srcX - x;
			x = 0;
		}
		if (y < 0) {
			dstHeight += y;
			clipTop = srcY -y;
			y = 0;
		}
		
		int x2 = dstWidth + x;
		// Right overflow cuts the destination and the source end equally. For example, width 100
		// at x = 1880 reaches 1980, so 60 pixels go and clipRight becomes srcX + 40.
		if (x2 > 1920) {
			dstWidth -= x2 - 1920;
			clipRight -= x2 - 1920;
		}
		int y2 = dstHeight + y;
		if (y2 > 1080 && !allowOverflow) {
			dstHeight -= y2 - 1080;
			clipBottom -= y2 - 1080;
		}
		// Because && binds tighter than ||, allowOverflow alone is enough to draw.
		if (x < 1920 
				&& y < 1080 
				&& x + dstWidth > 0 
				&& y + dstHeight > 0
				|| allowOverflow) {
			g.drawImage(image, x, y, 
					x + dstWidth, 
					y + dstHeight,
					clipLeft, clipTop, clipRight, clipBottom,
					null);
		}
	}

	public void drawStub(Graphics2D g, int x, int y, int width) {
		// NOP - override if you must / want !
	}

	/**
	 * Ends a paint that drew the sprite as a stub; a plain sprite has nothing to finish.
	 */
	public void finishPaint(Graphics2D g) {
	}
	
	public Rectangle drawScaled(Graphics2D g, int x, int y, float scale) {
		// Unscaled, non-negative positions take the drawClipped path, whose dstWidth and dstHeight
		// give the returned rectangle.
		if (x >= 0 && y >= 0 && scale == 1.0f) {
			drawClipped(g, x, y);
			return new Rectangle(x, y, dstWidth, dstHeight);
		}
		
		Rectangle drawnRectangle = new Rectangle();
		
		dstWidth = (int)(width * scale);
		dstHeight = (int)(height * scale);
		
		clipLeft = srcX;
		clipTop = srcY;
		clipRight = srcX + width;
		clipBottom = srcY + height;

		// Overflow is measured in screen pixels and divided by scale to move the source edge. For
		// example, scale 2 with width 100 gives dstWidth 200, and x = -40 leaves 160 drawn from
		// srcX + 20.
		if (x < 0) {
			dstWidth += x;
			clipLeft = srcX - (int)(x / scale);
			x = 0;
		}
		if (y < 0) {
			dstHeight += y;
			clipTop = srcY - (int)(y / scale);
			y = 0;
		}
		
		int x2 = dstWidth + x;
		if (x2 > 1920) {
			dstWidth -= x2 - 1920;
			clipRight = (int)(clipRight - (x2 - 1920) / scale);
		}
		int y2 = dstHeight + y;
		if (y2 > 1080) {
			dstHeight -= y2 - 1080;
			clipBottom = (int)(clipBottom - (y2 - 1080) / scale);
		}
		if (x < 1920 
				&& y < 1080 
				&& x + dstWidth > 0 
				&& y + dstHeight > 0) {
			g.drawImage(image, x, y, 
					x + dstWidth, 
					y + dstHeight,
					clipLeft, clipTop, clipRight, clipBottom,
					null);
		}
			
		// The rectangle is returned whether or not anything was drawn, and holds the position and
		// size left after trimming.
		drawnRectangle.x = x;
		drawnRectangle.y = y;
		drawnRectangle.width = dstWidth;
		drawnRectangle.height = dstHeight;
		return drawnRectangle;
	}

	/**
	 * Draws with separate horizontal and vertical scales.
	 * @param g
	 * @param x
	 * @param y
	 * @param scaleWidth
	 * @param scaleHeight
	 * @return the drawn area
	 */
	public Rectangle drawStretched(Graphics2D g, int x, int y, float scaleWidth, float scaleHeight) {
		Rectangle drawnRectangle = new Rectangle();
		
		// Uses the same trimming as drawScaled with a separate scale per axis. For example,
		// scaleWidth 2 and scaleHeight 0.5 turn 100x100 into 200x50.
		dstWidth = (int)(width * scaleWidth);
		dstHeight = (int)(height * scaleHeight);

		clipLeft = srcX;
		clipTop = srcY;
		clipRight = srcX + width;
		clipBottom = srcY + height;
		
		if (x < 0) {
			dstWidth += x;
			clipLeft = srcX - (int)(x / scaleWidth);
			x = 0;
		}
		if (y < 0) {
			dstHeight += y;
			clipTop = srcY - (int)(y / scaleHeight);
			y = 0;
		}
		
		int x2 = dstWidth + x;
		if (x2 > 1920) {
			dstWidth -= x2 - 1920;
			clipRight = (int)(clipRight - (x2 - 1920) / scaleWidth);
		}
		int y2 = dstHeight + y;
		if (y2 > 1080) {
			dstHeight -= y2 - 1080;
			clipBottom = (int)(clipBottom - (y2 - 1080) / scaleHeight);
		}
		if (x < 1920 
				&& y < 1080 
				&& x + dstWidth > 0 
				&& y + dstHeight > 0) {
			g.drawImage(image, 
					x, y, 
					x + dstWidth, 
					y + dstHeight,
					clipLeft, 
					clipTop, 
					clipRight, 
					clipBottom,
					null);
		}
			
		drawnRectangle.x = x;
		drawnRectangle.y = y;
		drawnRectangle.width = dstWidth;
		drawnRectangle.height = dstHeight;
		
		return drawnRectangle;
	}
	
	public Rectangle drawScaledTo(Graphics2D g, int x, int y, int newWidth, int newHeight) {
		Rectangle drawnRectangle = new Rectangle();
		
		dstWidth = newWidth;
		dstHeight = newHeight;

		clipLeft = srcX;
		clipTop = srcY;
		clipRight = srcX + width;
		clipBottom = srcY + height;

		// Left overflow shifts the source by width/newWidth source pixels per screen pixel. For
		// example, width 100, newWidth 50 and x = -10 give 40 pixels drawn from srcX + 20. Equal
		// sizes subtract directly, without float rounding.
		clipLeft = srcX;
		if (x < 0) {
			if (newWidth == width) {
				clipLeft = srcX - x;
			}
			else {
			float unscaledX = (float)width / newWidth;
			clipLeft = srcX - (int)(x * unscaledX);
			}
			dstWidth += x;
			x = 0;
		}
		
		clipTop = srcY;
		if (y < 0) {
			if (newHeight == height) {
				clipTop -= y;
			}
			else {
			float unscaledY = (float)height / newHeight;
			clipTop = srcY - (int)(y * unscaledY);
			}
			dstHeight += y;
			y = 0;
		}
					
		int x2 = dstWidth + x;
		if (x2 > 1920) {
			dstWidth -= x2 - 1920;					
			if (newWidth == width) {
				clipRight -= x2 - 1920;
			} else {
				float unscaledX = (float)width / newWidth;					
				clipRight = (int)(clipRight - (x2 - 1920) * unscaledX);
			}
		}					
		int y2 = dstHeight + y;
		if (y2 > 1080) {
			dstHeight -= y2 - 1080;
			if (newHeight == height) {
				clipBottom -= y2 - 1080;
			} else {
				float unscaledY = (float)height / newHeight;
				clipBottom = (int)(clipBottom - (y2 - 1080) * unscaledY);
			}
		}
		if (x < 1920 
				&& y < 1080 
				&& x + dstWidth > 0 
				&& y + dstHeight > 0) {
			g.drawImage(image, x, y, 
					x + dstWidth, 
					y + dstHeight,
					clipLeft, clipTop, clipRight, clipBottom,
					null);
		}

		drawnRectangle.setBounds(x, y, dstWidth, dstHeight);

		return drawnRectangle;
	}
	
	public void drawScaledSize(Graphics2D g, int x, int y, int desiredWidth, int desiredHeight, float ratio) 
	{
		if (ratio == 1.0f) {
			drawScaledTo(g, x, y, desiredWidth, desiredHeight);
			return;
		}
		// Only the destination is scaled by ratio. The source is the top-left part of the sprite
		// up to the desired size, nothing is trimmed unless the whole area is off-screen, and the
		// clip fields stay as they were.
		dstWidth = (int)(desiredWidth * ratio);
		dstHeight = (int)(desiredHeight * ratio);
		
		if (x < 1920
				&& y < 1080 
				&& x + dstWidth > 0 
				&& y + dstHeight > 0) {
			g.drawImage(image, x, y, x + dstWidth, y + dstHeight,
					 srcX, srcY, srcX + Math.min(width, desiredWidth), srcY + Math.min(height, desiredHeight),
					null);
		}
	}

	
	/**
	 * @param g
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 * @param sx1
	 * @param sy1
	 * @param sx2
	 * @param sy2
	 */
	public void drawRegion(Graphics2D g, int x, int y, int x2, int y2, int sx1,
			int sy1, int sx2, int sy2) {
		// Region coordinates are relative to the sprite's origin in the image; drawing is skipped
		// only when the start point lies right of or below the viewport.
		if (!(x > 1920 || y > 1080)) {
			g.drawImage(image, 
					x, y, x2, y2,
					srcX + sx1, srcY + sy1, srcX + sx2, srcY + sy2, null);
		}
	}
	
	public void drawRegionScaled(Graphics2D g, int x, int y, int x2, int y2, int sx1,
			int sy1, int sx2, int sy2, float scale) {
		if (!(x > 1920 || y > 1080)) {
			drawRegionAligned(g, x, y, x2, y2, sx1, sy1, sx2, sy2, scale, false);
		}
	}

	/**
	 * @param g
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 * @param sx1
	 * @param sy1
	 * @param sx2
	 * @param sy2
	 * @param scale
	 * @param alignRight keep the right edge and move the left one when the widths differ
	 */
	public void drawRegionAligned(Graphics2D g, int x, int y, int x2, int y2, int sx1,
			int sy1, int sx2, int sy2, float scale, boolean alignRight) {
		// Source coordinates arrive in scaled units and are divided by scale. For example, scale 2
		// with sx1 = 20 and sx2 = 100 takes source 10 to 50, which is 40 pixels.
		int realSx1 = (int)((float)sx1 / scale);
		int realSy1 = (int)((float)sy1 / scale);
		int realSx2 = (int)((float)sx2 / scale);
		int realSy2 = (int)((float)sy2 / scale);

		// When the destination width differs from the source width times scale, one edge moves to
		// match: alignRight keeps x2 and moves x, otherwise x2 moves. With the numbers above and a
		// 100-wide destination, 40 times 2 gives x2 = x + 80. The left-aligned case also caps the
		// source end at the sprite width.
		if (alignRight) {
			int realWidth = (int)((x2 - x) / scale);
			if (realWidth != (realSx2 - realSx1)) {
				x = x2 - (int)((realSx2 - realSx1) * scale);
			}			
		} else {				
			if (realSx2 > width) {
				realSx2 = width;
			}
			int realWidth = (int)((x2 - x) / scale);
			if (realWidth != (realSx2 - realSx1)) {
				x2 = x + (int)((realSx2 - realSx1) * scale);
			}
		}

		g.drawImage(image, x, y, x2, y2,
				srcX + realSx1, srcY + realSy1, srcX + realSx2, srcY + realSy2,
				null);
	}

	/**
	 * @param g
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 * @param sx1
	 * @param sy1
	 * @param sx2
	 * @param sy2
	 */
	public void drawCropped(Graphics2D g, int x, int y, int x2, int y2, int sx1,
			int sy1, int sx2, int sy2) {
		int realwidth = x2 - x;
		int realSx = sx2 - sx1;
		// A destination wider than the source region is cut to the region width, so it is not
		// stretched sideways. For example, 150 wide over 100 source pixels ends at x + 100.
		if (realwidth > realSx) {
			x2 = x + realSx;
		}
		if (!(x > 1920 || y > 1080)) {
			g.drawImage(image, 				
					x, y, x2, y2,
					srcX + sx1, srcY + sy1, srcX + sx2, srcY + sy2, null);
		}
	}

	/**
	 * @param g
	 * @param x
	 * @param y
	 * @param x2
	 * @param y2
	 * @param sx1
	 * @param sy1
	 * @param sx2
	 * @param sy2
	 * @param scale
	 */
	public void drawRegionFitted(Graphics2D g, int x, int y, int x2, int y2, int sx1,
			int sy1, int sx2, int sy2, float scale) {
		int realSx1 = (int)((float)sx1 / scale);
		int realSy1 = (int)((float)sy1 / scale);
		int realSx2 = (int)((float)sx2 / scale);
		int realSy2 = (int)((float)sy2 / scale);

		// A negative source top is clamped to 0. When the heights disagree, the destination is
		// bottom-aligned by moving y relative to y2.
		if (realSy1 < 0) {
			realSy1 = 0;
		}

		int realHeight = (int)((y2 - y) / scale);
		int realSy = realSy2 - realSy1;
		if (realHeight != realSy ) {
			y = y2 - (int)(realSy * scale);				
		}
		if (!(x > 1920 || y > 1080)) {
			g.drawImage(image, 				
					x, y, x2, y2,
							srcX + realSx1, srcY + realSy1, srcX + realSx2, srcY + realSy2,
							null);
		}
	}
	
	/**
	 * @return the source area of this sprite in its image
	 */
	public Rectangle getBounds2() {
		// Source rectangle within the image, as opposed to the on-screen bounds of the widget.
		return new Rectangle(srcX, srcY, width, height);
	}
	
	public int getImageWidth() {
		return width;
	}	

	public int getImageHeight() {
		return height;
	}

	public int getSrcX() {
		return srcX;
	}
	
	public int getSrcY() {
		return srcY;
	}
	
	public float getScale() {
		return scale;
	}

	public void setScale(float sratio) {
		scale = sratio;
	}

	/**
	 * @return
	 */
	public RGBImageFilter getFilter() {
		return filter;
	}

	/**
	 * @param filter
	 */
	public void setFilter(RGBImageFilter filter) {
		this.filter = filter;
	}
}

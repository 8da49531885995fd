/*
 * Fills a solid shape in one color instead of drawing image pixels, while offering the same set of
 * draw calls as its SpriteImage parent. Every draw call, paint included, goes through
 * drawScaledTo. drawScaledTo works out the target box, fills a rectangle, circle or ellipse in
 * fillColor, and records the box in lastBounds and in the parent's getBounds3 rectangle. Each draw
 * overwrites the inherited clip fields, so they describe only the most recent draw.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColoredShape extends SpriteImage
{
	/**
	 * Gives a white rectangle of the given size.
	 */
	public ColoredShape(int width,int height)
	{
        this(width,height,ColoredShape.SHAPE_RECTANGLE,Color.white);
	}
	/**
	 * shapeType is stored without a check. A value other than the three SHAPE_ constants draws
	 * nothing, but the draw still records bounds.
	 */
	public ColoredShape(int width,int height,int shapeType,Color cl)
	{
		this.width =(width);
		this.height =(height);
		this.shape = (shapeType);
		this.fillColor = (cl);
	}
    public static final int SHAPE_RECTANGLE = 0;
    public static final int SHAPE_SCALED_OVAL = 1;
    public static final int SHAPE_OVAL = 2;

    private int shape = ColoredShape.SHAPE_RECTANGLE;
    private Color fillColor;
    /**
     * Holds the Rectangle created by the latest draw, which is also what that draw call returns.
     */
    private Rectangle lastBounds;
    /**
     * Draws at natural size at the given canvas point and drops the returned bounds.
     */
    public void drawClipped(Graphics2D g, int canvasX, int canvasY)
	{
        this.drawScaledTo(g, canvasX,canvasY,width,height);
	}


    /**
     * The int cast truncates: width 25 at scale 0.5 gives 12.
     */
    public Rectangle drawScaled(Graphics2D g, int x, int y, float scale){
        return drawScaledTo(g, x,y,((int)(width*scale)),((int)(height*scale)));
    }
    public Rectangle drawStretched(Graphics2D g, int x, int y,float scaleX,float scaleY){
        return drawScaledTo(g, x,y,(int)(width*scaleX),(int)(height*scaleY));
    }
    /**
     * Here clipRight and clipBottom receive the box width and height, not edge coordinates, and
     * fillRect and fillOval read them that way.
     */
    public Rectangle drawScaledTo(Graphics2D g, int x, int y,int scaledWidth,int scaledHeight){
        this.clipLeft =x;
        this.clipTop =y;
        this.clipRight =(scaledWidth);
        this.clipBottom =(scaledHeight);
        g.setColor(fillColor);
        switch (shape){
            case SHAPE_RECTANGLE:
                g.fillRect(clipLeft, clipTop, clipRight, clipBottom);
                break;
            case SHAPE_SCALED_OVAL:
                // width follows height, giving a circle
                clipRight=clipBottom;
                // A 40 by 20 box becomes 20 by 20, and the recorded bounds shrink to match.
                g.fillOval(clipLeft, clipTop, clipRight,clipBottom);
                break;
            case SHAPE_OVAL:
                g.fillOval(clipLeft, clipTop, clipRight,clipBottom);
                break;
        }
        // setBounds copies the coordinates into the parent's rectangle, so later edits to the
        // returned rectangle do not reach it.
        lastBounds =(((new Rectangle(clipLeft, clipTop, clipRight,clipBottom))));getBounds3().setBounds(lastBounds);

        return lastBounds;
    }
    public void drawScaledSize(Graphics2D g, int x, int y, int scaledWidth, int scaledHeight, float scale){
        drawScaledTo(g, x,y,((int)(scaledWidth*scale)),((int)(scaledHeight*scale)));
    }
    /**
     * Fills the clipW by clipH box at x,y directly, the same box that drawRegion and drawCropped
     * fill.
     */
    public void drawRegionAligned(Graphics2D g, int x, int y, int clipW, int clipH, int srcX, int srcY, int srcW, int srcH, float scale, boolean adjustFontAndCharSize) {
        drawScaledTo(g, x, y, clipW, clipH);
    }
    /**
     * Multiplies the clip box by scale: 40 by 30 at 1.5 gives 60 by 45.
     */
    public void drawRegionScaled(Graphics2D g, int x, int y, int clipW, int clipH, int srcX, int srcY, int srcW, int srcH, float scale) {
        drawScaledTo(g, x, y, (int)(clipW * scale), (int)(clipH * scale));
    }
    public void drawRegion(Graphics2D g, int x, int y, int clipW, int clipH, int srcX, int srcY, int srcW, int srcH) {
        drawScaledTo(g, x, y, clipW, clipH);
    }
    public void drawStub(Graphics2D g, int x, int y, int clipW) {
        // scale is clipW divided by width, so the drawn width comes out at about clipW and the
        // height keeps its proportion: 50 by 20 with clipW 100 gives scale 2.0 and a 100 by 40
        // box.
        float scale = (float) clipW / width;
        drawScaledTo(g, x, y, (int)(width * scale), (int)(height * scale));
    }
    public void drawCropped(Graphics2D g, int x, int y, int clipW, int clipH, int cropX, int cropY, int cropRight, int cropBottom) {
        drawScaledTo(g, x, y, clipW, clipH);
    }
    public void drawRegionFitted(Graphics2D g, int x, int y, int clipW, int clipH, int srcX, int srcY, int srcW, int srcH, float scale) {
        drawScaledTo(g, x, y, clipW, clipH);
    }
    /**
     * Draws at the parent's posX,posY at natural size.
     */
    public Rectangle paint(Graphics2D g){
        return this.drawScaledTo(g, posX,posY, width,height);
    }


}

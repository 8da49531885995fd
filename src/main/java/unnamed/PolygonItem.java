/*
 * A filled polygon scene object keeping two sets of points: sourcePolygon, unscaled and relative
 * to the item's position, and displayPolygon, absolute and scaled, which paint fills. Moves
 * translate only the display points; width, height and resize rebuild them from the source by
 * scaling each point and adding the position. Flipping mirrors the source in place and then
 * rebuilds the display through resize. toString writes the source points and flags in the order
 * the string constructor reads them, so the two round-trip.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

public class PolygonItem extends SceneObject implements Flagged
{
    public Polygon sourcePolygon;
    public Polygon displayPolygon;
    public boolean flippedX;
    public boolean flippedY;

    public String getType() {
        return "POLYGON";
    }

    public PolygonItem(String s) {

        super(s);
        this.sourcePolygon = new Polygon();
        this.displayPolygon = new Polygon();
        // Tokens after the base fields are a point count, that many x,y pairs relative to the
        // position, then two flip flags where nonzero means set; a non-numeric token throws
        // NumberFormatException.
        int i = Integer.parseInt(this.tokenizer.nextToken());

        for (int j = 0; j < i; ++j) {
            int k = Integer.parseInt(this.tokenizer.nextToken());
            int l = Integer.parseInt(this.tokenizer.nextToken());

            this.sourcePolygon.addPoint(k, l);
            this.displayPolygon.addPoint(k + this.posX, l + this.posY);
        }

        this.flippedX = Integer.parseInt(this.tokenizer.nextToken()) != 0;
        this.flippedY = Integer.parseInt(this.tokenizer.nextToken()) != 0;
    }

    public void updateBounds() {
        this.width = this.sourcePolygon.getBounds().width;
        this.height = this.sourcePolygon.getBounds().height;
    }

    public PolygonItem(Polygon polygon) {
        // The caller's polygon becomes the source and is shifted in place by its bounding box
        // origin, e.g. points (10,20), (30,20), (10,50) give position (10,20) and source points
        // (0,0), (20,0), (0,30).
        this.sourcePolygon = polygon;
        // Built from the points before the shift, so the display copy keeps absolute coordinates.
        this.displayPolygon = new Polygon(polygon.xpoints, polygon.ypoints, polygon.npoints);
        this.posX = polygon.getBounds().x;
        this.posY = polygon.getBounds().y;

        for (int i = 0; i < polygon.npoints; ++i) {
            polygon.xpoints[i] -= this.posX;
            polygon.ypoints[i] -= this.posY;
        }

        this.width = this.displayPolygon.getBounds().width;
        this.height = this.displayPolygon.getBounds().height;
        this.color = Color.blue;
    }

    public void setColorKeepAlpha(Color color) {
        this.color = color;
    }

    public Rectangle paint(Graphics2D graphics2d) {
        if (this.displayPolygon == null) {
            return null;
        } else {
            this.bounds = this.displayPolygon.getBounds();
            graphics2d.setColor(this.color);
            graphics2d.fillPolygon(this.displayPolygon);
            Rectangle rectangle = this.bounds.union(this.getPaintBounds());

            this.paintBounds.setBounds(this.bounds);
            return rectangle;
        }
    }

    public void setPosX(int i) {
        int j = this.posX;

        super.setPosX(i);
        // Only the change in position is applied, so the display polygon follows the item without
        // rescaling.
        int k = this.posX - j;

        this.displayPolygon.translate(k, 0);
    }

    public void setPosY(int i) {
        int j = this.posY;

        super.setPosY(i);
        int k = this.posY - j;

        this.displayPolygon.translate(0, k);
    }

    public void translate2(int i, int j) {
        super.translate2(i, j);
        this.displayPolygon.translate(i, j);
    }

    public void setWidth(int i) {
        // Scale is new width over source width, e.g. 40 over 20 gives 2, so a source x of 10 lands
        // at 20 plus posX; a zero source width yields an infinite or NaN factor under float
        // division, not an exception.
        float f = (float) i / (float) this.sourcePolygon.getBounds().width;

        this.resetBounds();

        for (int j = 0; j < this.sourcePolygon.npoints; ++j) {
            int k = (int) Math.ceil((double) (this.sourcePolygon.xpoints[j] * f)) + this.posX;
            int l = this.displayPolygon.ypoints[j];

            this.displayPolygon.xpoints[j] = k;
            this.expandBounds(k, l);
        }

        // Invalidation makes the polygon recompute its bounds from the points written directly
        // into its arrays.
        this.finishBounds();
        this.width = this.displayPolygon.getBounds().width;
    }

    public void setHeight(int i) {
        float f = (float) i / (float) this.sourcePolygon.getBounds().height;

        this.resetBounds();

        for (int j = 0; j < this.sourcePolygon.npoints; ++j) {
            int k = this.displayPolygon.xpoints[j];
            int l = (int) Math.ceil((double) (this.sourcePolygon.ypoints[j] * f)) + this.posY;

            this.displayPolygon.ypoints[j] = l;
            this.expandBounds(k, l);
        }

        this.finishBounds();
        this.height = this.displayPolygon.getBounds().height;
    }

    public boolean resize(int i, int j) {
        if (super.resize(i, j)) {
            // Factors come from the size the base resize settled on, not from the arguments.
            float f = (float) this.width / (float) this.sourcePolygon.getBounds().width;
            float f1 = (float) this.height / (float) this.sourcePolygon.getBounds().height;

            this.resetBounds();

            for (int k = 0; k < this.sourcePolygon.npoints; ++k) {
                int l = (int) Math.ceil((double) (this.sourcePolygon.xpoints[k] * f)) + this.posX;
                int i1 = (int) Math.ceil((double) (this.sourcePolygon.ypoints[k] * f1)) + this.posY;

                this.displayPolygon.xpoints[k] = l;
                this.displayPolygon.ypoints[k] = i1;
                this.expandBounds(l, i1);
            }

            this.finishBounds();
            this.width = this.displayPolygon.getBounds().width;
            this.height = this.displayPolygon.getBounds().height;
            return true;
        } else {
            return false;
        }
    }

    public String toString() {
        StringBuffer stringbuffer = new StringBuffer(super.toString());

        stringbuffer.append(",");
        stringbuffer.append(this.sourcePolygon.npoints);

        for (int i = 0; i < this.sourcePolygon.npoints; ++i) {
            stringbuffer.append(",");
            stringbuffer.append(this.sourcePolygon.xpoints[i]);
            stringbuffer.append(",");
            stringbuffer.append(this.sourcePolygon.ypoints[i]);
        }

        stringbuffer.append(",");
        stringbuffer.append(this.flippedX ? 1 : 0);
        stringbuffer.append(",");
        stringbuffer.append(this.flippedY ? 1 : 0);
        return stringbuffer.toString();
    }

    public int getTypeFlags() {
        return 1759;
    }

    public Object clone() throws CloneNotSupportedException {
        // Both polygons are rebuilt from copies of the point arrays, so the clone's point edits do
        // not reach this item.
        Object object = super.clone();

        ((PolygonItem) object).sourcePolygon = new Polygon(this.sourcePolygon.xpoints, this.sourcePolygon.ypoints, this.sourcePolygon.npoints);
        ((PolygonItem) object).displayPolygon = new Polygon(this.displayPolygon.xpoints, this.displayPolygon.ypoints, this.displayPolygon.npoints);
        return object;
    }

    private void resetBounds() {
        Rectangle rectangle = this.displayPolygon.getBounds();

        // Sentinels so that the first expandBounds call takes its point as both minimum and
        // maximum.
        rectangle.x = Integer.MAX_VALUE;
        rectangle.y = Integer.MAX_VALUE;
        rectangle.width = Integer.MIN_VALUE;
        rectangle.height = Integer.MIN_VALUE;
    }

    private void expandBounds(int i, int j) {
        Rectangle rectangle = this.displayPolygon.getBounds();

        // x and y track the minimum corner while width and height temporarily hold the maximum x
        // and y.
        if (i < rectangle.x) {
            rectangle.x = i;
        }

        if (i > rectangle.width) {
            rectangle.width = i;
        }

        if (j > rectangle.height) {
            rectangle.height = j;
        }

        if (j < rectangle.y) {
            rectangle.y = j;
        }

    }

    private void finishBounds() {
        this.displayPolygon.invalidate();
        Rectangle rectangle = this.displayPolygon.getBounds();

        // Turns the stored maxima into extents, e.g. x running from 10 to 50 gives width 40.
        rectangle.width -= rectangle.x;
        rectangle.height -= rectangle.y;
    }

    /**
     * The first flag reports the vertical flip, the second the horizontal one.
     */
    public boolean isFirstSet() {
        return this.flippedY;
    }

    public boolean isSecondSet() {
        return this.flippedX;
    }

    public void setFlags(boolean flag, boolean flag1) {
        // Only axes whose flag changes are mirrored within the source bounds, e.g. width 20 turns
        // x 5 into 15; resize(0, 0) then rebuilds the display points, and the flags are stored
        // after that.
        if (this.flippedX != flag || this.flippedY != flag1) {
            int i = this.sourcePolygon.getBounds().width;
            int j = this.sourcePolygon.getBounds().height;

            for (int k = 0; k < this.sourcePolygon.npoints; ++k) {
                if (this.flippedX != flag) {
                    this.sourcePolygon.xpoints[k] = i - this.sourcePolygon.xpoints[k];
                }

                if (this.flippedY != flag1) {
                    this.sourcePolygon.ypoints[k] = j - this.sourcePolygon.ypoints[k];
                }
            }

            this.resize(0, 0);
            this.flippedX = flag;
            this.flippedY = flag1;
        }
    }

    public String getTypeName() {
        return (new StringBuffer("polygon")).append(this.id).toString();
    }
}

package unnamed;

import java.awt.Color;
import java.awt.Composite;
import java.awt.AlphaComposite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ImageObserver;
import java.awt.image.RenderedImage;
import java.awt.image.renderable.RenderableImage;
import java.text.AttributedCharacterIterator;
import java.util.Map;

/**
 * A Graphics2D that keeps its colour, font, paint, composite and background and draws nothing.
 * Timeline items are run through it when only their state matters (CommandRenderer, LayoutMerger,
 * Timeline2).
 */
public class NullGraphics extends Graphics2D {
    private Color color = Color.white;
    private Color background = Color.black;
    private Paint paint = Color.white;
    private Font font = new Font("Dialog", Font.PLAIN, 12);
    private Composite composite = AlphaComposite.SrcOver;

    public NullGraphics() {
    }

    public Graphics create() {
        NullGraphics g = new NullGraphics();
        g.color = color;
        g.background = background;
        g.paint = paint;
        g.font = font;
        g.composite = composite;
        return g;
    }

    public void dispose() {
    }

    // State

    public Color getColor() {
        return color;
    }

    public void setColor(Color c) {
        if (c != null) {
            color = c;
            paint = c;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint p) {
        if (p instanceof Color) {
            setColor((Color) p);
        } else if (p != null) {
            paint = p;
        }
    }

    public Color getBackground() {
        return background;
    }

    public void setBackground(Color c) {
        background = c;
    }

    public Font getFont() {
        return font;
    }

    public void setFont(Font f) {
        if (f != null) {
            font = f;
        }
    }

    public FontMetrics getFontMetrics(Font f) {
        return Toolkit.getDefaultToolkit().getFontMetrics(f);
    }

    public Stroke getStroke() {
        return null;
    }

    public void setStroke(Stroke s) {
    }

    public Composite getComposite() {
        return composite;
    }

    public void setComposite(Composite c) {
        composite = c;
    }

    public void setPaintMode() {
        composite = AlphaComposite.SrcOver;
    }

    public void setXORMode(Color c) {
    }

    public void setRenderingHint(RenderingHints.Key key, Object value) {
    }

    public Object getRenderingHint(RenderingHints.Key key) {
        return null;
    }

    public void setRenderingHints(Map m) {
    }

    public void addRenderingHints(Map m) {
    }

    public RenderingHints getRenderingHints() {
        return null;
    }

    public GraphicsConfiguration getDeviceConfiguration() {
        return null;
    }

    public FontRenderContext getFontRenderContext() {
        return null;
    }

    // Transform and clip

    public void translate(int x, int y) {
    }

    public void translate(double x, double y) {
    }

    public void rotate(double theta) {
    }

    public void rotate(double theta, double x, double y) {
    }

    public void scale(double sx, double sy) {
    }

    public void shear(double shx, double shy) {
    }

    public void transform(AffineTransform tx) {
    }

    public void setTransform(AffineTransform tx) {
    }

    public AffineTransform getTransform() {
        return null;
    }

    public Shape getClip() {
        return null;
    }

    public Rectangle getClipBounds() {
        return null;
    }

    public void setClip(Shape s) {
    }

    public void setClip(int x, int y, int width, int height) {
    }

    public void clip(Shape s) {
    }

    public void clipRect(int x, int y, int width, int height) {
    }

    public boolean hit(Rectangle rect, Shape s, boolean onStroke) {
        return false;
    }

    // Drawing: discarded

    public void draw(Shape s) {
    }

    public void fill(Shape s) {
    }

    public boolean drawImage(Image img, AffineTransform xform, ImageObserver obs) {
        return true;
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
    }

    public void drawRenderedImage(RenderedImage img, AffineTransform xform) {
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
    }

    public void drawString(String str, int x, int y) {
    }

    public void drawString(String str, float x, float y) {
    }

    public void drawString(AttributedCharacterIterator iterator, int x, int y) {
    }

    public void drawString(AttributedCharacterIterator iterator, float x, float y) {
    }

    public void drawGlyphVector(GlyphVector g, float x, float y) {
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    }

    public void fillRect(int x, int y, int width, int height) {
    }

    public void clearRect(int x, int y, int width, int height) {
    }

    public void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    public void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
    }

    public void drawOval(int x, int y, int width, int height) {
    }

    public void fillOval(int x, int y, int width, int height) {
    }

    public void drawArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    public void fillArc(int x, int y, int width, int height, int startAngle, int arcAngle) {
    }

    public void drawPolyline(int[] xPoints, int[] yPoints, int nPoints) {
    }

    public void drawPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    }

    public void fillPolygon(int[] xPoints, int[] yPoints, int nPoints) {
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image img, int x, int y, Color bgcolor, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, Color bgcolor, ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
                             ImageObserver observer) {
        return true;
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2,
                             Color bgcolor, ImageObserver observer) {
        return true;
    }
}

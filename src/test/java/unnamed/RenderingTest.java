package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * Rendering jobs: bitmap-font text layout, the back buffer / screen blit of ScreenManager and the
 * packing of ImageCache.
 */
public class RenderingTest {

    private static BufferedImage flat(int w, int h, Color c) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }

    private static int alphaAt(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) >>> 24;
    }

    private static int glyphWidth(SpriteImage[] frames, char c) {
        return frames[ParseTables.CHARSET.indexOf(c)].getWidth();
    }

    @Test
    public void textBlockWrapsAtItsWidthWithBoundsFromGlyphWidths() {
        // An opaque atlas, so every glyph leaves pixels where it is drawn.
        ImageAssets.compositeImage = flat(1920, 1080, Color.white);
        ImageAssets.overlayImage = ImageAssets.compositeImage;
        ImageAssets.iconImage = ImageAssets.compositeImage;
        SpriteAtlas.allocateFrameArrays();
        SpriteAtlas.defineFrameRects();
        ParseTables.getInstance();

        SpriteImage[] frames = ImageAssets.spriteArray222;
        int ab = glyphWidth(frames, 'a') + glyphWidth(frames, 'b');
        int space = ParseTables.smallWhite.lineSpacing;
        int cd = glyphWidth(frames, 'c') + glyphWidth(frames, 'd');
        int lineHeight = frames[0].getHeight();

        TextBlock wide = new TextBlock("ab cd", ParseTables.smallWhite);
        wide.setMaxWidth(ab + space + cd);
        wide.setMaxHeight(500);
        wide.setWrapped(true);
        Rectangle one = wide.computeBounds();
        assertEquals(ab + space + cd, one.width);
        assertEquals(lineHeight, one.height);

        TextBlock narrow = new TextBlock("ab cd", ParseTables.smallWhite);
        narrow.setMaxWidth(ab + space + cd - 1);
        narrow.setMaxHeight(500);
        narrow.setWrapped(true);
        narrow.setPosX(100);
        narrow.setPosY(200);
        Rectangle two = narrow.computeBounds();
        assertEquals(Math.max(ab + space, cd), two.width);
        assertEquals(2 * lineHeight, two.height);

        // Painting puts "cd" at the start of the second line and nothing after the space.
        BufferedImage target = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = target.createGraphics();
        narrow.paint(g);
        g.dispose();
        assertEquals(255, alphaAt(target, 101, 201));
        assertEquals(255, alphaAt(target, 101, 200 + lineHeight + 1));
        assertEquals(0, alphaAt(target, 100 + ab + space + 1, 201));
    }

    @Test
    public void screenManagerPaintsIntoBackBufferAndBlitsOnlyDirtyArea() {
        AppConfig.autoSave = false;
        BufferedImage back = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        BufferedImage screen = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB);
        MainXlet.offscreenImage = back;
        MainXlet.offscreenGraphics = back.createGraphics();
        MainXlet.overlayGraphics = screen.createGraphics();

        // Drawn into the back buffer without being marked dirty: it must not reach the screen.
        MainXlet.offscreenGraphics.setColor(Color.blue);
        MainXlet.offscreenGraphics.fillRect(500, 500, 20, 20);

        Widget2 box = new Widget2() {
            public Rectangle paint(Graphics2D g) {
                g.setColor(Color.red);
                g.fillRect(100, 100, 50, 40);
                return new Rectangle(100, 100, 50, 40);
            }
        };
        ScreenManager sm = ScreenManager.getInstance();
        sm.captureBounds(box);
        assertEquals(Color.red.getRGB(), back.getRGB(120, 120));
        assertEquals(0, alphaAt(screen, 120, 120));

        sm.flush();
        assertEquals(Color.red.getRGB(), screen.getRGB(120, 120));
        assertEquals(Color.red.getRGB(), screen.getRGB(149, 139));
        assertEquals(0, alphaAt(screen, 150, 120));
        assertEquals(0, alphaAt(screen, 510, 510));
        assertTrue(sm.dirtyRects.isEmpty());
    }

    @Test
    public void imageCachePacksImagesIntoFreeSpaceAndGivesThemBack() {
        ScreenManager.screen = new Component() {
            public Image createImage(int w, int h) {
                return new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
            }
        };
        ImageCache cache = ImageCache.getInstance();
        cache.enable();
        BufferedImage cached = (BufferedImage) cache.getCacheImage();
        Graphics2D g = new BufferedImage(1920, 1080, BufferedImage.TYPE_INT_ARGB).createGraphics();

        DelegatingSprite a = (DelegatingSprite) cache.wrapImage(new SpriteImage(flat(1000, 810, Color.red), 0, 0, 1000, 810));
        DelegatingSprite b = (DelegatingSprite) cache.wrapImage(new SpriteImage(flat(550, 810, Color.green), 0, 0, 550, 810));
        a.drawClipped(g, 0, 0);
        b.drawClipped(g, 0, 0);
        assertEquals(0, a.delegate.getSrcX());
        assertEquals(1000, b.delegate.getSrcX());
        assertSame(cached, b.delegate.image);
        assertEquals(Color.red.getRGB(), cached.getRGB(999, 809));
        assertEquals(Color.green.getRGB(), cached.getRGB(1000, 0));

        // The cache is full: the least recently used image gives its space to the new one.
        DelegatingSprite c = (DelegatingSprite) cache.wrapImage(new SpriteImage(flat(1000, 810, Color.blue), 0, 0, 1000, 810));
        c.drawClipped(g, 0, 0);
        assertNull(a.delegate);
        assertEquals(0, c.delegate.getSrcX());
        assertEquals(Color.blue.getRGB(), cached.getRGB(10, 10));
        assertEquals(Color.green.getRGB(), cached.getRGB(1000, 0));

        // Removing both merges the halves back into the whole 1550x810 area.
        cache.removeRegion(b);
        cache.removeRegion(c);
        DelegatingSprite whole = (DelegatingSprite) cache.wrapImage(new SpriteImage(flat(1550, 810, Color.white), 0, 0, 1550, 810));
        whole.drawClipped(g, 0, 0);
        assertEquals(0, whole.delegate.getSrcX());
        assertEquals(0, whole.delegate.getSrcY());
        assertEquals(Color.white.getRGB(), cached.getRGB(1549, 809));
    }
}

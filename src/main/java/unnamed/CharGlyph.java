/*
 * Wraps one character as a drawable glyph and picks its sprite once, at construction: ordinary
 * characters take the font's frame for that character, while space and newline get blank sprites
 * sized from the font.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 *
 * A special case of glyph that renders a single character with a support
 * for rendering space or newline.
 *
 */
public class CharGlyph
    extends GlyphRun {

    private char character;
    private SpriteImage glyph;

    private BitmapFont font = null;

    public CharGlyph(char c, int x, int y,
                     BitmapFont font) {
        this.x = x;
        this.y = y;
        character = c;
        this.font = font;
        layoutGlyph();
    }

    public String toString() {
        return String.valueOf(character);
    }

    public int getHeight() {

        // A space has a zero-height sprite, so its height is borrowed from the font's 'x' frame
        // and a space reports the same height as the letter x.
        if (character == ' ') {
            int charIndex = font.indexOfChar('x');
            return font.frames[charIndex].getHeight();
        } else {
            return super.getHeight();
        }
    }

    public CharGlyph(char c, BitmapFont font) {
        this(c, 0, 0, font);
    }

    private void layoutGlyph() {
        // Space gets a blank sprite as wide as the font's lineSpacing with zero height; newline
        // gets zero width and the height of the 'x' frame.
        if (character ==' '){
            glyph = new SpriteImage(source, 0, 0,
                                    font.lineSpacing, 0);
        } else if (character == '\n'){
            int charIndex = font.indexOfChar('x');
            glyph = font.frames[charIndex];

            glyph = new SpriteImage(source, 0, 0,
                                    0, glyph.getHeight());

        } else {
            int charIndex = font.indexOfChar(character);
            glyph = font.frames[charIndex];
        }

    }

    public Rectangle getBounds() {
        return glyph.getBounds2();
    }

    public Rectangle paint(Graphics2D g) {
        drawAt(g,x,y,1.0f);
        return getBounds();
    }

    public void draw(Graphics2D g, int order, int opacityLevel) {
        drawAt(g, x, y, 1.0f);
    }

    /**
     * Stores the given position in x and y before drawing, so the glyph's position is updated even
     * when nothing is drawn.
     */
    public void drawAt(Graphics2D g, int x, int y, float scale) {
        this.x = x;
        this.y = y;
        // Both blank sprites have a zero dimension, so spaces and newlines return here without
        // drawing.
        if (getGlyph().getImageWidth() == 0){
            return;
        }
        if (getGlyph().getImageHeight() == 0){
            return;
        }
        getGlyph().drawScaled(g, x, y, scale);
    }

    private SpriteImage getGlyph(){
        return glyph;
    }

    public char getCharacter(){
        return character;
    }

}

package unnamed;

/**
 * The bitmap-font registry: builds the program's fonts from the glyph arrays that SpriteAtlas
 * cuts (ImageAssets.spriteArray217 to 227) and answers the per-pair kerning and per-character
 * y offset that TextLine applies while drawing.
 *
 * The repository holds no font data, so it takes its plainest working form: each array holds
 * the 93 printable ASCII characters '!' to '}' in code order, a space is a quarter of the glyph
 * height wide, and there is no kerning and no y offset.
 */
public class ParseTables {

    /** The 93 characters of every glyph array, in array order. */
    public static final String CHARSET;

    static {
        StringBuffer sb = new StringBuffer();
        for (char c = '!'; c <= '}'; c++) {
            sb.append(c);
        }
        CHARSET = sb.toString();
    }

    // The three 48 px arrays on compositeImage and the one on overlayImage share widths: the four
    // big colours. 220 is one pixel wider per glyph (drop shadow), 221 four wider and three
    // higher (stroke). 222 to 224 are the 34 px colours, 225 and 226 the 30 px ones.
    public static BitmapFont bigWhite;
    public static BitmapFont bigBlack;
    public static BitmapFont bigYellow;
    public static BitmapFont bigGray;
    public static BitmapFont buttonWhite;
    public static BitmapFont smallWhite;
    public static BitmapFont smallBlack;
    public static BitmapFont smallGray;
    public static BitmapFont smallWhite75;
    public static BitmapFont smallYellow75;
    public static BitmapFont alphaWithDropShadow;
    public static BitmapFont alphaWithStroke;
    public static BitmapFont valvaliaAlphaWDropShadow;
    public static BitmapFont valvaliaAlphaWStroke;

    private static ParseTables instance = null;

    private ParseTables() {
        bigWhite = createFont(ImageAssets.spriteArray217, "bigWhite");
        bigBlack = createFont(ImageAssets.spriteArray218, "bigBlack");
        bigYellow = createFont(ImageAssets.spriteArray219, "bigYellow");
        bigGray = createFont(ImageAssets.spriteArray227, "bigGray");
        // Button labels use the big white glyphs.
        buttonWhite = bigWhite;
        alphaWithDropShadow = createFont(ImageAssets.spriteArray220, "alphaWithDropShadow");
        alphaWithStroke = createFont(ImageAssets.spriteArray221, "alphaWithStroke");
        valvaliaAlphaWDropShadow = alphaWithDropShadow;
        valvaliaAlphaWStroke = alphaWithStroke;
        smallWhite = createFont(ImageAssets.spriteArray222, "smallWhite");
        smallBlack = createFont(ImageAssets.spriteArray223, "smallBlack");
        smallGray = createFont(ImageAssets.spriteArray224, "smallGray");
        smallWhite75 = createFont(ImageAssets.spriteArray225, "smallWhite75");
        smallYellow75 = createFont(ImageAssets.spriteArray226, "smallYellow75");
    }

    /**
     * Builds the fonts on the first call; ImageAssets.loadComposite must have run.
     */
    public static ParseTables getInstance() {
        if (instance == null) {
            instance = new ParseTables();
        }
        return instance;
    }

    private static BitmapFont createFont(SpriteImage[] frames, String name) {
        return new BitmapFont(frames, frames[0].getHeight() / 4, name, CHARSET);
    }

    /**
     * Pixels added between the glyphs of prev and next in the given font.
     */
    public static int getFontKerning(char prev, char next, BitmapFont font) {
        return 0;
    }

    /**
     * Pixels a character is moved down from the line's top when drawn.
     */
    public static int getCharYOffset(char c) {
        return 0;
    }
}

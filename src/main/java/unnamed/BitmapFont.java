package unnamed;

import java.awt.Image;

/**
 * A bitmap font.
 */
public class BitmapFont {

	public SpriteImage[] frames = null;
	public int lineSpacing;
	private CharGlyph spaceGlyph = null;
	private CharGlyph newlineGlyph = null;
	private CharGlyph[] glyphs;
	public String name = "";
	public Image image;
	private String charset;
	

	public int[][] widths;

	/**
	 * Constructor.
	 *
	 * @param frames the frames
	 * @param lineSpacing Line spacing
	 * @param name the name
	 * @param charset the charset
	 */
	public BitmapFont(SpriteImage[] frames, int lineSpacing, String name, String charset) {
		this.frames = frames;
		this.image = ImageAssets.compositeImage;
		this.lineSpacing = lineSpacing;

		this.charset = charset;
		// Glyph i belongs to charset.charAt(i); getGlyph relies on this order.
		this.glyphs = new CharGlyph[this.charset.length()];
		for (int i = 0; i < this.glyphs.length; i++) {
			this.glyphs[i] = new CharGlyph(this.charset.charAt(i), this);
		}
		// Space and newline always use their own glyphs, even if the charset contains them.
		this.spaceGlyph = new CharGlyph(' ', this);
		this.newlineGlyph = new CharGlyph('\n', this);

		this.name = name;
	}
	
	/**
	 * Return the Glyph at a given index
	 * @param index this index
	 * @return CharGlyph the glyph
	 */
	public CharGlyph getGlyph(int index){
		// Any index outside 0 to charset length minus 1 throws.
		return this.glyphs[index];
	}

	/**
	 * @return CharGlyph the glyph
	 * @param c character
	 */
	public CharGlyph glyphFor(char c) {

		if (c == ' ' ) {
			return this.spaceGlyph;
		}
		
		if ( c == '\n' ){
			return this.newlineGlyph;
		}

		// Characters missing from the charset are drawn as a space instead of failing.
		if (indexOfChar(c) == -1) {
			return this.spaceGlyph;
		}

		return this.glyphs[indexOfChar(c)];
	}

	/**
	 * Finds the index of a character.
	 * @return The index or -1 if not found
	 * @param c character
	 */
	public int indexOfChar(char c) {
		int i = this.charset.indexOf(c);
		if (i == -1) {
			String ff = new String(new char[] {c});
			i = this.charset.indexOf(ff.toCharArray()[0]);
		}
		return i;
	}

}

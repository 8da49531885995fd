/*
 * Scene object that shows editable text. A TextBlock holds the characters and font, and after each
 * edit or color change updateLayout renders it into a SpriteImage kept in view, which paint draws
 * scaled by scalePercent and blended at opacity. The parameter string carries the parent's fields,
 * then scalePercent and escaped text, and toString writes them back in that order. Color changes
 * pick a matching font preset for the block, and layoutText switches it into wrapped, box-fitting
 * mode.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class TextElement2 extends SceneObject implements TextInput, Cloneable {

	public StringTokenizer tokenizer2 = null;
	/**
	 * Draw size of the sprite as a percentage of its native size; getWidth and setWidth read and
	 * write this, not pixels.
	 */
	public int scalePercent = 100;
	private TextBlock content = null;
	public boolean wrapped = false;
	public View view = new View();

	/**
	 * Always alpha/255, recomputed whenever alpha changes; it must stay within 0..1 or
	 * AlphaComposite.getInstance throws IllegalArgumentException in paint.
	 */
	public float opacity = 1f;

	// Rendered sprite of the text and the color it was drawn with.
	public class View {
		public SpriteImage image;
		public Color      color;
	}

	/**
	 * Rescales by the ratio of the image width plus hChange to the image width, rounding up when
	 * growing and down when shrinking. view.image must be non-null, and a change that would leave
	 * the width below 1 is refused with false.
	 */
	public boolean resize(int hChange, int vChange) {
		if (view.image.getWidth() + hChange < 1) {
			return false;
		}
  
		this.baseWidth = view.image.getWidth();
    // The ratio uses the unscaled image width: a 200-wide image with hChange 20 gives 1.1, so 100
    // percent becomes 110.
    float scalar = (float)(baseWidth + hChange) / (float)baseWidth;

		baseWidth = (int)(((float)scalePercent / 100f) * (float)view.image.getWidth());
		baseHeight = (int)(((float)scalePercent / 100f) * (float)view.image.getHeight());

		// Rounding away from the current size makes even a small change move scalePercent by at
		// least one.
		if (hChange > 0)
			scalePercent = (int)Math.ceil(scalar * (float)scalePercent);
		else
			scalePercent = (int)Math.floor(scalar * (float)scalePercent);

		baseWidth -= (int)(((float)scalePercent / 100f) * (float)view.image.getWidth());
		baseHeight -= (int)(((float)scalePercent / 100f) * (float)view.image.getHeight());

		// baseWidth and baseHeight now hold the old scaled size minus the new one (200 - 220 = -20
		// in the example), and half of that goes to translate2.
		translate2(baseWidth / 2, baseHeight / 2);

		return true;
	}

	/**
	 * The preset is chosen before updateLayout so the new sprite is drawn with the new font.
	 */
	public void setRgb(int r, int g, int b) {
		super.setRgb(r, g, b);
		view.color = color;

		applyColorPreset();

		updateLayout();
	}
	
	public void setColor(Color newColor) {
		super.setColor(newColor);
		view.color = color;
    
    applyColorPreset();
    
		updateLayout();
	}
  
  /**
   * Uses Color.equals, so only exact matches switch the font, and any other color keeps the
   * current style. content must already exist, which init ensures before calling setColor.
   */
  private void applyColorPreset() {
		// Pick the preset style matching the color.
		if(color.equals(Color.white)) {
			content.setStyle(ParseTables.bigWhite);
		} else if(color.equals(Color.gray)) {
			content.setStyle(ParseTables.bigGray);
		} else if(color.equals(Color.black)) {
			content.setStyle(ParseTables.bigBlack);
		} else if(color.equals(Color.yellow)) {
			content.setStyle(ParseTables.bigYellow);
		} else if(color.equals(Color.cyan)) {
			content.setStyle(ParseTables.valvaliaAlphaWDropShadow);
		} else if(color.equals(Color.lightGray)) {
			content.setStyle(ParseTables.valvaliaAlphaWStroke);
		}
  }

	/**
	 * Unlike setRgb and setColor, this keeps the current font preset.
	 */
	public void shiftColor(int hShift, int vScale, int lShift) {
		super.shiftColor(hShift, vScale, lShift);
		view.color = color;

		updateLayout();
	}

	/**
	 * Reads the color copy in view, which updateLayout and toString copy back into the color
	 * field.
	 */
	public Color getColor() {
		return view.color;
	}

	/**
	 * The TextBlock is deep-copied and view is a new object, but the SpriteImage is shared with
	 * the original until the clone's next updateLayout builds its own.
	 */
	public Object clone() throws CloneNotSupportedException {
		SceneObject scene = (SceneObject) super.clone();
		((TextElement2) scene).content = (TextBlock) this.content.clone();
		((TextElement2) scene).view = new View();
		((TextElement2) scene).view.image = this.view.image;
		((TextElement2) scene).view.color = this.view.color;

		return scene;
	}

	public void typeChar(char textValue) {
		content.appendChar(textValue);

		updateLayout();
	}

	/**
	 * The length check keeps TextBlock.backspace from running on an empty buffer, where it would
	 * throw.
	 */
	public void backspace() {
		if (content.length() > 0) {
			content.backspace();

			updateLayout();
		}
	}

	public String getType() {
		return "TEXT";
	}

  
	public void appendText(final String text) {
		content.appendText(text);
		updateLayout();
	}
	
	/**
	 * Clears all the text, not only the character after a cursor.
	 */
	public void deleteForward() {
		content.setText("");
		updateLayout();
	}

	public String getText() {
		return content.toString();
	}
  
	public void setText(final String text) {
  	content.setText(text);
  	updateLayout();
	}

	public int getTypeFlags() {
		return 1267 | 32768;
	}

	public static TextElement2 createDefault() {
		return new TextElement2(new StringBuffer("100,100,").append("100,").append("100,").append(Color.black.getRGB()).append(",").append("255,").append("100,").toString());
	}

	/**
	 * Builds an empty block with the black preset, then setColor selects the preset for the
	 * current color and renders the first sprite.
	 */
	public void init() {
		this.content = new TextBlock("", ParseTables.bigBlack);
    this.setColor(this.color);
	}
	
	// Sets the color field only, without updating the preset or the layout.
	public void setColorKeepAlpha(Color color) {
		this.color = color;
	}
	
	/**
	 * Resets the previous sprite, sizes bounds to the content's scaled size at the current
	 * position, restores color from view.color and renders a new sprite.
	 */
	private void updateLayout() {
	  flush();
	  bounds.setBounds(posX, posY, content.getWidth(), content.getHeight());
	  this.color = view.color;
	  view.image = new TextElement(content).asSprite();
	}

	/**
	 * After the parent's fields, the next token must be the integer scalePercent, and an optional
	 * further token is unescaped into the text. init must run before the text is set because it
	 * creates the block.
	 */
	public TextElement2(String params) {
		super(params);
		scalePercent = Integer.parseInt(tokenizer.nextToken());
  	init();
		if (tokenizer.hasMoreTokens()) {
			this.content.setText(SceneDecoder.unescape(tokenizer.nextToken()));
		}
		
  	// The final updateLayout renders the parsed text; the one inside init ran while the block was
  	// still empty.
  	opacity = (float)alpha / 255f;
		updateLayout();
	}

	/**
	 * Sets only this object's flag; the TextBlock stays unwrapped until layoutText.
	 */
	public TextElement2(boolean wrapped) {
		this.wrapped = wrapped;
  	init();
		updateLayout();
	}

	/**
	 * A set locked flag is cleared and the sprite rebuilt once before drawing.
	 */
	public Rectangle paint(Graphics2D g) {
		if(locked) {
			locked = false;
			updateLayout();
		}

		// The previous composite is restored after drawing so the opacity does not carry over to
		// later painting.
		Composite prevComposite = g.getComposite();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));

		bounds = view.image.drawScaled(g, posX, posY, (float) scalePercent / 100f);

		g.setComposite(prevComposite);
    // The union with getPaintBounds() is taken before paintBounds is overwritten with the new
    // bounds.
    Rectangle zone = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
    return zone;
	}

	/**
	 * Copies view.color back into color first so super.toString writes the displayed color, then
	 * appends scalePercent and the escaped text in the order the constructor reads them.
	 */
	public String toString() {
		this.color = view.color;

		StringBuffer params = new StringBuffer(super.toString());

		params.append(",");
		params.append(scalePercent);
		params.append(",");
		params.append(ScriptExporter.escape(content.toString()));

		return params.toString();
	}

	public String getTypeName() {
		return new StringBuffer("text").append(id).toString();
	}

	/**
	 * Resets scalePercent to 100, sets the lock and the limits, and then calls setWrapped(true),
	 * whose shrinkToFit sees the new limits. The result is fitsInBox at the chosen scale, so with
	 * retainScale true the scale stays 1 and overflowing text returns false.
	 */
	public boolean layoutText(int maxWidth, int maxHeight, boolean retainScale) {
		this.wrapped = true;
		scalePercent = 100;
		content.setLockLayout(retainScale);
		content.setMaxWidth(maxWidth);
		content.setMaxHeight(maxHeight);
		content.setWrapped(true);
		updateLayout();

		return content.fitsInBox();
	}
	
	public int getMaxWidth() {
		return content.getMaxWidth();
	}
	
	public int getMaxHeight() {
		return content.getMaxHeight();
	}
	
	public BitmapFont getStyle() {
		return content.getStyle();
	}

	/**
	 * Does not call updateLayout, so the sprite keeps the wrapped layout until the next update.
	 */
	public void disableWrap() {
		this.wrapped = false;
		content.setWrapped(false);
	}
	
	/**
	 * Returns the scale percentage, not a pixel width.
	 */
	public int getWidth() {
		return scalePercent;
	}
	
	public void setWidth(int width) {
		scalePercent = width;
	}

	/**
	 * The parent adjusts alpha first, and opacity is derived from the result.
	 */
	public void setAlpha(int newAlpha) {
		super.setAlpha(newAlpha);
		this.opacity = (float)this.alpha / 255f;
	}

	public void addAlpha(int addAlpha) {
		super.addAlpha(addAlpha);
		this.opacity = (float)this.alpha / 255f;
	}

	/**
	 * Resets the current sprite before it is replaced; before the first render there is none.
	 */
	public void flush() {
		if(view.image != null) {
			view.image.reset();
		}
	}
	
	/**
	 * Returns the live block; edits made through it skip updateLayout, so the sprite stays stale
	 * until the next update.
	 */
	public TextBlock getContent() {return this.content;}
	public int getContentWidth() {return this.content.getWidth();}
	public int getContentHeight() {return this.content.getHeight();}
}

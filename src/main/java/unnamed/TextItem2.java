/*
 * Editable text item: a TextBlock holds the text and its layout, and RenderState caches a sprite
 * drawn from it along with the color in use. Each edit, color change and layout ends in
 * rebuildLayer, which regenerates that sprite and the text bounds; paint draws it with the item's
 * opacity and, outside replay, an edit frame. Size changes lay the text out within the box, and
 * resize undoes itself if the text would not fit. toString appends the escaped text, which the
 * string constructor reads back.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.StringTokenizer;

public class TextItem2 extends SceneObject implements TextInput, Cloneable {
	public StringTokenizer tokenizer3;
	
	private TextBlock textModel;
	
	public RenderState renderState;

	public float opacity;
	
	public TextItem2(String scriptObject) {
		super(scriptObject);
		tokenizer3 = null;
		renderState = new RenderState();
		opacity = 1;
		
		// The model must exist before the text token is applied, so init runs first.
		init();

		if (tokenizer.hasMoreTokens()) {
			textModel.setText(SceneDecoder.unescape(tokenizer.nextToken()));
		}
		opacity = ((float)alpha) / 255;
		rebuildLayer();
	}

	public TextItem2() {
		tokenizer3 = null;
		renderState = new RenderState();
		opacity = 1;
		init();
		rebuildLayer();
	}
	
	public boolean resize(int width, int height) {
		// save widget state for backup
		int width2 = this.width;
		// All eight fields the base resize may change are saved so a failed layout can undo it.
		int height2 = this.height;
		int bWidth2 = baseWidth;
		int bHeight2 = baseHeight;
		int lastReqWidth2 = scaleDeltaX;
		int lastReqHeight2 = scaleDeltaY;
		int posX2 = this.posX;
		int posY2 = this.posY;
		// do resize
		if (!super.resize(width, height)) {
			return false;
		}
		// layout max text size within box
		if (layoutText(this.width, this.height, true)) {
			return true;
		}
		// if text doesnt fit, restore widget state to before
		this.width = width2;
		// The saved fields are restored and the text laid out again so the model matches the old
		// box; the resize is then rejected.
		this.height = height2;
		this.posX = posX2;
		this.posY = posY2;
		this.baseWidth = bWidth2;
		this.baseHeight = bHeight2;
		this.scaleDeltaX = lastReqWidth2;
		this.scaleDeltaY = lastReqHeight2;
		// layout failed, so reject resize op
		layoutText(this.width, this.height, true);
		return false;
	}
	
	public void setWidth(int width) {
		// set width
		super.setWidth(width);
		// layout max text size within box
		layoutText(this.width, this.height, true);
	}
	
	public void setHeight(int height) {
		// set height
		super.setHeight(height);
		// layout max text size within box
		layoutText(this.width, this.height, true);
	}

	public void setRgb(int r, int g, int b) {
		super.setRgb(r, g, b);
		renderState.color = color;
		applyTextColor();
		rebuildLayer();
	}
	
	public void setColor(Color c) {
		super.setColor(c);
		renderState.color = color;
		applyTextColor();
		rebuildLayer();
	}
	
	private void applyTextColor() {
		// Only these six colors select a style; any other color keeps the current one, and
		// Color.equals compares alpha too, so a translucent white matches none of them.
		if (color.equals(Color.white)) {
			textModel.setStyle(ParseTables.bigWhite);
		} else if (color.equals(Color.gray)) {
			textModel.setStyle(ParseTables.bigGray);
		} else if (color.equals(Color.black)) {
			textModel.setStyle(ParseTables.bigBlack);
		} else if (color.equals(Color.yellow)) {
			textModel.setStyle(ParseTables.bigYellow);
		} else if (color.equals(Color.cyan)) {
			textModel.setStyle(ParseTables.alphaWithDropShadow);
		} else if (color.equals(Color.lightGray)) {
			textModel.setStyle(ParseTables.alphaWithStroke);
		}
	}
	
	public void shiftColor(int r, int g, int b) {
		// Unlike setRgb and setColor, this leaves the text style as it is.
		super.shiftColor(r, g, b);
		renderState.color = color;
		rebuildLayer();
	}
	
	public Color getColor() {
		// Returns the render state's color, which rebuildLayer copies back into the base color.
		return renderState.color;
	}

	public Object clone() throws CloneNotSupportedException {
		// The clone gets its own cloned text model and a fresh sprite built from it; the Color
		// object is shared.
		SceneObject obj = (SceneObject)super.clone();
		((TextItem2)obj).textModel = (TextBlock)textModel.clone();
		((TextItem2)obj).renderState = new RenderState();
		((TextItem2)obj).renderState.image = new TextElement(((TextItem2)obj).textModel).asSprite();
		((TextItem2)obj).renderState.color = renderState.color;
		return obj;
	}
	
	public void typeChar(char c) {
		textModel.appendChar(c);
		rebuildLayer();
	}
	
	public void backspace() {
		if (textModel.length() > 0) {
			textModel.backspace();
			rebuildLayer();
		}
	}
	
	public String getType() {
		return "TEXT2";
	}
	
	public void appendText(String string) {
		textModel.appendText(string);
		rebuildLayer();
	}
	
	public void deleteForward() {
		// Clears the whole text, not one character.
		textModel.setText("");
		rebuildLayer();
	}
  
  public String getText() {
    return textModel.toString();
  }
  
  public void setText(String text) {
    textModel.setText(text);
    rebuildLayer();
  }
	
	public int getTypeFlags() {
		return 1271 | 32768;
	}
	
	public static TextItem2 createDefault() {
		return new TextItem2("100,100,300,100," + Color.black.getRGB() + ",255,");
	}
	
	public void init() {
		textModel = new TextBlock("", ParseTables.bigBlack);
		// Applies the style for the current color and builds the first sprite through setColor;
		// color must be non-null here because applyTextColor calls equals on it.
		setColor(color);
		layoutText(width, height, true);
	}

	public void setColorKeepAlpha(Color c) {
		color = c;
	}
	
	/**
	 * Resets the old sprite, sizes bounds to the text at the item's position, restores the base
	 * color from the render state and caches a new sprite.
	 */
	private void rebuildLayer() {
		// discard old layers
		flush();
		// base bounds of the text
		bounds.setBounds(posX, posY, textModel.getWidth(), textModel.getHeight());
		// restore color from render state
		color = renderState.color;
		// build image to be cached in render state
		renderState.image = new TextElement(textModel).asSprite();
	}
	
	public Rectangle paint(Graphics2D g) {
		// A locked flag forces one rebuild before drawing and is then cleared.
		if (locked) {
			locked = false;
			rebuildLayer();
		}
		// apply object alpha for translucency
		Composite c = g.getComposite();
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
		// render text
		renderState.image.drawClipped(g, posX, posY);
		g.setComposite(c);
		// save rendered bounds for damage tracking
		bounds.setBounds(posX, posY, width, height);
		// draw edit frame rectangle
		if (!ScreenManager.getInstance().replaying) {
			g.setColor(Color.white);
			g.draw3DRect(posX, posY, width - 1, height - 1, true);
		}
		// create bounds struct
		Rectangle damageRect = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return damageRect;
	}
	
	public String toString() {
		// Copies the render color into the base field before the base serializes it.
		color = renderState.color;
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(",");
		sb.append(ScriptExporter.escape(textModel.toString()));
		return sb.toString();
	}
	
	public String getTypeName() {
		return (new StringBuffer("text")).append(id).toString();
	}
	
	public boolean layoutText(int maxWidth, int maxHeight, boolean enableWrapping) {
		textModel.setLockLayout(enableWrapping);
		textModel.setMaxWidth(maxWidth);
		textModel.setMaxHeight(maxHeight);
		textModel.setWrapped(true);
		rebuildLayer();
		// Reports whether the laid-out text fits the given box; the sprite is rebuilt either way.
		return textModel.fitsInBox();
	}
	
	public BitmapFont getStyle() {
		return textModel.getStyle();
	}
	
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		opacity = ((float)this.alpha) / 255;
	}

	public void addAlpha(int alpha) {
		super.addAlpha(alpha);
		opacity = ((float)this.alpha) / 255;
	}	
	
	public void flush() {
		if (renderState.image != null) {
			renderState.image.reset();
		}
	}

	public TextBlock getTextModel() {
		return textModel;
	}
	
	public class RenderState {
  	public SpriteImage image;
  	public Color color;
	}
}

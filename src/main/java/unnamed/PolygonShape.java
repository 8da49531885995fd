/*
 * Draws a polygon scene object. A PolygonItem holds the points and is drawn through a
 * ComponentWrapper sprite cached in PolygonState. The color and flag setters push their values
 * into the item and rebuild the sprite. paint rebuilds it first when locked is set, then draws it
 * at this object's position and size with the stored opacity. toString adds the point count, the
 * coordinates and two 0/1 flags to the base text, and clone gives the copy its own state and item.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Rectangle;

public class PolygonShape extends SceneObject implements Flagged {
	public PolygonState state;
	public float opacity;
	public boolean filled;
	public boolean outlined;
	
	/**
	 * Holds the item, its cached sprite and the polygon color. clone gives the copy its own item,
	 * but the copy shares the sprite and color references, because super.clone is shallow.
	 */
	class PolygonState implements Cloneable {
		public PolygonItem item;
		public SpriteImage sprite;
		public Color color;
		
		public PolygonState() {
			super();
		}

		public Object clone() throws CloneNotSupportedException {
			PolygonState state = (PolygonState)super.clone();
			state.item = (PolygonItem)item.clone();
			return state;
		}
	}
	
	public String getType() {
		return "POLYGON";
	}

	public void shiftColor(int x1, int y1, int y2) {
		super.shiftColor(x1, y1, y2);
		// The inherited color is copied into state.color after the base change, and then the
		// sprite is rebuilt with it.
		this.state.color = color;
		rebuildShape();
	}
	
	public final void setColor(Color c) {
		super.setColor(c);
		this.state.color = color;
		rebuildShape();
	}
	
	public void setColorField(Color c) {
		super.setColorField(c);
		this.state.color = color;
		rebuildShape();
	}
	
	/**
	 * Unlike the other setters, this one changes only the inherited color field. state.color and
	 * the sprite stay as they were, and getColor keeps returning state.color.
	 */
	public void setColorKeepAlpha(Color c) {
		this.color = c;
	}
	
	public void setRgb(int r, int g, int b) {
		super.setRgb(r, g, b);
		this.state.color = color;
		rebuildShape();
	}
	
	/**
	 * Returns the state color, which can differ from the inherited field after setColorKeepAlpha.
	 */
	public Color getColor() {
		return this.state.color;
	}
	
	public PolygonShape(String s) {
		super(s);
		this.state = new PolygonState();
		this.opacity = 1.0F;
		// the polygon item is created with the parsing flag set, then the flag is restored
		boolean bak = SceneObject.isIdsEnabled();
		SceneObject.setIdsEnabled(true);
		this.state.item = new PolygonItem(s);
		SceneObject.setIdsEnabled(bak);
		// This object uses the same tokenizer as the item built from s.
		this.tokenizer = this.state.item.tokenizer;
		// Opacity comes from the inherited alpha: 255 gives 1.0, and 128 gives about 0.502.
		this.opacity = (float)alpha / 255.0F;
		filled = state.item.flippedX;
		outlined = state.item.flippedY;
		// Calling setColor with the current color copies it into state.color and builds the first
		// sprite.
		setColor(color);
	}

	public PolygonShape(Polygon src, Color col) {
		this.state = new PolygonState();
		this.opacity = 1.0F;
		boolean bak = SceneObject.isIdsEnabled();
		SceneObject.setIdsEnabled(true);
		state.item = new PolygonItem(src);
		SceneObject.setIdsEnabled(bak);
		// Position and size come from the item built from src, before setColor builds the sprite.
		posX = state.item.getX();
		posY = state.item.getY();
		width = state.item.getWidth();
		height = state.item.getHeight();
		this.setColor(col);
	}

	public PolygonShape(Polygon src) {
		this(src, Color.blue);
	}
	
	public void setAlpha(int alpha) {
		super.setAlpha(alpha);
		// Opacity follows alpha on every change. An alpha of 51 gives 0.2.
		this.opacity = (float)this.alpha / 255.0F;
	}

	public void addAlpha(int amount) {
		super.addAlpha(amount);
		this.opacity = (float)this.alpha / 255.0F;
	}
	
	/**
	 * Resets the old sprite first. With at least one point, it pushes the color and flags into the
	 * item, updates its bounds and wraps it as a new sprite. With no points, the old sprite stays
	 * in place after its reset.
	 */
	public void rebuildShape() {
		this.flush();
		if(this.state.item.sourcePolygon.npoints < 1) {
			return;
		}
		this.state.item.setColor(this.state.color);
		this.state.item.setFlags(filled, outlined);
		this.state.item.updateBounds();
		this.state.sprite = new ComponentWrapper(this.state.item).asSprite();
	}

	public Rectangle paint(Graphics2D g) {
		// locked makes this paint rebuild the sprite once, then clears the flag.
		if(this.locked) {
			this.locked = false;
			rebuildShape();
		}
		Composite comp = g.getComposite();
		// Rule 3 is SRC_OVER, so the whole sprite draws at opacity. The previous composite
		// is restored right after.
		g.setComposite(AlphaComposite.getInstance(3, this.opacity));
		if(this.state.sprite != null) {
			this.state.sprite.drawScaledTo(g, posX, posY, width, height);
		}
		g.setComposite(comp);
		this.bounds.setBounds(posX, posY, width, height);
		// The result covers both the new bounds and the previous paint bounds, so both areas get
		// redrawn. paintBounds is then made 5 pixels wider and taller: bounds (10,10,50,40) give
		// paintBounds (10,10,55,45).
		Rectangle newBounds = bounds.union(getPaintBounds());
		this.paintBounds.setBounds(bounds);
		this.paintBounds.width += 5;
		this.paintBounds.height += 5;
		return newBounds;
	}
	
	public String toString() {
		// Copies state.color into the inherited field, so super.toString writes the polygon's
		// current color.
		this.color = this.state.color;
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(",");	
		sb.append(this.state.item.sourcePolygon.npoints);
		for(int i = 0; i < state.item.sourcePolygon.npoints; i++){
			sb.append(",");
			sb.append(this.state.item.sourcePolygon.xpoints[i]);
			sb.append(",");
			sb.append(this.state.item.sourcePolygon.ypoints[i]);
		}
		sb.append(",");
		sb.append(filled ? 1 : 0);
		sb.append(",");
		sb.append(outlined ? 1 : 0);
		return sb.toString();
	}
	
	public int getTypeFlags() {
		return 1759;	
	}

	/**
	 * isFirstSet reads outlined and isSecondSet reads filled. That is the reverse of setFlags,
	 * whose first argument sets filled.
	 */
	public boolean isFirstSet() {
		return this.outlined;
	}

	public boolean isSecondSet() {
		return this.filled;
	}

	public void setFlags(boolean first, boolean second) {
		filled = first;
		outlined = second;
		rebuildShape();
	}
	
	public String getTypeName() {
		// The id is appended to "poly", so id 7 gives poly7.
		return new StringBuffer("poly").append(this.id).toString();
	}
	
	public void flush() {
		if (this.state.sprite != null) {
			this.state.sprite.reset();
		}

	}
	
	/**
	 * Replaces the shallow-copied state with a cloned one, so the copy has its own PolygonItem.
	 */
	public Object clone() throws CloneNotSupportedException {
		PolygonShape poly = (PolygonShape)super.clone();
		poly.state = (PolygonState)state.clone();
		return poly;
	}

}

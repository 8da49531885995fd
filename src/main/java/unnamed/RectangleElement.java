/*
 * Scene object that paints a filled rectangle in its color, with an optional one-pixel black
 * outline, and reports the area it touched.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class RectangleElement extends SceneObject {
	public boolean outlined = false;
	
	public boolean isOutlined() {
		return outlined;
	}

	public void setOutlined(boolean outlined) {
		this.outlined = outlined;
	}

	public RectangleElement() {
		super();
	}

	public RectangleElement(String content) {
		super(content);
	}

	public String getType(){
		return "RECTANGLE";
	}
	
	/**
	 * Creates a white 100x100 rectangle at (100, 100).
	 */
	public static RectangleElement createDefault(){ 
		// Builds the content string from the numbers above, Color.white's packed RGB int and a
		// final 255.
		return new RectangleElement("100,100,100,100," + Color.white.getRGB() + "," + 255);
	}
	
	public Rectangle paint(Graphics2D graphics2d) {
		graphics2d.setColor(color);
		bounds.x = posX;
		bounds.y = posY;
		bounds.width = width ;
		bounds.height = height ;
		graphics2d.fillRect(posX, posY, width , height);
		if(outlined) {
			graphics2d.setColor(Color.black);
			// Subtracting 1 keeps the outline inside the filled area, since drawRect covers one
			// extra pixel on the right and bottom.
			graphics2d.drawRect(posX, posY, width-1 , height-1);
		}
		// getPaintBounds is read before paintBounds is overwritten, so the returned area also
		// covers what it reported before this paint.
		Rectangle totalBounds = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		return totalBounds;
	}

	public String toString(){
		return super.toString();
	}
	
	public int getTypeFlags(){
		return 1247;
	}

	public String getTypeName() {
		return "rect" + id;
	}
}

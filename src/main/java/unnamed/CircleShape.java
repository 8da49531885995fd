/*
 * Draws a filled oval in the object's color and returns the screen area that needs repainting,
 * which covers both this paint and the area recorded before it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Represents a circle shape
 */
public class CircleShape extends SceneObject
{

	@Override
    public String getType()
    {
        return "CIRCLE";
    }
	
	@Override
	public int getTypeFlags()
	{
		return 1247;
	}
	
	
	public CircleShape(String string)
	{
		super(string);
	}	
	
	@Override
    public Rectangle paint(Graphics2D g)
	{
		g.setColor(this.color);
		
		// The recorded bounds are 5 pixels wider and taller than the drawn oval, e.g. a 100x100
		// circle at (100,100) records (100,100,105,105).
		bounds.x = posX;
		bounds.y = posY;
		bounds.width = width+5;
		bounds.height = height+5;
		
		g.fillOval(posX, posY, width, height);
		
		// The union is taken before paintBounds is overwritten below, so the returned rectangle
		// can include the previously recorded area as well as the new one.
		Rectangle ret = bounds.union(getPaintBounds());
		
		paintBounds.setBounds(bounds);
		
		paintBounds.width += 10;
		paintBounds.height += 10;
        
		return ret;
    }
	
	@Override
	public String toString() {
		return super.toString();
	}
	
	public static CircleShape createDefault()
	{
		return new CircleShape("100,100,100,100,16711680,255");
	}
	
	public String getTypeName()
	{
	    return "circ"+id;
	}

}

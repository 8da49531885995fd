/*
 * Fills a raised 3D rectangle in a settable color at the widget's position and size, then records
 * that area as both its bounds and its paint bounds and returns the bounds.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class ColoredRect extends Widget2
{
    private Color color;
    
    public ColoredRect(Color color)
    {
        this.color = color;
    }
    
    /* (non-Javadoc)
     * @see unnamed.Widget2#paint(java.awt.Graphics2D)
     */
    public Rectangle paint(Graphics2D g)
    {
        g.setColor(color);
        g.fill3DRect(posX, posY, width, height, true);
        bounds.setBounds(posX, posY, width, height);
        getPaintBounds().setBounds(bounds);
        return bounds;
    }
    
    public Color getColor()
    {
        return color;
    }
    
    public void setColor(Color color)
    {
        this.color = color;
    }    
}

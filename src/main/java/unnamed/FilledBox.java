/*
 * Paints a white box at the widget's position, either solid or as a sunken 3D outline, and returns
 * the screen area that needs repainting.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 *  Graphical widget for creating solid backgrounds.
 *
 */
public class FilledBox extends Widget2 {
	private boolean filled = true;
	
	public Rectangle paint(Graphics2D g){
		g.setColor(Color.white);
		bounds.x = posX;
		bounds.y = posY;
		bounds.width = width;
		bounds.height = height;
		if(filled){
			g.fillRect(posX, posY, width, height);
		}else{
			g.draw3DRect(posX, posY, width - 1, height - 1, false);
		}	
		
		// Joining the previous paint bounds makes the returned area also cover where the box was
		// last drawn.
		Rectangle union = bounds.union(getPaintBounds());
		
		paintBounds.setBounds(bounds);
		return union;
	}
	public boolean getFilled(){
		return filled;
	}
	public void setFilled(boolean b){
		filled = b;
	}
    
}

/*
 * Non-focusable widget that shows one TextBlock and keeps its own size, position and bounds in
 * step with it. Text and style changes resize the widget to the block's measured size, and
 * location changes are copied into the block. paint takes the rectangle the block paints into as
 * the widget's bounds.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class TextLabel extends Widget{
	private static final long serialVersionUID = 0L;
	private TextBlock textBox;
	public TextLabel(){
		super();
		focusable =(false);
		// Built with the style field as it stands after the Widget constructor has run.
		textBox =(new TextBlock("", style));

	}
	/**
	 * Maps 0.5 to align 2, 0.0 to 1 and 1.0 to 0 by exact float comparison. Any other value, such
	 * as 0.25, leaves the alignment unchanged.
	 */
	public void setAlignment( float al ){
		if( al ==0.5f )
			textBox.setHorizontalAlign( 2 );
		else
		if( al ==0.0f )
			textBox.setHorizontalAlign( 1 );
		else
		if( al ==1.0f )
			textBox.setHorizontalAlign( 0 );
	}

	public void setText( String text ){ textBox.setText( text ); updateSize(); }

	public void updateSize(){
		setSize( textBox.getWidth(), textBox.getHeight() );
	}


	public void setLocation(int x, int y) {
		super.setLocation( x,y );
		textBox.setPosX( x );
		textBox.setPosY( y );
	}
	public void setLocation(Point p){
		super.setLocation( p );
		textBox.setPosX( p.x );
		textBox.setPosY( p.y );
	}
	public BitmapFont getStyle(){
		return textBox.getStyle();
	}
	public void setStyle( BitmapFont style ){
		// Sets the widget style first, then the block's style, then measures again so the size
		// reflects the new font.
		super.setStyle( style );
		textBox.setStyle( style );
		updateSize();
	}
    public Rectangle paint(Graphics2D canvas){
        setBounds(textBox.paint(canvas));
        return getBounds();
    }
}

package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Class represents a line of text. This class also handles kerning.
 * 
 */
public class TextLine extends GlyphRun
{
    
	private String text = null;
	
	/**
	 * Real constructor for building text lines
	 * @param text String - text to generate line
	 * @param set Font set of line / text
	 */
	public TextLine(String text, BitmapFont set)
	{
		super();
		
		this.fontSet = set;
		
		this.text  = text;
		
		rebuildGlyphs();
	}
	
	public String getText()
	{
		return text;
	}
	
	/**
	 * Paint the line and position
	 * @param g2 - Graphics 2D context to paint on
	 */
	public Rectangle paint(Graphics2D g2)
	{
		drawTextAt(g2, posX, posY);
		
		return this.getBounds();
	}
	
	/**
	 * Draws text line to position
	 * @param g2 - Context to draw on
	 * @param x int - compontent X
	 * @param y int - component Y
	 */
	public void drawTextAt(Graphics2D g2, int x, int y)
	{
		drawTextScaled(g2, x, y, 1.0f);
	}
	
	/**
	 * Draws text line to position scaled
	 * @param g2 - Context to draw on
	 * @param x int - compontent X
	 * @param y int - component Y
	 * @param scale float - component scale
	 */
	public void drawTextScaled(Graphics2D g2, int x, int y, float scale)
	{
		CharGlyph prev = null, next = null;
		
		this.scale = scale;
		
		int kern = 0;
		
		getBounds().x = x;
		getBounds().y = y;

		for(int i=0;i<size();i++)
		{
			next = (CharGlyph)getChunk(i);

			// if not first Glyph .. применяем кернинг между глифами
			if(prev != null)
			{
				kern = ParseTables.getFontKerning(prev.getCharacter(), next.getCharacter(), fontSet);
				x += scaleValue(kern);
			}

			next.drawAt(g2, x, y + scaleValue(ParseTables.getCharYOffset(next.getCharacter())), this.scale);

			x += advanceOf(next);
			
			prev = next;
		}
		

	}
	
	public Rectangle getBounds()
	{
		if(bounds == null)
		{
			int inc = 0;
			int width = 0;
			int height = -1;

			CharGlyph gly=null, prev=null;

			for(int i=0;i<size();i++)
			{
				gly = (CharGlyph)getChunk(i);

				width += gly.getWidth();  // увеличиваем ширину прорисовки на длину глифа

				if(prev != null) // если не 0 эдемент
				{
					inc = ParseTables.getFontKerning(prev.getCharacter(), gly.getCharacter(), fontSet); // узнаем кернинг между двумя глифами
					width += scaleValue(inc);
				}

				if(gly.getHeight() > height)
					height = gly.getHeight();

				prev = gly;
			}

			bounds = new Rectangle(0,0, width, height);
		}
		
		return bounds;
	}
	
	/**
	 * Updates new FontSet for this TextLine and rebuilds its glyphs
	 * @param set
	 */
	public void setFontSet(BitmapFont set)
	{
		this.fontSet = set;
		
		rebuildGlyphs();
	}

	/**
	 * Rebuilds internal glyphs from font set's glyphs for active FontSet
	 */
	private void rebuildGlyphs()
	{
		chunks.clear();
		bounds = null;

		for (int i = 0; i < text.length(); i++)
		{
			char ch = text.charAt(i);
			
			addChunk(this.fontSet.glyphFor(ch));
			
		}
	}
}

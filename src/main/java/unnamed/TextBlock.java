/*
 * Holds editable text in a StringBuffer and splits it into TextLine chunks of words, single spaces
 * and newlines. Each edit calls rebuildLines, which retokenizes and reruns shrinkToFit.
 * shrinkToFit lowers a scale factor in 0.1 steps until the chunks fit maxWidth and maxHeight, and
 * scaleDim applies that factor. Drawing either wraps rows when the running width would pass
 * maxWidth or breaks only at newlines and aligns each line using widths that measureUnwrapped
 * records. The box overloads of render place the block inside a rectangle through horizontalOffset
 * and verticalOffset.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.StringTokenizer;

public class TextBlock extends GlyphRun {

	/**
	 * Horizontal and vertical constants share values: RIGHT and TOP are 0, LEFT and BOTTOM are 1,
	 * and CENTER (2) serves both axes.
	 */
	public final static int RIGHT = 0;
  public final static int LEFT = 1;
  public final static int CENTER = 2;
  
  public final static int TOP = 0;
  public final static int BOTTOM = 1;
  /**
   * Same value as BOTTOM, so the offset code treats the two identically.
   */
  public final static int BOTTOM_ALIAS = 1;

	private int horizontalAlign = LEFT;

	private int boxHorizontalAlign = CENTER;
	private int boxVerticalAlign = CENTER;

	/**
	 * appendChar adds a space once the last chunk is wider than this, forcing the next character
	 * into a new chunk.
	 */
	private final static int MAX_WORD_WIDTH = 700;

	private StringBuffer buffer = null;
  /**
   * Text as of the last rebuildLines, returned by toString; it can lag the buffer if getBuffer()
   * is edited directly.
   */
  private String cachedText = null;

	private int maxWidth = 0;
	private int maxHeight = 0;
  private boolean wrapped = false;

	/**
	 * Fit factor set by shrinkToFit, separate from the inherited renderScale that the render calls
	 * set.
	 */
	private float scale = 1f;
	
	public boolean lockLayout = false;
  /**
   * Unscaled width of each newline-separated line, trailing line last, filled only by
   * measureUnwrapped; until computeBounds runs in unwrapped mode it stays empty, and lineOffset
   * then applies no alignment.
   */
  private ArrayList lineWidths = new ArrayList();
  private int maxLineWidth;

	/**
	 * rebuildLines runs here with maxWidth and maxHeight still 0, so shrinkToFit scales any
	 * non-empty text down at once.
	 */
	public TextBlock(String text, BitmapFont fontSet) {
		super();
		
		super.source = null;
		super.fontSet = fontSet;

		buffer = new StringBuffer(text);
		rebuildLines();
    maxLineWidth = Integer.MIN_VALUE;
	}

	public void setText(String text) {
    setTextMasked(text, false);
	}

  /**
   * When mask is set, the text is replaced by the same number of asterisks before chunking, so
   * toString returns the stars, not the text.
   */
  public void setTextMasked(String text, boolean mask) {
		if(mask) {
			buffer = new StringBuffer();
			int length = text.length();
			for(int i=0;i<length;++i) {
			  buffer.append("*");
			}
		} else {
		  buffer = new StringBuffer(text);
		}
		rebuildLines();
  }
  
	public int length() {
		return buffer.length();
	}
	
  /**
   * The size check guards getChunk against index -1 on an empty block.
   */
  public void appendChar(final char c) {
		if(chunks.size() > 0 && ((TextLine)getChunk(chunks.size() - 1)).getWidth() > MAX_WORD_WIDTH) {
			buffer.append(' ');
		}
		
		buffer.append(c);
		rebuildLines();
  }

	public void appendText(final String text) {
		buffer.append(text);
		rebuildLines();
	}
  
  /**
   * Removes the last character and then any trailing spaces, so "ab  c" becomes "ab". An empty
   * buffer throws StringIndexOutOfBoundsException, which TextElement2 avoids by checking length
   * first.
   */
  public void backspace() {
    buffer.deleteCharAt(buffer.length() - 1);

    while(buffer.length() > 0 && buffer.charAt(buffer.length() - 1) == ' ') {
      buffer.deleteCharAt(buffer.length() - 1);
    }
    
    rebuildLines();
  }

  /**
   * A count larger than the current length gives a negative start and throws
   * StringIndexOutOfBoundsException.
   */
  public void replaceTail(final int count, final String text) {
    buffer.delete(buffer.length() - count, buffer.length());
    buffer.append(text);
    rebuildLines();
  }

  /**
   * Clearing bounds makes the next measure or draw rebuild it, and shrinkToFit runs only after the
   * chunks are replaced, because it measures them.
   */
  private final void rebuildLines() {
    chunks.clear();
    bounds = null;
    final String bufferText = buffer.toString();
		// Returning delimiters makes every space and newline its own chunk: "hi there\nx" becomes
		// "hi", " ", "there", "\n", "x".
		final StringTokenizer st = new StringTokenizer(bufferText, " \n", true);
    
    while(st.hasMoreTokens()) {
      addChunk(new TextLine(st.nextToken(), fontSet));
    }
    
    // Any scale chosen by an earlier fit is reset to 1 here before the new chunks are measured.
    shrinkToFit();
    cachedText = bufferText;
  }

	/**
	 * Returns the bounds that the renderer just rebuilt; the value from getPaintBounds() is
	 * discarded.
	 */
	public Rectangle paint(Graphics2D g) {
    if (wrapped) {
      renderWrapped(g, posX, posY, renderScale);
    } else {
      renderAt(g, posX, posY, renderScale);
    }
    
    getPaintBounds();
    
		return bounds;
	}
  
  public void render(Graphics2D g, int atX, int atY) {
    renderAt(g, atX, atY, 1.0f);
  }

  /**
   * Walks the chunks with an x cursor (scalePercent, in drawn pixels) and a row width (widthSum,
   * in scaleDim units compared with maxWidth). A chunk that would push the row past maxWidth, or a
   * newline, moves down by its own height and resets both, and the breaking chunk is drawn at the
   * start of the new row. With maxWidth 100 and chunk widths 60, 10 and 50, the third chunk gives
   * 120 and starts row two at x 0.
   */
  public void renderWrapped(Graphics2D g, int atX, int atY, float scale) {
		renderScale = scale;
		
		posX = atX;
		posY = atY;

    int heightSum = 0;
    int widthSum = 0;

    int lineWidth;
    int lineHeight;

    int scalePercent = 0;
		bounds = new Rectangle(posX, posY, 0, 0);

		TextLine line;

		for (int i = 0; i < chunks.size(); i++) {
			line = ((TextLine) chunks.get(i));
      // Row height folds in both the fit scale and renderScale.
      lineHeight = (int)(scaleDim(line.getHeight()) * renderScale);
      bounds.height = Math.max(lineHeight, bounds.height);

			if ((widthSum + scaleDim(line.getWidth())) > maxWidth || line.getText().equals("\n")) {
        heightSum += lineHeight;
        bounds.height = Math.max((heightSum + lineHeight), bounds.height);
				widthSum = 0;
        scalePercent = 0;
      }

      lineWidth = (int)(scaleDim(line.getWidth()) * renderScale);
      bounds.width = Math.max(lineWidth, bounds.width);

			if (!line.getText().equals("\n")) {
				// Draw scale is renderScale times the fit scale, the same product the cursor
				// advance uses.
				line.drawTextScaled(g, posX + indentOffset(line.getWidth()) + scalePercent, posY + heightSum, renderScale * this.scale);
                
				scalePercent += lineWidth;
				bounds.width = Math.max(scalePercent, bounds.width);
        widthSum += scaleDim(line.getWidth());
			}
		}
  }

	public void renderAt(Graphics2D g, int atX, int atY, float scale) {
		if(wrapped) {
      renderWrapped(g, atX, atY, scale);
    } else {
      renderUnwrapped(g, atX, atY, scale);
    }
	}
  
  
  /**
   * Breaks rows only at newline chunks; other chunks run on along the row from an x offset that
   * lineOffset chooses per line. Sizes come from renderScaled, and chunks draw at the given scale
   * without the fit scale.
   */
  private void renderUnwrapped(Graphics2D g, int atX, int atY, float scale) {
		renderScale = scale;
		
		posX = atX;
		posY = atY;

		int width = 0;
		int height = 0;
    int lineY = 0;
    int lineNumber = 0;
    int scalePercent = 0;
    
		TextLine line;

		int calculatedWidth;
		int calculatedHeight;
		int offset = lineOffset(scalePercent, lineNumber);

		for (int i = 0; i < chunks.size(); i++) {
			line = ((TextLine) chunks.get(i));
			calculatedWidth = renderScaled(line.getWidth());
			calculatedHeight = renderScaled(line.getHeight());

			width = Math.max(width, calculatedWidth);
			height = Math.max(height, calculatedHeight);

			// Newline chunks move y down by their height and are not drawn.
			if (line.getText().equals("\n")) {
				lineY += calculatedHeight;
				height = Math.max((lineY + calculatedHeight), height);
				scalePercent = 0;
        ++lineNumber;
        offset = lineOffset(scalePercent, lineNumber);
			} else {
				line.drawTextScaled(g, posX + indentOffset(line.getWidth()) + offset, posY + lineY, scale);

				offset += calculatedWidth;
				width = Math.max(offset, width);
			}
		}

		bounds = new Rectangle(posX, posY, width, height);
  }
  
  
  
  private int lineOffset(int scalePercent, int lineNumber) {
    if(lineNumber < lineWidths.size()) {
      if(horizontalAlign == RIGHT) {
        scalePercent = maxLineWidth - ((Integer)lineWidths.get(lineNumber)).intValue();
      } else if(horizontalAlign == CENTER) {
        scalePercent = (maxLineWidth - ((Integer)lineWidths.get(lineNumber)).intValue()) / 2;
      }
    }
    
    return scalePercent;
  }




	public void render(Graphics2D g, Rectangle bounds, int hAlign, int vAlign) {
		render(g, bounds, hAlign, vAlign, 1f);
	}
  
	/**
	 * Places the block in a box. Width and height become the larger of the box and the text at
	 * this scale, so the offsets are never negative, and the text is drawn at the box origin plus
	 * those offsets. A 200-wide box with 120-wide text and CENTER gives an x offset of 40.
	 */
	public void render(Graphics2D g, Rectangle bounds, int hAlign, int vAlign, float scale) {
		renderScale = scale;
    
		posX = bounds.x;
		posY = bounds.y;
    
		int width = getWidth();
		int height = getHeight();

		// getWidth() already reflects the renderScale set just above.
		this.width =  (bounds.width >= width) ? bounds.width : width;
		this.height = (bounds.height >= height) ? bounds.height : height;

		boxHorizontalAlign = hAlign;
		boxVerticalAlign = vAlign;
    
		renderAt(g, posX + horizontalOffset(), posY + verticalOffset(), scale);
	}

	public void render(Graphics2D g, Rectangle bounds)             {render(g, bounds, 1f);}
	public void render(Graphics2D g, Rectangle bounds, float scale)      {render(g, bounds, CENTER, CENTER, scale);}
	
	
	/**
	 * Also refreshes lineWidths and maxLineWidth when unwrapped, which the unwrapped renderer's
	 * alignment depends on.
	 */
	public Rectangle computeBounds() {
    if(wrapped) {
      measureWrapped();
    } else {
      measureUnwrapped();
    }
    
		return bounds;
	}

  /**
   * Uses unscaled chunk sizes; "ab\ncd e" records two widths, ab and cd+space+e.
   */
  private void measureUnwrapped() {
		int width = 0;
		int height = 0;
    int lineNumber = 0;
    int scalePercent = 0;
    
		TextLine line;

		int calculatedWidth;
		int calculatedHeight;
    lineWidths.clear();
    maxLineWidth = Integer.MIN_VALUE;

		for (int i = 0; i < chunks.size(); i++) {
			line = ((TextLine) chunks.get(i));
			calculatedWidth = line.getWidth();
			calculatedHeight = line.getHeight();

			width = Math.max(width, calculatedWidth);
			height = Math.max(height, calculatedHeight);
      
			if (line.getText().equals("\n")){
				// lineNumber here accumulates chunk heights as a y position rather than counting
				// lines.
				lineNumber += calculatedHeight;
				height = Math.max((lineNumber + calculatedHeight), height);
        
        Integer lineWidth = new Integer(scalePercent);
        if(scalePercent > maxLineWidth) {
          maxLineWidth = scalePercent;
        }
        
        lineWidths.add(lineWidth);
        scalePercent = 0;
			} else {
				scalePercent += calculatedWidth;
				width = Math.max(scalePercent, width);
			}
		}

    // The text after the last newline, possibly empty, is recorded as a final line.
    Integer lineWidth = new Integer(scalePercent);
    if(scalePercent > maxLineWidth) {
      maxLineWidth = scalePercent;
    }
    
    lineWidths.add(lineWidth);
		bounds = new Rectangle(posX, posY, width, height);
  }

  
	/**
	 * Same row-breaking walk as renderWrapped, but only scaleDim is applied, without renderScale,
	 * and nothing is drawn.
	 */
	private void measureWrapped() {
    int heightSum = 0;
    int widthSum = 0;

    int lineWidth;
    int lineHeight;

    int scalePercent = 0;
		bounds = new Rectangle(posX, posY, 0, 0);

		TextLine line;

		for (int i = 0; i < chunks.size(); i++) {
			line = ((TextLine) chunks.get(i));
      lineHeight = scaleDim(line.getHeight());
      bounds.height = Math.max(lineHeight, bounds.height);

			if ((widthSum + scaleDim(line.getWidth())) > maxWidth || line.getText().equals("\n")) {
        heightSum += lineHeight;
        bounds.height = Math.max((heightSum + lineHeight), bounds.height);
				widthSum = 0;
        scalePercent = 0;
      }

      lineWidth = scaleDim(line.getWidth());
      bounds.width = Math.max(lineWidth, bounds.width);

			if (!line.getText().equals("\n")) {
				scalePercent += lineWidth;
				bounds.width = Math.max(scalePercent, bounds.width);
        widthSum += scaleDim(line.getWidth());
			}
		}
  }

	// Chunks are not indented.
	private int indentOffset(int bounds) {
    return 0;
	}
  
	/**
	 * LEFT has no case and falls through to 0.
	 */
	private int horizontalOffset() {
		switch(boxHorizontalAlign) {
			case RIGHT:
				return width - getWidth();
			case CENTER:
				return (width - getWidth()) / 2;
		}
    
		return 0;
	}
  
	/**
	 * An unknown value also gives 0, the same as TOP.
	 */
	private int verticalOffset() {
		switch(boxVerticalAlign) {
			case TOP:
				return 0;
			case BOTTOM:
				return height - getHeight();
			case CENTER:
				return (height - getHeight()) / 2;
		}
		
    return 0;
  }
  
	/**
	 * Counts newline chunks plus one, so empty text reports 1 and rows made by wrapping are not
	 * counted.
	 */
	public int getLineCount() {
		int lines = 1;
    
    TextLine line;
    Iterator lineIterator = chunks.iterator();
  	while(lineIterator.hasNext()) {
      line = ((TextLine)lineIterator.next());
			
			if(line.getText().equals("\n"))
				++lines;
		}

		return lines;
	}




	/**
	 * A null argument throws NullPointerException at the equals call. rebuildLines makes new
	 * chunks with the new font anyway, so the loop only updates the old chunks before they are
	 * dropped.
	 */
	public void setStyle(final BitmapFont fontSet) {
		if(!fontSet.equals(this.fontSet)) {
			this.fontSet = fontSet;
			
			for(int i=0;i<size();i++) {
				((TextLine)getChunk(i)).setFontSet(fontSet);
			}
      
      rebuildLines();
		}
	}

	public String toString() {
    return cachedText;
	}



	/**
	 * The buffer and both lists are new, so edits to one copy leave the other's text intact. The
	 * TextLine objects in chunks stay shared until the clone's next rebuildLines replaces them.
	 */
	public Object clone() throws CloneNotSupportedException {
		TextBlock clonedBlock = (TextBlock) super.clone();
    clonedBlock.buffer = new StringBuffer(buffer.toString());
    clonedBlock.lineWidths = new ArrayList(lineWidths);
    clonedBlock.chunks = new ArrayList(chunks);

		return clonedBlock;
	}

	public int getMaxHeight() {
		return maxHeight;
	}
	
	public void setMaxHeight(int maxHeight) {
		this.maxHeight = maxHeight;
	}
	
	public int getMaxWidth() {
		return maxWidth;
	}
	
	/**
	 * Does not rerun shrinkToFit; the new limit takes effect on the next edit or setWrapped call.
	 */
	public void setMaxWidth(int maxWidth) {
		this.maxWidth = maxWidth;
	}

  public boolean isWrapped() {
    return wrapped;
  }
  
  /**
   * Reruns shrinkToFit so a caller that sets the limits first and then calls this gets a scale
   * fitted to them.
   */
  public void setWrapped(boolean wrapped) {
    this.wrapped = wrapped;
    shrinkToFit();
  }
  
  /**
   * Runs the same checks as shrinkToFit once at the current scale without changing it: any single
   * chunk too wide or too tall, or rows whose heights overflow maxHeight, returns false.
   */
  public boolean fitsInBox() {
		int heightSum = 0;
		int widthSum = 0;
    
    int chunkWidth;
		TextLine line;

		for (int i = 0; i < chunks.size(); i++) {
			line = ((TextLine) chunks.get(i));
      
      chunkWidth = scaleDim(line.getWidth());
      if(chunkWidth > maxWidth) {
        return false;
      }
      
      chunkWidth = scaleDim(line.getHeight());
      if(chunkWidth > maxHeight) {
        return false;
      }
      
			if ((widthSum + scaleDim(line.getWidth())) > maxWidth || line.getText().equals("\n")) {
        heightSum = scaleDim(line.getHeight()) + heightSum;
        
        // Check cumulative vertical space between lines.
        if((heightSum + scaleDim(line.getHeight())) > maxHeight) {
          return false;
        }
        
				widthSum = 0;
      }

			if (!line.getText().equals("\n")) {
				widthSum += scaleDim(line.getWidth());
			}
		}

    return true;
  }
	
	
	/**
	 * Restarts at scale 1 and rescans the chunks after each 0.1 reduction until one pass reaches
	 * the last chunk without a failure. The scale never goes below 0.1, and an empty block keeps
	 * 1. A 130-wide chunk with maxWidth 100 fails at 1, 0.9 and 0.8 (130, 117, 104) and fits at
	 * about 0.7.
	 */
	public final void shrinkToFit() {
		int heightSum = 0;
		int widthSum = 0;

    // A locked layout keeps its full scale.
		if(lockLayout == true) {
			scale = 1f;
			return;
		}

		TextLine line;
		scale = 1f;

		// Each pass starts from zero sums, so one reduction is tested across the whole text before
		// the next.
		while(true) {
			heightSum = 0;
			widthSum = 0;

			if(chunks.size() < 1) {
				return;
			}

			for(int i = 0; i < chunks.size(); ++i) {
				line = ((TextLine) chunks.get(i));

				if(scaleDim(line.getWidth()) > maxWidth) {
					scale = (float)(scale - 0.1);
					if(scale <= 0f) {
						scale = 0.1f;
						return;
					}
					break;
				}

				if(scaleDim(line.getHeight()) > maxHeight) {
					scale = (float)(scale - 0.1);
					if(scale <= 0f) {
						scale = 0.1f;
						return;
					}
					break;
				}

				if((widthSum + scaleDim(line.getWidth())) > maxWidth || line.getText().equals("\n")) {
					heightSum = scaleDim(line.getHeight()) + heightSum;

					// Check cumulative vertical space between lines.
					if((heightSum + scaleDim(line.getHeight())) > maxHeight) {
						scale = (float)(scale - 0.1);
						if(scale <= 0f) {
							scale = 0.1f;
							return;
						}
						break;
					}

					widthSum = 0;
				}

				if (!line.getText().equals("\n")) {
					widthSum += scaleDim(line.getWidth());
				}

				// Reaching the last chunk without breaking out means every chunk passed at this
				// scale.
				if(i == (chunks.size() - 1)) {
					return;
				}
			}
		}
	}
	

	/**
	 * Returns the live buffer; direct edits skip rebuildLines, so chunks and toString stay stale
	 * until the next edit.
	 */
	public StringBuffer getBuffer() {
		return buffer;
	}

  /**
   * Scaled by renderScale from the last render call, not by the fit scale.
   */
  public int getWidth() {
    return (int)(super.getWidth() * renderScale);
  }

  public int getUnscaledWidth() {
    return super.getWidth();
  }
  
  public int getHeight() {
    return (int)(super.getHeight() * renderScale);
  }
  
  public int getUnscaledHeight() {
    return super.getHeight();
  }
  
  /**
   * Truncates toward zero: 45 at scale 0.9 gives 40.
   */
  public int scaleDim(int dim) {
    return (int)((float)dim * scale);
  }

  public boolean isLockLayout() {
    return lockLayout;
  }

  public void setLockLayout(boolean lockLayout) {
    this.lockLayout = lockLayout;
  }
  
  /**
   * minWidth serves as a character count: the text is cut to that many characters, clamped to the
   * length, and then shortened one character at a time until getWidth() is no more than maxWidth
   * or one character remains. The ellipsis is appended after that test, so its width is not
   * counted.
   */
  public void appendWrapped(final int maxWidth, final int minWidth, final String ellipsis) {
    final String bufferText = buffer.toString();
    String testText = bufferText;
    final int start = 0;
		int offset = minWidth;
    
    // Text that already fits is left unchanged and gets no ellipsis.
    if(getWidth() > maxWidth) {
      if(offset > bufferText.length()) {
        offset = bufferText.length();
      }

      String truncated;
      do {
        truncated = testText.substring(start, offset);
        setText(truncated);
      } while((getWidth() > maxWidth) && (--offset > 0));
      
      setText(truncated + ellipsis);
    }
    
  }
  
  

  public int getHorizontalAlign() {
    return horizontalAlign;
  }
  
  /**
   * Does not remeasure; it applies through lineOffset on the next unwrapped render, and only once
   * lineWidths has been filled.
   */
  public void setHorizontalAlign(int horizontalAlign) {
    this.horizontalAlign = horizontalAlign;
  }
}

/*
 * Lets the user pick a color for a target object along a horizontal strip, using arrow keys or the
 * mouse. onActivate needs setTarget to have run first: it subscribes the picker to the shared
 * NotificationCenter, draws the strip and marker, and saves the starting color. Each move updates
 * colorIndex, previews colorAt(colorIndex) on the target with setColorField and moves the marker.
 * Enter or a click commits with setColor, unsubscribes, and opens the menu given to setListener.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

public class ColorPicker extends Widget2 implements ColorPickerHost, KeyHandler {

	/*
	 * ----- constants -----
	 */

	public NotificationCenter eventBus;
	public static int defaultWidth = 100;
	public static int defaultHeight = 50;
	
	/*
	 * ----- fields, attributes -----
	 */
	public SceneObject target;
	public ScreenManager dispatcher;
	/**
	 * Offset from posX along the strip; key and mouse handling keep it within 0 to 1015, the last
	 * offset colorAt maps to a color.
	 */
	public int colorIndex = 0;
	/**
	 * A 4x78 bar drawn at posX + colorIndex; placing it one pixel below posY keeps it inside the
	 * 80-pixel-high strip.
	 */
	public FilledBox marker;
	/**
	 * Opaque copy of the target's RGB taken in onActivate; confirmColor compares against it, so
	 * onActivate must run before confirmColor.
	 */
	public Color originalColor = null; 
	public ItemCarousel listener = null;

	public ColorPicker() {
		super();
		
		eventBus = NotificationCenter.getInstance();
		
		dispatcher = ScreenManager.getInstance();
		
		marker = new FilledBox();
		marker.setHeight(78);
		marker.setWidth(4);
		
		posX = 440;
		posY = 850;
		
		marker.setPosY(posY + 1);
	}

	public void onActivate(int x, int y) {
		eventBus.addListener(this);
		
		eventBus.dispatch(1505, target);
		
		dispatcher.captureBounds(this);
		dispatcher.flush();
		dispatcher.redrawOverlap(target, this);
		dispatcher.flush();
		colorIndex = 0;
		marker.setPosX(posX);
		dispatcher.captureBounds(marker);
		// save starting color
		originalColor = new Color(target.getColor().getRGB());

		eventBus.dispatch(KeyCodes.HINT_TEXT,
				"Use right/left arrows to move gradually, and up/down arrows to jump along it");
	}
		
	public void confirmColor() {
		// The target is shown again only if its RGB changed since activation; the picker
		// unsubscribes either way.
		if (originalColor.getRGB() != target.getColor().getRGB())
			target.setVisible2(true);
				
		eventBus.removeListener(this);
	}

	/**
	 * @return String
	 * @see unnamed.ColorPickerHost#getTitle()
	 */
	public String getTitle() {
		return "Colorize";
	}

	@Override
	public int[] getKeyCodes() {
		final int[] keyCodes = { KeyEvent.VK_UP, KeyEvent.VK_DOWN, KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_ENTER, KeyCodes.MOUSE_MOVED, KeyCodes.MOUSE_CLICKED };
		return keyCodes;
	}

	@Override
	public Rectangle paint(Graphics2D g) {
		bounds.x = posX;
		bounds.y = posY;
		
		bounds.width = 1024;
		bounds.height = 80;
		
		int iRed = 255;
		int iGreen = 0;
		int iBlue = 0;			
		int x = 0;
		
	    // Six 127-column hue ramps follow, each stepping one channel by 2 per column. For example,
	    // the first runs green from 0 to 252 at full red, and the second starts with red 255 and
	    // green 254.
	    for (int i = 0; i < 127; ++i) {
	         g.setColor(new Color (iRed, iGreen, iBlue));
	         g.fillRect(posX + x + i, posY, 1, 80);
	         iGreen = iGreen + 2;
	    }
	    
	    x = x + 127;
	    for (int i = 0; i < 127; ++i) {
	         g.setColor(new Color (iRed, iGreen, iBlue));	    		
	    	 g.fillRect(posX + x + i, posY, 1, 80);
	    	 iRed -= 2;
	    }
	
	    // Drops the carried-over green by one, from 254 to 253, and zeroes red for the blue ramp.
	    iGreen -= 1;
	    iRed = 0;
	    x = x + 127;
	    for (int i = 0; i < 127; ++i) {
	    	 g.setColor(new Color (iRed, iGreen, iBlue));	    			    	
	    	 g.fillRect(posX + x + i, posY, 1, 80);
	    	 iBlue+=  2;
	    }
	    x = x + 127;
	    for (int i = 0; i < 127; ++i) {
	    	 g.setColor(new Color (iRed, iGreen, iBlue));	    			    	
	    	 g.fillRect(posX + x + i, posY, 1, 80);
	    	 iGreen -= 2;
	    }
	
	    iBlue -= 1;
	    iGreen = 0;
	    x = x + 127;
	    for (int i = 0; i < 127; ++i) {
	    	 g.setColor(new Color (iRed, iGreen, iBlue));	    			    	
	    	 g.fillRect(posX + x + i, posY, 1, 80);
	    	 iRed += 2;
	    }
	    x = x + 127;
	    for (int i = 0; i < 127; ++i) {
	    	 g.setColor(new Color (iRed, iGreen, iBlue));	    			    	
	    	 g.fillRect(posX + x + i, posY, 1, 80);
	    	 iBlue -= 2;
	    }
	    x = x + 127;
	    // grey ramp from black to white
	    int iWhite = 0;
	    // The grey ramp fills columns 762 to 1017, one level per column.
	    for (int i = 0; i < 256; ++i) {
	    	g.setColor(new Color (iWhite, iWhite, iWhite));	    			    	
	    	g.fillRect(posX + x + i, posY, 1, 80);
	    	iWhite++;
	    }	
	    
	    g.setColor(Color.darkGray);
	    g.drawRect(bounds.x, bounds.y, bounds.width - 1, bounds.height - 1);

	    // The union is taken before paintBounds is replaced, so the caller repaints both the old
	    // area and the new one.
	    Rectangle updateAreas = bounds.union(getPaintBounds());
	    
	    paintBounds.setBounds(bounds);	    

		return updateAreas;
	}

	/**
	 * Maps a position on the color strip to its color, in segments of 127 pixels.
	 */
	public Color colorAt(int x) {
		// Each 127-pixel segment picks a formula, and the remainder, doubled, drives it. For
		// example, x = 300 gives segment 2, remainder 46, value 92, so Color(0, 255, 92). Segments
		// 6 and 7 form a grey ramp from 0 to 253, and offsets of 1016 and above return null.
		int div = x / 127;
		x = x % 127;
		x = x * 2;
		switch (div) {			
		case 0:
			return new Color(255, x, 0);
		case 1:
			return new Color(255 - x, 255, 0);
		case 2:
			return new Color(0, 255, x);
		case 3:
			return new Color(0, 255 - x, 255);
		case 4:
			return new Color(x, 0, 255);
		case 5:
			return new Color(255, 0, 255 - x);
		case 6:
			return new Color(x / 2, x / 2, x / 2);
		case 7:
			return new Color(127 + x / 2, 127 + x / 2, 127 + x / 2);
		}
		
		return null;
	}
	
	@Override
	public boolean handleKey(int keyCode, Object param) {
		switch (keyCode) {
		case KeyCodes.MOUSE_MOVED:
			MouseEvent me0 = (MouseEvent)param;
			Point p = me0.getPoint();
			if (bounds.contains(p)) {
				// The containment test keeps the offset non-negative; Math.min caps it at 1015,
				// where colorAt stops, though the bounds are 1024 wide.
				colorIndex = Math.min(p.x - posX, 1015);
				target.setColorField(colorAt(colorIndex));
				
				marker.setPosX(posX + colorIndex);
				dispatcher.captureBounds(marker);
				
				dispatcher.redrawOverlap(target, this);
				dispatcher.flush();
			}
			break;
		case KeyEvent.VK_ENTER:
		case KeyCodes.MOUSE_CLICKED:
			// Commits the color, unsubscribes, and renders and flushes the picker's area; only
			// then does it dispatch code 1500 with the target and reopen the menu.
			target.setColor(colorAt(colorIndex));
			confirmColor();
			
			dispatcher.renderToCache(this);
			dispatcher.flush();
			
			eventBus.dispatch(1500, target);
			BaseTool.ensureMenu(listener);
			listener.open();
			break;
		case KeyEvent.VK_UP:			
			// The 888 limit keeps the result at most 1014: 887 becomes 1014, while 900 stays put.
			if (colorIndex < 888)
				colorIndex += 127;
			target.setColorField(colorAt(colorIndex));			
			
			marker.setPosX(posX + colorIndex);
			dispatcher.captureBounds(marker);
			dispatcher.redrawOverlap(target, this);
			dispatcher.flush();
			break;
		case KeyEvent.VK_DOWN:
			if (colorIndex > 127)
				colorIndex -= 127;
			target.setColorField(colorAt(colorIndex));
			
			marker.setPosX(posX + colorIndex);
			dispatcher.captureBounds(marker);
			dispatcher.redrawOverlap(target, this);
			dispatcher.flush();
			break;
		case KeyEvent.VK_RIGHT:
			// Right stops at 1015 and left stops at 1, so offset 0 can only be reached with the
			// mouse.
			if (colorIndex < 1015)
				colorIndex += 1;
			target.setColorField(colorAt(colorIndex));			
			
			marker.setPosX(posX + colorIndex);
			dispatcher.captureBounds(marker);
			dispatcher.redrawOverlap(target, this);
			dispatcher.flush();
			break;
		case KeyEvent.VK_LEFT:
			if (colorIndex > 1)				
				colorIndex--;
			target.setColorField(colorAt(colorIndex));
			
			marker.setPosX(posX + colorIndex);
			dispatcher.captureBounds(marker);
			dispatcher.redrawOverlap(target, this);
			dispatcher.flush();
			break;
		}

		return true;
	}
	
	/**
	 * @param target the target to set
	 */
	@Override
	public void setTarget(SceneObject target) {
		this.target = target;
	}
	
	@Override
	public int getLayer() {
		return 8;
	}

	@Override
	public void setListener(ItemCarousel listener) {
		this.listener = listener;
	}
}

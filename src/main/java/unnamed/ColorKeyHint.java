/*
 * Shows a single hint line on screen and keeps it in step with notification events. The one shared
 * instance registers with NotificationCenter when it is built. HINT_TEXT stores and redraws the
 * text, COLOR_HINT re-renders or captures depending on pause data, and STOP_BLINKING clears the
 * text. paint draws a menu icon, the text and coloured key sprites while SelectionManager is
 * active, and otherwise a wrapped text block. The drawn flag decides whether a redraw first
 * renders to the cache.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public final class ColorKeyHint extends Widget2 implements KeyHandler {
	
	private static ColorKeyHint instance = null;
	
	private TextBlock hintText;
	
	private String text = "";
	
	private SpriteImage hintRenderer;
	
	/**
	 * Returned as is by getKeyCodes; these are the three event types handleKey reacts to.
	 */
	private int[] eventCodes = {KeyCodes.HINT_TEXT, KeyCodes.STOP_BLINKING, KeyCodes.COLOR_HINT};
	
	// flag to say if we've pending requests
	public boolean pending = false;
	
	private ColorKeyHint() {
		hintRenderer = UiFactory.getMenuIcon(305);
		hintRenderer.setPosX(posX);
		hintRenderer.setPosY(posY);
		
		hintText = new TextBlock("", ParseTables.smallWhite75);
		hintText.setPosX(870);
		hintText.setPosY(480);
		
		registerListener();
	}
	
	public void registerListener() {
		NotificationCenter.getInstance().addListener(this);
	}
	
	/**
	 * The first call builds the instance, and that also registers it as a listener.
	 */
	public static ColorKeyHint getInstance() {
		if (instance == null) {
			instance = new ColorKeyHint();
		}
		return instance;
	}
	
	public int[] getKeyCodes() {
		return eventCodes;
	}
	
	/**
	 * Every branch returns true, including the early return when COLOR_HINT arrives with no text.
	 */
	public boolean handleKey(int type, Object data) {
		switch(type) {
		
		case KeyCodes.HINT_TEXT:
			pending = false;
			text = data.toString();
			hintText.setText(text);
			updateVisibility();
			
			break;
		
		case KeyCodes.COLOR_HINT:
			// With no stored text there is nothing to show, so the event is consumed without
			// touching the screen.
			if (text.equals("")) {
				// we dont have any text ..
				return true;
			}
			// Null data means a plain refresh: render to the cache, capture the bounds and reset
			// drawn. Boolean data carries the pause state, and a non-Boolean value throws
			// ClassCastException.
			if (data == null) {
				ScreenManager.getInstance().renderToCache(this);
				ScreenManager.getInstance().captureBounds(this);
				drawn = false;
			} else {
				boolean isPaused = ((Boolean) data).booleanValue();
				if (isPaused) {
					ScreenManager.getInstance().captureBounds(this);
				} else {
					// unpause
					ScreenManager.getInstance().renderToCache(this);
				}
			}
			break;
		
		// clear the hint text
		case KeyCodes.STOP_BLINKING :
			text = "";
			
			// The area is cleared only when drawn is false; null data also dispatches event 1500
			// before the overlay is redrawn.
			if (!drawn) {
				clear();
				
				if (data == null) {
					NotificationCenter.getInstance().dispatch(1500, null);
				}
							
				ScreenManager.getInstance().drawOverlayIfActive();
			}
			break;

		}
		
		return true;
	}
	
	private void clear() {
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().flush();
	}
	
	/**
	 * If not yet drawn and selection is active, only the fixed region at (282, 978), 1360x65 is
	 * captured. If not drawn otherwise, it renders to the cache and then captures the bounds. If
	 * drawn, it captures only.
	 */
	private void updateVisibility() {
		if (!drawn) {
			if (SelectionManager.getInstance().isActive()) {
				ScreenManager.getInstance().captureClipped(this,282, 978, 1360, 65);
			} else {
				ScreenManager.getInstance().renderToCache(this);
				ScreenManager.getInstance().captureBounds(this);
			}			
		}  else {
			ScreenManager.getInstance().captureBounds(this);
		}
		
		// clear drawn flag, for repainting to occur
		drawn = false;
		ScreenManager.getInstance().flush();
	}
	
	public Rectangle paint(Graphics2D g) {
		
		if (SelectionManager.getInstance().isActive()) {
			
			 bounds = hintRenderer.drawScaled(g, posX, posY, 1.0f);

			hintText.paint(g);
			
			//In case both green and red buttons are in use
			if((text.toLowerCase().indexOf("green key") == -1) && text.toLowerCase().indexOf("press red")>-1){
				ImageAssets.sprite117.drawClipped(g,posX+1350, posY+65);
			}
			//In case red button is in use
			else if(text.toLowerCase().indexOf("press red")>-1){
				ImageAssets.sprite117.drawClipped(g,posX+1266, posY+65);
			}
			//In case green button is in use
			if(text.toLowerCase().indexOf("green key")>-1){
				ImageAssets.sprite118.drawClipped(g,posX+1350, posY+65);
			}

		} else {
			
			// Builds a fresh local block that hides the field, placed at (870, 515) and wrapped to
			// 850x400. The field at (870, 480) is used only in selection mode.
			TextBlock hintText = new TextBlock(text,
					ParseTables.smallWhite75);
			hintText.setPosX(870);
			hintText.setPosY(515);
			hintText.setMaxWidth(850);
			hintText.setMaxHeight(400);
			hintText.setWrapped(true);
			this.bounds = hintText.paint(g);

		}
		
		getPaintBounds().setBounds(bounds);
				
		// to stop extra journal entries
		drawn = false;
		return bounds;
	}

	
}

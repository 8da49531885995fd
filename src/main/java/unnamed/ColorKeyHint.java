package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public final class ColorKeyHint extends Widget2 implements KeyHandler {
	
	private static ColorKeyHint instance = null;
	
	private TextBlock hintText;
	
	private String text = "";
	
	private SpriteImage hintRenderer;
	
	/**
	 * Codes this handler receives: new hint text, 4014 to clear it, and color-hint toggles.
	 */
	private int[] eventCodes = {KeyEvents.HINT_TEXT, 4014, KeyEvents.COLOR_HINT};
	
	// flag to say if we've pending requests
	public boolean pending = false;
	
	private ColorKeyHint() {
		hintRenderer = UiFactory.getMenuIcon(305);
		hintRenderer.setX(posX);
		hintRenderer.setY(posY);
		
		hintText = new TextBlock("", ParseTables.smallWhite75);
		hintText.setX(870);
		hintText.setY(480);
		
		registerListener();
	}
	
	public void registerListener() {
		NotificationCenter.getInstance().addListener(this);
	}
	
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
	 * Every code is reported as handled by returning true.
	 */
	public boolean handleKey(int type, Object data) {
		switch(type) {
		
		case KeyEvents.HINT_TEXT:
			pending = false;
			text = data.toString();
			hintText.setText(text);
			updateVisibility();
			
			break;
		
		// Without text nothing happens. A null payload re-adds the widget; a Boolean payload adds
		// it when true and removes it when false.
		case KeyEvents.COLOR_HINT:
			if (text.equals("")) {
				// we dont have any text ..
				return true;
			}
			if (data == null) {
				HistoryManager.getInstance().removeWidget(this);
				HistoryManager.getInstance().addWidget(this);
				drawn = false;
			} else {
				boolean isPaused = ((Boolean) data).booleanValue();
				if (isPaused) {
					HistoryManager.getInstance().addWidget(this);
				} else {
					// unpause
					HistoryManager.getInstance().removeWidget(this);
				}
			}
			break;
		
		// clear the hint text
		case 4014 :
			text = "";
			
			// Removal and hintCleared run only while drawn is false; event 1500 is sent only when
			// the payload is null.
			if (!drawn) {
				clear();
				
				if (data == null) {
					NotificationCenter.getInstance().dispatch(1500, null);
				}
							
				HistoryManager.getInstance().hintCleared();
			}
			break;

		}
		
		return true;
	}
	
	private void clear() {
		HistoryManager.getInstance().removeWidget(this);
		HistoryManager.getInstance().refresh();
	}
	
	/**
	 * With selection active the widget is shown through displayWidget at fixed coordinates;
	 * otherwise it is removed and re-added. In both cases a refresh is requested.
	 */
	private void updateVisibility() {
		if (!drawn) {
			if (SelectionManager.getInstance().isActive()) {
				HistoryManager.getInstance().displayWidget(this,282, 978, 1360, 65);
			} else {
				HistoryManager.getInstance().removeWidget(this);
				HistoryManager.getInstance().addWidget(this);
			}			
		}  else {
			HistoryManager.getInstance().addWidget(this);
		}
		
		// clear drawn flag, for repainting to occur
		drawn = false;
		HistoryManager.getInstance().refresh();
	}
	
	public Rectangle paint(Graphics2D g) {
		
		if (SelectionManager.getInstance().isActive()) {
			
			 bounds = hintRenderer.drawScaled(g, posX, posY, 1.0f);

			hintText.render(g);
			
			//In case both green and red buttons are in use
			if((text.toLowerCase().indexOf("green key") == -1) && text.toLowerCase().indexOf("press red")>-1){
				// With no green-key mention the red icon takes offset 1350; when both keys are
				// named it moves to 1266 so the green icon can use 1350.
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
			
			// Outside selection mode a new wrapped TextBlock is built on every paint, placed lower
			// than the field's own.
			TextBlock hintText = new TextBlock(text,
					ParseTables.smallWhite75);
			hintText.setX(870);
			hintText.setY(515);
			hintText.setMaxWidth(850);
			hintText.setMaxHeight(400);
			hintText.setWrapped(true);
			this.bounds = hintText.render(g);

		}
		
		getPaintBounds().setBounds(bounds);
				
		// to stop extra journal entries
		drawn = false;
		return bounds;
	}

	
}

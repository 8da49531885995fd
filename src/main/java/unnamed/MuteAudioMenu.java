/*
 * Offers a horizontal two-item carousel, mute and unmute, as a submenu under whatever menu was
 * passed to setListener, and applies the chosen value to an AudioOption target. The constructor
 * registers this object as the listener for the carousel's events, so selections arrive in
 * onEvent. setTarget must be called before such an event arrives, since onEvent uses the target
 * without a null check.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Context menu for toggling the audio mute 
 * property.
 */
public class MuteAudioMenu extends Widget2 implements ColorPickerHost, VideoEventListener {

	/** audio object */
	private AudioOption audioEngine;
	
	/** mute menu */
	private ItemCarousel muteMenu;
	
	/** previous menu */
	private ItemCarousel currentMenu = null;


	public MuteAudioMenu() {

		muteMenu = new ItemCarousel();
		muteMenu.setHorizontal(true);
		muteMenu.setCloseOnSelect(true);
		muteMenu.addItem("mute", null);
		muteMenu.addItem("unmute", null);

		NotificationCenter.getInstance().addObjectListener(muteMenu, this);
		
	}

	/**
	 * {@inheritDoc}
	 */
	public Rectangle paint(Graphics2D g) {

		return null;

	}

	/**
	 * {@inheritDoc}
	 */
	public void onActivate(int x, int y) {
		BaseTool.ensureMenu(currentMenu);
		muteMenu.setParentMenu(currentMenu);
		muteMenu.open();
	}

	/**
	 * {@inheritDoc}
	 */
	public void confirmColor() {
		// stub
	}

	/**
	 * {@inheritDoc}
	 */
	public int getLayer() {
		return 4096;
	}

	/**
	 * {@inheritDoc}
	 */
	public String getTitle() {
		return "audio";
	}

	/**
	 * {@inheritDoc}
	 */
	public void setTarget(SceneObject target) {
		// Throws ClassCastException if the target is not an AudioOption.
		audioEngine = (AudioOption) target;
	}

	/**
	 * Set the previous menu.
	 * 
	 * @param menu
	 *            The menu to set
	 */
	public void setListener(ItemCarousel menu) {
		currentMenu = menu;
	}
	
	/**
	 * {@inheritDoc} 
	 */
	public void onEvent(Object source, int eventType, Object eventData) {

		switch (eventType) {
		case 0:

			int desiredEffect = ((Integer) eventData).intValue();
			// The level is written and the target made visible only when the value changed; the
			// menu closes either way.
			if (audioEngine.getLevel2() != desiredEffect) {
				audioEngine.setLevel2(desiredEffect);
				audioEngine.setVisible2(true);
			}
			
			muteMenu.close();
		}

	}
}

/*
 * Offers a horizontal carousel of playback speeds (1x, 10x, 30x, 120x) and applies the chosen one
 * to a PlaySpeed target. onActivate opens the carousel under the menu given to setListener. The
 * carousel's selection events reach onEvent, which looks up the Float for the chosen index and
 * closes the carousel. setTarget must receive a PlaySpeed before any selection arrives.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class SpeedControl extends Widget2 implements ColorPickerHost, VideoEventListener
{
	private PlaySpeed player;

	private ItemCarousel speedOptions;
	private ItemCarousel currentOption = null;
	
	public SpeedControl()
	{
		speedOptions = new ItemCarousel();
		speedOptions.setHorizontal(true);
		speedOptions.setCloseOnSelect(true);
		speedOptions.addItem("1x", new Float(1.0F));
		speedOptions.addItem("10x", new Float(10.0F));
		speedOptions.addItem("30x", new Float(30.0F));
		speedOptions.addItem("120x", new Float(120.0F));

		// receive selection events from the speed options
		NotificationCenter.getInstance().addObjectListener(speedOptions, this);

	}

	@Override
	public Rectangle paint(Graphics2D g) {
		// Draws nothing itself; the carousel carries all the visuals.
		return null;
	}
	

	@Override
	public void onActivate(int state1, int state2) {

		BaseTool.ensureMenu(currentOption);
		speedOptions.setParentMenu(currentOption);
		speedOptions.open();
	}

	@Override
	public void confirmColor() {
	}

	@Override
	public int getLayer() {
		return 8192;
	}

	@Override
	public String getTitle() {
		return "speed";
	}

	public void setTarget(SceneObject obj)
	{
		this.player = (PlaySpeed )obj;
	}

	public void setListener(ItemCarousel listener)
	{
		currentOption = listener;
	}
	
	
	public void onEvent(Object source, int type, Object data) {

		switch (type) {

		// Type 0 carries the selected index as an Integer; index 2 maps to 30.0F. The speed is
		// set, and the target made visible, only when the value differs from the current one.
		case 0:
			int index = (Integer) data;
			float value = ((Float)speedOptions.getEntryValue(index)).floatValue();
			if (this.player.getSpeed() != value) {
				this.player.setSpeed(value);	
				player.setVisible2(true);
			}
			speedOptions.close();
			break;
		}

	}
}

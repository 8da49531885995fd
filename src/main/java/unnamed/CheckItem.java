/*
 * Draws a captioned check box from four prebuilt composite images, choosing one by the checked
 * flag and by the inherited selected flag. The constructors store scale and initial state, then
 * buildViews creates the images and calls setChecked, whose updateView puts one of them into
 * image; width, height and their base copies are read from that image afterwards. setSelected,
 * setVisible and onPress all refresh the choice through updateView, and paint draws the current
 * image scaled at posX, posY via updateClip.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class CheckItem extends LinkedWidget {
	public float scale = 1.0F;
	public int baseWidth;
	public int baseHeight;

	public SpriteImage uncheckedView = null;
	public SpriteImage uncheckedAltView = null;
	public SpriteImage checkedView = null;
	public SpriteImage checkedAltView = null;

	public boolean notifyOnDraw = true;
	private boolean checked = false;

	private void buildViews(int x, int y, String caption) {
		this.posX = x;
		this.posY = y;

		TextElement label = new TextElement(caption,
				ParseTables.smallWhite75);
		int labelWidth = label.getWidth();

		// Caption width plus the third argument always totals 300, e.g. a 120-pixel caption gets
		// 180. White captions go in the plain views and yellow ones in the Alt views used while
		// selected; sprite100 marks unchecked, sprite102 checked.
		this.uncheckedView = new FlowBox(false).add(new TextElement(
				caption, ParseTables.smallWhite75), 1, 300 - labelWidth).add(
				ImageAssets.sprite100, 1);
		this.uncheckedAltView = new FlowBox(false).add(new TextElement(
				caption, ParseTables.smallYellow75), 1, 300 - labelWidth).add(
				ImageAssets.sprite100, 1);
		this.checkedView = new FlowBox(false).add(new TextElement(caption,
				ParseTables.smallWhite75), 1, 300 - labelWidth).add(
				ImageAssets.sprite102, 1);
		this.checkedAltView = new FlowBox(false).add(new TextElement(
				caption, ParseTables.smallYellow75), 1, 300 - labelWidth).add(
				ImageAssets.sprite102, 1);
		// Must run before the size reads below, because this call is what assigns image.
		setChecked(this.checked);
		this.width = image.getWidth();
		this.height = image.getHeight();
		this.baseWidth = this.width;
		this.baseHeight = this.height;
	}

	public CheckItem(int x, int y, float scale,
			String caption) {
		this.scale = scale;
		this.checked = false;
		buildViews(x, y, caption);
	}

	public CheckItem(int x, int y, float scale,
			boolean checked, String caption) {
		this.scale = scale;
		this.checked = checked;
		buildViews(x, y, caption);
	}

	public Rectangle paint(Graphics2D g) {
		updateClip(g);

		Rectangle rectangle = g.getClipBounds();
		g.setClip(this.bounds);

		g.setClip(rectangle);

		if (this.notifyOnDraw) {
			playClickSound();
		}
		// Returns the new bounds joined with the previous paint bounds, then records the new
		// bounds, so the reported area covers both where the box was and where it is now.
		rectangle = this.bounds.union(getPaintBounds());
		this.paintBounds.setBounds(this.bounds);
		return rectangle;
	}

	public void playClickSound() {
		// Dispatches the text as a HINT_TEXT notification only when it is non-null, not blank
		// after trimming, and the item is selected.
		if ((this.text != null) && (!this.text.trim().equals("")) && this.selected) {
			NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT,
					this.text);
		}
	}

	public void updateClip(Graphics2D g) {
		this.bounds.setBounds(this.image.drawScaled(g, this.posX,
				this.posY, this.scale));
	}

	public void onPress(SpriteImage sprite) {
		setSelected(this.selected);
	}

	public void setChecked(boolean checked) {
		this.checked = checked;

		updateView();
	}

	private void updateView() {
		if (this.checked) {
			if (this.selected)
				this.image = this.checkedAltView;
			else
				this.image = this.checkedView;
		} else if (this.selected)
			this.image = this.uncheckedAltView;
		else
			this.image = this.uncheckedView;
	}

	public boolean isChecked() {
		return this.checked;
	}

	public void setSelected(boolean selected) {
		super.setSelected(selected);

		updateView();
	}

	public boolean isHovered() {
		return this.selected;
	}

	public float getScale() {
		return this.scale;
	}

	public void updateBounds() {
		if (this.paintBounds != null)
			this.paintBounds
					.setBounds(this.posX, this.posY, getWidth(), getHeight());
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setVisible(boolean visible) {
		super.setVisible(visible);

		setSelected(this.selected);
	}

	public int getLayoutHeight() {
		return this.height;
	}

	public int getLayoutWidth() {
		return this.width;
	}

	public int getHeight() {
		// Size always comes from a checked view, not the one shown, scaled and truncated: a
		// 200-pixel height at scale 1.5 gives 300, at 0.75 gives 150.
		if (this.selected)
			return (int) (this.checkedAltView.getHeight() * this.scale);
		return (int) (this.checkedView.getHeight() * this.scale);
	}

	public int getWidth() {
		if (this.selected)
			return (int) (this.checkedAltView.getWidth() * this.scale);
		return (int) (this.checkedView.getWidth() * this.scale);
	}

	public int getItemWidth() {
		return this.baseWidth;
	}

	public void setBaseWidth(int width) {
		this.baseWidth = width;
	}

	public int getItemHeight() {
		return this.baseHeight;
	}

	public void setBaseHeight(int height) {
		this.baseHeight = height;
	}

	public boolean getNotifyOnDraw() {
		return this.notifyOnDraw;
	}

	public void setNotifyOnDraw(boolean notifyOnDraw) {
		this.notifyOnDraw = notifyOnDraw;
	}
}

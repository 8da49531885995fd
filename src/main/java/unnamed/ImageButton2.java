/*
 * Shows one of three icons fetched by icon index (normal, hover or disabled), each overlaid with
 * the button text, and switches between them as highlight and enabled state change; kind is a
 * stored integer with a getter and setter.
 */
package unnamed;

public class ImageButton2 extends Widget {
	private static final long serialVersionUID = 0L;
	private SpriteImage imageUp;
	private SpriteImage imageHover;
	private SpriteImage imageDisabled;
	private int kind;

	public ImageButton2(String text, int kind, int iconIndex) {
		this.kind = kind;
		this.imageUp = UiFactory.getToolIcon(iconIndex);
		this.imageHover = UiFactory.getHoverToolIcon(iconIndex);
		this.imageDisabled = UiFactory.getCornerIcon(iconIndex);

		this.setLabel(text);

		this.currentSprite = imageUp;

		refreshSize();
	}
	/**
	 * Null text leaves the icons unchanged; otherwise each non-null icon is wrapped with its
	 * caption in white, black or gray, and a second call wraps the already-labelled icons again.
	 */
	public void setLabel(String text) {
		if (text != null) {
			TextElement label = new TextElement(text,
					ParseTables.bigWhite);
			this.imageUp = (this.imageUp == null ? null : new WidgetGroup(
					this.imageUp).addCentered(label, 25));
			label = new TextElement(text, ParseTables.bigBlack);
			this.imageHover = (this.imageHover == null ? null
					: new WidgetGroup(this.imageHover).addCentered(label, 25));
			label = new TextElement(text, ParseTables.bigGray);
			this.imageDisabled = (this.imageDisabled == null ? null
					: new WidgetGroup(this.imageDisabled).addCentered(label,
							25));
		}
	}

	public int getKind() {
		return this.kind;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	/**
	 * While disabled, highlighting leaves the disabled icon in place.
	 */
	public void setHighlighted(boolean highlighted) {
		super.setHighlighted(highlighted);
		if (this.enabledFlag) {
			if (highlighted) {
				this.currentSprite = imageHover;
			} else {
				this.currentSprite = imageUp;
			}
		}
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		if (this.enabledFlag) {
			if (this.highlighted) {
				this.currentSprite = imageHover;
			} else {
				this.currentSprite = imageUp;
			}
		} else {
			this.currentSprite = imageDisabled;
		}
	}
}

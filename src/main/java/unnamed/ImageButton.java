package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/** Image button class
 * Extension of the LinkedWidget class.
 */
public class ImageButton extends LinkedWidget {
	
	/** Style for plain image button */
	public static final int STYLE_PLAIN = 1;
	
	/** Style for transparent image button with border */
	public static final int STYLE_BORDERED = 2;

	/** Current TextBlock of the object */
	public TextBlock currentText = null;
	
	/** TextBlock of the object when object is not mouse overed */
	public TextBlock normalText = null;
	
	/** TextBlock of the object when object is mouse overed */
	public TextBlock selectedText = null;
	
	/** TextBlock of the object when object is disabled by user */
	public TextBlock disabledText = null;
    
	/** Maximum image width */
	public int imageMaxWidth;
	
	/** Maximum image height */
	public int imageMaxHeight;
	
	/** Index of the button */
	public int imageIndex = 0;
	
	/** Scale ratio of drawing */
	public float scale = 1;
	
	/** Focus scale of this ImageButton */
	public float focusScale = 1;
	
	/** Style for the Image Button. */
	public int type = STYLE_PLAIN;

	/** SpriteImage to be shown when button is not mouse overed */
	public SpriteImage normalImage = null;
	
	/** SpriteImage to be shown when button is mouse overed */
	public SpriteImage selectedImage = null;
	
	/** Dimmed SpriteImage to be shown when button is not mouse overed */
    public SpriteImage dimmedImage = null;
    
    /** Dimmed SpriteImage to be shown when button is mouse overed */
    public SpriteImage dimmedSelectedImage = null;

	/** If set to true then the the text will be filled in the area specified and will be wrapped. */
	public boolean fillText = false;
		
	/** Set this to false to keep the text from being drawn */
	public boolean active = true;
		
	/** If true, the hint text is dispatched while the button is selected */
	public boolean notifyOnActivate = true;
		
	/** Is the text of this component drawn? */
	public boolean isActive() {
		return active;
	}
	
	/** Sets the active property of the component
	 *  @param  active Flag that if set to true then the text of this component is drawn
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	/** Get index of the item */
	public int getImageIndex() {
		return imageIndex;
	}
	
	/** Set the index of the button */
	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	/** Constructor which accepts a position and an image
	 * 
	 * @param posX 		Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY 		Vertical position of the Image Button. Specified in the pixels
	 * @param imageIndex	Index of the button
	 * @param style		Style of the Image Button, selects its images
	 */
	public ImageButton(int posX, int posY, int imageIndex, int style) {
		setup(posX, posY, imageIndex, style);
	}
	
	/** Constructor which accepts a text and an image
	 * 
	 * @param posX			Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY			Vertical position of the Image Button. Specified in the pixels
	 * @param text			Text to be displayed on the Image Button
	 * @param imageIndex	Index of the button
	 * @param style			Style of the Image Button, selects its images
	 */
	public ImageButton(int posX, int posY, String text, int imageIndex, int style) {
		// Text must exist before setup, which reads nothing from it but leaves currentText ready
		// for paint.
		initDefaultText(text);
		setup(posX, posY, imageIndex, style);
	}

	/** Constructor which accepts a text and an image
	 * 
	 * @param posX			Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY			Vertical position of the Image Button. Specified in the pixels
	 * @param text			Text to be displayed on the Image Button
	 * @param imageIndex	Index of the button
	 * @param style			Style of the Image Button, selects its images
	 * @param scale			Scale ratio of the image
	 * @param focusScale	Scale ratio of the text
	 */
	public ImageButton(int posX, int posY, String text,
			int imageIndex, int style, float scale, float focusScale) {
		this.scale = scale;
		this.focusScale = focusScale;
		initDefaultText(text);
		setup(posX, posY, imageIndex, style);
	}

	/** Constructor which accepts a text and an image
	 * 
	 * @param posX			Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY			Vertical position of the Image Button. Specified in the pixels
	 * @param text			Text to be displayed on the Image Button
	 * @param imageIndex	Index of the button
	 * @param style			Style of the Image Button, selects its images
	 * @param scale			Scale ratio of the image
	 * @param normalStyle	Normal {@link BitmapFont BitmapFont} of the text
	 * @param selectedStyle	Selected {@link BitmapFont BitmapFont} of the text
	 */
	public ImageButton(int posX, int posY, String text, int imageIndex, int style, float scale, BitmapFont normalStyle, BitmapFont selectedStyle) {
		this.scale = scale;
		initStyledText(text, normalStyle, selectedStyle);
		setup(posX, posY, imageIndex, style);
	}

	/** Constructor which let you have your own SpriteImages for buttons
	 * 
	 * @param posX			Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY			Vertical position of the Image Button. Specified in the pixels
	 * @param imageIndex	Index of the button
	 * @param normalImage	SpriteImage to be shown when button is not mouse overed
	 * @param selectedImage	SpriteImage to be shown when button is mouse overed
	 */	
	public ImageButton(int posX, int posY, int imageIndex, SpriteImage normalImage, SpriteImage selectedImage) {
		this.posX = posX;
		this.posY = posY;
		this.imageIndex = imageIndex;
		this.normalImage = normalImage;
        this.selectedImage = selectedImage;
        // setup is skipped here, so width and height stay unset and there are no dimmed images.
        // Both images must be non-null, and the item size is the larger of the two.
        this.image = this.normalImage;
        this.imageMaxWidth = Math.max(this.normalImage.getWidth(), this.selectedImage.getWidth());
        this.imageMaxHeight = Math.max(this.normalImage.getHeight(), this.selectedImage.getHeight());
	}
	
	/** Creates the button object
	 * It handles
	 * <ul>
	 * 		<li> Loading the correct images which user wants</li>
	 * 		<li> Caluculates the originalHeight and originalWidth of the button for future use</li>
	 * </ul>
	 * @param posX			Horizontal position of the Image Button. Specified in the pixels 
	 * @param posY			Vertical position of the Image Button. Specified in the pixels
	 * @param imageIndex	Index of the button
	 * @param style			Style of the Image Button, selects its images
	 */
	private void setup(int posX, int posY, int imageIndex, int style) {
		this.posX = posX;
		this.posY = posY;
		this.imageIndex = imageIndex;

		// Styles 109 and 110 pick fixed icon pairs with no dimmed images. Any other value is
		// passed to UiFactory as a tool icon index, which also supplies the dimmed images.
		switch (style) {
		
		// on/off icon
		case 109 :
			normalImage = UiFactory.createOnIcon();
			selectedImage = UiFactory.createOffIcon();
			break;
		
		// panel
		case 110:
			normalImage = UiFactory.createTitlePanel();
			selectedImage = UiFactory.createPlainPanel();
			break;
			
		default:
			normalImage = UiFactory.getToolIcon(style);
			selectedImage = UiFactory.getHoverToolIcon(style);
			dimmedImage = UiFactory.getCornerIcon(style);
			dimmedSelectedImage = UiFactory.getCornerHoverIcon(style);
			break;
		}

		// width and height cache the unscaled normal image; getWidth and getHeight compute the
		// scaled size from the current selection instead.
		image = normalImage;

		this.width = this.image.getWidth();
		this.height = this.image.getHeight();		
        this.imageMaxWidth = this.width;
        this.imageMaxHeight = this.height;

	}
	
	/** Takes a text to be displayed on the button and creates {@link TextBlock TextBlock} from it
	 * Also positions the text at posX and posY of the button  
	 * 
	 * @param text Text to display on the button
	 * 
	 * @see ParseTables
	 */
	private void initDefaultText(String text) {
		this.normalText = new TextBlock(text, ParseTables.bigWhite);

		this.selectedText = new TextBlock(text, ParseTables.bigBlack);

		this.disabledText = new TextBlock(text, ParseTables.bigGray);

		this.normalText.setPosX(posX);
		this.normalText.setPosY(posY);
		this.selectedText.setPosX(posX);
		this.selectedText.setPosY(posY);
		this.disabledText.setPosX(posX);
		this.disabledText.setPosY(posY);

		// Uses the inherited selected flag, so text created on a selected button starts in the
		// selected style.
		if (this.selected) {
			this.currentText = selectedText;
		} else {
			this.currentText = normalText;
		}
	}

   /** Takes a custom text with given {@link BitmapFont BitmapFont} and creates
	* {@link TextBlock TextBlock}.
	* 
	* @param text          Custom text.
	* @param normalStyle   Normal Style of the given text
	* @param selectedStyle Selected Style of the given text 
	*/
    private void initStyledText(String text, BitmapFont normalStyle, BitmapFont selectedStyle) {
		this.normalText = new TextBlock(text, normalStyle);
		this.selectedText = new TextBlock(text, selectedStyle);
		// The disabled text always uses smallGray, whatever styles are given.
		this.disabledText = new TextBlock(text, ParseTables.smallGray);
				
		this.normalText.setPosX(posX);
		this.normalText.setPosY(posY);
		this.selectedText.setPosX(posX);
		this.selectedText.setPosY(posY);
		this.disabledText.setPosX(posX);
		this.disabledText.setPosY(posY);
		this.currentText = normalText;
    }

	/**
	 * Draws the button.
	 * 
	 * @param g	The graphic object to draw to
	 * 
	 * @return bounds of the object
	 */
	public Rectangle paint(Graphics2D g) {
		// Bounds come from drawing the image, so the image is painted first and the text is
		// clipped to it.
		updateBounds(g);
		
		Rectangle savedClip = g.getClipBounds();
		// The previous clip is restored afterwards so later drawing is not confined to the button.
		g.setClip(this.bounds);
		
		if (currentText != null && active) {
			drawText(g);
		}

		g.setClip(savedClip);

		if (notifyOnActivate)
			notifyActivation();

		// Returns the union with the previous paint bounds so the old area is repainted too, then
		// stores the new bounds.
		Rectangle result = this.bounds.union(this.getPaintBounds());
		paintBounds.setBounds(this.bounds);
		
		return result;
	}
	
	public void notifyActivation() {
		// Sent only for a selected button with non-blank text; paint calls this on every repaint
		// while notifyOnActivate is true.
		if (text != null && !text.trim().equals("") && selected)
            NotificationCenter.getInstance()
                .dispatch(KeyCodes.HINT_TEXT, text);
	}
	
	public void updateBounds(Graphics2D g) {
		bounds.setBounds(this.image.drawScaled(g, posX, posY, scale));
	}
	
	public void drawText(Graphics2D g) {
		if (fillText) {
			// Fill mode keeps a 30 px margin at each side and 20 px at top and bottom: a 300x100
			// button gives a 240x60 text area starting at x+30, y+20.
			currentText.setMaxWidth(bounds.width - 60);
			currentText.setMaxHeight(bounds.height - 40);
			currentText.setWrapped(true);
			currentText.renderWrapped(g, bounds.x + 30, bounds.y + 20, 1f);
		} else {
			currentText.render(g, bounds, focusScale);
		}		
	}
	
	public int getType() {
		return type;
	}
	
	public void setType(int type) {
		this.type = type;
	}

	public SpriteImage getNormalImage() {
		return normalImage;
	}
	
	public void setNormalImage(SpriteImage normalImage) {
		// Running setSelected again makes the new image current at once when it matches the
		// present state.
		this.normalImage = normalImage;
		// To set image for display according to focus
		this.setSelected(selected);
	}
	
	public SpriteImage getSelectedImage() {
		return selectedImage;
	}
	
	public void setSelectedImage(SpriteImage selectedImage) {
		this.selectedImage = selectedImage;
		// To set image for display according to focus
		this.setSelected(selected);
	}
	
	/** Set an SpriteIamge to be shown when this button appears disabled. */
	public void setDimmedImage(SpriteImage dimmedImage) {
		// Unlike the other image setters, this does not refresh the current image; the change
		// shows after the next setSelected or setVisible.
		this.dimmedImage = dimmedImage;
	}

	
	/**
	 * Image and text follow selection first; the visibility check below can then override both.
	 */
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		
		if (this.selected) {
			image = selectedImage;
			currentText = selectedText;
		} else {
			image = normalImage;
			currentText = normalText;
		}
		
		// When not visible the disabled text is used, and the dimmed image pair is used only if
		// dimmedImage is set.
		if (!visible) {
			currentText = disabledText;
			if (dimmedImage != null) {
				if (this.selected)
					image = (dimmedSelectedImage != null) ? dimmedSelectedImage : dimmedImage;
				else
					image = dimmedImage;
			}
		}
	}
	
	public String describe() {
		// Gives the string "null" when the button has no text.
		return String.valueOf(currentText);
	}

	/**  the text displayed on the button. */
	public void setText(String text) {
		// Before any text exists this creates all three blocks in the default styles. Afterwards
		// only the strings change, so custom styles are kept.
		if (currentText == null) {
			initDefaultText(text);
		} else {
			normalText.setText(text);
			selectedText.setText(text);
			disabledText.setText(text);
		}
	}
	
	public float getScale() {
		return scale;
	}
	
	/**
	 * Uses the scaled size of the image for the current selection.
	 */
	public void syncBounds() {
		if (paintBounds!=null)
			paintBounds.setBounds(posX, posY, getWidth(), getHeight());
		else
			paintBounds = new Rectangle(posX, posY, getWidth(), getHeight()) ;
		
	}
	
	/**
	 * This also overwrites focusScale, so call setFocusScale afterwards to keep the two different.
	 */
	public void setScale(float scale) {
		this.scale = scale;
		this.focusScale = scale;
	}
	
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		// Reapplies selection so the disabled text and images match the new visibility.
		this.setSelected(selected);
	}
	
	/** getHeight() returns the current scaled height and this method 
	 * returns the cached height of the image
	 */
	public int getCachedHeight() {
		return this.height;
	}
	
	/** getWidth() returns the current scaled width and this method 
	 * returns the cached width of the image
	 */
	public int getCachedWidth() {
		return this.width;
	}

	
	/** Returns the current height of the button */
	public int getHeight() {
		// The scaled size is truncated: a 45 px image at scale 1.5 gives 67.
		if (selected) {
			return (int) (selectedImage.getHeight() * scale);
		} else {
			return (int) (normalImage.getHeight() * scale);
		}
	}
	
	/** Returns the current width of the button */
	public int getWidth() {
		if (selected) {
			return (int) (selectedImage.getWidth() * scale);
		} else {
			return (int) (normalImage.getWidth() * scale);
		}
	}
	
	/** Returns the text focus */	
	public float getFocusScale() {
		return focusScale;
	}
	
	/** Set text focus */
	public void setFocusScale(float focusScale) {
		this.focusScale = focusScale;
	}

	/** Returns whether the text is filled in the specified area*/
	public boolean isFillText() {
		return fillText;
	}
	
	/** If set to True then the text will be filled in the area specified and will be wrapped. */
	public void setFillText(boolean fillText) {
		this.fillText = fillText;
	}
	
	/**
	 * Reports the unscaled maximum image size, not the current scaled size.
	 */
	public int getItemWidth() {
		return this.imageMaxWidth;
	}
	
	public void setImageMaxWidth(int imageMaxWidth) {
		this.imageMaxWidth = imageMaxWidth;
	}
	
	public int getItemHeight() {
		return this.imageMaxHeight;
	}
	
	public void setImageMaxHeight(int imageMaxHeight) {
		this.imageMaxHeight = imageMaxHeight;
	}
	
	public boolean isNotifyOnActivate() {
		return notifyOnActivate;
	}

	/** 
	 *  Set this to false, if you want to stop dispatching HINT_TEXT event
	 *  while the button is selected.
	 */
	public void setNotifyOnActivate(boolean notifyOnActivate) {
		this.notifyOnActivate = notifyOnActivate;
	}
	
}

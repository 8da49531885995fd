/*
 * Builds a black-backed row of star sprites whose count is proportional to a value capped at 10,
 * and paints it at the widget's position.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class RatingStars2 extends Widget2 {
    public static final int PAD_Y = 2;
    public static final int PAD_X = 0;	
	public static final int STEPS_PER_UNIT = 40;
	public static SpriteImage starSprite = ImageAssets.star;
    
	public WidgetGroup starRow;
	
	public RatingStars2(float value) {
		super();
		
		if (value > 10f)
			value = 10f;
		
		RectangleElement background = RectangleElement.createDefault();
		
		final int width = PAD_X + STEPS_PER_UNIT * starSprite.getWidth();
		background.setPosX(0);
		background.setPosY(0);
		background.setColor(Color.black);
		background.setWidth(width + 2 * PAD_Y);
		background.setHeight(starSprite.getHeight() + 2 * PAD_Y);
		starRow = new WidgetGroup(new ComponentWrapper(background));
		
		// Up to 40 stars, truncated, so 7.5 gives 30. Stars sit at x = 2 + i times the star width,
		// inside a background 4 pixels larger than 40 stars.
		int starCount = (int)(STEPS_PER_UNIT * value / 10f);
		
		for(int i = starCount - 1; i >= 0; i--) {			
			starRow.addChild(starSprite, i * (starSprite.getWidth() + PAD_X) + PAD_Y, PAD_Y);
		}
	}

	public Rectangle paint(Graphics2D g2) {
		starRow.setPosX(posX);
		starRow.setPosY(posY);
		
		return starRow.paint(g2);
	}

	public WidgetGroup getStarRow() {
		return starRow;
	}
	
}

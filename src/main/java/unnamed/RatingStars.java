/*
 * Draws a five-star rating: five empty stars form the background row, then full stars and an
 * optional half star are layered over them from the left. Each star is placed one empty-star width
 * apart with no gap. Paint moves the group to the widget position and returns the area the group
 * paints.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class RatingStars extends Widget2 {
    public final int BASE_OFFSET = 0;
    public int fullStars;
    public boolean hasHalfStar;
    public static SpriteImage fullStarImage = ImageAssets.starFull;
    public static SpriteImage halfStarImage = ImageAssets.starHalf;
    public static SpriteImage emptyStarImage = ImageAssets.starEmpty;
    public WidgetGroup stars;

    public RatingStars(float rating) {
        // Ratings above 5 are capped so no star lands past the fifth slot.
        if (rating > 5.0f) {
            rating = 5.0f;
        }
        this.fullStars = (int)Math.floor(rating);
        // The half star appears when the fractional part rounds up: 3.6 gives 3 full stars and
        // round(0.6) = 1, while 3.4 gives none.
        this.hasHalfStar = Math.round(rating - (float)this.fullStars) > 0;
        // five empty stars as background, full and half stars are added on top
        this.stars = new WidgetGroup(emptyStarImage).addChild(emptyStarImage, emptyStarImage.getWidth() + 0, 0).addChild(emptyStarImage, 2 * (emptyStarImage.getWidth() + 0), 0).addChild(emptyStarImage, 3 * (emptyStarImage.getWidth() + 0), 0).addChild(emptyStarImage, 4 * (emptyStarImage.getWidth() + 0), 0);
        int starIndex = 0;
        for (starIndex = 0; starIndex < this.fullStars; ++starIndex) {
            this.stars.addChild(fullStarImage, starIndex * (emptyStarImage.getWidth() + 0), 0);
        }
        if (this.hasHalfStar) {
            // After the loop starIndex equals fullStars, so the half star fills the next slot; a
            // rating of 5 has no fraction and adds none.
            this.stars.addChild(halfStarImage, starIndex * (emptyStarImage.getWidth() + 0), 0);
        }
    }

    public Rectangle paint(Graphics2D graphics2D) {
        this.stars.setPosX(this.posX);
        this.stars.setPosY(this.posY);
        return this.stars.paint(graphics2D);
    }

    public WidgetGroup getStars() {
        return this.stars;
    }
}

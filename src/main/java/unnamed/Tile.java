/*
 * Adds nothing to ImageButton; its constructor passes all five arguments unchanged to it.
 */
package unnamed;

public class Tile extends ImageButton
{
    public Tile(
        int spriteID,
        int displayID,
        int animationID,
        SpriteImage normalImage,
        SpriteImage selectedImage)
    {
        super(spriteID, displayID, animationID, normalImage, selectedImage);
    }
}

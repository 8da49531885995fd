/*
 * Fixed item width, item height and gap values shared as constants.
 */
package unnamed;

/**
 * Shared layout constants.
 */
public abstract class LayoutConstants {
	
	public static final int ITEM_WIDTH = 140;
	
	public static final int ITEM_HEIGHT = 350;
	
	public static final int ITEM_GAP = 330;
	
}

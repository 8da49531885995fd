/*
 * Draws a white focus frame around a widget through one shared overlay instance. attach stores the
 * widget in a static field, hands the instance to ScreenManager.renderOverlay and then clears the
 * field.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

final public class FocusRing extends Widget2 {
    private static LinkedWidget target;
    private static FocusRing INSTANCE = new FocusRing();

    private FocusRing() {
    }

    /**
     * Needs target to be non-null, which holds only between the two assignments in attach. It
     * draws two solid rings, then five glow rings at insets 2 to 6, and returns the target bounds
     * as the painted area.
     */
    public Rectangle paint(final Graphics2D g) {
        g.setColor(Color.white);
        g.drawRect(FocusRing.target.bounds.x, FocusRing.target.bounds.y, FocusRing.target.bounds.width - 1, FocusRing.target.bounds.height - 1);
        g.drawRect(FocusRing.target.bounds.x + 1, FocusRing.target.bounds.y + 1, FocusRing.target.bounds.width - 3, FocusRing.target.bounds.height - 3);
        // translucent glow rings inside the solid border
        g.setColor(new Color(255, 255, 255, 111));
        for (int inset = 2; inset < 7; ++inset) {
            g.drawRect(FocusRing.target.bounds.x + inset, FocusRing.target.bounds.y + inset, FocusRing.target.bounds.width - inset * 2, FocusRing.target.bounds.height - inset * 2);
        }
        return FocusRing.target.bounds;
    }

    public static void attach(final LinkedWidget widget) {
        FocusRing.target = widget;
        ScreenManager.getInstance().renderOverlay(FocusRing.INSTANCE);
        FocusRing.target = null;
    }
}

/*
 * Keeps one shared, static set of AlphaComposite choices and three pass numbers that drawing code
 * reads through the getters, and setRenderMode replaces them as a group by mode. MODE_NORMAL and
 * MODE_OPTIMIZED install the same values as the field initializers. MODE_CACHED installs a
 * different set and dispatches notification 902. A Graphics2D that was given a composite earlier
 * keeps it, so contexts set up before a mode change still use the composite they were given.
 */
package unnamed;

import java.awt.AlphaComposite;

public abstract class CompositeModes {
    private static AlphaComposite copyComposite = AlphaComposite.Src;
    private static AlphaComposite blendComposite = AlphaComposite.SrcOver;
    private static AlphaComposite clearComposite = AlphaComposite.Clear;

    public static int passA = 2;
    public static int passB = 3;
    public static int passC = 1;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_CACHED = 1;
    public static final int MODE_OPTIMIZED = 2;

    private static int renderMode = 0;

    public static int getRenderMode() {
	return renderMode;
    }

    public static void setRenderMode(int mode) {
	// A mode outside the three constants matches no case, so every field, renderMode included,
	// stays as it was.
	switch (mode) {
	case MODE_NORMAL:
	    renderMode = MODE_NORMAL;
	    copyComposite = AlphaComposite.Src;
	    blendComposite = AlphaComposite.SrcOver;
	    clearComposite = AlphaComposite.Clear;
	    passA = 2;
	    passB = 3;
	    passC = 1;
	    break;

	case MODE_CACHED:
	    renderMode = MODE_CACHED;
	    copyComposite = AlphaComposite.Clear;
	    blendComposite = AlphaComposite.Clear;
	    clearComposite = AlphaComposite.Src;
	    passA = 1;
	    passB = 1;
	    passC = 2;
	    NotificationCenter.getInstance().dispatch(902, null);
	    break;

	case MODE_OPTIMIZED:
	    renderMode = MODE_OPTIMIZED;
	    copyComposite = AlphaComposite.Src;
	    blendComposite = AlphaComposite.SrcOver;
	    clearComposite = AlphaComposite.Clear;
	    passA = 2;
	    passB = 3;
	    passC = 1;
	    break;
	}
    }

    public static AlphaComposite getClearComposite() {
        return clearComposite;
    }

    public static AlphaComposite getCopyComposite() {
        return copyComposite;
    }

    public static AlphaComposite getBlendComposite() {
        return blendComposite;
    }     
}

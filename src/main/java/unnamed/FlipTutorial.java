/*
 * Lets the user toggle a Flagged target's flips by nudging it, and makes the target visible once
 * either flag differs from the snapshot taken in isActive.
 */
package unnamed;

public class FlipTutorial extends BaseTool {
    public boolean wasHorizontal;
    public boolean wasVertical;

    public FlipTutorial() {
        super();
    }

    public boolean isActive() {
        wasHorizontal = ((Flagged) target).isSecondSet();
        wasVertical = ((Flagged) target).isFirstSet();
        return true;
    }

    /**
     * A nonzero x toggles the horizontal flag and a nonzero y toggles the vertical flag; when both
     * are nonzero, both flags toggle through two setFlags calls.
     */
    public void nudge(int x, int y) {
        Flagged flag = (Flagged) target;
        if (x != 0) {
            flag.setFlags(!flag.isSecondSet(), flag.isFirstSet());
        }
        if (y != 0) {
            flag.setFlags(flag.isSecondSet(), !flag.isFirstSet());
        }
    }

    public String getDescription() {
        return "Use your arrow keys to flip the object horizontally or vertically";
    }

    public void onStart() {
        if (wasHorizontal != ((Flagged) target).isSecondSet() || wasVertical != ((Flagged) target).isFirstSet()) {
            target.setVisible2(true);
        }
    }

    public String getTitle() {
        return "Flip";
    }

    public int getLayer() {
        return 512;
    }

}

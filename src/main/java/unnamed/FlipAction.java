/*
 * Applies stored horizontal and vertical flip settings to its owner once the end frame is reached,
 * then adds the owner to the environment's scene objects. The settings come from up to two tokens
 * of the definition line, and toString writes them back in the same order.
 */
package unnamed;

import java.awt.Graphics2D;

public class FlipAction extends TimedItem {

    private boolean flipHorizontal = true;
    private boolean flipVertical = true;

    private Flagged flipTarget;

    public FlipAction() {
        super();
    }

    public FlipAction(SceneObject owner, String lineText) {
        super(owner, lineText);
        flipTarget = (Flagged) owner;
        // Token 0 sets the horizontal flip and token 1 the vertical flip. A zero means off and any
        // other integer means on; a missing or non-numeric token leaves the default of true.
        for (int count = 0; count < 2 && tokenizer.hasMoreElements(); count++) {
            try {
                switch (count) {
                    case 0:
                        String temp = tokenizer.nextToken();
                        int value = Integer.valueOf(temp).intValue();
                        if (value == 0) {
                            flipHorizontal = false;
                        } else {
                            flipHorizontal = true;
                        }
                        break;
                    case 1:
                        temp = tokenizer.nextToken();
                        if (Integer.valueOf(temp).intValue() == 0) {
                            flipVertical = false;
                        } else {
                            flipVertical = true;
                        }
                        break;
                    default:
                }
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    public String getKind() {
        return "FLIP";
    }

    /**
     * Returns 2 before startTime. From then on it marks the parent selected on each call and
     * returns 1 during the interval. The first call at or past endTime applies the flip and
     * returns 1, and later calls return 0.
     */
    public int draw(long elapsedTime, long frameNumber, Graphics2D g) {
        if (frameNumber < startTime) {
            return 2;
        } else {
            parent.setSelected2(true);
            if (frameNumber >= endTime) {
                // running is cleared here, so later calls skip this block unless something sets
                // running again.
                if (running) {
                    running = false;
                    flipTarget.setFlags(flipHorizontal, flipVertical);
                    if (!parent.isDrawn()) {
                        parent.render(g);
                    }
                    environment.sceneObjects.add(parent);
                    return 1;
                } else {
                    return 0;
                }
            } else {
                return 1;
            }
        }
    }

    /**
     * Adds ",h,v" with 1 or 0 for each flag; for example, horizontal on and vertical off gives
     * ",1,0".
     */
    public String toString() {
        StringBuffer buf = new StringBuffer(super.toString());
        buf.append(",");
        if (flipHorizontal) {
            buf.append(1);
        } else {
            buf.append(0);
        }
        buf.append(",");
        if (flipVertical) {
            buf.append(1);
        } else {
            buf.append(0);
        }
        return buf.toString();
    }

    public void setFlips(boolean isHorizontal, boolean isVertical) {
        flipHorizontal = isHorizontal;
        flipVertical = isVertical;
    }

    /**
     * The owner must implement Flagged, or the cast throws ClassCastException, the same as in the
     * constructor.
     */
    public void setParent(SceneObject owner) {
        super.setParent(owner);
        flipTarget = (Flagged) owner;
    }
}

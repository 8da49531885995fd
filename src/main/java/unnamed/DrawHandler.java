package unnamed;

import java.awt.Graphics2D;

public class DrawHandler extends TimedItem {
    public DrawHandler() {
    }

    public DrawHandler(SceneObject parent, String startTime) {
        super(parent, startTime);
    }

    public String getKind() {
        return "DRAW";
    }

    /**
     * Returns 2 before startTime and 1 while active. After endTime it returns 0, or 1 on the call
     * that still has running set. The parent is queued at most once per set flag.
     */
    public int draw(long animLength, long gapDuration, Graphics2D g) {
        if (gapDuration < startTime) {
            return 2;
        }
        parent.setSelected2(true);
        if (gapDuration > endTime) {
            if (running) {
                running = false;
                environment.sceneObjects.add(parent);
                return 1;
            } else {
                return 0;
            }
        }
        if (running) {// queue the parent once and clear the flag
            running = false;
            environment.sceneObjects.add(parent);
        }
        if(!parent.isDrawn())
            parent.render(g);
        return 1;
    }
}

package unnamed;

import java.util.HashMap;

public class CollisionBlock extends TrackingObject {
    public boolean hit = false;

    public CollisionBlock() {
        super();
    }

    public CollisionBlock(String lineText, HashMap params) {
        super(lineText, params);
    }

    public void start() {
        // Translating by the difference leaves target exactly at (lastX, lastY), whatever its
        // current position.
        target.translate(lastX - target.getX(), lastY - target.getY());
    }

    public void deactivate() {
        super.deactivate();
    }

    public String getTypeName() {
        return "COLLBLOCK";
    }

    public String toString() {
        return super.appendHeader().toString();
    }
}

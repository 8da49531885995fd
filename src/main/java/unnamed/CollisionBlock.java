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
        // Translating by the difference puts the object back at its last position (lastX, lastY),
        // so the target blocks its way.
        object.translate2(lastX - object.getX(), lastY - object.getY());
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

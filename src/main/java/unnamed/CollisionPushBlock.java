package unnamed;

import java.util.HashMap;

public class CollisionPushBlock extends TrackingObject {
    public boolean pushed = false;

    public CollisionPushBlock(String name, HashMap p) {
        super(name, p);
    }

    public CollisionPushBlock() {
    }

    @Override // unnamed.TrackingObject
    public void start() {
        // Moves the target by the tracked object's offset and pushes the tracked object back
        this.target.translate2(this.object.getX() - this.lastX, this.object.getY() - this.lastY);
        // This uses the same offset as the target move above. For example, if the tracked object
        // is at 15 and lastX is 10, the target moves +5 and the tracked object moves -5, back to
        // 10.
        this.object.translate2(this.lastX - this.object.getX(), this.lastY - this.object.getY());
    }

    @Override // unnamed.TrackingObject
    public void deactivate() {
        super.deactivate();
    }

    @Override // unnamed.TrackingObject
    public String getTypeName() {
        return "COLLPUSH";
    }

    @Override // unnamed.TrackingObject
    public String toString() {
        return super.appendHeader().toString();
    }
}

package unnamed;

import java.util.HashMap;

public class TempCollisionChangeEvent extends TrackingObject {

    public int collisionX;

    public int collisionY;

    /**
     * CONSTRUCTOR
     *
     */
    public TempCollisionChangeEvent() {}

    /**
     * CONSTRUCTOR
     *
     * Creates a new TempCollisionChangeEvent object.
     * @param s the data from which the object is to be created
     * @param nameHash the named objects the data refers to
     */
    public TempCollisionChangeEvent(String s, HashMap nameHash) {
        super(s, nameHash);

        collisionX = Integer.parseInt(tokenizer.nextToken());
        collisionY = Integer.parseInt(tokenizer.nextToken());
    }

    public void start() {
        ((AnimationItem) target).setAnimation(collisionX);
        ((AnimationItem) target).onValue(collisionY);
        ((AnimationItem) target).setRunning(true);
    }

    /**
     * Getter for property collisionY.
     *
     * @return Value of property collisionY.
     */
    public int getCollisionY() {
        return collisionY;
    }

    /**
     * Setter for property collisionY.
     *
     * @param collisionY
     *                New value of property collisionY.
     */
    public void setCollisionY(int collisionY) {
        this.collisionY = collisionY;
    }

    /**
     * Getter for property collisionX.
     *
     * @return Value of property collisionX.
     */
    public int getCollisionX() {
        return collisionX;
    }

    /**
     * Setter for property collisionX.
     *
     * @param collisionX
     *                New value of property collisionX.
     */
    public void setCollisionX(int collisionX) {
        this.collisionX = collisionX;
    }

    public String getTypeName() {
        return "COLLCHANGETEMP";
    }

    public String toString() {
        return super.appendHeader().append(collisionX).append(",").append(collisionY).toString();
    }
}

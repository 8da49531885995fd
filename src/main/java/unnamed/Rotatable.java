/*
 * Contract for objects that have an angle and a direction and can be moved by an x and y offset.
 */
package unnamed;

public interface Rotatable {

	public int getAngle();

	public int getDirection();

	public void setDirection(int direction);

	public void setAngle(int angle);

	public void moveBy(int deltaX, int deltaY);

}

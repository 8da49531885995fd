/*
 * A drawable arc scene object whose constructor first lets the superclass read the shared spec
 * fields, then parses two more integers as the start angle and the arc angle. toString appends
 * those two angles after the superclass text, in the order the constructor reads them. As a
 * Rotatable, getDirection and setDirection act on the start angle, and getAngle and setAngle act
 * on the arc angle.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Arc extends SceneObject implements Rotatable {

	private int startAngle;
	private int arcAngle;

	public String getType() {
		return "ARC";
	}

	public int getTypeFlags() {
		return 1503;
	}

	public Arc(String spec) {
		super(spec);
		this.startAngle = 90;
		this.arcAngle = 90;
		this.startAngle = Integer.parseInt(this.tokenizer.nextToken());
		this.arcAngle = Integer.parseInt(this.tokenizer.nextToken());
	}

	public Rectangle paint(Graphics2D g) {
		g.setColor(this.color);
		this.bounds.x = this.posX;
		this.bounds.y = this.posY;
		// The width and height of the bounds get 5 extra pixels each. The union with
		// getPaintBounds() is taken before paintBounds is overwritten, so the returned rectangle
		// covers whatever that call reports as well as the new bounds.
		this.bounds.width = this.width + 5;
		this.bounds.height = this.height + 5;
		g.fillArc(this.posX, this.posY, this.width, this.height, this.startAngle, this.arcAngle);
		Rectangle r = this.bounds.union(getPaintBounds());
		this.paintBounds.setBounds(this.bounds);
		return r;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(',').append(this.startAngle).append(',').append(this.arcAngle);
		return sb.toString();
	}

	public static Arc createDefault() {
		return new Arc("100,100,100,100,16711680,255,90,90");
	}

	public int getAngle() {
		return this.arcAngle;
	}

	public int getDirection() {
		return this.startAngle;
	}

	public void setDirection(int dir) {
		this.startAngle = dir;
	}

	public void setAngle(int dir) {
		this.arcAngle = dir;
	}

	/**
	 * A horizontal move turns the start angle and a vertical move grows the arc. The limit is
	 * checked before dy is added: an arc of 355 with dy 10 passes and becomes 365, and the next
	 * positive dy is refused. A refused move also drops dx.
	 */
	public void moveBy(int dx, int dy) {
		// the arc angle is not allowed to grow beyond a full turn in either direction
		if (!((dy > 0 && this.arcAngle > 360) || (dy < 0 && this.arcAngle < -360))) {
			this.arcAngle += dy;
			this.startAngle += dx;
		}
	}

	public String getTypeName() {
		return new StringBuffer("arc").append(this.id).toString();
	}
}

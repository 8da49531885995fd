/*
 * The base for trigger events with a target object. resolveReference records the owner's position,
 * sets running and swaps the target for the instance from Timeline2.getOrCloneObject. While
 * running, tick checks the kind filters and the overlap only on even times, calls start when they
 * pass, and records the owner's position. The spec gives the target id, which is looked up in the
 * dependency map, then the source kind and the target kind; appendHeader writes them back in that
 * order.
 */
package unnamed;

import java.util.HashMap;

/**
 * Base of the game objects that fire when their owner touches a target object,
 * optionally filtered by the kind of the owner and of the target (-1 matches any kind).
 */
public abstract class TrackingObject extends SceneEvent {

	public SceneObject target;
	public int lastX;
	public int lastY;
	public int sourceKind;
	public int targetKind;

	public void deactivate() {
		this.running = false;
	}

	public void resolveReference() {
		super.resolveReference();

		this.lastX = this.object.getX();
		this.lastY = this.object.getY();
		this.running = true;
		this.target = Timeline2.getInstance().getOrCloneObject(this.target);
	}

	public TrackingObject() {}

	public TrackingObject(String mySpec, HashMap depMap) {
		super(mySpec, depMap);
		this.target = (SceneObject)depMap.get(this.tokenizer.nextToken());
		this.sourceKind = Integer.parseInt(this.tokenizer.nextToken());
		this.targetKind = Integer.parseInt(this.tokenizer.nextToken());
	}

	public void tick(long currentTime) {
		if (this.running) {
			// checked on every second tick only
			if (currentTime % 2 == 0) {
				// Each kind is compared with the layer of its object. A sourceKind of 2 with the
				// owner on layer 3 blocks start; a kind of -1 skips the check.
				if (!((this.sourceKind != -1 && this.object.getLayer() != this.sourceKind) ||
					(this.targetKind != -1 && this.target.getLayer() != this.targetKind)) &&
					this.object.overlaps(this.target)) {
					this.start();
				}
				this.lastX = this.object.getX();
				this.lastY = this.object.getY();
			}
		}
	}

	public SceneObject getTarget() {
		return this.target;
	}

	public void setTarget(SceneObject target) {
		this.target = target;
	}

	public int getSourceKind() {
		return this.sourceKind;
	}

	public void setSourceKind(int sourceKind) {
		this.sourceKind = sourceKind;
	}

	public int getTargetLayer() {
		return this.targetKind;
	}

	public void setTargetKind(int targetKind) {
		this.targetKind = targetKind;
	}

	public StringBuffer appendHeader() {
		StringBuffer sb = super.appendHeader();
		sb
			.append(this.target.getId())
			.append(',')
			.append(this.sourceKind)
			.append(',')
			.append(this.targetKind)
			.append(',');
		return sb;
	}
}

package unnamed;

import java.util.HashMap;

/**
 * KEYMOVE: moves its object by (dx, dy) each time its key arrives. ObjectMover records one from the
 * user's moves.
 */
public class KeyMoveEvent extends RegisteredElement {

	public int dx;
	public int dy;

	public KeyMoveEvent() {
	}

	public KeyMoveEvent(String data, HashMap objectsById) {
		super(data, objectsById);
		dx = Integer.parseInt(tokenizer.nextToken());
		dy = Integer.parseInt(tokenizer.nextToken());
	}

	public void x(int dx) {
		this.dx = dx;
	}

	public void y(int dy) {
		this.dy = dy;
	}

	public void setMoveId(int keyCode) {
		setRegistryId(keyCode);
	}

	public void start() {
		object.translate2(dx, dy);
	}

	public String getTypeName() {
		return "KEYMOVE";
	}

	public String toString() {
		return super.appendHeader().append(dx).append(",").append(dy).toString();
	}
}

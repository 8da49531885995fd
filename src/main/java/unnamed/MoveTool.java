package unnamed;

/**
 * Handles moving an object with the arrow keys (tool bit 0, icon "move"). Written like
 * ResizeTool.
 */
public class MoveTool extends BaseTool {

	private int savedX;
	private int savedY;

	public MoveTool() {
	}

	/**
	 * Snapshots the position so onStart can detect a change.
	 */
	public boolean isActive() {
		savedX = target.getX();
		savedY = target.getY();
		return true;
	}

	/**
	 * Sets visible2 only if the position changed since the snapshot.
	 */
	public void onStart() {
		if ((savedX != target.getX()) || (savedY != target.getY())) {
			target.setVisible2(true);
		}
	}

	public String getTitle() {
		return "Move";
	}

	public String getDescription() {
		return "Use your arrow keys to move the object";
	}

	public void nudge(int dx, int dy) {
		target.translate2(dx, dy);
	}

	public int getLayer() {
		return 1;
	}
}

/*
 * A lazily created singleton key menu that resizes the shared KeyMenu.state: up and right grow it
 * by 10 on both axes, and down and left shrink it by 10.
 */
package unnamed;

public final class NudgeController extends KeyMenu {

	private static NudgeController instance = null;

	private NudgeController() {
	}

	public static NudgeController getInstance() {
		if (instance == null) {
			instance = new NudgeController();
		}
		return instance;
	}

	public void moveDown() {
		KeyMenu.state.resize(-10, -10);
	}

	public void moveLeft() {
		this.moveDown();
	}

	public void moveRight() {
		this.moveUp();
	}

	public void moveUp() {
		KeyMenu.state.resize(10, 10);
	}
}

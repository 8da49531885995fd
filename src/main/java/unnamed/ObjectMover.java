package unnamed;

public class ObjectMover implements KeyHandler {

	private final static int STEP_SIZE = 5;

	private SceneObject target;
	private NotificationCenter controller = null;

	private int startX, startY, moveId;

	public ObjectMover() {
		controller = NotificationCenter.getInstance();
	}

	@Override
	public int[] getKeyCodes() {
		return new int[] { KeyEvents.KEY_UP, KeyEvents.KEY_DOWN,
				KeyEvents.KEY_LEFT, KeyEvents.KEY_RIGHT, KeyEvents.KP_ENTER, 
				};
	}

	/**
	 * Records the start position so Enter can report the net move; listening begins here and ends
	 * on Enter.
	 */
	public void start(SceneObject target, int moveId) {
		this.target = target;
		this.moveId = moveId;
		startX = target.getX();
		startY = target.getY();
		controller.addListener(this);
		controller.dispatch(KeyEvents.HINT_TEXT,
				"Move your object a step toward the movement direction you want.");
	}

	/**
	 * Each arrow press moves the target 5 units; up is negative y, so y grows downward.
	 */
	public boolean handleKey(int type, Object data) {
		switch (type) {
		case KeyEvents.KEY_UP:
			target.moveBy(0, -STEP_SIZE);
			break;
		case KeyEvents.KEY_DOWN:
			target.moveBy(0, STEP_SIZE);
			break;
		case KeyEvents.KEY_LEFT:
			target.moveBy(-STEP_SIZE, 0);
			break;
		case KeyEvents.KEY_RIGHT:
			target.moveBy(STEP_SIZE, 0);
			break;
		case KeyEvents.KP_ENTER: {
			controller.removeListener(this);
			// submit the whole move as one event, then restore the start position
			KeyMoveEvent keyMoveEvent = new KeyMoveEvent();
			keyMoveEvent.setObject(target);
			// Offsets are net movement: three right presses and one left give x = 10.
			keyMoveEvent.x(target.getX() - startX);
			keyMoveEvent.y(target.getY() - startY);
			keyMoveEvent.setMoveId(moveId);
			EventManager.getInstance().submit(keyMoveEvent);
			target.setX(startX);
			target.setY(startY);
			controller.dispatch(KeyEvents.STOP_BLINKING, null);
		}
		}
		// Event 1500 follows every key, and false is always returned.
		controller.dispatch(1500, null);
		return false;
	}

}

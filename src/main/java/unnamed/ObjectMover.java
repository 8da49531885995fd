/*
 * Lets the user nudge a SceneObject with the arrow keys and commit the move with keypad Enter.
 * start records the object's position, registers for keys and posts a hint. Each arrow press moves
 * the object by STEP_SIZE. Enter unregisters, submits one KeyMoveEvent carrying the total offset,
 * returns the object to its start and sends STOP_BLINKING.
 */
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
		return new int[] { KeyCodes.KEY_UP, KeyCodes.KEY_DOWN,
				KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KP_ENTER, 
				};
	}

	public void start(SceneObject target, int moveId) {
		this.target = target;
		this.moveId = moveId;
		startX = target.getX();
		startY = target.getY();
		controller.addListener(this);
		controller.dispatch(KeyCodes.HINT_TEXT,
				"Move your object a step toward the movement direction you want.");
	}

	public boolean handleKey(int type, Object data) {
		switch (type) {
		case KeyCodes.KEY_UP:
			target.translate2(0, -STEP_SIZE);
			break;
		case KeyCodes.KEY_DOWN:
			target.translate2(0, STEP_SIZE);
			break;
		case KeyCodes.KEY_LEFT:
			target.translate2(-STEP_SIZE, 0);
			break;
		case KeyCodes.KEY_RIGHT:
			target.translate2(STEP_SIZE, 0);
			break;
		// The object is put back because the event carries the offset. For example, two RIGHT
		// presses and one UP from (100, 100) submit x 10 and y -5.
		case KeyCodes.KP_ENTER: {
			controller.removeListener(this);
			// submit the whole move as one event, then restore the start position
			KeyMoveEvent keyMoveEvent = new KeyMoveEvent();
			keyMoveEvent.setObject(target);
			keyMoveEvent.x(target.getX() - startX);
			keyMoveEvent.y(target.getY() - startY);
			keyMoveEvent.setMoveId(moveId);
			EventManager.getInstance().submit(keyMoveEvent);
			target.setPosX(startX);
			target.setPosY(startY);
			controller.dispatch(KeyCodes.STOP_BLINKING, null);
		}
		}
		// Runs after every handled key, Enter included.
		controller.dispatch(1500, null);
		return false;
	}

}

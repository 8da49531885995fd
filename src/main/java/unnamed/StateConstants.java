package unnamed;

/* These constants specify the current state
 * of the scene object. A SceneObject may be in one of these states.
 */
public abstract class StateConstants{
	
	/**
	 * Idle is zero, so an int state field that was never assigned reads as idle.
	 */
	public static final int STATE_IDLE = 0x0;
	/** Object is running. */	
	public static final int STATE_RUNNING = 0x1;
	/** Object is paused. */
	public static final int STATE_PAUSED = 0x2;
	/** Object is stopped. */
	public static final int STATE_STOPPED = 0x3;
	/** Object is done, after having played. */
	public static final int STATE_DONE = 0x4;
	/**
	 * An error has occurred 
	 * while trying to draw the object.
	 */
	public static final int STATE_ERROR = 0x5;
}

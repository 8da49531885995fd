package unnamed;

/**
 * Dialog whose showModal() blocks the calling thread until something calls notify on it, then returns
 * result.
 */
public class BlockingDialog extends FocusPanel {

	private static final long serialVersionUID = 0L;

	/**
	 * Stays -1 if nothing sets a result before the dialog is released.
	 */
	public int result = -1;
	
	public BlockingDialog(int x, int y, int width, int height, boolean center) {
		super(x, y, width, height, center);
		mode = 1;
		// create underlying colored rectangle
		overlay = new ColoredRect(background);
	}
	
	// convenience constructor
	public BlockingDialog() {
		this(0, 0, 0, 0, true);
	}
	
	public int showModal() {
		return waitForResult();
	}
	
	/**
	 * Shows the dialog without waiting and without changing the listeners.
	 */
	public int showBase() {
		return super.open();
	}
	
	/**
	 * Listeners and the synchronous mode are saved and restored around the wait. If the dialog is
	 * never notified, this never returns. An interrupt closes it with the current result. The
	 * monitor is held from open on, so a notify sent before the wait is not lost.
	 */
	public synchronized int waitForResult() {
		// backup current event listener and add listener for colorkey hint
		eventManager.pushListeners();
		eventManager.addListener(ColorKeyHint.getInstance());
		// show dialog
		super.open();
		// force synchronous event handling
		boolean isSynchronous = eventManager.isSynchronous();
		eventManager.setSynchronous(true);
		// wait for dialog completion
		synchronized (this) {
			try { this.wait(); } 
			catch (InterruptedException e) { e.printStackTrace(); }
		}
		// close dialog
		close();
		// paint changes
		painter.flush();
		// restore previous event handling mode
		eventManager.setSynchronous(isSynchronous);
		// restore last event listener
		eventManager.popListeners();
		// return dialog result
		return result;
	}
	
	public void syncBounds() {
		// sync underlying colored rect
		overlay.setPosX(this.getX());
		overlay.setPosY(this.getY());
		overlay.setWidth(this.getWidth());
		overlay.setHeight(this.getHeight());
	}
	
	public int getResult() {
		return result;
	}
	
	public void setResult(int result) {
		this.result = result;
	}
	
}

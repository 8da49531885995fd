/*
 * Checked exception that can carry another exception as its cause.
 */
package unnamed;

public class WrappedException extends Exception {
    public static final long serialVersionUID = 1;
	private Exception cause;

	public WrappedException() {
		super();
		cause = null;
	}

	public WrappedException(String msg) {
		super(msg);
		cause = null;
	}

	public WrappedException(Exception ex) {
		super();
		this.cause = ex;
	}

	public WrappedException(String msg, Exception ex) {
		super(msg);
		this.cause = ex;
	}

	/**
	 * Falls back to the wrapped exception's message only when this one was built without a
	 * message.
	 */
	public String getMessage() {
		String result = super.getMessage();
		if ((result == null) && (cause != null)) {
			result = cause.getMessage();
		}
		return result;
	}

	public Exception getException() {
		return cause;
	}

	/**
	 * When a cause is present its toString is returned unchanged, so neither this class's name nor
	 * its own message appears.
	 */
	public String toString() {

        if(cause != null) {
            return cause.toString();
        } else {
            return super.toString();
        }

	}
}

/*
 * Checked exception, built with or without a message, that callers must catch or declare.
 */
package unnamed;

public class LoadException extends Exception {

	public LoadException(String message) {
		super(message);
	}

	public LoadException() {
		super();
	}

	public static final long serialVersionUID = 1L;

}

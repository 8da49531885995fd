/*
 * Checked exception with an optional message that adds nothing else to Exception.
 */
package unnamed;

public class NetworkException extends Exception {

	public static final long serialVersionUID = 1L;

	public NetworkException() {
		super();
	}

	public NetworkException(String message) {
		super(message);
	}
}

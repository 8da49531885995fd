/*
 * Exception whose getMessage always returns the fixed update-required text.
 */
package unnamed;

public class ClientUpdateException extends BaseException {

	private static final long serialVersionUID = 1L;

	public String getMessage() {
		return "Client must be updated.";
	}
}

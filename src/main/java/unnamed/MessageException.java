/*
 * GameException holding its own message string, which getMessage returns in place of any
 * superclass message.
 */
package unnamed;

public class MessageException extends GameException {
	
	private static final long serialVersionUID = 7867615120623786386L;

	private String message;
	
	public MessageException(String message) {
		this.message = message;
	}
	
	public String getMessage() {
		return this.message;
	}
	
}

/*
 * Exception for data errors, built with or without a message passed up to WrappedException.
 */
package unnamed;

public class DataException extends WrappedException {
	
	public static final long serialVersionUID = 1L;
	
	public DataException() { }
	public DataException(String message) {
		super(message);
	}
}

/*
 * Video-specific error type, built on WrappedException with an optional message.
 */
package unnamed;

public class VideoException extends WrappedException{
	
	public VideoException() {
		super();
	}
	public VideoException(String msg) {
		super(msg);
	}
	public static final long serialVersionUID = 1L;
}

/*
 * Wraps another exception and reports that exception's message behind an "HTTPS Exception: "
 * prefix.
 */
package unnamed;

public class HttpsException extends BaseException {
	
	private static final long serialVersionUID = 1L;
	
	private Exception cause = null;


	public HttpsException(Exception e ){
		cause = e;
	}
	
	public String getMessage(){
		return new StringBuffer("HTTPS Exception: ").append(cause.getMessage()).toString();
	}
}

/*
 * A reply's status code, message and body; the no-argument form starts at code 0 with no body.
 */
package unnamed;

import java.io.StringReader;
import java.util.HashMap;

/**
 * Utility class to hold server responses
 *
 */
public class ServerResponse {
	
	public int code;
	public String message;
	public String body;
	
	public ServerResponse() {
		code = 0;
		message = "Server Error";
		body = null;
	}
	
	public ServerResponse(int code, String message) {
		this.code = code;
		this.message = message;
	}
	
	/**
	 * body must be set first, because neither constructor fills it.
	 */
	public HashMap toMap() {
		return SceneDecoder.parsePairs(new StringReader(body));
	}

}

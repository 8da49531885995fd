/*
 * Four remote operations, for login, request submission, info fetch and profile update; each
 * returns void and reports failure by throwing WrappedException.
 */
package unnamed;

public interface RemoteService {
	
	void authenticate(String username, String password) throws WrappedException;
	
	void submitRequest(String scaled, String imageData, String sessionId, String requestType, String currentItemId) throws WrappedException;
	
	void fetchInfo(String service, String sessionId) throws WrappedException;
	
	void updateProfile(String service, String sessionId, String onlineId) throws WrappedException;
}

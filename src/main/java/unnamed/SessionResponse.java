package unnamed;

/**
 * Reply to the second BD-Live session step: the session id and salt, besides the status fields.
 */
public class SessionResponse extends ServerStatus {
    public String sessionid;
    public String sessionsalt;
}

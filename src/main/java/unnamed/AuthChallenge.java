/*
 * Holds challenge, salt id, session id and step values alongside inherited status fields.
 */
package unnamed;

public class AuthChallenge extends ServerStatus {
    public String challenge;
    public int saltid;
    public String sessionid;
    public int step;
}

/*
 * Holds one login session: the credentials, an id, a status, and the seed, step and salt pad from
 * which nextToken derives a chain of tokens. Each nextToken call advances seed by step before
 * hashing, so the order of calls fixes the tokens. setLoggedOn keeps status in line with the flag.
 */
package unnamed;

public class Session {

    public static final int STATUS_INACTIVE = 0;
    public static final int STATUS_ACTIVE = 1;
    public static final int STATUS_EXPIRED = 2;
    public static final int STATUS_ERROR = 3;
    public int status = STATUS_INACTIVE;
    public String sessionId;
    public int seed;
    public int step;
    public boolean loggedOn = false;
    public ResourceLookup hasher = DigestFactory.createDigest();
    public String saltPad;
    public String username;
    public String password;

    public String getUsername() {
        return username;
    }

    public void setUsername(String newUsername) {
        username = newUsername;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String newPassword) {
        password = newPassword;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int newStatus) {
        status = newStatus;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String newSessionId) {
        sessionId = newSessionId;
    }

    public int getSeed() {
        return seed;
    }

    public void setSeed(int newSeed) {
        seed = newSeed;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int newStep) {
        step = newStep;
    }

    public boolean isLoggedOn() {
        // Needs both the flag and an active status. setStatus can change status alone, so the two
        // may disagree.
        if (loggedOn && status == STATUS_ACTIVE) {
            return true;
        } else {
            return false;
        }
    }

    public void setLoggedOn(boolean newLoggedOn) {
        loggedOn = newLoggedOn;
        // Logging on forces STATUS_ACTIVE and logging off forces STATUS_INACTIVE, overwriting an
        // expired or error status.
        if (loggedOn) {
            status = STATUS_ACTIVE;
        } else {
            status = STATUS_INACTIVE;
        }
    }

    public String getSaltPad() {
        return saltPad;
    }

    public void setSaltPad(String newSaltPad) {
        saltPad = newSaltPad;
    }

    public String nextToken() {
        // With seed 100 and step 7, the first call hashes saltPad + "107" and the next hashes
        // saltPad + "114"; seed keeps the advanced value.
        seed += step;
        String value = hasher.lookupString(saltPad + String.valueOf(seed));
        // Pads on the left with zeros to 32 characters: a result of 30 characters gets two zeros,
        // and longer results are left unchanged.
        while (value.length() < 32) {
            value = "0" + value;
        }
        return value;
    }

    public String toString() {
        return "Session id: " + sessionId + "\n" + "Username: " + username + "\n" + "Password: " + password + "\n" + "Salt pad: " +
                saltPad + "\n" + "Seed: " + String.valueOf(seed) + "\n" + "Step: " + String.valueOf(step) + "\n" + "Logged On: " +
                String.valueOf(loggedOn);
    }
}

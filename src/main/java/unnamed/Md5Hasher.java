/*
 * Computes the MD5 digest of a string's bytes, in the platform default charset, and returns it as
 * lowercase hexadecimal. Null or empty input yields null, and lookupTable always returns null.
 */
package unnamed;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public class Md5Hasher implements ResourceLookup {

	public Md5Hasher() {
	}

	/**
	 * This method is not implemented
	 */
	public HashMap lookupTable(String key) {
		return null;
	}

	/**
	 * @see unnamed.ResourceLookup#lookupString(java.lang.String)
	 */
	public String lookupString(String inputString) {
		if (inputString == null || inputString.length() == 0)
			return null;

		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			Logger
					.logMessage("Error initializing MD5 digest: "
							+ e.toString());
		}
		md5.reset();
		md5.update(inputString.getBytes());
		// Signum 1 makes the digest a non-negative number, so toString(16) never has a minus sign
		// but drops leading zeros, giving fewer than 32 characters when the first byte is below
		// 0x10.
		BigInteger bi = new BigInteger(1, md5.digest());
		return bi.toString(16);
	}

}

/*
 * Opens an authenticated session with a server over HTTPS in two round trips, then signs each
 * later request with a fresh per-request digest. open posts the disc identifiers and loads the XML
 * reply into an AuthChallenge. It answers that challenge with a two-round SHA-1 digest built from
 * a salt chosen by the server's salt id, and on success builds a session from the second reply.
 * Each later request (fetchDiscInfo, downloadFile) goes through addSessionFields, which advances
 * the shared step counter and derives a new session digest, so every request consumes one step of
 * instance state. Static fields keep the last handshake values for logging until dumpAndReset
 * clears them.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

public final class BdLiveSession {
	/**
	 * Sent as protocol_version in every request, both during the handshake and through
	 * addSessionFields; the version the server reports is stored separately in protocolVersion.
	 */
	public static final int PROTOCOL_VERSION = 1;

	/**
	 * Used for both the challenge digest and the session digest; SHA-1 yields 20 bytes, which is
	 * why every result is padded to 40 hexadecimal digits.
	 */
	public static final String DIGEST_ALGORITHM = "SHA-1";

	public static final String HTTPS_PREFIX = "https://";

	public static final String HTTP_PREFIX = "http://";

	private String host;
	private String sessionId;
	/**
	 * Step counter kept in step with the server; it starts from the handshake step and
	 * addSessionFields raises it before each request, so no two requests on one session carry the
	 * same value.
	 */
	private int step;
	/**
	 * Secret from the second handshake reply, mixed into both hashing rounds of every session
	 * digest; the logging methods mask it instead of printing it.
	 */
	private String sessionSalt;
	private int protocolVersion;
	/**
	 * One digest instance per session, reused by addSessionFields and reset before each round;
	 * MessageDigest keeps internal state, so concurrent requests on one session must be serialized
	 * by the caller.
	 */
	private MessageDigest digest;
	private int discVersion;
	private String discContentId;
	private String volumeId;
	private String bdjOrgId;
	private String bdjDiscId;

	/**
	 * sessionDigest is the value from the most recent addSessionFields call, so it is null until
	 * the first request has been built.
	 */
	public void logSessionState() {
		Logger.logAt("step: " + step, 55);
		Logger.logAt("sessionID: " + sessionId, 55);
		Logger.logAt("sessionSalt: <hidden>", 55);
		Logger.logAt("sessionDigest: " + sessionDigest, 55);
	}


	/**
	 * These handshake values are static, so they are shared by all sessions and overwritten by
	 * each call to open; they exist only for dumpAndReset.
	 */
	private static AuthChallenge firstResponse;
	private static SessionResponse secondResponse;
	private static String challengeDigest;
	/**
	 * Logs whichever of the three captured values are set, masking the salts, then clears all
	 * three so a later dump shows only later handshakes.
	 */
	public static void dumpAndReset() {
		if (firstResponse != null) {
			Logger.logAt("challenge: " + firstResponse.challenge, 55);
			Logger.logAt("saltid: " + firstResponse.saltid, 55);
			Logger.logAt("P1sessionid: " + firstResponse.sessionid, 55);
			Logger.logAt("step: " + firstResponse.step, 55);
		}
		if (secondResponse != null) {
			Logger.logAt("passsalt: <hidden>", 55);
			Logger.logAt("sessionsalt: <hidden>", 55);
			Logger.logAt("P2sessionid: " + secondResponse.sessionid, 55);
		}
		if (challengeDigest != null) {
			Logger.logAt("challengeDigest: " + challengeDigest, 55);
		}

		firstResponse = null;
		secondResponse = null;
		challengeDigest = null;
	}
	/**
	 * Private, so open is the only way to create a session; getInstance throws
	 * NoSuchAlgorithmException when SHA-1 is not available.
	 */
	private BdLiveSession(String host, int protocolVersion, String sessionId, int step, String sessionSalt, int discVersion, String discContentId, String volumeId, String bdjOrgId, String bdjDiscId) throws NoSuchAlgorithmException {
		this.host = host;
		this.sessionId = sessionId;
		this.step = step;
		this.sessionSalt = sessionSalt;
		this.protocolVersion = protocolVersion;

		this.discVersion = discVersion;
		this.discContentId = discContentId;
		this.volumeId = volumeId;
		this.bdjOrgId = bdjOrgId;
		this.bdjDiscId = bdjDiscId;
		
		digest = MessageDigest.getInstance(DIGEST_ALGORITHM);
	}

	/**
	 * Maps the server's salt id to a built-in secret for ids 1 to 10; any other id logs a message
	 * and returns an empty string, so the challenge digest is then computed without a salt rather
	 * than failing here.
	 */
	private static String saltById(int saltId) {
		switch(saltId) {
		case 1: return "eWi7BH8Ow3kwJgIHNLRNYE4Dm2ZYoNoRVGm33H7wQYZfz8i0fkyccUjScdjg3Q5WQbVShA9RxOBEbA9GGRS1uISX4BBpjv1XAWqWmphwPAYxrU41g5m5a4usiyjQWfPR7fw6RUArQw1iikymM2QWgzbt2pGB4UTVnWk5WF4r13fDTejvj3mlukoIbrPRJEutMbZVaQr9W7Yjiz3m3bZmhtmVkzX8Um6KKnPXAaq62stGfR0DTuwMvnsl13WSKyPJYKP0CzYrrebmCu9ktyXWBzNisUYC75UsXwyR1CaEVRDvb24zxGzC9jaLJllA8hRPF4WB6Gj2phedCSYEgw9OAzokE4FqLqpvLGENf9oHYSDUqaRVafw8LO0xRewZj4wHSa6McxQsEZUCci5Pp18Yr4DzpGt7pDmc8Kw8a5mDOankVhpA3B6f7dMRDXHM6kigzCelF1vjZ6z6fih1W2RGzEHSag6WDhfCvDt15oVpRC2JnY6MjN4ClndzJlAkArHqXS3FMi9HQjTkDn33OzQ3xhylbNqGryuFA32hC7EK1jUss6IFwX0oCDsKMUICRewWVunV1Pe07VdDa5HK6hSall1xg86C9OLfP4wIYREBTcON128aWfbWX60WLqcCC1t5t330E2NZSlmE5mUJyiMsnK5jRpQTY99OGZXoZPZF4SHyBJ1k6HGm0IG1DJP1yJlsfA2XnLxBLOL1uMHyh8UcMJ856ByhTPwFqlvupIVW6KuXkFFJzNmwY5TzRhZRY1ZCBAYMuPpYYRN3zXjqxi0zOxe6hA0LZwGG1t4t5MvIUnnD9AFcACABZiMeInnDtEPSGRQNFRISAdXbjkle4IiEH9J2OMrgvrYsuFbnjeknoNAbrQUSpZtAhFbbPWJapcO0nG2q3rVhZR91kOE1bMLkVqkuDjGjBm11RddtdZlMN7cythz8n0iTgTjA7AgeLXluLgSfFJpl6e2Gs8glfzKjG7CrFzQFIGFzQlFFpxBcMb1JqTiepzH49QtzOpaaYwwP";
		case 2: return "HdqNfxNhV7cH7zDpy7Ft5EIYwUDKjRQLWbWGEDhic4A5trU6S8g8tNZXJPD58ZXjhujX6JUgE86p9qkZEBwnIkzBSXkP9nOEVxoxVfSKRDxXDf8r2VP660WVc15krlFfvzBpLveDIt6Fufd1lMHIrJPemOBIwGAjjWC800tAlEix7SEy5HphIDDdkDW21prJG2ntmh8OiIwUwWaCiXFObqr9pYwXUgjNwCP9RZ5KQlQ8zjt5nZ8r72ft0e6M8h8kLEHRTI0OE5dhYmcW45aNmktoz7pt5RH6uOkMvkeoNJ5a7UuOCslaQCyfVA2DRfhdlC30OZU5UUw229ybo59CHBQNAnYshqpzvUK2MRV90duLtkeT18gMzPHRrvaz5AqO06GVEOqpu9eqxLAF0Y0ReXImArE1JYmsPsigMYKQoOBop5okp5jzqmWVIhfIQGQze3sO01kwg7WwpTAYNqmQj64noYIMTmIFtyGFWpEJh9ZvEXzWvSFAXTWnJO30vzNMIdAAELHLLpXeMx51T0PIGVIK0F3rb0t8sVvOQ5kgxZXgFcVXzEc4lxL8N0mqYNuxzwuiVjzO48wZTNMRXhhUfAEHENTwc2CTvQ12mYhBXH7EdcqDxYzp37Kp2mcVo2CsYD8NdyhtZqpzAPxI9KKgGfm1D1Sm1ALO2cphZqFzsuYn3zbBgntjoKv4H8uncb4D8n0B9KzcpjBiVcAGBFdoG5UnkerUnakiJKfdUx3T1iqp7cFTEoLKakXIXgw2hFwmnl3FGkQ4L3oPBDAuq8HxsNCTEM9di9x8JkIBDSkNSb9SyQ3EkqaicBRIis63Sf3A5UJ6AXIgVQJSswyfwCH1pYiWrcSj0uruqb69XNLdpaueZsn9gydkpPjrLRCjp5l7bi2AN3z0iwzPUbVXsiyBkgp8JZAtQIylXRZPMzl7DnLE7QEG5InwmbqmTzqpqJMuwxAeTD4aTDaLQgQA10RPxxxdPol6vNWQgPSFxhZjl0taVnakZmVNxC1EMfa3f0IC";
		case 3: return "hzbAlHVuT1NETm0CRRJN38gLgNKJ7oy89TZEItAdvEnJf3RBafjnPbjmVZXDX669jPZ6RUu3UpLB4IEp0Ba8cM4fKUGbKh9rjeRZll1zSZ2ZBkEOGe36Wzg4GJMSAZ2WpmVGWZUTsJNC9vbhdXOZCGfliZhMbOPCsjfuYgqA41Gohz7d1c2ZcIHRpRUMrLzwPsf2pZSTWGv4dF8r5LbG1myjJQ2Lvu0MQetSHPJirfRIr2bcrj94yE7mGJaLT4FNsY9OrNHiyTuQiwFSg8pWzbQqaQnGOJWFKD459B9RnjaIXOz0t35oPKEX5YzoUxfsyEytYsJG0IMsuZ01s1PE6vVzPUIIA3snrJsMVYX9bVlp56OJwHCRlSFQE9co0d122LBTpYhiMmwZEb2vuw96tCkafXKKHAf1njGVdL4AmnMMsi9sZ9NMPEzZqnilX357nkLzG6ukjbeZrTlmWVXqvMXjLy3FnT8IOySgVhjnSGyJg8VlvYjlkAG2IiMcZvCf9xS8nLgt1lBDChpbpgpavlIMLT8areoVXLv0cdvOMOfMOltwtTTQt39APAAsyB1tELwmUtmLwlM51D9rmqEtVmHBqrhwyd0RIjilj2koLZZ8CDe3jubXiZDuh683ZDsaW1Jfo6TKN4bVFtLdWX7XEIBu0ADE6cCc8KoWg6PKzgzJ9jg7i2ee4O6qW6LuvxtKN0REHJFszvVc4IAPVFur9R8ZZllrgLEUn7aGx8iH7IQYdaHJgCNIzUlxYzrYQ2M0tYwhMkjlnKNgkfHcQ7ZXlDqd5d7gPFWPcosNGZnDBdja8Z6V593cqiT0P50pKJZn1E4re0NyfTBznn6YFJlRU8UsbGn7yivekTY5MLViZU8wu298uTyu0sxCwmy2bkrXlJqn5nW7j84yVXCPXrzYeiuQCrQeeE7oy2NSP6VLGovLYtnFVc4ruR4ED6NXw4TOVFyuqjxkT6zIkMDqIEC1CCTW8o2iK6lAfpOmcvFeVgViORRC1JyrHbHjZr604ozR";
		case 4: return "5lfHeMVA8zLgJJWXB6KpDDgdOC2ELMSt3ABpgETKN8dFL1mtZaaMWgrkHC7nTSkkiPB6Ikw1fgJHnDo46d8yxePIj8g8a4dd3W4MLmgl3PPZX9A1Ee9Vek7RN94ISt6kUGU7waIkJnRYmgq7NaEcRJgnCi2ZhOIbpIYFBzIXDUpOomliWcDGG67owtm7JQtrbo3BTjg7NdOM6QyGI4hinGJVPb6LsqTKXu9tLdg9SPL4WJ7W7jk3ZV0TCYit8huqqtXnszeWrUg9eyTvpGGjh3dPjEeQF2ZNd7wS9BrHdKMLqA2EGjTQiV56SVvs2neimbQgCYETBwja11kEr2ySsngcoqkR0dstn1KgQaSMcOUBWpizwhSM6wU90mbbdz8RpBR9SI6FF2ZnVY6MH3s0EQs17FxoGix7DHKZrtmjgNoXlgiaWgDZDPxLFaKW1HZQiIiEYPZWADJa8Uy2uD5YeT9SwoGatRP9gdILBadh0nOOrVQcQeoqonOQD3fUH05cqPD6ilDrqqsesRapiXBZiPitHpV83GP7wwVjH68K44LHley3lK8FXo48bPy7kWFbVtJzi4b9vZcfQO2pPRBw8OqB4prtCkRrgXCgfx5oXlCGK6sJydnXU48gQ1KyRRqi2181vPSnMlkaOgJz4HA3ISr4PleAPfwqfyYUq8UjKQU8NCy05W0cgciV9MnWw5eyLjuBNE2hA9SZ7U3qnIYQP8NJ91gIaggfbrVxpaOd5hbHmGHV7zfTgCViim5mU21GkoynFTquMrbIIZdxqzgYZJzLnaR8sErdAoxNxVfl0HHVSAowzP6pqDgqRqhqJGBsKyJW2hY5n2cP5ZicA7PDSkl0RE6oRnH2e8z6InEmmvfkcDOpmPrpwutd4DaX5SOeJQC2wI4jjuCwsvGba42ky9aZgbym5ocRbXSx42xjRiDUyQgEjk64Kf5uyC1URPhKMywoaErzpvHvrHe9dS0HhBmts5TjhM4Tnq6t37Qrr4AwLG8syAX9sU7kINMzFl5H";
		case 5: return "hopMnZ4f8OrdSHo5uJ29M79Ce1QMo9L0UxIjDLeqYh9FyRxX9bzGawRXzgjfSYwEdZzMJLwZZzaIHiu0NOY2UW0sTJLB0zxJtyHhkpXP9u4XtRVvplGMTFWd2stkQM4Az0TAVcTv45JMmSmunniyQf6HmXnPJIwe3Krk0YR87e6x9FSwFPRQfEZjlxTaGVq9bMACZSrz43cilic96wj7hS0ef3xO8NpGMl4Ma5IrWTrvsXpbX9WyTnhCiOXSEZXRQ5S80Tq0Aoqz3nRCY5Z1ZHkuiW4E5RTcsSi5CktUGZkPtkCl3I4Sym7f38tgv0AnWou20lzyOYEbGINDaC6Ozfa9bhoWzfu5Fag2TYKJm14NBfLt57Dpdy7ss9rrm6wNW0acH1HtNoYnEw5B8pWEX3n7Wyh0UIa8ah0jnJoObQvgNgENFPGI3DJ4d1NQR8dpwTvOloKBuWFIA6g6dXsYitj3bGgaeXKKxkvJJR2b8B92KrKnTbp8HChOYOCPGg00wyaEZl8gy9DqdBGg8izhGx1LZaJsZfok5m31mUXO3H43Ej5yD462vu4LFO2kpIqrQxr32IcDhhMLT9SOJ7DICzm4LmPqE7ew00vtGWdKYYBTV83a6gyORU79lW02dOPOFcgL720Iur0ZjytMrN99Eqvj9Ew0nIy6ZraCu9386uzUR3puCqgTWGBoNJo2rPDXLwYGoUdkJPE3XOjqKT9Hy6AWXh9zsBMqQITP7eVWNPztijgM7gd3uP7RKKkT5Hl2iflfqWaI3mDAPFPDbb5lEfPC8QLAm6M6b9YC88dT1V8maCFYPllKeeYi9atAHsSs00tdpWOBO0HYfXQjzHyB554O0NSdVYaXSL6NPHqADc6UG3ub4eZvTKyxfvSFB47R8DKlYFAb9GTdnlZ0NSDZylKM25aYGzTTcqcvkDDggOsvbuSyLAQXQfHzbDuwTcsYoDMViTQLfrEDj1swvhVggNLqFtrMXIiPiH5eyfcb2SXLkAjBrNdXW3YloiRW5cGh";
		case 6: return "PcYF7DcTHZkSEO71CEus1rGvMXIfBfQAWjDdvlokFtT73thRu3EvwBjHB9qj1G7ydoiY9yzuSwW3JU4MJCXF7WRs50yhzxMr1JtRI7hy3p5q0VXEGSQm5MNxaMM9CSQo1AvJbFyNNqQao6m26smmdfrqdAXs43iDtjiVeaNA5b1BVHZNa0zaHqnpIy84hO1PiAZRZ6w9xnzTS5ioLc33er5sB1Weq6ppxSnO1WHDsnWsHQ5Nl6uhVySPz4zyRPWqo8wRTH2J1vGUV3757dfZWmiiZyGFRey1KaQUgSno3EQfly3v3JeXmxbxbMtWDPQrMrqbMCF3aFEmZcd11VKIWRfBZCjxyv5YxXzym6ZjxUDOVdY6YqchfDkABsl3lcIbDtOZa84TKuAPYYdlqiK4IiYR6VabSZTj2PFX8GaUrB0jHcEU2XCmS7Lz5ZsILYGsR7wxiz7JFk4R5mCm2r8Fnyf1mpxdn9LXAFCyjV4SvCs8ZACM2oD2C9dfvzDtIa3BJDuUe8zQZLakBvZeJBLiBqkvMzkcpgevEnViDC4wo9HKgiUQAvE1KLPTG0EzB8rqCfdtnulNw5QK7mC0ZpqYEQoCCSLvNJdpYszb4UUamb0gwYTWz2IMhf39yDjONiEDgdDZVpiryEzS74pxTe33Zr722gZeU2OCZ4Jh92LX4OY8InChamHSQaXuiDAaNsDuJapS1KpFkNxq20Ni3Q74uztHKZyIlPKrAR38altN9trBF4cgy1kyK3m0VNZGmSSpJHgNscMPJgZnX2QB4kmWdA9HwkLbhVzZyCvBIw4a0BaPBEy7COVOiOVi89X43w1D9QYF8DBq9buGs5n0iusEZRDAOaI3FqM0MZU7HVryXdp1DBtoSdggZiFMIoPmSKFFLjlEbjng8vL2SkpAvgMd8e52bMrAMT9f0ydW0pSwWqWewxy8WIn4EFEtxcLbqLDInLnEeqjyl0zmkhNhhLbOGs9aoqXTmT26fUU2tNMTRdmOSjZwLVtqbOvHxztFLG9C";
		case 7: return "jLusZICMCStpxtH7eL7DnMVLOjBhb96fGnvzzkN94qh4FZybVhwac8srRzCWl7spZyxRxeOnPM4hkq4hgwWhApv8FocMzz9xYjaEAgZc1LnlKGQ4FXKGfvRllwnbLWpPlbxiFQJ6R7tz77jTGX5w6nua5fEU4gkngZcsprkDWxNkPvJjxp6ivheY7LnVTSpxdg4hm9ZhC2Em68EpwjstWpiwprITv3r29kxmkyp44O1RViTvlQAg2h6lTJJryO4n2339i2Zq7M5lpiCfpsKzaPnWCBQV2q0VKkpqZlNmbd0K4kXK0qZrjV61VTxmFTEOQRlKDPQ4KOoKxBk2sXWcpeNhpBWVl66WVGY3ug46dPW06MW8IBpgDQSCXKd4gOws60cbwCzrbga4ZEAWSjhGRJl6w721f6s5y4XYBQawxky4XOj3c3NfzQcZBm7xugcB5wY3hTrawjcjxUlF9Tc2IW9KiWUOrsCtuZYxMk2S5UukWrdH3xYYxNApcyh0FElJHg5yHkWRxeG0cm4FHsNabQaJM3p6L705UIfw0W17sHdn5zd8WKUyXSq4CvOdQNleRjM0OW0R1s4BOwtDCvgdue6mvQAMC2uGD4FGZsGNcFWxTNWBA4h2koFDNoP5vOPaw8rVEM7Q1zJ1qZ4Fw3SlmW5yacmYki0GIJ961kn00lyUvrFHJAH0ond0ALg3k3wWTy3OMrRG2eYVEZm3T4miubdfJXtv4L1Q2oqPHBgCpSgm8bnk9pRltOMIxBBtqNPnl2XRyKuUCZ3zbORCnuhAe2WeFXyQ4WrsDAWV998umr4f1OmnvmXnWpBmKnnqBF2INNZZogqBucMYxCAJOTUEY3M5xLngs1LIIZ4ZFtS9O3mFauH42ul5RACaPb8OKbqSkGkd6jyUKKXRZkLf3NCBVhjAanGZNdkw4WoHEkakzKfzayHjOgW2uCebWKbqf1hw9aIvn4DNhd5D2FF9K6xiIkEtP2jUrgAHHWV6ddlazdAVi5Huwrt3a5Fq2kWAoQ7f";
		case 8: return "TLhKKtgr3EWxp361iKu7brdPoWoMduk6Ov6YSDixUYu7nteKwa0RD0IcXZW2cP8tRhJzAfKGvfpkZrGlXZwcRE5Oj2IxbloG1ttHU0c1Z6MdKipyVWMsqyCgqLlAkhX3FeKCeQPwpIohggXHKFzNtYOkXJ51Rj71j8Lmsx43hAMDVw4YCiStAGOmXQDEe0sngR0hZ7bdpY10DnMfEPY1ZOI9XmvwFw1rJeLSbihg1HUlkTXutWA4TCnO4vsr9caxKxW3HQSi94RnICdZbPGQJaabJEufym0yYzOckQXFs6UNaxrvdXbQT9pFi5JVcGictPQpJEywvHWsCLY9PKQ2eywc4kFNzMlqfry3jqJsQ2pL5zJaGzEf4pbLU6j24sZfHnKDqEqtmkwNwWf75qPtBJsTQyzJlCSwIiwjfS0k3FCsUKGPnsOuNsBn9hjtfzFktBOW2hvqReiI9kMXwcoImKZPB3hnuYslsVhoTUXzCYCRZrZ2vEWLzdgbOYPKKcbgOKf7YZcBWzeph0fgNTqkupBgLzg12z3KcMKjaXp8YkLX0vwUiIijMor4yxOvXT6yOJWL8nQm98pR43CiQoNbeoWWYyMiM5oGPGybheVsdcv5sEHJqMAN7MPWQ4D0SrOizH5Sht38ku3cX5ymGbJ4JGKO8a4GpwbHFuPbynXNHPa9Yz0FR34ydOeFMQGRvdH1f9pfqJqQA6AT2JxlP5Bmiq6huMCiMsvj3hv9iZaca4CbDfFaf14OdhBXoujMwjOEC85Yy05cXSZ2HkEAdYyuFgwECE3SRffpxpUakCCUvsphZKvRRmZNcCMTIlzm4f555xtS7u8RpP1jeb3xI6Cv1sK7EoOi5f9IKhmxlNCLR0oFTlvOUlNybULiyMkXMRQvG4Yvk1rixKswAOIU3wfeKJtYeGnXt0OI9Pi1Ra5klmZGZaDjYXLSNUXfNQ4GyL8tF5IluxRKG6KmyrEpKn5mRSCTCPZSORfAH39Ozvz4jdh2OGrZWeWmOlQAabWoqnKu";
		case 9: return "ejB3QyFDpyArTXQSyEI9vAhmZatm0svwbdzHU3xMa90411wYjqrprYyM0GYuLdMUC4FJY3wBQfgKiOjzyWNos0wRXJDZ3pgEREPAmRMSyKclZez7J7uwVBOy33czfsxTewhbcaHB1Jnh8Wi29wzr5HikhhpCqQNxR3s3d9lkaEwwYiSoPcQRlAkJOck83ealrNRGsmYl5AL06bvIMcqtgV71X1Mo70WlyblMgw6SX1DV3TFpsY88Zzw89DxmtvoldmV1Qc4Bb4Z3iV123ctiPdYanqgPvPZZIBKeaNo0i0ggd5JmrO5hI5iAknCslzv3t3d7DBhOAMbEL6YEeXmp3FoEfLQPXyBkrlImzszBCAGjy0Lz62afylsUqEd7KN6VPo6K76y6M1jn0JxGH58xIjcYC6a9xYvr8dQH7wc26Vj2qNJooaj8HUrMJOKkQIinR94790uaekZpudRSuoXjNR30id20x8CdA9cBScwiD4Iao9ecUzckszsVlisgb3UHU1dFypRSbgMd43Tc8VN3HlkGaHTxukDOVD5DB3CkDgqVK2cTS1T9Jpl0uzYRVqNShyCb8yaauxS2FOApgO5C0zaEkjMTDA7Mx0FsjkBqa2RGJGrXkLeJSNB4xSrvkg9kv1VY4elsWDHJXy82Zqo7MGj5E8Ongx7RufNLu4cTo7rTvmjGBc2gmJFtDZFmUB60NPX1u5GfDmurfzv6ainyW1UVcfsyDb3yvsmel6ZJJkGiAHao2Wnz61yM3sC1zjTVUmwV1BKmyzsJzp7HQaVnMKc5ICHxgVoxFPwMM5pNtvil79avoLWedpV8g7duYqDDZ2dMDUl1Sh4aJXucKNi0V4frEPa8iPpsS88eOFSSjSNFvE4b8CS5Ass4YNMym8QOrY4CJ5bY8Hr80szIb2bW6D1xvjpHbw9HlxPcU53tlwW4hGr49TVfUwaNEPfjE2eZtuv29xJ3wnjnGGUHnBbKKLI56s3QssVylJ8EzWUsQU3Wje4d984idWKkL87cdl85";
		case 10: return "rvrSiXDfICxaSaGUTY82xrtTPse4h1STaGikxxjeEZwxPrSkFt1xrPh3MkL9TEiLN1RGOuTGVBAWky97IYVsdnM3AMS6sy2Ywk5U7JkyzOCZuisod1jiW914Vduq87HhFa4Y8qwOlyBkRlHPy6P4iDJvnUJ0yatF34nRObjeiYpCzFp1hYJhW5nzkrCDHVVvjJHw9hy3a9tiA8thJU6epcsmPz8aAln1z5FKxV7VVFqorm3JjkiEbsvkxWAoWfz6X1ZzyaygFk3yhveltqoQoHNiQIanlPmhi4LKIFOSsD7atEuFW0vO3ACc6Ps3cCZQiNF8rxS6qetnnxSDis8pDcGgs3s8gswE8ajO0kLjUqbdqwATh6rgHWlzkFYhHpVRuzl6lJc8lSkESabrkRb2EOehyrhClMSi1ngOWS8kN0YgcR5tbalCF3fVFT625BHaQJgdVe5wYIMAN1r93hM6HS8jgLXybNlTOIFLeCgfyW1InZzBpvAeugYiQnvdGKj8iafQjrE4wwCWFOq1g72PMsG1FGnvdpGtFkgu1pTxpjhqWucDnJzLIr3soOyT7sdZrR0kJ85h4J6qHc6XR36vzFEmhHdVAip6lJ0BKJUu6moSaN7RRJWZVeUC1XkmdyfXRxvaJVjaydhcWdgcTDDVqQ2OcytzIj2sOneQpnVRT5f2fp0dNxiceFKtCUiaI8YEl4RN1bzc946KqRpJcyTpGbh3mX5BxzydiZmjov9hCDx12XJuvJc7vu2GR6tydDVdEwV7myh9TtZMOqgUy0orKLzbrZZgChtN2hVIEo2MJtFLhrUbD1PRyfqn3ILhKkI2xoZqUX5CualAJAahhMWbX7rYbBkOHePdTYNFkJAzhV1YmdWz4v3fzmKasC526MYeARJtwCvaJdSJ4NpyTMe4NzUqKAs8VUkpSb7EgNinMHi2Wz2ehfw3dnWkcUAkAZAWvYShelLlCyI5isqrJdC1hhZxxrIdlukisj37vPBn2yyS084jKFSb9LJjHIkoy1dh";
		default:
			Logger.logMessage("BDLive: unkown saltID sent by server");
			return "";
		}
	}
	/**
	 * Last session digest sent, kept only so logSessionState can print it.
	 */
	private String sessionDigest;
	/**
	 * Handshake: the first post sends disc identity and upload fields, and the second answers the
	 * challenge with the derived digest. A false status in either reply becomes a MessageException
	 * carrying the server's message, and no session is created.
	 */
	public static BdLiveSession open(String host, int discVersion, String discContentId, String volumeId, String bdjOrgId, String bdjDiscId, String[] uploadFields) throws MessageException, HttpsException, IOException, WrappedException, NoSuchAlgorithmException {
		HashMap fields = new HashMap();
		fields.put("protocol_version", String.valueOf(PROTOCOL_VERSION));
		fields.put("verbid", String.valueOf(501));
		fields.put("version", String.valueOf(discVersion));
		fields.put("disc_contentid", discContentId);
		// volumeid is optional and is left out of the request when null, rather than sent with a
		// null value.
		if (volumeId != null) {
			fields.put("volumeid", volumeId);
		}
		fields.put("bdj_orgid", bdjOrgId);
		fields.put("bdj_discid", bdjDiscId);
		// Upload fields are keyed field0, field1 and so on, which never collide with the fixed
		// keys above.
		addFields(uploadFields, fields);

		// Assigned before the request, so if the post or parsing throws, dumpAndReset still finds
		// this partly filled object.
		firstResponse = new AuthChallenge();
		final Document doc = new Document(new StringReader(HttpClient.postSecure(HTTPS_PREFIX + host, fields)));
		XmlFieldLoader.load(doc, firstResponse);
		if (firstResponse.status) {
			// The client answers one step past the server's value, e.g. server step 7 gives 8 in
			// both the digest and the step field; that 8 then seeds the session counter, so the
			// first session request uses 9.
			firstResponse.step = incrementStep(firstResponse.step);
			HashMap authFields =  new HashMap();
			authFields.put("protocol_version", String.valueOf(PROTOCOL_VERSION));
			authFields.put("verbid", String.valueOf(502));

			// Kept in the static field as well as sent, so dumpAndReset can log it.
			challengeDigest = computeChallengeDigest(firstResponse.challenge, firstResponse.saltid, firstResponse.step);
			authFields.put("challenge_digest", challengeDigest);

			authFields.put("sessionid", firstResponse.sessionid);
			authFields.put("step", String.valueOf(firstResponse.step));

			secondResponse = new SessionResponse();
			final Document doc2 = new Document(new StringReader(HttpClient.postSecure(HTTPS_PREFIX + host, authFields)));
			XmlFieldLoader.load(doc2, secondResponse);

			// The session combines values from both replies: protocol version, session id and salt
			// from the second, and the incremented step from the first.
			if (secondResponse.status) {
				return new BdLiveSession(host, secondResponse.protocol_version, secondResponse.sessionid, firstResponse.step, secondResponse.sessionsalt, discVersion, discContentId, volumeId, bdjOrgId, bdjDiscId);
			} else {
				throw new MessageException(secondResponse.message);
			}
		} else {
			throw new MessageException(firstResponse.message);
		}
	}

	/**
	 * A null array adds nothing; otherwise element i is stored under "field" + i, e.g. {"a","b"}
	 * gives field0=a and field1=b.
	 */
	private static void addFields(String[] inputDataFields, HashMap fields) {
		if (inputDataFields != null) {
			for (int i = 0; i < inputDataFields.length; i++) {
				fields.put("field" + i, inputDataFields[i]);
			}
		}
	}

	/**
	 * Computes the challenge digest from the step, the salt selected by saltId
	 * and the challenge, as a hexadecimal string of at least 40 digits.
	 */
	private static String computeChallengeDigest(String challenge, int saltId, int step) throws NoSuchAlgorithmException {

		// A fresh instance per call, since this runs before any session exists and is static.
		MessageDigest challengeDigest = MessageDigest.getInstance(DIGEST_ALGORITHM);

		String secretSalt = saltById(saltId);
		

		challengeDigest.reset();
		// Round one hashes the step in hexadecimal, the salt and the challenge, e.g. step 26
		// contributes "1a"; getBytes uses the platform's default charset.
		challengeDigest.update((Integer.toHexString(step) + secretSalt + challenge).getBytes());
		// BigInteger with signum 1 reads the bytes as unsigned, and toString(16) drops leading
		// zeros, so a digest starting with byte 0x0f yields only 39 digits until the loop below
		// pads it.
		String currentDigest =new BigInteger(1, challengeDigest.digest()).toString(16);

		// pad with leading zeros to 40 hexadecimal digits
		while (currentDigest.length() < 40) {
			currentDigest = "0" + currentDigest;
		}

		challengeDigest.reset();
		// Round two hashes the padded 40-character text of round one plus the salt again, so the
		// padding changes the result and must stay.
		challengeDigest.update(new String(currentDigest + secretSalt).getBytes());
		currentDigest = new BigInteger(1, challengeDigest.digest()).toString(16);

		while (currentDigest.length() < 40) {
			currentDigest = "0" + currentDigest;
		}

		return currentDigest;
	}

	/**
	 * Same two-round scheme as computeChallengeDigest, with the session salt and session id in
	 * place of the built-in salt and challenge. The step is raised first, so a request that later
	 * fails has still used up its step; e.g. step 8 becomes 9 and round one hashes "9" + salt +
	 * sessionId.
	 */
	private void addSessionFields(HashMap fields) {

		digest.reset();
		step = incrementStep(step);
		// Round one input; the step text is hexadecimal, so step 10 appears as "a", not "10".
		digest.update((Integer.toHexString(step) + sessionSalt + sessionId).getBytes());
		String digestInHex = new BigInteger(1, digest.digest()).toString(16);

		// pad with leading zeros to 40 hexadecimal digits
		while (digestInHex.length() < 40) {
			digestInHex = "0" + digestInHex;
		}

		digest.reset();
		// Round two starts here but its digest is read only after the common fields are added.
		digest.update(new String(digestInHex + sessionSalt).getBytes());

		// Common session fields go in first; callers add verbid and their own fields afterwards on
		// the same map.
		fields.put("protocol_version", String.valueOf(PROTOCOL_VERSION));
		fields.put("sessionid", sessionId);
		fields.put("step", String.valueOf(step));

		if (digestInHex.length() % 2 != 0) {
			digestInHex = "0" + digestInHex;
		}

		// The final digest is taken from round two and padded like the challenge digest, then
		// stored for logSessionState.
		sessionDigest = new BigInteger(1, digest.digest()).toString(16);

		// pad with leading zeros to 40 hexadecimal digits
		while (sessionDigest.length() < 40) {
			sessionDigest = "0" + sessionDigest;
		}

		fields.put("session_digest", sessionDigest);
	}

	public int getProtocolVersion() {
		return protocolVersion;
	}

	/**
	 * Adds one to the step; both the handshake reply and every session request advance their step
	 * through this method.
	 */
	private static int incrementStep(int previousStep) {
		final int currentStep = previousStep + 1;
		if (currentStep > Integer.MAX_VALUE) {
			return 0;
		}
		return currentStep;
	}

	/**
	 * Builds one signed request from the session fields, the disc identity kept from open and the
	 * player parameters, then parses the XML reply into a new UpdateDescriptor. Pmsn and lang_code
	 * are sent only when their arguments are not null, and the method itself makes no checks on
	 * the reply.
	 */
	public UpdateDescriptor fetchDiscInfo(int playerRegion, String playerMSN, String languageCode, String[] fileRequestFields) throws HttpsException, WrappedException, IOException {

		HashMap requestFields = new HashMap();
		addSessionFields(requestFields);
		requestFields.put("verbid", String.valueOf(101));
		requestFields.put("version", String.valueOf(discVersion));
		requestFields.put("disc_contentid", discContentId);
		if (playerMSN != null) {
			requestFields.put("Pmsn", playerMSN);
		}
		if (volumeId != null) {
			requestFields.put("volumeid", volumeId);
		}
		requestFields.put("bdj_orgid", bdjOrgId);
		requestFields.put("bdj_discid", bdjDiscId);
		requestFields.put("player_region", String.valueOf(playerRegion));
		if (languageCode != null) {
			requestFields.put("lang_code", languageCode);
		}
		// Extra request fields are added after the session fields as field0, field1 and so on.
		addFields(fileRequestFields, requestFields);

		UpdateDescriptor d = new UpdateDescriptor();
		final Document doc2 = new Document(new StringReader(HttpClient.postSecure(HTTPS_PREFIX + host, requestFields)));
		XmlFieldLoader.load(doc2, d);

		return d;

	}

	/**
	 * Consumes a step when called, even before the transfer begins; the fields and the output
	 * stream go to HttpClient.postAsync, and its task is returned to the caller.
	 */
	public HttpPostTask downloadFile(String fileid, OutputStream outputStream) throws IOException {
		HashMap fields = new HashMap();
		addSessionFields(fields);
		fields.put("verbid", String.valueOf(303));
		fields.put("fileid", fileid);
		return HttpClient.postAsync(HTTPS_PREFIX + host, fields, outputStream);
	}
}

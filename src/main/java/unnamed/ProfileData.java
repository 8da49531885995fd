/*
 * Mutable holder for one profile's fields, filled either by the ten-argument constructor or by
 * setters, with getters returning what was stored. It does no checking, so null strings and any
 * numeric values are kept exactly as passed.
 */
package unnamed;

public class ProfileData {
	private long timestamp;
	private int score;
	private float rating;
	/**
	 * Reads -1.0f until a setter or the ten-argument constructor supplies a value.
	 */
	private float ratio = -1.0f;

	private String title;
	private String username;
	private String email;
	private String password;
	private String summary;

	/**
	 * True unless a caller or the ten-argument constructor sets it to false.
	 */
	private boolean enabled = true;
	
	/**
	 * Neither constructor sets level or rank, so both read 0 until their setters run.
	 */
	private int level;
	private int rank;
	
	// profile types
	public static final int TYPE_0 = 0;
	/**
	 * The three type constants are not read anywhere in this class.
	 */
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;

	/**
	 * Leaves every field at its Java default except ratio, which is -1.0f, and enabled, which is
	 * true.
	 */
	public ProfileData() {

	}

	/**
	 * Sets ten of the twelve instance fields from the arguments in order.
	 */
	public ProfileData(long timestamp, int score, float rating, float ratio,
			String title, String username, String email, String password,
			String summary, boolean enabled) {
		this.timestamp = timestamp;
		this.score = score;
		this.rating = rating;
		this.ratio = ratio;
		this.title = title;
		this.username = username;
		this.email = email;
		this.password = password;
		this.summary = summary;
		this.enabled = enabled;
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}

	public float getRatio() {
		return ratio;
	}

	public void setRatio(float ratio) {
		this.ratio = ratio;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setRank(int rank) {
		this.rank = rank;
	}

	public int getRank() {
		return rank;
	}
}

package unnamed;

/**
 * Describes one file to fetch: URL, MIME type, priority and cached flag. Size stays 0 until
 * setSize is called, since the constructor does not set it.
 */
public class FileRequest {
	public static final int TYPE_PRIMARY = 0;
	public static final int TYPE_SECONDARY = 1;
	private String url;
	private long size;
	private String mimeType;
	private int priority;
	private boolean cached;
	
	public FileRequest(String url, String mimeType, int priority, boolean cached){
		this.url = url;
		this.mimeType = mimeType;
		this.priority = priority;
		this.cached = cached;
	}
	/**
	 * @return the cached
	 */
	public boolean isCached() {
		return cached;
	}
	/**
	 * @param cached the cached to set
	 */
	public void setCached(boolean cached) {
		this.cached = cached;
	}
	/**
	 * @return the priority
	 */
	public int getPriority() {
		return priority;
	}
	/**
	 * @param type the priority to set
	 */
	public void setPriority(int type) {
		this.priority = type;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return the size
	 */
	public long getSize() {
		return size;
	}
	/**
	 * @param size the size to set
	 */
	public void setSize(long size) {
		this.size = size;
	}
	/**
	 * @return the mimeType
	 */
	public String getMimeType() {
		return mimeType;
	}
	/**
	 * @param mimeType the mimeType to set
	 */
	public void setMimeType(String mimeType) {
		this.mimeType = mimeType;
	}


}

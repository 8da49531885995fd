package unnamed;

public interface VideoEventListener {
	/** receive videoevent
	 * 
	 * @param origin object
	 * @param id id of event
	 * @param data optional data
	 */
	public void onEvent(Object origin,int id, Object data);
	
}

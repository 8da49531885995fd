package unnamed;

/**
 * Allows for an reverse-lookup similar to a map data structure.
 */
public interface ValueLookup {

	/**
	 * @return The number of elements in the structure
	 */
	public int getLength();
	
	/**
	 * @param index The index to query
	 * @return The array name at the specified position
	 */
	public String getName(int index);
	
	/**
	 * @param value The value to query
	 * @return The label at the specified value
	 */
	public String getLabel(int value);
	
	/**
	 * @param index The index to query
	 * @return The description at the specified position
	 */
	public String getDescription(int index);
	
	/**
	 * @param label The label to query
	 * @return The key at the specified label
	 */
	public String getKeyForValue(String label);

	/**
	 * @param key The key to query
	 * @return The value of the specified key
	 */
	String getValue(String key);

}

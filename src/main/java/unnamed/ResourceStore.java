/*
 * A store of string values and named items built on Expression: lookups return values, items or
 * node collections by name, several have overloads taking an extra id argument, and every mutating
 * method may throw CodedException.
 */
package unnamed;

public interface ResourceStore extends Expression {
	public abstract String getName();

	public abstract String getValue(String key);

	public abstract void putValue(String key, String value) throws CodedException;

	public abstract void removeItem(String name) throws CodedException;

	public abstract NameableItem findItem(String name);

	public abstract NameableItem insertItem(NameableItem id) throws CodedException;

	public abstract NameableItem updateItem(NameableItem item) throws CodedException;

	public abstract NodeCollection findBlock(String name);

	public abstract String fetchValue(String id, String key);

	public abstract void storeValue(String id, String key, String value)
			throws CodedException;

	public abstract void storeValue(String key, String value)
			throws CodedException;

	public abstract NameableItem findItemIn(String id, String name);

	public abstract NameableItem replaceItem(NameableItem id)
			throws CodedException;

	public abstract NodeCollection findBlockIn(String id, String name);

	/**
	 * These report presence without returning the data.
	 */
	public abstract boolean hasItem(String name);

	public abstract boolean hasValue(String id, String key);
}

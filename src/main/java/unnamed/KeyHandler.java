/*
 * A contract for objects that handle the key codes returned by getKeyCodes.
 */
package unnamed;

public interface KeyHandler {
	public boolean handleKey(int key, Object event);

	public int[] getKeyCodes();
}

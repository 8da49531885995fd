/*
 * Contract for objects that handle widget actions and report whether they are active.
 */
package unnamed;

public interface EventListener {
	
	public boolean onAction(Widget source, int actionId, Object actionData);
	
	public boolean isActive();
	
}

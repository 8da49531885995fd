/*
 * Expression with a target and a display name; setTarget may throw CodedException.
 */
package unnamed;

public interface LinkTarget extends Expression {
	
	public String getTarget();
	public String getDisplayName();
	public void setTarget(String newTarget) throws CodedException;
}

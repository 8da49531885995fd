/*
 * Pairs an object with the visibility flag it had, so LayoutMerger can restore it after forcing it
 * visible.
 */
package unnamed;

public class VisibilityRecord{
	public final LayoutMerger owner;
	public SceneObject target;
	public boolean wasVisible;
	public VisibilityRecord(LayoutMerger owner, SceneObject target, boolean wasVisible) {
		super();
		this.owner=owner;
		this.target = target;
		this.wasVisible = wasVisible;
	}
}

/*
 * Adds no members; only marks a kind of IndexedContainer.
 */
package unnamed;

public interface MarkerNode extends IndexedContainer {
}

/**
 * Stand-in for the bundled XML library's node list (the DOM NodeList role), the type that
 * Expression and ResourceStore return for child and tag-name lookups. Nothing in the project
 * reads its members.
 */
package unnamed;

public interface NodeCollection {
}

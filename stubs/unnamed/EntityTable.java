/**
 * Stand-in for the bundled XML library's document fragment (the DOM DocumentFragment role): a
 * node with no members of its own, returned by XmlDocument.
 */
package unnamed;

public interface EntityTable extends Expression {
}

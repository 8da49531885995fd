/*
 * An Element whose only state is a public integer id.
 */
package unnamed;

public class IdentifiedItem implements Element {
    public int id;
}

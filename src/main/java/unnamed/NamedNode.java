/*
 * Node contract exposing a name, two NodeSource children and three strings.
 */
package unnamed;

public interface NamedNode extends Expression
{
    String getName();

    NodeSource getChildA();

    NodeSource getChildB();

    String getValueA();

    String getValueB();

    String getValueC();
}

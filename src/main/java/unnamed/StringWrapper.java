/*
 * Wraps a nullable string so that equality and hashing follow its text.
 */
package unnamed;

public class StringWrapper {
    public String text;

    public boolean equals(Object o) {
        if (o == null)
            return super.equals(o);

        // A plain String equal to the text also counts as equal, and null compares false through
        // Object.equals.
        if (o instanceof String)
            return o.equals(text);

        if (o instanceof StringWrapper)
            return text == null ? o.toString() == null : text.equals(o.toString());
        else
            return super.equals(o);
    }

    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    public String toString() {
        return text;
    }

}

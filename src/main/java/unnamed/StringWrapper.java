package unnamed;

public class StringWrapper {
    public String text;

    /**
     * Equal both to a plain String with the same text and to another wrapper with equal text.
     */
    public boolean equals(Object o) {
        if (o == null)
            return super.equals(o);

        if (o instanceof String)
            return o.equals(text);

        if (o instanceof StringWrapper)
            return text.equals(o.toString());
        else
            return super.equals(o);
    }

    public int hashCode() {
        return super.hashCode();
    }

    public String toString() {
        return text;
    }

}

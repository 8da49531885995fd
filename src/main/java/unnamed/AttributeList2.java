/*
 * Stores an ordered list of attributes as three parallel Vectors of names, values and types, where
 * entry i of each vector describes one attribute. Every method that changes the list touches all
 * three vectors together, so they stay the same length and stay aligned.
 */
package unnamed;

import java.util.Vector;

public class AttributeList2 implements ValueLookup {
    public Vector names = new Vector();
    public Vector values = new Vector();
    public Vector types = new Vector();

    public AttributeList2() {
    }

    public AttributeList2(ValueLookup attrs) {
        copyFrom(attrs);
    }

    /**
     * Reads the source length first, then empties this list and appends each source entry in
     * order, storing getLabel as the value and getDescription as the type.
     */
    public void copyFrom(ValueLookup attrs) {
        int apos = attrs.getLength();
        clear();
        for (int ap = 0; ap < apos; ap++) {
            addAttribute(attrs.getName(ap),
                    attrs.getLabel(ap),
                    attrs.getDescription(ap));
        }
    }

    public void addAttribute(String name, String value, String type) {
        names.addElement(name);
        values.addElement(value);
        types.addElement(type);
    }

    /**
     * Only the first entry whose name equals the argument is removed, from all three vectors at
     * once; an absent name leaves the list unchanged.
     */
    public void removeAttribute(String name) {
        int index = names.indexOf(name);
        if (index >= 0) {
            names.removeElementAt(index);
            values.removeElementAt(index);
            types.removeElementAt(index);
        }
    }

    public void clear() {
        names.removeAllElements();
        values.removeAllElements();
        types.removeAllElements();
    }

    public int getLength() {
        return names.size();
    }

    /**
     * A negative or past-the-end index gives null instead of throwing; for example, index 3 on a
     * two-entry list is caught below.
     */
    public String getName(int index) {
        if (index < 0) {
            return null;
        }
        try {
            return (String) names.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public String getLabel(int index) {
        if (index < 0) {
            return null;
        }
        try {
            return (String) values.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    public String getDescription(int index) {
        if (index < 0) {
            return null;
        }
        try {
            return (String) types.elementAt(index);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Gives the value stored for the first matching name; an unknown name makes indexOf return -1,
     * so the result is null.
     */
    public String getKeyForValue(String name) {
        return getLabel(names.indexOf(name));
    }

    /**
     * Gives the type stored for the name, not its value; an unknown name also ends in null.
     */
    public String getValue(String name) {
        return getDescription(names.indexOf(name));
    }
}

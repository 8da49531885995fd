/*
 * Stores a list of attributes in one flat String array, five slots per attribute in the order URI,
 * local name, qualified name, type and value, with length counting attributes rather than slots.
 * The index-based getters return null for an out-of-range index, while the setters and
 * removeAttribute throw ArrayIndexOutOfBoundsException through throwIllegalIndex. Name lookups
 * scan the used slots in steps of five and return the first match. addAttribute grows the array
 * through ensureCapacity, and copyFrom replaces the whole contents from another AttributeSet.
 */
package unnamed;

public class AttributeList
    implements AttributeSet {

    /**
     * Number of attributes held; slots 0 to length*5-1 of data are in use and anything past that
     * is spare capacity.
     */
    public int length = 0;
    /**
     * Flat storage, null until the first add or a non-empty copy; attribute i sits at data[i*5] to
     * data[i*5+4], so attribute 2 uses slots 10 to 14.
     */
    public String[] data = null;

    public AttributeList() {}

    /**
     * Builds a copy of another attribute set by reading each of its fields through the
     * AttributeSet getters.
     */
    public AttributeList(AttributeSet atts) {
        copyFrom(atts);
    }

    public int getLength() {
        return length;
    }

    public String getURI(int index) {
        // Offset 0 of the attribute's five-slot group holds the URI; an index outside 0..length-1
        // gives null instead of throwing, as in the other index getters.
        if ((index >= 0) && (index < length)) {
            return data[index * 5];
        } else {
            return null;
        }
    }

    public String getLocalName(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 1];
        } else {
            return null;
        }
    }

    public String getQName(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 2];
        } else {
            return null;
        }
    }

    public String getType(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 3];
        } else {
            return null;
        }
    }


    public String getValueAt(int index) {
        if ((index >= 0) && (index < length)) {
            return data[index * 5 + 4];
        } else {
            return null;
        }
    }


    /**
     * Compares the stored URI and local name with equals, so both must match; the slot index is
     * divided by 5 to give the attribute index, so a match at slot 15 returns 3, and -1 means no
     * match.
     */
    public int indexOfUriLocal(String uri, String localName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if ((data[i].equals(uri)) && (data[i + 1].equals(localName))) {
                return i / 5;
            }
        }
        return -1;

    }

    /**
     * Same scan as indexOfUriLocal, keyed on the qualified name at offset 2 of each group.
     */
    public int indexOfQName(String qName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return i / 5;
            }
        }

        return -1;
    }

    /**
     * The by-name lookups from here on share this scan and return the type at offset 3 or the
     * value at offset 4 of the first matching attribute, or null when nothing matches.
     */
    public String getTypeByUriLocal(String uri,
                                    String localName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if ((data[i].equals(uri)) && (data[i + 1].equals(localName))) {
                return data[i + 3];
            }
        }

        return null;
    }

    public String getTypeByQName(String qName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName)) {
                return data[i + 3];
            }
        }

        return null;
    }

    public String getValueByUriLocal(String uri,
                                     String localName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if ((data[i].equals(uri)) && (data[i + 1].equals(localName))) {
                return data[i + 4];
            }
        }

        return null;
    }

    public String getValue(String qName) {

        int max = length * 5;

        for (int i = 0; i < max; i += 5) {
            if (data[i + 2].equals(qName))
                return data[i + 4];
        }

        return null;
    }

    /**
     * Nulls only the used slots so old strings are no longer held, keeps the array for reuse and
     * resets the count to zero.
     */
    public void clear() {
        if (data != null) {
            for (int i = 0; i < (length * 5); i++) {
                data[i] = null;
            }
        }
        length = 0;
    }

    /**
     * Calls clear first so that a source with zero attributes leaves an empty list; for a
     * non-empty source the array is replaced with one sized exactly length*5, with no spare
     * capacity.
     */
    public void copyFrom(AttributeSet atts) {
        clear();

        length = atts.getLength();
        if (length > 0) {
            data = new String[length * 5];

            for (int i = 0; i < length; i++) {
                data[i * 5] = atts.getURI(i);
                data[i * 5 + 1] = atts.getLocalName(i);
                data[i * 5 + 2] = atts.getQName(i);
                data[i * 5 + 3] = atts.getType(i);
                data[i * 5 + 4] = atts.getValueAt(i);
            }
        }
    }

    /**
     * Appends after the last attribute, growing the array first so that slots length*5 to
     * length*5+4 exist, then increments length.
     */
    public void addAttribute(String uri, String localName, String qName,
                             String type, String value) {
        ensureCapacity(length + 1);
        data[length * 5] = uri;
        data[length * 5 + 1] = localName;
        data[length * 5 + 2] = qName;
        data[length * 5 + 3] = type;
        data[length * 5 + 4] = value;
        length++;
    }

    /**
     * Overwrites all five fields of an existing attribute; it never appends, so index must be
     * below length.
     */
    public void setAttribute(int index, String uri, String localName,
                             String qName, String type, String value) {

        if ((index >= 0) && (index < length)) {
            data[index * 5] = uri;
            data[index * 5 + 1] = localName;
            data[index * 5 + 2] = qName;
            data[index * 5 + 3] = type;
            data[index * 5 + 4] = value;

        } else {
            throwIllegalIndex(index);
        }

    }

    /**
     * Shifts every later attribute down by one five-slot group, then nulls the now-unused last
     * group. Example: with length 3, removing index 0 copies slots 5 to 14 onto 0 to 9 and clears
     * 10 to 14.
     */
    public void removeAttribute(int index) {

        if ((index >= 0) && (index < length)) {
            // No shift is needed when the last attribute is the one removed.
            if (index < (length - 1)) {
                System.arraycopy(data, (index + 1) * 5, data, index * 5,
                                 (length - index - 1) * 5);
            }

            int i = (length - 1) * 5;
            data[i++] = null;
            data[i++] = null;
            data[i++] = null;
            data[i++] = null;
            data[i] = null;
            length--;
        } else {
            throwIllegalIndex(index);
        }
    }

    /**
     * The single-field setters write one slot of the group and throw for an index outside
     * 0..length-1.
     */
    public void setURI(int index, String uri) {
        if ((index >= 0) && (index < length))
            data[index * 5] = uri;
        else
            throwIllegalIndex(index);
    }

    public void setLocalName(int index, String localName) {
        if ((index >= 0) && (index < length))
            data[index * 5 + 1] = localName;
        else
            throwIllegalIndex(index);
    }

    public void setQName(int index, String qName) {
        if ((index >= 0) && (index < length))
            data[index * 5 + 2] = qName;
        else
            throwIllegalIndex(index);
    }

    public void setType(int index, String type) {
        if ((index >= 0) && (index < length))
            data[index * 5 + 3] = type;
        else
            throwIllegalIndex(index);
    }

    public void setValue(int index, String value) {
        if ((index >= 0) && (index < length))
            data[index * 5 + 4] = value;
        else
            throwIllegalIndex(index);
    }

    /**
     * Makes room for n attributes: an empty array starts at 25 slots (five attributes), otherwise
     * the current size is doubled until it holds n*5 slots. Example: adding a sixth attribute
     * needs 30 slots, so 25 grows to 50.
     */
    private void ensureCapacity(int n) {
        if (n <= 0)
            return;

        int max;

        if ((data == null) || (data.length == 0))
            max = 25;
        else if (data.length >= (n * 5))
            return;
        else
            max = data.length;

        while (max < (n * 5)) {
            max *= 2;
        }

        String[] newData = new String[max];

        // Only the used slots are copied; the rest of the new array stays null.
        if (length > 0)
            System.arraycopy(data, 0, newData, 0, length * 5);

        data = newData;
    }

    /**
     * Always throws; callers reach it from their else branch, so an invalid index aborts the
     * change before anything is written.
     */
    private void throwIllegalIndex(int index) throws ArrayIndexOutOfBoundsException {
        String msg = new StringBuffer(
            "Attempt to modify attribute at illegal index: ").append(
                index).toString();
        throw new ArrayIndexOutOfBoundsException(msg);
    }


}

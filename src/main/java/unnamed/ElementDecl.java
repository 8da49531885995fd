package unnamed;

import java.util.HashMap;
import java.util.Map;

// class ElementDecl
public final class ElementDecl {


    /**
     * Constructs an element declaration without a name.
     */
    public ElementDecl() {
        this(null);

    } // <init>()

    /**
     * Constructs an element declaration with the specified name.
     */
    public ElementDecl(String name) {
        this.name = name;
        // Starts with capacity 4 and doubles when full: 4, 8, 16.
        this.attributes = new AttributeDecl[4];
        this.attributeMap = new HashMap();
        this.size = 0;

    } // <init>(String)

    // public methods

    /**
     * Returns the element name.
     */
    public final String getName() {
        return name;

    } // getName():String

    /**
     * Sets the element name.
     */
    public final void setName(String name) {
        this.name = name;

    } // setName(String)

    /**
     * Returns the attribute declarations.
     * <p/>
     * <em>Note:</em> This array is <u>only</u> guaranteed to be the
     * length that is returned by calling the
     * <code>getAttributeCount()</code> method. The array returned by
     * this method <u>may</u> be longer than the attribute count and
     * should not be assumed to be of the correct length.
     */
    public final AttributeDecl[] getAttributes() {
        // This is the internal array itself. Slots from size upward are null.
        return attributes;

    } // getAttributes():AttributeDecl[]

    /**
     * Returns the size of the attribute declarations.
     */
    public final int getAttributeCount() {
        return size;

    } // getAttributeCount():int

    /**
     * Returns the index entry registered under the specified key.
     */
    public final Indexed getAttributeByName(String attrName) {
        // Keyed by each attribute's typeString, not its attributeName. An unknown key gives null.
        return (Indexed) attributeMap.get(attrName);

    } // getAttributeByName(String):Indexed

    /**
     * Returns the attribute declaration at the specified index in
     * this element decl. An invalid index throws a runtime exception.
     */
    public final AttributeDecl getAttributeAt(int index) {
        // An index between size and the array length returns null rather than throwing.
        return attributes[index];

    } // getAttributeAt(int):AttributeDecl

    public final void addAttribute(AttributeDecl attribute) throws NetworkException {
        // The entry records the position the attribute is about to take in the array.
        IdValuePair index = new IdValuePair(size, attribute);
        // register the index entry; restore the previous one on a duplicate
        Object value = attributeMap.put(attribute.getTypeString(), index);
        // The first entry is restored and the exception fires before the array changes, so a
        // duplicate leaves this declaration unchanged.
        if (value != null) {
            attributeMap.put(attribute.getTypeString(), value);
            throw new NetworkException("attribute '" + attribute.getTypeString() + "' " +
                    "is already defined for element '" + name + "'.");
        }
        /** ensure the attributes array is large enough */
        if (size >= attributes.length) {
            // Doubles the capacity, for example a full array of 4 becomes 8, with the existing
            // entries copied over.
            AttributeDecl[] array = new AttributeDecl[size * 2];
            System.arraycopy(attributes, 0, array, 0, size);
            attributes = array;
        }
        /** Update information */
        attributes[size++] = attribute;
    }

    // data

    /**
     * Element name.
     */
    public String name;

    /**
     * atribute list
     */
    public AttributeDecl[] attributes;

    /**
     * maps attribute keys to their index entries.
     */
    public Map attributeMap;

    /**
     * the size of the above attribute array store.
     */
    public int size = 0;

} // class ElementDecl

package unnamed;

/**
 * Holds one declared attribute: its element, name, type and default kind. Type and default are
 * kept as indexes into the name tables below.
 */
public final class AttributeDecl {
    /**
     * The default kinds index DEFAULT_NAMES directly; 0 is not a kind and maps to null.
     */
    public static final int DEFAULT_IMPLIED = 1;
    public static final int REQUIRED = 2;
    public static final int DEFAULT_FIXED = 3;


    //string types describing acceptable token inputs
    public static final int TYPE_NMTOKEN = 1;
    public static final int TYPE_NOTATION = 2;
    public static final int TYPE_CDATA = 3;
    public static final int TYPE_ID = 4;
    public static final int TYPE_IDREF = 5;
    public static final int TYPE_IDREFS = 6;
    public static final int TYPE_ENTITY = 7;
    public static final int TYPE_ENTITIES = 8;
    /**
     * Both this and TYPE_NMTOKEN map to the name "NMTOKEN".
     */
    public static final int TYPE_NMTOKEN_ALT = 9;
    public static final int TYPE_NMTOKENS = 10;

    /**
     * Slot i holds the name of type constant i, and slot 0 is null so the constants index it
     * directly. A new type needs its name at the matching position.
     */
    private static final String[] TYPE_NAMES = {
            null,
            "NMTOKEN",
            "NOTATION",
            "CDATA",
            "ID",
            "IDREF",
            "IDREFS",
            "ENTITY",
            "ENTITIES",
            "NMTOKEN",
            "NMTOKENS"
    };
    /**
     * Slot i holds the name of default constant i, matching DEFAULT_IMPLIED to DEFAULT_FIXED.
     */
    private static final String[] DEFAULT_NAMES = {
            null,
            "#IMPLIED",
            "#REQUIRED",
            "#FIXED"
    };
    public String elementName; //name of associated element
    public String attributeName; //name of attribute
    public String typeString;
    /**
     * Nothing checks that typeIndex agrees with typeString.
     */
    public int typeIndex;
    public int defaultIndex;
    public String defaultValue;
    public String[] enumValues; //if enum attribute, the array of valid values.

    public AttributeDecl(String eName,
                         String aName,
                         String aTypeString,
                         int aTypeIndex,
                         String[] enumValues,
                         int aDefault,
                         String aDefaultValue) {
        this.elementName = eName;
        this.attributeName = aName;
        this.typeString = aTypeString;
        this.typeIndex = aTypeIndex;
        // The caller's array is kept as given, so later changes to it show here.
        this.enumValues = enumValues;
        this.defaultIndex = aDefault;
        this.defaultValue = aDefaultValue;
    }

    /**
     * Returns the element name.
     */
    public String getElementName() {
        return elementName;

    } // getElementName():String

    /**
     * Returns the attribute name.
     */
    public String getAttributeName() {
        return attributeName;

    } // getAttributeName():String

    /**
     * Returns the attribute type string.
     */
    public String getTypeString() {
        return typeString;

    } // getTypeString():String

    /**
     * Returns the attribute type index.
     */
    public int getTypeIndex() {
        return typeIndex;

    } // getTypeIndex():int

    /**
     * Returns the attribute type name.
     */
    public String getTypeName() {
        return lookupType(typeIndex);

    } // getTypeName():String

    /**
     * Lookup the attribute type name.
     */
    public static String lookupType(int type) {
        // There is no range check. 0 returns null, and anything outside 0..10 throws
        // ArrayIndexOutOfBoundsException.
        return TYPE_NAMES[type];

    } // lookupType(int):String

    /**
     * Returns the attribute default index.
     */
    public int getDefaultIndex() {
        return defaultIndex;

    } // getDefaultIndex():int

    /**
     * Returns the attribute default name.
     */
    public String getDefaultName() {
        return lookupDefault(defaultIndex);

    } // getDefaultName():String

    /**
     * Lookup the attribute default name.
     */
    public static String lookupDefault(int default_) {
        // 0 returns null, and anything outside 0..3 throws ArrayIndexOutOfBoundsException.
        return DEFAULT_NAMES[default_];

    } // lookupDefault(int):String

    /**
     * Returns the attribute default value.
     */
    public String getDefaultValue() {
        return defaultValue;

    } // getDefaultValue():String

    /**
     * Returns the enumeration valdes.
     */
    public String[] getEnumValues() {
        return enumValues;

    } // getEnumValues():String[]

} // class AttributeDecl

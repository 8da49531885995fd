/*
 * Declares read access to an indexed list of attributes, each with URI, local name, qualified
 * name, type and value, plus lookups by URI and local name or by qualified name.
 */
package unnamed;

public interface AttributeSet {

    public int getLength();

    public String getURI(int index);

    public String getLocalName(int index);

    public String getQName(int index);

    public String getType(int index);

    public String getValueAt(int index);

    public int indexOfUriLocal(String uri, String localName);

    public int indexOfQName(String qName);

    public String getTypeByUriLocal(String uri, String localName);

    public String getTypeByQName(String qName);

    public String getValueByUriLocal(String uri, String localName);

    public String getValue(String qName);

}

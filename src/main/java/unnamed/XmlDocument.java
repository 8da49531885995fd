/*
 * Contract for a document node. It offers getters and setters for encoding, standalone, version
 * and an XML-declaration flag, and name-keyed lookups returning various node types, several of
 * which declare CodedException. It also has appendNode and importNode for adding nodes.
 */
package unnamed;

public interface XmlDocument extends Expression
{
    NamedNode getDocType();

    AuthService getRootElement();

    ResourceStore getDeclaration();

    ResourceStore getElement(String p0) throws CodedException;

    EntityTable getEntityResolver();

    IndexedContainer getNotation(String p0);

    MarkerInterface getAttributeType(String p0);

    MarkerNode getEntity(String p0) throws CodedException;

    LinkTarget getElementType(String p0, String p1) throws CodedException;

    NameableItem getParameterEntity(String p0) throws CodedException;

    ScopedNode getSystemId(String p0) throws CodedException;

    Expression appendNode(Expression p0, boolean p1) throws CodedException;

    ResourceStore getAttributeDefault(String p0, String p1) throws CodedException;

    NameableItem getAttributeList(String p0, String p1) throws CodedException;

    NodeCollection findNode(String p0);

    NodeCollection getPublicId(String p0, String p1);

    ResourceStore getSystemIdValue(String p0);

    String getEncoding();

    void setEncoding(String p0);

    boolean isStandalone();

    void setStandalone(boolean p0);

    boolean hasXmlDecl();

    void setXmlDecl(boolean p0);

    String getVersion();

    void setVersion(String p0);

    Expression importNode(Expression p0) throws CodedException;
}

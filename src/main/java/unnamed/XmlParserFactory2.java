/*
 * Abstract factory holding the usual DOM parser options as plain flags; createFactory locates a
 * concrete subclass through ServiceLoader.find, and newParser is left to that subclass. Defaults
 * are not namespace-aware, not validating, keeping comments, expanding entity references, not
 * coalescing and not XInclude-aware. The setters only record the values, and how they affect
 * parsing depends on the subclass.
 */
package unnamed;

import javax.xml.parsers.DocumentBuilder;

/**
 * Defines a factory API that enables applications to obtain a parser that
 * produces DOM object trees from XML documents.
 *
 * @see DocumentBuilder
 *
 */

public abstract class XmlParserFactory2 {
    private boolean namespaceAware = false;
    private boolean validating = false;
    private boolean ignoreComments = false;
    private boolean expandEntityRefs = true;
    private boolean coalescing = false;
    private boolean xIncludeAware = false;

    public static XmlParserFactory2 createFactory()
        throws ServiceException
    {
        XmlParserFactory2 factory = null;
        try {
            // Looks the implementation up under the standard DocumentBuilderFactory key with a
            // fixed fallback class name and casts the result; a lookup failure is rethrown as
            // ServiceException carrying the underlying exception and its message.
            factory = (XmlParserFactory2) ServiceLoader.find(
                "javax.xml.parsers.DocumentBuilderFactory",
                "org.apache.crimson.jaxp.DocumentBuilderFactoryImpl"
                );

        } catch (FactoryLookupError serviceLoaderFailure) {
            throw new ServiceException(
                serviceLoaderFailure.getException(),
                serviceLoaderFailure.getMessage());
        }

        return factory;
    }

    public abstract DocumentBuilder newParser()
        throws XmlParseException;

    public void setValidating(boolean validating) {
        this.validating = validating;
    }

    public void setNamespaceAware(boolean awareness) {
        namespaceAware = awareness;
    }

    public void setIgnoreComments(boolean ignoreComments) {
        this.ignoreComments = ignoreComments;
    }

    public void setExpandEntityRefs(boolean expandEntityRefs) {
        this.expandEntityRefs = expandEntityRefs;
    }

    public void setCoalescing(boolean coalescing) {
        this.coalescing = coalescing;
    }

    public void setXIncludeAware(boolean state) {
        xIncludeAware = state;
    }

    public boolean isValidating() {
        return validating;
    }

    public boolean isNamespaceAware() {
        return namespaceAware;
    }

    public boolean isIgnoreComments() {
        return ignoreComments;
    }

    public boolean isExpandEntityRefs() {
        return expandEntityRefs;
    }

    public boolean isCoalescing() {
        return coalescing;
    }

    public boolean isXIncludeAware() {
        return xIncludeAware;
    }

    /**
     * Implementation-specific attributes are handled by the subclass, which may throw
     * IllegalArgumentException for a name it does not support.
     */
    public abstract void setAttribute(String name, Object value)
        throws IllegalArgumentException;

    public abstract Object getAttribute(String name)
        throws IllegalArgumentException;
}

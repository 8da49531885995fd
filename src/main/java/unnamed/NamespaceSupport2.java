package unnamed;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Stack of namespace contexts. Each pushContext inherits the enclosing mappings, each popContext
 * discards the innermost, and "xml" is bound at every reset.
 */
public class NamespaceSupport2
{

    /**
     * One stack level. It shares its parent's tables until its first declaration copies them, so
     * declarations never leak outward.
     */
    private class Context {

        public Hashtable prefixToUri;
        public Hashtable uriToPrefix;
        public Hashtable elementCache;
        public Hashtable attributeCache;
        public String defaultUri;
        public boolean canDeclare;

        private Vector declaredPrefixes;
        private boolean tablesCopied;
        private Context parent;

        Context()
        {
            defaultUri = null;
            canDeclare = true;
            declaredPrefixes = null;
            tablesCopied = false;
            parent = null;
            // A root context has no parent tables, so this just creates empty ones.
            copyTables();
        }

        // Public Methods

        /**
         * Drops the references to the tables.
         */
        public void clear()
        {
            parent = null;
            prefixToUri = null;
            uriToPrefix = null;
            elementCache = null;
            attributeCache = null;
            defaultUri = null;
        }

        /**
         * Shares the parent's tables by reference; clearing tablesCopied makes the first addPrefix
         * clone them before writing.
         */
        public void inheritFrom(Context _parent)
        {
            parent = _parent;

            // copy relatively cheap pointers initially, defer
            // any tree traversal until it's actually needed.

            declaredPrefixes = null;
            prefixToUri = _parent.prefixToUri;
            uriToPrefix = _parent.uriToPrefix;
            elementCache = _parent.elementCache;
            attributeCache = _parent.attributeCache;
            defaultUri = _parent.defaultUri;

            // set "copy on change" flag for needed tables.

            tablesCopied = false;

            // Current context needs noticing.

            canDeclare = true;
        }

        /**
         * Normal public API.
         */
        public void addPrefix(String prefix, String uri)
        {
            // canDeclare is cleared once a child context is pushed, so declarations must come
            // before any nested context.
            if (!canDeclare)
                throw new IllegalStateException(
                    "can't declare any more prefixes in this context");
            // The copy also starts fresh name caches, because names cached under the parent's
            // mappings may now resolve differently.
            if (!tablesCopied)
                copyTables();
            if (declaredPrefixes == null)
                declaredPrefixes = new Vector();

            prefix = prefix.intern();
            uri = uri.intern();
            // The empty prefix sets the default namespace, and an empty URI removes it.
            if ("".equals(prefix)) {
                if ("".equals(uri))
                    defaultUri = null;
                else
                    defaultUri = uri;
            } else {
                prefixToUri.put(prefix, uri);
                // uriToPrefix keeps only the latest prefix per URI, which is the one getPrefix
                // returns.
                uriToPrefix.put(uri, prefix);
            }
            declaredPrefixes.addElement(prefix);
        }

        /**
         * Process a raw XML 1.0 name.
         */
        public String[] processName(String qName, boolean isAttribute)
        {
            String parts[] = null;
            // Elements and attributes are cached apart because unprefixed attributes never take
            // the default namespace.
            Hashtable cache = isAttribute ? attributeCache : elementCache;
            parts = (String[])cache.get(qName);
            if (parts != null)
                return parts;
            // Layout: [0] namespace URI, [1] local name, [2] the raw qualified name.
            parts = new String[3];
            parts[2] = qName.intern();
            int index = qName.indexOf(':');

            if (index == -1) {
                // E.g. "title" with default "urn:a" gives {"urn:a","title","title"} as an element
                // and {"","title","title"} as an attribute.
                if (isAttribute || defaultUri == null)
                    parts[0] = "";
                else
                    parts[0] = defaultUri;
                parts[1] = parts[2];
            } else {
                String prefix = qName.substring(0, index);
                String local = qName.substring(index + 1);
                String uri;
                // A name with an empty prefix, such as ":x", resolves against the default
                // namespace.
                if ("".equals(prefix))
                    uri = defaultUri;
                else
                    uri = (String)prefixToUri.get(prefix);
                // An undeclared prefix yields an empty array that is not cached, so the next call
                // looks it up again.
                if (uri == null) {
                    return new String[0];
                } else {
                    parts[0] = uri;
                    parts[1] = local.intern();
                }
            }

            cache.put(parts[2], parts);
            return parts;
        }

        /**
         * Return the URI for a prefix, if any.
         * @param prefix The prefix to look up.
         * @return The associated URI, or null if none.
         */
        public String getUri(String prefix)
        {
            if ("".equals(prefix))
                return defaultUri;
            if (prefixToUri == null)
                return null;
            else
                return (String)prefixToUri.get(prefix);
        }

        /**
         * Return one of the Prefixes occurring in this Context
         * associated to the Namespace URI.
         *
         * @param uri
         * @return Null, if the uri could not be found in this context.
         */
        public String getPrefix(String uri)
        {
            return uriToPrefix != null ? ((String) (uriToPrefix.get(uri))) : null;
        }

        /**
         * Return an enumeration of prefixes declared in this context.
         * @return An eumeration of prefixes (possibly empty).
         */
        public Enumeration getDeclaredPrefixes()
        {
            if (declaredPrefixes == null)
                return NamespaceSupport2.emptyEnumeration();
            else
                return declaredPrefixes.elements();
        }

        /**
         * Return an enumeration of all prefixes currently in force.
         * @return An enumeration of prefixes.
         */
        public Enumeration getAllPrefixes()
        {
            if (prefixToUri == null)
                return NamespaceSupport2.emptyEnumeration();
            else
                return prefixToUri.keys();
        }

        // Internal Methods.

        /**
         * Internal method to copy table entries.
         */
        private void copyTables()
        {
            if (prefixToUri != null)
                prefixToUri = (Hashtable) prefixToUri.clone();
            else
                prefixToUri = new Hashtable();
            if (uriToPrefix != null)
                uriToPrefix = (Hashtable) uriToPrefix.clone();
            else
                uriToPrefix = new Hashtable();
            elementCache = new Hashtable();
            attributeCache = new Hashtable();
            tablesCopied = true;
        }
    }



    /**
     * The XML Namespace as a constant.
     */
    public static final String XML_NAMESPACE =
            "http://www.w3.org/XML/1998/namespace";


    private static final Enumeration EMPTY_ENUMERATION =
            (new Vector()).elements();

    private Context contexts[];
    private Context current;
    private int depth;



    /**
     * Create a new Namespace Support Instance.
     */
    public NamespaceSupport2()
    {
        reset();
    }

    /**
     * Reset this Namespace support object for reuse.
     */
    public void reset()
    {
        // Room for 32 nesting levels at first; pushContext doubles the array when it runs out.
        contexts = new Context[32];
        depth = 0;
        current = contexts[depth] = new Context();
        current.addPrefix("xml", XML_NAMESPACE);
    }

    /**
     * Start a new Namespace context.
     */
    public void pushContext()
    {
        int max = contexts.length;
        // Freezes the enclosing context's declarations before moving into the child.
        contexts[depth].canDeclare = false;
        depth++;
        // E.g. reaching depth 32 with 32 slots allocates 64 and copies the existing contexts
        // across.
        if (depth >= max) {
            Context newContexts[] = new Context[max * 2];
            System.arraycopy(((Object) (contexts)), 0, ((Object) (newContexts)), 0, max);
            max *= 2;
            contexts = newContexts;
        }
        current = contexts[depth];
        // Context objects are reused across push and pop; a slot is allocated only the first time
        // that depth is reached.
        if (current == null) {
            contexts[depth] = current = new Context();
        }
        if (depth > 0) {
            current.inheritFrom(contexts[depth - 1]);
        }
    }

    /**
     * Revert to the previous Namespace context.
     */
    public void popContext()
    {
        // Dropping the table references keeps the reused slot from holding stale mappings. Popping
        // past the root throws EmptyStackException.
        contexts[depth].clear();
        depth--;
        if (depth < 0)
            throw new EmptyStackException();
        else
            current = contexts[depth];
    }

    /**
     * Declare a Namespace prefix for this context.
     */
    public boolean declarePrefix(String prefix, String uri)
    {
        // "xml" and "xmlns" cannot be redeclared; false tells the caller the declaration was
        // ignored.
        if (prefix.equals("xml") || prefix.equals("xmlns"))
            return false;
        else
            current.addPrefix(prefix, uri);
        return true;
    }

    /**
     * Process a raw XML qualified name.
     */
    public String[] processName(String qName, String parts[], boolean isAttribute)
    {
        // Results are copied into the caller's array so the caller never holds the cached one.
        String myParts[] = current.processName(qName, isAttribute);
        if (myParts == null || myParts.length == 0) {
            return new String[0];
        } else {
            parts[0] = myParts[0];
            parts[1] = myParts[1];
            parts[2] = myParts[2];
            return parts;
        }
    }

    /**
     * Look up the URI associated with a prefix or the
     * empty String
     */
    public String getUri(String prefix)
    {
        return current.getUri(prefix);
    }

    /**
     * Return an enumeration of all prefixes currently declared.
     * @return An Enumeration of Strings (the prefixes)
     */
    public Enumeration getAllPrefixes()
    {
        return current.getAllPrefixes();
    }

    /**
     * Return one of the prefixes defined in this or a surrounding context to this
     * Namespace URI.
     *
     * @param uri
     * @return prefix associated to the uri, null if not found
     */
    public String getPrefix(String uri)
    {
        return current.getPrefix(uri);
    }

    /**
     * Returns every named prefix in force that maps to this URI; the default namespace is never
     * listed. uri must not be null.
     */
    public Enumeration getPrefixesForUri(String uri)
    {
        Vector vector = new Vector();
        for (Enumeration enumeration = getAllPrefixes(); enumeration.hasMoreElements();) {
            String prefix = (String)enumeration.nextElement();
            if (uri.equals(getUri(prefix)))
                vector.addElement(((Object) (prefix)));
        }

        return vector.elements();
    }

    /**
     * Return an enumeration of all prefixes declared in this context.
     * @return An Enumeration of Strings (the prefixes)
     */
    public Enumeration getDeclaredPrefixes()
    {
        return current.getDeclaredPrefixes();
    }

    /**
     * Utility to make it easier to return an enumeration.
     * @return An empty enumeration. (hashtable doesn't have one of its own.)
     */
    public static Enumeration emptyEnumeration()
    {
        return EMPTY_ENUMERATION;
    }

}

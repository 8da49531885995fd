/*
 * Tracks XML namespace prefix bindings across nested element contexts and splits qualified names
 * into URI, local name and raw name. Prefix and URI pairs live in parallel arrays used as a stack
 * with top; declCount counts the bindings of the current context, and declCounts saves the outer
 * counts. The default namespace is kept apart in defaultUri, with savedDefaults and savedDepths
 * restoring it. Prefixes are compared by reference, so lookups match only interned strings.
 * Callers push a context, declare prefixes, process names and pop the context, in that order.
 */
package unnamed;

public class NamespaceSupport
{
   public static final String XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
   private String[] prefixes;
   private String[] uris;
   /**
    * Index of the newest binding; -1 means there are none.
    */
   private int top;
   private String defaultUri;
   private StringStack savedDefaults;

   private int declCount;

   private IntStack declCounts;
   /**
    * Counts the contexts pushed since the current default namespace was declared; 0 means it was
    * declared in the current context.
    */
   private int contextDepth;
   private IntStack savedDepths;

   /**
    * Creates a new <CODE>NamespaceSupport</CODE> instance.
    *
    */
   public NamespaceSupport()
   {
      prefixes = new String[20];
      uris = new String[prefixes.length];
      savedDefaults = new StringStack(20);
      declCounts = new IntStack(20);
      savedDepths = new IntStack(20);

      // reset does not clear the arrays; setting top to -1 makes their old contents unreachable.
      reset();
   }

   public void reset()
   {
      savedDefaults.clear();
      declCounts.clear();
      savedDepths.clear();

      top = -1;
      defaultUri = "";
      declCount = 0;
      contextDepth = 0;
   }

   public void pushContext()
   {
      contextDepth++;
      declCounts.push(declCount);
      declCount = 0;
   }

   public void popContext()
   {
      // Suppose pushContext raises the depth from 0 to 1 and a default is then declared: the depth
      // drops back to 0 and 0 is saved. On the matching pop the depth is 0, so the saved depth 0
      // and the old default are restored, and the current context's bindings are dropped.
      if (contextDepth <= 0)
      {
         contextDepth = savedDepths.pop();
         defaultUri = savedDefaults.pop();
      }
      else
         contextDepth--;

      top -= declCount;
      declCount = declCounts.pop();
   }

   public void declarePrefix(final String prefix, final String uri)
   {
      // Undoes the increment from the last push, saves the depth and the old default, and restarts
      // the count at 0 under the new default.
      if (prefix.length() == 0)
      {
         contextDepth--;
         savedDepths.push(contextDepth);
         savedDefaults.push(defaultUri);
         contextDepth = 0;
         defaultUri = uri;
      }
      else
      {
         int i;

         // Searches only the current context, so redeclaring a prefix there replaces its URI in
         // place, while a binding from an outer context is shadowed by a new entry.
         for (i = 0; i < declCount; i++)
         {
            if (prefix == prefixes[top - i])
            {
               uris[top - i] = uri;
               return;
            }
         }

         top++;
         declCount++;

         // Capacity doubles when full, for example from 20 to 40.
         if (top >= prefixes.length)
         {
            i = prefixes.length * 2;

            String[] prefixes = new String[i];
            String[] uris = new String[i];

            System.arraycopy(this.prefixes, 0, prefixes, 0,
               this.prefixes.length);
            System.arraycopy(this.uris, 0, uris, 0, this.uris.length);
            this.prefixes = prefixes;
            this.uris = uris;
         }
         prefixes[top] = prefix;
         uris[top] = uri;
      }
   }

   /**
    * Fills parts as [URI, local name, raw name]; an unprefixed attribute gets URI "" and an
    * unprefixed element gets the default namespace.
    */
   public String[] processName(final String name, final String[] parts, final boolean isAttribute)
   {   	
      int colonToken = name.indexOf(':');
      parts[2] = name;
      if (colonToken < 0)
      {
         parts[1] = name;
         if (isAttribute)
         {
            parts[0] = "";
         }
         else
         {
            parts[0] = defaultUri;
         }
         return parts;
      }
      else
      {
         String prefix = name.substring(0, colonToken).intern();
         parts[1] = name.substring(colonToken + 1);
         // A prefix with no binding yields an empty array instead of parts.
         if ((parts[0] = getURI(prefix)) == "")
         {
            return new String[0];
         }
         else
         {
            return parts;
         }
      }
   }

   public String getDefaultNamespace()
   {
      return defaultUri;
   }

   public String getURI(final String prefix)
   {
      if (prefix == null || prefix.length() == 0)
      {
         return defaultUri;
      }
      else if (prefix == "xml")
      {
         return XML_NAMESPACE;
      }
      else
      {
         for (int i = top; i >= 0; i--)
         {
            if (prefix == prefixes[i])
            {
               return uris[i];
            }
         }
         return "";
      }
   }

   public int getDeclaredPrefixCount()
   {
      // Adds one for the default namespace only when it was declared in this context and is not
      // "".
      return declCount + ((contextDepth == 0 && defaultUri != "") ? 1 : 0);
   }

   public String getDeclaredPrefixAt(final int i)
   {
      if (i == declCount && contextDepth == 0 && defaultUri != "")
      {
         return "";
      }
      else
      {
         // Index 0 is the newest binding in this context, and index declCount stands for the
         // default namespace.
         return prefixes[top - i];
      }
   }

   public String getDeclaredURIAt(final int i)
   {
      if (i == declCount && contextDepth == 0 && defaultUri != "")
      {
         return defaultUri;
      }
      else
      {
         return uris[top - i];
      }
   }

}

/*
 * Declares an authentication contract: a two-string check, session creation from three strings,
 * and binding a session node into an XmlDocument.
 */
package unnamed;

public abstract interface AuthService
{
  public abstract boolean verify(String paramString1, String paramString2);

  public abstract NamedNode createSession(String paramString1, String paramString2, String paramString3)
    throws CodedException;

  public abstract XmlDocument bindSession(String paramString1, String paramString2, NamedNode paramNamedNode)
    throws CodedException;
}

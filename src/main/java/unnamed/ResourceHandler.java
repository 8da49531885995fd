/*
 * Callback contract for writing an entry of three or four strings.
 */
package unnamed;

public interface ResourceHandler
{
    void writeEntry(String p0, String p1, String p2) throws WrappedException;

    void writeEntryWithType(String p0, String p1, String p2, String p3) throws WrappedException;
}

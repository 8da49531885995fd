/*
 * Contract for fetching a string or a raw HashMap table by key.
 */
package unnamed;

import java.util.HashMap;

public interface ResourceLookup 
{
	public String lookupString(String key);
	public HashMap lookupTable(String key);
}

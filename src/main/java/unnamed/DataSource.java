/*
 * Declares the reads a data source offers: whole documents, strings, numbered records with paging,
 * counter and timeout context, connections that return a ServerResponse, field lookups, entry
 * checks, and named text or binary blocks. Every method can throw IOException, so each caller has
 * to handle I/O failure.
 */
package unnamed;

/** Generic data source. */
public interface DataSource {

    public String readDocument(ProfileData docDetails)
        throws java.io.IOException ;
    
    public String fetchString(String stringRequest)
        throws java.io.IOException ;

    public String readRecord(int recordNumber, boolean getNextRecord,
        int contextInteger, String contextString, int pageNumber,
        int recordCounter, int moviePlayerTimeout)
        throws java.io.IOException ;

    public ServerResponse openConnection(String contextString,
        String label) throws java.io.IOException ;

    public String lookupValue(String field1Name, String field2Value,
        String field3Name) throws java.io.IOException ;

    public boolean checkEntry(String key, String table, String page)
        throws java.io.IOException ;

    public String readValue(String field1Name, String field2Value,
        String field3Name) throws java.io.IOException ;

    public String readBlock(String blockName, int resourceID,
        boolean binary) throws java.io.IOException ;
        
}

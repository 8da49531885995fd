/*
 * Holds a file's id, size, full checksum and quick checksum, each with its type, as public fields.
 */
package unnamed;

public class FileInfo implements Element {

    public String fileid;
    public long filesize;
    public String chksum;
    public String chksum_type;
    public String quick_chksum;
    public String quick_chksum_string;
    public String quick_chksum_type;

}

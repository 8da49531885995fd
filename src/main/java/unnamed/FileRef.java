/*
 * Refers to a file by filename, id and folder; equality and hash use only fileid, so refs that
 * differ in name or folder are equal, and two with null ids are equal.
 */
package unnamed;

public class FileRef implements Element {

  public int hashCode() {
    int prime = 31;
    int result = 1;
    result = 31 * result + (fileid == null ? 0 : fileid.hashCode());
    return result;
  }

  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (!(obj instanceof FileRef))
      return false;
    FileRef other = (FileRef) obj;
    if (fileid == null) {
      if (other.fileid != null)
        return false;
    } else if (!fileid.equals(other.fileid))
      return false;
    return true;
  }

  public String filename;
  public String fileid;
  public String folder;

}

package unnamed;

public class DigestFactory {

  /**
   * Creates an MD5 hasher.
   * @return MD5 hasher
   */
  public static ResourceLookup createDigest() {
    return new Md5Hasher();
  }

  /**
   * Creates a hasher by name.
   * @param name MD5
   * @return null for any other name
   */
  public static ResourceLookup createDigestByName(String name) {
    // The name match is exact and case sensitive; a null name throws NullPointerException.
    if (name.equals("MD5")) {
      return new Md5Hasher();
    }
    return null;
  }
}

/*
 * Declares document settings: public and system ids, version, encoding and base URI, of which only
 * the two ids can be set.
 */
package unnamed;

public interface DocumentSettings extends Expression {

	public String getPublicId();

	public String getSystemId();

	public String getVersion();

	public String getEncoding();

	public void setPublicId(String publicId);

	public String getBaseUri();

	public void setSystemId(String systemId);
}

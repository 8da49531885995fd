/*
 * Public fields describing an update, such as version, size, priority and forced flag, added to
 * ServerStatus.
 */
package unnamed;

/**
 * Describes an available update.
 */
public class UpdateDescriptor extends ServerStatus {

	public int version_no;
	public String description;

	public boolean forced;
	public int priority;
	public long file_size;
	public FileInfoHolder file_infos;
	public String manifest_fileid;
}

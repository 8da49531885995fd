/*
 * Public holder for a FileInfo array, left null until assigned.
 */
package unnamed;

public class FileInfoHolder implements Element {
	public FileInfo[] file_info;
	
	public FileInfoHolder() {
		super();
	}
}

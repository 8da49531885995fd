/*
 * Plain holder for two strings, bumf and busf, and a FileRef array.
 */
package unnamed;

public class FileBundle implements Element
{
	public String bumf;
	public String busf;
	public FileRef[] file;
}

/*
 * Declares a text input that is read step by step through readNext, which may throw IOException,
 * WrappedException or LoadException, then closed; it exposes its text, value, characters, reader,
 * name and type.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public interface TextSource
{

	public abstract boolean isReady();

	public abstract void readNext()
	    throws IOException, WrappedException, LoadException;

	public abstract void close()
	    throws IOException;

	public abstract String getSourceName();

	public abstract String getSourceType();

	public abstract boolean hasMore();

	public abstract void setFlag(boolean flag);

	public abstract boolean isOpen();

	public abstract boolean isClosed();

	public abstract String getText();

	public abstract boolean isEmpty();

	public abstract String getValue();

	public abstract Reader getReader();

	public abstract String getSuffix();

	public abstract char[] getChars();

}

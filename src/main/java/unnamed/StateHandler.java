/*
 * Declares open, close and change callbacks, each given a SourceLocationException and allowed to
 * throw WrappedException.
 */
package unnamed;

public abstract interface StateHandler {
	public void onOpen(SourceLocationException source)
			throws WrappedException;

	public void onClose(SourceLocationException source)
			throws WrappedException;

	public void onChange(SourceLocationException source)
			throws WrappedException;
}

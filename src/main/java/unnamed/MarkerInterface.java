/*
 * Adds nothing to TextBuffer; implementing it means implementing TextBuffer.
 */
package unnamed;

public interface MarkerInterface extends TextBuffer {}

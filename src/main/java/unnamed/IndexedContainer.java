package unnamed;

/**
 * Text buffer whose items can be fetched by index.
 */
public interface IndexedContainer extends TextBuffer {
  /**
   * Returned items are containers themselves, so index lookups can be chained; each lookup may
   * throw CodedException.
   */
  public IndexedContainer getItemAt(int index) throws CodedException;
}

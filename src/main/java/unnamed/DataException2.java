package unnamed;

/**
 * A wrapped exception with a message and an optional causing exception.
 */
public class DataException2
    extends WrappedException {
  public static final long serialVersionUID = 1L;

  public DataException2(String message) {
    super(message);
  }

  /**
   * @param message Description of where it failed
   * @param cause Original cause
   */
  public DataException2(String message, Exception cause) {
    super(message, cause);
  }
}

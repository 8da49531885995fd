/*
 * Wraps a message, an underlying Exception, or both, and exposes the wrapped exception through
 * getException.
 */
package unnamed;

public class ServiceException extends Exception
{
  public static final long serialVersionUID = 1L;
  private Exception cause;

  public ServiceException()
  {
    this.cause = null;
  }

  public ServiceException(String message)
  {
    super(message);
    this.cause = null;
  }

  public ServiceException(Exception e)
  {
    super(e.toString());
    this.cause = e;
  }

  public ServiceException(Exception e, String message)
  {
    super(message);
    this.cause = e;
  }

  /**
   * Falls back to the wrapped exception's message only when no message of its own was set, as with
   * the no-argument constructor.
   */
  public String getMessage()
  {
    String msg = super.getMessage();
    if ((msg == null) && (this.cause != null)) {
      return this.cause.getMessage();
    }
    return msg;
  }

  public Exception getException() {
    return this.cause;
  }
}

/*
 * Abstract checked exception with no members beyond its serial version.
 */
package unnamed;

public abstract class BaseException extends Exception {
  public static final long serialVersionUID = 1L;
}

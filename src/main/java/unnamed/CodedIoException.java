/*
 * IOException that carries a numeric code and subcode. The constructors without them set both to
 * -1, and the no-argument constructor also leaves the message null.
 */
package unnamed;

import java.io.IOException;

public class CodedIoException
    extends IOException {
  public static final long serialVersionUID = 1L;

  /**
   * Coded value describing the error
   */
  public int code;

  /**
   * Subcode providing further details on the exception
   */
  public int subcode;

  public CodedIoException() {
    this(null);
  }

  public CodedIoException(String message) {
    this(message, -1, -1);
  }

  public CodedIoException(String message, int code, int subcode) {
    super(message);
    this.code = code;
    this.subcode = subcode;
  }

  public int getCode() {
    return code;
  }

  public int getSubcode() {
    return subcode;
  }
}

/*
 * Wrapped exception that records a file name, a second name, a line and a column alongside its
 * message and optional cause. Two constructors take these from a SourceLocator, using its system
 * id as the file name and its public id as the class name. When the locator is null, they fall
 * back to nulls and -1. The other two constructors take the values directly. All four pass them
 * through setLocation, and the getters only read the stored fields.
 */
package unnamed;

/**
 * Wraps exception with file, line and column information.
 */
public class SourceLocationException
    extends WrappedException {
  public static final long serialVersionUID = 1L;

  /**
   * When the exception is built from a locator, className holds the locator's public id.
   */
  private String fileName, className;

  /**
   * Line and column
   */
  private int line, column;

  /**
   * Creates an exception based on the SourceLocator properties
   * @param format Message to show
   * @param locator SourceLocator
   */
  public SourceLocationException(String format, SourceLocator locator) {
    super(format);
    if (locator != null) {
      setLocation(locator.getSystemId(),
                  locator.getPublicId(), locator.getLineNumber(),
                  locator.getColumnNumber());
    }
    else {
      // -1 marks an unknown line and column.
      setLocation(null, null, -1, -1);
    }
  }

  public SourceLocationException(String message,
                                 SourceLocator locator, Exception cause) {
    super(message, cause);
    if (locator != null) {
      setLocation(locator.getSystemId(),
                  locator.getPublicId(), locator.getLineNumber(),
                  locator.getColumnNumber());
    }
    else {
      setLocation(null, null, -1, -1);
    }
  }

  public SourceLocationException(String message,
                                 String fileName, String className, int lineNumber,
                                 int columnNumber) {
    super(message);
    setLocation(fileName, className, lineNumber, columnNumber);
  }

  public SourceLocationException(String message,
                                 String fileName, String className, int lineNumber,
                                 int columnNumber,
                                 Exception cause) {
    super(message, cause);
    setLocation(fileName, className, lineNumber, columnNumber);
  }

  private void setLocation(String fileName, String className, int lineNumber,
                           int columnNumber) {
    this.fileName = fileName;
    this.className = className;
    this.line = lineNumber;
    this.column = columnNumber;
  }

  /**
   * Gets the file name or source location
   */
  public String getFileName() {
    return fileName;
  }

  public String getClassName() {
    return className;
  }

  public int getLineNumber() {
    return line;
  }

  public int getColumn() {
    return column;
  }
}

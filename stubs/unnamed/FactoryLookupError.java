/**
 * Stand-in for the bundled XML library's factory lookup error (the JAXP factory finder's
 * configuration error): a factory class could not be found or created.
 */
package unnamed;

public class FactoryLookupError extends Error {
    public static final long serialVersionUID = 1L;
    private Exception exception;

    public FactoryLookupError(String message, Exception exception) {
        super(message);
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}

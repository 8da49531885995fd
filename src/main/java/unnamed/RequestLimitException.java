package unnamed;

/**
 * Thrown when the number of requests sent in a session exceeds its limit.
 *
 */
public class RequestLimitException
    extends BaseException {
    private static final long serialVersionUID = 1L;

    public RequestLimitException() {
    }

    /**
     * The message is fixed; no constructor accepts another.
     */
    public String getMessage() {
        return "Exceeded maximum number of requests per session";
    }

}

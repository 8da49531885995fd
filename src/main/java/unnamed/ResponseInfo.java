/*
 * Holds one response: a url, a header map, a body of any type and a keep-alive flag.
 */
package unnamed;

import java.util.HashMap;

public class ResponseInfo
{
    public static final int STATUS_OK = 1;
    public static final int STATUS_NOT_FOUND = 404;
    public String url;
    public HashMap headers;
    /**
     * Stays false unless the four-argument constructor sets it.
     */
    public boolean keepAlive;
    public Object body;

    public ResponseInfo(final String url, final HashMap headers, final Object body) {
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public ResponseInfo(final String url, final HashMap headers, final Object body, final boolean keepAlive) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.keepAlive = keepAlive;
    }
}

/*
 * Runs one form POST over a given HttpURLConnection as a Runnable: the parameters are form-encoded
 * and written as the request body, then the response body is copied into the given output stream.
 * Progress and outcome are kept in fields that another thread can poll through getBytesRead,
 * isFinished and isSucceeded, with the failure text in getErrorMessage.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.util.Map;

/**
 *	Encodes POST parameters and writes them to the given connection,
 *	then copies the response to the given output stream.
 *	Progress and result can be tracked through the accessors.
 */
public class HttpPostTask implements Runnable {

    private Map parameters;
    private HttpURLConnection connection;
    private OutputStream output;
    /**
     * Running total of response bytes copied so far, updated after each chunk.
     */
    private volatile long bytesRead;
    /**
     * Set in the finally block, so it becomes true whether the request succeeded or failed.
     */
    private volatile boolean finished;
    private volatile boolean succeeded;
    private String errorMessage;

    public HttpPostTask(Map parameters,
                        HttpURLConnection connection,
                        OutputStream output ) {
        this.parameters = parameters;
        this.connection = connection;
        this.output = output;
        this.bytesRead = 0;
        this.finished = false;
        this.succeeded = false;
    }

    public void run() {
        DataInputStream reader = null;
        try {
            // The connection must not be connected yet, because the request method and output mode
            // can only be set before connecting.
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setAllowUserInteraction(false);

            DataOutputStream writer =
                new DataOutputStream(connection.getOutputStream( ));

            StringBuffer params = new StringBuffer();
            HttpClient.encodeForm(parameters, params);
            writer.writeBytes(params.toString());

            writer.flush();
            writer.close();
            writer = null;

            reader =
                new DataInputStream(connection.getInputStream());
            byte[] buffer = new byte[1024];
            int bytes = reader.read(buffer);
            // read returns -1 at end of stream, which ends the loop; each pass copies up to 1024
            // bytes.
            while (bytes >= 0) {
                output.write(buffer, 0, bytes);
                bytesRead += bytes;
                bytes = reader.read(buffer);
            }
            output.flush();
            // The caller's output stream is closed here on success, so it cannot be written to
            // afterwards.
            output.close();
            reader.close();
            reader = null;


            connection.disconnect();
            // Nulling connection, like nulling reader above, stops the finally block from closing
            // or disconnecting a second time.
            connection = null;

            succeeded = true;

        } catch (ProtocolException e) {
            // On failure only the exception message is kept and succeeded stays false.
            errorMessage = e.getMessage();
        } catch (UnsupportedEncodingException e) {
            errorMessage = e.getMessage();
        } catch (IOException e) {
            errorMessage = e.getMessage();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
            finished = true;
        }
    }

    // accessors
    public long getBytesRead() { return bytesRead; }
    public boolean isFinished() { return finished; }
    public boolean isSucceeded() { return succeeded; }
    public String getErrorMessage() { return errorMessage; }

}

/*
 * Sends form-encoded maps as HTTP POST requests and returns the response body as a string. post
 * blocks until the reply arrives. postAsync opens the connection itself and runs an HttpPostTask
 * on a new thread. postSecure builds an SSL socket factory on first use from a keystore read from
 * MainXlet.inputStreamB, then posts like post does. sendPost writes the encodeForm output, reads
 * the whole reply, decodes it as UTF-8 and then URL-decodes it.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public abstract class HttpClient
{
	/**
	 * Shared by every postSecure call, and stays null if setup throws.
	 */
	public static SSLSocketFactory socketFactory = null;
	/**
	 * Set in the finally block, so setup is tried at most once. After a failure, later calls post
	 * without a custom factory.
	 */
	public static boolean sslInitialized = false;

	public static String post(String url, Map data)
			throws IOException
	{
		return sendPost(data, (HttpURLConnection)new URL(url).openConnection());
	}

	/**
	 * Opening the connection can throw here, on the calling thread. Otherwise the method returns
	 * at once, and the background task writes to output.
	 */
	public static HttpPostTask postAsync(String url, Map data, OutputStream output) throws IOException {
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		HttpPostTask task = new HttpPostTask(data, connection, output);
		new Thread(task).start();
		return task;
	}

	public static String postSecure(String url, Map data)
			throws IOException, HttpsException
	{
		if ((socketFactory == null) && (!sslInitialized)) {
			try {
				SSLContext context = null;
				KeyManagerFactory kmf = null;
				Logger.logMessage(new StringBuffer().append("def alg ").append(TrustManagerFactory.getDefaultAlgorithm()).toString());
				TrustManagerFactory fac = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				Logger.logMessage(new StringBuffer().append("after trust managers ").toString());
				kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				KeyStore keystore = null;
				keystore = KeyStore.getInstance(KeyStore.getDefaultType());
				Logger.logMessage(new StringBuffer().append("after keystore").toString());
				keystore.load(MainXlet.inputStreamB, "KEYSTORE_PASSWORD".toCharArray());
				Logger.logMessage(new StringBuffer().append("after key file ").toString());

				kmf.init(keystore, "KEYSTORE_PASSWORD".toCharArray());
				Logger.logMessage(new StringBuffer().append("loaded keystore ").append(keystore).toString());
				// The same keystore provides both the client keys and the trusted certificates.
				fac.init(keystore);
				TrustManager[] tms = (TrustManager[])null;
				tms = fac.getTrustManagers();

				context = SSLContext.getInstance("SSL");
				// A null random source makes SSLContext use its default.
				context.init(kmf.getKeyManagers(), tms, null);
				socketFactory = context.getSocketFactory();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				sslInitialized = true;
			}
		}
		HttpURLConnection productConnection = (HttpURLConnection)new URL(url).openConnection();
		if (socketFactory != null) {
			Logger.logAt(new StringBuffer().append("Instance of HttpsURLConnection ").toString(), 5);
			((HttpsURLConnection)productConnection).setSSLSocketFactory(socketFactory);
		}
		return sendPost(data, productConnection);
	}

	private static String sendPost(Map data, HttpURLConnection productConnection)
			throws ProtocolException, IOException, UnsupportedEncodingException
			{
		StringBuffer buffer = new StringBuffer();
		productConnection.setRequestMethod("POST");
		productConnection.setDoOutput(true);
		productConnection.setDoInput(true);
		productConnection.setAllowUserInteraction(false);
		DataOutputStream wr = null;
		DataInputStream stream = null;
		try {
			wr = new DataOutputStream(productConnection.getOutputStream());

			StringBuffer sb = new StringBuffer();
			encodeForm(data, sb);
			wr.writeBytes(sb.toString());
			wr.flush();
			// The body is closed before getInputStream is called, and the output is set to null so
			// the finally block does not close it again.
			wr.close();
			wr = null;

			stream = new DataInputStream(productConnection.getInputStream());
			byte[] bytes = new byte[1024];
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// Reads in 1024-byte chunks until read returns -1, so a body of any length is
			// collected whole.
			int count = stream.read(bytes);

			while (count >= 0) {
				body.write(bytes, 0, count);
				count = stream.read(bytes);
			}
			buffer.append(new String(body.toByteArray(), "UTF-8"));

			stream.close();
			stream = null;
		} finally {
			if (wr != null) {
				wr.close();
			}
			if (stream != null) {
				stream.close();
			}
			// The connection is disconnected whether the exchange succeeds or throws.
			productConnection.disconnect();
		}
		productConnection = null;

		// The one-argument decode turns plus signs into spaces and decodes percent escapes.
		return URLDecoder.decode(buffer.toString());
			}

	/**
	 * Builds key=value pairs joined by "&", in the map's iteration order. Values are URL-encoded
	 * and keys are not, so {a="x y"} gives "a=x+y". A null or empty map appends nothing, and a
	 * null value throws on toString.
	 */
	public static void encodeForm(Map form, StringBuffer sb)
	{
		if (form != null) {
			Iterator it = form.entrySet().iterator();
			if (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				sb.append(new StringBuffer().append(entry.getKey().toString()).append("=").append(URLEncoder.encode(entry.getValue().toString())).toString());
			}
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry)it.next();
				sb.append(new StringBuffer().append("&").append(entry.getKey().toString()).append("=").append(URLEncoder.encode(entry.getValue().toString())).toString());
			}
		}
	}
}

/*
 * Sends form-encoded POST requests to the base URLs from SelectionDialog and returns either the
 * URL-decoded text body or the raw bytes with their type. post and postSecure share sendRequest,
 * which writes the body built by encodeParams and appends any session id from Set-Cookie to the
 * text, while fetchBytes repeats the same request steps and stores that id in a ContentHolder.
 * postSecure builds an SSL socket factory from a keystore on its first call and keeps it in static
 * state that later secure calls reuse. fetchBytes is the only instance method, reached through
 * getInstance.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.KeyStore;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.StringTokenizer;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

public final class HttpPoster{

	/**
	 * Eager singleton; with the private constructor, getInstance is the only way to get an object
	 * on which to call fetchBytes.
	 */
	private static HttpPoster instance = new HttpPoster();

	/**
	 * Set once by postSecure; stays null if setup has not run or failed, and then secure requests
	 * keep the connection's default socket factory.
	 */
	public static SSLSocketFactory sslSocketFactory = null;

	/**
	 * Set in a finally block, so a failed setup is never retried while the class is loaded.
	 */
	public static boolean	sslInitAttempted = false;

	public static HttpPoster getInstance() {
		return instance;
	}

	private HttpPoster() {}


	public static String post(String target, Map values) throws IOException {
		// target is concatenated directly onto the base URL, with nothing inserted between them.
		return sendRequest(values,(HttpURLConnection) new URL (SelectionDialog.getHttpServer() +target).openConnection());
	}	


	public static String postSecure(String target, Map values) throws IOException, HttpsException  {

		// Both conditions guard a single setup attempt; afterwards only whether the stored factory
		// is null decides the path.
		if (sslSocketFactory == null && !sslInitAttempted)
		{
			// Just attempt it once when needed
			try {
				
				// Create the needed managers
				TrustManagerFactory trustFactory = null;
				TrustManager[] trustManagers = null;
				KeyManagerFactory keyManagerFactory = null;
				KeyStore certsKeyStore;
				
				Logger.logMessage("def alg "+TrustManagerFactory.getDefaultAlgorithm());
				trustFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				Logger.logMessage("after trust managers ");
				   
				keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
				certsKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());

				Logger.logMessage("after keystore");
				// The same keystore, read from MainXlet.keystoreStream, supplies both the client
				// keys and the certificates the trust manager accepts.
				certsKeyStore.load(MainXlet.keystoreStream, "KEYSTORE_PASSWORD".toCharArray()); 

				Logger.logMessage("after key file ");
				
				keyManagerFactory.init(certsKeyStore, "KEYSTORE_PASSWORD".toCharArray()); 
				Logger.logMessage("loaded keystore "+certsKeyStore);
				
				// Retrive the certificates from our truststore location   
				trustFactory.init(certsKeyStore);     

				trustManagers = trustFactory.getTrustManagers();
				KeyManager keyManagers[] = null;

				keyManagers = keyManagerFactory.getKeyManagers();

				SSLContext sc = SSLContext.getInstance( "SSL" );
				sc.init( keyManagers, trustManagers,null);


				sslSocketFactory = sc.getSocketFactory();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				sslInitAttempted = true;		
			}

		}
		
		HttpURLConnection con = (HttpURLConnection) new URL (SelectionDialog.getHttpsServer() +target).openConnection();
		
		// The cast to HttpsURLConnection runs only when a factory exists, and it holds only if the
		// secure base URL is https.
		if (sslSocketFactory != null)
		{						 
			Logger.logAt("Instance of HttpsURLConnection ",5);
			((HttpsURLConnection )con ).setSSLSocketFactory(sslSocketFactory);
		}									 					

		return sendRequest(values, con);
	}

	private static String sendRequest(Map values, HttpURLConnection con)
		throws ProtocolException, IOException, UnsupportedEncodingException {

		DataInputStream in;
		DataOutputStream out;
		StringBuffer returnString = new StringBuffer();
		// The request body is written and closed before the response is read, which
		// HttpURLConnection needs before getInputStream.
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setDoInput(true); 
		con.setAllowUserInteraction(false);
		out = new DataOutputStream(con.getOutputStream());

		StringBuffer content = new StringBuffer();
		encodeParams(values,content);

		out.writeBytes(content.toString());
		out.flush();
		out.close();
		content = null;

		in = null;
		try {
		in = new DataInputStream(con.getInputStream());
		int nBytesRead = -1;
		// The body is read in chunks of up to 10240 bytes, each decoded as UTF-8 and appended in
		// order.
		byte[] buffer = new byte[10240];

		nBytesRead = in.read(buffer);

		while(nBytesRead >= 0) {

			String textResponse = new String ( buffer,0,nBytesRead,"UTF-8");
			returnString.append(textResponse);
			nBytesRead = in.read(buffer);
		}

		buffer = null;
		in.close();
		in = null;


		/*Getting phpSessid cookie */
		String cookie = con.getHeaderField("Set-Cookie");
		// When the Set-Cookie header mentions PHPSESSID and is longer than 32 characters,
		// splitting on '=' and ';' yields the first cookie name and then its value, which the
		// caller receives at the end of the body after the marker PHPSESSID:.
		if ( cookie != null && cookie.length()>32 && cookie.indexOf("PHPSESSID")>=0)
		{
			cookie = cookie.trim();
			StringTokenizer privateTokenizer = new StringTokenizer(cookie,"=;");
			privateTokenizer.nextToken();//skipping the cookie name
			String phpsessID = privateTokenizer.nextToken();
			if (phpsessID!= null){
				returnString.append("PHPSESSID:"+phpsessID);	
			}
			privateTokenizer = null;
			phpsessID = null;
		}
		
		con.disconnect();
		con = null;

		// The whole text, appended marker included, is URL-decoded, so a '+' anywhere in the body
		// becomes a space.
		return URLDecoder.decode(returnString.toString());
		} finally {
			// On the normal path both references are already null, so this cleanup acts only when
			// reading threw.
			if (in != null)
				try { in.close(); } catch (IOException e) {}
			if (con != null)
				con.disconnect();
		}
	}

	private static void encodeParams(Map values, StringBuffer content) {

		// A null map sends an empty body; otherwise pairs are joined with '&' in the map's
		// iteration order, with values URL-encoded and keys written as they are, so {a=1, b=x y}
		// gives a=1&b=x+y.
		if ( values != null){
			Iterator valuesIterator = values.entrySet().iterator();
			if ( valuesIterator.hasNext() ) {
				Map.Entry entry = (Map.Entry) valuesIterator.next();
				content.append(entry.getKey().toString() + "=" + URLEncoder.encode(entry.getValue().toString()));
			}
			while ( valuesIterator.hasNext() ) {
				Map.Entry entry = (Map.Entry) valuesIterator.next();
				content.append("&" + entry.getKey().toString() + "=" + 
							   URLEncoder.encode(entry.getValue().toString()));
			}
		}
	}	

	public ContentHolder fetchBytes(String target,Map values) throws Exception {

		HttpURLConnection con =  (HttpURLConnection)new URL (SelectionDialog.getHttpServer() +target).openConnection();
		DataInputStream	inputStream = null;
		try {
		con.setRequestMethod("POST");
		con.setDoOutput(true);
		con.setDoInput(true); 
		con.setAllowUserInteraction(false);
		DataOutputStream out =  new DataOutputStream(con.getOutputStream());
		
		StringBuffer content = new StringBuffer();
		encodeParams(values,content);

		out.writeBytes(content.toString());
		out.flush();
		out.close();
		content = null;       
		 // A content length of -1 means unknown, so reading starts in a 1000-byte buffer;
		 // otherwise the first buffer matches the declared length.
		 int bufferSize = con.getContentLength();
		 int packets = 1000;
		 // full buffers, kept once the first buffer has overflowed
		 LinkedList packetList = null;
		 byte buffer[];
		 if(bufferSize == -1)
		 {	
			 buffer = new byte[packets];
		 }
		 else
			 buffer = new byte[bufferSize];

		inputStream = new DataInputStream(con.getInputStream());
		int inputVal = -1;
		int counter = -1;
		while (true)
		{
			counter++;
			// Once counter passes the current buffer, bytes go into 1000-byte packets, and a full
			// one is queued at each multiple of 1000. With no length and 2500 bytes, packets are
			// queued at 1000 and 2000, the loop ends with counter 2500, and the last packet holds
			// 500 bytes.
			if (counter >= buffer.length)
			{
				if (packetList == null)
					packetList = new LinkedList();
				if (counter % packets == 0)
				{
					packetList.add(buffer);
					buffer = new byte[packets];
				}
			}
			inputVal = inputStream.read();
			if (inputVal == -1)
				break;
			if (packetList == null)
				buffer[counter] = (byte)inputVal;
			else
				buffer[counter % packets] = (byte)inputVal;
		}
		if (packetList != null)
			packetList.add(buffer);

		// counter equals the number of bytes read, because it is incremented before the read that
		// returns -1.
		byte[] response_buffer = new byte[counter];
		if(packetList != null)
		{//join the packets, the last one only partly filled
			int packetCount = packetList.size();

			int my_offset = 0;
			for(int packetIndex = 0; packetIndex < packetCount; packetIndex++)
			{
				byte[] packet = (byte[]) packetList.removeFirst();
				// Only the last packet can be partly filled, so it copies counter minus the bytes
				// already joined.
				if (packetIndex == packetCount - 1)
					System.arraycopy(packet,0,response_buffer,my_offset,counter - my_offset);
				else
					System.arraycopy(packet,0,response_buffer,my_offset,packet.length);

				my_offset += packet.length;
			}
		}
		else
			System.arraycopy(buffer,0,response_buffer,0,counter);

		ContentHolder myContentHolder = new ContentHolder();  
		
		/*Getting phpSessid cookie */
		String cookie = con.getHeaderField("Set-Cookie");
		
		if ( cookie != null && cookie.length()>32 && cookie.indexOf("PHPSESSID")>=0)
		{
			cookie = cookie.trim();
			StringTokenizer privateTokenizer = new StringTokenizer(cookie,"=;");
			privateTokenizer.nextToken();//skipping the cookie name
			String phpsessID = privateTokenizer.nextToken();
			if (phpsessID!= null){
				myContentHolder.setName(phpsessID);
			}
			privateTokenizer = null;
			phpsessID = null;
		}

		// The types are matched exactly, so a Content-Type carrying parameters after the type
		// falls through to -1.
		String contentType = con.getHeaderField("Content-Type"); 
		// 0 = image, 1 = audio, -1 = other
		if ( contentType.equals("image/png") || contentType.equals("image/jpeg") )
			myContentHolder.setEncoding(0);
		else if ( contentType.equals("sound/audio") )
			myContentHolder.setEncoding(1);
		else
			myContentHolder.setEncoding(-1);

		myContentHolder.setData(response_buffer);
		
		buffer = null;
		con.disconnect();
		con = null;
		
		return myContentHolder;
		} finally {
			// This cleanup acts only when something above threw; on success con is already null.
			if (inputStream != null)
				try { inputStream.close(); } catch (IOException e) {}
			if (con != null)
				con.disconnect();
		}
	}


}

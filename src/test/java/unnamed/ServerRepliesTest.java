package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * The server's text replies as the client reads them: a list reply becomes ProfileData, and the
 * status prefix of checked calls picks the branch. The checked calls go to the configured server
 * name, reached through the JDK's http.proxyHost setting pointing at a reply fixture on this machine.
 */
public class ServerRepliesTest {

    private static HttpServer fixture;
    private static String reply;
    private static String lastRequest;

    @BeforeClass
    public static void startFixture() throws Exception {
        fixture = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        fixture.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                InputStream in = ex.getRequestBody();
                StringBuffer body = new StringBuffer();
                for (int c = in.read(); c != -1; c = in.read()) {
                    body.append((char) c);
                }
                lastRequest = ex.getRequestURI().getPath() + "?" + body;
                byte[] out = reply.getBytes("UTF-8");
                ex.sendResponseHeaders(200, out.length);
                OutputStream os = ex.getResponseBody();
                os.write(out);
                os.close();
            }
        });
        fixture.start();
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(fixture.getAddress().getPort()));
        RequestManager.getInstance().initSession("ann", "5f4dcc3b5aa765d61d8327deb882cf99", "sess42", "pad", 7, 3);
    }

    @AfterClass
    public static void stopFixture() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        RequestManager.getInstance().clearSession();
        fixture.stop(0);
    }

    @Test
    public void listReplyBecomesProfileDataInOrderSent() {
        String body = "METAINF\nCOUNT:45\nENDMETA\nLISTENTRIES\n"
                + "30:Night run,bob,12,4.5,2021-05-01 09[colon]30[colon]00,2.5,1,0\n"
                + "10:Hello[comma] world,ann,3,1.0,2021-04-01 08[colon]00[colon]00\n"
                + "20:Third,cy,0,0,2021-03-01 07[colon]00[colon]00,0.5,0,1\n"
                + "ENTRIESEND\n";
        LinkedList entries = new LinkedList();

        assertEquals(45, SceneDecoder.decodeListResponse(new StringReader(body), entries, 0));

        assertEquals(3, entries.size());
        ProfileData first = (ProfileData) entries.get(0);
        ProfileData second = (ProfileData) entries.get(1);
        ProfileData third = (ProfileData) entries.get(2);
        assertEquals(30L, first.getTimestamp());
        assertEquals("Night run", first.getTitle());
        assertEquals("bob", first.getUsername());
        assertEquals(12, first.getScore());
        assertEquals(4.5f, first.getRating(), 0f);
        assertEquals("2021-05-01 09:30:00", first.getEmail());
        assertEquals(2.5f, first.getRatio(), 0f);
        assertTrue(first.isEnabled());
        assertEquals(0, first.getLevel());
        assertEquals(10L, second.getTimestamp());
        assertEquals("Hello, world", second.getTitle());
        assertEquals(20L, third.getTimestamp());
        assertEquals(1, third.getRank());
    }

    @Test
    public void status002IsAnExpiredSession() throws Exception {
        reply = "002";
        try {
            RequestManager.getInstance().sendChecked("listtopics.php", new HashMap());
            fail("002 must raise SessionExpiredException");
        } catch (SessionExpiredException e) {
            assertEquals(Session.STATUS_EXPIRED, RequestManager.getInstance().getSession().getStatus());
        }
        assertTrue(lastRequest, lastRequest.startsWith("/listtopics.php?"));
        assertTrue(lastRequest, lastRequest.indexOf("PHPSESSID=sess42") >= 0);
        assertTrue(lastRequest, lastRequest.indexOf("SALT=") >= 0);
    }

    @Test
    public void status005AsksForUpdateExceptOnUpdateScript() throws Exception {
        reply = "005140:ok\nJAR:host/app.jar\n";
        try {
            RequestManager.getInstance().sendChecked("listtopics.php", new HashMap());
            fail("005 must raise ClientUpdateException");
        } catch (ClientUpdateException e) {
            // DataAccessController answers this with its update dialog (requireUpdate)
        }

        // update.php (DataAccessController.checkUpdate, the forced update) must still get through
        ServerResponse update = RequestManager.getInstance().sendChecked("update.php", new HashMap());
        assertEquals("/update.php", lastRequest.substring(0, lastRequest.indexOf('?')));
        assertEquals(140, update.code);
        assertEquals("JAR:host/app.jar\n", update.body);
    }
}

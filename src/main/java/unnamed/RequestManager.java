/*
 * Posts requests to a server through HttpPoster, either on the caller's thread or queued for a
 * background worker thread, and holds the Session whose token and session id are added to each
 * checked request. sendChecked and sendBinary add session headers, read a three-character status
 * prefix from the reply, update the session status or throw, and parse the rest with SceneDecoder;
 * send skips the headers and status check. sendAsync and sendAsyncSilently queue a ResponseInfo,
 * and the worker later delivers the result with code 1, or any exception with code 404, to the
 * request's body object through NotificationCenter.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;

public class RequestManager {

    private Session session;
    /**
     * Created when the class is initialized, so the worker thread starts at that point.
     */
    private static RequestManager instance = new RequestManager();

    /**
     * Queue guarded by the worker's own monitor: enqueue adds at the front and run takes from the
     * back, so requests are handled in the order queued, one at a time.
     */
    private class AsyncWorker implements Runnable {
        public LinkedList requestQueue;

        public AsyncWorker() {
            requestQueue = new LinkedList();
        }

        /**
         * Loops without end; exceptions are reported to the request's body and the loop continues
         * with the next request.
         */
        public void run() {

            ResponseInfo request = null;
            while (true) {
                try {
                    ServerResponse response = null;
                    // Size is read outside the lock, and the entry is then removed under the lock.
                    if (requestQueue.size() > 0) {
                        synchronized (this) {
                            request = (ResponseInfo) requestQueue
                                    .removeLast();
                        }
                        if (request == null)
                            continue;

                        // Requests queued by sendAsyncSilently fetch raw bytes without session
                        // headers or a status check; other requests go through sendChecked.
                        if (request.keepAlive) {
                            ContentHolder data = HttpPoster.getInstance().fetchBytes(request.url,
                                    request.headers);
                            NotificationCenter.getInstance().dispatchToObject(
                                    request.body,
                                    1, data);
                        } else {

                            response = sendChecked(request.url,
                                    request.headers);
                            NotificationCenter.getInstance().dispatchToObject(
                                    request.body,
                                    1,
                                    response);
                        }
                    } else {
                        // The queue is checked again under the lock before waiting, so an enqueue
                        // that happened after the unlocked check is not missed.
                        synchronized (this) {
                            if (requestQueue.size() == 0)
                                wait();
                        }
                    }
                } catch (SessionExpiredException e) {
                    e.printStackTrace();
                    Logger
                            .logMessage("Async Send Session Timeout Exception: "
                                    + e.toString());
                    NotificationCenter.getInstance().dispatchToObject(
                            request.body, 404,
                            e);
                } catch (RequestLimitException e) {
                    e.printStackTrace();
                    Logger
                            .logMessage("Async Send Session Max Requests Exception: "
                                    + e.toString());
                    NotificationCenter.getInstance().dispatchToObject(
                            request.body, 404,
                            e);
                } catch (ClientUpdateException e) {
                    e.printStackTrace();
                    Logger
                            .logMessage("Async Send Require Client Update Exception: "
                                    + e.toString());
                    NotificationCenter.getInstance().dispatchToObject(
                            request.body, 404,
                            e);
                } catch (Exception e) {
                    e.printStackTrace();
                    Logger.logMessage("Async Send Exception: " + e.toString());
                    NotificationCenter.getInstance().dispatchToObject(
                            request.body, 404,
                            e);
                }
            }
        }

        /**
         * Null items are ignored; notify wakes the worker if it is waiting on an empty queue.
         */
        public void enqueue(ResponseInfo item) {
            if (item == null)
                return;

            synchronized (this) {
                requestQueue.addFirst(item);
                notify();
            }
        }
    }

    /**
     * Static, so every construction replaces the worker that sendAsync uses; each construction
     * also starts a new thread.
     */
    private static AsyncWorker asyncWorker;

    public static RequestManager getInstance() {
        return instance;
    }

    public RequestManager() {
        asyncWorker = new AsyncWorker();
        new Thread(asyncWorker).start();
    }

    public Session getSession() {
        return session;
    }

    /**
     * Replaces any previous session and marks the new one as logged on.
     */
    public void initSession(String username, String password, String sessionId,
                            String saltPad, int seed, int step) {
        session = new Session();
        session.setUsername(username);
        session.setPassword(password);
        session.setSessionId(sessionId);
        session.setSeed(seed);
        session.setStep(step);
        session.setLoggedOn(true);
        session.setSaltPad(saltPad);
    }

    /**
     * Posts without session headers or status-prefix handling and parses the whole reply.
     */
    public ServerResponse send(String url, HashMap headers) throws IOException {
        String response = HttpPoster.post(url, headers);
        return SceneDecoder.parseHeader(response);
    }

    /**
     * Without a logged-on session it returns an empty ServerResponse and contacts no server; the
     * session is read once into a local so a concurrent clearSession cannot change it mid-call.
     */
    public ServerResponse sendChecked(String url, HashMap headers)
            throws IOException, SessionExpiredException,
            RequestLimitException, ClientUpdateException {
        Session session = this.session;
        if (session == null || session.isLoggedOn() == false) {
            return new ServerResponse();
        }

        ServerResponse intResponse = null;
        String response = null;
        // Drawing the token and posting happen under one lock, so each nextToken value is sent
        // before another thread draws the next one; the caller's headers map is modified.
        synchronized (this) {
            headers.put("SALT", session.nextToken());
            headers.put("PHPSESSID", session.getSessionId());
            response = HttpPoster.post(url, headers);
            System.out.println(response);
        }

        // A missing reply, or one shorter than 3 characters, is treated like prefix 002.
        if (response == null || response.length() < 3) {
            session.setStatus(2);
            throw new SessionExpiredException();
        }

        // Prefix 001 sets status 1, 002 and 003 set their status and throw, 004 has no effect, 005
        // throws unless the url is exactly update.php, and any other prefix passes; the text after
        // the prefix is parsed, so 001abc parses abc.
        String statusCode = response.substring(0, 3);
        if (statusCode.equals("001")) {
            session.setStatus(1);
        } else if (statusCode.equals("002")) {
            session.setStatus(2);
            throw new SessionExpiredException();
        } else if (statusCode.equals("003")) {
            session.setStatus(3);
            throw new RequestLimitException();
        } else if (statusCode.equals("004")) {

        } else if (statusCode.equals("005")) {
            if (!"update.php".equals(url))
                throw new ClientUpdateException();

        }

        intResponse = SceneDecoder.parseHeader(response.substring(3,
                response.length()));
        return intResponse;
    }

    /**
     * Same as sendChecked but posts with postSecure and does not print the reply.
     */
    public ServerResponse sendBinary(String url, HashMap headers)
            throws IOException, SessionExpiredException,
            RequestLimitException, ClientUpdateException,
            HttpsException {

        Session session = this.session;
        if (session == null || session.isLoggedOn() == false) {
            return new ServerResponse();
        }

        ServerResponse intResponse = null;
        String response = null;
        synchronized (this) {
            headers.put("SALT", session.nextToken());
            headers.put("PHPSESSID", session.getSessionId());

            response = HttpPoster.postSecure(url, headers);
        }

        if (response == null || response.length() < 3) {
            session.setStatus(2);
            throw new SessionExpiredException();
        }

        String statusCode = response.substring(0, 3);
        if (statusCode.equals("001")) {
            session.setStatus(1);
        } else if (statusCode.equals("002")) {
            session.setStatus(2);
            throw new SessionExpiredException();
        } else if (statusCode.equals("003")) {
            session.setStatus(3);
            throw new RequestLimitException();
        } else if (statusCode.equals("004")) {

        } else if (statusCode.equals("005")) {
            if (!"update.php".equals(url))
                throw new ClientUpdateException();

        }

        intResponse = SceneDecoder.parseHeader(response.substring(3,
                response.length()));
        return intResponse;
    }

    public void sendAsync(String url, HashMap headers, Object body) {
        asyncWorker.enqueue(new ResponseInfo(url, headers, body));
    }

    /**
     * Marks the request so the worker fetches raw bytes instead of a checked, parsed response.
     */
    public void sendAsyncSilently(String url, HashMap headers, Object body) {
        asyncWorker.enqueue(new ResponseInfo(url, headers, body, true));
    }

    /**
     * Requires a session from initSession; after clearSession this dereferences null.
     */
    public String getUsername() {
        return session.getUsername();
    }

    public String getPassword() {
        return session.getPassword();
    }

    /**
     * Afterwards sendChecked and sendBinary return empty responses until initSession runs again.
     */
    public void clearSession() {
        session = null;
    }
}

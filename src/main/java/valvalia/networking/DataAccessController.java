/*
 * Acts as the single gateway between the user interface, a remote server and a local entry store.
 * Most network methods share one pattern. Each builds a HashMap of parameters and sends it through
 * the shared RequestManager held in client. A code other than 140 is copied into lastError and
 * lastErrorCode. On a session-expired or request-limit exception the method calls reconnect, which
 * logs in again with the credentials the client holds, and then calls itself again; on a
 * client-update exception it asks the user to update. Local methods read and write entry files and
 * a "list" index under the static currentDir, which useRootDir and useContentDir switch for every
 * caller.
 */
package valvalia.networking;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SessionExpiredException;
import unnamed.MainXlet;
import unnamed.SceneDecoder;
import unnamed.ProfileStore;
import unnamed.ServerResponse;
import unnamed.ReverseFileReader;
import unnamed.MessageDialog;
import unnamed.PersistentStorage;
import unnamed.HttpsException;
import unnamed.ProfileData;
import unnamed.HttpPoster;
import unnamed.ClientUpdateException;
import unnamed.AppConfig;
import unnamed.ScriptExporter;
import unnamed.DataSource;
import unnamed.RequestLimitException;
import unnamed.Utils;
import unnamed.Logger;
import unnamed.RequestManager;
import unnamed.DigestFactory;
import unnamed.MoviePlayer;
import unnamed.UpdateDownloader;

/**
 * DataAcessController communicates with the server and interfaces to other layers
 * like the GUI and the Data Persistent Layer
 *
 */

public final class DataAccessController implements DataSource {

    /**
     * Appended to an entry's timestamp to name the sibling directory holding its replies: entry
     * 1234 gets directory 1234_r with its own empty list file, created by writeEntry and removed
     * by deleteEntry.
     */
    private static final String REPLIES_SUFFIX = "_r";

    private static final int PAGE_SIZE = 20;

    /**
     * Created lazily by getInstance and shared by every caller afterwards.
     */
    private static DataAccessController instance;

    /**
     * Used only in the constructor, to resolve the root directory.
     */
    private PersistentStorage storage;

    /**
     * Directory against which every local path is built, including entry files, reply directories
     * and the list index. It is static, so a switch made by readDocument or writeEntry stays in
     * effect for all later local calls until the next switch.
     */
    private static String currentDir;

    /**
     * A relative path with no leading separator, so java.io.File resolves it against the process
     * working directory rather than the storage root.
     */
    public static String contentDir;

    /**
     * Storage root path with any trailing separator removed; set once by the constructor and
     * restored into currentDir by useRootDir.
     */
    public static String rootDir;

    /**
     * Message of the most recent failure. It is only overwritten on failure and never reset on
     * success, so it is meaningful only right after a method has reported failure.
     */
    private String lastError;

    /**
     * Code of the most recent failure, or 0 when the failure came from the client-update branch.
     */
    private int lastErrorCode;

    /**
     * Set to true by readDocument for levels 1 and 2 and by the local listing methods, and set to
     * false by readDocument level 0 and by readRecord; reported through isOffline.
     */
    private boolean offline;

    /**
     * Shared request sender that holds the session and the credentials that reconnect reads back.
     */
    private RequestManager client;

    /**
     * waitForDownload polls this flag every 50 ms; volatile makes a write from another thread
     * visible to that loop.
     */
    public static volatile boolean downloadDone = false;

    /**
     * Any exception in the steps below is printed and logged but not rethrown, so the instance is
     * still created with whatever fields were assigned before the failure.
     */
    private DataAccessController() {
        try {
            this.lastError = "";
            this.lastErrorCode = 0;
            this.offline = false;

            this.storage = null;
            this.storage = PersistentStorage.getInstance();
            this.client = RequestManager.getInstance();

            File rootdir = null;
            // An empty relative name resolves to the storage root itself.
            rootdir = this.storage.resolveFile("");

            DataAccessController.currentDir = rootdir.getPath();
            // Drops one trailing separator so that later joins with File.separator produce a
            // single separator: "/store/" becomes "/store", and the list file becomes "/store" +
            // "/" + "list".
            DataAccessController.currentDir = DataAccessController.currentDir
                    .endsWith(String.valueOf(File.separator)) ? DataAccessController.currentDir
                    .substring(0, DataAccessController.currentDir.length() - 1)
                    : DataAccessController.currentDir;

            DataAccessController.rootDir = DataAccessController.currentDir;

            // Builds a three-part relative path joined with the platform separator; unlike rootDir
            // it does not come from storage.
            DataAccessController.contentDir = new StringBuffer().append("valvalia")
                    .append(File.separator).append("disc").append(File.separator)
                    .append("content").toString();

            // The directory is created only after the paths are set; mkdirs also creates missing
            // parents, and its boolean result is ignored.
            if (!rootdir.exists()) {
                rootdir.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logMessage(new StringBuffer().append("DAC e=").append(e.toString())
                    .toString());
        }
    }

    /**
     * The null check and the assignment are not synchronized, so one shared instance is guaranteed
     * only if the first call finishes before any concurrent call.
     */
    public static DataAccessController getInstance() {
        if (DataAccessController.instance == null) {

            DataAccessController.instance = new DataAccessController();
        }
        return DataAccessController.instance;
    }

    /* One of the networking functions :
     *  Return the news response object from server.     
     */
    public ServerResponse listNews() throws IOException {

        System.out.println(" Listing News ");
        // The request carries no parameters; the news endpoint needs only the session that the
        // client adds.
        HashMap parameterMap = new HashMap();

        ServerResponse resp = null;
        try {
            // Unlike most methods here, the raw response is returned even when its code is not
            // 140. Callers must check code themselves; the error is also stored in lastError and
            // lastErrorCode.
            resp = this.client.sendChecked("news.php", parameterMap);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }

        } catch (SessionExpiredException e) {
            e.printStackTrace();
            // reconnect clears the session and logs in again. Its boolean result is ignored, so
            // the retry on the next line runs even when the login failed.
            this.reconnect();
            return this.listNews();
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listNews();
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            // requireUpdate shows the update prompt, and its result is ignored. This branch leaves
            // lastError untouched and returns a response with code 0, which any caller testing for
            // 140 will treat as a failure.
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
            return resp;
        }

        return resp;

    }

    /* Login and authenticate to server for the current user 
     *  Returns true is user given correct username and password
     */
    public boolean login(String userName, String userPWD, boolean HASH)
            throws IOException, HttpsException {
        // Posts directly through HttpPoster rather than through the session client, because no
        // session exists yet. IOException and HttpsException from the post propagate to the
        // caller, and nothing here retries.
        HashMap parameterMap = new HashMap();
        parameterMap.put("username", userName);

        // When HASH is true the plain password is replaced by its digest; that same value is what
        // gets sent, saved to ProfileStore and handed to initSession below. reconnect calls this
        // method with false.
        if (HASH) {
            userPWD = DigestFactory.createDigest().lookupString(userPWD);
        }
        parameterMap.put("userPWD", userPWD);

        parameterMap.put("ORGID", AppConfig.orgId);

        parameterMap.put("DISCID", AppConfig.licenseKeyHex);

        // Sent as a boxed Float, so the value is converted to text by whatever serializes the map.
        parameterMap.put("VERSION", new Float(6.0F));

        ServerResponse serverResponse = SceneDecoder.parseHeader(HttpPoster.postSecure("login.php", parameterMap));

        // A code other than 140 fails the login and keeps the server's message for getLastError.
        if (serverResponse.code != 140) {
            this.lastError = serverResponse.message;
            this.lastErrorCode = serverResponse.code;
            return false;
        }

        // The body holds key/value pairs; a null map counts as a failed login.
        HashMap mp = SceneDecoder.parsePairs(new StringReader(serverResponse.body));

        if (mp == null) {
            return false;
        }
        String sessionId = null;
        int layer = 0;
        int remainder = 0;
        String nonce = null;

        sessionId = String.valueOf(mp.get("PHPSESSID"));
        // parseInt throws NumberFormatException if SEED or STEP is missing or not numeric, and
        // that exception leaves login unhandled.
        layer = Integer.parseInt((String)mp.get("SEED"));
        remainder = Integer.parseInt((String)mp.get("STEP"));
        nonce = String.valueOf(mp.get("SALT"));

        // A SEED or STEP of zero is treated as a failed login, and neither the user nor the
        // session is stored.
        if (sessionId == null || layer == 0 || remainder == 0 || nonce == null) {
            return false;
        }
        // The user name and the possibly digested password become the current profile and are
        // persisted before the session is initialised. The order matters because initSession then
        // receives the salt, seed and step that later requests depend on.
        ProfileStore.currentUser = userName;
        ProfileStore.userSecret = userPWD;

        ProfileStore.saveUserProfile();
        this.client.initSession(userName, userPWD, sessionId, nonce, layer, remainder);

        return true;
    }

    /*
     *  Register user on server
     *  Return true if successful
     */
    public boolean register(String userName, String userPWD, String userMail,
            String captchaText, String PHPSESSID) throws IOException, HttpsException {

        // Registration always sends a digest of the password, whatever form the caller uses later
        // for login. The captcha text and session id are passed through unchanged.
        HashMap parameterMap = new HashMap();
        ServerResponse serverResponse = null;
        parameterMap.put("username", userName);
        parameterMap.put("userPWD", DigestFactory.createDigest().lookupString(userPWD));

        parameterMap.put("userMAIL", userMail);
        parameterMap.put("CAPTCHA", captchaText);
        parameterMap.put("PHPSESSID", PHPSESSID);
        // Like login, this posts directly and lets IOException and HttpsException propagate; only
        // the success flag is returned, with any error left in lastError.
        serverResponse = SceneDecoder.parseHeader(HttpPoster.postSecure("register.php", parameterMap));

        if (serverResponse.code != 140) {
            this.lastError = serverResponse.message;
            this.lastErrorCode = serverResponse.code;
            return false;
        }

        return true;
    }

    /*
     *  Logout user from the server and clear all session.
     *  Return true is successful
     */
    public boolean logout() {

        // The server is told only when a session exists. Any exception from that call is printed
        // and ignored, the local session is cleared regardless, and the method returns true in
        // every case.
        if (this.client.getSession() != null) {
            try {
                HashMap map = new HashMap();
                this.client.sendChecked("logout.php", map);
            } catch (SessionExpiredException e) {
                e.printStackTrace();
            } catch (RequestLimitException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.client.clearSession();
        }
        return true;
    }

    /*
     *  Depending upon privilege read the document .
     */
    public String readDocument(ProfileData entry) throws IOException {
        // The entry's timestamp doubles as its server id and as its local file name.
        String entryId = String.valueOf(entry.getTimestamp());

        ServerResponse res = null;

        // Level 0 reads from the server. Level 1 reads the local file from contentDir and level 2
        // reads it from rootDir. Any other level keeps the previous offline flag and currentDir,
        // so the source depends on the last call.
        switch (entry.getLevel()) {
            case 0:
                this.offline = false;
                break;
            case 1:
                this.offline = true;
                // The switch of the static currentDir persists after this call and changes where
                // later local reads and writes go.
                DataAccessController.useContentDir();
                break;
            case 2:
                this.offline = true;
                DataAccessController.useRootDir();
                break;
        }

        if (!this.offline) {
            HashMap parameterMap = new HashMap();
            parameterMap.put("entryid", entryId);

            try {
                // On code 140 the body is returned. Otherwise the error is stored and null is
                // returned at the end of this branch.
                res = this.client.sendChecked("getentry.php", parameterMap);

                if (res.code == 140) {
                    return res.body;
                } else {
                    this.lastError = res.message;
                    this.lastErrorCode = res.code;
                }

            } catch (SessionExpiredException e) {
                e.printStackTrace();
                this.reconnect();
                return this.readDocument(entry);
            } catch (RequestLimitException e) {
                e.printStackTrace();
                this.reconnect();
                return this.readDocument(entry);
            } catch (ClientUpdateException e) {
                // Unlike the other network methods, this branch only prints the exception without
                // prompting for an update, and falls through to return null.
                e.printStackTrace();
            }

            return null;
        } else {
            // offline!
            String document = null;

            // The file is named by the bare timestamp under the current directory, e.g.
            // currentDir/1234 for timestamp 1234.
            File detailedEntry = new File(new StringBuffer().append(
                    DataAccessController.currentDir).append(File.separator).append(entryId).toString());

            if (detailedEntry.exists()) {
                // Reads line by line and appends '\n' after each line. Line endings therefore
                // become '\n' and the text always ends with one, even if the file did not. A
                // missing file returns null.
                BufferedReader input = new BufferedReader(new FileReader(detailedEntry));
                StringBuffer ret = new StringBuffer();
                String line = input.readLine();

                while (line != null) {
                    ret.append(line);
                    ret.append('\n');
                    line = input.readLine();
                }

                input.close();
                return ret.toString();
            }

            return document;
        }
    }

    /**
     * Sends a replyid instead of an entryid to the same entry endpoint, and returns the body or,
     * on any failure, null.
     */
    public String fetchString(String replyid) throws IOException {

        HashMap parameterMap = new HashMap();
        parameterMap.put("replyid", replyid);
        ServerResponse res = null;

        try {
            res = this.client.sendChecked("getentry.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return null;
            }

        } catch (SessionExpiredException e1) {
            e1.printStackTrace();
            this.reconnect();
            return this.fetchString(replyid);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.fetchString(replyid);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            return null;
        }

        return res.body;

    }

    public String readRecord(int page, boolean meta, int order, String searchQ,
            int pageLen, int level, int entryScope) throws IOException {
        String content = null;
        // Always marks the controller as online, whatever readDocument set before.
        this.offline = false;

        HashMap parameterMap = new HashMap();

        if (meta) {
            // Only a true meta flag adds the parameter; with false the key is absent rather than
            // "0".
            parameterMap.put("meta", "1");
        }

        parameterMap.put("page", String.valueOf(page));
        parameterMap.put("pagelen", String.valueOf(pageLen));
        parameterMap.put("entryscope", String.valueOf(entryScope));
        parameterMap.put("username", ProfileStore.currentUser);
        parameterMap.put("LEVEL", String.valueOf(level));
        // SORTEDBY goes in as a boxed Integer while the other numbers go in as strings.
        parameterMap.put("SORTEDBY", new Integer(order));

        // A null, empty or whitespace-only search is left out, so the server receives no Q key at
        // all.
        if (searchQ != null && !searchQ.trim().equals("")) {
            parameterMap.put("Q", searchQ);
        }

        ServerResponse res = null;

        try {
            res = this.client.sendChecked("listtopics.php", parameterMap);

            // The body is returned only on code 140. Any other code stores the error and falls to
            // the final return.
            if (res.code == 140) {
                return res.body;
            } else {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readRecord(page, meta, order, searchQ, pageLen,
                    level, entryScope);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readRecord(page, meta, order, searchQ, pageLen,
                    level, entryScope);

        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            // Unlike listNews, this branch also records a client-outdated error with code 0 before
            // returning null.
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return null;
        }

        // Reached only when the code was not 140; content is never assigned, so null is returned.
        return content;

    }

    /**
     * Removes the entry's body file and its replies directory, then deletes the entry's line from
     * the list index in place. Lines are shifted backwards inside the same file instead of the
     * file being rewritten. The list is expected to have '\n'-terminated lines of the form
     * id:subject, as writeEntry writes them.
     */
    public void deleteEntry(String entryId) throws FileNotFoundException,
            IOException {

        File entryFile = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append(entryId).toString());

        File shadowDir = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append(entryId).append(
                DataAccessController.REPLIES_SUFFIX).toString());

        // Both deletions run before the list is touched, so a missing list still removes the
        // files.
        Utils.deleteDir(entryFile, true);
        Utils.deleteDir(shadowDir, true);

        File listFile = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append("list").toString());

        // With no list there is no index to update.
        if (!listFile.exists()) {
            return;
        }

        RandomAccessFile raf = null;
        long writePos = 0;
        long rPos = 0;
        String line = null;
        boolean found = false;
        long decrement = 0;
        long fileSize = 0;

        // RandomAccessFile.readLine turns each byte into one char and writeBytes writes each
        // char's low byte, so shifted lines keep their bytes and line.length() equals their byte
        // count.
        raf = new RandomAccessFile(listFile, "rw");

        fileSize = raf.length();

        line = raf.readLine();
        while (line != null) {

            // Position just after the line that was read, which is where the next unread line
            // starts.
            rPos = raf.getFilePointer();

            if (found == false) {

                // The colon keeps id 2 from matching a line that starts with 22:. Only the first
                // matching line is removed.
                if (line.startsWith(new StringBuffer().append(entryId).append(":")
                        .toString())) {
                    found = true;
                    // Bytes to drop at the end: the line's characters plus its one '\n'. For
                    // "22:bb" that is 6.
                    decrement = line.length() + 1;
                } else {
                    // Until the match is found, writePos trails the end of the last kept line;
                    // that is where the first shifted line will land.
                    writePos = rPos;
                }

                line = raf.readLine();
                continue;
            }

            // shift every following line back over the removed one
            raf.seek(writePos);
            // Each moved line gets its '\n' back, because readLine stripped it.
            line = new StringBuffer().append(line).append("\n").toString();

            // Writes always land decrement bytes behind the read position. Unread lines are
            // therefore never overwritten before they are read.
            raf.writeBytes(line);

            writePos = raf.getFilePointer();

            // Returns to the read position so the next readLine continues with the following
            // unread line.
            raf.seek(rPos);

            // When the line just moved ended at the old end of file, no lines remain to shift.
            if (rPos == fileSize) // eof
            {
                break;
            }

            line = raf.readLine();
        }

        // Example: list "1:a\n22:bb\n3:c\n" has 14 bytes. Deleting 22 moves "3:c\n" to byte 4 and
        // truncates to 14 - 6 = 8, leaving "1:a\n3:c\n". If no line matched, decrement is 0 and
        // the length is unchanged.
        raf.setLength(fileSize - decrement);
        raf.close();
        return;
    }

    public String getLocalPage(int order, boolean meta)
            throws FileNotFoundException, IOException {
        // The order argument is forwarded as the page index and PAGE_SIZE as the page length, with
        // no search filter.
        return this.getLocalPageUnfiltered(order, PAGE_SIZE, meta);
    }

    public String getLocalEntries(int page, boolean meta, int order, String text)
            throws FileNotFoundException, IOException {
        String data = null;

        // Order 7 uses the ReverseFileReader variant, which also skips blank lines; every other
        // order value reads the list forward with BufferedReader.
        if (order == 7) {
            data = searchLocalEntriesSkipBlank(page, meta, order, text);
        } else {
            data = searchLocalEntries(page, meta, order, text);
        }

        return data;
    }

    /**
     * Pages through the local list, keeping only lines that match the token. The result is an
     * optional METAINF block with COUNT, then LISTENTRIES, the page's lines and ENTRIESEND. A
     * missing list returns null, and the token must not be null because it is lowercased.
     */
    public String searchLocalEntries(int page, boolean meta, int code,
            String token) throws FileNotFoundException, IOException {
        BufferedReader list = null;
        String buffer = null;
        int counter = 0;
        int start = 0;
        int end = 0;

        this.offline = true;

        StringBuffer content = new StringBuffer();
        File listFile = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append("list").toString());

        if (!listFile.exists()) {
            return null;
        }

        list = new BufferedReader(new FileReader(listFile));

        start = page * PAGE_SIZE;
        end = start + PAGE_SIZE;

        buffer = list.readLine();

        while (buffer != null) {

            String searchBuffer = buffer.toLowerCase();

            // Both the line and the token are lowercased, so matching ignores case.
            if (this.matchesSearch(searchBuffer, token.toLowerCase())) {
                if (counter >= start && counter < end) {
                    content.append(new StringBuffer().append(buffer).append("\n")
                            .toString());
                }

                // Every match is counted, not only those on the page, so COUNT reports the total
                // number of matches across all pages.
                counter++;
            }

            buffer = list.readLine();
        }

        if (meta) {
            // The header is inserted at the front after the scan, because COUNT is known only once
            // every line has been read.
            content.insert(0, new StringBuffer().append("METAINF\n").append("COUNT:").append(
                    counter).append("\n").append("ENDMETA").append("\n").append(
                    "LISTENTRIES").append("\n").toString());
        } else {
            content.insert(0, "LISTENTRIES" + "\n");
        }

        content.append("ENTRIESEND\n");

        list.close();

        return content.toString();
    }

    /**
     * Matches the token against two comma-separated fields of a list line. The first field runs
     * from after the first ':' up to the first ',', and the second field lies between the first
     * and second ','. Both are unescaped before the substring test.
     */
    private boolean matchesSearch(String entry, String token) {
        // An empty token matches every line, including blank ones.
        if (token.equals("")) {
            return true;
        }

        int i = entry.indexOf(",");
        int j = entry.indexOf(",", i + 1);
        int k = entry.indexOf(":");

        // A line needs a colon and at least two commas to be searchable. For "12:hello,world,x"
        // the fields are "hello" and "world", so token "wor" matches.
        if (j != -1 && k != -1) {
            String title = SceneDecoder.unescape(entry.substring(k + 1, i));

            if (title.indexOf(token) != -1) {
                return true;
            }

            title = SceneDecoder.unescape(entry.substring(i + 1, j));

            if (title.indexOf(token) != -1) {
                return true;
            }

            return false;
        }

        return false;

    }

    /**
     * Same paging and output format as searchLocalEntries, but the list is read through
     * ReverseFileReader. Whitespace-only lines are skipped before matching or counting, so they
     * never occupy a page slot; the forward version counts them when the token is empty.
     */
    public String searchLocalEntriesSkipBlank(int page, boolean meta,
            int code, String token) throws FileNotFoundException, IOException {
        ReverseFileReader list = null;
        String buffer = null;
        int counter = 0;
        int start = 0;
        int end = 0;

        this.offline = true;

        StringBuffer content = new StringBuffer();
        File listFile = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append("list").toString());

        if (!listFile.exists()) {
            return null;
        }

        // The reader is opened in read-only mode "r".
        list = new ReverseFileReader(listFile, "r");

        start = page * PAGE_SIZE;
        end = start + PAGE_SIZE;

        buffer = list.readLine();

        while (buffer != null) {

            // Skipped lines advance neither counter nor page, so blank lines do not shift page
            // boundaries.
            if (buffer.trim().equals("")) {
                buffer = list.readLine();
                continue;
            }

            String searchBuffer = buffer.toLowerCase();

            if (this.matchesSearch(searchBuffer, token.toLowerCase())) {
                if (counter >= start && counter < end) {
                    content.append(new StringBuffer().append(buffer).append("\n")
                            .toString());
                }

                counter++;
            }

            buffer = list.readLine();

        }

        if (meta) {
            content.insert(0, new StringBuffer().append("METAINF\n").append("COUNT:").append(
                    counter).append("\n").append("ENDMETA").append("\n").append(
                    "LISTENTRIES").append("\n").toString());
        } else {
            content.insert(0, "LISTENTRIES" + "\n");
        }

        content.append("ENTRIESEND\n");

        list.close();

        return content.toString();
    }

    public String getLocalPageUnfiltered(int page, int pageLen, boolean meta)
            throws FileNotFoundException, IOException {
        BufferedReader list = null;
        String buffer = null;
        int counter = 0;
        int start = 0;
        int end = 0;

        this.offline = true;

        StringBuffer content = new StringBuffer();
        File listFile = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append("list").toString());

        if (!listFile.exists()) {
            return null;
        }

        list = new BufferedReader(new FileReader(listFile));

        start = page * PAGE_SIZE;
        // If pageLen is 0 or negative, no lines fall in range and only the header and ENTRIESEND
        // come back.
        end = start + pageLen;

        buffer = list.readLine();

        while (buffer != null) {
            if (counter >= start && counter < end) {
                content.append(new StringBuffer().append(buffer).append("\n").toString());
            }

            buffer = list.readLine();

            // The counter advances after each line in any case, so after the loop it equals the
            // number of lines read.
            counter++;
        }

        if (meta) {
            content.insert(0, new StringBuffer().append("METAINF\n").append("COUNT:").append(
                    counter).append("\n").append("ENDMETA").append("\n").append(
                    "LISTENTRIES").append("\n").toString());
        } else {
            content.insert(0, "LISTENTRIES" + "\n");
        }

        content.append("ENTRIESEND\n");

        list.close();

        return content.toString();
    }

    /**
     * Posts a reply, made of title and text, to the entry identified by timestamp. Returns the
     * server body, or null on any failure; IOException propagates.
     */
    public String lookupValue(String timestamp, String title, String text)
            throws IOException {
        HashMap parameterMap = new HashMap();
        parameterMap.put("entryid", timestamp);

        parameterMap.put("replytitle", title);

        parameterMap.put("replytext", text);
        ServerResponse res = null;
        try {
            res = this.client.sendChecked("postreply.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return null;
            }

        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.lookupValue(timestamp, title, text);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.lookupValue(timestamp, title, text);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return null;
        }

        return res.body;

    }

    public ServerResponse openConnection(String subject, String text)
            throws IOException {
        // Flag -1 makes createTopicScoped send entryscope 0 with no group or user, and the
        // response is returned as is.
        return this.createTopicScoped(subject, text, null, -1);
    }

    public ServerResponse updatePassword(String currentPwd, String newPWd)
            throws IOException, HttpsException {
        HashMap map = new HashMap();
        // Both the current and the new password are digested before sending. The request goes
        // through sendBinary rather than sendChecked.
        map.put("userPWD", DigestFactory.createDigest().lookupString(currentPwd));
        map.put("newPWD", DigestFactory.createDigest().lookupString(newPWd));

        ServerResponse resp = null;
        try {
            resp = this.client.sendBinary("updateprofile.php", map);

            // The response is returned even on a failure code, and the error is also stored for
            // getLastError.
            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updatePassword(currentPwd, newPWd);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updatePassword(currentPwd, newPWd);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;

    }

    public ServerResponse updateEmail(String password, String email)
            throws IOException, HttpsException {
        HashMap map = new HashMap();
        // The password is digested as in updatePassword, and the email is sent as given, to the
        // same profile endpoint.
        map.put("userPWD", DigestFactory.createDigest().lookupString(password));
        map.put("userMAIL", email);

        ServerResponse resp = null;
        try {
            resp = this.client.sendBinary("updateprofile.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updateEmail(password, email);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updateEmail(password, email);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    public ServerResponse forgotPassword(String email) throws IOException {
        HashMap map = new HashMap();
        map.put("userMAIL", email);

        // Uses plain send and has no retry or update handling, since there may be no session. An
        // IOException propagates, and a failing response is still returned after its error is
        // stored.
        ServerResponse resp = this.client.send("forgotpassword.php", map);

        if (resp.code != 140) {
            this.lastError = resp.message;
            this.lastErrorCode = resp.code;
        }

        return resp;
    }

    public boolean checkEntry(String timestamp, String title, String text)
            throws IOException {
        // Updates a post with public scope: flag -1 gives entryscope 0 and no recipient. Only true
        // or false is returned.
        return this.updatePost(timestamp, title, text, null, -1);
    }

    public String readValue(String timestamp, String title, String text)
            throws IOException {
        HashMap parameterMap = new HashMap();
        // Unlike updatePost, which sends entryid, this sends replyid to the same update endpoint
        // and returns the body instead of a flag.
        parameterMap.put("replyid", timestamp);

        parameterMap.put("posttitle", title);

        parameterMap.put("posttext", text);

        ServerResponse res = null;

        try {
            res = this.client.sendChecked("updatepost.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return null;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readValue(timestamp, title, text);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readValue(timestamp, title, text);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return null;
        }

        return res.body;
    }

    public String readBlock(String entryid, int pageNo, boolean listMetaOnly)
            throws IOException {
        HashMap map = new HashMap();

        // With listMetaOnly false the meta key is left out entirely.
        if (listMetaOnly) {
            map.put("meta", "1");
        }

        map.put("entryid", entryid);
        map.put("page", String.valueOf(pageNo));

        ServerResponse resp = null;

        try {
            // Fetches one page of replies for the entry, returning the body on code 140 and null
            // otherwise.
            resp = this.client.sendChecked("viewtopicreplies.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
                return null;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readBlock(entryid, pageNo, listMetaOnly);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.readBlock(entryid, pageNo, listMetaOnly);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return null;
        }

        return resp.body;
    }

    public void saveEntry(ProfileData entry) throws IOException {
        // A null entry is ignored silently.
        if (entry == null) {
            return;
        }

        // The entry's getPassword value becomes the subject in the list line, and getSummary
        // becomes the body file's content.
        this.writeEntry(entry.getTimestamp(), entry.getPassword(),
                entry.getSummary());
    }

    public void writeEntry(long timestamp, String subject, String chunk)
            throws IOException {
        // Always switches the shared currentDir back to rootDir, which also affects later local
        // reads by any caller.
        DataAccessController.useRootDir();

        File file = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append(timestamp).toString());

        // Only a new entry is added to the list and gets a replies directory. Rewriting an
        // existing entry replaces its body but leaves its list line and subject as they were.
        if (!file.exists()) // which means that it's a new entry
        {
            // 1 add it to the list of entries
            File list = new File(new StringBuffer().append(
                    DataAccessController.currentDir).append(File.separator).append("list").toString());
            if (!list.exists()) {
                list.createNewFile();
            }
            // The writer opens in append mode, so the new line goes to the end of the list.
            // Example: timestamp 1234 with subject "Hi" appends "1234:Hi\n".
            BufferedWriter listfile = new BufferedWriter(new FileWriter(
                    new StringBuffer().append(DataAccessController.currentDir).append(
                    File.separator).append("list").toString(), true));
            listfile
                    .write(new StringBuffer().append(timestamp).append(":").append(
                    subject).append("\n").toString());
            listfile.close();
            // 2 create its own reply directory and reply list
            File dir = new File(new StringBuffer().append(
                    DataAccessController.currentDir).append(File.separator).append(timestamp).append(
                    REPLIES_SUFFIX).toString());
            // Creates currentDir/1234_r, then an empty list file inside it for the entry's
            // replies.
            dir.mkdirs();
            File replieslist = new File(new StringBuffer().append(
                    DataAccessController.currentDir).append(File.separator).append(timestamp).append(
                    REPLIES_SUFFIX).append(File.separator).append("list").toString());

            replieslist.createNewFile();
        }

        // FileWriter without append truncates the file, so the body is replaced by chunk rather
        // than extended.
        FileWriter writer = new FileWriter(file);
        writer.write(chunk);
        writer.flush();
        writer.close();
    }

    /**
     * Replaces only the body file. No list line or replies directory is created, so a timestamp
     * written only here does not appear in the local listings.
     */
    public void writeEntryBody(long timestamp, String chunk) throws IOException {
        DataAccessController.useRootDir();

        File file = new File(new StringBuffer().append(
                DataAccessController.currentDir).append(File.separator).append(timestamp).toString());

        FileWriter writer = new FileWriter(file);
        writer.write(chunk);
        writer.flush();
        writer.close();
    }

    /**
     * Generic request for any endpoint. The same vars map is reused unchanged on each retry, and
     * the body or null is returned.
     */
    public String sendRequest(String partialUrl, HashMap vars)
            throws IOException {
        ServerResponse res = null;

        try {
            res = this.client.sendChecked(partialUrl, vars);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return null;
            }

        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.sendRequest(partialUrl, vars);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.sendRequest(partialUrl, vars);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return null;
        }

        return res.body;
    }

    public String listTrailers() throws IOException {
        // perform server request
        HashMap parameterMap = new HashMap();
        ServerResponse res = null;

        try {
            // Sends no parameters; the body is returned only when the code is 140.
            res = this.client.sendChecked("listtrailers.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return null;
            }

        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listTrailers();
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listTrailers();
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;

            return null;
        }

        return res.body;

    }

    public boolean isOffline() {
        // Reflects whichever of readDocument, readRecord, the local listing methods or setOffline
        // ran last.
        return this.offline;
    }

    public void setOffline(boolean offline) {
        this.offline = offline;
    }

    /**
     * Discards the current session and logs in again with the credentials the client holds,
     * sending them with HASH false so they are used as stored. Every network method here calls it
     * before retrying, whatever it returns.
     */
    public boolean reconnect() throws IOException {

        boolean ret = false;
        // The credentials are read before clearSession is called.
        String kUserID = this.client.getUsername();
        String kUserPWD = this.client.getPassword();
        this.client.clearSession();

        try {
            // Any exception from login, including IO, HTTPS or number-parsing failures, is caught.
            // The user sees a modal message and the method returns false.
            ret = this.login(kUserID, kUserPWD, false);
        } catch (Exception e) {
            MessageDialog warning = new MessageDialog(
                    "Server cannot be reached\nPlease check your player connectivity",
                    0);
            warning.showModal();

        }

        return ret;
    }

    public String getPage(int pageid, boolean fromNetwork) throws IOException {

        // With fromNetwork, the page description comes from the server, keyed by PTYPE, using the
        // same retry pattern as the other requests.
        if (fromNetwork) {
            HashMap map = new HashMap();
            map.put("PTYPE", String.valueOf(pageid));
            map.put("VERSION", new Float(6.0F));

            ServerResponse sr = null;

            try {
                sr = this.client.sendChecked("getPage.php", map);

                if (sr.code != 140) {
                    this.lastError = sr.message;
                    this.lastErrorCode = sr.code;
                    return null;
                }

            } catch (SessionExpiredException e) {
                e.printStackTrace();
                this.reconnect();
                return this.getPage(pageid, fromNetwork);
            } catch (RequestLimitException e) {
                e.printStackTrace();
                this.reconnect();
                return this.getPage(pageid, fromNetwork);
            } catch (ClientUpdateException e) {
                e.printStackTrace();
                this.requireUpdate();
                this.lastError = "Client outdated";
                this.lastErrorCode = 0;
                return null;
            }

            return sr.body;
        }

        String c = null;

        // Without network access, ids 0, 1 and 2 return fixed page descriptions in the same line
        // format. Any other id returns null.
        switch (pageid) {
            case 0:
                c = "PAGEINFO:Home,home.jpg\nLISTGADGETS\nHIGHLIGHTS:0,480,1435,482,Home,highlights.php,bg.jpg\nGADGETSEND";
                break;
            case 1:
                c = "PAGEINFO:Entry Details,entries.jpg\nLISTGADGETS\nACTIONS:84,167,1346,793,Entry Details,action.php,\nGADGETSEND";
                break;
            case 2:
                c = "PAGEINFO:Entries List,entries.jpg\nLISTGADGETS\nLTOPICS:0,165,1445,795,Entries List,listtopics.php,bg.jpg\nGADGETSEND";
                break;

            default:
                break;
        }

        return c;
    }

    public ServerResponse rateEntry(long id, int rating) throws IOException {
        HashMap map = new HashMap();
        // Ratings and flags share one endpoint, told apart by the ACTION value; the id and rating
        // are sent as boxed numbers.
        map.put("ACTION", "RATE");
        map.put("ENTRYID", new Long(id));
        map.put("RATING", new Integer(rating));

        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("action.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.rateEntry(id, rating);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.rateEntry(id, rating);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    public ServerResponse addFriend(String username) throws IOException {
        /* Check String Escape Sequence of this username value. */
        String enc = ScriptExporter.escape(username);
        HashMap map = new HashMap();
        map.put("ACTION", "ADDFRIEND");
        map.put("username", enc);
        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            System.out.println(" also hereeeee " + " Hereeeeeeee");
            e.printStackTrace();
            this.reconnect();
            // The full response is returned in every branch except the exception retries, and a
            // failure code is also stored.
            return this.addFriend(username);
        } catch (RequestLimitException e) {
            System.out.println("Hereeeeeeee");
            e.printStackTrace();
            this.reconnect();
            return this.addFriend(username);
        } catch (ClientUpdateException e) {
            System.out.println("NOt   Hereeeeeeee");

            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    public ServerResponse flagEntry(long id) throws IOException {
        HashMap map = new HashMap();
        // Sends only the FLAG action and the boxed entry id; the response is returned even on
        // failure.
        map.put("ACTION", "FLAG");
        map.put("ENTRYID", new Long(id));

        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("action.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.flagEntry(id);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.flagEntry(id);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    public String getLastError() {
        // Holds the message from the latest failure, which may be several calls old.
        return this.lastError;
    }

    public int getLastErrorCode() {
        // 0 either means no failure since construction or a client-outdated failure.
        return this.lastErrorCode;
    }

    public static void useRootDir() {
        // Restores the storage root for all later local operations.
        DataAccessController.currentDir = DataAccessController.rootDir;
    }

    public static void useContentDir() {
        // Points all later local operations at the relative content directory until useRootDir
        // runs.
        DataAccessController.currentDir = DataAccessController.contentDir;
    }

    public boolean hasSession() {
        // Reports only whether the client currently holds a session object, not whether the server
        // still accepts it.
        if (this.client.getSession() != null) {
            return true;
        }
        return false;
    }

    public ServerResponse checkUpdate() {
        ServerResponse res = null;
        try {
            // Sends through RequestManager.getInstance instead of the client field and never
            // reconnects or prompts. Every exception is printed and swallowed, so the result is
            // null after an exception and the server response otherwise.
            res = RequestManager.getInstance().sendChecked("update.php",
                    new HashMap());

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
        } catch (RequestLimitException e) {
            e.printStackTrace();
        } catch (ClientUpdateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    public ServerResponse downloadUpdate() {
        ServerResponse resp = null;

        try {
            HashMap map = new HashMap();
            map.put("ORGID", AppConfig.orgId);
            map.put("DISCID", AppConfig.licenseKeyHex);
            // Uses plain send with the organisation and disc identifiers and no session handling.
            // Any exception is printed and results in null.
            resp = RequestManager.getInstance().send("downloadValvalia.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resp;

    }

    /*
     *  Asynchronous Dowonload of Jar     
     */
    public boolean waitForDownload() {
        // Reads the download status once, before waiting, and marks the main application as
        // loaded. It then blocks the calling thread, checking downloadDone every 50 ms; an
        // interrupt is printed and waiting continues.
        int res = UpdateDownloader.getInstance().downloadJarStatus();
        MainXlet.loaded = true;

        while (true) {
            if (downloadDone == true) {
                boolean flag = false;

                // Status 0 returns true. Statuses 1 to 5 each show their own modal message and
                // return false, and any other status returns false without a message.
                switch (res) {
                    case 0:
                        flag = true;
                        break;
                    case 1: {
                        MessageDialog msg = new MessageDialog(
                                "Your player does not have enough \n storage space for the download. \n Please delete some files and try again.",
                                0);
                        msg.showModal();
                        break;
                    }
                    case 2: {
                        MessageDialog msg = new MessageDialog("Please confirm your \n player is connected \n to the Internet.",
                                0);
                        msg.showModal();

                        break;
                    }
                    case 3: {
                        MessageDialog msg = new MessageDialog("An error occurred in \n downloading your update. \n Please try again.",
                                0);
                        msg.showModal();
                        break;
                    }
                    case 4: {
                        MessageDialog msg = new MessageDialog("Your player does not \n support this feature.",
                                0);
                        msg.showModal();
                        break;
                    }
                    case 5: {
                        MessageDialog msg = new MessageDialog("Please insert your removable media\n and try again.",
                                0);
                        msg.showModal();
                        break;
                    }
                }

                return flag;
            } else {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    private boolean requireUpdate() {
        // Asks the user to confirm an update with a type-1 dialog. A showModal result of 128
        // returns false without downloading anything.
        MessageDialog confirm = new MessageDialog(
                "Valvalia update is required to access this feature. Do you want to update?",
                1);
        if (confirm.showModal() == 128) {
            return false;
        }

        // After a successful download with autoSave off, playback jumps to the first title. The
        // thread then sleeps for 100000000 ms, about 27.8 hours, so normally nothing after the
        // jump runs on it.
        if (UpdateDownloader.getInstance().downloadJar()) {
            Logger.logAt("Update Succeeded!", 150);

            if (!AppConfig.autoSave) {
                Logger.logAt("JUMPINGGGGGGGGGGGGGGG!", 150);
                try {
                    MoviePlayer.getInstance().jumpToFirstTitle();

                    try {
                        Thread.sleep(100000000);
                    } catch (InterruptedException e) {

                        e.printStackTrace();
                    }

                } catch (SecurityException e) {
                    // A SecurityException from the jump is logged, and the method still reports
                    // success.
                    Logger.logAt("Security Exception ", 150);
                    e.printStackTrace();
                }
            }

            return true;
        } else {
            // A failed download shows an error message and returns false. Every caller in this
            // class ignores that result.
            MessageDialog msg = new MessageDialog("Error While Downloading JAR",
                    0);
            msg.showModal();
            return false;
        }
    }

    public void requestCaptcha(Object destination) {
        // Sends no parameters; the response goes asynchronously to destination, without being
        // reported to the user.
        RequestManager.getInstance().sendAsyncSilently("captcha.php", null,
                destination);
    }

    public void sendAsync(String partialUrl, HashMap vars, Object destination) {
        // Passes straight through to the shared RequestManager; the reply is delivered to
        // destination, not returned.
        RequestManager.getInstance().sendAsync(partialUrl, vars, destination);
    }

    public ServerResponse listFriends(boolean listphantoms, int status)
            throws IOException {
        System.out.println(" Listing Friend");
        HashMap map = new HashMap();

        // listphantoms picks whether groups are listed along with friends, and a status of -1
        // leaves the status filter out.
        if (listphantoms) {
            map.put("ACTION", "LISTFRIENDSANDGROUPS");
        } else {
            map.put("ACTION", "LISTFRIENDS");
        }

        if (status != -1) {
            map.put("status", new Integer(status));
        }
        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listFriends(listphantoms, status);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listFriends(listphantoms, status);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    /**
     * Lists with no status filter; phantoms chooses whether groups are included.
     */
    public ServerResponse listFriendsOrAll(boolean phantoms) throws IOException {
        return this.listFriends(phantoms, -1);
    }

    public ServerResponse listGroups() throws IOException {
        HashMap map = new HashMap();
        map.put("ACTION", "LISTGROUPS");
        ServerResponse resp = null;

        try {
            // The response is returned in every outcome, so callers must check code.
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listGroups();
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listGroups();
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;
    }

    public ServerResponse addGroup(String groupName) throws IOException {
        // Group names are escaped before sending, like user names in the other friend-list
        // actions.
        String enc = ScriptExporter.escape(groupName);

        HashMap map = new HashMap();
        map.put("ACTION", "ADDGROUP");
        map.put("groupName", enc);
        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.addGroup(enc);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.addGroup(enc);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }
        return resp;
    }

    /**
     * Unlike addGroup, only a success flag comes back; the details of a failure are in lastError.
     */
    public boolean deleteGroup(String groupName) throws IOException {
        String enc = ScriptExporter.escape(groupName);

        HashMap map = new HashMap();
        map.put("ACTION", "DELETEGROUP");
        map.put("groupName", enc);
        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
                return false;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.deleteGroup(enc);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.deleteGroup(enc);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;

            return false;
        }
        return true;
    }

    public ServerResponse renameGroup(String groupName, String newName)
            throws IOException {
        // Both the old and the new name are escaped, and the retries pass the unescaped originals.
        String enc = ScriptExporter.escape(groupName);

        String to = ScriptExporter.escape(newName);

        HashMap map = new HashMap();
        map.put("ACTION", "RENAMEGROUP");
        map.put("groupName", enc);
        map.put("newGroupName", to);

        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.renameGroup(groupName, newName);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.renameGroup(groupName, newName);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }
        return resp;
    }

    public boolean addUserToGroup(String userName, String groupName)
            throws IOException {
        // The user and the group are escaped separately. true means code 140; on any failure false
        // is returned and the error is kept.
        String userEnc = ScriptExporter.escape(userName);

        String groupEnc = ScriptExporter.escape(groupName);

        HashMap map = new HashMap();
        map.put("ACTION", "ADDUSERTOGROUP");
        map.put("groupName", groupEnc);
        map.put("username", userEnc);

        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
                return false;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.addUserToGroup(userName, groupName);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.addUserToGroup(userName, groupName);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return false;
        }

        return true;
    }

    public boolean respondFriendRequest(String username, boolean accept)
            throws IOException {
        String enc = ScriptExporter.escape(username);

        HashMap map = new HashMap();
        map.put("ACTION", "ACCEPTREJECTFRIEND");
        map.put("username", enc);
        // The accept flag is sent as the text "true" or "false".
        map.put("isAccepted", new Boolean(accept).toString());

        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("buddylist.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;

                return false;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.respondFriendRequest(enc, accept);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.respondFriendRequest(enc, accept);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return false;
        }

        return true;
    }

    public boolean updatePost(String timestamp, String title, String text,
            String entryTo, int entryflag) throws IOException {
        HashMap parameterMap = new HashMap();
        // Returns true only for code 140. Any other code, or a client-update failure, returns
        // false with the error stored; retries after reconnect return the retried result.
        parameterMap.put("entryid", timestamp);

        parameterMap.put("posttitle", title);

        parameterMap.put("posttext", text);

        // flag 0 addresses a group, flag 1 a single user, anything else is public
        if (entryflag == 0) {
            parameterMap.put("entryscope", new Integer(1));
            parameterMap.put("groupName", entryTo);
        } else if (entryflag == 1) {
            parameterMap.put("entryscope", new Integer(1));
            parameterMap.put("username", entryTo);
        } else {
            parameterMap.put("entryscope", new Integer(0));
        }

        ServerResponse res = null;

        try {
            res = this.client.sendChecked("updatepost.php", parameterMap);

            if (res.code == 140) {
                return true;
            } else {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
            }

        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updatePost(timestamp, title, text, entryTo, entryflag);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.updatePost(timestamp, title, text, entryTo, entryflag);
        } catch (ClientUpdateException e) {
            // Unlike the other branches of this kind, the exception is not printed before the
            // update prompt.
            this.requireUpdate();
            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return false;
        }

        return false;
    }

    public ServerResponse createTopicScoped(String subject, String text,
            String entryTo, int entryflag) throws IOException {
        HashMap parameterMap = new HashMap();
        // Uses the same scope mapping as updatePost but creates a new topic and returns the full
        // response, including the code-0 one from the client-update branch.
        parameterMap.put("entrytitle", subject);

        parameterMap.put("entrytext", text);

        // flag 0 addresses a group, flag 1 a single user, anything else is public
        if (entryflag == 0) {
            parameterMap.put("entryscope", new Integer(1));
            parameterMap.put("groupName", entryTo);
        } else if (entryflag == 1) {
            parameterMap.put("entryscope", new Integer(1));
            parameterMap.put("username", entryTo);
        } else {
            parameterMap.put("entryscope", new Integer(0));
        }

        ServerResponse res = null;

        try {
            res = this.client.sendChecked("postnewtopic.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.createTopicScoped(subject, text, entryTo, entryflag);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.createTopicScoped(subject, text, entryTo, entryflag);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            res = new ServerResponse(0,
                    "Client outdated");
        }

        return res;
    }

    public static void main(String[] args) {
        // Runs the buddy and group fetch once through the singleton and discards the result.
        DataAccessController dac = DataAccessController.getInstance();
        dac.fetchBuddyAndGroups();
    }

    /**
     * Fetches the group list, then friends together with groups, and combines them through
     * SceneDecoder. Each body is parsed before its code is checked, and a failure shows the
     * server's message but does not stop the sequence. Any exception is printed and leaves the
     * result null.
     */
    public ArrayList fetchBuddyAndGroups() {
        ArrayList o = null;

        try {
            ServerResponse res = this.listGroups();
            System.out.println(new StringBuffer().append("Response ").append(
                    res.body).toString());
            // The group list is split from the body whatever the response code, then passed into
            // the friend parsing below.
            ArrayList groups = SceneDecoder.splitList(res.body);

            if (res.code == 140) {
                System.err.println("Groups Retrieved " + "AAAAAAHH");
            } else {
                MessageDialog msg = new MessageDialog(res.message, 0);
                msg.showModal();
            }

            res = this.listFriendsOrAll(true);
            System.err.println(new StringBuffer().append("Response ").append(
                    res.body).toString());
            // The result comes from the friends response body and the group list parsed above.
            o = SceneDecoder.buildFriendGroups(res.body, groups);

            if (res.code == 140) {
                System.err.println("Users Retrieved");
            } else {
                MessageDialog msg = new MessageDialog(res.message, 0);
                msg.showModal();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return o;
    }

    public ServerResponse listTopicFriends(long topic) throws IOException {
        // The topic id is sent as text, and the response is returned even on failure.
        HashMap map = new HashMap();
        map.put("entryid", String.valueOf(topic));
        ServerResponse resp = null;

        try {
            resp = this.client.sendChecked("listtopicFriends.php", map);

            if (resp.code != 140) {
                this.lastError = resp.message;
                this.lastErrorCode = resp.code;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listTopicFriends(topic);
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.listTopicFriends(topic);
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            resp = new ServerResponse(0,
                    "Client outdated");
        }

        return resp;

    }

    public int getNewPrivateCount() throws IOException {
        HashMap parameterMap = new HashMap();
        // Asks the topic-list endpoint only for the count of new private topics, sending none of
        // readRecord's paging parameters.
        parameterMap.put("newpvtcount", "1");
        ServerResponse res = null;

        try {
            res = this.client.sendChecked("listtopics.php", parameterMap);

            if (res.code != 140) {
                this.lastError = res.message;
                this.lastErrorCode = res.code;
                return -1;
            }
        } catch (SessionExpiredException e) {
            e.printStackTrace();
            this.reconnect();
            return this.getNewPrivateCount();
        } catch (RequestLimitException e) {
            e.printStackTrace();
            this.reconnect();
            return this.getNewPrivateCount();
        } catch (ClientUpdateException e) {
            e.printStackTrace();
            this.requireUpdate();

            this.lastError = "Client outdated";
            this.lastErrorCode = 0;
            return -1;
        }

        // The body is parsed as a decimal integer; a non-numeric body throws NumberFormatException
        // to the caller. -1 marks the failure branches.
        return Integer.parseInt(res.body);
    }
}

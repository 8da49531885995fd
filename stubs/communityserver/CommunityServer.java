/*
 * Stand-in for the community server, which cannot be had: one small HTTP and HTTPS server that does the work of
 * every script the client posts to (login, register, captcha, profile, entries, ratings, flags, friends, groups,
 * page layouts, news, trailers, client updates), keeping users, sessions, entries and friendships in memory.
 * Seed content that no script creates (news pages, banner text, official entries, trailers, update files) is read
 * from stubs/communityserver/data.
 * It also answers proxied GETs for hosts named without a port (news portal, update hosts) by path.
 *
 * Start (from the repository root, after mvn compile):
 *   java -cp target/classes communityserver.CommunityServer [httpPort [httpsPort [dataDir]]]
 */
package communityserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class CommunityServer implements HttpHandler {

    /** Reply codes of the client's rules: 140 success, 330 already rated or flagged, others show their message. */
    static final int OK = 140, DONE_BEFORE = 330, FAILED = 100;
    static final String OTHER_FRIENDS = "Other Friends";
    static final String VERSION_FILE = "version";

    static class User {
        String name, pwd, mail;
        List<String> groups = new ArrayList<String>();
        /** other user -> {status, group}: 0 pending (asked by this user), 1 invitation, 2 friend. */
        Map<String, String[]> friends = new LinkedHashMap<String, String[]>();
    }

    static class Session {
        User user;
        String pad;
        int seed, step;
        /** The client version sent at login. */
        float version;
    }

    static class Entry {
        long id;
        String owner, title, text, date;
        int scope, level = 1, views;
        Set<String> recipients = new HashSet<String>();
        Map<String, Integer> ratings = new HashMap<String, Integer>();
        Set<String> flags = new HashSet<String>();
        Set<String> seenBy = new HashSet<String>();

        float rating() {
            if (ratings.isEmpty()) return 0f;
            int sum = 0;
            for (Integer r : ratings.values()) sum += r;
            return (float) sum / ratings.size();
        }

        /** Popularity is the sum of all ratings given. */
        float popularity() {
            return rating() * ratings.size();
        }
    }

    final File dataDir;
    final Map<String, User> users = new HashMap<String, User>();
    final Map<String, Session> sessions = new HashMap<String, Session>();
    final Map<String, String> captchas = new HashMap<String, String>();
    final Map<Long, Entry> entries = new LinkedHashMap<Long, Entry>();
    final SecureRandom random = new SecureRandom();
    long lastEntryId;

    public CommunityServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        seedOfficial();
    }

    /** Official entries (level 2) are the files of data/official: a title line, then the entry's script. */
    void seedOfficial() throws IOException {
        File[] files = new File(dataDir, "official").listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File f : files) {
            String text = new String(Files.readAllBytes(f.toPath()), "UTF-8");
            Entry e = new Entry();
            e.id = ++lastEntryId;
            e.owner = "Studio";
            e.title = text.substring(0, text.indexOf('\n'));
            e.text = text.substring(text.indexOf('\n') + 1);
            e.level = 2;
            e.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.lastModified()));
            entries.put(e.id, e);
        }
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int httpsPort = args.length > 1 ? Integer.parseInt(args[1]) : 8443;
        File data = new File(args.length > 2 ? args[2] : "stubs/communityserver/data");
        start(httpPort, httpsPort, data, new File("valvalia/resources/valvalia.keystore"));
        System.out.println("Community server stand-in on http://localhost:" + httpPort + "/ and https://localhost:" + httpsPort + "/");
    }

    /** Starts both listeners on this machine and returns the handler that holds the state. */
    public static CommunityServer start(int httpPort, int httpsPort, File data, File keystore) throws Exception {
        CommunityServer handler = new CommunityServer(data);
        HttpServer http = HttpServer.create(new InetSocketAddress("localhost", httpPort), 50);
        http.createContext("/", handler);
        http.start();
        char[] pw = "KEYSTORE_PASSWORD".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        InputStream in = new FileInputStream(keystore);
        try {
            ks.load(in, pw);
        } finally {
            in.close();
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("localhost", httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", handler);
        https.start();
        return handler;
    }

    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.endsWith(".php")) {
                serveFile(ex, path);
                return;
            }
            String script = path.substring(path.lastIndexOf('/') + 1);
            Map<String, String> p = parseForm(ex);
            synchronized (this) {
                if (script.equals("captcha.php")) {
                    captcha(ex);
                } else if (script.equals("login.php")) {
                    reply(ex, login(p));
                } else if (script.equals("register.php")) {
                    reply(ex, register(p));
                } else if (script.equals("forgotpassword.php")) {
                    reply(ex, forgotPassword(p));
                } else if (script.equals("downloadValvalia.php")) {
                    reply(ex, updateFiles());
                } else {
                    checked(ex, script, p);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, line(FAILED, "Server error") + "\n");
        }
    }

    // ---- plain scripts ----

    String login(Map<String, String> p) {
        User u = users.get(p.get("username"));
        if (u == null || !u.pwd.equals(p.get("userPWD"))) {
            return line(FAILED, "Wrong user name or password") + "\n";
        }
        Session s = new Session();
        s.user = u;
        s.pad = token(8);
        s.seed = 1 + random.nextInt(100000);
        s.step = 1 + random.nextInt(1000);
        s.version = parseFloat(p.get("VERSION"));
        String id = token(26);
        sessions.put(id, s);
        return line(OK, "Welcome") + "\nPHPSESSID:" + id + "\nSEED:" + s.seed + "\nSTEP:" + s.step + "\nSALT:" + s.pad + "\n";
    }

    String register(Map<String, String> p) {
        String expected = captchas.remove(p.get("PHPSESSID"));
        String name = p.get("username");
        if (expected == null || !expected.equalsIgnoreCase(p.get("CAPTCHA"))) {
            return line(101, "The security code is wrong") + "\n";
        }
        if (name == null || name.length() == 0 || users.containsKey(name)) {
            return line(102, "This user name is taken") + "\n";
        }
        if (userByMail(p.get("userMAIL")) != null) {
            return line(103, "This e-mail address is registered") + "\n";
        }
        User u = new User();
        u.name = name;
        u.pwd = p.get("userPWD");
        u.mail = p.get("userMAIL");
        users.put(name, u);
        return line(OK, "Registered") + "\n";
    }

    /** Sets a new password and "mails" it: this stand-in prints it. */
    String forgotPassword(Map<String, String> p) {
        User u = userByMail(p.get("userMAIL"));
        if (u == null) {
            return line(104, "No user has this e-mail address") + "\n";
        }
        String password = token(8);
        u.pwd = md5(password);
        System.out.println("Mail to " + u.mail + ": the new password of " + u.name + " is " + password);
        return line(OK, "A new password was sent to your e-mail address") + "\n";
    }

    void captcha(HttpExchange ex) throws IOException {
        String text = token(5);
        String id = token(26);
        captchas.put(id, text);
        BufferedImage img = new BufferedImage(200, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 200, 60);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 36));
        g.drawString(text, 30, 45);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().add("Content-Type", "image/png");
        ex.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + id + "; path=/");
        send(ex, out.toByteArray());
    }

    /** JAR, BUMF, BUSF, BDJO and the indexed files of data/update, on a host reached through the proxy. */
    String updateFiles() {
        File dir = new File(dataDir, "update");
        File[] files = dir.listFiles();
        if (files == null) {
            return line(FAILED, "No update available") + "\n";
        }
        Arrays.sort(files);
        StringBuffer b = new StringBuffer(line(OK, "Update available")).append('\n');
        List<String> others = new ArrayList<String>();
        long size = 0;
        String host = "updates.media.example/update/";
        for (int i = 0; i < files.length; i++) {
            String n = files[i].getName();
            if (n.equals(VERSION_FILE)) continue;
            size += files[i].length();
            String ext = n.substring(n.lastIndexOf('.') + 1).toLowerCase();
            if (ext.equals("jar")) b.append("JAR:").append(host).append(n).append('\n');
            else if (ext.equals("bumf")) b.append("BUMF:").append(host).append(n).append('\n');
            else if (ext.equals("busf")) b.append("BUSF:").append(host).append(n).append('\n');
            else if (ext.equals("bdjo")) b.append("BDJO:").append(host).append(n).append('\n');
            else others.add(n);
        }
        b.append("FILE_COUNT:").append(others.size()).append('\n');
        for (int i = 0; i < others.size(); i++) {
            b.append("FILE").append(i).append(':').append(host).append(others.get(i)).append('\n');
        }
        // The client writes every update file to binding-unit storage (BUDA); none to the application data area.
        b.append("APDA_SIZE:0\nBUDA_SIZE:").append(size).append('\n');
        return b.toString();
    }

    // ---- checked scripts ----

    void checked(HttpExchange ex, String script, Map<String, String> p) throws IOException {
        Session s = sessions.get(p.get("PHPSESSID"));
        if (s == null) {
            reply(ex, "002" + line(FAILED, "Session expired") + "\n");
            return;
        }
        s.seed += s.step;
        String salt = md5(s.pad + s.seed);
        while (salt.length() < 32) salt = "0" + salt;
        if (!salt.equals(p.get("SALT"))) {
            sessions.remove(p.get("PHPSESSID"));
            reply(ex, "002" + line(FAILED, "Session expired") + "\n");
            return;
        }
        User u = s.user;
        String r;
        // An outdated client gets 005 on every checked script and is served only the update.
        boolean outdated = s.version < updateVersion();
        if (outdated && !script.equals("update.php")) {
            r = line(FAILED, "Client outdated") + "\n";
        } else if (script.equals("logout.php")) {
            sessions.remove(p.get("PHPSESSID"));
            r = line(OK, "Logged out") + "\n";
        } else if (script.equals("updateprofile.php")) {
            r = updateProfile(u, p);
        } else if (script.equals("getPage.php")) {
            r = page(p.get("PTYPE"));
        } else if (script.equals("listtopics.php")) {
            r = p.containsKey("newpvtcount") ? line(OK, "OK") + "\n" + newPrivateCount(u) : listTopics(u, p);
        } else if (script.equals("getentry.php")) {
            r = getEntry(u, p);
        } else if (script.equals("postnewtopic.php")) {
            Entry e = new Entry();
            e.id = Math.max(System.currentTimeMillis(), lastEntryId + 1);
            lastEntryId = e.id;
            e.owner = u.name;
            e.date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            r = saveEntry(u, e, p.get("entrytitle"), p.get("entrytext"), p);
            entries.put(e.id, e);
        } else if (script.equals("updatepost.php")) {
            Entry e = entries.get(parseLong(p.get("entryid")));
            r = e == null || !e.owner.equals(u.name) ? line(120, "You cannot change this entry") + "\n"
                    : saveEntry(u, e, p.get("posttitle"), p.get("posttext"), p);
        } else if (script.equals("action.php")) {
            r = action(u, p);
        } else if (script.equals("listtopicFriends.php")) {
            Entry e = entries.get(parseLong(p.get("entryid")));
            r = e == null ? line(120, "Entry not found") + "\n" : line(OK, "OK") + "\n" + join(new ArrayList<String>(e.recipients));
        } else if (script.equals("buddylist.php")) {
            r = buddyList(u, p);
        } else if (script.equals("news.php")) {
            List<String> ids = new ArrayList<String>();
            String[] names = new File(dataDir, "news").list();
            if (names != null) {
                Arrays.sort(names);
                for (int i = 0; i < names.length; i++) ids.add(names[i].replaceAll("\\.xml$", ""));
            }
            r = line(OK, "OK") + "\n" + join(ids);
        } else if (script.equals("listtrailers.php")) {
            File list = new File(dataDir, "trailers.txt");
            r = list.exists() ? line(OK, "OK") + "\n" + new String(Files.readAllBytes(list.toPath()), "UTF-8")
                    : line(FAILED, "No trailers") + "\n";
        } else if (script.equals("banner.php")) {
            File banner = new File(dataDir, "banner.txt");
            r = banner.exists() ? line(OK, "OK") + "\n" + new String(Files.readAllBytes(banner.toPath()), "UTF-8")
                    : line(FAILED, "No banner") + "\n";
        } else if (script.equals("update.php")) {
            r = updateFiles();
        } else {
            r = line(FAILED, "Unknown script " + script) + "\n";
        }
        reply(ex, (outdated ? "005" : "001") + r);
    }

    /** The version of the held update: data/update/version, 0 when there is none. */
    float updateVersion() throws IOException {
        File f = new File(dataDir, "update/" + VERSION_FILE);
        return f.isFile() ? parseFloat(new String(Files.readAllBytes(f.toPath()), "UTF-8")) : 0f;
    }

    String updateProfile(User u, Map<String, String> p) {
        if (!u.pwd.equals(p.get("userPWD"))) {
            return line(105, "The current password is wrong") + "\n";
        }
        if (p.get("newPWD") != null) {
            u.pwd = p.get("newPWD");
        } else if (p.get("userMAIL") != null) {
            User other = userByMail(p.get("userMAIL"));
            if (other != null && other != u) {
                return line(103, "This e-mail address is registered") + "\n";
            }
            u.mail = p.get("userMAIL");
        }
        return line(OK, "Profile updated") + "\n";
    }

    /** Layouts: 0 home, 1 entry details, 2 entries list, 3 friends. */
    String page(String type) {
        String b;
        if ("0".equals(type)) {
            // HIGHLIGHTS first: item 0 takes the focus and green moves it to the first NewsScreen after it.
            b = "PAGEINFO:Home,home.jpg\nLISTGADGETS\nHIGHLIGHTS:0,480,1435,482,Home,highlights.php,bg.jpg\n"
                    + "STUDIONEWS:0,165,1445,300,Studio News,news.php,bg.jpg\n"
                    + "NEWS:1460,165,440,400,Banner,banner.php,images/news1.png\nGADGETSEND\n";
        } else if ("1".equals(type)) {
            b = "PAGEINFO:Entry Details,entries.jpg\nLISTGADGETS\nACTIONS:84,167,1346,793,Entry Details,action.php,\nGADGETSEND\n";
        } else if ("2".equals(type)) {
            b = "PAGEINFO:Entries List,entries.jpg\nLISTGADGETS\nLTOPICS:0,165,1445,795,Entries List,listtopics.php,bg.jpg\nGADGETSEND\n";
        } else if ("3".equals(type)) {
            b = "PAGEINFO:Friends,friends.jpg\nLISTGADGETS\nBUDDYLIST:0,165,1445,795,Friends,buddylist.php,bg.jpg\nGADGETSEND\n";
        } else {
            return line(FAILED, "Unknown page") + "\n";
        }
        return line(OK, "OK") + "\n" + b;
    }

    /** Entries sent to this user privately that the user has not opened yet. */
    int newPrivateCount(User u) {
        int n = 0;
        for (Entry e : entries.values()) {
            if (e.scope == 1 && e.recipients.contains(u.name) && !e.seenBy.contains(u.name)) n++;
        }
        return n;
    }

    String listTopics(User u, Map<String, String> p) {
        int scope = parseInt(p.get("entryscope"), 0), level = parseInt(p.get("LEVEL"), 1);
        int sort = parseInt(p.get("SORTEDBY"), 7), page = parseInt(p.get("page"), 0), len = parseInt(p.get("pagelen"), 20);
        String q = p.get("Q") == null ? null : p.get("Q").toLowerCase();
        List<Entry> list = new ArrayList<Entry>();
        for (Entry e : entries.values()) {
            boolean in = scope == 0 ? e.scope == 0 && e.level == level
                    : scope == 1 ? e.scope == 1 && e.recipients.contains(u.name) : e.owner.equals(u.name);
            if (in && (q == null || e.title.toLowerCase().indexOf(q) >= 0 || e.owner.toLowerCase().indexOf(q) >= 0)) list.add(e);
        }
        // 7 date, 5 views, 3 rating, 1 popularity, each largest first; one less is the same order reversed.
        final int key = sort / 2;
        Collections.sort(list, new Comparator<Entry>() {
            public int compare(Entry a, Entry b) {
                return Double.compare(value(b), value(a));
            }

            double value(Entry e) {
                return key == 3 ? e.id : key == 2 ? e.views : key == 1 ? e.rating() : e.popularity();
            }
        });
        if (sort % 2 == 0) Collections.reverse(list);
        StringBuffer b = new StringBuffer(line(OK, "OK")).append('\n');
        if ("1".equals(p.get("meta"))) {
            b.append("METAINF\nCOUNT:").append(list.size()).append("\nENDMETA\n");
        }
        b.append("LISTENTRIES\n");
        for (int i = page * len; i < list.size() && i < (page + 1) * len; i++) {
            Entry e = list.get(i);
            b.append(e.id).append(':').append(escape(e.title)).append(',').append(escape(e.owner)).append(',')
                    .append(e.views).append(',').append(e.rating()).append(',').append(escape(e.date)).append(',')
                    .append(e.popularity()).append(',').append(e.owner.equals(u.name) ? 1 : 0).append(',')
                    .append(e.scope == 1 ? 1 : 0).append('\n');
        }
        return b.append("ENTRIESEND\n").toString();
    }

    String getEntry(User u, Map<String, String> p) {
        Entry e = entries.get(parseLong(p.get("entryid")));
        if (e == null || !(e.scope == 0 || e.owner.equals(u.name) || e.recipients.contains(u.name))) {
            return line(120, "Entry not found") + "\n";
        }
        e.views++;
        e.seenBy.add(u.name);
        return line(OK, "OK") + "\n" + e.text;
    }

    /** Title, script and audience of a new or updated entry; scope 1 goes to a friend group or a list of users. */
    String saveEntry(User u, Entry e, String title, String text, Map<String, String> p) {
        e.title = title == null ? "" : title;
        e.text = text == null ? "" : text;
        e.scope = parseInt(p.get("entryscope"), 0);
        e.recipients.clear();
        if (e.scope == 1) {
            if (p.get("groupName") != null) {
                for (String g : split(p.get("groupName"))) {
                    for (Map.Entry<String, String[]> f : u.friends.entrySet()) {
                        if (f.getValue()[0].equals("2") && f.getValue()[1].equals(g)) e.recipients.add(f.getKey());
                    }
                }
            }
            if (p.get("username") != null) {
                e.recipients.addAll(split(p.get("username")));
            }
        }
        return line(OK, "Your entry was saved") + "\n" + e.id;
    }

    String action(User u, Map<String, String> p) {
        Entry e = entries.get(parseLong(p.get("ENTRYID")));
        if (e == null) {
            return line(120, "Entry not found") + "\n";
        }
        if ("RATE".equals(p.get("ACTION"))) {
            int rating = parseInt(p.get("RATING"), 0);
            if (rating < 1 || rating > 5) {
                return line(FAILED, "A rating is 1 to 5") + "\n";
            }
            if (e.ratings.containsKey(u.name)) {
                return line(DONE_BEFORE, "You have rated this entry") + "\n";
            }
            e.ratings.put(u.name, rating);
            return line(OK, "Thank you for rating") + "\nRATING:" + e.rating() + "\nPOPULARITY:" + e.popularity();
        }
        if ("FLAG".equals(p.get("ACTION"))) {
            if (!e.flags.add(u.name)) {
                return line(DONE_BEFORE, "You have flagged this entry") + "\n";
            }
            return line(OK, "The entry was flagged") + "\n";
        }
        return line(FAILED, "Unknown action") + "\n";
    }

    String buddyList(User u, Map<String, String> p) {
        String a = p.get("ACTION");
        String name = unescape(p.get("username")), group = unescape(p.get("groupName"));
        if ("LISTGROUPS".equals(a)) {
            List<String> g = new ArrayList<String>();
            for (String n : u.groups) g.add(escape(n));
            return line(OK, "OK") + "\n" + join(g);
        }
        if ("LISTFRIENDSANDGROUPS".equals(a) || "LISTFRIENDS".equals(a)) {
            String status = p.get("status");
            List<String> l = new ArrayList<String>();
            for (Map.Entry<String, String[]> f : u.friends.entrySet()) {
                if (status == null) {
                    l.add(escape(f.getKey()));
                    l.add(f.getValue()[0]);
                    l.add(escape(f.getValue()[1]));
                } else if (f.getValue()[0].equals(status)) {
                    l.add(escape(f.getKey()));
                    l.add(escape(f.getValue()[1]));
                }
            }
            return line(OK, "OK") + "\n" + join(l);
        }
        if ("ADDFRIEND".equals(a)) {
            User other = users.get(name);
            if (other == null || other == u) {
                return line(150, "No such user") + "\n";
            }
            if (u.friends.containsKey(name)) {
                return line(151, "Already in your friends list") + "\n";
            }
            u.friends.put(name, new String[] { "0", OTHER_FRIENDS });
            other.friends.put(u.name, new String[] { "1", OTHER_FRIENDS });
            return line(OK, "Friend request sent") + "\n";
        }
        if ("ACCEPTREJECTFRIEND".equals(a)) {
            User other = users.get(name);
            String[] f = u.friends.get(name);
            if (other == null || f == null || ("true".equals(p.get("isAccepted")) && !f[0].equals("1"))) {
                return line(152, "No request from this user") + "\n";
            }
            if ("true".equals(p.get("isAccepted"))) {
                f[0] = "2";
                other.friends.get(u.name)[0] = "2";
            } else {
                u.friends.remove(name);
                other.friends.remove(u.name);
            }
            return line(OK, "OK") + "\n";
        }
        if ("ADDGROUP".equals(a)) {
            if (group == null || group.length() == 0 || group.equals(OTHER_FRIENDS) || u.groups.contains(group)) {
                return line(153, "This group exists") + "\n";
            }
            u.groups.add(group);
            return line(OK, "Group added") + "\n";
        }
        if (!u.groups.contains(group)) {
            return line(154, "No such group") + "\n";
        }
        if ("DELETEGROUP".equals(a) || "RENAMEGROUP".equals(a)) {
            String to = "DELETEGROUP".equals(a) ? OTHER_FRIENDS : unescape(p.get("newGroupName"));
            if (to == null || to.length() == 0 || (!to.equals(OTHER_FRIENDS) && u.groups.contains(to))) {
                return line(153, "This group exists") + "\n";
            }
            if (to.equals(OTHER_FRIENDS)) u.groups.remove(group);
            else u.groups.set(u.groups.indexOf(group), to);
            for (String[] f : u.friends.values()) {
                if (f[1].equals(group)) f[1] = to;
            }
            return line(OK, "OK") + "\n";
        }
        if ("ADDUSERTOGROUP".equals(a)) {
            String[] f = u.friends.get(name);
            if (f == null) {
                return line(150, "No such friend") + "\n";
            }
            f[1] = group;
            return line(OK, "OK") + "\n";
        }
        return line(FAILED, "Unknown action") + "\n";
    }

    // ---- files served by path ----

    void serveFile(HttpExchange ex, String path) throws IOException {
        File f = new File(dataDir, path.substring(1));
        if (path.startsWith("/news/") && !f.exists()) f = new File(dataDir, path.substring(1) + ".xml");
        if (path.indexOf("..") >= 0 || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().add("Content-Type", path.startsWith("/news/") || path.endsWith(".xml") ? "text/xml" : "application/octet-stream");
        send(ex, Files.readAllBytes(f.toPath()));
    }

    // ---- helpers ----

    static String line(int code, String message) {
        return code + ":" + message;
    }

    /** Replies are URL-encoded as a whole; the client decodes them. */
    static void reply(HttpExchange ex, String text) throws IOException {
        ex.getResponseHeaders().add("Content-Type", "text/plain");
        send(ex, URLEncoder.encode(text, "UTF-8").getBytes("UTF-8"));
    }

    static void send(HttpExchange ex, byte[] body) throws IOException {
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    static Map<String, String> parseForm(HttpExchange ex) throws IOException {
        Map<String, String> m = new HashMap<String, String>();
        InputStream in = ex.getRequestBody();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0;) b.write(buf, 0, n);
        String body = b.toString("UTF-8");
        if (body.length() == 0) return m;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) m.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return m;
    }

    /** The client's hash form: MD5 in lower-case hex without leading zeros. */
    static String md5(String s) {
        try {
            return new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes())).toString(16);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    String token(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnopqrstuvwxyz23456789";
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    User userByMail(String mail) {
        for (User u : users.values()) {
            if (u.mail != null && u.mail.equalsIgnoreCase(mail)) return u;
        }
        return null;
    }

    /** Text fields in lists carry ':' ',' and line breaks as the client's escapes. */
    static String escape(String s) {
        return s.replace(":", "[colon]").replace(",", "[comma]").replace("\n", "[newline]");
    }

    static String unescape(String s) {
        return s == null ? null : s.replace("[colon]", ":").replace("[comma]", ",").replace("[newline]", "\n");
    }

    static List<String> split(String list) {
        List<String> l = new ArrayList<String>();
        for (String s : list.split(",")) {
            if (s.trim().length() > 0) l.add(unescape(s.trim()));
        }
        return l;
    }

    static String join(List<String> l) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < l.size(); i++) b.append(i > 0 ? "," : "").append(l.get(i));
        return b.toString();
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static float parseFloat(String s) {
        try {
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0f;
        }
    }

    static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}

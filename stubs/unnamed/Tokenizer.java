/**
 * Stand-in for the bundled XML library's declaration scanner, used by TokenReader: reads an XML or
 * text declaration (<?xml version=... encoding=... standalone=...?>) at the start of the fed
 * characters. getState() is 1 when a complete declaration was found, else 0.
 */
package unnamed;

public class Tokenizer {
    private int state;
    private String version;
    private String encoding;
    private boolean standaloneDeclared;
    private boolean standalone;
    private int readCount;

    public void feed(char[] buf, int off, int len) {
        state = 0;
        version = null;
        encoding = null;
        standaloneDeclared = false;
        standalone = false;
        readCount = 0;
        String s = new String(buf, off, len);
        if (!s.startsWith("<?xml") || s.length() < 6 || !isSpace(s.charAt(5))) {
            return;
        }
        int i = 5;
        while (true) {
            while (i < s.length() && isSpace(s.charAt(i))) {
                i++;
            }
            if (s.startsWith("?>", i)) {
                break;
            }
            int eq = s.indexOf('=', i);
            if (eq < 0) {
                return;
            }
            String name = s.substring(i, eq).trim();
            i = eq + 1;
            while (i < s.length() && isSpace(s.charAt(i))) {
                i++;
            }
            if (i >= s.length() || (s.charAt(i) != '"' && s.charAt(i) != '\'')) {
                return;
            }
            int end = s.indexOf(s.charAt(i), i + 1);
            if (end < 0) {
                return;
            }
            String value = s.substring(i + 1, end);
            i = end + 1;
            if (name.equals("version")) {
                version = value;
            } else if (name.equals("encoding")) {
                encoding = value;
            } else if (name.equals("standalone")) {
                standaloneDeclared = true;
                standalone = value.equals("yes");
            } else {
                return;
            }
        }
        if (version == null && encoding == null) {
            return;
        }
        readCount = i + 2;
        state = 1;
    }

    private static boolean isSpace(char c) {
        return c == ' ' || c == '\t' || c == '\r' || c == '\n';
    }

    public int getState() {
        return state;
    }

    /** The declared version, or null. */
    public String getToken() {
        return version;
    }

    /** The declared encoding, or null. */
    public String getTokenExtra() {
        return encoding;
    }

    /** Whether a standalone pseudo-attribute was given. */
    public boolean isFlagA() {
        return standaloneDeclared;
    }

    /** Whether standalone="yes". */
    public boolean isFlagB() {
        return standalone;
    }

    /** The number of characters up to and including the closing "?>". */
    public int getReadCount() {
        return readCount;
    }
}

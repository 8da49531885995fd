/**
 * Stand-in for the bundled XML library's character-stream input reader, used by EntityValue for
 * entities resolved to a Reader: reads the XML or text declaration (through TokenReader) and then
 * passes the characters through, from the start when rewindDecl is set, else after the declaration.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

public final class ReaderParser extends TokenReader {
    private Reader in;
    private char[] head = new char[100];
    private int headPos;
    private int headLen;

    public ReaderParser(Reader in, boolean rewindDecl) throws IOException {
        this.in = in;
        int n;
        while (headLen < head.length && (n = in.read(head, headLen, 1)) > 0) {
            headLen += n;
            if (head[headLen - 1] == '>') {
                break;
            }
        }
        int declLen = readToken(head, 0, headLen);
        headPos = rewindDecl ? 0 : declLen;
    }

    public int read(char[] cbuf, int off, int len) throws IOException {
        if (headPos < headLen) {
            int n = Math.min(len, headLen - headPos);
            System.arraycopy(head, headPos, cbuf, off, n);
            headPos += n;
            return n;
        }
        return in.read(cbuf, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}

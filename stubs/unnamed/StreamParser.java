/**
 * Stand-in for the bundled XML library's byte-stream input reader, used by EntityValue for external
 * entities: finds the encoding (the caller's, else a byte order mark or the first bytes, else the
 * declared one, else UTF-8), reads the XML or text declaration (through TokenReader) and decodes the
 * rest with the JDK's decoders. The declaration is kept in the stream when rewindDecl is set.
 */
package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public final class StreamParser extends TokenReader {
    private Reader in;

    public StreamParser(InputStream stream, boolean rewindDecl) throws IOException {
        this(stream, null, rewindDecl);
    }

    public StreamParser(InputStream stream, String encoding, boolean rewindDecl) throws IOException {
        BufferedInputStream bin = new BufferedInputStream(stream);
        bin.mark(200);
        byte[] b = new byte[200];
        int len = 0;
        int n;
        while (len < b.length && (n = bin.read(b, len, b.length - len)) > 0) {
            len += n;
        }
        bin.reset();
        int bom = 0;
        String sniffed = "UTF-8";
        if (len >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF) {
            bom = 3;
        } else if (len >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF) {
            bom = 2;
            sniffed = "UTF-16BE";
        } else if (len >= 2 && (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xFE) {
            bom = 2;
            sniffed = "UTF-16LE";
        } else if (len >= 4 && b[0] == 0 && b[1] == 0x3C && b[2] == 0 && b[3] == 0x3F) {
            sniffed = "UTF-16BE";
        } else if (len >= 4 && b[0] == 0x3C && b[1] == 0 && b[2] == 0x3F && b[3] == 0) {
            sniffed = "UTF-16LE";
        }
        // The declaration is ASCII in every supported encoding, so it is read with the sniffed one.
        String headText = new String(b, bom, len - bom, sniffed.startsWith("UTF-16") ? sniffed : "ISO-8859-1");
        int declLen = readToken(headText.toCharArray(), 0, headText.length());
        if (encoding == null) {
            encoding = (getTokenExtra() != null && !sniffed.startsWith("UTF-16")) ? getTokenExtra() : sniffed;
        }
        bin.skip(bom);
        in = new InputStreamReader(bin, encoding);
        if (!rewindDecl && declLen > 0) {
            in.skip(declLen);
        }
    }

    public int read(char[] cbuf, int off, int len) throws IOException {
        return in.read(cbuf, off, len);
    }

    public void close() throws IOException {
        in.close();
    }
}

/*
 * Decodes bytes to chars one byte per char, using each byte's unsigned value from 0 to 255, for
 * XML input. decode and convert both call decodeChars and differ only on a disallowed control
 * byte. lastWasCr carries across calls, so a CRLF split between two buffers still yields one
 * newline; reset and a fresh duplicate both clear it.
 */
package unnamed;

import java.io.CharConversionException;

public final class XmlCharReader implements ByteCharConverter
{
    private boolean lastWasCr;

    public XmlCharReader() {
        this.lastWasCr = false;
    }

    @Override
    public CharDecoder copy() {
        return this.duplicate();
    }

    @Override
    public ByteCharConverter duplicate() {
        return new XmlCharReader();
    }

    @Override
    public int getBytesConsumed() {
        return 1;
    }

    @Override
    public int getCharsProduced() {
        return 1;
    }

    @Override
    public void reset() {
        this.lastWasCr = false;
    }

    @Override
    public void decode(final byte[] array, final int n, final int n2, final char[] array2, final int n3, final int n4, final int[] array3) throws CharConversionException {
        this.decodeChars(array, n, n2, array2, n3, n4, array3, false);
    }

    @Override
    public void convert(final byte[] array, final int n, final int n2, final char[] array2, final int n3, final int n4, final int[] array3) throws CharConversionException {
        this.decodeChars(array, n, n2, array2, n3, n4, array3, true);
    }

    /**
     * Decodes single-byte characters, turning CR and CRLF into LF. On an illegal
     * control character it either stops (when b is set) or throws.
     */
    private void decodeChars(final byte[] array, final int n, final int n2, final char[] array2, final int n3, final int n4, final int[] array3, final boolean b) throws CharConversionException {
        int n5 = 0;
        int n6;
        // Runs until input or output room is used up; array3 then holds bytes consumed in [0] and
        // chars written in [1]. For example, bytes 'a', CR, LF, 'b' with room for 4 give 'a', LF,
        // 'b' and array3 = {4, 3}.
        for (n6 = 0; n6 < n2 && n5 < n4; ++n6) {
            final char c = (char)(0xFF & array[n + n6]);
            // Bytes from 0x20 up, including 0x80 to 0xFF, pass through unchanged and clear any
            // pending CR.
            if (c >= ' ') {
                this.lastWasCr = false;
                array2[n3 + n5++] = c;
            }
            else {
                switch (c) {
                    case '\t': {
                        array2[n3 + n5++] = '\t';
                        continue;
                    }
                    case '\n': {
                        if (this.lastWasCr) {
                            this.lastWasCr = false;
                            continue;
                        }
                        array2[n3 + n5++] = '\n';
                        continue;
                    }
                    case '\r': {
                        // CR becomes LF at once; the flag makes an LF that comes straight after
                        // produce nothing.
                        this.lastWasCr = true;
                        array2[n3 + n5++] = '\n';
                        continue;
                    }
                    default: {
                        // With b set (convert), the offending byte is not consumed: array3 counts
                        // only what came before it. decode throws CharDecodeException naming the
                        // byte in hex instead.
                        if (b) {
                            array3[0] = n6;
                            array3[1] = n5;
                            return;
                        }
                        throw new CharDecodeException(new StringBuffer("Illegal XML character: 0x").append(Integer.toHexString(c)).toString());
                    }
                }
            }
        }
        array3[0] = n6;
        array3[1] = n5;
    }
}

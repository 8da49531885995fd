/*
 * Converts bytes to chars one for one, keeping tab, folding CR and CRLF into a single LF, and
 * rejecting any other byte below 0x20. decode throws on such a byte, while convert stops before it
 * and reports how far it got. The CR flag persists between calls, so a CRLF split across two
 * buffers still collapses; reset clears it, and duplicate returns a new instance with the flag
 * clear.
 */
package unnamed;

import java.io.CharConversionException;

public final class XmlCharFilter implements ByteCharConverter {
    private boolean lastWasCarriageReturn;

    public XmlCharFilter() {
        this.lastWasCarriageReturn = false;
    }

    public CharDecoder copy() {
        return this.duplicate();
    }

    public ByteCharConverter duplicate() {
        return new XmlCharFilter();
    }

    public int getBytesConsumed() {
        return 1;
    }

    public int getCharsProduced() {
        return 1;
    }

    public void reset() {
        this.lastWasCarriageReturn = false;
    }

    public void decode(final byte[] bytes, final int byteOffset, final int byteLength, final char[] chars, final int charOffset, final int charLength, final int[] result) throws CharConversionException {
        this.decodeImpl(bytes, byteOffset, byteLength, chars, charOffset, charLength, result, false);
    }

    public void convert(final byte[] bytes, final int byteOffset, final int byteLength, final char[] chars, final int charOffset, final int charLength, final int[] result) throws CharConversionException {
        this.decodeImpl(bytes, byteOffset, byteLength, chars, charOffset, charLength, result, true);
    }

    // Decodes single-byte characters, turning CR and CRLF into LF; result receives bytes read and chars written.
    private void decodeImpl(final byte[] bytes, final int byteOffset, final int byteLength, final char[] chars, final int charOffset, final int charLength, final int[] result, final boolean stopOnIllegal) throws CharConversionException {
        int byteIndex;
        int charIndex;
        // Stops when input runs out or the output is full. result[0] counts bytes read and
        // result[1] counts chars written, which can differ: 'a', CR, LF, 'b' gives "a\nb" with
        // result {4, 3}.
        for (byteIndex = 0, charIndex = 0; byteIndex < byteLength && charIndex < charLength; ++byteIndex) {
            // The 0xFF mask keeps bytes 0x80 to 0xFF as U+0080 to U+00FF; 0xE9 reads as U+00E9.
            final char c = (char) (bytes[byteOffset + byteIndex] & 0xFF);
            // Every value from space up to 0xFF passes through unchanged.
            if (c >= ' ') {
                // Clearing the flag keeps a later LF from being dropped: CR, 'x', LF gives
                // "\nx\n".
                this.lastWasCarriageReturn = false;
                chars[charOffset + charIndex++] = c;
            } else {
                switch (c) {
                    case '\n': {
                        if (this.lastWasCarriageReturn) {
                            this.lastWasCarriageReturn = false;
                            // The LF of a CRLF consumes its byte but writes nothing, because the
                            // CR already wrote the newline.
                            continue;
                        }
                        chars[charOffset + charIndex++] = '\n';
                        continue;
                    }
                    case '\r': {
                        this.lastWasCarriageReturn = true;
                        chars[charOffset + charIndex++] = '\n';
                        continue;
                    }
                    case '\t': {
                        chars[charOffset + charIndex++] = '\t';
                        continue;
                    }
                    default: {
                        if (stopOnIllegal) {
                            // convert ends the run before the offending byte, so it is not
                            // consumed. For 'a', 'b', 0x01 the result is {2, 2}.
                            result[0] = byteIndex;
                            result[1] = charIndex;
                            return;
                        }
                        throw new CharDecodeException(new StringBuffer("Illegal XML character: 0x").append(Integer.toHexString(c)).toString());
                    }
                }
            }
        }
        result[0] = byteIndex;
        result[1] = charIndex;
    }
}

/*
 * Decodes big-endian UTF-16 bytes into chars, two bytes per code unit, turning CR and CRLF into LF
 * and rejecting units its checks flag. decode throws on a bad unit while convert stops quietly;
 * both report bytes consumed and chars written in countArray[0] and countArray[1]. The
 * carriage-return flag survives between calls so a CRLF split across buffers still yields one LF,
 * and reset clears it.
 */
package unnamed;

import java.io.CharConversionException;

public final class Utf16XmlDecoder implements ByteCharConverter {
    private boolean lastWasCarriageReturn = false;




    public CharDecoder copy() {
        return duplicate();
    }




    /**
     * Returns a fresh decoder whose carriage-return flag starts false rather than copying this
     * one's state.
     */
    public ByteCharConverter duplicate() {
        return new Utf16XmlDecoder();
    }




    public int getBytesConsumed() {
        return 2;
    }




    public int getCharsProduced() {
        return 2;
    }




    public void reset() {
        lastWasCarriageReturn = false;
    }




    public void decode(byte[] bytes, int bytesOffset, int numBytes,
                       char[] buffer, int offset, int numChars,
                       int[] countArray) throws CharConversionException {
        int i;
        int j;





        // Stops when fewer than two input bytes remain or the output is full, so an odd trailing
        // byte is left unconsumed.
        for (i = 0, j = 0; (i + 1) < numBytes && j < numChars; i += 2) {

            // big-endian code unit

            char c = (char)
                (((bytes[bytesOffset + i ] & (char) 0xff) << 8) |
                ((bytes[bytesOffset + i+1] & (char) 0xff)));







            if (c >= ' ') {



                // At or above space only 0xFFFE and 0xFFFF are rejected; units from 0xD800 to
                // 0xDFFF pass through with no pairing check.
                if (c > 0xd7ff &&
                    (c < 0xe000 || c > 0xfffd) &&
                    (c < 0xd800 || c > 0xdfff)) {
                    throw new CharDecodeException(
                        "Illegal XML Character: 0x" + Integer.toHexString(c));
                }
                lastWasCarriageReturn = false;
                buffer[offset + j++] = c;

            } else {

                // control characters: CR and CRLF become LF

                switch(c) {
                  case '\r':
                    lastWasCarriageReturn = true;
                    buffer[offset + j++] = '\n';

                    break;

                  // An LF right after a CR was already emitted as that CR's LF, so it is dropped:
                  // bytes 00 0D 00 0A give one '\n' for four bytes consumed.
                  case '\n':
                    if (lastWasCarriageReturn) {
                        lastWasCarriageReturn = false;
                    } else {
                        buffer[offset + j++] = '\n';

                    }
                    break;

                  case '\t':
                    buffer[offset + j++] = '\t';

                    break;

                  default:
                    throw new CharDecodeException(
                        "Illegal XML character: 0x" + Integer.toHexString(c));
                }
            }
        }

        // Consumed bytes can exceed twice the chars written, since each collapsed CRLF takes four
        // bytes for one char.
        countArray[0] = i;
        countArray[1] = j;
    }



    // Like decode, but stops after '>' or at the first illegal character instead of throwing.
    public void convert(byte[] bytes, int bytesOffset, int numBytes,
                       char[] buffer, int offset, int numChars,
                       int[] countArray) throws CharConversionException {
        int i;
        int j;





        for (i = 0, j = 0; (i + 1) < numBytes && j < numChars; i += 2) {



            char c = (char)
                (((bytes[bytesOffset + i ] & (char) 0xff) << 8) |
                ((bytes[bytesOffset + i+1] & (char) 0xff)));






            if (c >= ' ') {



                // An illegal unit ends conversion before it is consumed, so the counts stop just
                // ahead of it.
                if (c > 0xd7ff &&
                    (c < 0xe000 || c > 0xfffd) &&
                    (c < 0xd800 || c > 0xdfff)) {





                    break;
                } else {
                    lastWasCarriageReturn = false;
                    buffer[offset + j++] = c;

                    // Stops just past '>': bytes for "<a>b" give 6 bytes and 3 chars here, where
                    // decode takes all 8 bytes.
                    if (c == '>') {
                        i += 2;

                        break;
                    }
                }
            } else {



                switch(c) {
                  case '\r':
                    lastWasCarriageReturn = true;
                    buffer[offset + j++] = '\n';

                    break;

                  case '\n':
                    if (lastWasCarriageReturn) {
                        lastWasCarriageReturn = false;
                    } else {
                        buffer[offset + j++] = '\n';

                    }
                    break;

                  case '\t':
                    buffer[offset + j++] = '\t';

                    break;

                  default:





                    // Unlike decode, an illegal control unit reports the counts up to it and
                    // returns without throwing.
                    countArray[0] = i;
                    countArray[1] = j;
                    return;
                }
            }
        }

        countArray[0] = i;
        countArray[1] = j;
    }

}

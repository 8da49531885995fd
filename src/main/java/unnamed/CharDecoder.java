/*
 * Declares a decoder that fills a char array from a byte range, reports consumed byte and produced
 * char counts, and can be copied or reset.
 */
package unnamed;

import java.io.CharConversionException;

public interface CharDecoder {

	public int getBytesConsumed();

	public int getCharsProduced();

	public void decode(byte[] src, int first, int last, char[] dest, int position, int size, int[] limits) throws CharConversionException;

	public CharDecoder copy();

	public void reset();
}

package unnamed;

import java.io.CharConversionException;

/**
 * Provides an API for converting between bytes and characters.  For instance, some Asian
 * languages (such as Simplified Chinese) use more than one byte to encode a single character.
 */
public interface ByteCharConverter extends CharDecoder {

	/**
	 * Converts a buffer full of bytes into unicode characters.
	 * @param in The input byte array to read
	 * @param inOffset The starting offset position in 
	 * bytes to convert to chars
	 * @param inLength The number of backing array 
	 * (<code>in</code>) bytes to convert
	 * @param out Array where the chars should be written.
	 * @param outOffset The starting offset position to begin 
	 * writing characters into the <code>out</code> array.
	 * @param outLength The maximum length to write to 
	 *  the <code>out</code> array.
	 * @param progress An array where the conversion status can 
	 * be returned.
	 * @throws CharConversionException In an 
	 * error occurs in trying to convert bytes into chars.
	 */
	void convert(byte[] in, int inOffset, int inLength, char[] out,
			int outOffset, int outLength, int[] progress)
			throws CharConversionException;

	/**
	 * Create another instance of the converter.
	 */
	ByteCharConverter duplicate();

}

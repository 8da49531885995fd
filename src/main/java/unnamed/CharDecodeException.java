package unnamed;

import java.io.CharConversionException;

/**
 * line and column stay 0 unless the code that throws sets them.
 */
public class CharDecodeException extends CharConversionException {

    //source file line number
    public int line;

    //source file column
    public int column;

    public static final long serialVersionUID = 1L;

    public CharDecodeException(String msg) {
        super(msg);
    } // <init>(String)

} // class CharDecodeException

/*
 * Abstract Reader that feeds character buffers into a Tokenizer and keeps a copy of the last
 * completed token, with its two flags and extra string, until clearToken resets them.
 */
package unnamed;

import java.io.IOException;
import java.io.Reader;

/**
 * Packages the Tokenizer code into a java.io.Reader.
 */
public abstract class TokenReader
    extends Reader {

    private String token = null;
    private boolean tokenFlagA = false;
    private boolean tokenFlagB = false;
    private String tokenExtra = null;

    private Tokenizer lexer = new Tokenizer();

    public TokenReader() {
    }

    public void clearToken() {
        token = null;
        tokenFlagA = false;
        tokenFlagB = false;
        tokenExtra = null;
    }

    /**
     * Returns the tokenizer's read count when its state is 1 after the feed, and 0 otherwise; a 0
     * result leaves the previously stored token in place.
     */
    public int readToken(char[] cbuf, int off, int len)
        throws IOException {

        lexer.feed(cbuf, off, len);


        if (lexer.getState() == 1) {
            /*Buffer read, new token available, copy it*/
            token = lexer.getToken();
            tokenFlagA = lexer.isFlagB();
            tokenFlagB = lexer.isFlagA();
            tokenExtra = lexer.getTokenExtra();
            return lexer.getReadCount();
        } else { /*Buffer read, no token available*/
            return 0;
        }
    }

    public String getToken() {
        return token;
    }

    public boolean isFlagB() {
        return tokenFlagA;
    }

    public boolean isFlagA() {
        return tokenFlagB;
    }

    public String getTokenExtra() {
        return tokenExtra;
    }

}

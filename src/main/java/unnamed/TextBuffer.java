/*
 * Declares an expression whose text can be read, replaced and edited by position, with every
 * operation except getLength able to throw CodedException.
 */
package unnamed;

/**
   Sequences with a modifiable text buffer.
 */
public interface TextBuffer extends Expression{
	String getText4() throws CodedException;
	void setText(String s) throws CodedException;
	int getLength();
	String substring( int start, int end) throws CodedException;
	void appendText( String s) throws CodedException;
	void insertAt( int pos, String s) throws CodedException;
	void deleteRange( int start, int end) throws CodedException;
	void replaceRange( int start, int end, String s) throws CodedException;
}

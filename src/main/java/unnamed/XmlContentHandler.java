/*
 * Declares SAX-style callbacks for document start and end, element boundaries, character data,
 * ignorable whitespace and processing instructions, plus a locator setter; all callbacks except
 * setDocumentLocator may throw WrappedException.
 */
package unnamed;

public interface XmlContentHandler {

	public void setDocumentLocator(SourceLocator locator);

	public void startDocument() throws WrappedException;
	
	public void endDocument() throws WrappedException;

	public void startElement(String elem, ValueLookup atts) throws WrappedException;

	public void endElement(String elem) throws WrappedException;

	public void characters(char[] ch, int start, int length) throws WrappedException;

	public void ignorableWhitespace(char[] ch, int start, int length) throws WrappedException;

	public void processingInstruction( String target, String data ) throws WrappedException;
}

/*
 * Implements four handler interfaces with methods that do nothing. Entity resolution returns null,
 * storage entries and every XML content callback are ignored, and of the three error callbacks,
 * onOpen and onClose drop their error while onChange rethrows it.
 */
package unnamed;

public class NullHandler implements Command, ResourceHandler, XmlContentHandler, StateHandler {
	
	public Document resolveEntity( String publicId, String systemId ) throws WrappedException {
		return null;
	}

	public void writeEntry( String storageName, String basePath, String filePath ) {
	}

	public void writeEntryWithType( String type, String storageName, String basePath, String filePath ) {
	}
	
	public void setDocumentLocator(SourceLocator locator) {
	}

	public void startDocument() throws WrappedException {
	}
	
	public void endDocument() throws WrappedException {
	}

	public void startElement(String elem, ValueLookup atts) throws WrappedException {
	}

	public void endElement(String elem) throws WrappedException {
	}

	public void characters(char[] ch, int start, int length) throws WrappedException {
	}

	public void ignorableWhitespace(char[] ch, int start, int length) throws WrappedException {
	}

	public void processingInstruction( String target, String data ) throws WrappedException {
	}

	public void onOpen(SourceLocationException error) throws WrappedException {
	}
	
	public void onClose(SourceLocationException error) throws WrappedException {
	}

	public void onChange(SourceLocationException error) throws WrappedException {
		// Rethrowing passes a change error on to whoever called onChange, while open and close
		// errors stop here.
		throw error;
	}
}

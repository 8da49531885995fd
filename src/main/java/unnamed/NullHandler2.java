/*
 * Implements four callback interfaces with bodies that do nothing, so it can be passed wherever
 * one of them is required and its events should be dropped. resolveEntity returns null, and
 * onChange is the only method that rethrows the exception it receives.
 */
package unnamed;

import java.io.IOException;

public class NullHandler2 implements Command, ResourceHandler, ParserListener, StateHandler {
    public Document resolveEntity(String publicID, String systemID) throws IOException, WrappedException {
        return null;
    }

    public void writeEntry(String owner, String name, String path) throws WrappedException {
        //empty implementation
    }


    public void writeEntryWithType(String owner, String name, String path, String entryType) throws WrappedException {
    }

    public void handleNode(SourceLocator locator) {
    }

    public void endStream() throws WrappedException {
    }

    public void beginStream() throws WrappedException {
    }

    public void processInstruction(String target, String data) throws WrappedException {
    }

    public void handleDoctype(String doctype) throws WrappedException {
    }

    public void startElement(String name, String data1, String data2, AttributeSet attrs) throws WrappedException {
    }

    public void endElement(String name, String data1, String data2) throws WrappedException {
    }

    public void handleCharacters(char[] chars, int offset, int length) throws WrappedException {
    }

    public void handleWhitespace(char[] chars, int offset, int length) throws WrappedException {
    }

    public void handleEntity(String data1, String data2) throws WrappedException {
    }

    public void handleComment(String comment) throws WrappedException {
    }

    public void onOpen(SourceLocationException ex) throws WrappedException {
    }

    public void onClose(SourceLocationException ex) throws WrappedException {
    }

    /**
     * onOpen and onClose ignore their argument, but this method passes it straight back to the
     * caller, so every call here ends in an exception.
     */
    public void onChange(SourceLocationException ex) throws WrappedException {
        throw ex;
    }
}

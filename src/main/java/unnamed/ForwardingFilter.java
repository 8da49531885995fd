/*
 * Sits between a parent PropertyHolder and four downstream handlers, relaying calls both up and
 * down. Property reads and writes go up to the parent and fail with a DataException when none is
 * attached. Calling load or loadFile first registers this filter as the parent's screen, style,
 * layout and theme, then has the parent load. Every callback the parent raises while loading
 * therefore passes through here to whichever sinks were set with setScreen, setStyle, setLayout
 * and setTheme. A callback whose sink is null is dropped, except that resolveEntity then answers
 * null.
 */
package unnamed;

import java.io.IOException;

public class ForwardingFilter implements LinkedItem, Command, ResourceHandler, ParserListener, StateHandler {
    /**
     * Target of property calls and of load; getChild returns this holder.
     */
    private PropertyHolder parent;
    /**
     * Last locator passed to handleNode, kept even when no layout sink is set.
     */
    private SourceLocator locator;
    /**
     * Receives resolveEntity calls; set through setScreen.
     */
    private Command contentSink;
    /**
     * Receives writeEntry and writeEntryWithType calls; set through setStyle.
     */
    private ResourceHandler errorSink;
    /**
     * Receives the parse callbacks from handleNode through handleComment; set through setLayout.
     */
    private ParserListener lexicalSink;
    /**
     * Receives onOpen, onClose and onChange; set through setTheme.
     */
    private StateHandler declSink;

    /**
     * Starts with no parent and no sinks, so attach must be called before any property call or
     * load can succeed.
     */
    public ForwardingFilter() {
        this.parent = null;
        this.locator = null;
        this.contentSink = null;
        this.errorSink = null;
        this.lexicalSink = null;
        this.declSink = null;
    }

    /**
     * Fields are cleared first and the parent is then stored through attach, so this matches the
     * no-argument constructor followed by attach.
     */
    public ForwardingFilter(PropertyHolder parent) {
        this.parent = null;
        this.locator = null;
        this.contentSink = null;
        this.errorSink = null;
        this.lexicalSink = null;
        this.declSink = null;
        attach(parent);
    }

    /**
     * Only stores the holder, without registering the filter with it, so the parent keeps its own
     * handlers until load runs. Passing null detaches it and makes property calls fail again.
     */
    public void attach(PropertyHolder holder) {
        this.parent = holder;
    }

    public PropertyHolder getChild() {
        return this.parent;
    }

    @Override // unnamed.PropertyHolder
    public void setBooleanProperty(String pName, boolean pValue) throws DataException, VideoException {
        // With a parent, the call and any exception it throws pass straight through; without one,
        // the name is reported in a DataException prefixed with Feature.
        if (this.parent != null) {
            this.parent.setBooleanProperty(pName, pValue);
            return;
        }
        throw new DataException(new StringBuffer("Feature: ").append(pName).toString());
    }

    @Override // unnamed.PropertyHolder
    public boolean hasProperty(String pName) throws DataException, VideoException {
        if (this.parent != null) {
            return this.parent.hasProperty(pName);
        }
        throw new DataException(new StringBuffer("Feature: ").append(pName).toString());
    }

    @Override // unnamed.PropertyHolder
    public void setProperty(String pName, Object pValue) throws DataException, VideoException {
        if (this.parent != null) {
            this.parent.setProperty(pName, pValue);
            return;
        }
        // Value lookups use the Property prefix where the boolean ones use Feature, so the message
        // shows which kind of call failed.
        throw new DataException(new StringBuffer("Property: ").append(pName).toString());
    }

    @Override // unnamed.PropertyHolder
    public Object getProperty(String pName) throws DataException, VideoException {
        if (this.parent != null) {
            return this.parent.getProperty(pName);
        }
        throw new DataException(new StringBuffer("Property: ").append(pName).toString());
    }

    /**
     * The setters and getters from here to getTheme only touch this filter's own sinks, never the
     * parent's handlers.
     */
    @Override // unnamed.PropertyHolder
    public void setScreen(Command s) {
        this.contentSink = s;
    }

    @Override // unnamed.PropertyHolder
    public Command getScreen() {
        return this.contentSink;
    }

    @Override // unnamed.PropertyHolder
    public void setStyle(ResourceHandler style) {
        this.errorSink = style;
    }

    @Override // unnamed.PropertyHolder
    public ResourceHandler getStyle() {
        return this.errorSink;
    }

    @Override // unnamed.PropertyHolder
    public void setLayout(ParserListener layout) {
        this.lexicalSink = layout;
    }

    @Override // unnamed.PropertyHolder
    public ParserListener getLayout() {
        return this.lexicalSink;
    }

    @Override // unnamed.PropertyHolder
    public void setTheme(StateHandler theme) {
        this.declSink = theme;
    }

    @Override // unnamed.PropertyHolder
    public StateHandler getTheme() {
        return this.declSink;
    }

    @Override // unnamed.PropertyHolder
    public void load(Document doc) throws WrappedException, IOException {
        // Registration must come before loading so that events raised while the parent loads
        // arrive at this filter; with no parent it throws NullPointerException before anything is
        // loaded.
        attachToParent();
        this.parent.load(doc);
    }

    @Override // unnamed.PropertyHolder
    public void loadFile(String file) throws WrappedException, IOException {
        // Builds a Document from the file string and then takes the same path as load.
        load(new Document(file));
    }

    @Override // unnamed.Command
    public Document resolveEntity(String file, String local) throws WrappedException, IOException {
        // With no screen sink there is nothing to resolve, so null is returned and the caller gets
        // no replacement document.
        if (this.contentSink != null) {
            return this.contentSink.resolveEntity(file, local);
        }
        return null;
    }

    @Override // unnamed.ResourceHandler
    public void writeEntry(String ident, String typeName, String type) throws WrappedException {
        // Entries are dropped silently when no style sink is set; writeEntryWithType follows the
        // same rule.
        if (this.errorSink != null) {
            this.errorSink.writeEntry(ident, typeName, type);
        }
    }

    @Override // unnamed.ResourceHandler
    public void writeEntryWithType(String ident, String typeName1, String typeName2, String type) throws WrappedException {
        if (this.errorSink != null) {
            this.errorSink.writeEntryWithType(ident, typeName1, typeName2, type);
        }
    }

    @Override // unnamed.ParserListener
    public void handleNode(SourceLocator loc) {
        // The locator is stored before the null check, so it is recorded whether or not a layout
        // sink exists.
        this.locator = loc;
        if (this.lexicalSink != null) {
            this.lexicalSink.handleNode(loc);
        }
    }

    @Override // unnamed.ParserListener
    public void endStream() throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.endStream();
        }
    }

    @Override // unnamed.ParserListener
    public void beginStream() throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.beginStream();
        }
    }

    @Override // unnamed.ParserListener
    public void processInstruction(String ident, String declIds) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.processInstruction(ident, declIds);
        }
    }

    @Override // unnamed.ParserListener
    public void handleDoctype(String ident) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.handleDoctype(ident);
        }
    }

    @Override // unnamed.ParserListener
    public void startElement(String attributesId, String declId, String ident, AttributeSet pos) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.startElement(attributesId, declId, ident, pos);
        }
    }

    @Override // unnamed.ParserListener
    public void endElement(String name, String declId, String ident) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.endElement(name, declId, ident);
        }
    }

    @Override // unnamed.ParserListener
    public void handleCharacters(char[] ch, int off, int len) throws WrappedException {
        // The array, offset and length are passed on unchanged, leaving the sink to read only the
        // len characters starting at off.
        if (this.lexicalSink != null) {
            this.lexicalSink.handleCharacters(ch, off, len);
        }
    }

    @Override // unnamed.ParserListener
    public void handleWhitespace(char[] ch, int off, int len) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.handleWhitespace(ch, off, len);
        }
    }

    @Override // unnamed.ParserListener
    public void handleEntity(String entityName, String info) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.handleEntity(entityName, info);
        }
    }

    @Override // unnamed.ParserListener
    public void handleComment(String ident) throws WrappedException {
        if (this.lexicalSink != null) {
            this.lexicalSink.handleComment(ident);
        }
    }

    @Override // unnamed.StateHandler
    public void onOpen(SourceLocationException e) throws WrappedException {
        // State events follow the same rule as the others: with no theme sink the event is
        // discarded.
        if (this.declSink != null) {
            this.declSink.onOpen(e);
        }
    }

    @Override // unnamed.StateHandler
    public void onClose(SourceLocationException e) throws WrappedException {
        if (this.declSink != null) {
            this.declSink.onClose(e);
        }
    }

    @Override // unnamed.StateHandler
    public void onChange(SourceLocationException e) throws WrappedException {
        if (this.declSink != null) {
            this.declSink.onChange(e);
        }
    }

    /**
     * Each setter call replaces whatever handler the parent already held, so any handler the
     * parent had before must be set as one of this filter's sinks if it is still to receive
     * events. Calling this twice is harmless, since the same filter is simply stored again.
     */
    private void attachToParent() {
        if (this.parent == null) {
            throw new NullPointerException("No parent for filter");
        }
        this.parent.setScreen(this);
        this.parent.setStyle(this);
        this.parent.setLayout(this);
        this.parent.setTheme(this);
    }
}

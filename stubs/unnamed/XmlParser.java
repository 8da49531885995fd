/**
 * Stand-in for the bundled XML library's parser (the SAX XMLReader role, behind PropertyHolder).
 * The parsing is handed on to the JDK's own SAX parser (javax.xml.parsers, namespace-aware), whose
 * events are reported to the project's handlers: ParserListener (content, set with setLayout),
 * ResourceHandler (notations and unparsed entities, setStyle), Command (entity resolution,
 * setScreen) and StateHandler (warnings, errors and fatal errors, setTheme). Errors reach the
 * caller as the project's WrappedException (SourceLocationException for parse errors).
 */
package unnamed;

import java.io.IOException;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser implements PropertyHolder {
    private static final String LEXICAL_HANDLER = "http://xml.org/sax/properties/lexical-handler";
    private static final String DECL_HANDLER = "http://xml.org/sax/properties/declaration-handler";

    private XMLReader reader;
    private Command screen;
    private ResourceHandler style;
    private ParserListener layout;
    private StateHandler theme;

    public XmlParser() throws WrappedException {
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            reader = factory.newSAXParser().getXMLReader();
        } catch (Exception e) {
            throw new WrappedException("No SAX parser available", e);
        }
        Bridge bridge = new Bridge();
        reader.setContentHandler(bridge);
        reader.setDTDHandler(bridge);
        reader.setEntityResolver(bridge);
        reader.setErrorHandler(bridge);
        try {
            reader.setProperty(LEXICAL_HANDLER, bridge);
            reader.setProperty(DECL_HANDLER, bridge);
        } catch (SAXException e) {
            // the JDK parser without lexical and declaration events: comments, DOCTYPE and
            // entity declarations are then not reported
        }
    }

    /** Registers one handler for all four roles. */
    public void setHandler(NullHandler2 handler) {
        setScreen(handler);
        setStyle(handler);
        setLayout(handler);
        setTheme(handler);
    }

    public void parse(Document document) throws WrappedException, IOException {
        load(document);
    }

    public boolean hasProperty(String property) throws DataException, VideoException {
        try {
            return reader.getFeature(property);
        } catch (SAXNotRecognizedException e) {
            throw new DataException("Feature: " + property);
        } catch (SAXNotSupportedException e) {
            throw new VideoException("Feature: " + property);
        }
    }

    public void setBooleanProperty(String property, boolean value) throws DataException, VideoException {
        try {
            reader.setFeature(property, value);
        } catch (SAXNotRecognizedException e) {
            throw new DataException("Feature: " + property);
        } catch (SAXNotSupportedException e) {
            throw new VideoException("Feature: " + property);
        }
    }

    public Object getProperty(String property) throws DataException, VideoException {
        try {
            return reader.getProperty(property);
        } catch (SAXNotRecognizedException e) {
            throw new DataException("Property: " + property);
        } catch (SAXNotSupportedException e) {
            throw new VideoException("Property: " + property);
        }
    }

    public void setProperty(String property, Object value) throws DataException, VideoException {
        try {
            reader.setProperty(property, value);
        } catch (SAXNotRecognizedException e) {
            throw new DataException("Property: " + property);
        } catch (SAXNotSupportedException e) {
            throw new VideoException("Property: " + property);
        }
    }

    public void setScreen(Command screen) {
        this.screen = screen;
    }

    public Command getScreen() {
        return screen;
    }

    public void setStyle(ResourceHandler style) {
        this.style = style;
    }

    public ResourceHandler getStyle() {
        return style;
    }

    public void setLayout(ParserListener layout) {
        this.layout = layout;
    }

    public ParserListener getLayout() {
        return layout;
    }

    public void setTheme(StateHandler theme) {
        this.theme = theme;
    }

    public StateHandler getTheme() {
        return theme;
    }

    public void load(Document document) throws IOException, WrappedException {
        try {
            reader.parse(toInputSource(document));
        } catch (SAXParseException e) {
            if (e.getException() instanceof WrappedException) {
                throw (WrappedException) e.getException();
            }
            throw toProject(e);
        } catch (SAXException e) {
            if (e.getException() instanceof WrappedException) {
                throw (WrappedException) e.getException();
            }
            throw new WrappedException(e.getMessage(), e.getException());
        }
    }

    public void loadFile(String fileName) throws IOException, WrappedException {
        load(new Document(fileName));
    }

    private static InputSource toInputSource(Document document) {
        InputSource source = new InputSource(document.getSystemId());
        source.setCharacterStream(document.getCharacterStream());
        source.setByteStream(document.getByteStream());
        source.setEncoding(document.getEncoding());
        return source;
    }

    private static SourceLocationException toProject(SAXParseException e) {
        return new SourceLocationException(e.getMessage(), e.getSystemId(), e.getPublicId(),
                e.getLineNumber(), e.getColumnNumber());
    }

    private static SAXException toSax(WrappedException e) {
        return new SAXException(e);
    }

    /** Receives the JDK parser's events and hands them to the project's handlers. */
    private class Bridge extends DefaultHandler implements LexicalHandler, DeclHandler, SourceLocator {
        private Locator locator;

        public String getSystemId() {
            return locator == null ? null : locator.getSystemId();
        }

        public String getPublicId() {
            return locator == null ? null : locator.getPublicId();
        }

        public int getLineNumber() {
            return locator == null ? -1 : locator.getLineNumber();
        }

        public int getColumnNumber() {
            return locator == null ? -1 : locator.getColumnNumber();
        }

        public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
            if (screen == null) {
                return null;
            }
            try {
                Document document = screen.resolveEntity(publicId, systemId);
                if (document == null) {
                    return null;
                }
                InputSource source = toInputSource(document);
                source.setPublicId(publicId);
                if (source.getSystemId() == null) {
                    source.setSystemId(systemId);
                }
                return source;
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void notationDecl(String name, String publicId, String systemId) throws SAXException {
            try {
                if (style != null) {
                    style.writeEntry(name, publicId, systemId);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void unparsedEntityDecl(String name, String publicId, String systemId, String notationName) throws SAXException {
            try {
                if (style != null) {
                    style.writeEntryWithType(name, publicId, systemId, notationName);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void setDocumentLocator(Locator locator) {
            this.locator = locator;
            if (layout != null) {
                layout.handleNode(this);
            }
        }

        public void startDocument() throws SAXException {
            try {
                if (layout != null) {
                    layout.beginStream();
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void endDocument() throws SAXException {
            try {
                if (layout != null) {
                    layout.endStream();
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            AttributeList list = new AttributeList();
            for (int i = 0; i < attributes.getLength(); i++) {
                list.addAttribute(attributes.getURI(i), attributes.getLocalName(i), attributes.getQName(i),
                        attributes.getType(i), attributes.getValue(i));
            }
            try {
                if (layout != null) {
                    layout.startElement(uri, localName, qName, list);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void endElement(String uri, String localName, String qName) throws SAXException {
            try {
                if (layout != null) {
                    layout.endElement(uri, localName, qName);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void characters(char[] ch, int start, int length) throws SAXException {
            try {
                if (layout != null) {
                    layout.handleCharacters(ch, start, length);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void ignorableWhitespace(char[] ch, int start, int length) throws SAXException {
            try {
                if (layout != null) {
                    layout.handleWhitespace(ch, start, length);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void processingInstruction(String target, String data) throws SAXException {
            try {
                if (layout != null) {
                    layout.processInstruction(target, data);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void startDTD(String name, String publicId, String systemId) throws SAXException {
            try {
                if (layout != null) {
                    layout.handleDoctype(name);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void internalEntityDecl(String name, String value) throws SAXException {
            try {
                if (layout != null) {
                    layout.handleEntity(name, value);
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void comment(char[] ch, int start, int length) throws SAXException {
            try {
                if (layout != null) {
                    layout.handleComment(new String(ch, start, length));
                }
            } catch (WrappedException e) {
                throw toSax(e);
            }
        }

        public void endDTD() {
        }

        public void startEntity(String name) {
        }

        public void endEntity(String name) {
        }

        public void startCDATA() {
        }

        public void endCDATA() {
        }

        public void elementDecl(String name, String model) {
        }

        public void attributeDecl(String eName, String aName, String type, String mode, String value) {
        }

        public void externalEntityDecl(String name, String publicId, String systemId) {
        }

        public void warning(SAXParseException e) throws SAXException {
            report(e, 0);
        }

        public void error(SAXParseException e) throws SAXException {
            report(e, 1);
        }

        public void fatalError(SAXParseException e) throws SAXException {
            report(e, 2);
        }

        /** Hands a parse problem to the theme handler; a fatal one with no handler is thrown. */
        private void report(SAXParseException e, int level) throws SAXException {
            SourceLocationException problem = toProject(e);
            try {
                if (theme == null) {
                    if (level == 2) {
                        throw problem;
                    }
                } else if (level == 0) {
                    theme.onOpen(problem);
                } else if (level == 1) {
                    theme.onClose(problem);
                } else {
                    theme.onChange(problem);
                }
            } catch (WrappedException w) {
                throw toSax(w);
            }
        }
    }
}

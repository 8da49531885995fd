/*
 * Abstract factory for XML parsers: newInstance locates a configured implementation through
 * ServiceLoader, and subclasses create parsers and handle named features. The validating and
 * namespace-aware flags are only stored in this class, and subclasses read them through the
 * getters.
 */
package unnamed;

public abstract class XmlParserFactory {
	/**
	 * Both flags start false until a setter changes them.
	 */
	private boolean validating = false;
	
	private boolean namespaceAware = false;
	/**
	 * Create a parser factory from the configured implementation.
	 *
	 * @return A parser factory.
	 *
	 * @exception ServiceException
	 *    The implementation is not available or cannot be
	 *    instantiated.
	 */
	public static XmlParserFactory newInstance() throws ServiceException{
		try{
			return(XmlParserFactory)ServiceLoader.find("javax.xml.parsers.SAXParserFactory","com.bluecast.xml.JAXPSAXParserFactory");
		}
		catch(FactoryLookupError ex){
			// A failed lookup is rethrown as a ServiceException carrying the underlying exception
			// and its message.
			throw new ServiceException(ex.getException(), ex.getMessage());
		}
	}
	abstract public XmlParser newParser()
		throws XmlParseException, WrappedException;
	
	public void setNamespaceAware(boolean awareness){
		namespaceAware = awareness;
	}
	
	public void setValidating(boolean validating){
		this.validating = validating;
	}
	
	public boolean getNamespaceAware(){
		return namespaceAware;
	}

	public boolean getValidating(){
		return validating;
	}
	
	abstract public void setFeature(String name, boolean value)
		throws XmlParseException, DataException, VideoException;
	
	abstract public boolean getFeature(String name)
		throws XmlParseException, DataException, VideoException;
}

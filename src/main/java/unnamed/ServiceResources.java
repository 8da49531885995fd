package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;

/**
 * This class reads service info for a given service base name.
 * 
 */
public class ServiceResources {

    public static final String SERVICES_PREFIX = "META-INF/services/";

    /**
     * Read the first line of the service resource
     */
    public static String readServiceName(String name)
	throws IOException {

	InputStream is = ClassLoader.getSystemClassLoader().
	    getResourceAsStream(SERVICES_PREFIX + name);
	BufferedReader stream = new BufferedReader(new InputStreamReader(is, "UTF-8"));
	try {
	    return stream.readLine();
	} finally {
	    stream.close();
	}
    }

    /**
     * Returns an enumeration of the first lines of all resources with the given name.
     */
    public static Enumeration findServiceResources(String name) 
	throws IOException {

	Enumeration urls = ClassLoader.getSystemClassLoader().
	    getResources(name);
	return new ResourceEnumeration(urls);
    }

}

/*
 * Enumerates the first line of each resource URL, reading one item ahead: the constructor's
 * nextElement call loads the first line, and hasMoreElements reports whether one is waiting.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Enumeration;

/**
 * Class for supporting resource iteration.
 * 
 */
public class ResourceEnumeration implements Enumeration {
    public Enumeration urls;
    public Object nextLine=null;

    public ResourceEnumeration(Enumeration urlEnum) {
	this.urls = urlEnum;
	nextElement();
    }

    public boolean hasMoreElements() {
	if (nextLine != null) 
	    return true;
	return false;
    }

    public Object nextElement() {

	Object value = nextLine;

	while (true){

	    try {
		if (urls.hasMoreElements()) {
		    URL url = (URL) urls.nextElement();
		    InputStream is = url.openStream();
		    BufferedReader stream = new BufferedReader(new InputStreamReader(is));
		    try {
			nextLine = stream.readLine();
		    } finally {
			stream.close();
		    }
		    // A resource with no lines is skipped here, and an unreadable one by the catch below,
		    // so neither ends the enumeration.
		    if (nextLine == null)
			continue;
		} else {
		    nextLine = null;
		}

		return value;
	    } catch (IOException e) {
		// unreadable resource: try the next one
	    }
	}
    }
}

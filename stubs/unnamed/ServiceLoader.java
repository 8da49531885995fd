/**
 * Stand-in for the bundled XML library's factory finder (the JAXP FactoryFinder role), used by
 * XmlParserFactory and XmlParserFactory2. The class name comes from the system property named
 * factoryId, else from the first line of META-INF/services/factoryId, else the fallback; it is
 * loaded through ClassLoaderSupport and instantiated.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

class ServiceLoader {

    static Object find(String factoryId, String fallbackClassName) throws FactoryLookupError {
        ClassLoader loader = ClassLoaderSupport.getClassLoader();
        String className = null;
        try {
            className = System.getProperty(factoryId);
        } catch (SecurityException e) {
        }
        if (className == null) {
            try {
                String resource = "META-INF/services/" + factoryId;
                InputStream in = (loader == null) ? ClassLoader.getSystemResourceAsStream(resource)
                        : loader.getResourceAsStream(resource);
                if (in != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
                    String line = reader.readLine();
                    reader.close();
                    if (line != null && line.trim().length() > 0) {
                        className = line.trim();
                    }
                }
            } catch (Exception e) {
            }
        }
        if (className == null) {
            className = fallbackClassName;
        }
        try {
            return ClassLoaderSupport.newInstanceOf(loader, className);
        } catch (ClassNotFoundException e) {
            throw new FactoryLookupError("Provider " + className + " not found", e);
        } catch (Exception e) {
            throw new FactoryLookupError("Provider " + className + " could not be instantiated: " + e, e);
        }
    }
}

/*
 * A class loader with no parent that reports the calling thread's context loader.
 */
package unnamed;

public class ContextLoaderHolder
    extends ClassLoader
{
    public ContextLoaderHolder()
    {
        super(null);
    }

    public ClassLoader getContextClassLoader()
    {
        return Thread.currentThread().getContextClassLoader();
    }
}

package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassLoaderSupport
{
	public static Class threadClass;

	public static Class selfClass;

	/**
	 * A null loader falls back to Class.forName. The class needs an accessible no-argument
	 * constructor.
	 */
	public static Object newInstanceOf(final ClassLoader classLoader,
			final String className) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException {
		Class forName;
		if (classLoader == null) {
			forName = Class.forName(className);
		} else {
			forName = classLoader.loadClass(className);
		}
		return forName.newInstance();
	}

	/**
	 * Returns the current thread's context class loader, or the loader of
	 * this class where Thread has no getContextClassLoader method.
	 */
	public static ClassLoader getClassLoader() {
		Method method = null;
		try {
			Class threadClass2;
			// Class objects are cached in static fields. Concurrent first calls may each look the
			// class up, and both store the same Class.
			if ((threadClass2 = ClassLoaderSupport.threadClass) == null) {
				try {
					threadClass2 = Class.forName("java.lang.Thread");
				} catch (ClassNotFoundException ex3) {
					throw new NoClassDefFoundError(ex3.getMessage());
				}
				ClassLoaderSupport.threadClass = threadClass2;
			}
			// Null parameter types select the no-argument method.
			method = threadClass2.getMethod("getContextClassLoader",
					null);
		} catch (NoSuchMethodException ex) {
			Class selfClass2;
			if ((selfClass2 = ClassLoaderSupport.selfClass) == null) {
				try {
					selfClass2 = Class.forName("unnamed.ClassLoaderSupport");
				} catch (ClassNotFoundException ex4) {
					throw new NoClassDefFoundError(ex4.getMessage());
				}
				ClassLoaderSupport.selfClass = selfClass2;
			}
			return selfClass2.getClassLoader();
		}
		try {
			return (ClassLoader) method.invoke(Thread.currentThread(),(Object[])null);
		} catch (IllegalAccessException ex5) {
			// Reflection failures surface as UnknownError, an Error rather than a checked
			// exception.
			throw new UnknownError(ex5.getMessage());
		} catch (InvocationTargetException ex6) {
			throw new UnknownError(ex6.getMessage());
		}
	}
}

/*
 * Provides reflective class-loading helpers. newInstanceOf loads a class by name, through a given
 * loader or through Class.forName, and builds an instance with the no-argument constructor.
 * getClassLoader looks up Thread.getContextClassLoader reflectively and falls back to the loader
 * of this class when that method is absent. The two static Class fields hold lookups made by
 * getClassLoader and are filled the first time they are needed.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ClassLoaderSupport
{
	/**
	 * Stays null until getClassLoader first needs it; it is read and written without
	 * synchronization.
	 */
	public static Class threadClass;

	public static Class selfClass;

	public static Object newInstanceOf(final ClassLoader classLoader,
			final String className) throws ClassNotFoundException,
			IllegalAccessException, InstantiationException {
		Class forName;
		// A null loader means the class is resolved with Class.forName, which uses the defining
		// loader of this class.
		if (classLoader == null) {
			forName = Class.forName(className);
		} else {
			forName = classLoader.loadClass(className);
		}
		// newInstance throws InstantiationException or IllegalAccessException when the class is
		// abstract or has no accessible no-argument constructor.
		return forName.newInstance();
	}

	/**
	 * Returns the current thread's context class loader, or the loader of
	 * this class where Thread has no getContextClassLoader method.
	 */
	public static ClassLoader getClassLoader() {
		Method method = null;
		try {
			Class threadClass;
			if ((threadClass = ClassLoaderSupport.threadClass) == null) {
				try {
					threadClass = Class.forName("java.lang.Thread");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ClassLoaderSupport.threadClass = threadClass;
			}
			method = threadClass.getMethod("getContextClassLoader",
					null);
		} catch (NoSuchMethodException ex) {
			Class selfClass;
			if ((selfClass = ClassLoaderSupport.selfClass) == null) {
				try {
					selfClass = Class.forName("unnamed.ClassLoaderSupport");
				} catch (ClassNotFoundException e) {
					throw new NoClassDefFoundError(e.getMessage());
				}
				ClassLoaderSupport.selfClass = selfClass;
			}
			return selfClass.getClassLoader();
		}
		try {
			// Called on the current thread with no arguments, so the result is that thread's
			// context loader, which may itself be null.
			return (ClassLoader) method.invoke(Thread.currentThread(),(Object[])null);
		} catch (IllegalAccessException e) {
			throw new UnknownError(e.getMessage());
		} catch (InvocationTargetException e) {
			throw new UnknownError(e.getMessage());
		}
	}
}

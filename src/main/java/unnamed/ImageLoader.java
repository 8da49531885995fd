/*
 * Loads AWT images from files, URLs, byte arrays or producers and blocks until each is fully
 * loaded, using one static MediaTracker that initialize must create before any load. Every load
 * passes through loadFully, which waits on the tracker and adds the image to a running count and
 * byte total; releaseImage reverses that and flushes the image. The three directory-based loaders
 * set the shared baseDir and then load by name under one class-wide lock.
 */
package unnamed;

import java.awt.Component;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.io.File;
import java.net.URL;

public class ImageLoader {
	private static MediaTracker tracker;
	private static String baseDir;
	private static long loadedCount;
	private static long freedCount;
	private static long loadedBytes;
	private static long freedBytes;
	private static boolean initialized = false;


	public static void trackLoaded(Image image) {
		loadedCount += 1;
		loadedBytes += imageBytes(image);
		updateStats();
	}

	public static void trackFreed(Image image) {
		freedCount += 1;
		freedBytes += imageBytes(image);
		updateStats();
	}

	private static void updateStats() {
	}


	public static void initialize(Component component) {
		tracker = new MediaTracker(component);
		// A null base directory makes the File constructor in getImage use the name alone.
		baseDir = null;
		initialized = true;
	}

	public static boolean isInitialized() {
		return initialized;
	}

	public static void setBaseDir(String dir) {
		baseDir = dir;
	}

	private static void untrack(Image image) {
		loadedCount -= 1;
		loadedBytes -= imageBytes(image);
		updateStats();
	}

	/**
	 * Estimates four bytes per pixel, e.g. 100 by 50 gives 20000; an image whose size is still
	 * unknown reports -1 for both, which yields 4.
	 */
	private static int imageBytes(Image image) {
		return image.getWidth(null) * image.getHeight(null) * 4;
	}

	public static void releaseImage(Image image) {
		if (image == null) {
			return;
		}

		// Lowers loadedCount through untrack rather than raising freedCount.
		tracker.removeImage(image);
		untrack(image);
		image.flush();
	}

	public static Image getImage(String name) {
		
		Image image = createImageFromPath(new File(baseDir, name)
				.toString());
		loadFully(image);
		return image;
	}

	public static synchronized Image getImageFromConfig(String name,
			boolean flag) {
	
		ImageLoader.setBaseDir(ConfigFileStorage.getInstance()
				.getBasePath(flag));
		return ImageLoader.getImage(name);
	}

	public static synchronized Image getImageFromProfile(String name,
			boolean flag) {
		
		ImageLoader.setBaseDir(PersistentStorage.getInstance().getBasePath(
				flag));
		return ImageLoader.getImage(name);
	}

	public static synchronized Image getImageFromDefaultDir(String name) {
		
		ImageLoader.setBaseDir(AppConfig.bdmvJarDir);
		return ImageLoader.getImage(name);
	}

	public static Image filterImage(Image image,
			RGBImageFilter filter) {
	
		return createImageFromProducer(new FilteredImageSource(image.getSource(),
				filter));
	}

	public static Image getImage(URL url) {
		
		Image image = Toolkit.getDefaultToolkit().createImage(url);
		loadFully(image);
		return image;
	}

	public static Image createImageFromProducer(ImageProducer producer) {
		Image image = Toolkit.getDefaultToolkit().createImage(
				producer);
		loadFully(image);
		return image;
	}

	private static synchronized void loadFully(Image image) {
		
		// loadFully is synchronized, so only this image is on the tracker while waitForAll blocks;
		// it is removed afterwards whether or not loading finished.
		tracker.addImage(image, 0);
		try {
			tracker.waitForAll();
			trackLoaded(image);
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the image is then returned possibly unloaded and is not
			// counted.
			Thread.currentThread().interrupt();
			Logger.logMessage(new StringBuffer(
					"Image not loaded")
					.append(e.getMessage())
					.toString());
		}
		tracker.removeImage(image);
	}

	public static Image createImageFromBytes(byte[] data) {
		Image image = Toolkit.getDefaultToolkit()
				.createImage(
						data);
		loadFully(image);
		return image;
	}

	private static Image createImageFromPath(String path) {
		return Toolkit.getDefaultToolkit().createImage(path);
	}
}

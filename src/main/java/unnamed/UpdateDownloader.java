/*
 * Fetches an application update or a trailer from a server through DataAccessController and saves
 * the files to local storage. Each download is queued in a DownloadQueue that runs on its own
 * thread, while the calling thread polls its progress once a second and posts hint text through
 * NotificationCenter. For updates, the server reply is parsed into key/value pairs that name the
 * JAR, the BDJO, two binding files, any extra indexed files and the size figures. The files are
 * saved under update/<jar name>/. After a complete download, unless AppConfig.autoSave is set, the
 * two binding files are copied to fixed names, handed to VFSManager.requestUpdating and recorded
 * in a properties file. getServers turns a newline-separated listing into Clip objects.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

import valvalia.networking.DataAccessController;

import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

public final class UpdateDownloader {
	/**
	 * Created on the first getInstance call and reused afterwards.
	 */
	private static UpdateDownloader instance = null;

	private UpdateDownloader() {
	}

	public static UpdateDownloader getInstance() {
		if (instance == null) {
			instance = new UpdateDownloader();
		}
		return instance;
	}

	/**
	 * Returns a constant; progress during a download is read from the DownloadQueue inside the
	 * download methods instead.
	 */
	public float getProgress() {
		return 0;
	}

	public String getStatus() {
		return "";
	}

	/**
	 * Result codes by condition: 4 when binding is not enabled, 5 when storage is unavailable, 2
	 * when there is no reply or its code is not 140, 3 for an incomplete reply or a failed
	 * binding, 0 on success, and otherwise the queue's own status.
	 */
	public int downloadJarStatus() {

		// Both checks run before any network call, so a player that cannot bind or store the files
		// never contacts the server.
		if (!isBindingEnabled()) {
			return 4;
		} else if (!ConfigFileStorage.isAvailable()) {
			return 5;
		}

		DataAccessController daCont = null;
		ServerResponse response = null;

		Logger.logAt("Started downloading latest JAR...", 11);
		daCont = DataAccessController.getInstance();
		response = daCont.downloadUpdate();

		// Only code 140 is treated as an update description; a null reply or any other code falls
		// through to return 2.
		if (response != null && response.code == 140) {
			HashMap attrs = SceneDecoder.parsePairs(new StringReader(
					response.body));

			// The four named entries are required, and the method returns before anything is
			// queued if any of them is absent.
			if (attrs == null || attrs.get("JAR") == null || attrs.get("BUMF") == null || attrs.get("BUSF") == null || attrs.get("BDJO") == null) {
				return 3;
			}

			String url = "http://";
			String localPath = "update/";

			url += attrs.get("JAR").toString();
			String bmfJarUrl = "http://" + attrs.get("BUMF").toString();
			String bsfJarUrl = "http://" + attrs.get("BUSF").toString();
			String bdjoUrl = "http://" + attrs.get("BDJO").toString();

			if ((url == null || bmfJarUrl == null || bsfJarUrl == null || bdjoUrl == null)) {
				return 3;
			}

			// Local names are the last path segment; e.g. JAR "host/a/app.jar" gives jarName
			// "app.jar" and localPath "update/app.jar/".
			String jarName = url.substring(url.lastIndexOf("/") + 1);
			String bumfName = bmfJarUrl.substring(bmfJarUrl.lastIndexOf("/") + 1);
			String busfName = bsfJarUrl.substring(bsfJarUrl.lastIndexOf("/") + 1);
			String bdjoName = bdjoUrl.substring(bdjoUrl.lastIndexOf("/") + 1);
			
			localPath += jarName + "/";

			DownloadQueue down = new DownloadQueue();
			
			// additional indexed files
			int indexedFileCount = Integer.parseInt(attrs.get("FILE_COUNT").toString());
			// Indexed entries FILE0 to FILE(n-1) are also prefixed with only the scheme.
			String baseUrl = "http://";

			// required space on the storage medium
			down.requiredSpaceAlt = Long.parseLong(attrs.get("APDA_SIZE").toString());
			down.requiredSpaceMain = Long.parseLong(attrs.get("BUDA_SIZE").toString());
			// totalBytes is the sum of both sizes, e.g. APDA_SIZE 300 and BUDA_SIZE 700 give 1000.
			down.totalBytes = down.requiredSpaceAlt + down.requiredSpaceMain; 
			
			if (indexedFileCount > 0) {
				long altDataNeeded = Long.parseLong(attrs.get("APDA_SIZE").toString());
				long mainDataNeeded = Long.parseLong(attrs.get("BUDA_SIZE").toString());

				down.requiredSpaceAlt = altDataNeeded;
				down.requiredSpaceMain = mainDataNeeded;
				down.totalBytes = down.requiredSpaceAlt + down.requiredSpaceMain;
				
				String filename = null, buname = null;						

				// A missing or empty FILEi aborts with 3 before the queue thread is started, so
				// nothing is downloaded.
				for (int i = 0; i < indexedFileCount; i++) {
					filename = (attrs.get("FILE" + i) == null) ? null : attrs.get("FILE" + i).toString();
					if (filename == null || filename.length() <= 0) {
						Logger.logMessage("Error while parsing file list!");
						System.err.println("Error while parsing file list!");
						return 3;
					}
					String fileUrl = baseUrl + filename;
					Logger.logAt("file name " +fileUrl, 150);
					// Indexed files are stored flat in localPath by their last segment, so two
					// entries ending in the same name map to the same local file.
					buname = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
					down.add(new FileRequest(fileUrl, localPath + buname, 0, true));
				}
			}
			
			//now adding the rest of the files
			down.add(new FileRequest(url, localPath + jarName, 0, true));

			// The main files are queued after the indexed ones.
			down.add(new FileRequest(bdjoUrl, localPath + bdjoName, 0, true));
			down.add(new FileRequest(bmfJarUrl, localPath + bumfName, 0, true));// bumf download
			down.add(new FileRequest(bsfJarUrl, localPath + busfName, 0, true));// busf download
			
			// The download runs on its own thread, but this method still blocks until that thread
			// ends.
			Thread downThread = new Thread(down);
			MainXlet.overlayGraphics.clearRect(870, 450, 100, 100);
			downThread.start();
			// -1 tells showProgress to post the message without a percentage.
			showProgress(-1);
			while (downThread.isAlive()) {
				showProgress((int) down.getProgress());

				try {
					// Thread.sleep is static, so this pauses the calling thread, which spaces the
					// polls a second apart; an interruption is only printed and polling continues.
					downThread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Only a progress of exactly 100 counts as complete; any other value returns the
			// queue's status below.
			if (down.getProgress() == 100) {
			// With autoSave set, binding is skipped and 0 is returned immediately.
			if (!AppConfig.autoSave ){
				Logger.logAt("In Bindinggggggggggggggg", 150);  
				VFSManager vfs = VFSManager.getInstance();
				
				try {
					Logger.logAt("BUMF: "+ConfigFileStorage.getInstance().getFilePath(localPath+bumfName, true), 150);  
					Logger.logAt("BUSF: "+ConfigFileStorage.getInstance().getFilePath(localPath+busfName, true), 150); 
					// The downloaded binding files are copied to the fixed names update/jar.bmf
					// and update/jar.bsf, so requestUpdating always receives the same paths
					// whatever the server named them.
					if (!copyBindingFiles(localPath+bumfName, localPath+busfName)) {
						Logger.logAt("Binding failed: could not copy binding files", 150);
						return 3;
					}
					
					Logger.logAt("BUMF: "+ConfigFileStorage.getInstance().getFilePath("update/jar.bmf", true), 150); 
					Logger.logAt("BUSF: "+ConfigFileStorage.getInstance().getFilePath("update/jar.bsf", true), 150); 
					// If this throws PreparingFailedException, the method returns 3 and
					// saveBindingProperties never runs.
					vfs.requestUpdating(
							ConfigFileStorage.getInstance().getFilePath("update/jar.bmf", true), 
							ConfigFileStorage.getInstance().getFilePath("update/jar.bsf", true), true);
					saveBindingProperties(localPath+bumfName, localPath+busfName);  
				} catch (PreparingFailedException e) {  
					Logger.logAt("Binding failed:"+e.toString(), 150);  
					e.printStackTrace();  
					return 3;
				}  
			}
				return 0;
			}
			Logger.logAt("Download failed Here!", 150);  
			return down.getStatus();
		}
		return 2;
	}

	/**
	 * Prints the value to standard output and posts it as hint text; -1 is the only value that
	 * omits the percentage.
	 */
	private void showProgress(int progress) {

		System.out.println(progress);

		if (progress != -1) {

			NotificationCenter.getInstance().dispatch(
					KeyCodes.HINT_TEXT,
					"downloading..." + progress + "%");
		} else {
			NotificationCenter.getInstance().dispatch(
					KeyCodes.HINT_TEXT,
					"downloading...");
		}

	}

	/**
	 * Returns true if the system property bluray.profile.2 equals YES, ignoring case and
	 * surrounding spaces (so " yes " passes), or if AppConfig.autoSave is set.
	 */
	private boolean isBindingEnabled(){
		String isEnabled = System.getProperty("bluray.profile.2");

		if(isEnabled != null && isEnabled.trim().toUpperCase().equals("YES"))    // the BD-Card is enabled
		{
			return true;
		}
		if(AppConfig.autoSave ){
			return true;
		}
		return false;
	}

	@SuppressWarnings({ "unchecked", "rawtypes", "static-access" })
	public boolean downloadJar() {
		DataAccessController daCont = null;
		ServerResponse response = null;

		Logger.logAt("Started downloading latest JAR...", 11);
		daCont = DataAccessController.getInstance();
		response = daCont.checkUpdate();

		if (response != null && response.code == 140) {
			HashMap attrs = SceneDecoder.parsePairs(new StringReader(
					response.body));

			if (attrs == null || attrs.get("JAR") == null || attrs.get("BUMF") == null || attrs.get("BUSF") == null || attrs.get("BDJO") == null) {
				return false;
			}

			String url = "http://";
			String localPath = "update/";
			
			url += attrs.get("JAR").toString();
			String bmfJarUrl = "http://" + attrs.get("BUMF").toString();
			String bsfJarUrl = "http://" + attrs.get("BUSF").toString();
			String bdjoUrl = "http://" + attrs.get("BDJO").toString();

			if ( (url == null || bmfJarUrl == null || bsfJarUrl == null || bdjoUrl == null)) { 
				return false;
			}

			String jarName = url.substring(url.lastIndexOf("/") + 1);
			String bumfName = bmfJarUrl.substring(bmfJarUrl.lastIndexOf("/") + 1);
			String busfName = bsfJarUrl.substring(bsfJarUrl.lastIndexOf("/") + 1);
			String bdjoName = bdjoUrl.substring(bdjoUrl.lastIndexOf("/") + 1);
			localPath += jarName + "/";

			NotificationCenter ns = null;
			DownloadQueue down = new DownloadQueue();
			down.totalBytes = Long.parseLong(attrs.get("APDA_SIZE").toString()) + Long.parseLong(attrs.get("BUDA_SIZE").toString());
			

			// additional indexed files
			int indexedFileCount = Integer.parseInt(attrs.get("FILE_COUNT").toString());
			String baseUrl = "http://";

			if (indexedFileCount > 0) {
				String filename = null, buname = null;						

				for (int i = 0; i < indexedFileCount; i++) {
					filename = (attrs.get("FILE" + i) == null) ? null : attrs.get("FILE" + i).toString();
					
					if (filename == null || filename.length() <= 0) {
						Logger.logMessage("Error while parsing file list!");
						return false;
					}
					String fileUrl = baseUrl + filename;
					Logger.logAt("file name " +fileUrl, 150);  
					buname = fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
					down.add(new FileRequest(fileUrl, localPath + buname, 0, true));
				}
			}
			
			//now adding the rest of the files
			down.add(new FileRequest(url, localPath + jarName, 0, true));
			down.add(new FileRequest(bdjoUrl, localPath + bdjoName, 0, true));
			down.add(new FileRequest(bmfJarUrl, localPath + bumfName, 0, true));// bumf download
			down.add(new FileRequest(bsfJarUrl, localPath + busfName, 0, true));// busf download
			
			//setting downloads
			Thread down_t = new Thread(down);
			down_t.start();
			ns = NotificationCenter.getInstance();

			// //// Start File Download //////
			ns.dispatch(KeyCodes.HINT_TEXT, "downloading...");
			// A percentage is posted once before the loop, so a value is shown even if the thread
			// has already finished.
			ns.dispatch(KeyCodes.HINT_TEXT, "downloading..."
					+ (int) down.getProgress() + "%");
			while (down_t.isAlive()) {
				ns.dispatch(KeyCodes.HINT_TEXT, "downloading..."
						+ (int) down.getProgress() + "%");

				try {
					down_t.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// //// End of File Download //////

			if (down.getProgress() != 100) {
				Logger.logAt("Download failed!", 150);  
				return false;
			}

			// Blinking is stopped only after a complete download and before binding is attempted.
			ns.dispatch(KeyCodes.STOP_BLINKING, null);
			
			if (!AppConfig.autoSave ){
				Logger.logAt("In Bindinggggggggggggggg", 150);  
				  VFSManager vfs = VFSManager.getInstance();
				  
				  try {
					Logger.logAt("BUMF: "+ConfigFileStorage.getInstance().getFilePath(localPath+bumfName, true), 150);  
					Logger.logAt("BUSF: "+ConfigFileStorage.getInstance().getFilePath(localPath+busfName, true), 150); 
					if (!copyBindingFiles(localPath+bumfName, localPath+busfName)) {
						Logger.logAt("Binding failed: could not copy binding files", 150);
						return false;
					}
					
					Logger.logAt("BUMF: "+ConfigFileStorage.getInstance().getFilePath("update/jar.bmf", true), 150); 
					Logger.logAt("BUSF: "+ConfigFileStorage.getInstance().getFilePath("update/jar.bsf", true), 150); 
					vfs.requestUpdating(
							ConfigFileStorage.getInstance().getFilePath("update/jar.bmf", true), 
							ConfigFileStorage.getInstance().getFilePath("update/jar.bsf", true), true);
					saveBindingProperties(localPath+bumfName, localPath+busfName);  
				} catch (PreparingFailedException e) {  
					Logger.logAt("Binding failed:"+e.toString(), 150);  
					e.printStackTrace();  
					return false;
				}  
			}
			
			return true;
		}

		return false;
	}
	
	/**
	 * True once an update has been downloaded and bound: saveBindingProperties wrote its binding
	 * file.
	 */
	public boolean isBound() {
		// When storage is unavailable, this returns false without calling getInstance.
		return ConfigFileStorage.isAvailable() && ConfigFileStorage.getInstance().getFile("update/" + AppConfig.bndFileName, true).exists();
	}

	/**
	 * The first argument is stored under key bumf and the second under busf; callers pass the bumf
	 * path first. A failure to create the file is only printed and the write is still attempted,
	 * and any IOException is swallowed, so callers cannot detect it.
	 */
	private void saveBindingProperties(String busfPath,String bumfPath) {  
		File propertiesFile = ConfigFileStorage.getInstance().getFile("update/valvalia.bnd", true); 
		if (!propertiesFile.exists()) {
			/* Create file if it does not exist */
			try {
				propertiesFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try{
			Properties bindingProperties = new Properties();
			bindingProperties.put("bumf", busfPath);
			bindingProperties.put("busf", bumfPath); 
			FileOutputStream propertiesOut = new FileOutputStream(propertiesFile);
			try {
				bindingProperties.store(propertiesOut, null);
			} finally {
				// The stream is closed in finally even if store throws.
				propertiesOut.close();
			}
		}catch (IOException e) {  
			e.printStackTrace();  
		}  
	}  
	/**
	 * Any exception from a path lookup or a copy returns false; if only the second copy fails,
	 * update/jar.bmf has already been replaced.
	 */
	private boolean copyBindingFiles(String bumf, String busf){
		try{
			String downloadedJarBumf = ConfigFileStorage.getInstance().getFilePath(bumf, true);
			String downloadedJarBusf = ConfigFileStorage.getInstance().getFilePath(busf, true);
			String bindingJarBumf = ConfigFileStorage.getInstance().getFilePath("update/jar.bmf", true);
			String bindingJarBusf = ConfigFileStorage.getInstance().getFilePath("update/jar.bsf", true);
			copyFile(downloadedJarBumf, bindingJarBumf);
			copyFile(downloadedJarBusf, bindingJarBusf);
			return true;
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		
	}
	/**
	 * Overwrites the destination in 1024-byte chunks, e.g. a 2500-byte file is copied as reads of
	 * 1024, 1024 and 452 bytes followed by -1. Both streams are closed in finally, and a missing
	 * source throws before the destination is opened.
	 */
	public void copyFile(String srFile, String dtFile) throws Exception {
	      File f1 = new File(srFile);
	      File f2 = new File(dtFile);
	      FileInputStream in = new FileInputStream(f1);
	      try {
	        FileOutputStream out = new FileOutputStream(f2);
	        try {
	          byte[] buf = new byte[1024];
	          int len;
	          while ((len = in.read(buf)) != -1){
	            out.write(buf, 0, len);
	          }
	        } finally {
	          out.close();
	        }
	      } finally {
	        in.close();
	      }
	  }

	public Clip[] getServers() {

		String serverHashes = "";

		ArrayList clips = new ArrayList();

		try {
			serverHashes = DataAccessController.getInstance().listTrailers();
			// A null listing shows the controller's last error in a dialog and returns null.
			if (serverHashes == null) {
				new MessageDialog(DataAccessController.getInstance()
						.getLastError(), 0)
						.showModal();
				return null;
			}
		} catch (Exception e) {
			Logger.logMessage("No servers were found available!");
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity").showModal();
		}

		// StringTokenizer skips empty tokens, so blank lines produce no Clip.
		StringTokenizer st = new StringTokenizer(serverHashes, "\n");

		while (st.hasMoreTokens()) {
			clips.add(new Clip(st.nextToken()));
		}

		return (Clip[]) clips.toArray(new Clip[clips.size()]);
	}

	/**
	 * Queues seven clip files into a folder named by clip.getBaseName() and blocks until the queue
	 * thread ends.
	 */
	public boolean downloadTrailer(Clip clip) {

		Logger.logAt("Started downloading trailer...", 45);

		DownloadQueue down = new DownloadQueue();

		down.add(new FileRequest(clip.getBumfPath(), clip.getBaseName()
				+ File.separator + clip.getBumfName(), 1, clip.isSelected()));

		down.add(new FileRequest(clip.getBusfPath(), clip.getBaseName()
				+ File.separator + clip.getBusfName(), 1, clip.isSelected()));

		down.add(new FileRequest(clip.getMplsPath(), clip.getBaseName()
				+ File.separator + clip.getMplsName(), 0, clip.isSelected()));

		down.add(new FileRequest(clip.getM2tsPath(), clip.getBaseName()
				+ File.separator + clip.getM2tsName(), 0, clip.isSelected()));

		down.add(new FileRequest(clip.getClpiPath(), clip.getBaseName()
				+ File.separator + clip.getClpiName(), 0, clip.isSelected()));

		down.add(new FileRequest(clip.getJpgPath(), clip.getBaseName()
				+ File.separator + clip.getJpgName(), 0, clip.isSelected()));

		down.add(new FileRequest(clip.getBindXmlPath(), clip.getBaseName()
				+ File.separator + "bind.xml", 0, clip.isSelected()));

		Thread down_t = new Thread(down);

		down_t.start();

		NotificationCenter ns = NotificationCenter.getInstance();

		// //// Start File Download //////

		ns.dispatch(KeyCodes.HINT_TEXT, "downloading...");

		while (down_t.isAlive()) {
			ns.dispatch(KeyCodes.HINT_TEXT, "downloading..."
					+ (int) down.getProgress() + "%");

			try {
				down_t.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// //// End of File Download //////

		ns.dispatch(KeyCodes.STOP_BLINKING, null);

		// As with updates, only a progress of exactly 100 counts as success.
		if (down.getProgress() != 100) {
			return false;
		}

		return true;
	}

}

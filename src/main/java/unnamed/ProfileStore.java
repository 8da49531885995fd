/*
 * Keeps the signed-in user's name and secret in static fields and stores them as text files under
 * a profiles directory resolved through PersistentStorage. One fixed default file stores only the
 * last user name. Each user file, named after the user plus the extension, stores the name line
 * and then the secret line, which is the order loadProfile reads back before passing both to
 * DataAccessController's login. Every I/O error is logged and swallowed rather than thrown, except
 * any thrown by the login call in loadProfile.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import valvalia.networking.DataAccessController;

public class ProfileStore
{

	/** file extension */
	private static final String PROFILE_EXTENSION = ".mlg";
	
	/** profile directory */
	private static final String PROFILE_DIR = "profiles";
        
        /** default profile file name */
	private static final String DEFAULT_PROFILE_FILE = "MDefault" + PROFILE_EXTENSION;
	
	/** current user */
	public static String currentUser = "Anonymous";

	/** user secret */
	public static String userSecret = "";
	
	/** default profile file */
	public static File defaultProfileFile = null;
	
	/** profile file */
	public static File profileFile = null;
	/**
	 * Wipe out the profiles directory.
	 */
	public static void ensureProfilesDir() {

		File profileDir = PersistentStorage.getInstance().resolveFile(PROFILE_DIR);
		Utils.deleteDir(profileDir, true);
	}
	
	/**
	 * @return default profile name
	 */
	public static String loadDefaultProfile() {

		// Also caches the resolved file for saveDefaultProfile, which uses defaultProfileFile
		// without resolving it; calling save before load leaves it null, and the resulting
		// exception is only logged.
		defaultProfileFile = PersistentStorage.getInstance().resolveFile(PROFILE_DIR + File.separator + DEFAULT_PROFILE_FILE);
                
		if (defaultProfileFile.exists()) {
			BufferedReader reader;
			try {
				reader = new BufferedReader(new FileReader(defaultProfileFile));
				// Only the first line is read; an empty file sets currentUser to null, and a
				// missing file keeps the previous value, initially Anonymous.
				currentUser = reader.readLine();
				reader.close();
			} catch (Exception e) {
				Logger.logAt("pers : " + e.getMessage(),11);
				e.printStackTrace();
			}
		}
		
		return currentUser;
		
	}

	/**
	 * Set the default user profile.
	 */
	public static void saveDefaultProfile() {

    	Logger.logMessage("set default user profile ");
		try
		{
                                
                            if(!defaultProfileFile.exists())
                            {
                                if(!defaultProfileFile.getParentFile().exists())
                                {
                                    defaultProfileFile.getParentFile().mkdirs();
                                }
                                defaultProfileFile.createNewFile();
                            }
                            // FileWriter replaces the old contents, so the file holds exactly one
                            // line with the user name.
                            final BufferedWriter writer = new BufferedWriter(new FileWriter(defaultProfileFile));
                            writer.write(currentUser + "\n");
                            writer.flush();
                            writer.close();
		}
		catch (Exception e)
		{
	    	Logger.logMessage("Error saving default profile " + e.getMessage());
	    	e.printStackTrace();
		}
		
	}

	/**
	 * Save the current user profile.
	 */
	public static void saveUserProfile()  {

        // The path is rebuilt from currentUser on each save, so changing currentUser first writes
        // a new file rather than renaming the old one.
        profileFile = PersistentStorage.getInstance().resolveFile(PROFILE_DIR + File.separator + currentUser
                + PROFILE_EXTENSION);
        try {
        Logger.logMessage("saving user profile 33" + profileFile.getParentFile());
        if(!profileFile.getParentFile().exists())
        {
            profileFile.getParentFile().mkdirs();
        }

		if(!profileFile.exists())
		{
			profileFile.createNewFile();
		}

		final BufferedWriter writer = new BufferedWriter(new FileWriter(profileFile));

            // Name, then secret, one per line: loadProfile depends on this order.
            writer.write(currentUser + "\n");
            writer.write(userSecret + "\n");            
            writer.flush();
            writer.close();
		}
		catch (Exception e)
		{
	    	Logger.logMessage("Error saving user profile " + e.getMessage());
	    	e.printStackTrace();
		}
	}

	/**
	 * @param name
	 *            The name of the profile
	 * @return true if the profile was deleted successfully
	 */
	public static boolean deleteProfile(String name) {

		File profileFile = PersistentStorage.getInstance().resolveFile(PROFILE_DIR + File.separator + name
                + PROFILE_EXTENSION);
		// Returns false when no such file exists, as File.delete does.
		return profileFile.delete();
	}

	/**
	 * @return String array of user profiles
	 */
	public static String[] listProfiles() {

		File profileDir = PersistentStorage.getInstance().resolveFile(PROFILE_DIR);
                Logger.logMessage("profiles folder exists?");
		if (profileDir.exists()) {
                    Logger.logMessage("yess exists");
			if (profileDir.isDirectory()) {
				File[] files = profileDir.listFiles();
				ArrayList fileNames = new ArrayList();
				for (int i = 0; i < files.length; i++) {
					String name = files[i].getName();
					// Strips the extension, so player1.mlg becomes player1; other files are
					// skipped, while the default file MDefault.mlg is listed as MDefault.
					if (name.endsWith(PROFILE_EXTENSION)) {
						fileNames.add(name.substring(0, name.length()
								- PROFILE_EXTENSION.length()));
					}
				}
				
				return (String[]) fileNames.toArray(new String[fileNames.size()]);
			}
		}
                Logger.logMessage("profiles folder exists done");

		// A missing path or a path that is not a directory yields an empty array.
		return new String[0];
		
	}

	/**
	 * Load a profile.
	 * @param name The profile name
	 * @throws IOException Thrown if an I/O error occurs
	 * @throws HttpsException Thrown if a network error occurs
	 * @return true if the profile loaded
	 */
	public static boolean loadProfile(String name) throws IOException,
			HttpsException {

		profileFile = PersistentStorage.getInstance().resolveFile(PROFILE_DIR + File.separator + name
                    + PROFILE_EXTENSION);
		BufferedReader reader = null;
		String user;
                String password=null;
		try {
			if (!profileFile.exists()) {
				return false;
			} else {
				reader = new BufferedReader(new FileReader(profileFile));
				user = reader.readLine();
				// A profile with only one line leaves password null, which is passed on to login
				// as is.
				password = reader.readLine();				

				reader.close();
			}
		} catch(Exception e){
                    Logger.logMessage("loading profile " + e.getMessage());
                    e.printStackTrace();
                    // Read failures report false just like a missing file, so callers cannot tell
                    // the two apart.
                    return false;
                }
		return DataAccessController.getInstance().login(user, password,
				false);
		
	}
}

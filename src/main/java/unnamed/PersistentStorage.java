/*
 * Single shared storage binding whose base path is a fixed local folder when AppConfig.autoSave is
 * set, otherwise the dvb.persistent.root property. The folder name is set to orgId on first
 * creation, and getDataArea follows the same autoSave choice.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class PersistentStorage extends BindingUnitBase {
	public static PersistentStorage instance = null;

	public PersistentStorage() {
		if (AppConfig.autoSave)
			basePath = "c:\\bluraydisc";
		else
			basePath = System.getProperty("dvb.persistent.root");

		Logger.logMessage(basePath);
	}

	public static PersistentStorage getInstance() {
		if (instance == null) {
			instance = new PersistentStorage();
			instance.folderName = AppConfig.orgId;
		}
		return instance;
	}

	public DataAreaInfo getDataArea() {
		if (AppConfig.autoSave) {
			return new StorageInfo();
		}
		return storageManager.getPersistentDataAreaInfo();
	}

}

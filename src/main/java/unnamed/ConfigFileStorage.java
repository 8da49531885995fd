/*
 * Provides one lazily created storage handle whose setup depends on AppConfig.autoSave. When
 * autoSave is set, it uses a fixed local folder and a fresh StorageInfo. Otherwise it uses the
 * platform's binding-unit root and its data area info. getInstance returns null whenever
 * isAvailable reports no local storage.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class ConfigFileStorage extends BindingUnitBase {

	public static ConfigFileStorage instance = null;

	public ConfigFileStorage() {
		if (AppConfig.autoSave) {
			basePath = "c:\\bluraydisc\\buda";
		} else {
			basePath = System.getProperty("bluray.bindingunit.root");
		}
	}

	public static ConfigFileStorage getInstance() {
		if (!isAvailable()) {
			return null;
		}

		if (instance == null) {
			instance = new ConfigFileStorage();
			// The folder name is taken from AppConfig.orgId only when the instance is first
			// created. Later changes to orgId do not reach an existing instance.
			instance.folderName = AppConfig.orgId;
		}
		return instance;
	}

	public DataAreaInfo getDataArea() {
		if (AppConfig.autoSave) {
			return new StorageInfo();
		} else {
			return storageManager.getBindingunitDataAreaInfo();
		}
	}

	public static boolean isAvailable() {
		if (AppConfig.autoSave) {
			return true;
		}
		//  local storage is not available if localstorage.level is -1 or 0
		String s = System.getProperty("bluray.localstorage.level");
		Logger.logAt("Binding unit level is:" + s, 11);
		if ("-1".equals(s)) {
			return false;
		} else if (s.equals("0")) {
			return false;
		}
		return true;
	}
}

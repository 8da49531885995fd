/*
 * Reports fixed data area sizes, free space half the total.
 */
package unnamed;

import org.bluray.storage.DataAreaInfo;

public class StorageInfo implements DataAreaInfo {

	@Override
	public long getFreeSpace() {
		return 536870912L;
	}

	@Override
	public long getTotalSpace() {
		return 1073741824L;
	}

}

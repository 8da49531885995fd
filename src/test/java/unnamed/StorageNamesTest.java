package unnamed;

import static org.junit.Assert.fail;

import org.junit.Test;

/**
 * File names on the player's storages: the binding unit keeps base names of at most 8 characters
 * (the trailer and update files), while the persistent storage takes the longer names the program
 * keeps there (mlg_usrobjs, nonUploadedEntries.txt, the profiles).
 */
public class StorageNamesTest {

    @Test
    public void onlyPersistentStorageTakesBaseNamesLongerThanEight() {
        AppConfig.autoSave = true;
        PersistentStorage.getInstance().getFile("nonUploadedEntries.txt", true);
        ConfigFileStorage.getInstance().getFile("tr1/tr1.m2ts", true);
        try {
            ConfigFileStorage.getInstance().getFile("tr1/trailer12.m2ts", true);
            fail("a 9-character base name is refused in the binding unit");
        } catch (IllegalArgumentException e) {
        }
    }
}

package unnamed;

/**
 * Entry filter of the EntryBrowser: it receives the entry the user picks from the list
 * (true ends the selection, false keeps the list open), or the cancel when the list is left.
 * DeleteEntryHandler and ReplaceEntryHandler implement it.
 */
public interface EntryChooser {
    boolean onEntryChosen(ProfileData entry);

    void onCancel();
}

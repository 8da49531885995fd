package unnamed;

import valvalia.networking.DataAccessController;

/*
 * Callback class for replace request 
 */
public class ReplaceEntryHandler implements EntryChooser {
	private String entryContent;
	private ItemCarousel callback;

	public ReplaceEntryHandler(String entryContent, ItemCarousel callback) {
		this.entryContent = entryContent;
		this.callback = callback;
	}

	/**
	 * Returns true only when the user confirms with code 16. The dirty flag is cleared only on
	 * success, but the entry refresh is sent either way.
	 */
	public boolean onEntryChosen(ProfileData entry) {
		MessageDialog dialog = new MessageDialog("Are you sure you want to replace this entry?", 1);
	  if(dialog.showModal() == 16) {
			// replace item in profile
	  	try {
				DataAccessController.getInstance().writeEntryBody(entry.getTimestamp(), entryContent);
				// set dirty flag to false
				Timeline2.getInstance().setDirty(false);
				// show success message
				new MessageDialog("   The entry has been replaced successfully   ", 0).showModal();
			} catch (Exception e) {
				// show error message
				new MessageDialog("An error occured while replacing entry content", 0).showModal();
				e.printStackTrace();
			}
	  	
			// refresh entries
	  	NotificationCenter.getInstance().dispatch(820, null);
	  	return true;
		}
		// restore selections
		EntryBrowser.getInstance().refresh();
		return false;
	}
	
	/**
	 * Reopens the calling carousel. A null callback is allowed and does nothing.
	 */
	@Override
	public void onCancel() {
		// reopen the caller
		if(callback != null) {
			callback.open();
		}
	}
}

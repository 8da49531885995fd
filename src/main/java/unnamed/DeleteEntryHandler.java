/*
 * Deletes a chosen entry after the user confirms, then reopens the entry browser with this handler
 * as its filter so that more entries can be picked; on cancel, the owning carousel is repainted.
 */
package unnamed;

import java.io.FileNotFoundException;

import valvalia.networking.DataAccessController;

public class DeleteEntryHandler implements EntryChooser {

    private ItemCarousel panel = null;

    public DeleteEntryHandler(ItemCarousel newPanel) {
        panel = newPanel;
    }

    public boolean onEntryChosen(ProfileData entry) {
        // A dialog result of 16 is taken as confirmation; any other result only refreshes the
        // browser.
        if (new MessageDialog("Are you sure you want to delete this entry?", 1).showModal() == 16) {
            try {
                EntryBrowser.getInstance().refresh();
                // The entry is identified by its timestamp, written as a decimal string.
                DataAccessController.getInstance().deleteEntry(String.valueOf(entry.getTimestamp()));
                new MessageDialog("Entry successfully deleted", 0).showModal();
                EntryBrowser.getInstance().close();
                EntryBrowser.getInstance().setEntryFilter(this);
                // If the browser does not reopen, onCancel repaints the panel.
                if (!EntryBrowser.getInstance().open(false, false)) {
                    onCancel();
                }
            } catch (FileNotFoundException ex) {
                ex.printStackTrace();
                new MessageDialog("An error occured while deleting entry", 0).showModal();
            } catch (Exception ex) {
                ex.printStackTrace();
                new MessageDialog("An error occured while deleting entry", 0).showModal();
            }
        } else {
            EntryBrowser.getInstance().refresh();
        }
        // Returns false on every path.
        return false;
    }

    public void onCancel() {
        panel.repaint();
    }

}

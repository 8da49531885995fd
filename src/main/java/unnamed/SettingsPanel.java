/*
 * Builds a settings screen of five check boxes, four numeric text fields and Save and Cancel
 * buttons, all held in neighbors and stacked at a fixed x. Values come from AppConfig in layout
 * and are written back in attemptLogin, which activate calls when the Save button is pressed;
 * hasChanges decides whether anything is saved and sets restartRequired. activate toggles check
 * boxes, opens numeric entry for the text fields or dispatches the buttons, while setSelectedItem
 * moves the highlight and asks screenManager to redraw both the old and the new item.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Settings form built on LoginForm. Save copies the form into AppConfig, writes valvalia.cfg, and may
 * offer a restart.
 */
public class SettingsPanel extends LoginForm {
	private int margin = 0;
	private boolean restartRequired = false;


	public SettingsPanel() {
		super("", "");
		subForm = this;
	}

	/**
	 * Rebuilds all eleven controls on each call, replacing earlier ones, so their shown values
	 * always come fresh from AppConfig.
	 */
	public void layout(String heading) {
		overlays = null;
		LinkedWidget[] controls;
		this.neighbors = new LinkedWidget[11];
		controls = neighbors;

		final int x = 1322;
		this.posX = x;

		// Controls are stacked downward from 275 with a 30-pixel gap: with 40-pixel items, the
		// first three sit at 275, 345 and 415.
		int y = 0;
		y = 275;
		this.posY = y;

		controls[2] = new CheckItem(x, y, 1, "En Exp Feats");

		y += neighbors[2].getHeight()+30;
		controls[3] = new CheckItem(x, y, 1, "En Rend opt");

		y += neighbors[3].getHeight()+30;
		controls[4] = new CheckItem(x, y, 1, "En legacy PL Ct");

		y += neighbors[4].getHeight()+30;
		controls[5] = new CheckItem(x, y, 1, "En Caching");
		
		y += neighbors[5].getHeight()+30;
		controls[10] = new CheckItem(x, y, 1, "En Frame Acc");
		
		y += neighbors[10].getHeight()+30;
		controls[6] = new ToggleLabel(x, y, "Min Log Level", "");

		y += neighbors[6].getHeight()+30;
		((ToggleLabel) controls[6]).setState(3);
		controls[6].setSelected(false);
		controls[7] = new ToggleLabel(x, y, "Max Poly Width", "");

		y += neighbors[7].getHeight()+30;
		((ToggleLabel) controls[7]).setState(3);
		controls[8] = new ToggleLabel(x, y, "Max Poly Height", "");

		y += neighbors[8].getHeight()+30;
		((ToggleLabel) controls[8]).setState(3);
		controls[9] = new ToggleLabel(x, y, "Default Act Server", "");

		y += neighbors[9].getHeight()+30;
		((ToggleLabel) controls[9]).setState(3);
		
		((CheckItem) controls[2]).setChecked(AppConfig.experimentalFeatures);
		((CheckItem) controls[3]).setChecked(AppConfig.renderingOptimization);
		((CheckItem) controls[4]).setChecked(AppConfig.legacyPlCt);
		((CheckItem) controls[5]).setChecked(AppConfig.cachingEnabled);
		((CheckItem) controls[10]).setChecked(AppConfig.syncFrameEnabled);
		((ToggleLabel) controls[6]).setText(
				new Integer(AppConfig.minLogLevel).toString());
		((ToggleLabel) controls[7]).setText(new Integer(AppConfig.maxPolyWidth)
				.toString());
		((ToggleLabel) controls[8])
				.setText(new Integer(AppConfig.maxPolyHeight).toString());
		((ToggleLabel) controls[9]).setText(new Integer(AppConfig.activeServerIndex)
				.toString());

		// Both buttons share the row below the last text field, Cancel 210 pixels right of Save.
		controls[0] = new ImageButton(x, y, "Save", 0, 102);
		controls[1] = new ImageButton(x + 210, y, "Cancel", 1, 102);
		// Links form one ring in the order 2, 3, 4, 5, 10, 6, 7, 8, 9, 0, 1 and back to 2; down
		// and left step forward, up and right step back, so moving on from Cancel wraps to the
		// first check box.
		controls[2].setDown(controls[3]);
		controls[2].setUp(controls[1]);
		controls[2].setLeft(controls[3]);
		controls[2].setRight(controls[1]);

		controls[3].setDown(controls[4]);
		controls[3].setUp(controls[2]);
		controls[3].setLeft(controls[4]);
		controls[3].setRight(controls[2]);
		
		controls[4].setDown(controls[5]);
		controls[4].setUp(controls[3]);
		controls[4].setLeft(controls[5]);
		controls[4].setRight(controls[3]);

		controls[5].setDown(controls[10]);
		controls[5].setUp(controls[4]);
		controls[5].setLeft(controls[10]);
		controls[5].setRight(controls[4]);
		
		controls[10].setDown(controls[6]);
		controls[10].setUp(controls[5]);
		controls[10].setLeft(controls[6]);
		controls[10].setRight(controls[5]);
		
		controls[6].setDown(controls[7]);
		controls[6].setUp(controls[10]);
		controls[6].setLeft(controls[7]);
		controls[6].setRight(controls[10]);

		controls[7].setDown(controls[8]);
		controls[7].setUp(controls[6]);
		controls[7].setLeft(controls[8]);
		controls[7].setRight(controls[6]);

		controls[8].setDown(controls[9]);
		controls[8].setUp(controls[7]);
		controls[8].setLeft(controls[9]);
		controls[8].setRight(controls[7]);

		controls[9].setDown(controls[0]);
		controls[9].setUp(controls[8]);
		controls[9].setLeft(controls[0]);
		controls[9].setRight(controls[8]);

		controls[0].setDown(controls[1]);
		controls[0].setUp(controls[9]);
		controls[0].setLeft(controls[1]);
		controls[0].setRight(controls[9]);

		controls[1].setDown(controls[2]);
		controls[1].setUp(controls[0]);
		controls[1].setLeft(controls[2]);
		controls[1].setRight(controls[0]);

		this.selectedItem = controls[2];

		// Size is measured from the last array slot, the fifth check box, not from the buttons,
		// and the height adds that box's height to the button row's y.
		width = x + margin + controls[controls.length - 1].getWidth();
		height = y + controls[controls.length - 1].getHeight();
		setSelected3(true);
	}

	public void attemptLogin() {

		// With nothing changed, nothing is written and the form closes as on success.
		if (!hasChanges()) {
			loginSucceeded();
			return;
		}
		// Slots map to fields as 5 to cachingEnabled, 3 to renderingOptimization, 10 to
		// syncFrameEnabled, 6 to minLogLevel, 7 to maxPolyWidth, 8 to maxPolyHeight, 9 to
		// activeServerIndex, 2 to experimentalFeatures, and 4 to legacyPlCt.
		AppConfig.cachingEnabled = ((CheckItem) neighbors[5]).isChecked();
		AppConfig.renderingOptimization = ((CheckItem) neighbors[3]).isChecked();
		AppConfig.syncFrameEnabled = ((CheckItem) neighbors[10]).isChecked();
		AppConfig.experimentalFeatures = ((CheckItem) neighbors[2]).isChecked();
		AppConfig.legacyPlCt = ((CheckItem) neighbors[4]).isChecked();
		
		// A field that is not a whole number throws NumberFormatException; if that happens here,
		// the check-box values above are already stored in AppConfig and no file is written.
		AppConfig.minLogLevel = new Integer(((ToggleLabel) neighbors[6]).getBoxText()).intValue();
		AppConfig.maxPolyWidth = new Integer(((ToggleLabel) neighbors[7]).getBoxText()).intValue();
		AppConfig.maxPolyHeight = new Integer(((ToggleLabel) neighbors[8]).getBoxText()).intValue();
		AppConfig.activeServerIndex = new Integer(((ToggleLabel) neighbors[9]).getBoxText()).intValue();
		// The file is created empty when absent so the load below has something to read.
		File configFile = PersistentStorage.getInstance().getFile("valvalia.cfg", false);
		if (!configFile.exists()) {
			try {
				configFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		try {
			Properties props = new Properties();
			FileInputStream in = new FileInputStream(configFile);
			props.load(in);
			in.close();
			// Property keys differ from the field names, e.g. syncFrameEnabled is stored as
			// enableSyncFrame; readers of the file must use these keys.
			props.put("enableSyncFrame", new Boolean(AppConfig.syncFrameEnabled).toString());
			props.put("enabledRenderingOptimization", new Boolean(AppConfig.renderingOptimization).toString());
			props.put("enableCaching", new Boolean(AppConfig.cachingEnabled).toString());
			props.put("minLogLevel", new Integer(AppConfig.minLogLevel).toString());
			props.put("maxPolyWidth", new Integer(AppConfig.maxPolyWidth).toString());
			props.put("maxPolyHeight", new Integer(AppConfig.maxPolyHeight).toString());
			props.put("defaultActiveServer", new Integer(AppConfig.activeServerIndex).toString());
			props.put("ENABLE_EXPERIMENTAL_FEATURES", new Boolean(AppConfig.experimentalFeatures).toString());
			props.put("enableLegacyPlCt", new Boolean(AppConfig.legacyPlCt).toString());
			// The file's other keys (Last_Load) were read in above and are written back with these.
			FileOutputStream out = new FileOutputStream(configFile);
			// A null comment makes store write only its timestamp header line before the entries.
			props.store(out, null);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (restartRequired) {
			MessageDialog msgDialog = new MessageDialog("Changes made require restart. \n Do you want to retart now?", 
					1);
			int selection = msgDialog.showModal();
			// Only a dialog result of 16 triggers the jump; any other answer still continues to
			// loginSucceeded.
			if (16 == selection) {
				//Restart Application
				MoviePlayer.getInstance().jumpToFirstTitle();
				
			}
		}
		loginSucceeded();
	}

	/**
	 * Checks fields in a fixed order and returns at the first difference; because the caching box
	 * is checked first, restartRequired is set whenever it differs, no matter what else changed.
	 * Text fields are compared as integers, so "05" equals 5.
	 */
	private boolean hasChanges() {
		// only a changed caching option needs a restart
		if (((CheckItem) neighbors[5]).isChecked() != AppConfig.cachingEnabled) {
			restartRequired = true;
			return true;
		}
		if (((CheckItem) neighbors[3]).isChecked() != AppConfig.renderingOptimization) {
			return true;
		}
		if (((CheckItem) neighbors[10]).isChecked() != AppConfig.syncFrameEnabled) {
			return true;
		}
		if (((CheckItem) neighbors[2]).isChecked() != AppConfig.experimentalFeatures
				|| ((CheckItem) neighbors[4]).isChecked() != AppConfig.legacyPlCt) {
			return true;
		}
		if (new Integer(((ToggleLabel) neighbors[6]).getBoxText()).intValue() != AppConfig.minLogLevel) {
			return true;
		}
		if (new Integer(((ToggleLabel) neighbors[7]).getBoxText()).intValue() != AppConfig.maxPolyWidth) {
			return true;
		}
		if (new Integer(((ToggleLabel) neighbors[8]).getBoxText()).intValue() != AppConfig.maxPolyHeight) {
			return true;
		}
		if (new Integer(((ToggleLabel) neighbors[9]).getBoxText()).intValue() != AppConfig.activeServerIndex) {
			return true;
		}
		return false;
	}

	/**
	 * Does nothing when the same item is chosen again; otherwise the old item is deselected and
	 * redrawn, through restoreWidget when selected3 is set and renderOverlay when not, before the
	 * new one is selected and drawn.
	 */
	public void setSelectedItem(LinkedWidget selectedItem2) {
		if (selectedItem.equals(selectedItem2)) {
			return;
		}
		selectedItem.setSelected(false);
		if (this.selected3) {
			LinkedWidget.screenManager.restoreWidget(this.selectedItem);
		} else {
			LinkedWidget.screenManager.renderOverlay(this.selectedItem);
		}

		this.selectedItem = selectedItem2;
		this.selectedItem.setSelected(true);
		LinkedWidget.screenManager.renderOverlay(this.selectedItem);
	}

	public void activate() {
		// The box is cached and captured around the toggle with selection off, then selection is
		// restored and the overlay redrawn, so it keeps its highlight while its state flips.
		if (this.selectedItem instanceof CheckItem) {
			LinkedWidget.screenManager.renderToCache((CheckItem) this.selectedItem);
			((CheckItem) this.selectedItem).setSelected(false);
			((CheckItem) this.selectedItem).setChecked(!((CheckItem) this.selectedItem).isChecked());
			LinkedWidget.screenManager.captureBounds((CheckItem) this.selectedItem);
			((CheckItem) this.selectedItem).setSelected(true);
			LinkedWidget.screenManager.renderOverlay((CheckItem) this.selectedItem);
			return;
		}
		if (this.selectedItem instanceof ToggleLabel) {
			String sourceText = ((ToggleLabel) this.selectedItem).getBoxText();
			OnScreenKeyboard.getInstance().setNumbersVisible(true);
			OnScreenKeyboard.getInstance().setLettersVisible(false);
			// submitting is set only around the isChecked call; when that returns false the method
			// returns at once, leaving the keyboard showing numbers and not letters.
			submitting = true;
			boolean bln = ((ToggleLabel) this.selectedItem).isChecked();
			submitting = false;
			if(!bln) return;
			// An emptied field is put back to the text it had before editing.
			if(((ToggleLabel) this.selectedItem).getBoxText().equals("")) {
				((ToggleLabel) this.selectedItem).setText(sourceText);
			}
			LinkedWidget.screenManager.renderToCache(this);
			this.repaintSelection();
			hideForm();
			OnScreenKeyboard.getInstance().setNumbersVisible(false);
			OnScreenKeyboard.getInstance().setLettersVisible(true);
			return;
		}
		// Any other control is taken to be an ImageButton; image index 0 saves and any other index
		// cancels.
		if (((ImageButton) this.selectedItem).getImageIndex() == 0) {
			attemptLogin();
		} else {
			cancel();
		}
	}
	private void hideForm() {
		LinkedWidget.screenManager.renderOverlay(this.selectedItem);
	}
}

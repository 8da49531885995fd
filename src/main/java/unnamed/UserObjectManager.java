/*
 * A lazily created singleton widget that saves chosen objects to the stored-objects file, one
 * serialized line each, and reads them back. Key code 9000 fills objectList from
 * SelectionManager's objects and opens it under the given carousel. onEvent then handles the
 * list's events: code 0 asks for a name and appends the object, and code 5 dispatches 4000 to
 * select the object. loadFromFile, deleteEntry and deleteFile work on the same file, and
 * deleteEntry rewrites it without one line.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedList;

public final class UserObjectManager extends Widget2 implements KeyHandler, VideoEventListener {

	private static UserObjectManager instance = null;
	private ItemCarousel objectList = null;

	private UserObjectManager() {
		NotificationCenter.getInstance().addListener(this);
		this.objectList = new ItemCarousel();
		this.objectList.setCloseOnSelect(true);
		this.objectList.setHorizontal(false);
		this.objectList.setNotifyChange(true);
		this.objectList.setMessageId(820);
		// objectList is registered with this instance as its listener, which is how the list's
		// events reach onEvent.
		NotificationCenter.getInstance().addObjectListener(this.objectList, this);
	}

	public static UserObjectManager getInstance() {
		if (instance == null) {
			instance = new UserObjectManager();
		}
		return instance;
	}

	public Rectangle paint(Graphics2D g) {
		return null;
	}

	public int[] getKeyCodes() {
		return new int[] {9000};
	}

	/**
	 * The parameter is only the parent menu. objectList itself is filled, leaving out Timeline2's
	 * default objects and sound effects. With no entries, a dialog is shown and the parent is
	 * repainted instead of being closed.
	 */
	private void populateList(ItemCarousel list) {
		objectList.clearEntries();
		for (SceneObject obj : (LinkedList<SceneObject>)SelectionManager.getInstance().getObjects()) {
			if (!(Timeline2.getInstance().isDefaultObject(obj)) && !(obj instanceof SoundEffect)) {
				objectList.addItem(obj.getDisplayName(), obj);
			}
		}

		if (objectList.size() > 0) {
			list.close();
			objectList.setChildMenu(list);
			objectList.open();
		} else {
			new MessageDialog("No objects were created", 0).showModal();
			list.repaint();
		}
	}

	public boolean handleKey(int keyCode, Object data) {
		switch (keyCode) {
			case 9000:
				this.populateList((ItemCarousel)data);
				break;
		}
		// Always returns false, even for 9000.
		return false;
	}

	public void loadFromFile(ItemCarousel carousel) {
		try {
			File f = PersistentStorage.getInstance().getFile("mlg_usrobjs", false);
			// A missing file is created empty, so reading it adds no entries.
			if (!f.exists()) {
				try {
					f.createNewFile();
				} catch (Exception x) {
					x.printStackTrace();
				}
			}
			BufferedReader input = new BufferedReader(new FileReader(f));
			try {
			String line;
			// each line holds one serialized object
			for (line = input.readLine(); line != null; line = input.readLine())	{
				StreamTokenizer tokenizer = new StreamTokenizer(new StringReader(line));
				SceneDecoder.configureTokenizer(tokenizer);
				SceneDecoder.skipToNextWord(tokenizer);
				SceneObject obj = SceneDecoder.createObject(tokenizer);
				// The name comes from SceneDecoder.currentId as left by createObject, so it must
				// be read right after each createObject call. An exception ends the loop, and
				// entries already added stay in the carousel.
				String name = SceneDecoder.unescape(SceneDecoder.currentId);
				obj.setDisplayName(name);
				carousel.addItem(name, obj);
			}
			} finally {
				input.close();
			}
		} catch (FileNotFoundException x) {
			x.printStackTrace();
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	public boolean deleteFile() {
		File f = PersistentStorage.getInstance().getFile("mlg_usrobjs", false);
		if (f.exists()) {
			return f.delete();
		}

		return true;
	}

	/**
	 * Rewrites the file without the line at the given index.
	 */
	public void deleteEntry(int idx) {
		ArrayList list = new ArrayList();
		try {
			File f = PersistentStorage.getInstance().getFile("mlg_usrobjs", false);
			if (!f.exists()) return;

			BufferedReader input = new BufferedReader(new FileReader(f));
			int index = 0;
			String line;
			// index counts lines as they are read; for lines a, b, c with idx 1, the kept lines
			// are a and c.
			for (line = input.readLine(); line != null; index++) {
				if (index != idx) list.add(line);
				line = input.readLine();
			}
			input.close();

			BufferedWriter output = new BufferedWriter(PersistentStorage.getInstance().openFileWriter(
				"mlg_usrobjs", false, false));

			for (int i = 0; i < list.size(); i++) {
				output.write(new StringBuffer().append(list.get(i)).append("\n").toString());
			}
			output.flush();
			output.close();
		} catch (FileNotFoundException x) {
			x.printStackTrace();
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

	public void onEvent(Object sender, int eventCode, Object event) {
		switch (eventCode) {
			case 0:
				// The payload is the index of the chosen list entry.
				int id = ((Integer) event).intValue();
				SceneObject obj = ((SceneObject)this.objectList.getEntryValue(id));
				OnScreenKeyboard keyboard = OnScreenKeyboard.getInstance();
				String defaultValue = new StringBuffer("t_").append(obj.getDisplayName()).toString();
				// For example, "t_rectangle1" (12 characters) is cut to "t_rectang" (9
				// characters).
				if (defaultValue.length() > 10) {
					defaultValue = defaultValue.substring(0, 9);
				}

				// ask until a non-empty name is given or the input is cancelled
				while (keyboard.beginInput(defaultValue, false, false, 10, -1)) {
					String value = keyboard.getStoredText();
					if (value.trim().equals("")) {
						new MessageDialog("Name can not be empty", 0).showModal();
					} else {
						// The custom id is set only around writing toString and is cleared
						// afterwards, even when the write failed.
						obj.setCustomId(ScriptExporter.escape(value));
						try {
							BufferedWriter output = new BufferedWriter(
								PersistentStorage.getInstance().openFileWriter("mlg_usrobjs", false, true));

							String str = new StringBuffer(String.valueOf(obj.toString())).append("\n")
								.toString();

							output.write(str);
							output.flush();
							output.close();
						} catch (Exception x) {
							x.printStackTrace();
							new MessageDialog("Could not save object", 0).showModal();
						}
						obj.clearCustomId();
						break;
					}
				}
				// The list is closed and its message sent after a save and after a cancel alike.
				this.objectList.close();
				this.objectList.sendMessage();
				break;
			case 5:
				int index = ((Integer) event).intValue();
				obj = (SceneObject) this.objectList.getEntryValue(index);
				if (obj != null) {
					// 4000 is the code SelectionManager.handleKey treats as a request to select an
					// object.
					NotificationCenter.getInstance().dispatch(4000, obj);
				}
				break;
			}
	}
}

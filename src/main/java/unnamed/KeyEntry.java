package unnamed;

import java.awt.event.KeyEvent;

/**
 * A queued key press: its code, its AWT event and the controller that created it.
 */
public class KeyEntry {

	public int keyCode;
	public KeyEvent event;
	public final KeyController owner;

	public KeyEntry(KeyController owner) {
		this.owner = owner;
	}

}

/*
 * Implements a singleton on-screen keyboard as a grid of 51 keys: four navigation keys, a
 * backspace key, 30 character keys, the caps, cancel, space, OK and enter keys, ten digit keys and
 * a symbol toggle. The constructor lays the keys out in neighbors, and linkKeys wires their
 * directional links. handleKey turns physical key, mouse and notification codes into typed
 * characters, selection moves or presses of the selected key. beginInputFull configures a session,
 * calls showModal, and then restores the defaults. pressSelected calls notify() on this object
 * when the input is accepted or a cancel is confirmed, and the accepted flag becomes the session's
 * result.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

/**
 * An on-screen keyboard with similar behavior to a common soft keyboard.
 */
public final class OnScreenKeyboard extends SelectableContainer implements KeyHandler {
	
	/**
	 * Created eagerly, so the whole key grid is built once at class load and shared by every
	 * caller of getInstance.
	 */
	private static OnScreenKeyboard instance = new OnScreenKeyboard();
	
	/**
	 * Holds the session title before input starts and the box text once OK is pressed; getText and
	 * getStoredText both return it.
	 */
	private String text = null;
	
	/**
	 * autoClose is put back to true at the end of every beginInputFull, so setAutoClose(false)
	 * lasts for one session only; accepted is the value that session returns.
	 */
	private boolean autoClose = true,
									capsLock = false,
									symbolMode = false,
									accepted = false;
	
	//the target field to write to
	public TextBlock targetField = null;
	/**
	 * Cleared to true before each typed character and set from targetField.fitsInBox() when a
	 * target field exists.
	 */
	public boolean charFits;
	
	//input box that the user types into
	private TextBox inputBox;
	
	//input length required before the OK key is shown, -1 for none
	private int maxLength = -1;
	
	//textblock used to notify you of errors
	private TextBlock messageLabel;
	
	/**
	 * Index bounds into neighbors, end exclusive: letters cover 5..34 and digits cover 40..49.
	 */
	private int numberStart, numberEnd, letterStart = 0, letterEnd = 0;
	
	private boolean numbersVisible = true,
									lettersVisible = true,
									controlsVisible = true,
									capsVisible = true,
									awaitingInput = false;
	
	/**
	 * Direct references into neighbors so the special keys can be shown, hidden or relabelled
	 * without recomputing their indices.
	 */
	private ImageButton capsKey, symbolKey, okKey, cancelKey;
	
	private SpriteImage overlay;
	
	/**
	 * Holds exactly 30 characters, one per character-key slot; refreshKeyLabels writes this set
	 * into neighbors[letterStart + i].
	 */
	private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ@.,?";
	
	/**
	 * Also 30 characters long, so symbol mode relabels exactly the same slots as the letter set
	 * and never reaches the caps key at index 35.
	 */
	private static final String SYMBOLS = "!@#$%^&*()-=_+[]{}\\'\";:/?.,~><";
	
	/**
	 * Static, so it is shared by all callers; beginInputFull switches it off after each session.
	 */
	private static boolean hintsEnabled = false;
	
	//keys that the keyboard will attempt to capture
	private int[] handledKeyCodes = new int[] { KeyEvent.VK_UP,
																							KeyEvent.VK_DOWN,
																							KeyEvent.VK_RIGHT,
																							KeyEvent.VK_LEFT,
																							KeyEvent.VK_ENTER,
																							KeyEvent.VK_SPACE,
																							KeyEvent.VK_BACK_SPACE,
																							KeyEvent.VK_CAPS_LOCK,
																							KeyCodes.MOUSE_MOVED,
																							KeyCodes.MOUSE_CLICKED,
																							403
	};
	
	/**
	 * True while the cancel confirmation dialog is open; handleKey then reads the dialog result
	 * before it handles any key.
	 */
	private boolean cancelPrompt = false;
	private MessageDialog cancelDialog;
	
	/**
	 * Builds the key grid in a fixed order whose final indices are hard-coded in linkKeys,
	 * setNavVisible and setControlsVisible, so any added or reordered key requires those indices
	 * to be updated as well.
	 */
	private OnScreenKeyboard() {
		//initialize the base container
		width = 1300;
		height = 680;
		// Centers the 1300x680 panel on a 1920x1080 screen, giving posX = (1920 - 1300) / 2 = 310
		// and posY = (1080 - 680) / 2 = 200.
		posX = (1920 - width) / 2;
		posY = (1080 - height) / 2;
		// Shifts the panel 20 pixels below center, so posY becomes 220 and the message label at
		// posY + 630 sits at y = 850.
		posY += 20;
		
		//initialize the text box
		int boxX = posX + 15, boxY = posY + 15;
		inputBox = new TextBox(104);
		messageLabel = new TextBlock("", ParseTables.smallWhite);
		messageLabel.setPosY(posY + 630);
		inputBox.setPosX(boxX);
		inputBox.setPosY(boxY);
		inputBox.setSelected3(true);
		inputBox.setPlainText(false);
		// Sized for exactly 51 keys: 5 top keys, 30 character keys, 5 bottom keys, 10 digit keys
		// and the symbol key.
		neighbors = new ImageButton[51];
		
		char[] letters = LETTERS.toLowerCase().toCharArray();
		
		Object topRightKey = null;
		
		int startX = posX + 15,
				startY = boxY + inputBox.getHeight() + 15,
				currentX = startX,
				index = 0;
		
		//cycle through all keys on the keyboard and setup initial positions
		neighbors[index] = new ImageButton(currentX, startY, "Left", 4096, 102);
		// Each top-row key starts where the previous one ended, so the row widths come from the
		// button sizes and are not fixed.
		currentX += neighbors[index].getWidth();
		index++;
		
		neighbors[index] = new ImageButton(currentX, startY, "Right", 8192, 102);
		currentX += neighbors[index].getWidth();
		index++;
		
		neighbors[index] = new ImageButton(currentX, startY, "Up", 1024, 102);
		currentX += neighbors[index].getWidth();
		index++;
		
		neighbors[index] = new ImageButton(currentX, startY, "Down", 2048, 102);
		currentX += neighbors[index].getWidth();
		index++;
		
		neighbors[index] = new ImageButton(currentX, startY, "BckSpc", 256, 102);
		// After backspace the row ends; the character block starts back at startX, one key height
		// plus a 15 pixel gap lower.
		currentX = startX;
		int currentY = startY + neighbors[index].getHeight() + 15;
		index++;
		
		int numColumns = 10;
		// The character keys start at index 5 and begin with the lowercase set, matching capsLock
		// and symbolMode both starting false.
		letterStart = index;
		
		//setup letter keys
		for (int i = 0; i < letters.length; i++) {
			ImageButton button = new ImageButton(currentX, currentY, String.valueOf(letters[i]), (int)letters[i], 101);
			button.setType(2);
			
			neighbors[index] = button;
			index++;
			currentX += button.getWidth();
			
			// Wraps every 10 keys, so the 30 keys form three rows; after the 30th key the position
			// has already moved to a fourth row at startX, where the caps key goes.
			if ((i + 1) % numColumns == 0) {
				currentY += button.getHeight();
				currentX = startX;
			}
		}
		// letterEnd is 35, one past the last character key.
		letterEnd = index;
		
		// Starts with the last character key selected; beginInputFull later moves the selection to
		// the OK key.
		neighbors[(index - 1)].setSelected(true);
		selectedItem = neighbors[index - 1];
		
		//caps key
		neighbors[index] = new ImageButton(currentX, currentY, "Caps", 512, 102);
		currentX += neighbors[index].getWidth();
		capsKey = (ImageButton)neighbors[index];
		index++;
		
		//cancel key
		neighbors[index] = new ImageButton(currentX, currentY, "Cancel", 64, 102);
		currentX += neighbors[index].getWidth();
		cancelKey = (ImageButton)neighbors[index];
		index++;
		
		//space key
		neighbors[index] = new ImageButton(currentX, currentY, " ", 32, 103);
		((ImageButton)neighbors[index]).setType(2);
		currentX += neighbors[index].getWidth();
		index++;
		
		//ok key
		neighbors[index] = new ImageButton(currentX, currentY, "OK", 32, 101);
		currentX += neighbors[index].getWidth();
		okKey = (ImageButton)neighbors[index];
		index++;

		// Index 39 is the enter key; index is not advanced here, so the ++ before numberStart
		// moves it to 40.
		ImageButton enterKey = new ImageButton(currentX, currentY, KeyEvent.VK_ENTER, 130);
		enterKey.setType(2);
		neighbors[index] = enterKey;
		currentX += neighbors[index].getWidth();
		
		//number key start coords
		currentX = posX + 980;
		// The digit pad is a separate block at posX + 980, 40 pixels below the input box, beside
		// the character block.
		currentY = inputBox.getY() + inputBox.getHeight() + 40;
		char[] numbers = "1234567890".toCharArray();

		//setup numbers
		index++;
		// numberStart is 40.
		numberStart = index;
		
		for (int i = 0; i < numbers.length; i++) {
			ImageButton button = new ImageButton(currentX, currentY, String.valueOf(numbers[i]), (int)numbers[i], 101);
			button.setType(2);
			neighbors[index] = button;
			index++;
			currentX += button.getWidth();
			
			// Wraps every 3 keys, giving rows 1-3, 4-6 and 7-9; the 0 key sits alone on a fourth
			// row, and the symbol key is placed to its right.
			if ((i + 1) % 3 == 0) {
				currentY += button.getHeight();
				currentX = posX + 980;
			}
		}
		// numberEnd is 50, which also becomes the index of the symbol key.
		numberEnd = index;
		
		//setup symbol key
		neighbors[index] = new ImageButton(currentX, currentY, "#&!..", 16384, 102);
		// Index is not advanced past the symbol key, which fills the last slot, 50.
		currentX += neighbors[index].getWidth();
		symbolKey = (ImageButton)neighbors[index];
		
		//link all of the keys
		linkKeys();
		// Starts in the selected state; onEnter clears and resets the input box on each entry.
		setSelected3(true);
	}
	
	/**
	 * Sets four links on every one of the 51 keys by hard-coded index. In this grid setLeft
	 * receives the key on the physical right (usually index + 1) and setRight the key on the
	 * physical left, which is why handleKey maps VK_LEFT to getRight. Up and down wrap between the
	 * top row (0-4) and the bottom row (35-39), and the outer edges connect the character block to
	 * the digit pad (40-50).
	 */
	private void linkKeys() {
		neighbors[0].setDown(neighbors[5]);
		neighbors[0].setUp(neighbors[35]);
		neighbors[0].setLeft(neighbors[1]);
		neighbors[0].setRight(neighbors[42]);
		
		neighbors[1].setDown(neighbors[7]);
		neighbors[1].setUp(neighbors[36]);
		neighbors[1].setLeft(neighbors[2]);
		neighbors[1].setRight(neighbors[0]);

		neighbors[2].setDown(neighbors[9]);
		neighbors[2].setUp(neighbors[37]);
		neighbors[2].setLeft(neighbors[3]);
		neighbors[2].setRight(neighbors[1]);
		
		neighbors[3].setDown(neighbors[11]);
		neighbors[3].setUp(neighbors[37]);
		neighbors[3].setLeft(neighbors[4]);
		neighbors[3].setRight(neighbors[2]);
		
		neighbors[4].setDown(neighbors[13]);
		neighbors[4].setUp(neighbors[38]);
		neighbors[4].setLeft(neighbors[40]);
		neighbors[4].setRight(neighbors[3]);
		
		neighbors[5].setDown(neighbors[15]);
		neighbors[5].setUp(neighbors[0]);
		neighbors[5].setLeft(neighbors[6]);
		neighbors[5].setRight(neighbors[45]);
		
		neighbors[6].setDown(neighbors[16]);
		neighbors[6].setUp(neighbors[0]);
		neighbors[6].setLeft(neighbors[7]);
		neighbors[6].setRight(neighbors[5]);
		
		neighbors[7].setDown(neighbors[17]);
		neighbors[7].setUp(neighbors[1]);
		neighbors[7].setLeft(neighbors[8]);
		neighbors[7].setRight(neighbors[6]);
		
		neighbors[8].setDown(neighbors[18]);
		neighbors[8].setUp(neighbors[1]);
		neighbors[8].setLeft(neighbors[9]);
		neighbors[8].setRight(neighbors[7]);
		
		neighbors[9].setDown(neighbors[19]);
		neighbors[9].setUp(neighbors[2]);
		neighbors[9].setLeft(neighbors[10]);
		neighbors[9].setRight(neighbors[8]);
		
		neighbors[10].setDown(neighbors[20]);
		neighbors[10].setUp(neighbors[2]);
		neighbors[10].setLeft(neighbors[11]);
		neighbors[10].setRight(neighbors[9]);
		
		neighbors[11].setDown(neighbors[21]);
		neighbors[11].setUp(neighbors[3]);
		neighbors[11].setLeft(neighbors[12]);
		neighbors[11].setRight(neighbors[10]);		
		
		neighbors[12].setDown(neighbors[22]);
		neighbors[12].setUp(neighbors[3]);
		neighbors[12].setLeft(neighbors[13]);
		neighbors[12].setRight(neighbors[11]);		
		
		neighbors[13].setDown(neighbors[23]);
		neighbors[13].setUp(neighbors[4]);
		neighbors[13].setLeft(neighbors[14]);
		neighbors[13].setRight(neighbors[12]);		
		
		neighbors[14].setDown(neighbors[24]);
		neighbors[14].setUp(neighbors[4]);
		neighbors[14].setLeft(neighbors[43]);
		neighbors[14].setRight(neighbors[13]);		
		
		neighbors[15].setDown(neighbors[25]);
		neighbors[15].setUp(neighbors[5]);
		neighbors[15].setLeft(neighbors[16]);
		neighbors[15].setRight(neighbors[48]);
		
		neighbors[16].setDown(neighbors[26]);
		neighbors[16].setUp(neighbors[6]);
		neighbors[16].setLeft(neighbors[17]);
		neighbors[16].setRight(neighbors[15]);

		neighbors[17].setDown(neighbors[27]);
		neighbors[17].setUp(neighbors[7]);
		neighbors[17].setLeft(neighbors[18]);
		neighbors[17].setRight(neighbors[16]);
		
		neighbors[18].setDown(neighbors[28]);
		neighbors[18].setUp(neighbors[8]);
		neighbors[18].setLeft(neighbors[19]);
		neighbors[18].setRight(neighbors[17]);
		
		neighbors[19].setDown(neighbors[29]);
		neighbors[19].setUp(neighbors[9]);
		neighbors[19].setLeft(neighbors[20]);
		neighbors[19].setRight(neighbors[18]);
		
		neighbors[20].setDown(neighbors[30]);
		neighbors[20].setUp(neighbors[10]);
		neighbors[20].setLeft(neighbors[21]);
		neighbors[20].setRight(neighbors[19]);
		
		neighbors[21].setDown(neighbors[31]);
		neighbors[21].setUp(neighbors[11]);
		neighbors[21].setLeft(neighbors[22]);
		neighbors[21].setRight(neighbors[20]);

		neighbors[22].setDown(neighbors[32]);
		neighbors[22].setUp(neighbors[12]);
		neighbors[22].setLeft(neighbors[23]);
		neighbors[22].setRight(neighbors[21]);
		
		neighbors[23].setDown(neighbors[33]);
		neighbors[23].setUp(neighbors[13]);
		neighbors[23].setLeft(neighbors[24]);
		neighbors[23].setRight(neighbors[22]);

		
		neighbors[24].setDown(neighbors[34]);
		neighbors[24].setUp(neighbors[14]);
		neighbors[24].setLeft(neighbors[46]);
		neighbors[24].setRight(neighbors[23]);
		
		neighbors[25].setDown(neighbors[35]);
		neighbors[25].setUp(neighbors[15]);
		neighbors[25].setLeft(neighbors[26]);
		neighbors[25].setRight(neighbors[50]);
		
		neighbors[26].setDown(neighbors[35]);
		neighbors[26].setUp(neighbors[16]);
		neighbors[26].setLeft(neighbors[27]);
		neighbors[26].setRight(neighbors[25]);
		
		neighbors[27].setDown(neighbors[36]);
		neighbors[27].setUp(neighbors[17]);
		neighbors[27].setLeft(neighbors[28]);
		neighbors[27].setRight(neighbors[26]);
		
		neighbors[28].setDown(neighbors[36]);
		neighbors[28].setUp(neighbors[18]);
		neighbors[28].setLeft(neighbors[29]);
		neighbors[28].setRight(neighbors[27]);
		
		neighbors[29].setDown(neighbors[37]);
		neighbors[29].setUp(neighbors[19]);
		neighbors[29].setLeft(neighbors[30]);
		neighbors[29].setRight(neighbors[28]);
		
		neighbors[30].setDown(neighbors[37]);
		neighbors[30].setUp(neighbors[20]);
		neighbors[30].setLeft(neighbors[31]);
		neighbors[30].setRight(neighbors[29]);
		
		neighbors[31].setDown(neighbors[37]);
		neighbors[31].setUp(neighbors[21]);
		neighbors[31].setLeft(neighbors[32]);
		neighbors[31].setRight(neighbors[30]);

		neighbors[32].setDown(neighbors[37]);
		neighbors[32].setUp(neighbors[22]);
		neighbors[32].setLeft(neighbors[33]);
		neighbors[32].setRight(neighbors[31]);
		
		neighbors[33].setDown(neighbors[38]);
		neighbors[33].setUp(neighbors[23]);
		neighbors[33].setLeft(neighbors[34]);
		neighbors[33].setRight(neighbors[32]);

		neighbors[34].setDown(neighbors[39]);
		neighbors[34].setUp(neighbors[24]);
		neighbors[34].setLeft(neighbors[49]);
		neighbors[34].setRight(neighbors[33]);
		
		neighbors[35].setDown(neighbors[0]);
		neighbors[35].setUp(neighbors[25]);
		neighbors[35].setLeft(neighbors[36]);
		neighbors[35].setRight(neighbors[39]);
		
		neighbors[36].setDown(neighbors[1]);
		neighbors[36].setUp(neighbors[27]);
		neighbors[36].setLeft(neighbors[37]);
		neighbors[36].setRight(neighbors[35]);
		
		neighbors[37].setDown(neighbors[2]);
		neighbors[37].setUp(neighbors[29]);
		neighbors[37].setLeft(neighbors[38]);
		neighbors[37].setRight(neighbors[36]);
		
		neighbors[38].setDown(neighbors[4]);
		neighbors[38].setUp(neighbors[33]);
		neighbors[38].setLeft(neighbors[39]);
		neighbors[38].setRight(neighbors[37]);
		
		neighbors[39].setDown(neighbors[4]);
		neighbors[39].setUp(neighbors[34]);
		neighbors[39].setLeft(neighbors[49]);
		neighbors[39].setRight(neighbors[38]);
		
		neighbors[40].setDown(neighbors[43]);
		neighbors[40].setUp(neighbors[49]);
		neighbors[40].setLeft(neighbors[41]);
		neighbors[40].setRight(neighbors[4]);
		
		neighbors[41].setDown(neighbors[44]);
		neighbors[41].setUp(neighbors[50]);
		neighbors[41].setLeft(neighbors[42]);
		neighbors[41].setRight(neighbors[40]);
		
		neighbors[42].setDown(neighbors[45]);
		neighbors[42].setUp(neighbors[50]);
		neighbors[42].setLeft(neighbors[0]);
		neighbors[42].setRight(neighbors[41]);
		
		neighbors[43].setDown(neighbors[46]);
		neighbors[43].setUp(neighbors[40]);
		neighbors[43].setLeft(neighbors[44]);
		neighbors[43].setRight(neighbors[14]);
		
		neighbors[44].setDown(neighbors[47]);
		neighbors[44].setUp(neighbors[41]);
		neighbors[44].setLeft(neighbors[45]);
		neighbors[44].setRight(neighbors[43]);
		
		neighbors[45].setDown(neighbors[48]);
		neighbors[45].setUp(neighbors[42]);
		neighbors[45].setLeft(neighbors[5]);
		neighbors[45].setRight(neighbors[44]);
		
		neighbors[46].setDown(neighbors[49]);
		neighbors[46].setUp(neighbors[43]);
		neighbors[46].setLeft(neighbors[47]);
		neighbors[46].setRight(neighbors[24]);
		
		neighbors[47].setDown(neighbors[50]);
		neighbors[47].setUp(neighbors[44]);
		neighbors[47].setLeft(neighbors[48]);
		neighbors[47].setRight(neighbors[46]);
		
		neighbors[48].setDown(neighbors[50]);
		neighbors[48].setUp(neighbors[45]);
		neighbors[48].setLeft(neighbors[15]);
		neighbors[48].setRight(neighbors[47]);
		
		neighbors[49].setDown(neighbors[40]);
		neighbors[49].setUp(neighbors[46]);
		neighbors[49].setLeft(neighbors[50]);
		neighbors[49].setRight(neighbors[34]);
		
		neighbors[50].setDown(neighbors[41]);
		neighbors[50].setUp(neighbors[47]);
		neighbors[50].setLeft(neighbors[25]);
		neighbors[50].setRight(neighbors[49]);
	}
	
	/**
	 * Returns the single instance created at class load.
	 */
	public static OnScreenKeyboard getInstance() {
		return(instance);
	}
	
	/**
	 * Paints the container and then the input box, and stores the panel rectangle in bounds so the
	 * caller receives the area that was drawn.
	 */
	public Rectangle paint(Graphics2D graphics) {
    super.paint(graphics);
    inputBox.paintImage(graphics);
    
    bounds.x = posX;
    bounds.y = posY;
    bounds.width = width;
    bounds.height = height;
    
    return(bounds);
  }
	
	// handles keyboard and mouse events
	public int[] getKeyCodes() {
		// Returns the shared array itself, so any change a caller makes to it changes the codes
		// the keyboard captures.
		return(handledKeyCodes);		
	}
	
	//listener for keyboard input
	public boolean handleKey(int keyCode, Object eventObj) {
		//wait for the MessageDialog to return feedback if necessary
		if (cancelPrompt) {
			// While the cancel dialog is open, a negative result makes the method return false
			// without handling the key; a VK_SPACE result marks acceptance, and any other result
			// clears it before the key is processed as usual.
			int result = cancelDialog.getResult();
			
			if (result < 0) {
				return(false);
			} else if (result == KeyEvent.VK_SPACE) {
				accepted = true;
			} else {
				accepted = false;
			}
		}
		
		// Letter, digit, period and comma codes all type the event's character; a KeyEvent is
		// assumed here, since the code casts eventObj without checking it.
		if (keyCode >= KeyEvent.VK_A && keyCode <= KeyEvent.VK_Z
				|| keyCode == 190 || keyCode == KeyEvent.VK_PERIOD
				|| keyCode == 188 || keyCode == KeyEvent.VK_COMMA
				|| keyCode >= KeyEvent.VK_0 && keyCode <= KeyEvent.VK_9) {
			int keyChar = ((KeyEvent)eventObj).getKeyChar();
			
			//no character attached, fall back to the key code
			if (keyChar == 65535) {
				// 65535 is KeyEvent.CHAR_UNDEFINED; for VK_A..VK_Z the key code equals the
				// uppercase ASCII letter, so with caps off a code of 'Q' (81) is typed as 'q'.
				keyChar = ((KeyEvent)eventObj).getKeyCode();
			}
			
			// With Shift held, alphabet is false and the character is typed exactly as the event
			// gave it; without Shift it is forced to the caps-lock case.
			typeChar((char)keyChar, !((KeyEvent)eventObj).isShiftDown());
		} else if (keyCode == 191 || keyCode == KeyEvent.VK_SLASH) {
			// Slash, quote and space pass alphabet false, so caps lock never changes these
			// characters.
			typeChar(((KeyEvent)eventObj).getKeyChar(), false);
		} else if (keyCode == KeyEvent.VK_QUOTE) {
			typeChar(((KeyEvent)eventObj).getKeyChar(), false);
		} else if (keyCode == KeyEvent.VK_SPACE) {
			typeChar(((KeyEvent)eventObj).getKeyChar(), false);
		} else if (keyCode == KeyEvent.VK_BACK_SPACE) {
			// Ctrl+Backspace empties the box by setting its text to ""; a plain backspace goes
			// through backspace().
			if (((KeyEvent)eventObj).isControlDown()) {
				inputBox.setText("");
				clearInput();
			} else {
				backspace();
				showMessage("Press red key to clear all text");
			}
		} else if (keyCode == KeyEvent.VK_CAPS_LOCK) {
			if (capsVisible) {
				toggleCaps();
			}
		} else if (keyCode == 403) {
			// Code 403 clears the whole input in the same way as Ctrl+Backspace.
			inputBox.setText("");
			clearInput();
		} else {		
			switch(keyCode) {
				// 'Up' key changes selection.
				case KeyEvent.VK_UP:			
					setSelectedItem(selectedItem.getUp());
					break;
					
				// 'Down' key changes selection.
				case KeyEvent.VK_DOWN: 
					setSelectedItem(selectedItem.getDown());
					break;
					
				// 'Left' key changes selection.
				case KeyEvent.VK_LEFT:
					// Left and right are crossed on purpose: linkKeys stores the physically left
					// neighbor (lower index) under getRight.
					setSelectedItem(selectedItem.getRight());
					break;
					
				// 'Right' key changes selection.
				case KeyEvent.VK_RIGHT: 
					setSelectedItem(selectedItem.getLeft());
					break;

				case KeyEvent.VK_ENTER: 
					pressSelected();
					break;

				//mouse click
				case KeyCodes.MOUSE_MOVED: {
					Point p = ((MouseEvent)eventObj).getPoint();
					
					// Visits all 51 keys and selects every one that contains the pointer, so with
					// overlapping keys the highest index wins; the equals check avoids reselecting
					// a key that is already selected.
					for(int i = 0; i < neighbors.length; i++) {
						if (neighbors[i].contains(p)) {
							if (!selectedItem.equals(neighbors[i])) {
								setSelectedItem(neighbors[i]);
							}
						}
					}
					break;
				}

				//mouse release
				case KeyCodes.MOUSE_CLICKED: {
					MouseEvent event = (MouseEvent)eventObj;
					
					// While the cancel dialog is open, any click presses the selected key; the
					// cancel key is selected at that point, so its press closes the dialog.
					if (selectedItem.contains(event.getPoint()) || cancelPrompt) {
						pressSelected();
					}
				}
			}
		}
		
		// Runs after every handled event, since typing, backspace and clearing all change the text
		// length that controls the OK key.
		updateOkVisibility();
		
		return(true);
	}
	
	/**
	 * Shows or hides the OK key only when its state must flip, using maxLength as the minimum
	 * trimmed length: with maxLength 4, "ab " trims to 2 characters and hides OK, while "abcd"
	 * shows it.
	 */
	private void updateOkVisibility() {
		if (maxLength != -1 && inputBox.getBoxText().trim().length() < maxLength && okKey.isVisible()) {
			// The highlight is dropped before the bounds are captured and flushed so the repainted
			// area shows the key without it; the selection is restored afterwards and the overlay
			// is redrawn if the key was selected.
			boolean select = okKey.isSelected();
			okKey.setSelected(false);
			okKey.setVisible(false);
			LinkedWidget.screenManager.captureBounds(okKey);
			LinkedWidget.screenManager.flush();
			okKey.setSelected(select);
			
			if (select) {
				LinkedWidget.screenManager.renderOverlay(okKey);
			}
		} else if (maxLength != -1 && inputBox.getBoxText().trim().length() >= maxLength && !okKey.isVisible()) {
			// Mirror of the hide branch, run when the trimmed length reaches maxLength while OK is
			// hidden.
			boolean select = okKey.isSelected();
			okKey.setSelected(false);
			okKey.setVisible(true);
			LinkedWidget.screenManager.captureBounds(okKey);
			LinkedWidget.screenManager.flush();
			okKey.setSelected(select);
			
			if (select) {
				LinkedWidget.screenManager.renderOverlay(okKey);
			}
		}
	}
	
	/**
	 * Repaints the label area only when the message changes, so repeated calls with the same hint
	 * on each keystroke do no drawing.
	 */
	public void showMessage(String message) {
		if (messageLabel != null && message.equals(messageLabel.toString())) {
			return;
		}
		
		// The old label area is rendered to the cache before the text changes, and the new bounds
		// are captured afterwards, so both the old and the new text areas are repainted.
		ScreenManager.getInstance().renderToCache(messageLabel);
		messageLabel.setText(message);
		// Centers the label horizontally in the panel; a 500 pixel wide label gets posX + (1300 -
		// 500) / 2 = 310 + 400 = 710.
		messageLabel.setPosX(posX + (width - messageLabel.getWidth()) / 2);
		ScreenManager.getInstance().captureBounds(messageLabel);
	}
	
	/**
	 * Resets the visible state on each entry; the label is emptied first so showMessage does not
	 * skip the default hint as unchanged.
	 */
	public void onEnter() {
		super.onEnter();

		capsKey.setSelected(false);
		
		//set input box to default state
		inputBox.setSelected(false);
		inputBox.setVisible(true);
		clearInput();
		messageLabel.setText("");
		showMessage("Press red key to clear all text");
	}
	
	/**
	 * Starts taking input from the on-screen keyboard.
	 * @return true if the user accepted input, false if not
	 */
	public boolean beginInput(String title, boolean required, boolean navRequired, int inputLimit, int width) {
		// Clears any target field left over from an earlier session, and passes no font, so fit
		// checks are skipped.
		targetField = null;
		
		return(beginInputField(title, required, navRequired, inputLimit, width, null, 0, 0));
	}
	
	/**
	 * Same as beginInput but adds a sprite overlay drawn at a fixed screen position.
	 */
	public boolean beginInputOverlay(String title, boolean required, boolean navRequired, int inputLimit, int width, SpriteImage overlay) {
		targetField = null;
		
		return(beginInputFull(title, required, navRequired, inputLimit, width, null, 0, 0, overlay));
	}
	
	/**
	 * With a non-null font, typed text is mirrored into a new TextBlock limited to maxWidth by
	 * maxHeight, and characters that make it overflow are reported to the user.
	 */
	public boolean beginInputField(String title, boolean required, boolean navRequired, int inputLimit, int width, BitmapFont font, int maxWidth, int maxHeight) {
		return(beginInputFull(title, required, navRequired, inputLimit, width, font, maxWidth, maxHeight, null));
	}
	
	/**
	 * Configures one input session, hands control to showModal, and then restores every setting to
	 * its default so the next session starts clean. The return value is the accepted flag: true
	 * after OK, false after a confirmed cancel. The width parameter is stored as maxLength, the
	 * minimum trimmed length before OK appears, not a pixel size.
	 */
	public boolean beginInputFull(String title, boolean required, boolean navRequired, int inputLimit, int width, BitmapFont font, int maxWidth, int maxHeight, SpriteImage overlay) {
		// A single-element overlays array is installed only when an overlay is given; otherwise
		// overlays is set back to null so an earlier session's sprite is not drawn again.
		if (overlay != null) {
		 this.overlay = overlay;
		 this.overlay.setPosX(1276);
		 this.overlay.setPosY(765);
		 overlays = new SpriteImage[1];
		 overlays[0] = this.overlay;
		} else {
			this.overlay = null;
			overlays = null;
		}
		
		if (font != null) {
			targetField = new TextBlock("", font);
			targetField.setLockLayout(true);
			targetField.setMaxWidth(maxWidth);
			targetField.setMaxHeight(maxHeight);
		}
		
		//set up the keyboard with the information for this transaction
		setRequired(required);
		setText(title);
		setNavVisible(navRequired);
		setInputLimit(inputLimit);
		// Must be set before the OK visibility check on the next line, which compares against it.
		maxLength = width;
		// With a title longer than the minimum, OK is visible at once; with maxLength -1 it is
		// always visible.
		okKey.setVisible(maxLength == -1 || inputBox.getBoxText().trim().length() >= maxLength);
		
		//select the ok button on screen enter
		if (!selectedItem.equals(okKey)) {
			// Moves the highlight to OK on each start, so Enter can accept straight away when OK
			// is visible.
			selectedItem.setSelected(false);
			selectedItem = okKey;
			selectedItem.setSelected(true);
		}
		
		if (isCapsOn()) {
			capsKey.setSelected(true);
		}
		
		// Cleared before the modal run; the edit-mode branch below may set it so the final flush
		// is skipped.
		repaintOnDone = false;

		//transfer control to keyboard
		showModal();
		
		// Runs after showModal returns, so everything from here on is teardown for the finished
		// session.
		if (isAwaitingInput()) {
			LinkedWidget.notifications.dispatch(4106, null);
		}
		
		//reset keyboard information
		setControlsVisible(true);
		// Puts back the defaults that callers may have changed for this session: controls and caps
		// visible, no required flag, navigation keys hidden, no length limits and no hints.
		setCapsVisible(true);
		setRequired(false);
		setNavVisible( false); 
		maxLength = -1; 
		setInputLimit(-1); 
		setAwaitingInput(false); 
		setHintsEnabled(false);
		
		if (!isNumbersVisible()) {
			setNumbersVisible(true); 
		}
		
		// Leaves symbol mode so the next session starts on the letter set, without redrawing the
		// keys.
		resetSymbols();
		
		//reset keyboard
		inputBox.markPopupDirty();
		inputBox.setSelected(false);
		inputBox.setVisible(false);
		
		// The three autoClose branches decide how the screen is restored; in edit mode a 1500
		// notification is dispatched instead of flushing here.
		if (autoClose && !SelectionManager.getInstance().isActive()) {
			LinkedWidget.notifications.dispatch(KeyCodes.COLOR_HINT, null);
		}

		if (autoClose && SelectionManager.getInstance().isEditMode()
				&& !isAwaitingInput()) {
			repaintOnDone = true;
			LinkedWidget.notifications.dispatch(1500, null);
		}
		
		if (autoClose && !repaintOnDone) {
		LinkedWidget.screenManager.flush();
		}
		
		// Resets the one-session override from setAutoClose(false).
		autoClose = true;
		
		// accepted is not cleared at session start, so the value left by the previous session
		// stays until OK or the dialog result changes it.
		return(accepted);		
	}
	
	/**
	 * Registers for the letter, digit and punctuation codes that getKeyCodes does not list, so
	 * handleKey also receives typed characters.
	 */
	public void prepare() {
		LinkedWidget.notifications.addListener(this);
		LinkedWidget.notifications.addListenerForRange(KeyEvent.VK_A, KeyEvent.VK_Z, this);
		LinkedWidget.notifications.addListenerForRange(KeyEvent.VK_0, KeyEvent.VK_9, this);
		LinkedWidget.notifications.addListenerForCode(KeyEvent.VK_QUOTE, this);
		LinkedWidget.notifications.addListenerForCode(190, this);
		LinkedWidget.notifications.addListenerForCode(KeyEvent.VK_PERIOD, this);
		LinkedWidget.notifications.addListenerForCode(191, this);
		LinkedWidget.notifications.addListenerForCode(KeyEvent.VK_SLASH, this);
		LinkedWidget.notifications.addListenerForCode(188, this);
		LinkedWidget.notifications.addListenerForCode(KeyEvent.VK_COMMA, this);
	}
	
	/**
	 * Does nothing for a hidden key, such as OK below the minimum length or a navigation key that
	 * setNavVisible turned off.
	 */
	private void pressSelected() {
		if (!selectedItem.isVisible()) {
			return;
		}
		
		boolean unlock = false;
		
		//select which key has been pressed
		if (((ImageButton)selectedItem).getType() == 2) {
			// Keys of type 2 hold their character code in the image index, so the space key (32)
			// and the relabelled character keys type that character.
			typeChar(
				(char)((ImageButton)selectedItem).getImageIndex(), true);
		} else {
			// Other keys are dispatched on their image index; the OK key also uses 32, but it is
			// not type 2, so it reaches this branch instead of typing a space.
			switch(((ImageButton)selectedItem).getImageIndex()) {
			//ok key
			case 32:
				// Copies the box text into text before signalling, so getText returns the accepted
				// input.
				text = inputBox.getBoxText();
				unlock = true;
				accepted = true;
				break;

			//cancel key
			case 64:
				// A second press while the dialog is open closes it; the session ends only when
				// the dialog result set accepted, and accepted is then cleared so the session
				// returns false.
				if (cancelPrompt) {
					cancelPrompt = false;
					
					if (accepted) {
						unlock = true;
						accepted = false;
					}
					
					cancelDialog.close();
					cancelDialog = null;
				} else {
					// A first press opens a two-option dialog that cannot be dismissed; handleKey
					// then polls its result on each event.
					cancelPrompt = true;
					cancelDialog = new MessageDialog("Are you sure you want to cancel?", 2);
					cancelDialog.setDismissable(false);
					cancelDialog.open();
				}
				break;

			//backspace key
			case 256:
				backspace();
				break;

			//symbols key
			case 16384:
				toggleSymbols();
				break;

			//left key
			case 4096:
				// The four arrow keys on screen repaint the box only when the matching box
				// operation reports it can proceed.
				if (inputBox.canUndo()) {
					clearInput();
				}
				break;

			//right key
			case 8192:
				if (inputBox.canRedo()) {
					clearInput();
				}
				break;											

			//up key
			case 1024:
				if (inputBox.canCopy()) {
					clearInput();
				}
				break;

			//down key
			case 2048:
				if (inputBox.canPaste()) {
					clearInput();
				}
				break;

			//caps key
			case 512:
				toggleCaps();
				break;
			}
		}
		
		//signal valid input
		if (unlock) {
			// notify() needs this object's monitor, so it is called inside a block synchronized on
			// this.
			synchronized(this) {
			notify();
			}
		}
	}
	
	/**
	 * The selection highlight is dropped while the keys are redrawn and restored afterwards, and
	 * the selected key's overlay is then redrawn on top.
	 */
	private void toggleCaps() {
		capsLock = !capsLock;
		selectedItem.setSelected(false);
		refreshKeyLabels(true);
		selectedItem.setSelected(true);
		LinkedWidget.screenManager.renderOverlay(selectedItem);
	}
	
	/**
	 * Unlike toggleSymbols, this relabels without drawing, for use after the session has ended.
	 */
	private void resetSymbols() {
		symbolMode = false;
		symbolKey.setText("#&!..");
		refreshKeyLabels(false);		
	}
	
	/**
	 * The toggle key's label shows the set that the next press switches to.
	 */
	private void toggleSymbols() {
		symbolMode = !symbolMode;
		
		if (symbolMode) {
			symbolKey.setText("ABC");
		} else {
			symbolKey.setText("#&!..");
		}
		
		selectedItem.setSelected(false);
		refreshKeyLabels(true);
		selectedItem.setSelected(true);
		LinkedWidget.screenManager.renderOverlay(selectedItem);
	}
	
	/**
	 * Writes the active 30-character set into the character keys' labels and image indices, which
	 * changes both what they show and what they type. With redraw false only the key state
	 * changes, which suits hidden or teardown cases.
	 */
	private void refreshKeyLabels(boolean redraw) {
		char[] characterSet = null;
		
		//use the symbol set if the toggle is active
		if (symbolMode) {
			characterSet = SYMBOLS.toCharArray();
		} else {
			// Caps lock picks the case only when symbol mode is off; symbols have no case.
			characterSet = capsLock
				? LETTERS.toCharArray() : LETTERS.toLowerCase().toCharArray();
		}

		//force a redraw to cleanly invalidate quadrant
		if (redraw) {
			// The caps key's selected state mirrors capsLock, so it stays lit while caps is on.
			capsKey.setSelected(capsLock);
			drawKey(capsKey);
			drawKey(symbolKey);
		}
		
		Object keyToDraw = null;
		
		for (int i = 0; i < characterSet.length; i++) {
			// Assumes the character set is exactly as long as the letter block; both sets have 30
			// characters, filling slots 5 to 34.
			ImageButton pressedKey = (ImageButton)neighbors[letterStart + i];
			pressedKey.setText(String.valueOf(characterSet[i]));
			// The character code becomes the image index that pressSelected types through
			// typeChar.
			pressedKey.setImageIndex(characterSet[i]);
			
			//force a redraw to cleanly invalidate quadrant
			if (redraw) {
				drawKey(pressedKey);
			}
		}
		
		//force a redraw to invalidate all of the updated keys' areas
		if (redraw) {
			LinkedWidget.screenManager.flush();
		}
	}
	
	/**
	 * Caches the key, paints over its area in the background color with the fill extended 5 pixels
	 * to the left, then captures the bounds so the next flush repaints the key over a clean area.
	 */
	private void drawKey(ImageButton button) {
		LinkedWidget.screenManager.renderToCache(button);
		LinkedWidget.screenManager.getBackBuffer().setColor(
				backgroundColor);
		LinkedWidget.screenManager.getBackBuffer().fillRect(
				button.bounds.x - 5,
				button.bounds.y,
				button.bounds.width + 5,
				button.bounds.height);
		
		LinkedWidget.screenManager.captureBounds(button);
	}
	
	/**
	 * Touches the input box only when it reports a selection, and then repaints it.
	 */
	private void backspace() {
		if (inputBox.hasSelection()) {
			clearInput();
		}
	}
	
	/**
	 * With alphabet true, the letter is forced to the caps-lock case: with caps on, 'q' (113)
	 * becomes 113 - 32 = 81, 'Q'; with caps off, 'Q' becomes 'q'; all other characters pass
	 * through unchanged.
	 */
	private void typeChar(char letter, boolean alphabet) {
		if (alphabet) {
			//shift the letter to match the caps state
			if (capsLock) {
				if (letter > ('a' - 1) && letter < ('z' + 1)) {
					letter -= ('a' - 'A');
				}
			} else if (letter > ('A' - 1) && letter < ('Z' + 1)) {
				letter += ('a' - 'A');
			}
		}
		
		// Reset before each character so an earlier overflow does not keep blocking input when
		// there is no target field.
		charFits = true;
		inputBox.acceptChar(letter);
		
		// Mirrors the whole box text into the target field and checks that it still fits within
		// the maximum width and height.
		if (targetField != null) {
			targetField.setText(inputBox.getBoxText());
			charFits = targetField.fitsInBox();
		}
		
		// On success the box is repainted and the default hint shown; on failure the overflow
		// message is shown.
		if (charFits) {
			clearInput();
			showMessage("Press red key to clear all text");
		} else {
			//take the character back out
			inputBox.hasSelection();
			
			showMessage("You cannot fit the following character to the selected object");
		}

	}
	
	/**
	 * Caches and captures the box area and flushes before laying out the popup, so the box is
	 * redrawn with its current text.
	 */
	private void clearInput() {
		LinkedWidget.screenManager.renderToCache(inputBox);
		LinkedWidget.screenManager.captureBounds(inputBox);
		LinkedWidget.screenManager.flush();
		inputBox.layoutPopup();
	}
	
	public String getText() {
		return(text);
	}
	
	/**
	 * Also pushes the text into the input box, so setting a title pre-fills the field; setTextRaw
	 * changes only the stored text.
	 */
	public void setText(String text) {
		this.text = text;
		inputBox.setText(text);
	}
	
	public boolean isTextValid() {
		return(inputBox.isValid());
	}

	public void setRequired(boolean required) {
		inputBox.setEditable(required);
	}

	/**
	 * The same flag also makes the box numeric-only, and it shows or hides the Up (2), Down (3)
	 * and enter (39) keys.
	 */
	public void setNavVisible(boolean visible) {
		inputBox.setNumericOnly(visible);

		//update visible state
		neighbors[2].setVisible(visible);
		// Down and enter are toggled together with Up on the same flag.
		neighbors[3].setVisible(visible);
		neighbors[39].setVisible(visible);
	}

	/**
	 * Passed straight to the input box; -1 is the value restored after each session.
	 */
	public void setInputLimit(int inputLimit) {
		inputBox.setMaxLength(inputLimit);
	}
	
	public String getStoredText() {
		return(text);
	}
	
	public void setTextRaw(String text) {
		this.text = text;
	}
	
	public boolean isNumbersVisible() {
		return(numbersVisible);
	}
	
	/**
	 * Shows or hides only the ten digit keys at indices 40 to 49, not the symbol key at 50.
	 */
	public void setNumbersVisible(boolean visible) {
		this.numbersVisible = visible;
		
		//update visible state of keypad
		for (int i = numberStart; i < numberEnd; i++) {
			// End is exclusive, so index 50 is never touched.
			neighbors[i].setVisible(visible);
		}
	}
	
	public void setLettersVisible(boolean visible) {
		this.lettersVisible = visible;
		
		//update visible state of keypad
		for (int i = letterStart; i < letterEnd; i++) {
			neighbors[i].setVisible(visible);
		}
	}
	
	public boolean isControlsVisible() {
		return(controlsVisible);
	}
	
	/**
	 * Besides the symbol key, the last four character keys (34, 33, 32, 31) are toggled, whatever
	 * set they are currently showing.
	 */
	public void setControlsVisible(boolean visible) {
		this.controlsVisible = visible;
		
		symbolKey.setVisible(visible);

		//the last four keys of the letter block
		for (int i = 0; i < 4; i++) {
			// Counts down from letterEnd - 1, so i = 0..3 covers indices 34, 33, 32 and 31.
			neighbors[letterEnd - i - 1].setVisible(visible);
		}
	}
	
	public boolean isCapsVisible() {
		return(capsVisible);
	}
	
	public void setCapsVisible(boolean visible) {
		this.capsVisible = visible;
		capsKey.setVisible(visible);
	}
	
	public boolean isCapsOn() {
		return(capsLock);
	}
	
	public void setCaps(boolean capsEnabled) {
		//update the toggle variable
		this.capsLock = capsEnabled;
		
		//update the key labels to reflect the new state of caps
		refreshKeyLabels(false);
	}
	
	public boolean isAwaitingInput() {
		return(awaitingInput);
	}
	
	public void setAwaitingInput(boolean value) {
		awaitingInput = value;
	}
	
	/**
	 * Overridden to present a message for certain keys.
	 */
	@Override
	public void setSelectedItem(LinkedWidget focusable) {
		// The base class moves the selection first, so selectedItem already refers to the new key
		// when the hint is chosen.
		super.setSelectedItem(focusable);
		
		// With hints on, selecting the cancel key shows a warning, and any other key brings back
		// the default hint.
		if (hintsEnabled) {
			if (selectedItem.equals(cancelKey)) {
				showMessage("Pressing cancel will reset the object's name to default");
			} else {
				showMessage("Press red key to clear all text");
			}
		}
	}
	
	public static boolean hintsEnabled() {
		return(hintsEnabled);
	}
	
	/**
	 * Static, so it applies to the single instance; beginInputFull turns it off after each
	 * session.
	 */
	public static void setHintsEnabled(boolean hintsEnabled) {
		OnScreenKeyboard.hintsEnabled = hintsEnabled;
	}

	public boolean isLettersVisible() {
		return lettersVisible;
	}

	public boolean isAutoClose() {
		return(autoClose);
	}
	
	/**
	 * Applies to the next session only, because beginInputFull sets it back to true when it ends.
	 */
	public void setAutoClose(boolean autoClose) {
		this.autoClose = autoClose;
	}
	
}

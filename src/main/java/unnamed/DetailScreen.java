/*
 * Draws a header, a title label, a status label and a footer label around an array of FormPanel
 * items, and reacts to notification codes. The constructor reads a title and subtitle from its
 * parameter and builds the labels. setItems must be called before enter, refresh, clear or
 * deactivate, since each of these walks the items array. Code 4105 hides the screen and waits for
 * a chosen code, and code 2000 later brings it back. showChrome and hideChrome share statusText,
 * so the status text survives a hide.
 */
package unnamed;

import java.util.StringTokenizer;

/**
 * Screen made of a set of form panels with a header, a title, a status and a footer label.
 */
public class DetailScreen implements KeyHandler {
	/** Title of the screen. */
	private String title;

	/** Sub title of the screen. */
	private String subtitle;

	/** List of items displayed on the screen. */
	private FormPanel[] items;

	/** The active index. */
	private int activeIndex;

	public StringTokenizer tokenizer;

	public Object data;

	public SpriteImage header;

	/** Layout mode; 0 shows the header and title label. */
	public int layoutMode;

	/** Status label. */
	public TextBlock statusLabel;

	/** Footer label. */
	public TextBlock footerLabel;

	/** Title label. */
	public TextBlock titleLabel;

	/** Event code awaited while the items are hidden, -1 if none. */
	public int pendingEvent = -1;

	/** Status label text. */
	public String statusText = null;

	/** @param param comma separated title and subtitle */
	public DetailScreen(String param) {
		// Parsing comes first, but buildLayout sets its own title label text, so the parsed title
		// is only reachable through getTitle.
		this.parseParams(param);
		this.buildLayout();
	}

	public final void buildLayout() {
		this.header = new FlowBox(false).add(ImageAssets.headerStart, 1).add(ImageAssets.headerMiddle, 1).add(ImageAssets.headerEnd, 1);
		this.header.setPosX(0);
		// The header's y of 169 must match the offset that showChrome uses to centre the title
		// label vertically.
		this.header.setPosY(169);

		this.titleLabel = new TextBlock("", ParseTables.smallWhite);
		// The label is kept 50 pixels narrower than the header start image, which leaves room for
		// the 25-pixel shift applied in showChrome.
		this.titleLabel.setMaxWidth(ImageAssets.headerStart.getWidth() - 50);
		this.titleLabel.setMaxHeight(ImageAssets.headerStart.getHeight());
		this.titleLabel.setWrapped(true);
		this.titleLabel.setText("Welcome to ValvaLia, the ultimate next generation movie experience");

		this.statusLabel = new TextBlock("", ParseTables.smallWhite);
		this.statusLabel.setPosY(983);

		this.footerLabel = new TextBlock("Press red key to exit community", ParseTables.smallWhite75);
		this.footerLabel.setPosY(985);
		this.footerLabel.setPosX(1405);
	}

	/**
	 * Takes at most the first two comma-separated tokens; any further tokens stay in the
	 * tokenizer. A null parameter leaves title and subtitle unchanged. StringTokenizer skips empty
	 * tokens, so "a,b,c" gives title "a" and subtitle "b", while ",b" gives title "b".
	 */
	public void parseParams(String param) {

		if (param == null) {
			this.tokenizer = new StringTokenizer("", ",");

		} else {
			this.tokenizer = new StringTokenizer(param, ",");

			for (int i = 0; i < 2 && this.tokenizer.hasMoreElements(); i++) {
				if (i == 0) {
					this.title = this.tokenizer.nextToken();
				} else if (i == 1) {
					this.subtitle = this.tokenizer.nextToken();
				}
			}
		}
	}

	/**
	 * The items array must be set first. Every item is bound to data, but only item 0 is
	 * focusable, and activeIndex is reset to 0, which is the item that cases 4105 and 2000 later
	 * use.
	 */
	public void enter(Object data) {
		this.data = data;

		NotificationCenter.getInstance().addListener(this);
		this.showChrome();
		for (int i = 0; i < this.items.length; i++) {
			this.items[i].bind(data);

			if (i == 0) {
				this.activeIndex = 0;
				this.items[i].setFocusable(true);
			} else {
				this.items[i].setFocusable(false);
			}
		}
	}

	/**
	 * Shows the static screen elements.
	 */
	private void showChrome() {
		if (this.layoutMode == 0) {
			ScreenManager.getInstance().captureBounds(this.header);
			// Centring example: a header start image 1000 wide and a label 950 wide give x = (1000
			// - 950) / 2 + 25 = 50.
			this.titleLabel.setPosX((ImageAssets.headerStart.getWidth() - this.titleLabel.getWidth()) / 2 + 25);
			this.titleLabel.setPosY(169 + (ImageAssets.headerEnd.getHeight() - this.titleLabel.getHeight()) / 2);
			ScreenManager.getInstance().captureBounds(this.titleLabel);
		}

		ScreenManager.getInstance().captureBounds(this.footerLabel);

		// Applies statusText again so the status label is redrawn along with the rest of the
		// chrome.
		this.setStatus(this.statusText);
	}

	private void hideChrome() {
		if (this.layoutMode == 0) {
			ScreenManager.getInstance().renderToCache(this.titleLabel);
			ScreenManager.getInstance().renderToCache(this.header);
		}

		ScreenManager.getInstance().renderToCache(this.footerLabel);
		// setStatus(null) also clears statusText, so the text is saved and put back, and the next
		// showChrome redraws the same status.
		String status = this.statusText;
		this.setStatus(null);
		this.statusText = status;
	}


	/**
	 * The old label always goes through renderToCache first. Only non-null text is redrawn,
	 * centred across 1800 pixels: a label 400 wide lands at x 700. The flush happens in both
	 * cases.
	 */
	private void setStatus(String status) {
		this.statusText = status;
		ScreenManager.getInstance().renderToCache(this.statusLabel);

		if (this.statusText != null) {
			this.statusLabel.setText(this.statusText);
			this.statusLabel.setPosX((1800 - this.statusLabel.getWidth()) / 2);
			ScreenManager.getInstance().captureBounds(this.statusLabel);
		}

		ScreenManager.getInstance().flush();
	}

	public void deactivate() {
		for (int i = 0; i < this.items.length; i++) {
			this.items[i].reset2();
		}

		ScreenManager.getInstance().clearBackground();
		NotificationCenter.getInstance().removeListener(this);
	}

	public void refresh() {
		if (AppConfig.autoSave) {
			ScreenManager.getInstance().showCommunity();
		}

		// Hiding and then showing again redraws all the chrome in its current state before each
		// item refreshes itself.
		this.hideChrome();
		this.showChrome();

		for (int i = 0; i < this.items.length; i++) {
			this.items[i].refresh();
		}
	}

	public void clear() {
		for (int i = 0; i < this.items.length; i++) {
			this.items[i].clear();
		}

		this.hideChrome();
	}


	public String getTitle() {
		return this.title;
	}


	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return this.subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}


	public FormPanel[] getItems() {
		return this.items;
	}

	public void setItems(FormPanel[] items) {
		this.items = items;
	}

	/**
	 * These four codes are handled in the switch; the awaited code, 403, 76 and 2000 are
	 * registered separately, by code, inside handleKey.
	 */
	public int[] getKeyCodes() {
		return new int[] {KeyCodes.HINT_TEXT, KeyCodes.STOP_BLINKING, KeyCodes.COLOR_HINT, 4105};
	}

	/**
	 * The awaited code is checked before the switch. Receiving it restores the normal listeners,
	 * switches playlist 66 when onlineMode is set or 67 otherwise, and waits for 2000.
	 */
	public boolean handleKey(int code, Object data) {
		
		// This test comes before the switch, so the awaited code is taken by this branch even when
		// it equals one of the switch codes.
		if (code == this.pendingEvent) {
			NotificationCenter.getInstance().removeListenerForCode(this.pendingEvent, this);
			NotificationCenter.getInstance().removeListenerForCode(403, this);
			NotificationCenter.getInstance().removeListenerForCode(76, this);
			NotificationCenter.getInstance().addListener(this);
			this.pendingEvent = -1;
			NotificationCenter.getInstance().addListenerForCode(2000, this);
			if (AppConfig.onlineMode) {
				MoviePlayer.getInstance().switchPlaylist(66);
			} else {
				MoviePlayer.getInstance().switchPlaylist(67);
			}
			// When autoSave is off, 2000 is not sent here, and the screen stays hidden until code
			// 2000 arrives from elsewhere.
			if (AppConfig.autoSave) {
				NotificationCenter.getInstance().dispatch(2000, null);
			}
			return false;
		}
		switch (code) {
		
			case KeyCodes.STOP_BLINKING:
				this.setStatus(null);
				break;

			case KeyCodes.COLOR_HINT:
				this.setStatus(this.statusText);
				break;

			case KeyCodes.HINT_TEXT:
				// data must be non-null here; its toString becomes the new status text.
				this.setStatus(data.toString());
				break;

			// data must be an Integer holding the code to wait for. The screen drops focus and its
			// general registration, clears itself, and then listens only for that code, 403 and
			// 76.
			case 4105:
				this.items[this.activeIndex].setFocusable(false);
				this.pendingEvent = ((Integer) data).intValue();
				NotificationCenter.getInstance().removeListener(this);
				this.clear();
				NotificationCenter.getInstance().addListenerForCode(this.pendingEvent, this);
				NotificationCenter.getInstance().addListenerForCode(403, this);
				NotificationCenter.getInstance().addListenerForCode(76, this);
				break;

			case 2000:
				MainXlet.restoreBackground();
				try {
					// Blocks the calling thread for 700 ms before focus and the chrome come back.
					Thread.sleep(700);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				NotificationCenter.getInstance().removeListenerForCode(2000, this);
				this.items[this.activeIndex].setFocusable(true);
				this.refresh();
				break;
				
			default:
				break;
		}

		return false;
	}


	public int getLayoutMode() {
		return this.layoutMode;
	}

	public void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
	}

	public int getDefaultIndex() {
		if (this.items == null) {
			return -1;
		}

			return -1;
	}

	/**
	 * Find the first news screen entry index, starting after the first item.
	 *
	 * @return -1 if no entry is found, else the index of the entry
	 */
	public int findFirstEntryIndex() {
		if (this.items == null) {
			return -1;
		}

		for (int i = 1; i < this.items.length; i++) {
			if (this.items[i] instanceof NewsScreen) {
				return i;
			}
		}

		return -1;
	}
}

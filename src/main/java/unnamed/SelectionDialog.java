package unnamed;

/**
 * Lazily created singleton. The instance is dropped after a selection, so the next getInstance
 * builds a fresh carousel.
 */
public final class SelectionDialog
    implements VideoEventListener {

  // ---------- Members ------------

  private ItemCarousel serverPicker = null;
  private static SelectionDialog instance = null;

  // ---------- Construction ----------

  public static SelectionDialog getInstance() {
    if (SelectionDialog.instance == null) {
      SelectionDialog.instance = new SelectionDialog();
    }
    return SelectionDialog.instance;
  }

  // ---------- Construction ----------

  private SelectionDialog() {
    super();
    this.serverPicker = new ItemCarousel();
    this.serverPicker.setHorizontal(false);
    for (int i = 0; i < AppConfig.serverLabels.length; i++) {
      // One entry per server label. Each entry's value is its index.
      this.serverPicker.addItem(AppConfig.serverLabels[i],new Integer(i));
    }
    this.serverPicker.setCloseOnSelect(true);
    NotificationCenter.getInstance().addObjectListener(this.serverPicker,
      this);
  }

  // ---------- Operations ----------

  public void show() {
    this.serverPicker.open();
  }

  // ---------- Event Handling ----------
  
  public void onEvent(Object object, int id, Object value) {
    if (object.equals(this.serverPicker)) {
      switch (id) {
        case 0: {
          int idx = ((Integer) value).intValue();
          // A negative index means nothing was chosen, so the setting is left unchanged.
          if (idx > -1) {
            setSelection(((Integer) this.serverPicker.getEntryValue(idx)).
                         intValue());
          }
          this.serverPicker.close();
          SelectionDialog.instance = null;
          break;
        }
      }
    }
  }

  public static final void setSelection(int value) {
    // Out-of-range values are ignored. getHttpsServer indexes httpsServers with the same index,
    // so it assumes that array is at least as long as httpServers.
    if (value >= 0 && value < AppConfig.httpServers.length) {
      AppConfig.activeServerIndex = value;
    }
  }

  public static final String getHttpServer() {
    return AppConfig.httpServers[AppConfig.activeServerIndex];
  }

  public static final String getHttpsServer() {
    return AppConfig.httpsServers[AppConfig.activeServerIndex];
  }

}

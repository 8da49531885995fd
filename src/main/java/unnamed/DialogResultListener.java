package unnamed;

/**
 * Listener that waits until the dialog has a result.
 */
public class DialogResultListener implements EventListener {


  /** The owner. */
  private MessageDialog dialog;
  
  /** The done. */
  private volatile boolean done = false;

  /**
   * Sets the result of the dialog when a button fires.
   */
  public boolean onAction(final Widget w, final int eventName, final Object eventData) {
    // Only event 5 produces a result. Any other event sets done back to false.
    if (eventName == 5) {
      // Cleared before the wait ends: the woken thread may set the next dialog at once.
      MessageDialog owner = dialog;
      if (owner == null) {
        return true;
      }
      dialog = null;
      owner.setResult(((ImageButton2)w).getKind());
      //notify the dialog to stop its execution
      synchronized (owner) {
        done = true;
        owner.notifyAll();
      }
      return true;
    }
   
    done = false;
    return false;

  }
  
  /**
   * returns iff the dialog is closed.
   * @return true, if the dialog has a result selected
   */
  public boolean isActive(){
    return done;
  }

  /**
   * Sets dialog and initializes the listener.
   *
   * @param dialog the dialog to set
   */
  public void setDialog(final MessageDialog dialog) {

    this.done = false;
    this.dialog = dialog;

  }

  /**
   * @return the dialog
   */
  public MessageDialog getDialog() {
    return dialog;
  }
}

/*
 * Builds a modal username/password form and handles its input on a separate worker thread.
 * showModal starts that thread, handleKey stores each key or mouse event and wakes the thread
 * through the neighbors array's monitor, and run dispatches the stored event to navigation,
 * activation or hover selection. A login attempt validates the input, calls the data access
 * controller and reports errors in message dialogs. Success sets result 0 and cancel sets -1; both
 * set finished and notify on the form's own monitor. The worker loop exits at its first wake-up
 * after finished is set.
 */
package unnamed;

import java.awt.Point;
import java.awt.event.MouseEvent;

import valvalia.networking.DataAccessController;

public class LoginForm extends SelectableContainer
  implements Runnable
{
  /**
   * Ends the worker loop in run; it is set by cancel and loginSucceeded.
   */
  private boolean finished = false;

  /**
   * 0 after a successful login or when nothing else set it, -1 after a confirmed cancel; showModal
   * returns it.
   */
  private int result = 0;

  /**
   * True only while a text box commits its input inside activate.
   */
  public boolean submitting = false;

  public boolean closed = false;

  public SelectableContainer subForm;

  /**
   * run treats the two mouse events as mouse events, and 1000 and 1100 get no handling there.
   */
  private int[] keyCodes = { KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_RIGHT, KeyCodes.KEY_LEFT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_CLICKED, KeyCodes.MOUSE_MOVED, 1000, 1100 };

  /**
   * A single slot written by handleKey and read by run; a second event stored before run reads the
   * first replaces it.
   */
  private int eventCode;

  private Object eventData;

  public LoginForm(String username, String password)
  {
    layout(username);
  }

  public void layout(String username)
  {
    this.selectionColor = null;
    this.submitting = false;
    this.closed = false;

    // Two text labels, plus four focusable widgets in the order username box, password box, Login,
    // Cancel.
    this.overlays = new Widget2[2];
    this.neighbors = new LinkedWidget[4];

    // Absolute screen coordinates; all child positions are built from them by advancing tempX and
    // tempY.
    this.posX = 1322;
    this.posY = 275;

    int tempX = this.posX;
    int tempY = this.posY;

    this.overlays[0] = new TextBlock("Username", ParseTables.smallWhite);
    this.overlays[0].setPosX(tempX);
    this.overlays[0].setPosY(tempY);
    tempY += this.overlays[0].getHeight() + 10;

    TextBox textbox1 = new TextBox(tempX, tempY, 400, 100, username);
    textbox1.setPlainText(false);
    textbox1.setMaxLength(32);
    textbox1.setNumericOnly(false);

    this.neighbors[0] = textbox1;

    tempY += this.neighbors[0].getHeight() + 15;

    this.overlays[1] = new TextBlock("Password", ParseTables.smallWhite);
    this.overlays[1].setPosX(tempX);
    this.overlays[1].setPosY(tempY);
    tempY += this.overlays[1].getHeight() + 10;

    TextBox textbox2 = new TextBox(tempX, tempY, 400, 100, "");
    textbox2.setPlainText(false);

    this.neighbors[1] = textbox2;
    textbox2.setEditable(true);

    textbox2.setNumericOnly(false);

    tempX += 5;
    tempY += this.neighbors[1].getHeight() + 15;

    // The image index tells the buttons apart in activate: 0 is Login, 1 is Cancel.
    this.neighbors[2] = new ImageButton(tempX, tempY, "Login", 0, 102);

    tempX += this.neighbors[2].getWidth() + 20;

    this.neighbors[3] = new ImageButton(tempX, tempY, "Cancel", 1, 102);

    // Down and Up cycle 0, 1, 2, 3 and back; Left follows the Down chain and Right the Up chain,
    // e.g. Left from the password box reaches Login.
    this.neighbors[0].setDown(this.neighbors[1]);
    this.neighbors[0].setUp(this.neighbors[3]);
    this.neighbors[0].setLeft(this.neighbors[1]);
    this.neighbors[0].setRight(this.neighbors[3]);

    this.neighbors[1].setDown(this.neighbors[2]);
    this.neighbors[1].setUp(this.neighbors[0]);
    this.neighbors[1].setLeft(this.neighbors[2]);
    this.neighbors[1].setRight(this.neighbors[0]);

    this.neighbors[2].setDown(this.neighbors[3]);
    this.neighbors[2].setUp(this.neighbors[1]);
    this.neighbors[2].setLeft(this.neighbors[3]);
    this.neighbors[2].setRight(this.neighbors[1]);

    this.neighbors[3].setDown(this.neighbors[0]);
    this.neighbors[3].setUp(this.neighbors[2]);
    this.neighbors[3].setLeft(this.neighbors[0]);
    this.neighbors[3].setRight(this.neighbors[2]);

    this.selectedItem = this.neighbors[0];
    this.selectedItem.setSelected(false);

    // Because tempX and tempY start at posX and posY, width and height are the Cancel button's
    // right and bottom coordinates from the screen origin.
    this.width = (tempX + this.neighbors[(this.neighbors.length - 1)].getWidth());

    this.height = (tempY + this.neighbors[(this.neighbors.length - 1)].getHeight());

    setSelected3(true);
    setText2("-Username can not contain any spaces");
  }

  public void prepare()
  {
    LinkedWidget.notifications.addListener(this);
  }

  public int[] getKeyCodes()
  {
    return this.keyCodes;
  }

  public boolean handleKey(int code, Object mouse)
  {
    this.eventCode = code;
    this.eventData = mouse;
    // notifyAll needs the array's monitor, the same one run waits on.
    synchronized (this.neighbors) {
      this.neighbors.notifyAll();
    }
    return true;
  }

  public synchronized int showModal()
  {
    // The worker starts before the modal display, so events arriving while it is shown are
    // processed.
    new Thread(this, "Login Form").start();
    super.showModal();

    LinkedWidget.notifications.post(KeyCodes.STOP_BLINKING, Boolean.FALSE);

    return this.result;
  }

  public void activate()
  {
    // A text box commits its text and the form is hidden only if the commit succeeds; otherwise
    // Login tries to log in and Cancel asks for confirmation.
    if ((this.selectedItem instanceof TextBox)) {
      this.submitting = true;
      boolean b = ((TextBox)this.selectedItem).commit();
      this.submitting = false;
      if (!b)
      {
        return;
      }
      LinkedWidget.screenManager.renderToCache(this);
      repaintSelection();
      hideForm();
    }
    else if (((ImageButton)this.selectedItem).getImageIndex() == 0)
      attemptLogin();
    else if (new MessageDialog("Are you sure you want to cancel?\nAll entered data will be lost", 1)

      .showModal() == 16)
    {
      // Runs only when the confirmation dialog returns 16; any other answer keeps the form open.
      cancel();
    }
  }

  public void cancel()
  {
    this.result = -1;
    this.finished = true;
    synchronized (this) {
      notifyAll();
    }
  }

  private void hideForm()
  {
    LinkedWidget.screenManager.renderOverlay(this.selectedItem);
  }

  public void attemptLogin()
  {
    String username = ((TextBox)this.neighbors[0]).getBoxText();
    String password = ((TextBox)this.neighbors[1]).getBoxText();

    if (!validateInput(username, password))
    {
      return;
    }

    // auth false with net false means the server rejected the login; net true means the error was
    // already shown, so the last error is not reported twice.
    boolean auth = false;
    boolean net = false;
    try
    {
      WaitDialog.showConnecting();

      auth = DataAccessController.getInstance().login(username, password, true);
      WaitDialog.hide();
    }
    catch (Exception e) {
      e.printStackTrace();
      WaitDialog.hide();
      showError("Server cannot be reached\nPlease check your player connectivity");
      net = true;
    }
    if (auth) {
      loginSucceeded();
    }
    else {
      LinkedWidget.screenManager.renderToCache(this);

      hideForm();
      if (!net) {
        showError(DataAccessController.getInstance().getLastError());
      }
    }
  }

  public void loginSucceeded()
  {
    this.finished = true;
    this.result = 0;
    synchronized (this) {
      notifyAll();
    }
  }

  public boolean validateInput(String username, String password)
  {
    // Spaces are checked before emptiness, e.g. "a b" reports spaces, while an empty username
    // passes the first test and fails the second.
    if (username.indexOf(" ") >= 0) {
      LinkedWidget.screenManager.renderToCache(this);

      showError("Username contains spaces");

      return false;
    }
    if ((username.equals("")) || (password.equals("")))
    {
      LinkedWidget.screenManager.renderToCache(this);

      showError("Username or password can not be empty");

      return false;
    }

    return true;
  }

  public void showError(String message)
  {
    new MessageDialog(message, 0).showModal();

    repaintSelection();

    hideForm();
  }

  public void run()
  {
    // Handles the events handed over by handleKey until the form is finished
    while (true)
    {
      // finished is checked under the monitor before each wait, so a cancel or success set during
      // the last event ends the loop instead of waiting again.
      synchronized (this.neighbors) {
        try {
          if (this.finished) {
            break;
          }
          this.neighbors.wait();
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      switch (this.eventCode) {
      case KeyCodes.KEY_ENTER:
        activate();
        break;
      // Left and Right keys follow the opposite links, e.g. Left from the username box goes to
      // Cancel.
      case KeyCodes.KEY_LEFT:
        setSelectedItem(this.selectedItem.getRight());
        break;
      case KeyCodes.KEY_RIGHT:
        setSelectedItem(this.selectedItem.getLeft());
        break;
      case KeyCodes.KEY_UP:
        setSelectedItem(this.selectedItem.getUp());
        break;
      case KeyCodes.KEY_DOWN:
        setSelectedItem(this.selectedItem.getDown());
        break;
      case KeyCodes.MOUSE_CLICKED:
        Point p = ((MouseEvent)this.eventData).getPoint();
        // activate acts on the selected item, not necessarily the widget clicked; it runs once for
        // each widget containing the point.
        for (int i = 0; i < this.neighbors.length; i++) {
          if (!this.neighbors[i].contains(p)) continue;
          activate();
        }

        break;
      case KeyCodes.MOUSE_MOVED:
        p = ((MouseEvent)this.eventData).getPoint();

        // Selects each widget under the pointer that is not already selected, giving hover focus.
        for (int i = 0; i < this.neighbors.length; i++) {
          if ((!this.neighbors[i].contains(p)) || 

            (this.selectedItem.equals(this.neighbors[i]))) continue;
          setSelectedItem(this.neighbors[i]);
        }

        break;
      }
    }
  }

  public void onEnter()
  {
    super.onEnter();

    this.selectedItem.setSelected(true);

    hideForm();

    this.closed = true;

    // Sends the form's text, the username hint set in layout, as hint text.
    LinkedWidget.notifications.dispatch(KeyCodes.HINT_TEXT, getText());
  }
}

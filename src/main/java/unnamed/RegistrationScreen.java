package unnamed;

import java.awt.Image;

import valvalia.networking.DataAccessController;

/**
 * Registration form of the main menu ("Register"), a sibling of LoginForm: it asks the server for
 * a captcha image and its session id, then registers the new user with the entered data.
 * layout runs from LoginForm's constructor, so every field is set there (no initialisers).
 */
public class RegistrationScreen extends LoginForm implements VideoEventListener
{
  private SpriteImage captcha;

  private String sessionId;

  public RegistrationScreen()
  {
    super("", "");
  }

  public void layout(String username)
  {
    this.selectionColor = null;
    this.submitting = false;
    this.closed = false;
    this.sessionId = null;

    this.overlays = new Widget2[6];
    this.neighbors = new LinkedWidget[7];

    this.posX = 1322;
    this.posY = 275;

    int tempX = this.posX;
    int tempY = this.posY;

    String[] labels = { "Username", "Password", "Confirm password", "Email", "Security code" };
    for (int i = 0; i < labels.length; i++) {
      this.overlays[i] = new TextBlock(labels[i], ParseTables.smallWhite);
      this.overlays[i].setPosX(tempX);
      this.overlays[i].setPosY(tempY);
      tempY += this.overlays[i].getHeight() + 10;

      // The code box leaves room for the captcha image on its right.
      TextBox textbox = new TextBox(tempX, tempY, i == 4 ? 190 : 400, 70, i == 0 ? username : "");
      textbox.setPlainText(false);
      textbox.setNumericOnly(false);
      if (i == 0) {
        textbox.setMaxLength(32);
      }
      if (i == 1 || i == 2) {
        textbox.setEditable(true);
      }
      this.neighbors[i] = textbox;
      tempY += this.neighbors[i].getHeight() + 15;
    }

    // Filled in when the captcha arrives (onEvent).
    this.captcha = new SpriteImage();
    this.captcha.setPosX(tempX + 210);
    this.captcha.setPosY(this.neighbors[4].getY());
    this.overlays[5] = this.captcha;

    tempX += 5;

    this.neighbors[5] = new ImageButton(tempX, tempY, "Register", 0, 102);

    tempX += this.neighbors[5].getWidth() + 20;

    this.neighbors[6] = new ImageButton(tempX, tempY, "Cancel", 1, 102);

    // Down and left links form the ring 0..6, 0; up and right links run the other way.
    for (int i = 0; i < this.neighbors.length; i++) {
      LinkedWidget next = this.neighbors[(i + 1) % this.neighbors.length];
      LinkedWidget previous = this.neighbors[(i + this.neighbors.length - 1) % this.neighbors.length];
      this.neighbors[i].setDown(next);
      this.neighbors[i].setLeft(next);
      this.neighbors[i].setUp(previous);
      this.neighbors[i].setRight(previous);
    }

    this.selectedItem = this.neighbors[0];
    this.selectedItem.setSelected(false);

    this.width = (tempX + this.neighbors[(this.neighbors.length - 1)].getWidth());

    this.height = (tempY + this.neighbors[(this.neighbors.length - 1)].getHeight());

    setSelected3(true);
    setText2("-Enter the characters shown in the image as security code");
  }

  public void prepare()
  {
    super.prepare();
    LinkedWidget.notifications.addObjectListener(this, this);
    DataAccessController.getInstance().requestCaptcha(this);
  }

  public synchronized int showModal()
  {
    int result = super.showModal();
    LinkedWidget.notifications.removeObjectListener(this, this);
    return result;
  }

  /**
   * Answer of requestCaptcha: 1 with the captcha image and the session id it belongs to, 404 on
   * any failure.
   */
  public void onEvent(Object origin, int id, Object data)
  {
    if (id == 1) {
      ContentHolder holder = (ContentHolder)data;
      this.sessionId = holder.getName();
      Image image = (Image)holder.getContent();
      this.captcha.image = image;
      this.captcha.setWidth(image.getWidth(null));
      this.captcha.setHeight(image.getHeight(null));
      repaintSelection();
    }
    else if (id == 404) {
      showError("Server cannot be reached\nPlease check your player connectivity");
    }
  }

  public void attemptLogin()
  {
    String username = ((TextBox)this.neighbors[0]).getBoxText();
    String password = ((TextBox)this.neighbors[1]).getBoxText();
    String confirm = ((TextBox)this.neighbors[2]).getBoxText();
    String email = ((TextBox)this.neighbors[3]).getBoxText();
    String code = ((TextBox)this.neighbors[4]).getBoxText();

    if (!validateInput(username, password))
    {
      return;
    }
    String error = null;
    if (password.length() < 6) {
      error = "Password length must be at least 6 characters";
    }
    else if (!password.equals(confirm)) {
      error = "Passwords do not match";
    }
    else if (email.trim().length() == 0) {
      error = "Please enter a valid email address";
    }
    else if (code.trim().length() == 0) {
      error = "Please enter the security code";
    }
    if (error != null) {
      LinkedWidget.screenManager.renderToCache(this);
      showError(error);
      return;
    }

    boolean registered = false;
    try
    {
      WaitDialog.showConnecting();

      registered = DataAccessController.getInstance().register(username, password, email, code, this.sessionId);
      WaitDialog.hide();
    }
    catch (Exception e) {
      e.printStackTrace();
      WaitDialog.hide();
      showError("Server cannot be reached\nPlease check your player connectivity");
      return;
    }
    if (registered) {
      loginSucceeded();
    }
    else {
      LinkedWidget.screenManager.renderToCache(this);
      ((TextBox)this.neighbors[4]).setText("");
      showError(DataAccessController.getInstance().getLastError());
      // A captcha is good for one attempt: ask for a new one.
      DataAccessController.getInstance().requestCaptcha(this);
    }
  }
}

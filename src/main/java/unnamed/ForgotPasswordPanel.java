/*
 * Builds a form with an email label, a text box and Send and Cancel buttons, then submits the
 * entered address to the server's forgotPassword call. layout must run before attemptLogin, which
 * reads the text box from neighbors index 0 and moves focus among neighbors. A blank address moves
 * focus back to the box and shows an error. A response code of 140 shows a confirmation and calls
 * loginSucceeded. Any other code shows the server's own message, and an exception shows a
 * connectivity message.
 */
package unnamed;

import valvalia.networking.DataAccessController;

public class ForgotPasswordPanel
    extends LoginForm {

  public ForgotPasswordPanel() {
    super("","");
  }

  public void layout(String alsoNotifyObject) {
    this.selectionColor = null;
    this.overlays = new Widget2[1];
    this.neighbors = new LinkedWidget[3];
    this.posX = 1322;
    this.posY = 275;
    int currentX = this.posX;
    int currentY = this.posY;
    // Overlay initialization
    // Email: Address Box
    this.overlays[0] = new TextBlock("Email Address",
        ParseTables.smallWhite);
    this.overlays[0].setPosX(currentX);
    this.overlays[0].setPosY(currentY);
    // Rows stack downward: the box sits 10 pixels below the label, and the buttons sit 15 pixels
    // below the box.
    currentY += this.overlays[0].getHeight() + 10;
    TextBox email = new TextBox(currentX,
        currentY,
        400,
        100,
        "");
    email.setSelected3(false);
    email.setNumericOnly(false);
    this.neighbors[0] = email;
    currentY += this.neighbors[0].getHeight() + 15;
    // Send button
    this.neighbors[1] = new ImageButton(
        currentX,
        currentY,
        "Send",
        0,
        102);
    // Cancel
    this.neighbors[2] = new ImageButton(
        currentX + 210,
        currentY,
        "Cancel",
        1,
        102);
    // Arrow focus loops through the three widgets: down and left go box, Send, Cancel, then back
    // to the box, while up and right go the opposite way.
    this.neighbors[0].setDown(this.neighbors[1]);
    this.neighbors[0].setUp(this.neighbors[2]);
    this.neighbors[0].setLeft(this.neighbors[1]);
    this.neighbors[0].setRight(this.neighbors[2]);
    this.neighbors[1].setDown(this.neighbors[2]);
    this.neighbors[1].setUp(this.neighbors[0]);
    this.neighbors[1].setLeft(this.neighbors[2]);
    this.neighbors[1].setRight(this.neighbors[0]);
    this.neighbors[2].setDown(this.neighbors[0]);
    this.neighbors[2].setUp(this.neighbors[1]);
    this.neighbors[2].setLeft(this.neighbors[0]);
    this.neighbors[2].setRight(this.neighbors[1]);
    this.selectedItem = this.neighbors[0];
    this.selectedItem.setSelected(false);
    // Width and height add the last widget's size to the running x and y, so both include the
    // distance from the origin, not only from posX and posY.
    this.width = currentX + this.neighbors[this.neighbors.length - 1].
        getWidth();
    this.height = currentY + this.neighbors[this.neighbors.length - 1].
        getHeight();
    setSelected3(true);
    setText2(
        "-Enter your profile's email address to recieve your " +
        "login information");
  }

  public void attemptLogin() {
    String username = ((TextBox)this.neighbors[0]).getBoxText();
    if ( (username == null) || (username.trim().length() == 0)) {
      LinkedWidget.screenManager.renderToCache(this);
      this.selectedItem.setSelected(false);
      this.selectedItem = this.neighbors[0];
      this.selectedItem.setSelected(true);
      showError("Please enter a valid email address");
      return;
    }
    try {
      ServerResponse serverResponse = DataAccessController.getInstance().forgotPassword(username);
	  if (serverResponse.code != 140) {
      	MessageDialog dialog = new MessageDialog(serverResponse.message,
                            	0);
      	dialog.showModal();
      	// After the modal dialog closes, the selected widget is restored and redrawn through the
      	// screen manager.
      	LinkedWidget.screenManager.restoreWidget(this.selectedItem);
		LinkedWidget.screenManager.renderOverlay(this.selectedItem);
	  } else {
	  	MessageDialog dialog = new MessageDialog("Your new password has been " +
                            	"sent to the specified email address",
                            	0);
      	dialog.showModal();
		loginSucceeded();
	  }
    }
    catch (Exception ex) {
      MessageDialog dialog = new MessageDialog("Server cannot be reached\nPlease check your player connectivity",
                                               0);
      dialog.showModal();
      LinkedWidget.screenManager.restoreWidget(this.selectedItem);
	  LinkedWidget.screenManager.renderOverlay(this.selectedItem);
      ex.printStackTrace();
    }
  }
}

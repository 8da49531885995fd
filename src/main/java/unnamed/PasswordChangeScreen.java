/*
 * Lays out a password-change form of three text boxes and two buttons, validates the entries on
 * submit and sends the change to the server. On success it stores the new password's digest in the
 * profile and session. layout must run before attemptLogin, which casts neighbors 0 to 2 to
 * TextBox.
 */
package unnamed;

import valvalia.networking.DataAccessController;

public class PasswordChangeScreen extends LoginForm {

    /**
     * CONSTRUCTOR
     *
     */
    public PasswordChangeScreen() {
        super("", "");
    }

    public void layout(String forwardPage) {

        selectionColor = null;
        // overlays holds the three labels, and neighbors holds the three boxes at indexes 0 to 2
        // followed by the Update and Cancel buttons.
        overlays = new Widget2[3];
        neighbors = new LinkedWidget[5];
        posX = 1322;
        posY = 275;
        // The column grows downward: each label adds its height plus 10, and each box adds its
        // height plus 15.
        int realPosX = posX;
        int realPosY = posY;
        overlays[0] = new TextBlock("Old password", ParseTables.smallWhite);
        overlays[0].setPosX(realPosX);
        overlays[0].setPosY(realPosY);
        realPosY += overlays[0].getHeight() + 10;
        TextBox box = new TextBox(realPosX, realPosY, 400, 100, "");
        box.setSelected3(false);
        box.setNumericOnly(false);
        box.setEditable(true);
        neighbors[0] = box;
        realPosY += box.getHeight() + 15;

        overlays[1] = new TextBlock("New password", ParseTables.smallWhite);
        overlays[1].setPosX(realPosX);
        overlays[1].setPosY(realPosY);
        realPosY += overlays[1].getHeight() + 10;
        box = new TextBox(realPosX, realPosY, 400, 100, "");
        box.setSelected3(false);
        box.setNumericOnly(false);
        neighbors[1] = box;
        box.setEditable(true);

        realPosY += neighbors[1].getHeight() + 15;

        overlays[2] = new TextBlock("Confirm password", ParseTables.smallWhite);
        overlays[2].setPosX(realPosX);
        overlays[2].setPosY(realPosY);
        realPosY += overlays[2].getHeight() + 10;
        box = new TextBox(realPosX, realPosY, 400, 100, "");
        box.setSelected3(false);
        box.setNumericOnly(false);
        neighbors[2] = box;
        box.setEditable(true);

        realPosY += neighbors[2].getHeight() + 15;

        neighbors[3] = new ImageButton(realPosX, realPosY, "Update", 0, 102);
        // Cancel sits on the same row as Update, 210 pixels to its right.
        neighbors[4] = new ImageButton(realPosX + 210, realPosY, "Cancel", 1, 102);

        // Down and Left both move to the next widget, and Up and Right to the previous one,
        // wrapping around the five, so Down from Cancel returns to the old-password box.
        neighbors[0].setDown(neighbors[1]);
        neighbors[0].setUp(neighbors[4]);
        neighbors[0].setLeft(neighbors[1]);
        neighbors[0].setRight(neighbors[4]);

        neighbors[1].setDown(neighbors[2]);
        neighbors[1].setUp(neighbors[0]);
        neighbors[1].setLeft(neighbors[2]);
        neighbors[1].setRight(neighbors[0]);

        neighbors[2].setDown(neighbors[3]);
        neighbors[2].setUp(neighbors[1]);
        neighbors[2].setLeft(neighbors[3]);
        neighbors[2].setRight(neighbors[1]);

        neighbors[3].setDown(neighbors[4]);
        neighbors[3].setUp(neighbors[2]);
        neighbors[3].setLeft(neighbors[4]);
        neighbors[3].setRight(neighbors[2]);

        neighbors[4].setDown(neighbors[0]);
        neighbors[4].setUp(neighbors[3]);
        neighbors[4].setLeft(neighbors[0]);
        neighbors[4].setRight(neighbors[3]);

        selectedItem = neighbors[0];
        selectedItem.setSelected(false);
        // Width and height are measured from the origin to the far edge of the last widget,
        // Cancel, for example posX 1322 plus the button's width.
        width = realPosX + neighbors[neighbors.length - 1].getWidth();
        height = realPosY + neighbors[neighbors.length - 1].getHeight();
        setSelected3(true);
        setText2("-Enter a new password that will be used for any future logins for this account");
    }

    public void attemptLogin() {
        TextBox oldText = (TextBox)neighbors[0];
        TextBox newText = (TextBox)neighbors[1];
        TextBox confirmText = (TextBox)neighbors[2];

        String oldPw = oldText.getBoxText();
        String newPw = newText.getBoxText();
        String confirmPw = confirmText.getBoxText();

        // The checks run in order and the first failure stops the attempt: the first repaints,
        // clears the offending boxes, moves focus to the first of them and shows the error.
        if (oldPw == null || oldPw.trim().length() < 1) {
            LinkedWidget.screenManager.renderToCache(this);
            oldText.setText("");
            selectedItem.setSelected(false);
            selectedItem = oldText;
            selectedItem.setSelected(true);
            showError("You must enter old password");
            return;
        }
        else if (newPw == null || newPw.length() < 6) {
            LinkedWidget.screenManager.renderToCache(this);
            newText.setText("");
            confirmText.setText("");
            selectedItem.setSelected(false);
            selectedItem = newText;
            selectedItem.setSelected(true);
            showError("Password length must be at least 6 characters");
            return;
        }
        else if (!newPw.equals(confirmPw)) {
            LinkedWidget.screenManager.renderToCache(this);
            newText.setText("");
            confirmText.setText("");
            selectedItem.setSelected(false);
            selectedItem = newText;
            selectedItem.setSelected(true);
            showError("Passwords do not match");
            return;
        }
        try {
            // Only code 140 counts as success. Any other code shows the server's message in an
            // OK-only dialog and leaves the fields as typed.
            ServerResponse s = DataAccessController.getInstance().updatePassword(oldPw, newPw);
            if (s.code != 140) {
                new MessageDialog(s.message, MessageDialog.NO_BUTTONS).showModal();
            }
            else {
                // The stored secret is the digest from DigestFactory, not the plain text. The
                // session gets the same value, and the profile is saved before the success dialog
                // and loginSucceeded.
                ProfileStore.userSecret = DigestFactory.createDigest().lookupString(newPw);
                RequestManager.getInstance().getSession().setPassword(ProfileStore.userSecret);
                ProfileStore.saveUserProfile();
                new MessageDialog("Password updated successfully", MessageDialog.NO_BUTTONS).showModal();
                loginSucceeded();
            }
        } catch (Exception e) {
        	new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
           e.printStackTrace();

        }
    }
    
}

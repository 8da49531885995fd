/*
 * Form for changing the account email: layout places a password box and a new-email box above
 * Update and Cancel buttons, and attemptLogin checks both boxes, sends them through
 * DataAccessController.updateEmail and reports the outcome in a modal dialog. attemptLogin reads
 * neighbors by index, so it relies on layout having put the password box at 0 and the email box at
 * 1.
 */
package unnamed;

import valvalia.networking.DataAccessController;

public class EmailUpdateScreen extends LoginForm{
	
	public EmailUpdateScreen()
	{
		super("","");
	}
	
	
	public void layout(String title)
	{	
		selectionColor = null;
		overlays = new Widget2[2];

		neighbors = new LinkedWidget[4];

		// Fixed origin; every widget below stacks downward from here, each row advancing tempY by
		// its height plus a gap of 10 or 15.
		posX = 1322; 
		posY = 275; 

		int tempX = posX;
		int initTx = tempX, tempY = posY;
		int temp = 0;
	
		// Password Title
		overlays[0] = new TextBlock("Password", ParseTables.smallWhite);
		overlays[0].setPosX(tempX);
		overlays[0].setPosY(tempY);
		tempY += overlays[0].getHeight() + 10;
		

		// Edit Box
		neighbors[temp] = new TextBox (tempX, tempY, 400, 100, "");
		((TextBox)neighbors[temp]).setSelected3(false);
		((TextBox)neighbors[temp]).setPlainText(false);
		((TextBox)neighbors[temp]).setEditable(true);//editing is on by default
		tempY += neighbors[temp++].getHeight() + 15;

		// email Title
		overlays[1] = new TextBlock("New email", ParseTables.smallWhite);
		overlays[1].setPosX(tempX);
		overlays[1].setPosY(tempY);
		tempY += overlays[1].getHeight() + 10;
		

		// Edit Box
		neighbors[temp] = new TextBox (tempX, tempY, 400, 100, "");
		((TextBox)neighbors[temp]).setSelected3(false);
		((TextBox)neighbors[temp]).setPlainText(false);
		tempY += neighbors[temp++].getHeight() + 15;
		
		// Update button
		neighbors[temp++] = new ImageButton(tempX,tempY,"Update",0,102);
		// Cancel sits 210 to the right of Update on the same row.
		tempX+=210;
		neighbors[temp++] = new ImageButton(tempX,tempY,"Cancel",1,102);
		
		// Focus moves in a ring over password, email, Update and Cancel: down and left go 0 to 1
		// to 2 to 3 and back to 0, up and right go the reverse way.
		neighbors[0].setDown(neighbors[1]);
		neighbors[0].setUp(neighbors[3]);
		neighbors[0].setLeft(neighbors[1]);
		neighbors[0].setRight(neighbors[3]);
				
		neighbors[1].setDown(neighbors[2]);
		neighbors[1].setUp(neighbors[0]);
		neighbors[1].setLeft(neighbors[2]);
		neighbors[1].setRight(neighbors[0]);
		
		neighbors[2].setDown(neighbors[3]);
		neighbors[2].setUp(neighbors[1]);
		neighbors[2].setLeft(neighbors[3]);
		neighbors[2].setRight(neighbors[1]);
		
		neighbors[3].setDown(neighbors[0]);
		neighbors[3].setUp(neighbors[2]);
		neighbors[3].setLeft(neighbors[0]);
		neighbors[3].setRight(neighbors[2]);
		
		// selected item we start with
		selectedItem = neighbors[0];
		selectedItem.setSelected(false);
		

		// Width adds the last button's width to the left edge posX, and height adds its height to
		// the y of the button row.
		width = initTx + neighbors[neighbors.length-1].getWidth();
		height = tempY + neighbors[neighbors.length-1].getHeight();
		setSelected3(true);
		
		setText2("-Enter a new valid email address to be updated in your profile");
		
	}
	
	public void attemptLogin() {
		String oldPassword = ((TextBox)neighbors[0]).getBoxText();
		
		String newEmail = ((TextBox)neighbors[1]).getBoxText();

		
		
		// The password is checked before the email, and only a blank password clears its box;
		// either way focus moves to the offending box and the server is not called.
		if( oldPassword== null || oldPassword.trim().length()<1){
			
			
			LinkedWidget.screenManager.renderToCache(this);
			((TextBox)neighbors[0]).setText("");
			selectedItem.setSelected(false);
			selectedItem = neighbors[0];
			selectedItem.setSelected(true);
			showError("You must enter old password");

		} else if(newEmail == null || newEmail.trim().length()==0){
			
			LinkedWidget.screenManager.renderToCache(this);
			selectedItem.setSelected(false);
			selectedItem = neighbors[1];
			selectedItem.setSelected(true);
			showError ("Please enter a valid email address");
			
		}else {

			ServerResponse myResponse;
			try{
				myResponse = DataAccessController.getInstance().updateEmail(oldPassword,newEmail);
				// Any code other than 140 shows the server's message and keeps the form open; 140
				// shows a success dialog and then calls loginSucceeded.
				if(myResponse.code != 140 ){
					MessageDialog myMessageDialog = new MessageDialog(myResponse.message,0);
					myMessageDialog.showModal();
				}else{
					MessageDialog myMessageDialog = new MessageDialog("Email updated successfully",0);
					myMessageDialog.showModal();
					loginSucceeded();
				}

			}catch(Exception ex){

				MessageDialog myMessageDialog = new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0);
				myMessageDialog.showModal();
				// When the call throws, the selected widget is restored and redrawn after the
				// dialog.
				ScreenManager.getInstance().restoreWidget(selectedItem);
				ScreenManager.getInstance().renderOverlay(selectedItem);
				ex.printStackTrace();
			}


		}
	}

}

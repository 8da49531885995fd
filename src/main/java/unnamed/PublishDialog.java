/*
 * Walks the user through saving or publishing the current timeline entry by way of a chain of
 * menus. A main menu leads to local save choices or, when there is a server session, to share
 * choices. Sharing is either a public upload or private publishing to marked groups or users, and
 * each picker is paired with a Publish/Cancel list. The constructor registers this object for
 * every menu through NotificationCenter, and onEvent routes each event by the menu it came from.
 * entryData is exported when a main or save item is chosen and is reused by later steps, while the
 * friend data is fetched once and kept until close.
 */
package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

import valvalia.networking.DataAccessController;

public class PublishDialog implements VideoEventListener {
    
    
    private ItemCarousel mainOptions;
    private ItemCarousel saveOptions;
    private ItemCarousel shareOptions;
    private ItemCarousel privacyOptions;
    private SelectionList groupList;
    private SelectionList groupPublishList;
    private SelectionList friendList;        
    private SelectionList friendPublishList;
    /**
     * Maps each group name to an ArrayList of the user names in it, while friends holds every user
     * name in reply order. Both stay null until private publishing first fetches them, and close
     * resets them to null so the next use fetches again.
     */
    public HashMap friendsByGroup;
    public ArrayList friends;
    /**
     * Set by refreshOptions from the session state; it decides which menu show opens and how
     * onEvent reads the main menu's choice.
     */
    private boolean loggedIn = false;
    /**
     * Exported entry text, set when a main or save item is chosen; the share, replace and publish
     * steps upload or store this value.
     */
    public String entryData;
    public String entryTitle;

    /**
     * refreshOptions runs first so that loggedIn and the main menu match the current session. With
     * a session, the child-menu links are set so the picker lists return to privacyOptions (see
     * returnToGroupPicker), each picker is linked left to its Publish/Cancel list, and the main
     * menu opens. Without a session, the save menu opens on its own, with no child menu and
     * message 820.
     */
    public void show() {
	
	refreshOptions();
        if(loggedIn){

         saveOptions.setChildMenu(mainOptions);
         saveOptions.setMessageId(-1);
         
         shareOptions.setChildMenu(mainOptions);
         shareOptions.setMessageId(-1);
        
         privacyOptions.setChildMenu(shareOptions);
         privacyOptions.setMessageId(-1);
        
         groupList.setChildMenu(privacyOptions);
         groupList.setMessageId(-1);
         groupList.setPassThrough(false);
         groupList.setLeft(groupPublishList);
         groupPublishList.setRight(groupList);          
            
         friendList.setChildMenu(privacyOptions);   
         friendList.setMessageId(-1);
         friendList.setPassThrough(false);
         friendList.setLeft(friendPublishList);
         friendPublishList.setRight(friendList);
        
         mainOptions.open();
        }else{
          saveOptions.setChildMenu(null);
          saveOptions.setMessageId(820);
          saveOptions.open();
        }
    }
    
    /**
     * Same wiring as show, but the first menu is placed at x, y. It does not repeat
     * groupList.setPassThrough(false) or friendList.setMessageId(-1); the constructor already
     * turns pass-through off for both lists.
     */
    public void showAt(int x, int y) {
	
	refreshOptions();
        if(loggedIn){
         
         saveOptions.setChildMenu(mainOptions);
         saveOptions.setMessageId(-1);
         
         
         shareOptions.setChildMenu(mainOptions);
         shareOptions.setMessageId(-1);
        
         privacyOptions.setChildMenu(shareOptions);
         privacyOptions.setMessageId(-1);
        
         groupList.setChildMenu(privacyOptions);
         groupList.setMessageId(-1);
         groupList.setLeft(groupPublishList);
         groupPublishList.setRight(groupList);          
            
         friendList.setChildMenu(privacyOptions);
         friendList.setPassThrough(false);
         friendList.setLeft(friendPublishList);
         friendPublishList.setRight(friendList);
        
         mainOptions.showAt(x, y);
	}else{
          saveOptions.setChildMenu(null);
          saveOptions.setMessageId(820);
          saveOptions.showAt(x, y);
        }
}
    
    /**
     * Closes only mainOptions. Clearing the friend data forces a fresh server fetch the next time
     * private options are used.
     */
    public void close() {
      friends=null;
      friendsByGroup=null;
      mainOptions.close();
      
   }

    /**
     * Builds all eight menus once. Item order fixes the cmd index that onEvent sees: in save, 0 is
     * a new local entry and 1 replaces one; in share, 0 is public and 1 private; in privacy, 0
     * picks groups and 1 picks users. The main menu items are added later by refreshOptions.
     */
    public PublishDialog() {
	this.mainOptions = new ItemCarousel();
	mainOptions.setHorizontal(false);
	mainOptions.setCloseOnSelect(true);
	mainOptions.setMessageId(820);
	mainOptions.setVisibleCount(3);
	
	// dialog to select "Save" option
	this.saveOptions = new ItemCarousel();
        saveOptions.setHorizontal(false);
	saveOptions.setCloseOnSelect(true);
	saveOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(262),
		MenuItemFactory.buildAlternateItem(262),
		"Save this on the local hardware as a new entry",null);
	saveOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(263),
		MenuItemFactory.buildAlternateItem(263),
		"Replace a saved entry on the local hardware with this one", null);	

	
	// dialog to select "Share" option
	this.shareOptions = new ItemCarousel();
	shareOptions.setHorizontal(false);
	shareOptions.setCloseOnSelect(true);
	shareOptions.addIconLabelItem(
			MenuItemFactory.buildStandardItem(265),
			MenuItemFactory.buildAlternateItem(265),
		"Make this entry public for all users to view",null);
	shareOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(266),
		MenuItemFactory.buildAlternateItem(266),
		"Make this entry private, only visible to specific users/groups",null);
		
	this.privacyOptions = new ItemCarousel();
        privacyOptions.setHorizontal(false);
	privacyOptions.setCloseOnSelect(true);
	privacyOptions.addIconLabelItem(
			MenuItemFactory.buildStandardItem(267),
			MenuItemFactory.buildAlternateItem(267),
			"Choose the group(s) allowed to view this private entry",null);
        privacyOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(268),
		MenuItemFactory.buildAlternateItem(268),
		"Choose the user(s) allowed to view this private entry",null);
	
	
	
	// group list
	
	groupList = new SelectionList();
	// The two picker lists are multi-select: onEvent toggles a mark on arg 0 instead of finishing.
	// Their entries are filled by populateGroups and populateFriends.
	groupList.setHorizontal(false);
	groupList.setCloseOnSelect(true);
        groupList.setPassThrough(false);
        
        // friend list 
        
        
        friendList = new SelectionList();
        friendList.setHorizontal(false);
        friendList.setCloseOnSelect(true);
        friendList.setPassThrough(false);
	
	// confirm friend publish list 
        
        
        
        friendPublishList = new SelectionList();
        // Both publish lists get their two items, Publish (cmd 0) then Cancel (cmd 1), in
        // populateGroups and populateFriends.
        friendPublishList.setHorizontal(false);
        friendPublishList.setCloseOnSelect(true);
        
        //group publish list
	groupPublishList = new SelectionList();
        groupPublishList.setHorizontal(false);
        groupPublishList.setCloseOnSelect(true);
        
	// Registering this object for every menu is what routes their events to onEvent; a menu left
	// out here would never be handled.
	NotificationCenter center = NotificationCenter.getInstance();
	center.addObjectListener(mainOptions, this);
	center.addObjectListener(saveOptions, this);
	center.addObjectListener(shareOptions, this);
	center.addObjectListener(privacyOptions, this);
	center.addObjectListener(groupList, this);
        center.addObjectListener(friendList,this);
        center.addObjectListener(friendPublishList, this);
        center.addObjectListener(groupPublishList, this);
       
        
	
    }

    
    /**
     * Clears and refills the main menu each time the dialog is shown. With a session it holds
     * upload (cmd 0) and local save (cmd 1). Without one it holds a single icon item, whose cmd
     * onEvent ignores because it always opens saveOptions.
     */
    public void refreshOptions() {
        this.mainOptions.clearEntries();
        loggedIn = DataAccessController.getInstance().hasSession();
        if(loggedIn)
	{
        this.mainOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(260),
		MenuItemFactory.buildAlternateItem(260),
		"Save/upload the current entry to the server to share with others",null);
        this.mainOptions.addIconLabelItem(
		MenuItemFactory.buildStandardItem(261),  
		MenuItemFactory.buildAlternateItem(261),
		"Save or replace the current entry offline, on the local hardware", null);
	}
        else{
             
            mainOptions.addIconItem(
		MenuItemFactory.buildStandardItem(261), 
		MenuItemFactory.buildAlternateItem(261), null);
        }
    
     }
    
	/**
	 * Routes by the menu that sent the event. arg 0 is an item choice whose value is the Integer
	 * item index, and a null value would fail on unboxing. arg 4 on a picker and arg 3 on a
	 * publish list move focus between the pair; other args are ignored.
	 */
	public void onEvent(Object source, int arg, Object value ) {
		if(source.equals(mainOptions)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;
                                                            
                // A null export shows the message and keeps this menu open without moving on.
                entryData = ScriptExporter.getInstance().export();
                if(entryData == null) {
                	new MessageDialog("You need at least 2 keyframes and 1 object for a valid entry", 0).showModal();
                	mainOptions.repaint();
                	return;
                }
				
				if(loggedIn) {
					switch(cmd) {
					case 0:
						mainOptions.close();
						shareOptions.open();
						break;
						
					case 1:
						mainOptions.close();
						saveOptions.open();
						break;
					}
				} else {
					mainOptions.close();
					saveOptions.open();
				}
			
				break;
				
			}//end of switch

		} else if(source.equals(saveOptions)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;
				// Exported again here because, without a session, show opens the save menu
				// directly and skips the main menu.
				entryData = ScriptExporter.getInstance().export();
				if(entryData == null) {
					new MessageDialog("You need at least 2 keyframes and 1 object for a valid entry", 0).showModal();
					saveOptions.repaint();
					return;
				}
				
				switch(cmd) {
				case 0:
					// A null title means the prompt was dismissed, so the menu stays open.
					entryTitle = promptForTitle("");
					if(entryTitle != null) {
						saveOptions.close();
						boolean success = saveToDisk(entryData, entryTitle);
						if(success) {
							// Only a successful save clears the timeline's dirty flag; 820 is
							// dispatched either way.
							Timeline2.getInstance().setDirty(false);
							new MessageDialog("The entry has been saved successfully   ", 0).showModal();
						} else {
							new MessageDialog("Error saving entry to disk", 0).showModal();
						}
						NotificationCenter.getInstance().dispatch(820, null);
					} else {
						saveOptions.repaint();
					}
					break;
					
				case 1:
					saveOptions.close();
					// Replacement is left to EntryBrowser, using a handler that holds entryData.
					// If the browser does not open, 820 is dispatched at once.
					EntryBrowser.getInstance().setEntryFilter(new ReplaceEntryHandler(entryData, saveOptions));
					if(!EntryBrowser.getInstance().open(false,false))
						NotificationCenter.getInstance().dispatch(820, null);
					break;
				
				}	
			}
		} else if(source.equals(shareOptions)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;
				switch(cmd) {
				case 0:
                    ObjectProperties selectedObject=Timeline2.getInstance().getSelection();
                    // Offers to update the server copy only when the selected object is modified,
                    // its path equals the current user and rows is 0; the group and user
                    // publishers test rows 1 instead. Only a dialog result of 16 runs the update.
                    // Either way the method returns here, so no new public entry is uploaded.
                    if(selectedObject != null && (selectedObject.modified==true)&&selectedObject.path!= null && selectedObject.path.equals(ProfileStore.currentUser)&&selectedObject.rows==0){
                        if(new MessageDialog("Do you want to update the existing entry on server?", 1).showModal() == 16)
                        {
                            entryTitle = promptForTitle(selectedObject.title);
                            if(entryTitle != null) {
                                mainOptions.close();
                                try
                                {
                                    // checkEntry gets the object's lastSaved value as a string;
                                    // true shows success and false shows the controller's last
                                    // error.
                                    if(DataAccessController.getInstance().checkEntry(String.valueOf(selectedObject.lastSaved),entryTitle,entryData))
                                    {
                                        new MessageDialog("Entry successfully updated", 0).showModal();
                                    }
                                    else
                                    {
                                        new MessageDialog(DataAccessController.getInstance().getLastError(), 0).showModal();
                                    }
                                }catch(Exception e)
                                {
                                    new MessageDialog("An error occurred while updating entry", 0).showModal();
                                    e.printStackTrace();
                                }
                                shareOptions.close();
                                NotificationCenter.getInstance().dispatch(820,null);

                            }else
                                shareOptions.repaint();
                        }
                        shareOptions.repaint();
                        return;
                    }
                    // Public upload: a title prompt with an empty prefill, then uploadEntry with
                    // no privacy list and criteria -1.
                    entryTitle = promptForTitle("");
                    if(entryTitle != null) {
                        shareOptions.close();
                        uploadNewEntry(entryData, entryTitle);
                        NotificationCenter.getInstance().dispatch(820, null);
                    } else {
                        shareOptions.repaint();
                    }
						
						
                    break;
					
				case 1:
					shareOptions.close();
					privacyOptions.open();
					break;
					
				}
				
			}
		} else if(source.equals(privacyOptions)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;

		// The fetch runs only while friends is null. A reply code of 140 counts as success, as it
		// does in uploadEntry.
		if (friends == null) {
		    try {
		    	 DataAccessController dac = DataAccessController.getInstance();

		        ServerResponse reply = dac.listFriends(true, 2);
		        if(reply.code == 140) {
		        	System.out.println("Users Retrieved");
		        	parseFriendList(reply.body);
		        	populateGroups();
		        } else {
		        	// Any other code shows the server message and leaves friends null, so it also
		        	// leads to the empty-list message below.
		        	new MessageDialog(reply.message, 0).showModal();
		        }
		      
		    } catch (IOException e) {
		    	// On IOException friends stays null, so choosing again retries the fetch.
		    	e.printStackTrace();
		    	new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
		    	privacyOptions.repaint();
		    	return;
		    }
		}
		
		// With no users there is nothing to pick, so neither picker opens.
		if (friends == null || friends.size()==0)
		  {
		   new MessageDialog("Please add users to the homepage's Buddy List first", 0).showModal();
		   privacyOptions.repaint();
		   return;
		  }else
		 switch(cmd) {
				case 0:
					privacyOptions.close();
					// Clears earlier marks without events and focuses the current item before the
					// publish list is positioned.
					groupList.clearSilently();
					groupList.selectCurrent();
					// Places the Publish/Cancel list at x 1200, vertically near the middle of the
					// visible picker items. vCount is the smaller of the visible count and the
					// item count, and the gap term is (vCount-1)*gap, then halved. Example: y 100,
					// item height 50, 4 visible and gap 10 give 100 + 100 + 15 - 93 = 122.
					groupPublishList.setPosX(1200);
					int vCount=(groupList.getVisibleCount()>groupList.size())?groupList.size():groupList.getVisibleCount();
					groupPublishList.setPosY(groupList.getY()
							+((groupList.getItemHeight() * vCount)/2) 
							+((vCount-1)*groupList.getItemGap()/2)-93);
					
					groupPublishList.clearSilently();
					break;
					
				case 1:

					privacyOptions.close();
					friendList.clearSilently();
					friendList.selectCurrent();
					friendPublishList.setPosX(1200);
					// Same placement as in the group case, computed from friendList.
					vCount=(friendList.getVisibleCount()>friendList.size())
					?friendList.size():friendList.getVisibleCount();
					friendPublishList.setPosY(friendList.getY()
							+((friendList.getItemHeight() * vCount)/2) 
							+((vCount-1)*friendList.getItemGap()/2)-93);
					friendPublishList.clearSilently();
					
					break;

				}
			}
		}else if(source.equals(groupList)) {
			switch(arg) {
			case 0:
				// Choosing a group marks or unmarks it; arg 4 moves focus to the Publish/Cancel
				// list.
				groupList.toggleSelection();
				break;

			case 4:		
				groupList.deselectCurrent(true);
				groupPublishList.selectCurrent();
				break;
				
			}

		} else if(source.equals(groupPublishList)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;
				switch(cmd) {
				case 0:
					// Joins the marked entries' values with commas in selection order, so values A
					// and B give "A,B". With nothing marked, nothing is published and both lists
					// stay open.
					ArrayList selections = groupList.getSelections();
					if(selections.size() == 0) {
						new MessageDialog("Pease mark at least one group", 0).showModal();
						groupList.repaint();
						groupPublishList.repaint();
						return;
					}
					String oStr = (String)groupList.getEntryValue(((Integer)selections.get(0)).intValue());
					for(int i=1; i<selections.size(); i++) {
						int selection = ((Integer)selections.get(i)).intValue();
						oStr = oStr + "," + (String)groupList.getEntryValue(selection);
					}	
					System.err.println(oStr);
					publishToGroups(oStr);
					break;
					
				case 1:
					// Cancel goes back to the privacy menu.
					returnToGroupPicker();
					break;
					
				}
				break;

			case 3:		
				// arg 3 moves focus back from the Publish/Cancel list to the group picker.
				groupPublishList.deselectCurrent(true);
				groupList.selectCurrent();
				break;
				
			}

		} else if(source.equals(friendList)) {
			switch(arg) {
			case 0:
				friendList.toggleSelection();
				break;

			case 4:		
				friendList.deselectCurrent(true);
				friendPublishList.selectCurrent();
				break;
				
			}

		} else if(source.equals(friendPublishList)) {
			switch(arg) {
			case 0:
				int cmd = (Integer)value;
				switch(cmd) {
				case 0:
					// Same joining as for groups, using user names.
					ArrayList selections = friendList.getSelections();
					if(selections.size() == 0) {
						new MessageDialog("Pease mark at least one friend", 0).showModal();
						friendList.repaint();
						friendPublishList.repaint();
						return;
					}
					String oStr = (String)friendList.getEntryValue(((Integer)selections.get(0)).intValue());
					for(int i=1; i<selections.size(); i++) {
						int selection = ((Integer)selections.get(i)).intValue();
						oStr = oStr + "," + (String)friendList.getEntryValue(selection);
					}	
					System.err.println(oStr);
					publishToFriends(oStr);
					break;
					
				case 1:
					returnToFriendPicker();
					break;
					
				}
				break;

			case 3:		
				friendPublishList.deselectCurrent(true);
				friendList.selectCurrent();
				break;
				
			}

		}
	}

	/**
	 * Resets the Publish/Cancel list to its first item with focus off and closes both lists. It
	 * then sets the picker back to item 0 and reopens its child menu, which show sets to
	 * privacyOptions.
	 */
	private void returnToGroupPicker() {
        groupPublishList.selectFirst();
        groupPublishList.deselectCurrent(false);
        groupPublishList.close();
        groupList.select(0);
        groupList.close();
		groupList.getChildMenu().open();
	}

	private void returnToFriendPicker() {
		friendPublishList.selectFirst();
		friendPublishList.deselectCurrent(false);
		friendPublishList.close();
		friendList.select(0);
		friendList.close();
		friendList.getChildMenu().open();
	}

	
        /**
         * Publishes to the comma-joined user names with criteria 1. If the selected object is
         * modified, owned by the current user and has rows 1, it instead offers to update that
         * server entry through updatePost, prefilling the old title. A dialog result other than
         * 16, or a dismissed title, keeps the lists open, and the method returns without a new
         * upload. Otherwise a new entry is uploaded under a fresh title.
         */
        private void publishToFriends(String users){
        ObjectProperties selectedObject=Timeline2.getInstance().getSelection();
        if(selectedObject != null&& (selectedObject.modified==true)&&selectedObject.path!= null  &&selectedObject.path.equals(ProfileStore.currentUser)&&selectedObject.rows==1){
         if(new MessageDialog("Do you want to update the existing entry on server?", 1).showModal() == 16)
          {
                     entryTitle = promptForTitle(selectedObject.title);
		
		if(entryTitle != null) {
                    
                    try
                    {
                      friendList.close();
                      friendPublishList.close();
                      if(DataAccessController.getInstance().updatePost(String.valueOf(selectedObject.lastSaved),entryTitle,entryData,users,1))
                      {
                 			    new MessageDialog("Entry successfully updated", 0).showModal();
                 			   
                                  
                      } 			    
             	else{new MessageDialog(DataAccessController.getInstance().getLastError(), 0).showModal();}
               }catch(Exception e)
                 {
                                new MessageDialog("An error occurred while updating entry", 0).showModal();
                                e.printStackTrace();
                 }
                    
					NotificationCenter.getInstance().dispatch(820, null);
				} else {
					friendList.repaint();
					friendPublishList.repaint();
				}
                
         }
	else {
             friendList.repaint();
	     friendPublishList.repaint();
	}
                return;
        }
	entryTitle = promptForTitle("");
		
		if(entryTitle != null) {
			friendList.close();
			friendPublishList.close();
			uploadEntry(entryData, entryTitle,users ,1);
			NotificationCenter.getInstance().dispatch(820, null);
		} else {
			friendList.repaint();
			friendPublishList.repaint();
		}
	}
	
        

	
    /**
     * Mirror of publishToFriends for group names, using criteria 0 in both updatePost and
     * uploadEntry.
     */
    private void publishToGroups(String groups) {
    
    ObjectProperties selectedObject=Timeline2.getInstance().getSelection();
    if(selectedObject != null && (selectedObject.modified==true)&&selectedObject.path!= null  &&selectedObject.path.equals(ProfileStore.currentUser)&&selectedObject.rows==1){
    
                  if(new MessageDialog("Do you want to update the existing entry on server?", 1).showModal() == 16)
                   {
                entryTitle = promptForTitle(selectedObject.title);
		
		if(entryTitle != null) {
                    
                    try
                    {
                    groupList.close();
                    groupPublishList.close();
                      if(DataAccessController.getInstance().updatePost(String.valueOf(selectedObject.lastSaved),entryTitle,entryData,groups,0))
                      {
                 			    new MessageDialog("Entry successfully updated", 0).showModal();
                 			   
                                  
                      } 			    
             	else{new MessageDialog(DataAccessController.getInstance().getLastError(), 0).showModal();}
               }catch(Exception e)
                 {
                                new MessageDialog("An error occurred while updating entry", 0).showModal();
                                e.printStackTrace();
                 }
                    
					NotificationCenter.getInstance().dispatch(820, null);
				} else {
					groupList.repaint();
					groupPublishList.repaint();
				}
                  }
                  else {
                       groupList.repaint();
                       groupPublishList.repaint();
	}
                return;
        }
    
    
    
	entryTitle = promptForTitle("");
		
		if(entryTitle != null) {
			groupList.close();
			groupPublishList.close();
			uploadEntry(entryData, entryTitle, groups,0);
			NotificationCenter.getInstance().dispatch(820, null);
		} else {
			groupList.repaint();
			groupPublishList.repaint();
		}
	}
	
	/**
	 * Any server reply, success or error, ends the loop. If the call throws, the loop repeats only
	 * while the error dialog returns 256. Ok (32) writes the data to nonUploadedEntries.txt,
	 * replacing earlier content, and stops.
	 */
	private void uploadEntry(String entryData, String entryTitle, String privacyList,int criteria) {
		
		// criteria is -1 for public, 0 for groups and 1 for users, as the callers here pass it.
		// responseObject stays null if no call returns, and the final log then reads "reply =
		// null".
		NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Uploading data...Please wait");
		ServerResponse responseObject = null;
        
        int userChoice = 256;
        do {
        try {
			responseObject = DataAccessController.getInstance().createTopicScoped(entryTitle,entryData,
							privacyList,criteria);
			entryData = null;
			if(responseObject.code != 140)
			{
				
				new MessageDialog(responseObject.message, 0).showModal();
			}
			else
			{
				new MessageDialog("Entry has been successfully uploaded to server", 0).showModal();
			}
			
		 } catch (Exception e) {
			e.printStackTrace();
			 Logger.logMessage("Networking error :"+e.toString());
			 userChoice = new MessageDialog("Sever cannot be reached\n Please check your player connectivity", 4).showModal();
	            // Only OK saves the data to the file. Setting entryData to null afterwards ends
	            // the loop even if the write failed.
	            if(userChoice== MessageDialog.OK_FLAG)
	            {            	
	            
            // keep the entry that could not be uploaded in local storage
            File nonUploadedFile=PersistentStorage.getInstance().resolveFile("nonUploadedEntries.txt");
             Object dataToEnter = null;
            try
            {
                FileWriter out=new FileWriter(nonUploadedFile);
                out.write(entryData);
                out.flush();
                out.close();
            }catch(Exception exp)
            {
                exp.printStackTrace();
            }
            entryData = null;
	           } 
	            		          
		 }
       }while(entryData != null && userChoice == 256);
        Logger.logMessage("reply = "+responseObject);
      
	}
	
	/**
	 * Appends one picker item per group key in HashMap order, then the Publish and Cancel items,
	 * and fills the user picker, after dropping the items of an earlier fetch. Returns with nothing
	 * added when there are no friends.
	 */
	private void populateGroups() {
		groupList.clearEntries();
		groupPublishList.clearEntries();
		friendList.clearEntries();
		friendPublishList.clearEntries();
		// friends must already be set by parseFriendList. All four lists are cleared first, so a
		// repeated fill does not duplicate items.
		if(friends.size() == 0) return;
		
		for(String groupName : (Set<String>) friendsByGroup.keySet()) {
			String label = groupName;
			
			// Each row is built twice, as a plain panel with black text and as a title panel with
			// white text, and the title-panel version is passed first. The group name is the entry
			// value that publishToGroups joins.
			WidgetGroup groupWidget = UiFactory.createPlainPanel().addChild((new TextElement(label,ParseTables.bigBlack)).setTextAt(280, 17, ".."), 30, 20);
			
			
			WidgetGroup groupWidgetActive = UiFactory.createTitlePanel().addChild((new TextElement(label,ParseTables.bigWhite)).setTextAt(280, 17, ".."), 30,20);
			
			groupList.addIconLabelItem((SpriteImage) groupWidgetActive, (SpriteImage) groupWidget, "Publish entry to the selected group", (Object) groupName);
		
		}
		
		
		// Publish is added before Cancel, giving them cmd 0 and 1 in onEvent.
		SpriteImage publishWidget = UiFactory.createPlainPanel()
				.addChild(new TextElement("Publish", ParseTables.bigBlack),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();    
		
		
		SpriteImage publishWidgetActive = UiFactory.createTitlePanel()
				.addChild(new TextElement("Publish", ParseTables.bigWhite),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();    
			
			
		SpriteImage cancelWidget = UiFactory.createPlainPanel()
				.addChild(new TextElement("Cancel", ParseTables.bigBlack),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite(); 
		
		SpriteImage cancelWidgetActive = UiFactory.createTitlePanel()
				.addChild(new TextElement("Cancel", ParseTables.bigWhite),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();
		
		groupPublishList.addIconLabelItem(
				publishWidgetActive, publishWidget,
				"Publish entry to the selected groups", (Object) "Publish");
		groupPublishList.addIconLabelItem(
				cancelWidgetActive, cancelWidget,
				"Return to publish options", (Object) "Cancel");
		System.out.println("Friends Size"+friends.size());
		populateFriends(); 
	}
       /**
        * Adds one row per friends entry in reply order, so a user listed under two groups appears
        * twice. It then adds this list's own Publish and Cancel items.
        */
       private void populateFriends()
       {
        for(int i=0;i<friends.size();i++)
        {
        	
        	String fileName = (String)friends.get(i);
        	String labelF = fileName;
        	
        	WidgetGroup friendWidget = UiFactory.createPlainPanel().addChild((new TextElement(labelF,ParseTables.bigBlack)).setTextAt(280, 17, ".."), 30, 20);
				
				
        	WidgetGroup friendWidgetActive = UiFactory.createTitlePanel().addChild((new TextElement(labelF,ParseTables.bigWhite)).setTextAt(280, 17, ".."), 30,20);
				
        	friendList.addIconLabelItem((SpriteImage) friendWidgetActive, (SpriteImage) friendWidget, "Mark several users for selection", (Object) fileName);
        }
        
        
        
		
		SpriteImage publishWidget = UiFactory.createPlainPanel()
				.addChild(new TextElement("Publish", ParseTables.bigBlack),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();    
		
		
		SpriteImage publishWidgetActive = UiFactory.createTitlePanel()
				.addChild(new TextElement("Publish", ParseTables.bigWhite),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();    
			
			
		SpriteImage cancelWidget = UiFactory.createPlainPanel()
				.addChild(new TextElement("Cancel", ParseTables.bigBlack),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite(); 
		
		SpriteImage cancelWidgetActive = UiFactory.createTitlePanel()
				.addChild(new TextElement("Cancel", ParseTables.bigWhite),30,20)
				.addChild(ImageAssets.buttonIcon,300,15).asSprite();
		
		friendPublishList.addIconLabelItem(
				publishWidgetActive, publishWidget,
				"Publish entry to the selected users", (Object) "Publish");
		friendPublishList.addIconLabelItem(
				cancelWidgetActive, cancelWidget,
				"Return to publish options", (Object) "Cancel");
       }
 
	/**
	 * Prompts until a non-blank title is entered or input is declined. A blank or all-space entry
	 * shows a message and prompts again. Declining returns null, which callers treat as cancel,
	 * and an accepted title is returned untrimmed.
	 */
	private String promptForTitle(String oldEntryTitle) {
		String newEntryTitle = null;
		
		while(OnScreenKeyboard.getInstance().beginInput(oldEntryTitle,false,false,25, -1)) {
			newEntryTitle = OnScreenKeyboard.getInstance().getStoredText();
			if(newEntryTitle.trim().equals(""))
			{
			    newEntryTitle = null;
				new MessageDialog("title can not be empty", 0).showModal();
				
			}
			else
				break;
			
		  
		}	
		
		return newEntryTitle;
	}

	/**
	 * Builds a comma-separated header from the escaped title, the escaped current user, 0, 0 and
	 * an escaped local timestamp, as in title,user,0,0,time. It stores the header with the data,
	 * using the current time in milliseconds as the id. Any exception gives false after its trace
	 * is printed.
	 */
	private boolean saveToDisk(String entryData, String entryTitle) {
		
		NotificationCenter.getInstance().dispatch(KeyCodes.HINT_TEXT, "Saving data...Please wait");
		
		boolean status = false;
		StringBuffer header = new StringBuffer();
		header.append(ScriptExporter.escape(entryTitle));
		header.append(",");
		header.append(ScriptExporter.escape(ProfileStore.currentUser));
		header.append(",");
		header.append(0);
		header.append(",");
		header.append(0);
		header.append(",");
		header.append(ScriptExporter.escape(Utils.DATE_TIME_FORMAT.format(Calendar.getInstance(TimeZone.getDefault()).getTime())));
		
		try{
			long id = System.currentTimeMillis();
			DataAccessController.getInstance().writeEntry(id,header.toString(),entryData);
			status = true;
			
		} catch(Exception ex) {
			ex.printStackTrace();
		} 
		if(status) 
			return true;
		else
			return false;
		
	}
	
    /**
     * Public upload: no privacy list and criteria -1.
     */
    private void uploadNewEntry(String entryData, String entryTitle) {
    	uploadEntry(entryData, entryTitle, null,-1);
    }

	// the response alternates user names and the group each one belongs to
	private void parseFriendList(String response) {
		String itemToMatch = ",";
		  
	    StringTokenizer tampering = new StringTokenizer(response,itemToMatch);
	    String clientId = "";
	    // count starts at 1, so odd tokens are user names and even tokens are that user's group.
	    // "u1,g1,u2,g1" gives friends [u1, u2] and g1 -> [u1, u2]. StringTokenizer skips empty
	    // tokens, so "u1,,g1" still pairs u1 with g1, and a final name with no group is not added.
	    int count = 1;
	    // Fresh collections on every parse, so earlier results are dropped.
	    friendsByGroup = new HashMap();
        friends = new ArrayList();
	    while (tampering.hasMoreTokens()) {
	      int  i = count %2;
	      switch(i){
	        case 0:
	    	  String group = tampering.nextToken();
	    	  addFriendToGroup(clientId,group);
	    	  
	    	  break;
	          
	        case 1:
	        	clientId = tampering.nextToken();
	          break;
	      }
	      count++;
	    }
		
	}

	/**
	 * Adds the user to friends even if the name is already there. For a new group a one-item list
	 * is created, and put stores it under the group.
	 */
	private void addFriendToGroup(String clientId, String group) {
	    ArrayList groupList;
		friends.add(clientId);
		if(friendsByGroup.containsKey(group)) {
			groupList = (ArrayList)friendsByGroup.get(group);
			groupList.add(clientId);
		} else {
			groupList = new ArrayList();
			groupList.add(clientId);
		}
		friendsByGroup.put(group,groupList);
	}


	
	
	
}

/*
 * Shows a friends screen with five stacked rows: a root row for adding a friend or a group, a row
 * of group names, and three rows holding the chosen group's friends split by status, plus pop-up
 * menus that act on the chosen friend or group. bind fetches groups and friends through
 * DataAccessController, fills the userGroups, groupUsers and userStatus maps, and builds the rows
 * and the group picker from them. onEvent turns list and menu presses into server calls, then
 * reloadAll clears the maps and rebuilds everything from a fresh friend list. Focus moves between
 * rows through up and down links that relinkPanels rewires around empty rows. selectedUser and
 * selectedGroup carry a list press through to the menu press that acts on it.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;

import valvalia.networking.DataAccessController;

public class FriendsPanel extends FormPanel implements KeyHandler,VideoEventListener {
	
	public Image backgroundImage=null;
	/**
	 * Rows in order root, groups, accepted, pending, other; redrawAll treats indexes 2 to 4 as the
	 * three friend rows.
	 */
	public LinkedWidget[] panels;
	private ItemCarousel friendMenu;
	private ItemCarousel groupMenu;
	private ItemCarousel groupPickMenu;
	public SelectionList friendsRoot;
	public SelectionList groupsList;
	public SelectionList acceptedList;
	public SelectionList pendingList;
	public SelectionList otherList;
	/**
	 * Group names from the server; they feed only groupPickMenu and are appended to, so
	 * reloadGroups clears them first.
	 */
	public ArrayList groupNames=new ArrayList();
	/**
	 * Scratch reference that registerUser and showGroupFriends point at a list held inside
	 * groupUsers, so it aliases map content rather than owning a list.
	 */
	public ArrayList currentUsers=new ArrayList();
	public ArrayList unusedQueue=new ArrayList();
	/**
	 * User name to that user's group name; the last entry seen for a user wins.
	 */
	public HashMap userGroups=new HashMap();
	/**
	 * Group name to the list of its users; the group row is built from these keys, so a group with
	 * no users never appears in it.
	 */
	public HashMap groupUsers=new HashMap();
	/**
	 * User name to an Integer status compared against the STATUS_ constants.
	 */
	public HashMap userStatus=new HashMap();
	
	public LinkedWidget selectedPanel;
	
	/**
	 * ROOT_ values are the entry values of friendsRoot, and the FRIEND_MENU_, STATUS_EXTRA and
	 * GROUP_MENU_ values are entry values that onEvent switches on; several share the same number,
	 * so the switch matches by value, not by name.
	 */
	private static final int ROOT_FRIENDS_ROW=0;
	private static final int ROOT_GROUPS_ROW=1;
	private static final int FRIEND_MENU_ACCEPT=0;
	private static final int FRIEND_MENU_DELETE=1;
	private static final int FRIEND_MENU_REJECT=2;
	private static final int STATUS_PENDING=0;
	private static final int STATUS_OTHER=1;
	private static final int STATUS_ACCEPTED=2;
	private static final int STATUS_EXTRA=3;
	private static final int GROUP_MENU_RENAME=0;
	private static final int GROUP_MENU_DELETE=1;
	
	/**
	 * Set on every event from a friend row and read later by the friendMenu and groupPickMenu
	 * handlers.
	 */
	private String selectedUser;
	
	/**
	 * Set by a group row press and by reloadAll; refreshGroupList uses it to reselect the same
	 * group after a rebuild.
	 */
	private String selectedGroup;
	
	
	public TextBlock headerLabel;
	/**
	 * Set by onShow; until then onHide returns at once.
	 */
	private boolean attached=false;
	
	
	
	/**
	 * initPanels must run first because it creates the lists and menus that buildRootMenu and
	 * buildGroupMenus fill; nothing is fetched from the server until bind.
	 */
	public FriendsPanel(String title){
		super(title);
		headerLabel=new TextBlock(this.title,ParseTables.smallWhite);
		initPanels();
		buildRootMenu();
		buildGroupMenus();
	}
	
	/**
	 * Each item gets a white widget and a yellow one, passed in that order as in every other menu
	 * here; the Integer value is what onEvent reads back with getEntryValue.
	 */
	private void buildGroupMenus() {
		TextElement label5=new TextElement("Rename Group",ParseTables.smallWhite75);
        TextElement label6=new TextElement("Rename Group",ParseTables.smallYellow75);
        WidgetGroup set1=new WidgetGroup(new OffsetView(label6,10,0));
        WidgetGroup set2=new WidgetGroup(new OffsetView(label5,10,0));
       
        set2.updateSize();
		set1.updateSize();
        
		groupMenu.addIconLabelItem(set2,set1,"",new Integer(GROUP_MENU_RENAME));
		
		
		TextElement label7=new TextElement("Delete",ParseTables.smallWhite75);
        TextElement label8=new TextElement("Delete",ParseTables.smallYellow75);
       
        WidgetGroup set3=new WidgetGroup(new OffsetView(label8,10,0));
        WidgetGroup set4=new WidgetGroup(new OffsetView(label7,10,0));
       
        set4.updateSize();
		set3.updateSize();
        
		groupMenu.addIconLabelItem(set4,set3,"",new Integer(GROUP_MENU_DELETE));
		
		
		
	}
	
	/**
	 * The body is parsed whatever the code is, and a failure is only printed, with no dialog,
	 * unlike loadUsers.
	 */
	private void loadGroups(){
		try {
			ServerResponse response = DataAccessController.getInstance().listGroups();
			System.out.println("Response "+response.body);
			String responseString=response.body;
			this.parseGroupList(responseString);
			if(response.code==140){
				System.err.println("Groups Retrieved");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		
	}
	/**
	 * StringTokenizer skips empty tokens, so "a,,b" adds a and b, and an empty body adds nothing;
	 * names are appended without any duplicate check.
	 */
	private void parseGroupList(String listed){
		StringTokenizer token=new StringTokenizer(listed,",");
		String group="";
		
		while(token.hasMoreTokens()){
			
			group=token.nextToken();
			this.groupNames.add(group);
			
		}
		
		}


	/**
	 * Adds one picker entry per name in groupNames, with the name itself as the entry value that
	 * the groupPickMenu handler passes to addUserToGroup. Entries only accumulate, so reloadGroups
	 * clears the menu before calling this.
	 */
	private void buildGroupPicker(){

		
		Iterator it = this.groupNames.iterator();
		while(it.hasNext()){
			String group=(String)it.next();
			TextElement label3=new TextElement(group,ParseTables.smallWhite75);
	        TextElement label4=new TextElement(group,ParseTables.smallYellow75);



	        WidgetGroup set1=new WidgetGroup(new OffsetView(label4.setTextAt(180, 16, ".."),5,0));
	        WidgetGroup set2=new WidgetGroup(new OffsetView(label3.setTextAt(180, 16, ".."),10,0));
	       
	        set2.updateSize();
			set1.updateSize();
			set2.setWidth(200);
			set1.setWidth(200);
	        
			groupPickMenu.addIconLabelItem(set2,set1,"Choose a group for the selected friend",group);
			
			
		}
	
		groupPickMenu.setArrowsShown(false);
	}
	
	/**
	 * The index names the row that was pressed: FRIEND_MENU_DELETE for otherList,
	 * FRIEND_MENU_ACCEPT for pendingList, FRIEND_MENU_REJECT for acceptedList. Entries are cleared
	 * first so only this row's options show.
	 */
	private void showFriendMenu(int index){
      this.friendMenu.clearEntries();
      switch(index){
      case FRIEND_MENU_DELETE:
    	  // These items carry FRIEND_MENU_REJECT (2), which onEvent answers with
    	  // setFriendAccepted(true), and STATUS_EXTRA (3), answered with setFriendAccepted(false).
    	  TextElement label3=new TextElement("Accept",ParseTables.smallWhite75);
	        TextElement label4=new TextElement("Accept",ParseTables.smallYellow75);
	        WidgetGroup accept1=new WidgetGroup(new OffsetView(label4,10,0));
	        WidgetGroup accept2=new WidgetGroup(new OffsetView(label3,10,0));
	        accept2.updateSize();
			accept1.updateSize();
			this.friendMenu.addIconLabelItem(accept2,accept1,"", new Integer(FRIEND_MENU_REJECT));
			
			
			TextElement label5=new TextElement("Reject",ParseTables.smallWhite75);
	        TextElement label6=new TextElement("Reject",ParseTables.smallYellow75);
	        WidgetGroup set1=new WidgetGroup(new OffsetView(label6,10,0));
	        WidgetGroup set2=new WidgetGroup(new OffsetView(label5,10,0));
	       
	        set2.updateSize();
			set1.updateSize();
	        set2.setWidth(200);
			set1.setWidth(200);
	        this.friendMenu.addIconLabelItem(set2,set1,"", new Integer(STATUS_EXTRA));
        break;
      case FRIEND_MENU_ACCEPT:
    	  TextElement label7=new TextElement("Delete",ParseTables.smallWhite75);
	        TextElement label8=new TextElement("Delete",ParseTables.smallYellow75);
	        WidgetGroup set3=new WidgetGroup(new OffsetView(label8,10,0));
	        WidgetGroup set4=new WidgetGroup(new OffsetView(label7,10,0));
	        set4.updateSize();
			set3.updateSize();
	        set4.setWidth(200);
			set3.setWidth(200);
	        this.friendMenu.addIconLabelItem(set4,set3,"", new Integer(FRIEND_MENU_DELETE));
      break;
      case FRIEND_MENU_REJECT:
    	  // "Change Group" carries GROUP_MENU_RENAME, which is 0 like FRIEND_MENU_ACCEPT, so
    	  // pressing it reaches the FRIEND_MENU_ACCEPT case in onEvent and opens the group picker.
    	  label3=new TextElement("Change Group",ParseTables.smallWhite75);
	        label4=new TextElement("Change Group",ParseTables.smallYellow75);
	        
	        set3=new WidgetGroup(new OffsetView(label4,10,0));
	        set4=new WidgetGroup(new OffsetView(label3,10,0));
	        set4.updateSize();
			set3.updateSize();
			
	        this.friendMenu.addIconLabelItem(set4,set3,"", new Integer(GROUP_MENU_RENAME));
	        
	        
	        
	        label7=new TextElement("Delete",ParseTables.smallWhite75);
	        label8=new TextElement("Delete",ParseTables.smallYellow75);
	        set3=new WidgetGroup(new OffsetView(label8,10,0));
	        set4=new WidgetGroup(new OffsetView(label7,10,0));
	        set4.updateSize();
			set3.updateSize();
	        set4.setWidth(200);
			set3.setWidth(200);
	        this.friendMenu.addIconLabelItem(set4,set3,"", new Integer(FRIEND_MENU_DELETE));
      break;
      
      
      }
		
		this.friendMenu.showAt(posX+100, posY+350);
		
	}
	
	/**
	 * Rows are stacked 50 pixels apart from posY+100, each horizontal, wrapping and showing one
	 * entry at a time, positioned from posX and posY as they are at construction.
	 */
	private void initPanels(){
		
		System.err.println(posX+"  "+posY);
		panels=new LinkedWidget[5];
		this.friendsRoot=new SelectionList();
		this.friendsRoot.setHorizontal(true);
		this.friendsRoot.setVisibleCount(1);
		this.friendsRoot.setPosX(this.posX+20);
		this.friendsRoot.setPosY(this.posY+100);
		this.friendsRoot.setWrapping(true);
		this.panels[0]=friendsRoot;
		
		this.groupsList=new SelectionList();
		this.groupsList.setHorizontal(true);
		
		this.groupsList.setVisibleCount(1);
		this.groupsList.setPosX(this.posX+20);
		this.groupsList.setPosY(this.posY+150);
		this.groupsList.setWrapping(true);
		this.groupsList.setEditing(true);
		this.panels[1]=groupsList;
		
		this.acceptedList=new SelectionList();
		acceptedList.setHorizontal(true);
		
		acceptedList.setPosX(this.posX+20);
		acceptedList.setPosY(this.posY+200);
		acceptedList.setVisibleCount(1);
		acceptedList.setWrapping(true);
		this.panels[2]=acceptedList;
		
		this.pendingList=new SelectionList();
		pendingList.setHorizontal(true);
		
		pendingList.setPosX(this.posX+20);
		pendingList.setPosY(this.posY+250);
		pendingList.setVisibleCount(1);
		pendingList.setWrapping(true);
		this.panels[3]=pendingList;
		
		
		this.otherList=new SelectionList();
		otherList.setHorizontal(true);
		
		otherList.setPosX(this.posX+20);
		otherList.setPosY(this.posY+300);
		otherList.setVisibleCount(1);
		otherList.setWrapping(true);
		this.panels[4]=otherList;
		
		
		this.friendMenu=new ItemCarousel();
		this.friendMenu.setCloseOnSelect(true);
		this.friendMenu.setHorizontal(false);
		
		this.groupMenu=new ItemCarousel();
		this.groupMenu.setCloseOnSelect(true);
		this.groupMenu.setHorizontal(false);
		
		this.groupPickMenu=new ItemCarousel();
		this.groupPickMenu.setCloseOnSelect(true);
		this.groupPickMenu.setHorizontal(false);
		this.groupPickMenu.setVisibleCount(2);
		this.groupPickMenu.setPosX(this.posX+100);
		this.groupPickMenu.setPosY(this.posY+350);
		// Before any data arrives, focus can only loop between the root row and the group row.
		this.resetLinks();
	}
	/**
	 * The two entries carry ROOT_FRIENDS_ROW for "Add User" and ROOT_GROUPS_ROW for "Add Group",
	 * the values that the friendsRoot handler switches on.
	 */
	private void buildRootMenu(){
		TextElement label1=new TextElement("Add Group",ParseTables.smallWhite75);
        TextElement label2=new TextElement("Add User",ParseTables.smallWhite75);
        WidgetGroup set4=new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite106,45)).addChild(new TextElement("Add Group",ParseTables.smallYellow75),5,0);
        WidgetGroup set6=new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite106,40)).addChild(new TextElement("Add User",ParseTables.smallYellow75),5,0);
        WidgetGroup set7=new WidgetGroup(new OffsetView(label1,10,0));
        set7.updateSize();
     
        WidgetGroup set5=new WidgetGroup(new OffsetView(label2,10,0));
        set5.updateSize();
		this.friendsRoot.addIconLabelItem(set5,set6,"Add new friend", new Integer(ROOT_FRIENDS_ROW));
		this.friendsRoot.addIconLabelItem(set7,set4,"Create new group",new Integer(ROOT_GROUPS_ROW));
		this.friendsRoot.setArrowsShown(false);
		
	}
	
	/**
	 * The group must be a key of groupUsers, or get returns null and size() throws a
	 * NullPointerException; each user must also have an entry in userStatus. A user with status 2
	 * goes to acceptedList, 0 to pendingList and 1 to otherList; status 3 or any other value is
	 * not shown. The yellow widget's sprite is 20+3 times the name length wide, so "ann" gives 29.
	 */
	private void showGroupFriends(String group){
		clearFriendLists();
		currentUsers=(ArrayList)this.groupUsers.get(group);
		int i=0,n=currentUsers.size();
		while(i<n){
			String f=(String)currentUsers.get(i);
	        TextElement label1=new TextElement(f,ParseTables.smallWhite75).setTextAt(180, 16, "..");
	        WidgetGroup set2=new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite106,20+3*f.length())).addChild(new TextElement(f,ParseTables.smallYellow75).setTextAt(180, 16, ".."),10,0);
	        WidgetGroup set3=new WidgetGroup(new OffsetView(label1,10,0));
	        set3.updateSize();
			set3.setWidth(200);
			set2.setWidth(200);
			
			
			int status=((Integer)userStatus.get(f)).intValue();
			
			if(status==STATUS_ACCEPTED){
			
			
			acceptedList.addIconLabelItem(set3,set2,"Accepted friends - Press to Show options",f);
			
			}
			else if(status==STATUS_PENDING){
				pendingList.addIconLabelItem(set3,set2,"Pending friends - Press to show options",f);
			}
			else if(status==STATUS_OTHER){
				otherList.addIconLabelItem(set3,set2,"Accepted friends - Press to show options",f);
			}
			
			i++;
			
		}
		
		acceptedList.setArrowsShown(false);
		pendingList.setArrowsShown(false);
		otherList.setArrowsShown(false);
		this.updateSelection();
		relinkPanels();
		
	}


	/**
	 * If the focused row is empty, focus follows down links until it reaches a row with entries,
	 * so that chain must lead to a non-empty row. Every other row is then deselected, passing true
	 * only for activated rows.
	 */
	private void updateSelection() {
	  if(selectedPanel==null){
		  return;
	  }
	  while(((SelectionList)this.selectedPanel).size()==0){
		  this.selectPanel(((SelectionList)this.selectedPanel).getDown());
	  }
	  for(int i=0;i<this.panels.length;i++){
		  if(!this.selectedPanel.equals(this.panels[i])){
			  if(((SelectionList)this.panels[i]).isActivated()){
				  ((SelectionList)this.panels[i]).deselectCurrent(true);
			  }
			  else{
				  ((SelectionList)this.panels[i]).deselectCurrent(false);
			  }
		  }
	  }
		
	}
	
	/**
	 * Clears only the friend rows; reloadAll clears groupsList separately.
	 */
	private void clearFriendLists(){
		
		acceptedList.clearEntries();
		pendingList.clearEntries();
		otherList.clearEntries();
	}
	
	
	
	
	/**
	 * Adds one entry per key of groupUsers, in HashMap order, and does not clear groupsList first,
	 * so callers other than bind must clear it. If the last chosen group still exists it is
	 * reselected; otherwise the list's current selection is used, and that group's friends are
	 * shown. With no groups, focus goes back to the root row.
	 */
	private void refreshGroupList(){//friends have been loaded
		Iterator it=this.groupUsers.keySet().iterator();
		while(it.hasNext()){
			String groupName=(String)it.next();
			currentUsers=(ArrayList)this.groupUsers.get(groupName);
			 TextElement label1=new TextElement(groupName,ParseTables.smallWhite75).setTextAt(180, 16, "..");
		        WidgetGroup set2=new WidgetGroup(new FlowBox(false).add(ImageAssets.sprite106,70)).addChild(new TextElement(groupName,ParseTables.smallYellow75).setTextAt(180, 16, ".."),10,0);
		        WidgetGroup set3=new WidgetGroup(new OffsetView(label1,10,0));
		        set3.updateSize();
				set3.setWidth(200);
				set2.setWidth(200);
				groupsList.addIconLabelItem(set3,set2,"Select group to show friends",groupName);
			
		}
		
		groupsList.setArrowsShown(false);
		if(this.groupsList.size()>0){
			String current="";
		if(this.groupUsers.containsKey(this.selectedGroup)) {
			current=this.selectedGroup;
			this.groupsList.setSelectedIndex(groupsList.indexOfValue(current));
		}
		else{
		current=(String)this.groupsList.getEntryValue(this.groupsList.getSelectedIndex());
		}
		
		this.showGroupFriends(current);
		}
		else{
		
			this.clearFriendLists();
			this.selectPanel( this.friendsRoot);
			this.relinkPanels();
		}
		
		
	}
	
	public void clear() {
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().flush();
	}
	
	public void reset2() {
		this.onHide();
		ScreenManager.getInstance().renderToCache(this);
		ScreenManager.getInstance().flush();
	}
	
	/**
	 * Redraws only when the registry is not synchronous.
	 */
	public void refresh() {
		if(!this.registry.isSynchronous()) {
			this.clear();
			ScreenManager.getInstance().captureBounds(this);
			ScreenManager.getInstance().flush();
		}
	}
	
	
	
	/**
	 * Focus always starts on the root row. The lists and the three menus are listened to until
	 * onHide.
	 */
	public void onShow() {
		this.attached=true;
		selectedPanel=friendsRoot;
		selectPanel(selectedPanel);
		
		this.updateSelection();
		
		for(int i=0;i<panels.length;i++){
			if(panels[i] instanceof SelectionList){
				
				this.registry.addObjectListener(panels[i],this);}
			
			}
			
		
		this.registry.addObjectListener(this.friendMenu,this);
		this.registry.addObjectListener(this.groupMenu,this);
		this.registry.addObjectListener(this.groupPickMenu,this);
		this.redrawAll();
		
			
		}
	/**
	 * Does nothing before onShow. attached is never reset, so later calls remove the
	 * listeners again.
	 */
	public void onHide() {
		if(!attached) return;
		// Drops the key listener that selectPanel registers.
		this.registry.removeListener(this);
		for(int i=0;i<this.panels.length;i++){
			if(panels[i] instanceof SelectionList){
				this.registry.removeObjectListener(panels[i],this);
				if(((SelectionList)panels[i]).isActivated()) ((SelectionList)panels[i]).deselectCurrent(true);
			}
		}
		this.registry.removeObjectListener(this.friendMenu,this);
		this.registry.removeObjectListener(this.groupMenu,this);
		this.registry.removeObjectListener(this.groupPickMenu,this);
	}

	/**
	 * groupNames must be filled before buildGroupPicker runs, and the maps must be filled before
	 * refreshGroupList builds the rows, which sets this order.
	 */
	public void bind(Object binding) {
		this.loadGroups();
		this.loadUsers();
		this.refreshGroupList();
		this.buildGroupPicker();
		ScreenManager.getInstance().captureBounds(this);
		ScreenManager.getInstance().flush();
		this.friendsRoot.clearSilently();
	}
	
	/**
	 * The body is parsed before the code is checked, and any exception, including a bad status
	 * number, shows a message to the user.
	 */
	private void loadUsers() {
		try {
			ServerResponse response = DataAccessController.getInstance().listFriendsOrAll(true);
			System.out.println("Response "+response.body);
			String str=response.body;
			parseUserList(str);
			if(response.code==140){
				System.err.println("Users Retrieved");
				
			}
			else{
				new MessageDialog(response.message,0).showModal();
			}
		} catch(Exception e) {
			e.printStackTrace();
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
		}		
		
	}
	
	/**
	 * index starts at 1 so the first token is read as a user. "ann,2,Work,bob,0,Home" registers
	 * ann in Work with status 2 and bob in Home with status 0; a trailing incomplete triple is
	 * read but never registered.
	 */
	private void parseUserList(String str){
		StringTokenizer token=new StringTokenizer(str,",");
		String user="",group="";
		int status=0;
int index=1;
		
		// entries come as repeating triples: user, status, group
		while(token.hasMoreTokens()){
			switch(index%3){
			case 1:{
				user=token.nextToken();
				break;
			}
			case 2:
			status=new Integer(token.nextToken()).intValue();
			break;
			case 0:
				group=token.nextToken();
				this.registerUser(user,group,status);
				break;
				
			}
			index++;
		}
		
		
	}



	/**
	 * A user listed twice overwrites userGroups and userStatus but is added to each group list it
	 * appears with, even twice to the same list. The list is put back into groupUsers each time,
	 * which only matters for a new group.
	 */
	private void registerUser(String user, String group,int status) {
		
		this.userGroups.put(user,group);
		this.userStatus.put(user,new Integer(status));
		if(groupUsers.containsKey(group)){
			currentUsers=(ArrayList)groupUsers.get(group);
			currentUsers.add(user);
		}
		else{
		this.currentUsers=new ArrayList();
		currentUsers.add(user);
		}
		groupUsers.put(group,this.currentUsers);
		
	}

	/**
	 * Network helpers below show the server message when the code is not 140 and a connectivity
	 * dialog on any exception.
	 */
	private void addGroup(String groupName){
		try {
			ServerResponse response = DataAccessController.getInstance().addGroup(groupName);
			System.out.println("Response "+response.body);
			if(response.code==140){
				System.err.println("Group Added");
			}
			else{
				new MessageDialog(response.message,0).showModal();
			}
		} catch (Exception e) {
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
		}		
		
	
	}
	/**
	 * A false result is only left unlogged; just an exception shows a dialog.
	 */
	private void addUserToGroup(String userName,String groupName){
		try {
			boolean response = DataAccessController.getInstance().addUserToGroup(userName,groupName);
			if(response){
				System.err.println("user added to group");
			}
		} catch (Exception e) {
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
		}		
		
	
	}
	private void setFriendAccepted(String name,boolean value){
		System.out.println("Accepting Friends "+name+" "+value);
		try {
			boolean response = DataAccessController.getInstance().respondFriendRequest(name,value);
			if(response){
				System.out.println("Accepting/Rejecting Friend performed");
			}
		} catch (Exception e) {
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
		}		
		
	
	}
	
	private void addUser(String friendName){
try {
			ServerResponse response = DataAccessController.getInstance().addFriend(friendName);
			System.out.println("Response "+response.body);
			if(response.code==140){			
			
				System.err.println("User Added");
			}
			else{
				new MessageDialog(response.message,0).showModal();
			}
		} catch (Exception e) {
			new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
		}	
		
		
	}
	/**
	 * Root and group rows are only repainted. For each friend row that is not activated and has
	 * entries, the row is detached and cleared, and the focused one is selected again; activated
	 * rows are just repainted.
	 */
	private void redrawAll(){
		System.out.println("Drawing");
		friendsRoot.repaint();
		groupsList.repaint();
		for(int i=2;i<5;i++){
			if(!((SelectionList)panels[i]).isActivated()){
				if(((SelectionList)panels[i]).size()>0){
					((SelectionList)panels[i]).detach();
					
					
					if(this.selectedPanel!=null){
					if(this.selectedPanel.equals(panels[i])){
						((SelectionList)panels[i]).clearSilently();
						((SelectionList)panels[i]).selectCurrent();
						
						
					}
					else{
						((SelectionList)panels[i]).clearSilently();
					}
					}
					else{
					((SelectionList)panels[i]).clearSilently();}
					
				}
			((SelectionList)panels[i]).repaint();
		}
			else{
				((SelectionList)panels[i]).repaint();
			}
		}
		
	}
	/**
	 * The header is centred: with a width of 400 and a header 100 wide it is drawn at posX+150.
	 */
	public Rectangle paint(Graphics2D g) {
		this.headerLabel.render(g,(posX+(this.width-this.headerLabel.getWidth())/2),posY+5);
		System.out.println(posX+" "+posY+" "+width+" "+height);
		return getRenderBounds(g);
	}
	
	public int[] getKeyCodes() {
		return new int[]{KeyEvent.VK_LEFT,KeyEvent.VK_RIGHT,KeyEvent.VK_UP,KeyEvent.VK_DOWN,KeyEvent.VK_ENTER};
	}

	

	
	
/**
 * A null link is ignored, so pressing toward a missing neighbour leaves focus where it is. The old
 * row is deselected before focus moves; a row that is not activated is cleared silently before its
 * current entry is selected.
 */
private void selectPanel(LinkedWidget panel) {
	if(panel==null) return;
		if(this.selectedPanel instanceof SelectionList){
			SelectionList panelCasted=(SelectionList)selectedPanel;
			if(panelCasted.isActivated()){
				panelCasted.deselectCurrent(true);
			}
		}
		this.registry.removeListener(this);
		selectedPanel=panel;
		
		if(this.selectedPanel instanceof SelectionList){
			SelectionList panelCasted=(SelectionList)selectedPanel;
			if(panelCasted.isActivated()){
				panelCasted.selectCurrent();
			}
			else{
				panelCasted.clearSilently();
				panelCasted.selectCurrent();
			}
		}
		this.registry.addListener(this);
	
	}

/**
 * Returns true for every key without acting on it; screen changes come through onEvent from the
 * lists and menus.
 */
public boolean handleKey(int e, Object args) {
	return true;
}
/**
 * Event 0 is a press with args holding the Integer index of the pressed entry. Navigation events
 * from a list return before the press handlers below, so they never reach them.
 */
public void onEvent(Object source, int event, Object args) {
	
	
	if(source instanceof SelectionList){
		
		// navigation events move the focus to a linked panel
		switch(event){
		case 1: selectPanel(selectedPanel.getUp());return;
		case 2: selectPanel(selectedPanel.getDown());return;
		case 3: selectPanel(selectedPanel.getRight());return;
		case 4: selectPanel(selectedPanel.getLeft());return;
		}
		
	}
	if(source.equals(this.friendsRoot)){
		
		
		
		switch(event){
		
		case 0:
			// Reads the ROOT_ value stored on the pressed entry, not its position.
			int pressedEvent=((Integer)this.friendsRoot.getEntryValue(((Integer)args).intValue()));
			
			switch(pressedEvent){
			
			case ROOT_FRIENDS_ROW:
				
				
				OnScreenKeyboard.getInstance().setAwaitingInput(true);
				OnScreenKeyboard.getInstance().beginInput("",false,false,32,-1);
				String friendName=OnScreenKeyboard.getInstance().getStoredText();
				// An empty entry cancels with no server call.
				if(friendName.equals("")){
					this.redrawAll();
					return;
						
				}
				
				// Compared case-insensitively, so "Bob" is refused when logged in as "bob".
				if(friendName.toLowerCase().equals(ProfileStore.currentUser.toLowerCase())){
					new MessageDialog("You are logged in with this user name\nPlease enter another name",0).showModal();
					this.redrawAll();
					return;
				}
				this.addUser(friendName);
				
				// Reloading friends
				this.reloadAll();
				redrawAll();
				
				
				break;
			case ROOT_GROUPS_ROW:
				OnScreenKeyboard.getInstance().setAwaitingInput(true);
				OnScreenKeyboard.getInstance().beginInput("",false,false,32,-1);
				 String groupName=OnScreenKeyboard.getInstance().getStoredText();
				
				if(groupName.equals("")){
					this.redrawAll();
					return;
						
				}
				
				// The new group has no users yet, so after the reload it is in the group picker
				// but not in the group row.
				this.addGroup(groupName);
				this.reloadGroups();
				this.reloadAll();
				redrawAll();
				
				
				
			}
			
			
			break;
		
		
		
		}
		

	}
	else if(source.equals(this.groupsList)){
		
		switch(event){
		
		case 0:
			 // Every group except "Other Friends" opens the rename/delete menu.
			 selectedGroup=(String)groupsList.getEntryValue(((Integer)args).intValue());
			if(!selectedGroup.equals("Other Friends"))
			groupMenu.showAt(posX+100, posY+350);
			
		break;
		
		// Rebuilds the friend rows for the group at the given index.
		case 7:
			this.showGroupFriends((String)groupsList.getEntryValue(((Integer)args).intValue()));
			redrawAll();
			break;
		
		}
		
		
	}
	
	else if(source.equals(this.acceptedList)||source.equals(this.pendingList)||source.equals(this.otherList)){
		// selectedUser is taken for any event from these rows, before the event type is checked.
		if(source.equals(this.acceptedList)){
			selectedUser=(String)acceptedList.getEntryValue(((Integer)args).intValue());
		}
		else if(source.equals(this.pendingList)){
			selectedUser=(String)pendingList.getEntryValue(((Integer)args).intValue());
		}
		else if(source.equals(this.otherList)){
			selectedUser=(String)otherList.getEntryValue(((Integer)args).intValue());
		}
		
		switch(event){
		
		case 0:
			
		if(source.equals(this.acceptedList)){
			this.showFriendMenu(this.FRIEND_MENU_REJECT);	
		}
		else if(source.equals(this.otherList)){
			
			this.showFriendMenu(this.FRIEND_MENU_DELETE);	
		}
		else if(source.equals(this.pendingList)){
			this.showFriendMenu(this.FRIEND_MENU_ACCEPT);	
		}
		
		
			
			
		break;
		
		
		}
		
	}
	else if(source.equals(this.friendMenu)){
		switch(event){
		
		case 0:
			
			switch(((Integer)this.friendMenu.getEntryValue(((Integer)args).intValue())).intValue()){
			
			// This case, also reached by "Change Group", keeps selectedUser and hands it to the
			// picker, returning before the reload below.
			case FRIEND_MENU_ACCEPT:
				this.friendMenu.close();
				this.groupPickMenu.open();
				return;
				
				
			case FRIEND_MENU_DELETE: setFriendAccepted(this.selectedUser,false);
			
			
			break;
			case FRIEND_MENU_REJECT:setFriendAccepted(this.selectedUser,true);
			
			
			break;
			case STATUS_EXTRA:setFriendAccepted(this.selectedUser,false);
			
			
			break;
			
			}
			
			break;
		
		
		}
		
		// After any server action the whole friend data is fetched again and rows are rebuilt.
		this.friendMenu.close();
		this.refresh();
		
		this.reloadAll();
		
		redrawAll();
		
	}
	else if(source.equals(this.groupPickMenu)){
		
		
		
		String groupName="";
		
		
		
		switch(event){
		
		case 0:
			// The entry value is the group name put there by buildGroupPicker.
			groupName=(String)this.groupPickMenu.getEntryValue(((Integer)args).intValue());
			this.addUserToGroup(this.selectedUser,groupName);
			this.groupPickMenu.close();
			refresh();
			this.reloadAll();
			
			this.redrawAll();
			break;
			
		
		
		}
			
	}
	
	else if(source.equals(this.groupMenu)){
		switch(event){
		case 0:
			switch(((Integer)groupMenu.getEntryValue(((Integer)args).intValue())).intValue()){
			case GROUP_MENU_DELETE:
				
				this.groupMenu.close();
				this.deleteGroup(this.selectedGroup);
				this.reloadGroups();
				this.reloadAll();
				redrawAll();
				
				break;
			case GROUP_MENU_RENAME:
				this.groupMenu.close();
				 OnScreenKeyboard.getInstance().setAwaitingInput(true);
					OnScreenKeyboard.getInstance().beginInput("",false,false,32,-1);
					 String renamed=OnScreenKeyboard.getInstance().getStoredText();
					
					// Empty input cancels with no server call.
					if(renamed.equals("")){
						this.redrawAll();
						return;
							
					}
					System.out.println(this.selectedGroup+"   "+renamed);
					this.renameGroup(this.selectedGroup,renamed);
					this.reloadGroups();
					this.reloadAll();
					redrawAll();
				break;
			}
			break;
		
		}
	}
	
}

private void deleteGroup(String groupName){
	try {
		boolean response = DataAccessController.getInstance().deleteGroup(groupName);
		if(response){			
		
			System.err.println("group deleted");
		}
		
	} catch (Exception e) {
		new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
	}	
	
	
}
private void renameGroup(String oriName,String newName){
	try {
		ServerResponse response = DataAccessController.getInstance().renameGroup(oriName,newName);
		System.out.println("Response "+response.body);
		if(response.code==140){			
		
			System.err.println("group renamed");
		}
		else{
			new MessageDialog(response.message,0).showModal();
		}
	} catch (Exception e) {
		new MessageDialog("Server cannot be reached\nPlease check your player connectivity",0).showModal();
	}	
	
	
}
/**
 * Both the picker and groupNames only append, so each is cleared before reloading.
 */
private void reloadGroups(){
	this.groupPickMenu.clearEntries();
	this.groupNames.clear();
	this.loadGroups();
	this.buildGroupPicker();
}


/**
 * The current group name is saved before groupsList is cleared so refreshGroupList can reselect
 * it. The maps are cleared because registerUser appends to existing lists, which would repeat
 * every user; groupNames and the picker are left untouched.
 */
private void reloadAll(){
	if(this.groupsList.size()>0){
		this.selectedGroup=(String)this.groupsList.getEntryValue(this.groupsList.getSelectedIndex());
	}
	this.userGroups.clear();
	this.groupUsers.clear();
	this.userStatus.clear();
	this.groupsList.clearEntries();
	this.loadUsers();
	this.refreshGroupList();
}
/**
 * Builds a vertical loop root, groups, accepted, pending, other and back to root, leaving out
 * empty friend rows and nulling their links. With accepted and other filled and pending empty:
 * root down to groups, groups to accepted, accepted to other, other to root. With no groups the
 * root row has no vertical links; with all friend rows empty, resetLinks leaves a root and groups
 * loop.
 */
private void relinkPanels(){
	
	if(this.groupsList.size()==0){
	
	friendsRoot.setDown(null);
	friendsRoot.setUp(null);
	
	return;
	}
	
	friendsRoot.setDown(groupsList);
	groupsList.setUp(friendsRoot);
	
	
	if(otherList.size()>0){
		friendsRoot.setUp(otherList);
		otherList.setDown(friendsRoot);
		
		if(pendingList.size()>0){
		
		pendingList.setDown(otherList);
		otherList.setUp(pendingList);
		
		if(acceptedList.size()>0){
		groupsList.setDown(acceptedList);
		acceptedList.setUp(groupsList);
		
		acceptedList.setDown(pendingList);
		pendingList.setUp(acceptedList);
		
		
		}
		else{
		acceptedList.setUp(null);
		groupsList.setDown(pendingList);
		acceptedList.setDown(null);
		pendingList.setUp(groupsList);
		
		}
		
		}
		else if(acceptedList.size()>0){
			groupsList.setDown(acceptedList);
			acceptedList.setUp(groupsList);
			
			acceptedList.setDown(otherList);
			otherList.setUp(acceptedList);
			
			pendingList.setUp(null);
			pendingList.setDown(null);
			
		}
		else{
			acceptedList.setUp(null);
			pendingList.setUp(null);
			acceptedList.setDown(null);
			pendingList.setDown(null);
			
			groupsList.setDown(otherList);
			otherList.setUp(groupsList);
			
		}
	}
	else if(pendingList.size()>0){
		friendsRoot.setUp(pendingList);
		pendingList.setDown(friendsRoot);
		
		if(acceptedList.size()>0){
			groupsList.setDown(acceptedList);
			acceptedList.setUp(groupsList);
			
			acceptedList.setDown(pendingList);
			pendingList.setUp(acceptedList);
			
		}
		else{
			acceptedList.setUp(null);
			groupsList.setDown(pendingList);
			acceptedList.setDown(null);
			pendingList.setUp(groupsList);
			
		}
		
	}
	else{
		if(acceptedList.size()>0){
			groupsList.setDown(acceptedList);
			friendsRoot.setUp(acceptedList);
			
			acceptedList.setUp(groupsList);
			acceptedList.setDown(friendsRoot);
			
			pendingList.setUp(null);
			pendingList.setDown(null);
			
		}
		else{
			acceptedList.setUp(null);
			pendingList.setUp(null);
			acceptedList.setDown(null);
			pendingList.setDown(null);
			otherList.setDown(null);
			otherList.setUp(null);
			
			resetLinks();
		}
	}
	
	
	
}
/**
 * Root and group rows point at each other both ways, so up and down just toggle between them.
 */
private void resetLinks(){
	friendsRoot.setDown(groupsList);
	friendsRoot.setUp(groupsList);
	groupsList.setUp(friendsRoot);
	groupsList.setDown(friendsRoot);
}

}

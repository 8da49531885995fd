/*
 * Shows a vertical menu for one trailer clip and carries out the chosen action: play it, delete
 * it, or go back to the parent carousel. showMenu draws the menu, a text block with label, on-disc
 * state and size, and a preview image; onEvent receives the carousel's selection events. Playing
 * copies the clip's bumf and busf files between persistent and config storage, asks VFSManager to
 * update with them, writes registers and jumps to the first title. Deleting either clears the VFS
 * binding, when the playlist appears in bind.xml, or removes the clip's files and list entries.
 * handleKey answers codes 2001 and 2000 by switching playlist and later redrawing the menu.
 */
package unnamed;

import java.awt.Image;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.bluray.system.RegisterAccess;
import org.bluray.vfs.PreparingFailedException;
import org.bluray.vfs.VFSManager;

public class DiscTrailerMenu implements  VideoEventListener, KeyHandler
{
	/**
	 * The clip this menu acts on; its base name and file names build the storage paths used below.
	 */
	public Clip titleInfo;
	public ItemCarousel menu;
	public SpriteImage preview;
	public TextBlock infoLabel;
	/**
	 * Set on each showMenu call. Back refreshes it, and deletion removes its selected entry.
	 */
	public ItemCarousel parentMenu;
	
	public DiscTrailerMenu(Clip titleInfo){
		this.titleInfo = titleInfo;
		menu = new ItemCarousel();
		menu.setHorizontal(false);
		// Registers for the carousel's events, which arrive in onEvent.
		NotificationCenter.getInstance().addObjectListener(menu, this);
	}
	
	public void showMenu(ItemCarousel parentMenu){
		this.parentMenu = parentMenu;
		ScreenManager.getInstance().clearScreen();
		// Entries are rebuilt on every showMenu call, and each is tagged with an Integer action
		// code: 0 play, 1 delete, 2 back.
		menu.clearEntries();
		menu.addIconItem(new TextElement("View trailer"), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("View trailer"), 1), new Integer(0));		
		// Delete is offered only while titleInfo.isActive() is false.
		if(! titleInfo.isActive())
			menu.addIconItem(new TextElement("Delete trailer"),new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("Delete trailer"), 1) , new Integer(1));
		menu.addIconItem(new TextElement("Back"), new FlowBox(false).add(ImageAssets.sprite36, 1, 20).add(new TextElement("Back"), 1) , new Integer(2));
		infoLabel= new TextBlock(titleInfo.getLabel() + "\nOn disc: " + titleInfo.isActive() + "\nSize: " + titleInfo.getDuration(), ParseTables.bigWhite); 
		try{
			Image preview2;
			// An active clip takes its preview from the default directory; any other clip loads it
			// from config storage under its base name.
			if(titleInfo.isActive())
				preview2 = ImageLoader.getImageFromDefaultDir(titleInfo.getJpgName());
			else
				preview2 = ImageLoader.getImageFromConfig(titleInfo.getBaseName() + File.separator + titleInfo.getJpgName(),titleInfo.selected);
			
			preview = new SpriteImage(preview2, 0, 0, preview2.getWidth(null), preview2.getHeight(null));
			preview.setPosX(750);
			preview.setPosY(100);
			ScreenManager.getInstance().captureBounds(preview);	
		}catch(Exception e){
			e.printStackTrace();
		}
		infoLabel.setPosX(100);
		infoLabel.setPosY(100);
		ScreenManager.getInstance().captureBounds(infoLabel);
		ScreenManager.getInstance().flush();
		menu.showAt(100, 600);
	}
	public void close(){
				
	}
	public void onEvent(Object source, int type, Object data) {
		switch(type){
		case 0:
			// data is the selected row index. The entry's stored Integer, not the index, picks the
			// action. For example, with Delete absent, Back sits at row 1 but still maps to 2.
			int selectedIndex = ((Integer)data).intValue();
			switch(((Integer)menu.getEntryValue(selectedIndex)).intValue()){
			case 0:
				// With autoSave on, play does nothing and the menu stays open.
				if(AppConfig.autoSave)
					return;
				// Subscribes this object before the jump. handleKey removes it again, and so does
				// the binding-failure path below.
				NotificationCenter.getInstance().addListener(this);
				menu.close();
				ScreenManager.getInstance().clearScreen();
				Logger.logAt("BUMF :" + PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()), 45);
				try{
					// If the bumf file already exists in persistent storage, both files are copied
					// from there into config storage. Otherwise they are first copied from config
					// storage into persistent storage. A copy failure is printed, and binding is
					// still attempted.
					if((new File(PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()))).exists()){
						copyToCache();
					}else{
						copyToDisc();
					}
				}catch(Exception e){
					e.printStackTrace();
				}

				Logger.logAt("Binding",45);
				
				Logger.logAt("VFS Manager init ",150);
				VFSManager vfs = VFSManager.getInstance();
				try {
					// Passes the persistent-storage paths of the bumf and busf files. On
					// PreparingFailedException the listener is removed and the method returns,
					// with the menu already closed and the screen cleared.
					vfs.requestUpdating(PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()), 	PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected()),true);
				} catch (PreparingFailedException pf) {
					Logger.logAt("Binding failed:" +pf.toString(),150);
					pf.printStackTrace();
					NotificationCenter.getInstance().removeListener(this);
					return;
				}
				
				Logger.logAt("PlayList Numeber " + titleInfo.sequence + " ",45);
				
				// Both register writes happen before jumpToFirstTitle, so they are already set
				// when the title starts.
				RegisterAccess.getInstance().setGPR(1477,titleInfo.sequence);
				RegisterAccess.getInstance().setGPR(100,1);
				MoviePlayer.getInstance().jumpToFirstTitle();
				
				break;
			case 1:	
				try{
					Logger.logAt("DEleteeeeiiiiiiiiiing",45);

					if(AppConfig.autoSave)
						return;
					
					Logger.logAt("Going to check ",45);
					int ply = titleInfo.getSequence();
					// For a bound playlist, the binding is cleared with null paths, the clip
					// number goes into GPR 1478 and playback jumps to the first title, and no
					// files are deleted here. Only an unbound playlist goes through
					// deleteTitleFiles.
					if(isPlaylistBound(ply)){
						Logger.logAt("Going to unbinddddd",45);
						Logger.logAt("Going to unbinddddd",45);
						VFSManager.getInstance().requestUpdating(null, null, true);
						
						RegisterAccess.getInstance().setGPR(1478, titleInfo.clipNumber); 
						MoviePlayer.getInstance().jumpToFirstTitle();
						
						Logger.logAt("unbindddddededededededededededededed",45);
					}else{
						deleteTitleFiles();
					}
				}catch(SecurityException se){
					se.printStackTrace();
				}catch(UnsupportedOperationException ue){
					ue.printStackTrace();
				}catch(PreparingFailedException pfe){
					pfe.printStackTrace();
				}
				
				break;
			case 2:
				// Back closes this menu and refreshes the parent, so parentMenu must be non-null
				// by this point.
				menu.close();
				ScreenManager.getInstance().clearScreen();
				parentMenu.refresh();
				break;
			}
			break;
		}
	}
	
	/**
	 * Deletes the bumf and busf files from persistent storage unconditionally, then the mpls,
	 * clpi, m2ts, jpg and bind.xml files from config storage when they exist. It then drops the
	 * clip from TrailerList and from the parent carousel. Results of File.delete are ignored, so a
	 * partial delete still removes the list entries.
	 */
	public void deleteTitleFiles(){
		Logger.logAt("In Deleteeeeeeeee",45);
		File f = PersistentStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected());
		f.delete();
		Logger.logAt("Deleteeeeeeeee BUMF ",45);

		f = PersistentStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected());
		f.delete();
		Logger.logAt("Deleteeeeeeeee BUSF ",45);

		
		f = ConfigFileStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getMplsName(), titleInfo.isSelected());
		if(f.exists())
			f.delete();
		Logger.logAt("Deleteeeeeeeee MPLS ",45);

		f = ConfigFileStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getClpiName(), titleInfo.isSelected());
		if(f.exists())
			f.delete();
		Logger.logAt("Deleteeeeeeeee CLPI ",45);

		f = ConfigFileStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getM2tsName(), titleInfo.isSelected());
		if(f.exists())
			f.delete();
		Logger.logAt("Deleteeeeeeeee M2TS ",45);

		f = ConfigFileStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + titleInfo.getJpgName(), titleInfo.isSelected());
		if(f.exists())
			f.delete();
		Logger.logAt("Deleteeeeeeeee PREVIEW ",45);

		f = ConfigFileStorage.getInstance().getFile(titleInfo.getBaseName() + File.separator + "bind.xml", titleInfo.isSelected());
		if(f.exists())
			f.delete();

		TrailerList.getInstance().removeTrailer(titleInfo);
		
		// Removes whichever row is currently selected in the parent carousel.
		if(parentMenu != null)
			parentMenu.removeEntry(parentMenu.getSelectedIndex());
		Logger.logAt("Finishedddddd     Deleteeeeeeeee",45);
		
	}
	
	/**
	 * Copies the bumf file and then the busf file from config storage into persistent storage.
	 */
	private void copyToDisc() throws Exception {
		copyFile(ConfigFileStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()), PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()) );
		copyFile(ConfigFileStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected()), PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected()) );
	}
	
	/**
	 * Copies the busf file and then the bumf file from persistent storage back into config
	 * storage; each copy overwrites its destination.
	 */
	private void copyToCache() throws Exception{
		copyFile(PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected()), ConfigFileStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBusfName(), titleInfo.isSelected()));
		copyFile(PersistentStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()), ConfigFileStorage.getInstance().getFilePath(titleInfo.getBaseName() + File.separator + titleInfo.getBumfName(), titleInfo.isSelected()));
	}

	/**
	 * Checks the bind.xml of the VFS root for a playlist with the given id.
	 */
	private boolean isPlaylistBound(int id){ 

		try{
			Logger.logAt("inside Bind",45);
			// If the bluray.vfs.root property is unset, concatenation yields a path starting with
			// "null", which won't exist, so the method returns false.
			String binUrl = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + File.separator + "STREAM" + File.separator + "bind.xml";
			 
			File file = new File(binUrl);
			if(!file.exists()){
				Logger.logAt("binx XML NOT FOUNFFFFFFFF",45);
				return false;
			}
			Logger.logAt("Bind Exists ",45);
			 
			Playlist pl = new Playlist();
			try{
				// The stream is closed in finally even when loading the document fails.
				FileInputStream x=new FileInputStream(file);
				try{
					XmlFieldLoader.load(new Document(x), pl);
				}finally{
					x.close();
				}
			}catch(FileNotFoundException fnf){
				Logger.logAt("File Not Found"+fnf.toString(),45);
				fnf.printStackTrace();
				return false;
			}catch(WrappedException se){
				Logger.logAt("Sax Exception "+se.toString(),45);
				se.printStackTrace();
				return false;
			}catch(IOException ie){
				Logger.logAt("IO Exception "+ie.toString(),45);
				ie.printStackTrace();
				return false;
			}
			
			// A null playlist array counts as not bound. Otherwise the first entry whose id
			// matches returns true.
			if(pl.playlist != null)
			for(int i=0; i< pl.playlist.length ;i++){
				Logger.logAt("PL " + pl.playlist[i].id,45);
				if(pl.playlist[i].id == id){
					Logger.logAt("The PlayList is binded Beforeeeeeeeeeeeeeeeeeeeeeeeeee",45);
					return true;
				}
			}

			Logger.logAt("The PlayList is not binded Beforeee",45);
			return false;
		}catch(Exception e){
			Logger.logAt("Unkown Excpetion betengan "+e.toString(),45);
		}
		return false;

	}
	public int[] getKeyCodes() {
		// Only 2001 is declared here. handleKey subscribes to 2000 separately through
		// addListenerForCode.
		return new int[]{ 2001 };
	}

	public boolean handleKey(int keyCode, Object data) {
		switch(keyCode){
		case 2001:
			// 2001 swaps the general subscription for one on code 2000 and switches to playlist
			// 68. When 2000 arrives, that subscription is dropped and the menu is redrawn for the
			// same parent.
			NotificationCenter.getInstance().removeListener(this);
			NotificationCenter.getInstance().addListenerForCode(2000, this);
			MoviePlayer.getInstance().switchPlaylist(68);
		break;
		case 2000:
			NotificationCenter.getInstance().removeListenerForCode(2000, this);
			this.showMenu(this.parentMenu);
		break;
		}
		// Returns false for every code.
		return false;
	}
	/**
	 * Streams source into dest in 1024-byte chunks, creating or truncating dest. Both streams are
	 * closed in finally, output before input. A missing source throws before dest is opened.
	 */
	public void copyFile(String source, String dest) throws Exception {
        FileInputStream fileInputStream=new FileInputStream(new File(source));
        try {
            FileOutputStream fileOutputStream=new FileOutputStream(new File(dest));
            try {
                int bufferSize;
                byte[] buffer = new byte[1024];
                while((bufferSize=fileInputStream.read(buffer))!=-1) {
                    fileOutputStream.write(buffer, 0, bufferSize);
                }
            } finally {
                fileOutputStream.close();
            }
        } finally {
            fileInputStream.close();
        }
    }	
}

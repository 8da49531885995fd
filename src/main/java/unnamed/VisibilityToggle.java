/*
 * Lets a menu entry set a scene object's visibility: activating opens a show/hide menu, and the
 * choice is applied to target, followed by dispatching event 1500 and reopening the parent menu.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class VisibilityToggle extends Widget2 implements ColorPickerHost,VideoEventListener {
	
	public SceneObject target=null;
	
	public ItemCarousel visibilityMenu;
	public ItemCarousel parentMenu=null;
	
	public VisibilityToggle(){
		
		visibilityMenu=new ItemCarousel();
		visibilityMenu.setHorizontal(false);
		visibilityMenu.addLabelItem("show",Boolean.TRUE,"Show the object/group");
		visibilityMenu.addLabelItem("hide",Boolean.FALSE,"Hide the object/group");
		
		
		// The menu stays listened to for the toggle's whole life.
		NotificationCenter.getInstance().addObjectListener(this.visibilityMenu,this);
		
		
	}
	
	
	
	public Rectangle paint(Graphics2D g){
		
		
		return null;
	}
	
	/**
	 * setTarget and setListener must have been called first; the entry value is Boolean.TRUE or
	 * FALSE, while setVisible2 is set true whichever was chosen.
	 */
	public void onEvent(Object source, int eventType, Object data) {
		this.target.setVisible(((Boolean)visibilityMenu.getEntryValue(((Integer)data).intValue())).booleanValue());
		this.target.setVisible2(true);
		visibilityMenu.close();
		NotificationCenter.getInstance().dispatch(1500,null);
		BaseTool.ensureMenu(this.parentMenu);
		this.parentMenu.open();
	}
	
	
	public void onActivate(int x,int y){
		
		this.visibilityMenu.open();
	}
	
	public void confirmColor(){
		
		
	}
	
	public String getTitle(){
		
		return "visible";
	}
	
	public void setTarget(SceneObject obj){
		
		this.target=obj;
	}
	
	public int getLayer(){
		return 64;
	}
	
	public void setListener(ItemCarousel menu){
		this.parentMenu=menu;
	}
	

}

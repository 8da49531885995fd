/*
 * Video placement scene object: it keeps its position and size mirrored in a Rectangle and hands
 * that Rectangle to the shared MoviePlayer, which sizes the video. The setters update both copies
 * together. paint and refresh push the current rectangle to the player. resize steps between three
 * fixed sizes, and translate2 moves the object and clamps it to the screen.
 */
package unnamed;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class VideoAppearance extends SceneObject {
	public MoviePlayer renderer=null;
	/**
	 * Mirrors posX, posY, width and height; writing those fields without the setters leaves the
	 * player's rectangle stale.
	 */
	public Rectangle bounds2;
	
	public VideoAppearance(String kind) {
		super(kind);
		initState();
	}
	/**
	 * Defaults to a full-screen area starting at the origin.
	 */
	public VideoAppearance() {
		posX=0;
		posY=0;
		width=MainXlet.getScreenWidth();
		height=MainXlet.getScreenHeight();
		initState();
	}
	/**
	 * Must run after the geometry is set, because the rectangle takes the current values.
	 */
	private void initState()
	{
		this.renderer=MoviePlayer.getInstance();
		this.bounds2 = new Rectangle(posX,posY,width,height);
	}
	public void setHeight(int newValue) {
		height=newValue;
		bounds2.height = newValue;
	}
	public void setWidth(int newValue) {
		width=newValue;
		bounds2.width = newValue;
	}
	public void setPosX(int newValue) {
		posX=newValue;
		bounds2.x = newValue;
	}
	public void setPosY(int newValue) {
		posY=newValue;
		bounds2.y = newValue;
	}
	public int getTypeFlags() {
		return 131;
	}
	public String getType() {
		return "VIDEO";
	}
	
	/**
	 * Sizes the video through the player instead of drawing with g.
	 */
	public Rectangle paint(Graphics2D g)
	{
		renderer.setVideoSize(bounds2);
		return null;
	}
	public Rectangle paintIdBadge(Graphics2D g)
	{
		return null;
	}
	public Object clone() throws CloneNotSupportedException
	{
		VideoAppearance v= (VideoAppearance)super.clone();
		// Copies the rectangle so that setters on the clone don't move the original.
		v.bounds2 = new Rectangle(v.bounds2);
		return v;
	}
	/**
	 * Only the current width and the sign of deltaX matter; deltaY is ignored. For example, width
	 * 960 with deltaX 5 becomes 1920x1080 at 0,0, and a deltaX of 0 returns false.
	 */
	public boolean resize(int deltaX, int deltaY) {
		switch(this.width) {
			case 480:// 480x270 
				if(deltaX>0) {
					// adjust position to fill in screen
					if(posX+960>1920) {
						setPosX(960);
					}
					if(posY+540>1080) {
						setPosY(540);
					}
					// upscale 2x 960x540
					setWidth(960);
					setHeight(540);
					return true;
				}else {
			return false;
				}
			case 960:// 960 x 540 
				if(deltaX<0) {
					// shrink
					setWidth(480);
					setHeight(270);
					return true;
				}
				else if(deltaX>0) {
					// stretch
					// adjust position to fill in screen
					if(posX!=0) {
						setPosX(0);
					}
					if(posY!=0) {
						setPosY(0);
					}
					setWidth(1920);
					setHeight(1080);
					return true;
				}
					return false;
			case 1920:// 1920 x 1080 (master res.) 
				if(deltaX<0) {
						// shrink
						setWidth(960);
						setHeight(540);
						return true;
				}
				else {
						return false;
				}
			default:
				Logger.logMessage("Unsupported resolution width:"+this.width); 
				return false;
			
		}
			
		
	}
	public void translate2(int deltaX, int deltaY)
	{
		
		setPosX(posX+deltaX);
		setPosY(posY+deltaY);
		// Right and bottom are clamped before left and top, so an object larger than the screen
		// ends up at 0.
		if(posX+width>MainXlet.screenBounds.width)
			setPosX(MainXlet.screenBounds.width-width);
		if(posY+height>MainXlet.screenBounds.height)
			setPosY(MainXlet.screenBounds.height-height);
		if(posX<0)
			setPosX(0);
		if(posY<0)
			setPosY(0);
	}
	public static void syncBoundsFromCanvas()
	{
		if(!AppConfig.autoSave)
			{
				Rectangle bounds2 = ((Component)MainXlet.scene).getBounds();
			MoviePlayer.getInstance().setVideoSize(bounds2);
			}
	}

	public void refresh() {
		this.renderer.setVideoSize(this.bounds2);
		
	}
	public String getTypeName() {
		return "video appearance";
	}

}

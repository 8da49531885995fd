package unnamed;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

/**
 * A modal dialog. Text before the first newline is the title and the rest is the message. The
 * buttons are linked in a ring.
 */
public class MessageDialog2 extends SelectableContainer{

	/* 
	 * Vertical space between the text and the buttons at the bottom.
	 */
	public int verticalGap = 40;	
	public int horizontalPadding = 30;
	
	public static final int BUTTON_NONE = 0;
	public static final int BUTTON_ABORT = 0x1;
	public static final int BUTTON_IGNORE = 0x2;
	public static final int BUTTON_FLAG_4 = 0x4;
	public static final int BUTTON_FLAG_8 = 0x8;
	
	public static final int BUTTON_YES = 0x10;
	public static final int BUTTON_OK = 0x20;
	public static final int BUTTON_CANCEL = 0x40;
	public static final int BUTTON_NO = 0x80;
	public static final int BUTTON_RETRY = 0x100;
	public static final int BUTTON_FLAG_512 = 0x200;
	public static final int BUTTON_FLAG_1024 = 0x400;
	public static final int BUTTON_FLAG_2048  = 0x800;
	public static final int BUTTON_FLAG_4096 = 0x1000;
	public static final int BUTTON_FLAG_8192 = 0x2000;
	public static final int BUTTON_FLAG_16384 = 0x4000;
	public static final int FONT_SIZE = 22;
	
	/*
	 * Id of the pressed button, -1 until one is pressed.
	 * 
	 */
	public int result = -1;
	public int dialogType = 1;
	
	public TextBlock titleText = null;
	public TextBlock messageText = null;
	
	private static int [] keyCodes = {KeyCodes.KEY_RIGHT, KeyCodes.KEY_LEFT, KeyCodes.KEY_ENTER, KeyCodes.MOUSE_CLICKED, KeyCodes.MOUSE_MOVED, 403, 76, 404, 73};
	/**
	 * Creates a message box with Yes and No.
	 * 
	 */
	public MessageDialog2( String message){
		this(message, 1);
	}
	/**
	 * Creates a message box with the given button layout.
	 */
	public MessageDialog2(String message, int dialogType){		
		int pos  = message.indexOf("\n");
		// The split needs a newline after index 0. A leading newline leaves the whole string,
		// newline included, as the title.
		if(pos>0){
			titleText = new TextBlock(message.substring(0,pos), ParseTables.bigWhite);
			messageText = new TextBlock(message.substring(pos+1, message.length()), ParseTables.bigWhite);
		}else{
			titleText = new TextBlock(message, ParseTables.bigWhite);
		}				
		this.dialogType = dialogType;		
		// This starting height is only used to centre the dialog vertically until the buttons are
		// laid out.
		height = 200;		
		/* TODO choose an appropriate font size */
		LinkedWidget.screenManager.getFrontBuffer().setFont(new Font(AppConfig.defaultFontName, Font.BOLD, FONT_SIZE));			
		
	}
	public void prepare(){		
		LinkedWidget.notifications.addListener(this);
		/* digit keys 0 to 9 */
		LinkedWidget.notifications.addListenerForRange(48,57,this);
	}
	
	private void init(){		
		int w = titleText.getWidth();
		if(messageText!=null){
			w = (w>messageText.getWidth()) ? w : messageText.getWidth();
		}
		/* this will allow the message to grow.*/
		width = w + 2* horizontalPadding;
		bounds.width = width;
		// The dialog is centred on a fixed 1920x1080 surface, for example width 600 gives posX 660
		// and height 200 gives posY 440.
		posX = (1920 - width)/2;
		bounds.x = posX;
		posY = (1080 - height)/2;
		bounds.y = posY;
		
		/* Center the title horizontally. */
		titleText.setPosX((1920 - titleText.getWidth() )/2);
		titleText.setPosY(posY + 20);
		
		int buttonY = titleText.getHeight();
		if(messageText!=null){
			messageText.setPosX(titleText.getX() + (titleText.getWidth() - messageText.getWidth())/2);
			messageText.setPosY(titleText.getY() + titleText.getHeight());
			buttonY +=messageText.getHeight();
		}
		
		
		// The buttons sit verticalGap below the combined height of the title and message.
		buttonY = posY + verticalGap + buttonY;
		
		int buttonX = posX + width/2;
		
		// Types: 0 Ok, 1 Yes/No, 2 Ok/Cancel, 4 Ok/Retry/Cancel, 8 Retry/Cancel. Any other value
		// keeps the previous neighbors, which the loop below needs to be non-null.
		switch(dialogType){
		case 0:
			neighbors = new ImageButton[1]; 
			neighbors[0] = new ImageButton(buttonX, buttonY, "Ok", BUTTON_OK, 102);			
			neighbors[0].setPosX(buttonX - neighbors[0].getWidth()/2);
			neighbors[0].setSelected(true);
			break;
		case 1:
			neighbors = new ImageButton[2];
			neighbors[0] = new ImageButton(buttonX, buttonY, "Yes", BUTTON_YES, 102);
			// With two buttons, the first ends at the centre line and the second starts there.
			neighbors[0].setPosX(buttonX - neighbors[0].getWidth());
			neighbors[0].setSelected(true);
			neighbors[1] = new ImageButton(buttonX, buttonY, "No", BUTTON_NO, 102 );			
			break;		
		case 2:
			neighbors = new ImageButton[2];
			neighbors[0] = new ImageButton(buttonX, buttonY, "Ok", BUTTON_OK, 102);			
			neighbors[0].setPosX(buttonX - neighbors[0].getWidth());
			neighbors[0].setSelected(true);			
			neighbors[1] = new ImageButton(buttonX, buttonY, "Cancel", BUTTON_CANCEL, 102 );			
			break;		
		case 4:
			neighbors = new ImageButton[3];
			neighbors[0] = new ImageButton( posX + width/2 - 200, buttonY, "Ok", BUTTON_OK, 102);
			
			// The three buttons start 1.5 button widths left of centre and follow each other edge
			// to edge. This replaces the x given to the constructors.
			buttonX = buttonX - neighbors[0].getWidth()*3/2;
			neighbors[0].setPosX(buttonX);
			neighbors[0].setSelected(true);
			
			neighbors[1] = new ImageButton(posX + width/2 -50, buttonY, "Retry", BUTTON_RETRY, 102);
			buttonX += neighbors[0].getWidth();
			neighbors[1].setPosX(buttonX);
			
			neighbors[2] = new ImageButton( posX + width/2 +100, buttonY, "Cancel", BUTTON_CANCEL, 102);
			buttonX += neighbors[1].getWidth();
			neighbors[2].setPosX(buttonX);
			break;
		case 8:
			neighbors = new ImageButton[2];
			neighbors[0] = new ImageButton( buttonX,  buttonY, "Retry", BUTTON_RETRY, 102);
			neighbors[0].setSelected(true);
			neighbors[0].setPosX(buttonX - neighbors[0].getWidth());
			
			neighbors[1] = new ImageButton( buttonX, buttonY, "Cancel", BUTTON_CANCEL, 102);
			break;
		default:
			break;		
		}
		
		
		// Right points to the next index and left to the previous, wrapping around. With three
		// buttons, button 0 goes right to 1 and left to 2.
		for( int i=0; i<neighbors.length; i++){
			neighbors[i].setRight(neighbors[ (i+1)%neighbors.length]);
			neighbors[i].setLeft(neighbors[ (i+neighbors.length-1)%neighbors.length]);
			neighbors[i].linkToSelf();		
		}	
		
		// Only neighbors[0] sets the height, so all buttons are assumed to share one row.
		height = (neighbors[0].getY() + neighbors[0].getHeight()) - posY;
		bounds.height = height;
		selectedItem = neighbors[0];		
	}
	
	/** 
	 * Blocks in the container, then returns the id of the pressed button.
	 */
	public synchronized int showModal(){
		super.showModal();
		return result;
	}
	
	public Rectangle paint(Graphics2D g){
		/* Lay out the dialog */
		init();
		/* Add space between the title, message, and the buttons.*/
		height = neighbors[0].getY() + neighbors[0].getHeight() - posY + 30;
		
		super.paint(g);
		
		/* Draw the text on top of the container */
		titleText.paint(g);
		
		if(messageText!=null){
			messageText.paint(g);
		}

		Rectangle union = bounds.union(getPaintBounds());
		paintBounds.setBounds(bounds);
		
		return union;	
	}
	
	public int [] getKeyCodes(){
		return keyCodes;
	}
	
	/**
	 * 37 to 40 are the AWT arrow keys and 10 is Enter. Every key is reported as handled.
	 */
	public boolean handleKey(int keyCode, Object payload){	
		switch(keyCode){
		case KeyCodes.KEY_RIGHT:
			setSelectedItem(selectedItem.getRight());
			break;
		case KeyCodes.KEY_LEFT:
			setSelectedItem(selectedItem.getLeft());
			break;
		case KeyCodes.KEY_UP:			
			setSelectedItem(selectedItem.getUp());
			break;
		case KeyCodes.KEY_DOWN:
			setSelectedItem(selectedItem.getDown());			
			break;
			
		/* mouse stuff */			
		case KeyCodes.MOUSE_MOVED:
			handleMouse(payload);
			break;
		case KeyCodes.MOUSE_CLICKED:			
			Point pt= ((MouseEvent)payload).getPoint();
			for(int i=0; i<neighbors.length; i++){
				if(neighbors[i].contains(pt)){						
					// finish() records selectedItem, not the button under the pointer.
					finish();
				}
			}
			break;		
		case KeyCodes.KEY_ENTER:
			finish();			
			break;				
		default:
			
			break;
		}
		return true;
	}
	/**
	 * Stores the id of the selected button and wakes the waiting caller.
	 */
	private void finish(){
		
		// The button's image index becomes the result that showModal returns.
		result = ((ImageButton)selectedItem).getImageIndex();

		/* Notify the waiting threads */
		synchronized(this){
			notifyAll();
		}		
	}
	public int getResult(){
		return result;
	}
	public void setResult(int idx){
		result = idx;		
	}
}

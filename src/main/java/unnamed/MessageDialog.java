package unnamed;

import java.awt.Component;

/**
 * The class <code>MessageDialog</code> is a dialog that shows a message with
 * one of several sets of buttons and sizes itself to fit them.
 * 
 */
public class MessageDialog extends BlockingDialog {

	private static final long serialVersionUID = 0L;

	public static final int NO_BUTTONS = 0;

	/**
	 * Yes/No buttons option.
	 */
	public static final int YES_NO = 1;

	/**
	 * OK/Cancel buttons option.
	 */
	public static final int OK_CANCEL = 2;
	/**
	 * OK/Retry/Cancel buttons option.
	 */
	public static final int OK_RETRY_CANCEL = 4;

	/**
	 * Retry/Cancel buttons option.
	 */
	public static final int RETRY_CANCEL = 8;

	/**
	 * Flag registered when yes button is pressed.
	 */
	public static final int YES_FLAG = 0x10;

	/**
	 * Flag registered when ok button is pressed.
	 */
	public static final int OK_FLAG = 0x20;

	/**
	 * Flag registered when cancel button is pressed.
	 */
	public static final int CANCEL_FLAG = 0x40;

	/**
	 * Flag registered when no button is pressed.
	 */
	public static final int NO_FLAG = 0x80;
	/**
	 * Flag registered when "Retry" button is pressed.
	 */
	public static final int RETRY_FLAG = 0x100;

	public static final int BIT_512 = 0x200;
	public static final int BIT_1024 = 0x400;
	public static final int BIT_2048 = 0x800;
	public static final int BIT_4096 = 0x1000;
	public static final int BIT_8192 = 0x2000;
	public static final int BIT_16384 = 0x4000;

	/**
	 * Button to press to answer ok.
	 */
	private static ImageButton2 okButton;

	/**
	 * Button to press to cancel.
	 */
	private static ImageButton2 cancelButton;

	private static ImageButton2 yesButton;

	private static ImageButton2 noButton;

	private static ImageButton2 retryButton;

	/**
	 * Label with the message to present to the user.
	 */
	private static TextLabel messageLabel;

	/** Handler to get a result form the buttons and set it */
	private static DialogResultListener buttonHandler = new DialogResultListener();

	public boolean dismissable = true;

	static {
		messageLabel = new TextLabel();
		messageLabel.setAlignment(Component.CENTER_ALIGNMENT);
		int[] keys = { 5 };
		okButton = new ImageButton2("Ok", OK_FLAG, 102);
		okButton.registerKeys(buttonHandler, keys);

		cancelButton = new ImageButton2("Cancel", CANCEL_FLAG,
				102);
		cancelButton.registerKeys(buttonHandler, keys);

		retryButton = new ImageButton2("Retry", RETRY_FLAG,
				102);
		retryButton.registerKeys(buttonHandler, keys);
		yesButton = new ImageButton2("Yes", YES_FLAG, 102);
		yesButton.registerKeys(buttonHandler, keys);
		noButton = new ImageButton2("No", NO_FLAG, 102);
		noButton.registerKeys(buttonHandler, keys);
	}

	/**
	 * Creates a new instance of <code>MessageDialog</code> with yes and no
	 * buttons.
	 * 
	 * @param message
	 *            the message to present in the dialog.
	 */
	public MessageDialog(String message) {
		this(message, YES_NO);
	}

	/**
	 * Creates a new instance of <code>MessageDialog</code> with the chosen sort
	 * of buttons.
	 * 
	 * @param message
	 *            the message to present in the dialog.
	 * @param buttons
	 *            specifies what buttons to present.
	 */
	public MessageDialog(String message, int buttons) {

		setDoubleBuffered(false);

		buttonHandler.setDialog(this);

		messageLabel.setText(message);
		add(messageLabel);

		switch (buttons) {
		case NO_BUTTONS:
			okButton.resetState();
			add(okButton);
			break;
		case YES_NO:
			yesButton.resetState();
			noButton.resetState();
			add(yesButton);
			add(noButton);
			break;
		case OK_CANCEL:
			okButton.resetState();
			cancelButton.resetState();
			add(okButton);
			add(cancelButton);
			break;
		case OK_RETRY_CANCEL:
			okButton.resetState();
			retryButton.resetState();
			cancelButton.resetState();
			add(okButton);
			add(retryButton);
			add(cancelButton);
			break;
		case RETRY_CANCEL:
			retryButton.resetState();
			cancelButton.resetState();
			add(retryButton);
			add(cancelButton);
			break;
		}
		int minWidth = messageLabel.getWidth() + 40;
		int insetW = ((ImageButton2) getComponent(1)).getWidth()
				* (getComponentCount() - 1);
		int w = minWidth > insetW ? minWidth : insetW + 50;
		setSize(w, 10);
		doLayout();
		Component c = getComponent(getComponentCount() - 1);
		int h = c.getY() + c.getHeight();

		// Leave a border below tha bottom button...
		h += 10;
		setSize(w, h);
		setLocation((1920 - w) / 2, (1080 - h) / 2 - 35);
		syncBounds();
		linkNeighbors();

	}

	public void setDismissable(boolean dismissable) {
		this.dismissable = dismissable;
	}

}

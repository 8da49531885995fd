/*
 * Shows the action buttons for whichever friend or group is currently chosen, and turns a typed
 * name into a friend request call. The constructor builds six buttons, each holding an integer id
 * as its value. onFriendChanged and onGroupChanged clear the list and refill it with the buttons
 * that fit the event type. Moving the selection moves the focus ring and notifies the newly
 * selected button. submitName switches on the selected button's id and calls FriendRequests. It
 * also sets the public flags and pendingName that callers read, and clearInput resets those flags.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;

public class FriendListPanel extends SelectionList
{
	/**
	 * The background's scale factors are these coordinates divided by the sprite's pixel size:
	 * 1043 over its width and 77 over its height.
	 */
	private Point panelPosition = new Point(1043, 77);
	private ValueCell deleteFriendButton;
	private ValueCell moveFriendButton;
	private ValueCell acceptButton;
	private ValueCell rejectButton;
	private ValueCell deleteGroupButton;
	private ValueCell renameGroupButton;
	/**
	 * These ids are the values that getSelectedValue returns and submitName switches on. No button
	 * carries id 1, so that case in submitName returns false.
	 */
	private final int deleteFriendId = 0;
	private final int moveFriendId = 2;
	private final int acceptFriendId = 3;
	private final int rejectFriendId = 4;
	private final int deleteGroupId = 5;
	private final int renameGroupId = 6;
	/**
	 * True only between the first and second submitName calls of a move, while the first name
	 * waits in pendingName.
	 */
	public boolean awaitingTarget = false;
	public boolean inputReady = false;
	public boolean inputCancelled = false;
	/**
	 * Within this class it is only ever reset to -1, in clearInput.
	 */
	public int selectedIndex2 = -1;
	public String pendingName;
	
	public FriendListPanel()
	{
		this.image = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite141,
				(float)this.panelPosition.x / (float)ImageAssets.sprite141.getImageWidth(),
				(float)this.panelPosition.y / (float)ImageAssets.sprite141.getImageHeight()));

		int localWidth = 250;
		// Every button sprite is stretched to 250 pixels wide, while a height scale of 1 keeps its
		// natural height.
		float localWidthScale = (float)localWidth / (float)ImageAssets.sprite142.getImageWidth();
		float localHeightScale = 1f;
		// All six labels share this vertical offset, so their text sits on the same line.
		int deleteFriendLabelY = 13;
		WidgetGroup deleteFriendImage = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, localWidthScale, localHeightScale));

		deleteFriendImage.addCentered(new TextElement("Delete", ParseTables.smallWhite), deleteFriendLabelY);
		
		deleteFriendButton = new ValueCell(new Integer(deleteFriendId), deleteFriendImage, deleteFriendImage);
		
		WidgetGroup moveFriendImage = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, localWidthScale, localHeightScale));

		moveFriendImage.addCentered(new TextElement("Move", ParseTables.smallWhite), deleteFriendLabelY);
		moveFriendButton = new ValueCell(new Integer(moveFriendId), moveFriendImage, moveFriendImage);
		
		WidgetGroup acceptButtonImage = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, localWidthScale, localHeightScale));
		
		acceptButtonImage.addCentered(new TextElement("Accept", ParseTables.smallWhite), deleteFriendLabelY);

		acceptButton = new ValueCell(new Integer(acceptFriendId), acceptButtonImage, acceptButtonImage);
		
		WidgetGroup rejectButtonImage = new WidgetGroup(
				new ScaledDrawable(ImageAssets.sprite142, localWidthScale, localHeightScale));
		rejectButtonImage.addCentered(new TextElement("Reject", ParseTables.smallWhite), deleteFriendLabelY);
		
		rejectButton = new ValueCell(new Integer(rejectFriendId), rejectButtonImage, rejectButtonImage);
		
		WidgetGroup deleteGroupButtonImage = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite142,
				localWidthScale, localHeightScale));
		deleteGroupButtonImage.addCentered(new TextElement("Delete", ParseTables.smallWhite), deleteFriendLabelY);

		deleteGroupButton = new ValueCell(new Integer(deleteGroupId), deleteGroupButtonImage, deleteGroupButtonImage);
		
		WidgetGroup renameGroupButtonImage = new WidgetGroup(new ScaledDrawable(ImageAssets.sprite142,
				localWidthScale, localHeightScale));
		renameGroupButtonImage.addCentered(new TextElement("Rename", ParseTables.smallWhite), deleteFriendLabelY);

		renameGroupButton = new ValueCell(new Integer(renameGroupId), renameGroupButtonImage, renameGroupButtonImage);
		this.setMultiSelect(true);
		this.setColumnWidths(new int[] {20, 20, 20, 20});
		this.deleteFriendButton.setNotifyOnActivate(false);
		this.moveFriendButton.setNotifyOnActivate(false);
		this.acceptButton.setNotifyOnActivate(false);
		this.rejectButton.setNotifyOnActivate(false);
		this.deleteGroupButton.setNotifyOnActivate(false);
		this.renameGroupButton.setNotifyOnActivate(false);
		this.deleteFriendButton.setText2("Delete Friend Desc");
		this.moveFriendButton.setText2("Move Friend Desc");
		this.acceptButton.setText2("Accept Friend Desc");
		this.rejectButton.setText2("Reject Friend Desc");
		this.deleteGroupButton.setText2("Delete Group Desc");
		this.renameGroupButton.setText2("Rename Group Desc");
	}

	public void setLocation(Point loc)
	{
		super.setLocation(loc);
		this.image.setLocation(loc);
		// super.setLocation has already set posY to loc's y, so the entries end up 10 pixels below
		// the background's top.
		setPosY(this.posY + 10);
	}

	/**
	 * Event type 0 shows Delete only, type 1 shows Accept and Reject, and types 2 and 3 show Move
	 * then Delete. Any other type leaves the list empty. The buttons are deselected first so that
	 * none keeps a highlight from an earlier choice.
	 */
	public void onFriendChanged(Event ev)
	{
		clearEntries();
		this.moveFriendButton.setSelected(false);
		this.deleteFriendButton.setSelected(false);
		this.acceptButton.setSelected(false);
		this.rejectButton.setSelected(false);
		this.deleteFriendButton.setSelected(false);
		switch (ev.type) {
		case 0:
			addEntry(this.deleteFriendButton);
			break;
		case 1:
			addEntry(this.acceptButton);
			addEntry(this.rejectButton);
			break;
		case 2:
			addEntry(this.moveFriendButton);
			addEntry(this.deleteFriendButton);
			break;
		case 3:
			addEntry(this.moveFriendButton);
			addEntry(this.deleteFriendButton);
		}
	}

	/**
	 * Groups always get Rename then Delete. The selection background turns on unless the type is
	 * 3; it stays off then because clearEntries has just reset it.
	 */
	public void onGroupChanged(Event ev)
	{
		clearEntries();
		this.renameGroupButton.setSelected(false);
		this.deleteGroupButton.setSelected(false);
		addEntry(this.renameGroupButton);
		addEntry(this.deleteGroupButton);
		if (ev.type != 3) {
			this.showSelectionBackground = true;
		}
	}

	public Rectangle paint(Graphics2D g)
	{
		// The background is painted before the entries so they appear on top of it. The returned
		// rectangle covers only the background.
		Rectangle bounds = this.image.paint(g);
		super.paint(g);
		return bounds;
	}

	/**
	 * Left empty, so this list never changes arrow visibility.
	 */
	public void updateArrowVisibility() {
	}

	public void clearEntries() {
		super.clearEntries();
		// This resets the background on every refill, so only onGroupChanged can turn it back on.
		this.showSelectionBackground = false;
	}

	public void selectCurrent() {
		super.selectCurrent();
		// Requires selectedIndex to be a valid index into entries after the superclass has run.
		FocusRing.attach((ValueCell)this.entries.get(this.selectedIndex));
	}

	public void setSelection(int index, boolean playSound)
	{
		// Choosing the current entry again does nothing, so it is not notified a second time.
		if (index == this.selectedIndex)
			return;
		// The old entry is read before selectedIndex changes, so the current index must be valid.
		ValueCell oldElement = (ValueCell)this.entries.get(this.selectedIndex);
		ValueCell newElement = (ValueCell)this.entries.get(index);
		screenManager.restoreWidget(oldElement);
		oldElement.setSelected(false);

		FocusRing.attach(newElement);
		this.selectedIndex = index;
		newElement.setSelected(true);
		newElement.notifyActivation();
	}

	/**
	 * The result is the FriendRequests call's result, true while a move waits for its target, and
	 * false for ids with no case. For a move, a call with "A" stores "A" and returns true without
	 * sending anything. A following call with "B" calls reportUser("A", "B"), sets both flags to
	 * true and clears awaitingTarget, but leaves pendingName as "A". Id 5 is the only case that
	 * leaves inputReady false.
	 */
	public boolean submitName(String name)
	{
		// The cast holds because the constructor stores an Integer as every button's value.
		switch (((Integer)this.getSelectedValue()).intValue()) {
		case 0:
			this.pendingName = null;
			this.inputReady = true;
			this.inputCancelled = false;
			return FriendRequests.acceptFriend(name, false);
		case 1:
		default:
			break;
		case 2:
			// the first name picks the friend, the second one the target
			if (this.awaitingTarget) {
				this.inputReady = true;
				this.inputCancelled = true;
				this.awaitingTarget = false;
				return FriendRequests.reportUser(this.pendingName, name);
			}
			this.awaitingTarget = true;
			this.pendingName = name;
			return true;
		case 3:
			this.pendingName = null;
			this.inputReady = true;
			this.inputCancelled = false;
			return FriendRequests.acceptFriend(name, true);
		case 4:
			this.pendingName = null;
			this.inputReady = true;
			this.inputCancelled = false;
			return FriendRequests.acceptFriend(name, false);
		case 5:
			this.pendingName = null;
			this.inputReady = false;
			this.inputCancelled = false;
			return FriendRequests.removeFriend(name);
		case 6:
			this.inputReady = true;
			this.inputCancelled = false;
			boolean success = FriendRequests.inviteFriend(name);
			if (success) {
				// On success the name is taken from FriendRequests.userName rather than from the
				// argument.
				this.pendingName = FriendRequests.userName;
			}
			return success;
		}
		return false;
	}

	/**
	 * pendingName and awaitingTarget are left as they are, so a move that has started stays
	 * pending.
	 */
	public void clearInput()
	{
		this.inputReady = false;
		this.inputCancelled = false;
		this.selectedIndex2 = -1;
	}
}

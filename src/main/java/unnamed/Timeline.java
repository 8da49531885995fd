/*
 * Singleton, keyboard-driven timeline view that shows a fixed placeholder row followed by one row
 * per scene-object key from Timeline2's object-time map, at most five rows at a time. showAt must
 * run first: it places the view, resets the image cache, translates its graphics, draws the
 * header, rebuilds the rows and registers with the NotificationCenter; close removes the listener
 * and applies the opposite translation. handleKey moves the selection and the scroll window, steps
 * through a row's events, toggles time-edit mode with its TimeCursor, and queues repaints through
 * ScreenManager. Times map to the screen through timeScale and a window windowWidth columns wide
 * that starts at viewStart.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public final class Timeline extends Widget2 implements KeyHandler

{
	/**
	 * Rows drawn at once; indexes firstVisible through firstVisible+4 form the visible window.
	 */
	private final static int visibleRows = 5;
	private NotificationCenter messageBus;
	/**
	 * Only the keys are read, in the map's sorted order. The field must be set by showAt or by
	 * reload with reloadTimes true before rebuild or reloadAt run.
	 */
	private TreeMap keyframes = null;
	private ScreenManager displayQueue;
	private int firstVisible;
	private int selectedIndex;	
	private LinkedList rows = null;
	/**
	 * Time units per window column, here 100,000,000. The visible span is windowWidth * timeScale
	 * = 125,000,000,000 units, computed in long arithmetic.
	 */
	private static long timeScale = 1000000L * 100;
	/**
	 * Half the visible span (625 = 1250 / 2), 62,500,000,000 units, so scrollTo places the target
	 * time in the middle of the window.
	 */
	private static final long windowOffset = timeScale * 625L;
	private static Timeline instance = null;
	private boolean firstBounds;
	private TimelineRow selected;
	private long viewStart = 0L;
	private boolean doubleBuffered = false;
	private boolean timeEditMode = false;
	private ProgressBar timeMarker;
	private TimeCursor moveHandle;
	public static final int windowWidth = 1250;
	private SpriteImage headerBar = null;
	private Graphics2D graphics = null;
	private int headerHeight = -1;
	private int headerWidth = -1;
	private Rectangle cachedBounds;
	/**
	 * Arrow-key handlers set this to false so the next paint skips repainting the time marker;
	 * that paint then sets it back to true.
	 */
	private boolean redrawPending = true;
	private SpriteImage upButton = ImageAssets.sprite93;
	private SpriteImage downButton = ImageAssets.sprite5;
	/**
	 * -1 means no time is set. showAt clears it, and the exit keys compare it against the current
	 * keyframe.
	 */
	private long selectedTime = -1;
	
	private Timeline()
	{
		rows = new LinkedList();
		displayQueue = ScreenManager.getInstance();
		messageBus = NotificationCenter.getInstance();
		timeMarker = new ProgressBar();
		moveHandle = new TimeCursor();
		headerBar = UiFactory.getTimelineHeader();
	}
	
	public static Timeline getInstance()
	{
		if(instance == null)
			instance = new Timeline();
		return instance;
	}
			
	public Rectangle paint(Graphics2D g)
	{	
		int y = posY;
		firstBounds = true;
		// Stacks up to five rows from firstVisible downward, each at the running y. Example:
		// firstVisible 2 with 4 rows in total paints only rows 2 and 3.
		for(int idx=firstVisible; idx < firstVisible + visibleRows && idx < rows.size(); ++idx)
		{
			TimelineRow row = (TimelineRow)rows.get(idx);
			row.setPosX(posX);
			row.setPosY(y);
			y += row.getHeight();
			if(row.checkDirty())
			{
				// The first dirty row replaces bounds and later dirty rows are unioned into it. If
				// no row is dirty, bounds keeps its earlier value.
				if(firstBounds)
				{
					bounds.setBounds(row.paint(g));
					firstBounds = false;
				}
				else
					bounds = bounds.union(row.paint(g));
			}		
		}
		if(redrawPending) {
			// The marker goes 240 to the right of the view and 10 below the last visible row, and
			// shows the player's current media time.
			timeMarker.setPosX(posX + 240);
			timeMarker.setPosY(y + 10);
			timeMarker.updatePaintBounds();
			timeMarker.setProgress(new Long(MoviePlayer.getInstance().getMediaTime()));
			displayQueue.captureToScreen(timeMarker);
		} else
			redrawPending = true;
		// cachedBounds is null only after showAt, rebuild-driven redraws or the 1503 message; the
		// first paint after that captures rows plus marker.
		if(cachedBounds == null && timeMarker.paintBounds != null)
			bounds = bounds.union(timeMarker.paintBounds);
		
		if(cachedBounds == null)
			cachedBounds = new Rectangle(bounds);
		
		updateButtons();	
		return null;
	}
	
	/**
	 * The up button shows only when rows are hidden above the window, and the down button only
	 * when rows remain below it. Example: 8 rows with firstVisible 3 gives 3+5=8, so the down
	 * button is erased.
	 */
	private void updateButtons()
	{
		if(firstVisible != 0)
			displayQueue.captureToScreen(upButton);
		else
			displayQueue.eraseWidget(upButton);
			
		if(firstVisible + visibleRows < rows.size())
			displayQueue.captureToScreen(downButton);
		else
			displayQueue.eraseWidget(downButton);
	}
	
	public void setFocused(boolean focused)
	{
		// Row 0 is always the placeholder row added by rebuild, so only it reloads its times here.
		if(focused && rows.size() > 0)
			((TimelineRow)rows.get(0)).reloadTimes();
		invalidate();
	}
	
	public void invalidate()
	{
		for(int i=0; i < rows.size(); ++i)
		{
			TimelineRow row = (TimelineRow)rows.get(i);
			row.setNeedsRepaint(true);
			row.setLayoutDone(false);
		}
	}
	
	public void showAt(int x, int y)
	{
		posX = x;
		posY = y;
		selectedTime = -1;
		// Both scroll buttons sit 60 to the right of the view, the up one 60 above it and the down
		// one 270 below.
		upButton.setPosX(posX + 60);
		upButton.setPosY(posY - 60);
		downButton.setPosX(posX + 60);
		downButton.setPosY(posY + 270);
		cachedBounds = null;
		keyframes = Timeline2.getInstance().getObjectTimes();
		redrawPending = true;
		ImageCache.getInstance().reset();
		graphics = (Graphics2D)ImageCache.getInstance().getGraphics();
		cachedBounds = paintBounds = new Rectangle(200, 600, 1540, 303);
		// The image cache graphics stay translated by (-190,-580) until close applies (190,580);
		// drawHeader and clear draw through this translated graphics.
		graphics.translate(-190,-580);
		displayQueue.clearScreen();
		drawHeader();
		paintBounds = null;
		cachedBounds = null;
		// rebuild needs the keyframes fetched a few lines above. It also resets the selection to
		// the top row and queues this view for repainting.
		rebuild(true);
		displayQueue.flushPending();
		// Registration pairs with removeListener in close; showing again without closing adds the
		// listener again.
		messageBus.addListener(this);
	}
		
	public boolean reload(boolean resetPosition, boolean reloadTimes)
	{
		if(reloadTimes)
			keyframes = Timeline2.getInstance().getObjectTimes();
		return rebuild(resetPosition);
	}	
	
	public boolean rebuild(boolean reset)
	{
		if(reset)
		{
			firstVisible = 0;
			selectedIndex = 0;
		}
		showHint();
		paintBounds = null;
		// Rows are rebuilt from scratch: the placeholder first, then one row per key, so row i+1
		// corresponds to the i-th key.
		Iterator iterator = keyframes.keySet().iterator();
		rows.clear();
		rows.add(new TimelineRow(new PlaceholderTool("keyframes")));
		while(iterator.hasNext())
			rows.add(new TimelineRow((SceneObject)iterator.next()));
		// A selection index past the new row count falls back to row 0 and scrolls to the top.
		// Example: selectedIndex 6 with 4 rows selects row 0.
		if(selectedIndex < rows.size())
			selected = (TimelineRow)rows.get(selectedIndex);
		else {
			selected = (TimelineRow)rows.get(0);
			selectedIndex = 0;
			firstVisible = 0;
		}
		selected.setSelected(true);						
		// Centers the view on the current keyframe before the row cursor resets, so the row sees
		// the new viewStart.
		scrollTo(Timeline2.getInstance().getCurrentKeyframe().longValue());
		selected.resetCursor();
		timeMarker.setProgress(Timeline2.getInstance().getCurrentKeyframe());
		displayQueue.captureToScreen(this);
		return true;
	}
	
	private void drawHeader()
	{
		// Darker fill when the inherited selected flag is set, lighter otherwise. graphics is set
		// only by showAt, so this needs showAt to have run.
		if(super.selected)
			graphics.setColor(Color.darkGray);
		else
			graphics.setColor(Color.lightGray);
		// -1 marks the size as not yet read. The first measured size is re-applied on every call,
		// which undoes any later resize of the shared header sprite.
		if(headerHeight == -1)
			headerHeight = headerBar.getHeight();
		if(headerWidth == -1)
			headerWidth = headerBar.getWidth();
		headerBar.setPosX(posX + 240);
		headerBar.setPosY(1300);
		headerBar.setWidth(headerWidth);		
		headerBar.setHeight(headerHeight);
		headerBar.updatePaintBounds();
		// Overflow is allowed only while the header paints and is turned off right after.
		SpriteImage.allowOverflow = true;
		headerBar.paint(graphics);
		SpriteImage.allowOverflow = false;
	}
	
	public void showHint()
	{
		if(timeEditMode)
			messageBus.dispatch(KeyCodes.HINT_TEXT, "Use the arrows to move forward/backward in time");
		else
			messageBus.dispatch(KeyCodes.HINT_TEXT, "Press red key to exit timeline, green key to switch to time-edit mode");
	}
	
	public void moveSelected()
	{
		selected.detach();
		messageBus.dispatch(KeyCodes.HINT_TEXT, "Use left and right arrows to move keyframe");
	}
	
	public void scrollTo(long t)
	{
		// The start is clamped so the window never begins before the first keyframe. Example: t =
		// 200,000,000,000 gives 200e9 − 62.5e9 = 137,500,000,000, unless the first keyframe is
		// later.
		viewStart = Math.max(t - windowOffset, Timeline2.getInstance().getFirstKeyframeTime());
	}
	
	public int[] getKeyCodes()
	{
		return new int[] {KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_ENTER, 403, 76, 404, 73, 1503, 1507};
	}
	
	public boolean handleKey(int keyCode, Object data)
	{
		long nextTime;
		Long timeOrNull;
		
		switch(keyCode)
		{
		case 73: 
		case 404:
			// Keys 73 and 404 toggle time-edit mode. Entering it first re-centers the view if the
			// current keyframe lies outside [viewStart, viewStart + windowWidth*timeScale], then
			// rebuilds the rows at that start and sends 1503, which this class also handles below.
			if(timeEditMode)
			{
				KeyframeMenus2.getInstance().hideTimelineMenu();
				setTimeEditMode(false);
				showHint();
			} else {
				KeyframeMenus2.getInstance().hideKeyframeMenu();
				Long time = Timeline2.getInstance().getCurrentKeyframe();
				if(time < viewStart) {
					scrollTo(time);
					reloadAt(viewStart);
					NotificationCenter.getInstance().dispatch(1503, null);			}
				else if(time > viewStart + windowWidth * timeScale) {
					scrollTo(time);
					reloadAt(viewStart);
					NotificationCenter.getInstance().dispatch(1503, null);
				}
				// The cursor is given the window start and the keyframe time so it can place
				// itself inside the window.
				moveHandle.setStartTime(viewStart);
				moveHandle.setPosition(time);
				setTimeEditMode(true);
			}
		break;
		case 76:
		case 403:
			//exit editor
			KeyframeMenus2.getInstance().hideKeyframeMenu();
			KeyframeMenus2.getInstance().hideTimelineMenu();
			close();
			System.out.println(MoviePlayer.getInstance().getMediaTime() + "    " + Timeline2.getInstance().getCurrentKeyframe().longValue());
			// The prompt appears only when a time was set and differs from the current keyframe. A
			// dialog result of 16 selects a keyframe at the player's media time; any other result
			// sends 4001 with the current keyframe.
			if(selectedTime != -1 && selectedTime != Timeline2.getInstance().getCurrentKeyframe().longValue()) {
				if(new MessageDialog("Do you want to add a keyframe here", 1).showModal() == 16)
					Timeline2.getInstance().selectKeyframe(new Long(MoviePlayer.getInstance().getMediaTime()));
				else
					messageBus.dispatch(4001, Timeline2.getInstance().getCurrentKeyframe());			
			}
			messageBus.dispatch(820, null);
		break;
		case 1503:
			// Marks every row for repaint and relayout and drops both cached bounds, so the next
			// paint recomputes the full area.
			setTracksFlags(true, false);
			cachedBounds = null;
			paintBounds = null;
			displayQueue.captureToScreen(this);
			if(timeEditMode)
				displayQueue.captureToScreen(moveHandle);	
			displayQueue.flushPending();
		break;	
		case 1507:
			// Only the visible rows reload their times. Each row is queued for repaint on its own
			// with layout marked done, rather than through this view's paint.
			for(int idx=firstVisible; idx < firstVisible + visibleRows && idx < rows.size(); ++idx)
			{
				TimelineRow row = ((TimelineRow)rows.get(idx));
				row.setClipsDirty(true);
				row.setLayoutDone(true);
				row.reloadTimes();
				row.paintBounds = null;
				ScreenManager.getInstance().captureToScreen(row);
				System.out.println("i= " + idx + "  " + row.originTime);
			}		
			if(timeEditMode)
				displayQueue.captureToScreen(moveHandle);
			ScreenManager.getInstance().flushPending();
		break;	
		case KeyCodes.KEY_DOWN:
			// Moves down unless the last row is selected. Outside time-edit mode the new row's
			// cursor jumps to its next event.
			if(selectedIndex < rows.size() - 1)
			{
				++selectedIndex;
				selected.setSelected(false);
				selected = (TimelineRow)rows.get(selectedIndex);
				selected.setSelected(true);
				selected.resetCursor();
				if(!timeEditMode)
					selected.seekNextEvent();
				redrawPending = false;
				// Scrolls one row once the selection passes the window bottom. Example:
				// firstVisible 0 and selectedIndex 4→5 gives 5 ≥ 5, so firstVisible becomes 1, and
				// row 0, which leaves the window, is marked for relayout.
				if(selectedIndex >= firstVisible + visibleRows)			
				{
					((TimelineRow)rows.get(firstVisible)).setLayoutDone(false);
					++firstVisible;
				}
				if(timeEditMode)
					displayQueue.blitFocused();
				displayQueue.captureToScreen(this);
				if(timeEditMode)
					displayQueue.captureToScreen(moveHandle);	
				displayQueue.flushPending();
			}
		break;
		case KeyCodes.KEY_UP:
			if(selectedIndex > 0)
			{
				--selectedIndex;
				selected.setSelected(false);
				selected = (TimelineRow)rows.get(selectedIndex);
				selected.setSelected(true);
				selected.resetCursor();
				if(!timeEditMode)
					selected.seekNextEvent();
				// Mirrors the down case. Example: firstVisible 2 and selectedIndex 2→1 gives 1 <
				// 2, so row 6, the old bottom row, is marked for relayout and firstVisible becomes
				// 2−1 = 1.
				if(selectedIndex < firstVisible)			
				{
					((TimelineRow)rows.get(firstVisible + visibleRows - 1)).setLayoutDone(false);
					--firstVisible;
				}
				if(timeEditMode)
					displayQueue.blitFocused();
				redrawPending = false;
				displayQueue.captureToScreen(this);
				if(timeEditMode)
					displayQueue.captureToScreen(moveHandle);	
				displayQueue.flushPending();
			}
		break;
		case KeyCodes.KEY_RIGHT:
			// A negative result means no further event. A later event past the window's right edge
			// re-centers the view and invalidates every row.
			nextTime = selected.nextEvent();
			if(nextTime > -1)
			{
				if(nextTime > viewStart + windowWidth * timeScale)
				{
					scrollTo(nextTime);
					invalidate();
				}
				redrawPending = false;
				displayQueue.captureToScreen(this);	
				displayQueue.flushPending();
			}
		break;
		case KeyCodes.KEY_LEFT:
			// Same as the right key but backward: scrolling happens only when the previous event
			// lies before viewStart.
			nextTime = selected.previousEvent();
			if(nextTime > -1)
			{
				if(nextTime < viewStart)
				{
					scrollTo(nextTime);
					invalidate();
				}
				redrawPending = false;
				displayQueue.captureToScreen(this);
				displayQueue.flushPending();
			}
		break;
		case KeyCodes.KEY_ENTER:
			// The menu opens only when the selected row's cursor is on a time.
			timeOrNull = selected.currentTimeOrNull();
			if(timeOrNull != null)
					KeyframeMenus2.getInstance().showKeyframeMenu(timeOrNull, selected.getItem());
		break;
		}
		// Every key path returns false.
		return false;
	}
	
	private void setTracksFlags(boolean needsRepaint, boolean layoutDone)
	{
		for(int i=0; i < rows.size(); ++i) {
			TimelineRow row = (TimelineRow)rows.get(i);
			row.setNeedsRepaint(needsRepaint);
			row.setLayoutDone(layoutDone);
		}
	}
	
	public void setTimeEditMode(boolean enabled)
	{
		timeEditMode = enabled;
		if(timeEditMode)
		{
			moveHandle.setListening(true);
			moveHandle.setPosX(posX + 240);
			moveHandle.setPosY(posY);
			// Sizes the cursor to cover the visible rows using row 0's height. Example: 7 rows of
			// height 50 give 50 × min(7,5) = 250. rows must hold at least one row.
			moveHandle.setHeight(((TimelineRow)rows.get(0)).getHeight() * Math.min(rows.size(), visibleRows));
			messageBus.dispatch(KeyCodes.HINT_TEXT, "Use the arrows to move forward/backward in time");
			displayQueue.captureToScreen(moveHandle);
			displayQueue.flushPending();
		} else
		{
			// On leaving the mode, the focused area is blitted and flushed before the cursor stops
			// listening.
			displayQueue.blitFocused();
			displayQueue.flushPending();
			moveHandle.setListening(false);
		}
	}
	
	public void close()
	{
		messageBus.removeListener(this);	
		displayQueue.eraseWidget(this);
		displayQueue.eraseWidget(downButton);
		displayQueue.eraseWidget(upButton);
		TimelineRow.debugEnabled = false;
		// Reverses the (-190,-580) translation applied in showAt, then enables the image cache
		// again.
		ImageCache.getInstance().getGraphics().translate(190,580);
		ImageCache.getInstance().enable();
	}
	
	public void clear()
	{
		displayQueue.eraseWidget(this);
		displayQueue.clearScreen();
		displayQueue.eraseWidget(downButton);
		displayQueue.eraseWidget(upButton);
		drawHeader();
	}

	public long getTimeScale() {
		return timeScale;
	}

	public long getViewStart() {
		return viewStart;
	}

	public void setViewStart(long viewStart) {
		this.viewStart = viewStart;
	}

	public Rectangle getPaintBounds() {
		// Returns the bounds captured on the first paint after a reset, not the inherited
		// paintBounds.
		return cachedBounds;
	}

	public ProgressBar getTimeMarker() {
		return timeMarker;
	}

	public LinkedList getRows() {
		return rows;
	}

	public void setRows(LinkedList rows) {
		this.rows = rows;
	}

	public TimeCursor getMoveHandle() {
		return moveHandle;
	}

	public TimelineRow getSelected() {
		return selected;
	}

	public void refresh() {
		// reloadAt queues no repaint, so the 1503 message drives the redraw.
		reloadAt(viewStart);
		messageBus.dispatch(1503, null);
		showHint();
	}
	
	/**
	 * Rebuilds the rows like rebuild, but keeps firstVisible unless the selection falls back to the
	 * top, sets the given view start and queues
	 * no repaint; refresh follows it with message 1503.
	 */
	public void reloadAt(long viewStart)
	{
		Iterator iterator = keyframes.keySet().iterator();
		rows.clear();
		rows.add(new TimelineRow(new PlaceholderTool("keyframes")));
		while(iterator.hasNext())
			rows.add(new TimelineRow((SceneObject)iterator.next()));
		if(selectedIndex < rows.size())
			selected = (TimelineRow)rows.get(selectedIndex);
		else {
			selected = (TimelineRow)rows.get(0);
			selectedIndex = 0;
			firstVisible = 0;
		}
		selected.setSelected(true);
		this.viewStart = viewStart;
		selected.resetCursor();
	}
	
	public boolean isDoubleBuffered() {
		return doubleBuffered;
	}

	public void setDoubleBuffered(boolean doubleBuffered) {
		this.doubleBuffered = doubleBuffered;
	}

	public void setSelectedTime(long time) {
		// A value of -1 clears the time so that exiting skips the keyframe prompt.
		selectedTime = time;
	}
}

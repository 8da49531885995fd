/*
 * Paints one timeline row for one scene object: a label, a bar, and a marker for each event time
 * inside a window 1250 pixels wide. Times are turned into pixels by dividing by Timeline's time
 * scale, and originTime is the window's left edge. Left and right move the event under cursorIndex
 * and keep the new time in seekTime until an exit key or Enter sends it as 4001. Setters raise the
 * needsRepaint, layoutDone and clipsDirty flags, and paint reads and clears them.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;

public class TimelineRow extends Widget2 implements KeyHandler
{
	private SceneObject item;
	/**
	 * drawEvents stops at the first time past the window, so these times need to be ascending.
	 */
	private LinkedList eventTimes;
	private boolean needsRepaint = true;
	private boolean layoutDone = false;
	
	/**
	 * Pixel position of the event drawn last.
	 */
	public long pixelTime;
	/**
	 * View start in pixels (view start time divided by the time scale); markers are drawn relative
	 * to it.
	 */
	public long originTime;
	/**
	 * View start time seen at the last layout; checkDirty compares against it to notice scrolling.
	 */
	public long lastTime;
	
	private int cursorIndex;
	private boolean selected;
	private Rectangle bounds3;
	private ImageButton label;
	private SpriteImage barShape;
	
	private NotificationCenter dispatcher;
	private Timeline2 model;
	private Long seekTime;
	
	public static boolean debugEnabled = false;
	private int cachedHeight;
	private int cachedWidth;
	private boolean clipsDirty;
	private ArrayList clipRects;
	private boolean isCurrentRow;
	
	public TimelineRow(SceneObject item)
	{
		cursorIndex = 0;
		selected = false;
		bounds3 = new Rectangle();
		label = null;
		
		barShape = null;
		dispatcher = NotificationCenter.getInstance();
		model = Timeline2.getInstance();
		seekTime = null;
		// -1 means the bar's size is not yet measured; drawSelectionBar fills each value in once.
		cachedHeight = -1;
		cachedWidth = -1;
		clipsDirty = false;
		clipRects = new ArrayList();
		isCurrentRow = false;

		label = new ImageButton(posX, posY, 0, 110);
		label.setScale(0.55F);
		
		this.item = item;
		reloadTimes();
		this.width = 1540;
		this.height = 50;
		
		barShape = UiFactory.getTimelineHeader();
		System.err.println((new StringBuffer(String.valueOf(ImageAssets.sprite92.getWidth()))).append("  ").append(getHeight()).toString());
	}

	/**
	 * Placeholder rows get a new copy of all keyframe times; other rows use the list stored under
	 * their item in getObjectTimes() without copying it.
	 */
	public void reloadTimes()
	{
		lastTime = Timeline.getInstance().getViewStart();
		originTime = Timeline.getInstance().getViewStart() / Timeline.getInstance().getTimeScale();
		
		if(item instanceof PlaceholderTool)
		{
			eventTimes = new LinkedList(model.getKeyframeTimes());
		} else
		{
			eventTimes = (LinkedList)model.getObjectTimes().get(item);
		}		
	}

		
	public Rectangle paint(Graphics2D g)
	{

        System.out.println((new StringBuffer(String.valueOf(posY))).append("     ").append(Timeline.getInstance().getY()).toString());
        // This is the current row when its Y equals Timeline's Y.
        if(posY == Timeline.getInstance().getY())
            isCurrentRow = true;
        else
            isCurrentRow = false;
        // Bounds and the bar are laid out only on the first paint after layoutDone is cleared; the
        // current row's bounds start 10 pixels higher and are 10 taller. Later paints report no
        // paint bounds.
        if(!layoutDone)
        {
            if(isCurrentRow)
                bounds3.setBounds(posX, posY - 10, width, height + 10);
            else
                bounds3.setBounds(posX, posY, width, height);
            paintBounds = bounds3;
            drawSelectionBar(g);
            lastTime = Timeline.getInstance().getViewStart();
            originTime = Timeline.getInstance().getViewStart() / Timeline.getInstance().getTimeScale();
            layoutDone = true;
        } else
        {
            paintBounds = null;
        }
        if(needsRepaint)
            updateLabel(g);
        drawEvents();
        needsRepaint = false;
        // drawEvents still saw clipsDirty as set and flushed the old clip rectangles; the flag is
        // cleared here and this pass returns null.
        if(clipsDirty)
        {
            clipsDirty = false;
            return null;
        } else
        {
            return bounds;
        }

	}

	private void updateLabel(Graphics2D g)
	{
		label.setPosX(super.posX);
		label.setPosY(super.posY);
		label.setText(item.getDisplayName());
		label.syncBounds();
		ScreenManager.getInstance().captureToScreen(label);
	}

	/**
	 * Leaves the cursor on the first time not earlier than the current keyframe, capped at the
	 * last index because the final element never increments it. With times 10, 20 and 30, a
	 * keyframe of 25 gives index 2, and so does 40.
	 */
	public void resetCursor()
	{
		cursorIndex = 0;
	    Iterator i = eventTimes.iterator();
	    for(Long next = null; i.hasNext() && (next = (Long)i.next()).longValue() < Timeline2.getInstance().getCurrentKeyframe().longValue();)
	    {
	        if(i.hasNext())
	        {
	        	cursorIndex++;
	        }
	    }
		
	}
		
	public void seekCursorTo(long keyframe)
	{   
		cursorIndex = 0;
	    Iterator i = eventTimes.iterator();
	    for(Long next = null; i.hasNext() && (next = (Long)i.next()).longValue() < keyframe;)
	    {
	        if(i.hasNext())
	        {
	        	cursorIndex++;
	        }
	    }
	    
	}
		
	/**
	 * Scrolls to the cursor's event when it lies before the view start or more than 1250 pixels
	 * after it; with scale 1000, view start 0 and a time of 1,300,000, the offset is 1300, so the
	 * view moves.
	 */
	public void seekNextEvent()
	{
	   if(eventTimes.size() > 0)
       {
		   Long current = (Long)eventTimes.get(cursorIndex);
		   if(current != null)
		   {
			   if(current.longValue() < Timeline.getInstance().getViewStart())
               {
                   Timeline.getInstance().scrollTo(currentTime());
                   Timeline.getInstance().reloadAt(Timeline.getInstance().getViewStart());
               } else
               if(current.longValue() / Timeline.getInstance().getTimeScale() - Timeline.getInstance().getViewStart() / Timeline.getInstance().getTimeScale() > 1250L)
               {
            	   Timeline.getInstance().scrollTo(currentTime());
            	   Timeline.getInstance().reloadAt(Timeline.getInstance().getViewStart());
               }	   
		   }
       }
	}
			
	private void drawEvents()
	{
		int pos = 0;
		Long next = null;
			
		// Repaints the rectangles kept from the previous pass only when clipsDirty is set.
		if(clipsDirty && clipRects.size() > 0)
        {
		  ScreenManager.getInstance().drawItems(clipRects);
        }
		clipRects.clear();
		
        for(Iterator i = eventTimes.iterator(); i.hasNext(); pos++)
        {
            next = (Long)i.next();
            pixelTime = next.longValue() / Timeline.getInstance().getTimeScale();
            long l1 = pixelTime - originTime;
            boolean isKeyframe;
            // With scale 1000, originTime 2500 and a time of 3,000,000, the pixel is 3000 and the
            // offset 500, so the marker is drawn at posX + 740.
            if(l1 < 0L)
                continue;
            if(l1 > 1250L)
                break;
            Widget2 sprite = null;
            isKeyframe = false;
            if(next.equals(Timeline2.getInstance().getCurrentKeyframe()))
                isKeyframe = true;
            // Cursor marker on a selected row first, then the current keyframe marker, then the
            // plain one.
            if(selected && pos == cursorIndex)
                sprite = ImageAssets.sprite42;
            else
                if(isKeyframe)
                    sprite = ImageAssets.sprite41;
                else
                    sprite = ImageAssets.sprite40;
            sprite.setPosX(posX + 240 + (int)(pixelTime - originTime));
            sprite.setPosY(posY + 1);
            
            System.err.println(sprite.getWidth());
            
            sprite.updatePaintBounds();
            if(sprite.paintBounds != null)
                clipRects.add(sprite.paintBounds);
            sprite.paintBounds = null;
            ScreenManager.getInstance().captureToScreen(sprite);
        }
	}
	
    private void drawSelectionBar(Graphics2D g)
    {
        if(selected)
            g.setColor(Color.darkGray);
        else
            g.setColor(Color.lightGray);
        if(cachedHeight == -1)
            cachedHeight = getHeight();
        if(cachedWidth == -1)
            cachedWidth = barShape.getWidth();
        barShape.setPosX(posX + 240);
        barShape.setPosY(posY);
        barShape.setWidth(cachedWidth);
        barShape.setHeight(cachedHeight);

        barShape.updatePaintBounds();
        // The bar's normal area is marked dirty. The bar is then widened 10 pixels to the left,
        // and 10 upward for the current row, erased, and restored to its normal geometry.
        ScreenManager.getInstance().addDirty(barShape.paintBounds);
        
        barShape.setWidth(cachedWidth+10);
        barShape.setPosX(posX + 240 - 10);
        if(isCurrentRow)
        {
        	barShape.setPosY(posY - 10);
        	barShape.setHeight(cachedHeight+10);
        }
        
        barShape.updatePaintBounds();
        ScreenManager.getInstance().eraseWidget(barShape);
        if(isCurrentRow)
        {
        	barShape.setPosY(posY);
        	barShape.setHeight(cachedHeight);
        }
        barShape.setWidth(cachedWidth);
        barShape.setPosX(posX + 240);
        barShape.updatePaintBounds();
        // Restores the bar area from the cached background image.
        ImageCache.getInstance().getGraphics().drawImage(ImageCache.getInstance().getCacheImage(), 
				 barShape.paintBounds.x, barShape.paintBounds.y, 
				 (barShape.paintBounds.x + barShape.paintBounds.width), 
				 (barShape.paintBounds.y + barShape.paintBounds.height), 
				 barShape.paintBounds.x-190, 720, 
				 (barShape.paintBounds.x + barShape.paintBounds.width-190), 
				 (barShape.paintBounds.height + 1300 - 580), 
				 null);
    }
     
    public SceneObject getItem()
	{
		return item;
	}
    
    public void setItem(SceneObject item)
    {
    	this.item = item;
    }
    
	public LinkedList getTimes()
	{
		return eventTimes;
	}
	
	public void setTimes(LinkedList times)
	{
		eventTimes = times;
	}
	
	/**
	 * The cursor stops at the last event, and a repaint is flagged only on a real move.
	 */
	public long nextEvent()
	{
		if(cursorIndex + 1 < eventTimes.size())
		{
			cursorIndex++;
			needsRepaint = true;
		}   
		return currentTime();
	}
    
	public long previousEvent()
	{
		if(cursorIndex - 1 >= 0)
		{
			cursorIndex--;
			needsRepaint = true;
		}
		return currentTime();
	}

    public int getCursorIndex()
    {
        return cursorIndex;
    }

    public void setCursorIndex(int i)
    {
        cursorIndex = i;
    }

    /**
     * -1 stands for a row with no events.
     */
    public long currentTime()
    {
        Long next = currentTimeOrNull();
        if(next == null)
            return -1L;
        else
            return next.longValue();
    }

    /**
     * Pulls cursorIndex back to the last index as a side effect, so 5 with three times becomes 2.
     */
    public Long currentTimeOrNull()
    {
        if(eventTimes.size() > 0)
        {
            if(cursorIndex >= eventTimes.size())
            {
                cursorIndex = eventTimes.size() - 1;
            }
            return (Long)eventTimes.get(cursorIndex);
        } else
        {
            return null;
        }
    }

    public boolean isSelected()
    {
        return selected;
    }

    /**
     * The label always takes the new state; a repaint is flagged only on a change.
     */
    public void setSelected(boolean s)
    {
    	label.setSelected(s);
        if(selected != s)
        {
            selected = s;
            setNeedsRepaint(true);
        }
    }

    public boolean checkDirty()
    {
        if(Timeline.getInstance().getViewStart() != lastTime)
        {
            setNeedsRepaint(true);
        }
        return needsRepaint;
    }

    public void setNeedsRepaint(boolean need)
    {
        needsRepaint = need;
    }

    /**
     * A real move makes the next paint lay out and draw the bar again.
     */
    public void setPosY(int posY)
    {
        if(super.posY != posY)
        {
            super.setPosY(posY);
            setNeedsRepaint(true);
            layoutDone = false;
        }
    }
    
    public boolean isLayoutDone()
    {
        return layoutDone;
    }

    public void setLayoutDone(boolean done)
    {
        layoutDone = done;
    }
    
    
    
    
	public int[] getKeyCodes()
	{
		return (new int[] {
           KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT, KeyCodes.KEY_UP, KeyCodes.KEY_DOWN, 403, 76, KeyCodes.KEY_ENTER
        });
	}
	
	public boolean handleKey(int code, Object action)
	{
		switch(code)
		{
		case KeyCodes.KEY_LEFT:
			if(currentTimeOrNull() == null)
				break;
			// Moves the event 500,000,000 time units earlier, not below 0, through moveKeyframe
			// and keeps the time it returns. The cursor then goes to that time, and indexOf gives
			// -1 if the time is absent.
			seekTime = new Long(currentTimeOrNull().longValue() - 500000000L);
            if(seekTime.longValue() < 0L)
                seekTime = new Long(0L);
            seekTime = model.moveKeyframe(currentTimeOrNull(), seekTime);
            reloadTimes();
            cursorIndex = eventTimes.indexOf(seekTime);

            System.out.println((new StringBuffer(String.valueOf(cursorIndex))).append("   ").append(originTime).append("    ").append(seekTime).toString());
	        layoutDone = true;
            needsRepaint = false;
            // An event moved left of the window becomes the new view start.
            if(seekTime.longValue() / Timeline.getInstance().getTimeScale() - originTime < 0L)
            {
                originTime = seekTime.longValue() / Timeline.getInstance().getTimeScale();
                Timeline.getInstance().setViewStart(originTime * Timeline.getInstance().getTimeScale());
            }
            NotificationCenter.getInstance().dispatch(1507, null);
            break;
		case KeyCodes.KEY_RIGHT:
			if(currentTimeOrNull() == null)
				break;
			seekTime = new Long(currentTimeOrNull().longValue() + 500000000L);
            if(seekTime.longValue() > MoviePlayer.maxMediaTime.longValue())
                seekTime = new Long(MoviePlayer.maxMediaTime.longValue());
            seekTime = model.moveKeyframe(currentTimeOrNull(), seekTime);
            reloadTimes();
            cursorIndex = eventTimes.indexOf(seekTime);
            
            layoutDone = true;
            needsRepaint = false;
            // An event moved past 1250 pixels becomes the window's right edge, so pixel 2000 gives
            // originTime 750.
            if(seekTime.longValue() / Timeline.getInstance().getTimeScale() - originTime > 1250L)
            {
                originTime = seekTime.longValue() / Timeline.getInstance().getTimeScale() - 1250L;
                Timeline.getInstance().setViewStart(originTime * Timeline.getInstance().getTimeScale());
            }
            NotificationCenter.getInstance().dispatch(1507, null);
            break;
		case KeyCodes.KEY_UP:
			break;
		case KeyCodes.KEY_DOWN:
			break;
		case 403:
		case 76:
            // Sends any pending time as 4001, stops listening and consumes the key.
            if(seekTime != null)
            {
                dispatcher.dispatch(4001, seekTime);
                seekTime = null;
            }
            dispatcher.removeListener(this);
            return true;
		case KeyCodes.KEY_ENTER:
			// Clears and rebuilds the timeline around the dispatch, then falls through to default
			// and returns false.
			Timeline.getInstance().clear();
            dispatcher.removeListener(this);
            if(seekTime != null)
            {
                dispatcher.dispatch(4001, seekTime);
                seekTime = null;
            }
            Timeline.getInstance().rebuild(false);
            ScreenManager.getInstance().flushPending();
		default:
			return false;
		}
		return false;
	}
	
	/**
	 * Drops any pending time and adds this row to the dispatcher's listeners.
	 */
	public void detach()
	{
		seekTime = null;
        dispatcher.addListener(this);
	}

	public void setClipsDirty(boolean isDirty)
	{
		clipsDirty = isDirty;
	}



}

package unnamed;

import java.awt.Graphics2D;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;
import java.util.TreeMap;

/**
 * Replays the change history of a selection through the timeline, keyframe
 * by keyframe, and rebuilds the change list afterwards.
 */
public final class CommandRenderer
{
	private Timeline2 renderer;
	private Graphics2D graphics;
	private static CommandRenderer instance;
	
	private CommandRenderer()
	{
		renderer = null;
		graphics = null;
		renderer = Timeline2.getInstance();
		// Replayed items draw into a NullGraphics.
		graphics = new NullGraphics();
	}
	
	public static CommandRenderer getInstance()
	{
		if (instance == null) 
			instance = new CommandRenderer();
			
		return instance;
	}

	/**
	 * Pauses playback, then replays the selection's history keyframe by keyframe in ascending
	 * time, since a TreeMap keeps its keys sorted. Afterwards it replaces the history with a
	 * freshly built change list. If any step throws, the exception is printed and the history is
	 * not rebuilt, but default objects are still added and playback resumes.
	 */
	public void render(ObjectProperties selection)
	{
        PlayEvent.setPaused(true);
		LinkedList changes = selection.history;
		try
		{
			renderer.clear();
            renderer.setSelection(selection);
			LinkedList startEvents = new LinkedList();
			Iterator ix = changes.iterator();
			TreeMap keyframes = new TreeMap();
			// With scale above 1, the timestamp and duration keyframes are selected before any
			// history keyframe.
			if(selection.scale > 1.0f)
			{
				renderer.selectKeyframe(new Long(selection.timestamp));
				renderer.selectKeyframe(new Long(selection.duration));
			}
		
			while (ix.hasNext())
			{
				TimedItem next = (TimedItem) ix.next();
				if(next instanceof StartEvent2)
				{
					startEvents.add(next);
				}
				Long key = new Long(next.getStartTime());
				renderer.addToKeyframeSet(next, keyframes, key);
				// DrawHandler items are keyed by their start time only; all other items by both
				// start and end time.
				if(!(next instanceof DrawHandler))
				{
					key = new Long(next.getEndTime());
					renderer.addToKeyframeSet(next, keyframes, key);
				}
			}
			Set keys = keyframes.keySet();
			Iterator ks = keys.iterator();
			while (ks.hasNext())
			{
				Long nextKey = (Long) ks.next();
				renderer.selectKeyframe(nextKey);
				renderer.applyTimedItems(changes, nextKey.longValue());
				HashSet toAdd = (HashSet) keyframes.get(nextKey);
				Iterator ax = toAdd.iterator();
				while (ax.hasNext())
				{
					SceneObject addObject = (SceneObject) ax.next();
					renderer.addObject(addObject);
				}

			}
			renderRegions(startEvents);
			startEvents.clear();
			// Cleared in place, so holders of selection.history see the rebuilt list.
			changes.clear();
			changes.addAll(DiffBuilder.getInstance().buildChangeList(true));
            
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		renderer.addDefaultObjects();
        PlayEvent.setPaused(false);		
	}

	/**
	 * Previews each start event at its end time and draws its children,
	 * reattaching every child to the matching object of the timeline first.
	 * 
	 * @param list the start events to render
	 */
	public void renderRegions(LinkedList list)
	{
		StartEvent2 nextEvent;
        TimedItem nextItem;
		Iterator el = list.iterator();

		Iterator cx = null;
		while (el.hasNext())
		{
			nextEvent = (StartEvent2) el.next();
			// Each start event is previewed at its own end time, and its children are drawn at
			// that time.
			renderer.startPreview(new Long(nextEvent.getEndTime()), nextEvent.getEventId());
			cx = nextEvent.children.iterator();
			while (cx.hasNext())
			{
				nextItem = (TimedItem) cx.next();
                renderer.setCurrentKeyframe(new Long(nextEvent.getEndTime()));
                // reattach the child to the matching current object
                int foundKey = renderer.currentObjects.indexOf(nextItem.getParent());
                if(foundKey > -1)
                {
                    nextItem.setParent((SceneObject)renderer.currentObjects.get(foundKey));
                }
                // register the parent with the timeline and use the returned object
                nextItem.setParent(renderer.addObject(nextItem.getParent()));
				nextItem.draw(0, nextEvent.getEndTime(), graphics);
			}
			renderer.endPreview();
		}
	}
}

/*
 * Turns the keyframe snapshots held by the Timeline2 singleton into one sorted list of timed
 * events, such as moves, resizes, fades, toggles, plays and draws, that replay the scene.
 * buildChangeList walks the keyframe times in the order keyframeMap's key set yields them and
 * pairs each time with the one before it. It passes objects to buildChangesAt or
 * buildChangesBetween, and both of these end in addChangesWith, which compares two snapshots
 * property by property. The helpers overwrite the originalShape and computedShape scratch fields
 * on each object, and they read and set fields on the shared state.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class DiffBuilder
{

	/**
	 * Shared timeline model; each build reads its keyframeMap, objectTimes and variantMap.
	 */
	private Timeline2 state;
	/**
	 * Scratch field holding the earlier snapshot of the object being diffed.
	 */
	private SceneObject computedShape;
	/**
	 * Scratch field holding the object currently being diffed.
	 */
	private SceneObject originalShape;
	private static DiffBuilder instance = null;
    
    private DiffBuilder()
    {
    	state = null;
    	computedShape = null;
    	originalShape = null;
    	state = Timeline2.getInstance();
    	computedShape = null;
        originalShape = null;
    }
    
    /**
     * Creates the instance on the first call; the constructor captures Timeline2.getInstance() at
     * that moment.
     */
    public static DiffBuilder getInstance()
    {
    	if(instance == null)
    	{
    		instance = new DiffBuilder();
    	}
    	return instance;
    }

	/**
	 * Returns every event, sorted; they are also merged when normalize is true. With times 0, 100
	 * and 200, the events at 0 come from the first keyframe alone, then the pairs (0,100) and
	 * (100,200) are diffed, and carried and one-time objects are handled at 200.
	 */
	public LinkedList buildChangeList(boolean normalize)
	{
		// Empties clonedObjects before any getOrCloneObject call of this build.
		state.clonedObjects.clear();
	    LinkedList diffs = new LinkedList();
	    // With fewer than two keyframes there is nothing to compare; the two next() calls below
	    // rely on this check.
	    if(state.keyframeMap.size() < 2)
	    {
	    	return diffs;
	    }
	    Iterator keys = state.keyframeMap.keySet().iterator();
	    Long from = (Long)keys.next();
	    ArrayList shapes = (ArrayList)state.keyframeMap.get(from);
	    Long to = null;
	    // The first keyframe has no predecessor, so it only gets zero-length events at its own
	    // time: a hide on the clone of each invisible object, and a play on each Player2 itself.
	    for(int i = 0; i < shapes.size(); i++)
	    {
	    	SceneObject item = (SceneObject)shapes.get(i);
	        if(!item.isVisible())
	        {
	            ToggleEvent action = new ToggleEvent();
	            action.setParent(state.getOrCloneObject(item));
	            action.setVisible(false);
	            action.setStartTime(from);
	            action.setEndTime(from);
	            diffs.add(action);
	        }
	        if(item instanceof Player2)
	        {
	        	PlayEvent play = new PlayEvent();
	            play.setParent(item);
	            play.setStartTime(from);
	            play.setEndTime(from);
	            diffs.add(play);
	        }
	     }
	    
	    to = (Long)keys.next();
	    shapes = (ArrayList)state.keyframeMap.get(to);
	    // When the second keyframe is also the last, objects listed in objectTimes but missing
	    // here are diffed from their earlier snapshot; Player2 objects are skipped.
	    if(!keys.hasNext())
        {
	        // Objects missing from the last keyframe carry their previous state.
	        ArrayList carried = new ArrayList();
	        for(Iterator i = state.objectTimes.keySet().iterator(); i.hasNext();)
	        {
	            SceneObject item = (SceneObject)i.next();
	            if(!shapes.contains(item) && !(item instanceof Player2))
	            {
	                SceneObject previous = state.findPreviousState(item, to);
	                if(previous != null)
	                    carried.add(previous);
	            }
	        }

	        // Collections.sort is stable, so events that compare equal keep this insertion order.
	        diffs.addAll(buildChangesAt(to, carried));
        }
	    diffs.addAll(buildChangesAt(to, shapes));
	    // Each Integer id of the group map for this time becomes one StartEvent2 spanning
	    // from..to, with a dummy parent; its children diff each object of the group against its
	    // state at to.
	    HashMap variants = (HashMap)state.variantMap.get(to);
	    if(variants != null)
        {
	    	for(Iterator i = variants.keySet().iterator(); i.hasNext();)
	        {
	    		Integer n = (Integer)i.next();
	    		StartEvent2 v = new StartEvent2();
	    		v.setStartTime(from);
	    		v.setEndTime(to);
	    		v.setParent(SceneObject.getDummy());
	    		v.setEventId(n.intValue());
	    		v.children.addAll(buildChangesBetween(from, to, (ArrayList)variants.get(n)));
	    		diffs.add(v);
	        }

        }
	    // Further keyframes repeat the same steps, with prev holding the time before to.
	    while(keys.hasNext())
	    {
	        Long prev = to;
	        to = (Long)keys.next();
	        shapes = (ArrayList)state.keyframeMap.get(to);
	        if(!keys.hasNext())
	        {
	            ArrayList carried = new ArrayList();
	            for(Iterator i = state.objectTimes.keySet().iterator(); i.hasNext();)
	            {
	                SceneObject item = (SceneObject)i.next();
	                if(!shapes.contains(item) && !(item instanceof Player2))
	                {
	                    SceneObject previous = state.findPreviousState(item, to);
	                    if(previous != null)
	                        carried.add(previous);
	                }
	            }

	    	    diffs.addAll(buildChangesAt(to, carried));
	        }
	    	diffs.addAll(buildChangesAt(to, shapes));
	    	HashMap variants2 = (HashMap)state.variantMap.get(to);
	    	if(variants2 != null)
            {
	    		for(Iterator i = variants2.keySet().iterator(); i.hasNext();)
		        {
		    		Integer n = (Integer)i.next();
		    		StartEvent2 v = new StartEvent2();
		    		v.setStartTime(prev);
		    		v.setEndTime(to);
		    		v.setParent(SceneObject.getDummy());
		    		v.setEventId(n.intValue());
		    		v.children.addAll(buildChangesBetween(prev, to, (ArrayList)variants2.get(n)));
		    		diffs.add(v);
		        }
            }
	    }
	    // After the loop, shapes and to belong to the last keyframe. Objects whose objectTimes
	    // list holds exactly one time get a play (Player2) or a draw on their clone (except
	    // PlaceholderTool) at that time.
	    for(int i = 0; i < shapes.size(); i++)
	    {
	        SceneObject item = (SceneObject)shapes.get(i);
	        LinkedList times = (LinkedList)state.objectTimes.get(item);
	        if(times.size() == 1)
	        {
	            if(item instanceof Player2)
	            {
	            	PlayEvent action = new PlayEvent();
	                action.setParent(item);
	                action.setStartTime(to);
	                action.setEndTime(to);
	                diffs.add(action);
	            } else
	            if(!(item instanceof PlaceholderTool))
	            {
	                TimedItem draw = new DrawHandler();
	                draw.setParent(state.getOrCloneObject(item));
	                draw.setStartTime(to);
	                draw.setEndTime(to);
	                diffs.add(draw);
	            }
	        }
	    }

	    // Uses the events' natural order, so every event class added above must be mutually
	    // comparable.
	    Collections.sort(diffs);
	    // Merging happens only when the caller asks and renderingOptimization is on.
	    if(normalize && AppConfig.renderingOptimization)
        {
            diffs = LayoutMerger.getInstance().mergeSegments(diffs);

        }
	    return diffs;
    }
    
    /**
     * Player2 objects get a zero-length PlayEvent. Other objects are diffed against their latest
     * snapshot before time, and those with none add nothing. The span starts at
     * state.prevKeyframe, not at a parameter.
     */
    private LinkedList buildChangesAt(Long time, ArrayList diffs)
    {
        LinkedList result = new LinkedList();
        for(int i = 0; i < diffs.size(); i++)
        {
        	originalShape = (SceneObject)diffs.get(i);
            if(originalShape instanceof Player2)
            {
            	PlayEvent action = new PlayEvent();
                action.setParent(originalShape);
                action.setStartTime(time);
                action.setEndTime(time);
                result.add(action);
            } else
            {
                computedShape = state.findPreviousState(originalShape, time);
                if(computedShape != null)
                {
                    addChanges(computedShape, originalShape, state.prevKeyframe.longValue(), time.longValue(), result);
                }

            }
        }

        return result;
    }

    /**
     * state.changed is true while the loop runs and false afterwards. When findStateAtTime finds
     * nothing, the object is compared with itself, so no property differs and only the closing
     * play or draw of addChangesWith can appear, and only if the object is visible.
     */
    private LinkedList buildChangesBetween(Long time1, Long time2, ArrayList diffs)
    {
    	state.changed = true;
        LinkedList result = new LinkedList();
        int i = 0;
        do
        {
            if(i >= diffs.size())
            {
                break;
            }
            originalShape = (SceneObject)diffs.get(i);
            computedShape = state.findStateAtTime(originalShape, time2);

            if(computedShape == null)
                computedShape = originalShape;
            addChanges(computedShape, originalShape, time1.longValue(), time2.longValue(), result);
            i++;
        } while(true);
        state.changed = false;
        return result;
    }

    private void addChanges(SceneObject a, SceneObject b, long start, long end, LinkedList result)
    {
        addChangesWith(a, b, start, end, result, true);
    }
    
    /**
     * Appends the events that turn snapshot a into b over start..end, each aiming at b's values; b
     * is cast to a's type for the Arc, PolygonShape and TextInput checks. Move, resize, slide,
     * colour and fade span start..end and set dhwcSet; flip, visibility and text changes happen at
     * end only and leave it unset.
     */
    public void addChangesWith(SceneObject a, SceneObject b, long start, long end, LinkedList result, boolean clone)
    {
        SceneObject item;
        boolean dhwcSet;
        dhwcSet = false;
        if(clone)
            item = state.getOrCloneObject(a);
        else
            item = a;
        if(a.getX() != b.getX() || a.getY() != b.getY())
        {
        	MoveStep action = new MoveStep();
            action.setParent(item);
            action.setStartTime(start);
            action.setEndTime(end);
            action.setTargetX(b.getX());
            action.setTargetY(b.getY());
            result.add(action);
            dhwcSet = true;
        }
        if(a.getWidth() != b.getWidth() || a.getHeight() != b.getHeight())
        {
            ResizeAction action = new ResizeAction();
            action.setParent(item);
            action.setStartTime(start);
            action.setEndTime(end);
            action.setTargetWidth(b.getWidth());
            action.setTargetHeight(b.getHeight());
            result.add(action);
            dhwcSet = true;
        }
        if(a instanceof Arc)
        {
            Arc arc1 = (Arc)a;
            Arc arc2 = (Arc)b;
            // The slide event carries the direction in its X target and the angle in its Y target.
            if(arc1.getDirection() != arc2.getDirection() || arc1.getAngle() != arc2.getAngle())
            {
                SlideAnimation action = new SlideAnimation();
                action.setParent(item);
                action.setStartTime(start);
                action.setEndTime(end);
                action.setTargetX(arc2.getDirection());
                action.setTargetY(arc2.getAngle());
                result.add(action);
                dhwcSet = true;
            }
        }
        if(a instanceof PolygonShape)
        {
            PolygonShape plg1 = (PolygonShape)a;
            PolygonShape plg2 = (PolygonShape)b;
            if(plg1.isSecondSet() != plg2.isSecondSet() || plg1.isFirstSet() != plg2.isFirstSet())
            {
                FlipAction action = new FlipAction();
                action.setParent(item);
                action.setStartTime(end);
                action.setEndTime(end);
                action.setFlips(plg2.isSecondSet(), plg2.isFirstSet());
                result.add(action);
            }
        }
        // Only the low 24 RGB bits are compared, so 0x80FF0000 and 0xFFFF0000 count as equal;
        // opacity is checked through getAlpha below.
        if((a.getColor().getRGB() & 0xffffff) != (b.getColor().getRGB() & 0xffffff))
        {

            ColorizeAction action = new ColorizeAction();
            action.setParent(item);
            action.setStartTime(start);
            action.setEndTime(end);
            action.setTargetColor(b.getColor());
            result.add(action);
            dhwcSet = true;
        }
        if(a.getAlpha() != b.getAlpha())
        {
            FadeEffect action = new FadeEffect();
            action.setParent(item);
            action.setStartTime(start);
            action.setEndTime(end);
            action.setTargetAlpha(b.getAlpha());
            result.add(action);
            dhwcSet = true;
        }
        if(a.isVisible() != b.isVisible())
        {
            ToggleEvent action = new ToggleEvent();
            action.setParent(item);
            action.setStartTime(end);
            action.setEndTime(end);
            action.setVisible(b.isVisible());
            result.add(action);
        }
        if((a instanceof TextInput) && !((TextInput)a).getText().equals(((TextInput)b).getText()))
        {
            TextChangeEffect action = new TextChangeEffect();
            action.setParent(item);
            action.setStartTime(end);
            action.setEndTime(end);
            action.setTargetText(((TextInput)b).getText());
            result.add(action);
        }
        // If nothing gradual changed and a is visible, the object still gets one event: a
        // zero-length play on a itself for Player2, or a draw over start..end for anything but
        // PlaceholderTool.
        if(!dhwcSet && a.isVisible())
            if(a instanceof Player2)
            {
                PlayEvent action = new PlayEvent();
                action.setParent(a);
                action.setStartTime(start);
                action.setEndTime(start);
                result.add(action);
            } else
            if(!(a instanceof PlaceholderTool))
            {
                TimedItem draw = new DrawHandler();
                draw.setParent(item);
                draw.setStartTime(start);
                draw.setEndTime(end);
                result.add(draw);
            }
    }

    
}

/*
 * Turns a time-ordered list of timed items into a shorter list of draw intervals. mergeSegments
 * steps a clock forward one 24 fps frame per pass and has each remaining item draw into a
 * NullGraphics to report its state. It moves items out of the input list once they report a state
 * other than 1 or 2, and it records how long each object overlaps something being drawn.
 * endIntervals turns those spans into DrawHandlers, then overlaps and merge fold together the
 * intervals of the same parent before the result is sorted. The input list ends up empty, and
 * PlayEvent stays paused while the work runs.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

public class LayoutMerger {
		private Timeline2 timeline;
		private Graphics2D g;
		private static LayoutMerger instance;
		/**
		 * Created lazily by getInstance, which is not synchronized, and kept for the life of the
		 * program.
		 */
		private LayoutMerger(){
			timeline=Timeline2.getInstance();
			g=new NullGraphics();
		}
		public static LayoutMerger getInstance(){
			if(instance==null){
				instance= new LayoutMerger();
			}
			return instance;
		}

		/** merges the segments into a smaller number of draw events with wider
		 *  intervals, keeping the start and end times and joining overlapping
		 *  intervals of the same object.
		 * */
		public LinkedList mergeSegments(LinkedList segments){
			// An empty list comes back as the same object, without pausing PlayEvent.
			if(segments.size()<1){
				return segments;
			}
			PlayEvent.setPaused(true);
			LinkedList newSegments=new LinkedList();
			// the steps in between would be frames at 24fps.
			long t=((TimedItem)segments.getFirst()).getStartTime(), stepLength=1000000000/24;
			ArrayList<SceneObject> activeObjects= new ArrayList<SceneObject> ();
			ArrayList<SceneObject> activeDrawObjects= new ArrayList<SceneObject> ();
			ArrayList<SceneObject> sentObjects= new ArrayList<SceneObject> ();
			ArrayList<SceneObject> reactives= new ArrayList<SceneObject> ();
			ArrayList<VisibilityRecord> recs=new ArrayList<VisibilityRecord>();
			HashMap<SceneObject,Long> startTimes= new HashMap<SceneObject,Long>();
			ListIterator<TimedItem> iter;
			int x;
			int frame=0;
			Integer state=0;
			boolean hasEffects;
			ArrayList<SceneObject> effectOwners = new ArrayList<SceneObject> ();
			// Each non-Player2 parent is swapped for a clone of the timeline's copy. A parent
			// found by equals among the clones made so far reuses that clone. If cloning fails,
			// the trace is printed and the item keeps its parent.
			for(iter=segments.listIterator();iter.hasNext();){
				TimedItem ti=iter.next();
				x=effectOwners.indexOf(ti.getParent());
				if(! (ti.getParent() instanceof Player2)){
					if( x > -1 ){
						ti.setParent(effectOwners.get(x));
					} else {
						try {
							ti.setParent((SceneObject)timeline.getOrCloneObject(ti.getParent()).clone());
							effectOwners.add(ti.getParent());
						} catch (CloneNotSupportedException e) {
							e.printStackTrace();
						}
					}
				}
			}
			effectOwners.clear();
			while(true){
				activeObjects.clear();
				activeDrawObjects.clear();
				reactives.clear();
				recs.clear();
				// The scan stops at the first item whose state is not 1. State 2 leaves the item
				// in place; any other state moves it to the output. So at most one item leaves the
				// input per frame, and the items after it are not drawn in that frame.
				for(iter=segments.listIterator(),hasEffects=false;iter.hasNext();){
					TimedItem e=iter.next();
					state=e.draw(frame,t,g);
					if(state==1){
						if(e instanceof DrawHandler && ! (e.getParent() instanceof AnimationItem)){
							if(! (e.getParent() instanceof VideoAppearance))
								activeObjects.add(e.getParent());
						}else {
							if(! (e instanceof StartEvent2) && ! (e instanceof PlayEvent) &&  !(e.getParent() instanceof VideoAppearance))
								activeDrawObjects.add(e.getParent());
						}
						continue;
					}
					if(state!=2){
						// the item is taken out of the list and kept as a segment.
						if(e.getParent() instanceof SpecialEffect ){
							hasEffects=true;
						}
						if(e instanceof ToggleEvent){
							recs.add(new VisibilityRecord(this, e.getParent(),e.getParent().isVisible()));
							activeDrawObjects.add(e.getParent());
						}
						// A DrawHandler on an object that is not selectable is replaced by a new
						// zero-length handler at its start time.
						if(e instanceof DrawHandler && (!e.getParent().isSelectable())){
							DrawHandler dh=(DrawHandler) e;
							e=new DrawHandler();
							e.setParent(dh.getParent());
							e.setStartTime(dh.getStartTime());
							e.setEndTime(dh.getStartTime());
						}
						e.init();
						if(! (e.getParent()instanceof Player2))
							e.setParent(timeline.getOrCloneObject(e.getParent()));
						newSegments.add(e);
						iter.remove();
					}
					break;
				}
				// Once the input is empty, the objects still open get intervals ending at the
				// previous frame's time.
				if(segments.size()<1){
					endIntervals(sentObjects,startTimes,t-stepLength,newSegments);
					break;
				}
				// Toggled objects are forced visible for the overlap test below and are restored
				// from their recorded flags right after it.
				for(int i=0;i<recs.size();i++){
					VisibilityRecord v=recs.get(i);
					v.target.setVisible(true);
				}
				// now determine reactives.
				for(int i=0;i<activeDrawObjects.size();i++){
					Widget2 s1=activeDrawObjects.get(i);
					for(int j=0;j<activeObjects.size();){
						SceneObject s2=activeObjects.get(j);
						if(s1.overlaps(s2)){
							activeObjects.remove(s2);
							activeDrawObjects.add(s2);
							reactives.add(s2);
							continue;
						}
						j++;
					}
				}
				for(int i=0;i<recs.size();i++){
					VisibilityRecord v=recs.get(i);
					v.target.setVisible(v.wasVisible);
				}
				// now merge sentObjects and reactives to remove what's the same
				// and to record the startTimes of what's new
				for(SceneObject w:reactives){
					if(sentObjects.contains(w)){
						sentObjects.remove(w);
					} else {
						startTimes.put(w,new Long(t));
					}
				}
				// what was sent before and is no longer reactive ends one frame ago.
				// t-stepLength is the last frame on which the object was still reactive.
				endIntervals(sentObjects,startTimes,t-stepLength,newSegments);
				sentObjects.clear();
				sentObjects.addAll(reactives);
				if(hasEffects){
					// with effects running, every still active object gets drawn in this frame.
					for(Iterator<SceneObject> i=activeObjects.iterator();i.hasNext();){
						DrawHandler dh=new DrawHandler();	
						dh.setParent(i.next());
						dh.setStartTime(t);
						dh.setEndTime(dh.getStartTime());
						newSegments.add(dh);
					}
					
				}
				frame++;
				t+=stepLength;
			}
			ArrayList cmp=new ArrayList(newSegments);
	// After every merge the scan restarts from the first pair, because the merged handler,
	// appended at the end, may now overlap items already passed. The casts hold because overlaps
	// is true only for two DrawHandlers.
	outer:	for(int m=0;m<cmp.size();m++){
				for(int n=m+1;n<cmp.size();n++){
					if(overlaps((TimedItem)cmp.get(m),(TimedItem)cmp.get(n))){
						cmp.add(merge((DrawHandler)cmp.get(m),(DrawHandler)cmp.get(n)));
						cmp.remove(n);
						cmp.remove(m);
						m=-1;
						continue outer;
					}
				}
			}
			newSegments=new LinkedList(cmp);
			Collections.sort(newSegments);
			PlayEvent.setPaused(false);
			return newSegments;
		}
		
		
		/**
		 * Intervals are closed, so [0,10] and [10,20] on the same parent count as overlapping and
		 * get merged.
		 */
		public boolean overlaps(TimedItem t,TimedItem t2){
			if(t instanceof DrawHandler && t2 instanceof DrawHandler){
				if(t.getParent().equals(t2.getParent()) &&
						t.getStartTime()<=t2.getEndTime() && t2.getStartTime()<=t.getEndTime()){
					return true;
				}
			}
			return false;
		}
		/** Adds to newSegments a DrawHandler for each object, from its start time to end. */
		private void endIntervals(ArrayList<SceneObject> objects,HashMap<SceneObject,Long> startTimes,long end,LinkedList newSegments){
			for(SceneObject w:objects){
				DrawHandler dh=new DrawHandler();
				dh.setParent(timeline.getOrCloneObject(w));
				dh.setStartTime(startTimes.get(w));
				dh.setEndTime(end);
				newSegments.add(dh);
			}
		}
		/**
		 * The merged handler spans both intervals and takes its parent from the first argument.
		 */
		public DrawHandler merge(DrawHandler t,DrawHandler t2){
			DrawHandler dh=new DrawHandler();
			dh.setStartTime(Math.min(t.getStartTime(), t2.getStartTime()));
			dh.setEndTime(Math.max(t.getEndTime(), t2.getEndTime()));
			dh.setParent(t.getParent());
			return dh;
		}
	}

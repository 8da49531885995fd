/*
 * Holds the scene's animation data in a lazily created singleton. keyframeMap maps each keyframe
 * time to the list of object states stored there, objectTimes maps each object to its ascending
 * list of keyframe times, variantMap holds numbered alternative state lists per keyframe, and
 * orderedObjects keeps stackable objects in id order. Adding at the current keyframe stores a
 * clone in currentObjects and records the time in objectTimes, and the removal paths undo both and
 * purge variants. getObjectsAtTime reads a stored state or interpolates between neighbouring
 * states through timed items, and during a preview inserts and reads go to a variant list instead.
 * A keyframe must be made current through selectKeyframe, setCurrentKeyframe or ensureKeyframe
 * before objects are added.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.TreeMap;

import javax.media.Time;

public final class Timeline2 {
    private static Timeline2 instance = null;

    private Graphics2D graphics = null;

    // maps a Long (keyframe timestamp) to an ArrayList of scene objects
    public TreeMap keyframeMap = null;
    
    // maps scene objects to timestamps
    public TreeMap objectTimes = null;
    
    public boolean changed = false;
    
    // maps a Long (keyframe timestamp) to a HashMap which maps Integers to ArrayLists of scene objects
    public HashMap variantMap = null;
    
    /**
     * Holds objects other than sound effects and default objects, in ascending id value. The swap
     * helpers exchange ids together with positions, so ids keep rising along the list.
     */
    private ArrayList orderedObjects = null;
    
    private ObjectProperties selection = null;
    
    /**
     * The same list instance stored in keyframeMap under currentKeyframe, so adding to or removing
     * from it edits that keyframe directly.
     */
    public ArrayList currentObjects = null;

    /**
     * While a preview runs, this is the variant list chosen by startPreview. Inserts and removes
     * are redirected to it, and getObjectsAtTime reads from it first.
     */
    private ArrayList backupObjects = null;

    public Long currentKeyframe = null;

    private NotificationCenter dispatcher;
    
    public boolean inPreview;
    
    /**
     * Cache for getOrCloneObject, so repeated requests for an equal object return the same clone;
     * emptied by clear.
     */
    public ArrayList clonedObjects;
    
    /**
     * These are side outputs of the state lookups, and each call overwrites them. getObjectsAtTime
     * reads both right after findPreviousState and findNextState to time the interpolation, so
     * nothing may run between those calls.
     */
    public Long prevKeyframe = null;
    public Long nextKeyframe = null;
    
    /**
     * Starts true and is set by edits that change keyframes or stacking. It is cleared only from
     * outside, through setDirty or the public field.
     */
    public boolean dirty = true;
    
    /**
     * Use getInstance() in static factory method
     */
    private Timeline2() {
        dispatcher = NotificationCenter.getInstance();
        keyframeMap = new TreeMap();
        objectTimes = new TreeMap();
        // Must run after objectTimes is created, since it writes the default objects into it.
        addDefaultObjects();
        variantMap = new HashMap();
        orderedObjects = new ArrayList();
        graphics = new NullGraphics();
        clonedObjects = new ArrayList();
        inPreview = false;
    } // Timeline2()

    /******************************************************************/
    
    public void shiftForward(SceneObject obj) {
    	// For a group, the highest child moves one step up, then each other child is pulled up
    	// until it sits directly below the slots already taken. Children only ever move up here.
    	// Example: [A,g1,B,g2,C] with g2 highest becomes [A,g1,B,C,g2], then g1 climbs to give
    	// [A,B,C,g1,g2].
    	if (obj instanceof ObjectGroup) {
    		ObjectGroup og = (ObjectGroup)obj;
    		SceneObject child = og.getHighestChild();
    		if (child != null) {
    			swapWithNext(child);
    			int collisionIndex = orderedObjects.indexOf(child);	
    			List childList = og.getChildren();
            	Iterator it = childList.iterator();
            	while(it.hasNext()) {
            		SceneObject so = (SceneObject)(it.next());
            		if (so.equals(child)) continue;
            		collisionIndex--;
            		int index = orderedObjects.indexOf(so);
            		while (index < collisionIndex) {
            			swapWithNext(so);
            			index = orderedObjects.indexOf(so);
            		}            		
            	}
    		} // end if
    	}
    	else swapWithNext(obj);
    } //shiftForward()
    

    private void swapWithNext(SceneObject obj) {
		// Swaps both list positions and id values with the successor: obj id 5 at index 2 and next
		// id 7 at index 3 become next id 5 at index 2 and obj id 7 at index 3. This keeps
		// insertSorted valid.
		int indexOfObj = orderedObjects.indexOf(obj);
		if (indexOfObj < 0) return; //not in the ordered list
		if (indexOfObj == orderedObjects.size() -1) return; //is last object
		dirty = true;
		SceneObject nextObject = (SceneObject)orderedObjects.get(indexOfObj+1);
		int oldId = nextObject.getIdValue();
		nextObject.setIdValue(obj.getIdValue());
		obj.setIdValue(oldId);
		orderedObjects.set(indexOfObj+1, obj);
		orderedObjects.set(indexOfObj, nextObject);
    } // swapWithNext()
    
    public void shiftBackward(SceneObject obj) {
    	// Mirror of shiftForward. The lowest child moves one step down, and each other child is
    	// pulled down until it sits directly above the slots already taken.
    	if (obj instanceof ObjectGroup) {
    		ObjectGroup og = (ObjectGroup)obj;
    		SceneObject child = og.getLowestChild();
    		if (child != null) {
    			swapWithPrevious(child);
    			int collisionIndex = orderedObjects.indexOf(child);	
    			List childList = og.getChildren();
            	Iterator it = childList.iterator();
            	while(it.hasNext()) {
            		SceneObject so = (SceneObject)(it.next());
            		if (so.equals(child)) continue;
            		collisionIndex++;
            		int index = orderedObjects.indexOf(so);
            		while (index > collisionIndex) {
            			swapWithPrevious(so);
            			index = orderedObjects.indexOf(so);
            		}            		
            	}
    		} // end if
    	}
    	else swapWithPrevious(obj);
    } //shiftBackward()
    

    private void swapWithPrevious(SceneObject obj) {
    	// Swaps ids as well as positions with the predecessor, the same way swapWithNext does.
    	int indexOfObj = orderedObjects.indexOf(obj);
    	if (indexOfObj == 0) return; //is first object
		dirty = true;
    	SceneObject prevObject = (SceneObject)orderedObjects.get(indexOfObj-1);
		int oldId = prevObject.getIdValue();
		prevObject.setIdValue(obj.getIdValue());
		obj.setIdValue(oldId);
		orderedObjects.set(indexOfObj-1, obj);
		orderedObjects.set(indexOfObj, prevObject);
    } // swapWithPrevious()
    
	/******************************************************************/
    
    /**
     * @return singleton instance (static factory)
     */
    public static Timeline2 getInstance() {
        if (instance == null) {
            instance = new Timeline2();
        }
        return instance;
    } // getInstance()

    
    public SceneObject getOrCloneObject(SceneObject so) {
    	// Returns a cached clone when an equal object was cloned before. Otherwise it clones the
    	// state stored at the object's first keyframe and caches it. If clone throws, the stored
    	// state itself is cached and returned. An object with no times, or one missing from that
    	// keyframe's list, is returned as is and not cached.
    	int index = clonedObjects.indexOf(so);
    	if (index > -1) return (SceneObject)clonedObjects.get(index);
    	
    	LinkedList ll = (LinkedList)objectTimes.get(so);
    	if (ll == null || ll.isEmpty()) {
			return so;
    	}
		SceneObject result = null;
    	ArrayList list = (ArrayList)keyframeMap.get(ll.getFirst());
		for (Iterator it = list.iterator(); it.hasNext();) {
			SceneObject obj = (SceneObject)it.next();
			if (obj.equals(so)) {
				result = obj;
				try {
					result = (SceneObject)obj.clone();
				} catch (CloneNotSupportedException ce) {
					ce.printStackTrace();
				}
				clonedObjects.add(result);
				return result;
			}
		}
		return so;
	}
	
    /**
     * Method selectKeyframe. Makes the keyframe at the given media time the current
     * keyframe, creating an empty keyframe there if none exists yet.
     *
     * @param mediaTime
     */
    public void selectKeyframe(Long mediaTime) {
        currentObjects = (ArrayList)keyframeMap.get(mediaTime);

        currentKeyframe = mediaTime;

        // Selecting an existing keyframe leaves dirty untouched; only creating one marks a change.
        if (currentObjects != null) return;
        
        dirty = true;
        
        // else, create a new keyframe
        currentObjects = new ArrayList();
        keyframeMap.put(mediaTime, currentObjects);
    } // selectKeyframe()

    
    

 
    /**
     * Method removeKeyframe. Removes the keyframe at the given media time. The
     * operation is refused when fewer than two keyframes exist.
     *
     * @return boolean
     */
    public boolean removeKeyframe(Long mediaTime) {
        // Only the total keyframe count is checked, not whether mediaTime is present.
        if (keyframeMap.size() < 2) {
            new MessageDialog("You need to have at least 1 keyframe", 0).showModal();
            return false;
        }

        ArrayList objectsAtTime = (ArrayList)keyframeMap.get(mediaTime);

        SceneObject temp = null;
        SceneObject placeholder = null;

        // iterate through all objects in this keyframe, and remove this keyframe from them
        for (Iterator it = objectsAtTime.listIterator(); it.hasNext();) {
            temp = (SceneObject)it.next();

            LinkedList times = (LinkedList)objectTimes.get(temp);
            times.remove(mediaTime);

            // An object whose last time is gone is dropped from stacking, timing and variants and
            // then flushed. Default objects keep an empty time list, so they stay listed for
            // getObjectsAtTime.
            if (times.size() < 1) {
            	if (!this.isDefaultObject(temp)) {
					orderedObjects.remove(temp);
					objectTimes.remove(temp);
					removeObjectFromAll(temp);
					temp.flush();
				}                
            }
        }

        // now remove the hashmap entry for the keyframemap, where the keyframe
        // is used as the key
        keyframeMap.remove(mediaTime);
        variantMap.remove(mediaTime);

        // update currentObjects, currentKeyframe, then MoviePlayer mediaTime
        if (mediaTime.equals(currentKeyframe)) {
            currentKeyframe = findKeyframeBefore(mediaTime);

            currentObjects = (ArrayList)keyframeMap.get(currentKeyframe);

            MoviePlayer.getInstance().seekTo(currentKeyframe);
        }
        return true;
    } // removeKeyFrame

    /**
     * Method findKeyframeBefore.
     * @param l
     * @return Long
     */
    private Long findKeyframeBefore(long l) {
        // Returns the largest key below l, or the first key when none is below it. With keys 0,
        // 100, 300: l = 200 gives 100, and l = 0 gives 0. An empty map gives null.
        Long n = null;
        Long m = null;

        Iterator it = keyframeMap.keySet().iterator();
        if (it.hasNext()) n = (Long)it.next();

        while (it.hasNext()) {
            m = (Long)it.next();

            if (m >= l) break;
            n = m;
        }
        return n;
    } // findKeyframeBefore()

 

    public void removeStartPoint(SceneObject obj) {
    	// Each child of a group is handled on its own, so a child with a single start point shows
    	// the dialog and stays while its siblings are removed.
    	if (obj instanceof ObjectGroup) {
    		ObjectGroup og = (ObjectGroup)obj;
    		List kids = og.getChildren();
			Iterator it = kids.iterator();
			while(it.hasNext()) {
				SceneObject so = (SceneObject)it.next();
				removeFromKeyframe(so);
			}
    	} //end if
    	else removeFromKeyframe(obj);
    } // removeStartPoint()

 
 
    /**
     * Removes the object from the current keyframe, or from the preview list
     * while a preview is running.
     */
    private void removeFromKeyframe(SceneObject obj) {
        // In preview only the preview variant list changes; keyframe and timing data are
        // untouched.
        if (inPreview) {
            backupObjects.remove(obj);
            return;
        }
        
        // get linked list of animation timestamps for placeholder
        LinkedList times = (LinkedList)objectTimes.get(obj);

        // verify that there's at least two insertion points left
        if (times.size() < 2) {
            new MessageDialog("You need at least 1 animation start point per object", 0).showModal();

            // redraw the action menu
            KeyframeMenus2.getInstance().actionMenu.repaint();

            return;
        }

        // remove the current time from the list
        times.remove(currentKeyframe);

        if (times.size() < 1) {
			orderedObjects.remove(obj);
			objectTimes.remove(obj);
			removeObjectFromAll(obj);
			obj.flush();
        }
        // remove placeholder from current object list
        currentObjects.remove(obj);
        
        removeObjectFromVariants(currentKeyframe, obj);
		
    } // removeFromKeyframe()

    

    public boolean removeObjectFromKeyframe(final SceneObject obj, Long keyframe) {
        // Unlike removeFromKeyframe, no minimum is enforced. Removing the last time of a
        // non-default object deletes it everywhere and returns true, while a default object keeps
        // an empty time list and returns false. Either way the state leaves that keyframe's list
        // and its variants.
        boolean timeObjRemoved = false;
        LinkedList times = (LinkedList)objectTimes.get(obj);
        times.remove(keyframe);
        if (times.size() < 1) {
        	if (!this.isDefaultObject(obj)) {
				orderedObjects.remove(obj);
				objectTimes.remove(obj);
				removeObjectFromAll(obj);
				//make sure we are not holding on to resources that need flushing
				obj.flush();
				timeObjRemoved = true;
			}					

        }

        ArrayList objectsAtKeyframe = (ArrayList)keyframeMap.get(keyframe);
        objectsAtKeyframe.remove(obj);
        
        removeObjectFromVariants(keyframe, obj);
        

        return timeObjRemoved;
    }
    
  
    


    public void removeObject(SceneObject obj) {
		// For a group only the children are removed; the group object itself is not looked up in
		// the maps.
		if (obj instanceof ObjectGroup) {
			ObjectGroup og = (ObjectGroup)obj;
    		List kids = og.getChildren();
			Iterator it = kids.iterator();
			while(it.hasNext()) {
				SceneObject so = (SceneObject)it.next();
				removeObjectEverywhere(so);
			}
    	} //end if
    	else removeObjectEverywhere(obj);
    } // removeObject()
    

    private void removeObjectEverywhere(SceneObject obj) {
        // Clears the object from every keyframe, stacking, timing and variants, then flushes it.
        // Unlike the keyframe-removal paths, default objects are not spared here.
        for (Iterator it = keyframeMap.keySet().iterator(); it.hasNext();) {
            Long time = (Long)it.next();
            ArrayList objectsAtTime = (ArrayList)keyframeMap.get(time);
            objectsAtTime.remove(obj);
        }
		orderedObjects.remove(obj);
		objectTimes.remove(obj);
		removeObjectFromAll(obj);
		
		obj.flush();
	}
	
 

    /**
     * Method setCurrentKeyframe.
     * @param newTime
     */
    public void setCurrentKeyframe(Long newTime) {
        // Unlike selectKeyframe, an unknown time leaves currentObjects null, so addObject then
        // returns null without adding anything.
        currentKeyframe = newTime;        
        currentObjects = (ArrayList)keyframeMap.get(currentKeyframe);
    }

	/**
	 * Method insertSorted. Inserts the object into the ordered list by its id value.
	 * @param obj
	 */
	public void insertSorted(SceneObject obj) {
    	if (orderedObjects.size() == 0) {
			orderedObjects.add(obj);
			return;
		}
		int index = 0;
		// Skips every entry whose id is less than or equal to the new one, so equal ids keep
		// insertion order. Ids 1,3,3,5 plus a new 3 insert it at index 3, before 5.
		while(index < orderedObjects.size() && ((SceneObject)orderedObjects.get(index)).getIdValue() <= obj.getIdValue()) 
			index++;
		orderedObjects.add(index, obj);
		return;		
	}

	/**
	 * Method getKeyframeTimes.
	 * @return Set
	 */
	public Set getKeyframeTimes() {
		// This is keyframeMap's live key set in ascending time order, so removing from it removes
		// keyframes.
		return keyframeMap.keySet();
	}

    /**
     * Method addObject. This method will add any arbitrary object to the current
     * visual objects which are already present at the current keyframe.
     * There are checks to exclude duplicates. 
     * @param obj
     */
    public SceneObject addObject(SceneObject obj) {
        // Returns null when no keyframe is current. dirty is set even for placeholders, which are
        // returned without being stored. A group's children are stored one by one, and the group
        // itself is returned rather than a clone.
        if (currentObjects == null) return null;
		dirty = true;
		
        if (obj instanceof PlaceholderTool) {
            return obj;
        }
        else if (obj instanceof ObjectGroup) {
			ObjectGroup og = (ObjectGroup)obj;
			List kids = og.getChildren();
			Iterator it = kids.iterator();
			while(it.hasNext()) {
				SceneObject so = (SceneObject)it.next();
				insertObjectClone(so);
			}
			return obj;
        }
        

        return insertObjectClone(obj) ;
    } // addObject()
    
    public void addObjects(SceneObject obj) {
    	if (obj instanceof ObjectGroup) {
    		ObjectGroup og = (ObjectGroup)obj;
    		List kids = og.getChildren();
			Iterator it = kids.iterator();
			while (it.hasNext()) {
				SceneObject so = (SceneObject)it.next();
				addOrMergeObject(so);
			}
    	} //end if
    	else addOrMergeObject(obj);
    } // addObjects()

	private void addOrMergeObject(SceneObject obj) {
		// A hidden object that already has a state before the current keyframe has that earlier
		// state copied forward instead of its own fields.
		SceneObject lastState = findPreviousState(obj, currentKeyframe);
		if (lastState != null && !obj.isVisible2()) {
			insertObjectClone(lastState);
		}
		else {
			insertObjectClone(obj);
		}
	}

	private SceneObject insertObjectClone(SceneObject obj) {
		SceneObject clone = null;
		ArrayList temp = null;
		// In preview, currentObjects is swapped for the preview list for this call only and
		// restored before returning.
		if (inPreview) {
			temp = currentObjects;
			currentObjects = backupObjects;
		}
		try {
			// clone placeholder and insert at current time
			int index = currentObjects.indexOf(obj);
			if (index < 0) {
				clone = (SceneObject) obj.clone();				            
				currentObjects.add(clone);
				if (!inPreview) {
					LinkedList times = (LinkedList)objectTimes.get(obj);					
					if (times == null) {
						// The original obj, not the clone, becomes the key in objectTimes, while
						// the keyframe list holds the clone.
						times = new LinkedList();
						times.add(currentKeyframe);
						objectTimes.put(obj, times);
						if (!(obj instanceof SoundEffect) && !isDefaultObject(obj)) {
							insertSorted(obj);
						}
				   	}
					else {
						// For an object already known, the current time is merged into its time
						// list in sorted position.
						insertSortedKeyframe(currentKeyframe, times);
					}								
				}
					
			} //end if
			else {
				clone = (SceneObject)currentObjects.get(index);
			}
		} //end try
		catch (CloneNotSupportedException ce) {
			ce.printStackTrace();
		} //end catch
		if (inPreview) {
			currentObjects = temp;
		}
		
		// Both the given object and the returned state are marked hidden after insertion.
		obj.setVisible2(false);
		clone.setVisible2(false);
		return clone;
	}

	private void insertSortedKeyframe(Long current, LinkedList times) {
		if (times == null || current == null) return;
		// Inserts before the first strictly later time, so [0,100,300] with 200 becomes
		// [0,100,200,300]. A time already present is added again after its equal: with 100 the
		// result is [0,100,100,300].
		ListIterator it = times.listIterator();
		while (it.hasNext()) {
			if ( ((Long)it.next()).longValue() > current.longValue() ) {
				it.previous();
				it.add(current);
				return;
			}
		}
		it.add(current);		
	} // insertSortedKeyframe()
		
	public SceneObject findStateAtTime(SceneObject obj, Long current) {					
		// Finds the latest time not after current and leaves it in prevKeyframe. With times
		// [0,100,300] and current 100 it returns the state at 100. It returns null when the object
		// has no times or all its times are later.
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		Iterator it = times.iterator();
		Long time = null;
		prevKeyframe = null;
		SceneObject state = null;
		while (it.hasNext()) {
			time = (Long)it.next();
			if (time.longValue() > current.longValue()) break;
			prevKeyframe = time;
		}
		if (prevKeyframe != null) {
			int i = ((ArrayList)keyframeMap.get(prevKeyframe)).indexOf(obj );
			state = (SceneObject) ((ArrayList)keyframeMap.get(prevKeyframe)).get(i);
		} //end if 
		return state;
	} //findStateAtTime()

	
	public SceneObject findPreviousState(SceneObject obj, Long current) {
		// Like findStateAtTime but strictly before current, so [0,100,300] with current 100
		// returns the state at 0.
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		Iterator it = times.iterator();
		Long time = null;
		prevKeyframe = null;
		SceneObject state = null;
		while (it.hasNext()) {
			time = (Long)it.next();
			if (time.longValue() >= current.longValue()) break;
			prevKeyframe = time;
		}
		if (prevKeyframe != null) {
			int i = ((ArrayList)keyframeMap.get(prevKeyframe)).indexOf(obj );
			state = (SceneObject) ((ArrayList)keyframeMap.get(prevKeyframe)).get(i);
		} //end if 
		return state;
	} //findPreviousState()
	
	
	public Long getPreviousKeyframe(SceneObject obj) {
		// Measures against currentKeyframe, so a keyframe must be current before this is called.
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		Iterator it = times.iterator();
		Long time = null;
		prevKeyframe = null;
		while (it.hasNext()) {
			time = (Long)it.next();
			if (time.longValue() >= currentKeyframe.longValue()) break;
			prevKeyframe = time;
		}
		return prevKeyframe;
	} //getPreviousKeyframe()
	
	
	public Long getFirstKeyframe(SceneObject obj) {
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		// Default objects have empty time lists, on which getFirst and getLast throw
		// NoSuchElementException.
		return (Long)times.getFirst();
	} 
	
	public Long getLastKeyframe(SceneObject obj) {
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		return (Long)times.getLast();
	} 
	

	private SceneObject findNextState(SceneObject obj, Long current) {
		// Finds the first time strictly after current, stores it in nextKeyframe and returns the
		// state stored there.
		LinkedList times = (LinkedList)objectTimes.get(obj);
		if (times == null) return null;
		Iterator it = times.iterator();
		Long time = null;
		nextKeyframe = null;
		SceneObject state = null;
		while (it.hasNext()) {
			time = (Long)it.next();
			if (time.longValue() > current.longValue()) {
				nextKeyframe = time;
				break;
			}
		}
		if (nextKeyframe != null) {
			int i = ((ArrayList)keyframeMap.get(nextKeyframe)).indexOf(obj );
			state = (SceneObject) ((ArrayList)keyframeMap.get(nextKeyframe)).get(i);
		} //end if 
		return state;
	} //findNextState()


	/**
	 * Builds the list of object states at the given time. Objects without a state
	 * at that keyframe are interpolated between their previous and next states.
	 */
	public ArrayList getObjectsAtTime(Long time) {
		ArrayList result = new ArrayList();
		// Walks the keys of objectTimes, so default objects are visited even though they have no
		// keyframes.
		for (Iterator it = objectTimes.keySet().iterator(); it.hasNext();) {
			SceneObject state = null;
			SceneObject obj = (SceneObject)it.next();
			int index;
			// In preview, a state in the variant list takes priority over keyframe data.
			if (inPreview && (index = backupObjects.indexOf(obj)) >= 0) {
				state = (SceneObject)backupObjects.get(index);
			}
			else {
				ArrayList objectsAtTime = (ArrayList)keyframeMap.get(time);
				int keyIndex;
				if (objectsAtTime != null) {
					keyIndex = objectsAtTime.indexOf(obj);
				}
				else {
					keyIndex = -1;
				}
				if (keyIndex >= 0) {
					state = (SceneObject)((ArrayList)keyframeMap.get(time)).get(keyIndex);
					// In preview, a clone is returned so the stored keyframe state itself is not
					// handed out.
					if (inPreview) {
						try {
							state = (SceneObject)state.clone();
						} catch (CloneNotSupportedException ce) {
							ce.printStackTrace();
						}
					}
				}
				else if (!(obj instanceof Player2)) {
					try {
						SceneObject previous = findPreviousState(obj, time);
						SceneObject next = findNextState(obj, time);
						// Between two keyframes, the previous state is cloned and the changes
						// toward the next state, timed from prevKeyframe to nextKeyframe, are
						// applied at time. After the last keyframe the previous state is used
						// unchanged, and before the first the state stays null.
						if (previous != null) {
							state = (SceneObject)previous.clone();
						}
						if (state != null && next != null) {
							LinkedList items = new LinkedList();
							DiffBuilder.getInstance().addChangesWith(state, next, prevKeyframe, nextKeyframe, items, false);
							applyTimedItems(items, time.longValue());
						}
					} catch (CloneNotSupportedException ce) {
						ce.printStackTrace();
					}
				}
			}
			// default objects without a state fall back to the shared instance
			if (state == null && isDefaultObject(obj)) {
				// A default object without a state is returned as the shared instance itself. A
				// VideoAppearance is first reset to 1920 by 1080 at position 0,0.
				if (obj instanceof VideoAppearance) {
					((VideoAppearance)obj).setWidth(1920);
					((VideoAppearance)obj).setHeight(1080);
					((VideoAppearance)obj).setPosX(0);
					((VideoAppearance)obj).setPosY(0);
				}
				state = obj;
			}
			if (state != null) {
				result.add(state);
				if (state instanceof VideoAppearance) {
					((VideoAppearance)state).refresh();
				}
			}
		}
		return result;
	} // getObjectsAtTime()

	public void applyTimedItems(LinkedList items, long time) {
		// Wraps time in a MediaTime and passes its nanoseconds to each item in list order, with
		// graphics as the target.
		Time mediaTime = new MediaTime(time);
		Iterator it = items.iterator();
		while (it.hasNext()) {
			int status = ((TimedItem)it.next()).draw(0L, mediaTime.getNanoseconds(), graphics);
			// 2 ends the pass, 0 drops the item
			if (status == 2) break;
			if (status == 0) it.remove();
		}
	} // applyTimedItems()

	/**
	 * Flushes all objects and empties the timeline.
	 */
	public void clear() {
		// Objects are flushed before the maps are emptied. Default objects are not re-added here,
		// while preview state and dirty are left as they were.
		for (Iterator it = objectTimes.keySet().iterator(); it.hasNext();) {
			SceneObject obj = (SceneObject)it.next();
			obj.flush();
		}
		objectTimes.clear();
		keyframeMap.clear();
		variantMap.clear();
		currentKeyframe = null;
		currentObjects = null;
		clonedObjects.clear();
		orderedObjects.clear();
		selection = null;
	} // clear()


	public void addToKeyframeSet(TimedItem item, TreeMap keyframes, Long startTime) {
		// Groups the parents of timed items by start time in the caller's map; each HashSet holds
		// a given parent once per time.
		HashSet hash = (HashSet)keyframes.get(startTime);
		if (hash == null) {
			hash = new HashSet();
			hash.add(item.getParent());
			keyframes.put(startTime, hash);
		}
		else {
			hash.add(item.getParent());
		}
		
	} // addToKeyframeSet()

	/**
	 * @param from
	 * @param to
	 * @return 
	 */

	public Long moveKeyframe(Long from, Long to) {
		// Bumps the target until it is free, so with 100 and 101 taken a move to 100 lands on 102;
		// the time actually used is returned. Moving a keyframe onto itself also bumps it.
		while (keyframeMap.get(to) != null) {
			to = new Long(to.longValue() + 1);
		}
		ArrayList list = (ArrayList)keyframeMap.get(from);
		SceneObject obj = null;
		for (Iterator it = list.listIterator(); it.hasNext();) {
			obj = (SceneObject)it.next();
			LinkedList ll = (LinkedList)objectTimes.get(obj);
			ll.remove(from);
			insertSortedKeyframe(to, ll);
		}		
		
		
		// copy and delete variants -----------------------------		
		
		Object variants = variantMap.get(from);
		variantMap.remove(from);
		
		
		ArrayList objects = (ArrayList)keyframeMap.get(from);
		keyframeMap.remove(from);
		
		
		if (currentKeyframe.equals(from)) {
			currentKeyframe = to;
		}
		
		// When from had no variants this stores a null entry, which getVariantList and
		// removeObjectFromVariants both treat as absent.
		variantMap.put(to, variants);
		
		keyframeMap.put(to, objects); 
		
		return to;
		
		
	} //moveKeyframe()

	public Long getCurrentKeyframe() {
		return currentKeyframe;
	}

	public void endPreview() {
		// Event 4004 is sent before inPreview changes and 4005 after, carrying the keyframe;
		// startPreview uses the same order.
		dispatcher.dispatch(4004, null);
		inPreview = false;
		dispatcher.dispatch(4005, currentKeyframe);
		MainXlet.controller.setSeeking(false);
	}

	
	/**
	 * @param keyframe
	 */
	public void startPreview(Long keyframe, int variant) {
		dispatcher.dispatch(4004, null);
		MainXlet.controller.setSeeking(true);
		inPreview = true;
		// The chosen variant list is created if missing and stays the target for inserts and
		// removes until endPreview.
		backupObjects = getVariantList(keyframe, new Integer(variant)); // backup corresponds to variant
		dispatcher.dispatch(4005, keyframe);
		if (!PlayEvent.isPaused()){
			dispatcher.dispatch(820, null);
			KeyframeMenus2.getInstance().keyPad.refresh();
		}
	}

	private ArrayList getVariantList(Long keyframe, Integer variant) {
		// Creates both the keyframe's variant map and the numbered list on demand, so it never
		// returns null.
		HashMap varMap = (HashMap)variantMap.get(keyframe);
		if (varMap == null) {
			varMap = new HashMap();
			variantMap.put(keyframe, varMap);
		}
		ArrayList list = (ArrayList)varMap.get(variant);
		if (list == null) {
			list = new ArrayList();
			varMap.put(variant, list);
		}
		return list;
	}
	
	public void removeVariant(Long keyframe, int num) {
		HashMap varMap = (HashMap)variantMap.get(keyframe);
		if (varMap != null) {
			varMap.remove(new Integer(num));
		}
		KeyframeMenus2.getInstance().keyPad.refresh();
		dispatcher.dispatch(820, null);
	}

	/**
	 * @param obj
	 */
	private void removeObjectFromAll(SceneObject obj) {		
		for (Iterator it = variantMap.keySet().iterator(); it.hasNext();) {
			Long keyframe = (Long)it.next();
			removeObjectFromVariants(keyframe, obj);
		}
	}

	private void removeObjectFromVariants(Long keyframe, SceneObject obj) {
		HashMap varMap = (HashMap)variantMap.get(keyframe);
		if (varMap == null) return;
		for (Iterator it = varMap.keySet().iterator(); it.hasNext();) {
			Object key = it.next();
			((ArrayList)varMap.get(key)).remove(obj);
		}
	}

	
	public TreeMap getObjectTimes() {
		return objectTimes;
	}

	public long getFirstKeyframeTime() {
		// Returns the earliest keyframe time, or 0 when there is none, which cannot be told apart
		// from a keyframe at 0.
		Set set = getKeyframeTimes();
		for (Iterator it = set.iterator(); it.hasNext();) {
			Long item = (Long)it.next();
			return item.longValue();
		}
		return 0; 
	}

	public long getLastKeyframeTime() {
		Set set = getKeyframeTimes();
		Long last = null;
		for (Iterator it = set.iterator(); it.hasNext();) {
			Long item = (Long)it.next();
		    last = item;
		}
		if (last != null) return last.longValue();
		return 0;
	}
	
	public void addDefaultObjects() {
		// Registers four shared default objects with ids -10 to -13 and empty time lists. Each one
		// is skipped when objectTimes' key ordering already finds it present.
		SceneObject obj = new VideoAppearance();
		obj.setVisible2(false);
		obj.setId(-10);
	  	if (!objectTimes.keySet().contains(obj)) objectTimes.put(obj, new LinkedList());

		
		obj = new AudioOption(1);
		obj.setVisible2(false);
		obj.setId(-11);
	  	if (!objectTimes.keySet().contains(obj)) objectTimes.put(obj, new LinkedList());

		obj = new SpecialEffect(0);
		obj.setVisible2(false);
		obj.setId(-12);
		if (!objectTimes.keySet().contains(obj)) objectTimes.put(obj, new LinkedList());

		
		obj = new PlaySpeed(1.0F);
		obj.setVisible2(false);
		obj.setId(-13);
		if (!objectTimes.keySet().contains(obj)) objectTimes.put(obj, new LinkedList());
		
		
		
	}



    /**
	 * @param obj
	 * @return
	 */
	public boolean isDefaultObject(SceneObject obj) {
		// Counter counts as a default object, though addDefaultObjects does not create one.
		if (obj instanceof AudioOption || obj instanceof SpecialEffect ||
				obj instanceof VideoAppearance || obj instanceof PlaySpeed || obj instanceof Counter) return true;
		return false;
	}



	/**
	 * Returns the live list, so changes by callers alter the stacking order directly.
	 */
	public ArrayList getOrderedObjects() {
		return orderedObjects;
	}



	public ObjectProperties getSelection() {
		return selection;
	}



	/**
	 * @param properties
	 */
	public void setSelection(ObjectProperties properties) {
		selection = properties;		
	}


	
	public boolean isDirty() {
		return dirty;
	}

	/**
	 * @param dirty
	 */
	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	public void copyKeyframe(Long source, Long dest) {
		while (keyframeMap.get(dest) != null) dest = new Long(dest.longValue() + 1);
		// dest is bumped until free as in moveKeyframe, then made current, and each source state
		// is cloned into it through addObject. dest stays the current keyframe afterwards.
		ensureKeyframe(dest);
		ArrayList list = (ArrayList)keyframeMap.get(source);
		for (Iterator it = list.listIterator(); it.hasNext();) {
			SceneObject obj = (SceneObject)it.next();
			addObject(obj);
		}
	} //copyKeyframe()

	/**
	 * Like selectKeyframe: currentKeyframe follows currentObjects, so objects added next are
	 * recorded under this key in objectTimes too.
	 */
	public void ensureKeyframe(Long key) {
		currentKeyframe = key;
		currentObjects = (ArrayList)keyframeMap.get(key);
		if (currentObjects != null) {
			
			return;
		}
		// Only creating a new keyframe marks the timeline dirty.
		dirty = true;
		currentObjects = new ArrayList();
		keyframeMap.put(key, currentObjects);
	}

} // Timeline2

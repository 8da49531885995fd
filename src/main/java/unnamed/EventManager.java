package unnamed;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Holds the scene events of the current scene (loaded from DEFEVENTS or made by the user) and runs
 * them during a replay.
 */
public class EventManager {

	private static EventManager instance;
	private LinkedList events = new LinkedList();

	public static EventManager getInstance() {
		if (instance == null) {
			instance = new EventManager();
		}
		return instance;
	}

	public void addEvent(SceneEvent event) {
		events.add(event);
	}

	/**
	 * Adds an event that the user created in the editor.
	 */
	public void submit(SceneEvent event) {
		addEvent(event);
	}

	public void clearEvents() {
		events.clear();
	}

	public void reset() {
		clearEvents();
	}

	public LinkedList getEvents() {
		return events;
	}

	public void startReplay() {
		for (Iterator it = events.iterator(); it.hasNext();) {
			((SceneEvent) it.next()).resolveReference();
		}
	}

	public void update(long frame) {
		for (Iterator it = events.iterator(); it.hasNext();) {
			((SceneEvent) it.next()).tick(frame);
		}
	}

	public void stopReplay() {
		for (Iterator it = events.iterator(); it.hasNext();) {
			((SceneEvent) it.next()).deactivate();
		}
	}
}

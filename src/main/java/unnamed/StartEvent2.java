package unnamed;

import java.awt.Graphics2D;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * User interactive event start
 * 
 */
public class StartEvent2 extends TimedItem implements KeyHandler {

	/**
	 * CONSTRUCTOR
	 * 
	 */
	public StartEvent2() {
	}

	public int eventId;

	public boolean started;

	public long startOffset;

	public long currentTime;

	public LinkedList children = new LinkedList();

	/**
	 * CONSTRUCTOR: Creates a new StartEvent object
	 * 
	 * @param parent
	 *            the object the event belongs to
	 * @param input
	 *            the data from which the event is created
	 */
	public StartEvent2(final SceneObject parent, final String input) {
		super(parent, input);
		// Parse event info
		int count = 0;
		while (count < 1 && tokenizer.hasMoreElements()) {
			switch (count) {
			case 0:
				try {
					eventId = Integer.valueOf(tokenizer.nextToken()).intValue();
				} catch (NumberFormatException e2) {
					e2.printStackTrace();
				}
				break;
			}
			count++;
		}
	}

	public String getKind() {
		return "STARTEVENT";
	}

	public int draw(final long appTime, final long time, final Graphics2D g) {
		if (time < startTime)
			return 2;
		// A started variant ends once its children are done, so each child takes its last step.
		if (time > endTime && (!started || children.isEmpty())) {
			NotificationCenter.getInstance().removeListenerForCode(eventId,
					this);
			return 0;
		}
		if (running) {
			running = false;
			started = false;
			NotificationCenter.getInstance().addListenerForCode(eventId, this);
		}
		if (started) {
			Iterator e = children.iterator();
			int result = 0;
			while (e.hasNext()) {
				result = ((TimedItem) e.next()).draw(appTime, time
						- startOffset, g);
				if (result == 0)
					e.remove();
			}
		} else {
			currentTime = time;
		}
		return 1;
	}

	public int[] getKeyCodes() {
		int[] a = {};
		return a;
	}

	/**
	 * @see unnamed.KeyHandler#handleKey(int, java.lang.Object)
	 */
	public boolean handleKey(int keyCode, Object event) {
		if (!started) {
			startOffset = currentTime - startTime;
			endTime += startOffset;
			started = true;
			environment.extendReplay(endTime);
			return false;
		}
		return true;
	}

	/**
	 * Getter for property eventId.
	 * 
	 * @return Value of property eventId.
	 */
	public int getEventId() {
		return eventId;
	}

	/**
	 * Setter for property eventId.
	 * 
	 * @param eventId
	 *            New value of property eventId.
	 */
	public void setEventId(int eventId) {
		this.eventId = eventId;
	}

	public String toString() {
		StringBuffer a = new StringBuffer(super.toString());
		a.append(",");
		a.append(eventId);
		a.append("\n");
		Iterator e = children.iterator();
		while (e.hasNext()) {
			a.append(e.next().toString());
			a.append("\n");
		}
		a.append("ENDEVENT");
		return a.toString();
	}
}

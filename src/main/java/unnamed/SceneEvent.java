package unnamed;

import java.util.HashMap;
import java.util.StringTokenizer;

/**
 * Base of the scene events (script block DEFEVENTS): an event belongs to one scene object, is
 * written as "TAG:id:data" and read back from the data word, whose comma tokens each subclass reads
 * after the ones its superclass read.
 */
public abstract class SceneEvent {

	public SceneObject object;
	public StringTokenizer tokenizer;
	public boolean running;

	public SceneEvent() {
	}

	public SceneEvent(String data, HashMap objectsById) {
		tokenizer = new StringTokenizer(data, ",");
	}

	public SceneObject getObject() {
		return object;
	}

	public void setObject(SceneObject object) {
		this.object = object;
	}

	public abstract String getTypeName();

	public abstract void start();

	public void tick(long frame) {
	}

	/**
	 * Points the event at the object that the replay draws.
	 */
	public void resolveReference() {
		object = Timeline2.getInstance().getOrCloneObject(object);
	}

	public void deactivate() {
	}

	public StringBuffer appendHeader() {
		return new StringBuffer().append(getTypeName()).append(":").append(object.getId()).append(":");
	}
}

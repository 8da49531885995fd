/*
 * A tracking event that, when started, moves a shared Counter one step up or down. Its text form
 * adds the counter id and a 1/0 direction flag after the superclass header. The constructor reads
 * these back in the same order and looks the counter up in the map by that token.
 */
package unnamed;

import java.util.HashMap;

/**
 * Collection type, counts a counter up or down
 */
public class CollectionCounterEvent extends TrackingObject {

	public boolean decrement = false;
	public Counter counter;

	public CollectionCounterEvent() {
		;
	}

	public CollectionCounterEvent(String line,HashMap hashmap) {
		super(line, hashmap);
		String subline = tokenizer.nextToken();
		counter = (Counter)hashmap.get(subline);
		// Any nonzero number means decrement, so "2" counts down just like "1".
		decrement = (Integer.parseInt(tokenizer.nextToken()) != 0);
	}

	public void start() {
		if(decrement) counter.decrement(); else counter.increment();
	}

	public boolean isDecrement() {
		return decrement;
	}

	public void setDecrement(boolean decrement) {
		this.decrement = decrement;
	}

	public Counter getCounter() {
		return counter;
	}

	public void setCounter(Counter counter) {
		this.counter = counter;
	}

	public String getTypeName() {
		return "COLLCOUNTER";
	}

	public String toString() {
		return super.appendHeader().
			append(counter.getId()).append(",").append(decrement?1:0).toString();
	}
}

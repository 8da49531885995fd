package unnamed;

import java.util.HashMap;

/**
 * Base of the counter-triggered scene events (COUNT*): starts when its Counter object reaches
 * count. Counter dispatches 9002 with itself as data on every change.
 */
public abstract class AbstractEventSprite extends SceneEvent implements KeyHandler {

	public int count;

	public AbstractEventSprite() {
	}

	public AbstractEventSprite(String data, HashMap objectsById) {
		super(data, objectsById);
		count = Integer.parseInt(tokenizer.nextToken());
	}

	public void resolveReference() {
		super.resolveReference();
		NotificationCenter.getInstance().addListener((KeyHandler) this);
	}

	public void deactivate() {
		NotificationCenter.getInstance().removeListener(this);
	}

	public int[] getKeyCodes() {
		return new int[] {9002};
	}

	public boolean handleKey(int code, Object data) {
		if (data.equals(object) && ((Counter) object).getCount() == count) {
			start();
		}
		return true;
	}

	public StringBuffer appendHeader() {
		return super.appendHeader().append(count).append(",");
	}
}

/*
 * An abstract scene event that starts itself when a code-9001 notification carries its own target
 * object. A layer filter can narrow this further. The constructor reads the layer after the
 * superclass fields, and appendHeader writes it back in the same place. resolveReference registers
 * the event as a listener, and deactivate removes it.
 */
package unnamed;

import java.util.HashMap;

public abstract class Animation extends SceneEvent implements KeyHandler {

	/**
	 * Layer of the target to react to, -1 for any layer
	 */
	public int layer = -1;

	public Animation() {
		;
	}

	public Animation(String line, HashMap hashmap) {
		super(line, hashmap);
		layer = Integer.parseInt(tokenizer.nextToken());
	}

	public void deactivate() {
		NotificationCenter.getInstance().removeListener(this);
	}

	public void resolveReference() {
		super.resolveReference();
		NotificationCenter.getInstance().addListener((KeyHandler)this);
	}

	public int[] getKeyCodes() {
		return new int[] {9001};
	}

	public boolean handleKey(int code, Object data) {
		// The cast runs only when layer is not -1, thanks to short-circuiting. For example, with
		// layer 2 a target on layer 3 is ignored.
		if (data.equals(object) && (layer == -1 || layer == ((AnimationItem)object).getLayer())) 	this.start();
		return true;
	}

	public int getLayer() {
		return layer;
	}

	public void setLayer(int layer) {
		this.layer = layer;
	}

	public StringBuffer appendHeader() {
		return super.appendHeader().append(layer).append(",");
	}

}

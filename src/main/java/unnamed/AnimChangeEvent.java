/*
 * Animation event that, on start, sets its target AnimationItem to the start frame, passes the end
 * frame to onValue and sets the item running; tick does nothing. The two frames are the next two
 * comma tokens after the superclass has read its own fields, and toString writes them back in that
 * order.
 */
package unnamed;

import java.util.HashMap;

public class AnimChangeEvent extends Animation {

	public int startFrame;
	public int endFrame;

	public AnimChangeEvent() {

	}

	public AnimChangeEvent(String description, HashMap targetMap) {
		super(description, targetMap);
		startFrame = Integer.parseInt(tokenizer.nextToken());
		endFrame = Integer.parseInt(tokenizer.nextToken());
	}

	public void start() {
		((AnimationItem) object).setAnimation(startFrame);
		((AnimationItem) object).onValue(endFrame);
		((AnimationItem) object).setRunning(true);
	}

	public String getTypeName() {
		return "ANIMCHANGE";
	}

	public void tick(long gameTime) {

	}

	public int getEndFrame() {
		return endFrame;
	}

	public void setEndFrame(int endFrame) {
		this.endFrame = endFrame;
	}

	public int getStartFrame() {
		return startFrame;
	}

	public void setStartFrame(int startFrame) {
		this.startFrame = startFrame;
	}

	public String toString() {
		return super.appendHeader().append(startFrame).append(",").append(endFrame).toString();
	}

}

package unnamed;

import java.util.HashMap;

/**
 * KEYANIM: when its key arrives, moves the animation target2 onto the object and runs it; on the
 * next tick shows target2 if it was hidden and, for animType 1, hides the object.
 */
public class KeyAnimation extends RegisteredElement {

	public AnimationItem target2;
	public int animType;
	public boolean targetHidden = false;
	public boolean hideOnEnd = false;

	public KeyAnimation() {
	}

	public KeyAnimation(String data, HashMap objectsById) {
		super(data, objectsById);
		target2 = (AnimationItem) objectsById.get(tokenizer.nextToken());
		animType = Integer.parseInt(tokenizer.nextToken());
	}

	public void resolveReference() {
		target2 = (AnimationItem) Timeline2.getInstance().getOrCloneObject(target2);
		super.resolveReference();
	}

	public void deactivate() {
		targetHidden = false;
		hideOnEnd = false;
		super.deactivate();
	}

	public void start() {
		target2.setPosX(object.getX());
		target2.setPosY(object.getY());
		if (!target2.isVisible()) {
			targetHidden = true;
		}
		target2.setRunning(true);
		if (animType == 1) {
			hideOnEnd = true;
		}
	}

	public void tick(long frame) {
		ScreenManager stage = ScreenManager.getInstance();
		if (targetHidden) {
			target2.setVisible(true);
			stage.sceneObjects.add(target2);
			targetHidden = false;
		}
		if (hideOnEnd) {
			object.setVisible(false);
			stage.renderToCache(object);
			stage.sceneObjects.remove(object);
			hideOnEnd = false;
		}
	}

	public String getTypeName() {
		return "KEYANIM";
	}

	public String toString() {
		return super.appendHeader().append(target2.getId()).append(",").append(animType).toString();
	}
}

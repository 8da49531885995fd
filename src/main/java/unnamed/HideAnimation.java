/*
 * An animation that, once started, hides its target scene object on the next tick and removes it
 * from the screen manager's scene list.
 */
package unnamed;

import java.util.HashMap;

public class HideAnimation extends Animation {

    public SceneObject target;

    public boolean pendingHide = false;

    public void resolveReference() {
        // Swaps the target for the instance Timeline2 returns, before the superclass resolves its
        // own references.
        target = Timeline2.getInstance().getOrCloneObject(target);
        super.resolveReference();
    }

    public HideAnimation() {
    }

    public HideAnimation(String line, HashMap map) {
        super(line, map);
        target = (SceneObject) map.get(tokenizer.nextToken());
    }

    /**
     * Only arms the hide, since the work happens in the next tick, and a deactivate before that
     * tick cancels it.
     */
    public void start() {
        pendingHide = true;
    }

    public String getTypeName() {
        return "ANIMNHIDE";
    }

    public void tick(long globalClock) {
        if (pendingHide) {
            target.setVisible(false);

            // take the hidden object off the screen manager
            ScreenManager.getInstance().renderToCache(target);
            ScreenManager.getInstance().sceneObjects.remove(target);

            // Clearing the flag makes the hide run once per start.
            pendingHide = false;
        }
    }

    public SceneObject getTarget() {
        return target;
    }

    public void setTarget(SceneObject target) {
        this.target = target;
    }

    public String toString() {
        return super.appendHeader().append(target.getId()).toString();
    }

    public void deactivate() {
        pendingHide = false;
        super.deactivate();
    }
}

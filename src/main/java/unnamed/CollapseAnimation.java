/*
 * Swaps one scene item for another. On start, target2 is moved to the inherited target's position
 * and marked running. The next tick shows target2 and adds it to the stage's scene list if it was
 * hidden, and for animType 1 it also hides the source target and removes it from the list.
 * Instances are built from tokens that give a map key for target2 and then the type; toString
 * writes target2's id and animType after the header.
 */
package unnamed;

import java.util.HashMap;

public class CollapseAnimation extends TrackingObject
{
    public static final int STATE_IDLE = 0x0;
    public static final int STATE_RUNNING = 0x1;
    public ScreenManager stage;
    public AnimationItem target2;
    /**
     * Set by start when target2 was invisible; the next tick acts on it once and clears it.
     */
    public boolean targetHidden;
    /**
     * Set by start for animType 1; the next tick hides the inherited target once and clears it.
     */
    public boolean hideOnEnd;
    public int animType;

    public CollapseAnimation()
    {
        this.stage = ScreenManager.getInstance();
        this.targetHidden = false;
        this.hideOnEnd = false;
    }

    public CollapseAnimation(String string, HashMap hashMap)
    {
        super(string, hashMap);
        this.stage = ScreenManager.getInstance();
        this.targetHidden = false;
        this.hideOnEnd = false;
        // Reads the next two tokens from the inherited tokenizer. A key that is not in the map
        // leaves target2 null, and a non-numeric type token throws NumberFormatException.
        this.target2 = (AnimationItem)hashMap.get(this.tokenizer.nextToken());
        this.animType = Integer.parseInt(this.tokenizer.nextToken());
    }

    public AnimationItem getTarget2()
    {
        return this.target2;
    }

    public void setTarget(final AnimationItem target2) {
        this.target2 = target2;
    }

    @Override
    public void resolveReference() {
        // Replaces target2 with the timeline's object for it, which may be a clone, before the
        // superclass resolves its own references.
        this.target2 = (AnimationItem)Timeline2.getInstance().getOrCloneObject(this.target2);
        super.resolveReference();
    }

    @Override
    public void deactivate() {
        // Clears both one-shot flags so a reused animation does not replay a show or hide left
        // over from an earlier start.
        this.targetHidden = false;
        this.hideOnEnd = false;
        super.deactivate();
    }

    @Override
    public void start() {
        // Copies the source target's coordinates so the incoming item appears exactly where the
        // source sits.
        this.target2.setPosX(this.target.getX());
        this.target2.setPosY(this.target.getY());
        // Remembers that target2 was invisible so the next tick shows it and adds it to
        // sceneObjects.
        if (!this.target2.isVisible()) {
            this.targetHidden = true;
        }
        this.target2.setRunning(true);
        // type 1 also hides the source item once the animation runs
        if (this.animType == 1) {
            this.hideOnEnd = true;
        }
    }

    @Override
    public String getTypeName() {
        return "COLLANIM";
    }

    @Override
    public String toString() {
        return super.appendHeader().append(this.target2.getId()).append(",").append(this.animType).toString();
    }

    @Override
    public void tick(final long n) {
        // The superclass tick runs first. Each one-shot step below clears its own flag, so it
        // fires at most once per start.
        super.tick(n);
        if (this.targetHidden) {
            this.target2.setVisible(true);
            this.stage.sceneObjects.add(this.target2);
            this.targetHidden = false;
        }
        if (this.hideOnEnd) {
            this.target.setVisible(false);
            this.stage.renderToCache(this.target);
            this.stage.sceneObjects.remove(this.target);
            this.hideOnEnd = false;
        }
        // While target2 is not yet drawn, each tick renders it to the cache and marks it selected.
        if (!this.target2.isDrawn()) {
            this.stage.renderToCache(this.target2);
            this.target2.setSelected2(true);
        }
    }

    public int getAnimType() {
        return this.animType;
    }

    public void setAnimType(final int animType) {
        this.animType = animType;
    }
}

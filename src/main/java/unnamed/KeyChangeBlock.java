/*
 * Switches an animated object to one animation index and passes it a second index before starting
 * it. Both indexes are read in order from the definition line, and toString writes them back in
 * the same order.
 */
package unnamed;

import java.util.HashMap;

public class KeyChangeBlock extends RegisteredElement {
    public int keyIndex;
    public int newKeyIndex;

    public int getNewKeyIndex() {
        return newKeyIndex;
    }

    public void setNewKeyIndex(int val) {
        newKeyIndex = val;
    }

    public KeyChangeBlock() {
        super();
    }

    public KeyChangeBlock(String lineText, HashMap params) {
        super(lineText, params);
        // A token that is not an integer makes Integer.parseInt throw NumberFormatException out of
        // the constructor.
        keyIndex = Integer.parseInt(tokenizer.nextToken());
        newKeyIndex = Integer.parseInt(tokenizer.nextToken());
    }

    /**
     * Does nothing each frame; this block acts only through start.
     */
    public void tick(long frameNumber) {
    }

    /**
     * Sets the animation, then passes the new index, then starts running. The object must be an
     * AnimationItem or the casts throw ClassCastException.
     */
    public void start() {
        ((AnimationItem) object).setAnimation(keyIndex);
        ((AnimationItem) object).onValue(newKeyIndex);
        ((AnimationItem) object).setRunning(true);
    }

    public int getKeyIndex() {
        return keyIndex;
    }

    public void setKeyIndex(int val) {
        keyIndex = val;
    }

    public String getTypeName() {
        return "KEYCHANGETEMP";
    }

    public String toString() {
        StringBuffer result = super.appendHeader();
        result.append(keyIndex);
        result.append(",");
        result.append(newKeyIndex);
        return result.toString();
    }
}

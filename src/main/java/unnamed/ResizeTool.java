/*
 * Arrow-key tool that passes each nudge to the target's resize and reports layer 4.
 */
package unnamed;

/**
 * Handles resizing an object with the arrow keys.
 *
 */
public class ResizeTool
    extends BaseTool {

    private int savedWidth;
    private int savedHeight;

    public ResizeTool() {}

    /**
     * Saves the size each time it is queried so that onStart can compare it and make the target
     * visible if the size has changed.
     */
    public boolean isActive() {
        savedWidth = target.getWidth();
        savedHeight = target.getHeight();
        return true;
    }

    public void onStart(){
        if (( savedWidth != target.getWidth()) || (savedHeight != target.getHeight())) {
            target.setVisible2(true);
        }
    }

    public String getTitle() {
        return "Resize";
    }

    public String getDescription() {
        return "Use your arrow keys to modify the object\'s width or height";
    }

    public void nudge(int dx, int dy) {
              target.resize(dx, dy);
    }


    public int getLayer() {
        return 4;
    }
}

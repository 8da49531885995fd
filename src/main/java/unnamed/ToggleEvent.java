package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Event that shows or hides its object once its end time is reached.
 */
public class ToggleEvent extends TimedItem {

    public boolean visible = true;

    /**
     * CONSTRUCTOR Creates a new ToggleEvent object
     */
    public ToggleEvent() {
    }

    /**
     * CONSTRUCTOR
     *
     *@param p the object the event belongs to
     *@param s the data from which the event is created
     */
    public ToggleEvent(final SceneObject p, final String s) {
        super(p, s);
        // Parse event info
        int pos = 0;

        while (pos < 1 && tokenizer.hasMoreElements()) {
            switch (pos) {
                case 0:
                    try {
                        int init = Integer.valueOf(tokenizer.nextToken()).intValue();

                        if (init == 0) {
                        	visible = false;
                        } else {
                        	visible = true;
                        }
                    } catch (NumberFormatException e2) {
                        e2.printStackTrace();
                    }

                    pos++;
                    break;
            }
        }
    }

    public String getKind() {
        return "TOGGLE";
    }

    public int draw(final long appTime, final long time, final Graphics2D g) {
        if (time < startTime)
            return 2;
        parent.setSelected2(true);
        if (time >= endTime) {
            parent.setVisible(visible);
            if (visible)
            	environment.sceneObjects.add(parent);
            else {
            	Rectangle area = parent.paintBounds(g);
            	if(area != null) environment.dirtyRects.add(new Rectangle(area));
            	environment.sceneObjects.remove(parent);
            }
            
            return 0;
        }
        return 1;
    }

    public String toString() {
        StringBuffer a = new StringBuffer(super.toString());

        a.append(",");
        if (visible)
            a.append(1);
        else
            a.append(0);

        return a.toString();
    }

	/**
	 * @return Returns the visible.
	 */
	public boolean isVisible() {
		return visible;
	}

	/**
	 * @param visible The visible to set.
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
}

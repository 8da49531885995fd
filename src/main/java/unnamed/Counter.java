/*
 * Scene object of type COUNTER that paints nothing and keeps an integer count. increment,
 * decrement and reset each change count first and then dispatch code 9002 with the counter itself,
 * so listeners read the new value.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class Counter extends SceneObject {
    public Counter(){}
    public Counter(String label) {
        super(label);
    }


    /**
     * Appends id to the text, so id 7 gives counter7.
     */
    public String getTypeName() {
        return "counter" + id;
    }

    public int getTypeFlags() {
        return 0;
    }

    public String getType(){
        return ProtocolTags.TAG_COUNTER;
    }

    public Rectangle paint(Graphics2D g){
        return null;
    }

    /**
     * Public, so direct writes skip the 9002 notification.
     */
    public int count =0;
    public int getCount(){
        return count;
    }
    public void increment(){
        count++;
        NotificationCenter.getInstance().dispatch(9002, this);
    }
    public void decrement(){
        count--;
        NotificationCenter.getInstance().dispatch(9002, this);
    }
    public void reset(){
        count=0;
        NotificationCenter.getInstance().dispatch(9002, this);
    }

    public Rectangle paintIdBadge(Graphics2D g) {
        return null;
    }
}

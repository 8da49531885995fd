/*
 * Abstract base for items with a start and end time, parsed from a comma-separated string and
 * ordered by start time through compareTo. Subclasses supply getKind and draw, and toString writes
 * kind, parent id, start and end as kind:id:start,end.
 */
package unnamed;

import java.awt.Graphics2D;
import java.util.StringTokenizer;

public abstract class TimedItem implements Comparable {
   public static final int KIND_NONE = 0;
   public static final int KIND_FIRST = 1;
   public static final int KIND_SECOND = 2;
   public long startTime = 0L;
   public long endTime = 0L;
   public long duration = 0L;
   public long cachedStart = 0L;
   public long cachedEnd = 0L;
   public int state = 0;
   public static int FRAME_DURATION = 33366666;
   public SceneObject parent;
   public StringTokenizer tokenizer;
   public boolean running;
   public ScreenManager environment = ScreenManager.getInstance();
   public int phase;

   public TimedItem() {
      this.init();
   }

   public final void init() {
      this.phase = 2;
      this.running = true;
   }

   /**
    * Uses the sign of the long difference instead of casting it to int, so large times are not
    * truncated; equal start times give 0.
    */
   public int compareTo(Object o) {
      TimedItem item = (TimedItem)o;
      long result = this.startTime - item.startTime;
      if(result < 0L) {
         return -1;
      } else {
         return result > 0L?1:0;
      }
   }

   /**
    * Stops the item and recomputes duration as end minus start, replacing any value set through
    * setDuration.
    */
   public void finish() {
      this.running = false;
      this.duration = this.endTime - this.startTime;
   }

   /**
    * Reads at most two tokens, start then end; a missing token leaves the value at 0, and a
    * malformed number is printed and also leaves 0. Example: "100,250,x" sets start 100 and end
    * 250 and ignores x.
    */
   public TimedItem(SceneObject parent, String data) {
      this.init();
      this.tokenizer = new StringTokenizer(data, ",");

      this.parent = parent;

      for(int i = 0; i < 2 && this.tokenizer.hasMoreElements(); ++i) {
         switch(i) {
         case 0:
            try {
               this.startTime = Long.parseLong(this.tokenizer.nextToken());
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }
            break;
         case 1:
            try {
               this.endTime = Long.parseLong(this.tokenizer.nextToken());
            } catch (NumberFormatException e) {
               e.printStackTrace();
            }
         }
      }

   }

   public SceneObject getParent() {
      return this.parent;
   }

   public abstract int draw(long time, long offset, Graphics2D g);

   public abstract String getKind();

   /**
    * Reads parent.getId(), so the item needs a non-null parent.
    */
   public String toString() {
      StringBuffer buf = new StringBuffer();
      buf.append(this.getKind());
      buf.append(":");
      buf.append(this.parent.getId());
      buf.append(":");
      buf.append(this.startTime);
      buf.append(",");
      buf.append(this.endTime);
      return buf.toString();
   }

   public long getDuration() {
      return this.duration;
   }

   public void setDuration(long duration) {
      this.duration = duration;
   }

   public long getStartTime() {
      return this.startTime;
   }

   public void setStartTime(long startTime) {
      this.startTime = startTime;
   }

   public long getEndTime() {
      return this.endTime;
   }

   public void setEndTime(long endTime) {
      this.endTime = endTime;
   }

   public void setParent(SceneObject parent) {
      this.parent = parent;
   }
}

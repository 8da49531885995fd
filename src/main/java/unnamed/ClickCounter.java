/*
 * Singleton that counts repeated steps with the same id and advances a group number every five
 * repeats; each step schedules a 4003 notification, and handling 4003 resets count and group.
 */
package unnamed;

public final class ClickCounter implements KeyHandler {
   public static final int INITIAL_GROUP = 1;
   public static final int STEP_NONE = 0;
   public static final int STEP_ONE = 1;
   public static final int STEP_TWO = 2;
   public static final int STEP_THREE = 3;
   public static final int STEP_FOUR = 4;
   private static int lastValue = 0;
   private static int count = 0;
   private static int group = 1;
   private static ClickCounter INSTANCE = new ClickCounter();

   public static ClickCounter getInstance() {
      return INSTANCE;
   }

   private ClickCounter() {
      NotificationCenter.getInstance().addListener(this);
   }

   public int[] getKeyCodes() {
      return new int[]{4003};
   }

   public boolean handleKey(int code, Object data) {
      switch(code) {
      // Resets count and group, then falls through, so every code returns true.
      case 4003:
         count = 0;
         group = 1;
      default:
         return true;
      }
   }

   /**
    * A different id restarts at group 1. Example: the fifth step with one id makes count 5, which
    * is over 4, so count returns to 0 and group moves from 1 to 6.
    */
   public static void recordStep(int id) {
      if(id != lastValue) {
         count = 0;
         group = 1;
      }

      lastValue = id;
      ++count;
      if(count > 4) {
         count = 0;
         group += 5;
      }

      Notifier.schedule(10, 4003, (Object)null);
   }

   public static int getGroup() {
      return group;
   }
}

/*
 * Arrow-key tool that changes the target's alpha by the nudge amount, kept within 0..255.
 */
package unnamed;

public class OpacityTool extends BaseTool {
   public int delta;
   private int savedAlpha;

   public String getTitle() {
      return "Opacity";
   }

   public void nudge(int dx, int dy) {
      // Horizontal movement wins; otherwise the vertical amount is negated, so a negative dy
      // raises alpha. Example: alpha 250 with delta 10 gives 260, so 255 is set instead.
      this.delta = dx != 0?dx:-dy;
      int current = this.target.getAlpha();
      int next = current + this.delta;
      if(next < 0) {
         this.target.setAlpha(0);
      } else if(next > 255) {
         this.target.setAlpha(255);
      } else {
         this.target.addAlpha(this.delta);
      }

   }

   public int getLayer() {
      return 16;
   }

   public String getDescription() {
      return "Use your arrow keys to modify the object\'s opacity level (from 0% to 100%)";
   }

   public boolean isActive() {
      this.savedAlpha = this.target.getAlpha();
      return true;
   }

   public void onStart() {
      if(this.savedAlpha != this.target.getAlpha()) {
         this.target.setVisible2(true);
      }

   }
}

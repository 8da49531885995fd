/*
 * Tool acting on a target cast to Rotatable: isActive snapshots its angle and direction and always
 * returns true, and nudge forwards moves to the target.
 */
package unnamed;

public class AngleTool extends BaseTool {
   public int dimension; 
   public int angle;     
      
   public boolean isActive() {
      angle = ((Rotatable) target).getAngle(); 
      dimension = ((Rotatable) target).getDirection();     
      return true; 
   }


   public String getDescription() { return "Use your arrow keys to rotate and change angle dimensions"; }
   public void nudge(int direction, int step) {
      ((Rotatable) target).moveBy(direction,step);        
   }
   public void onStart() { 
      // Compares against the isActive snapshot; before any snapshot both fields are 0, so any
      // nonzero angle or direction counts as a change.
      if (angle != ((Rotatable) target).getAngle() || dimension !=  ((Rotatable) target).getDirection()) {       

         target.setVisible2(true); 
      }
   } 
   public String getTitle() { return "Angles"; } 
   public int getLayer() { return 256; }
}

package unnamed;

import java.util.HashMap;

/**
 * The Class FadeInEffect.
 * 
 */
public class FadeInEffect extends RegisteredElement {

  
  /** The alpha. */
  public int alpha;
  private static final int FADE_STEP = 10;

  @Override
  public void deactivate(){
    super.deactivate();
    //stop running.
    running = false;
  }
  /**
   * default contructor
   */
  public FadeInEffect() {

  }
  
  /**
   * Instantiates a new fade in effect.
   * 
   * @param header
   *          the header
   * @param kvpairs
   *          the kvpairs
   */
  public FadeInEffect(final String header, final HashMap kvpairs) {

    super(header, kvpairs);

  }

  /**
   * Starts the fade in.
   */
  public void start() {

    if (!running) {

      running = true;

    }

  }

  /**
   * Raises the alpha of the target on every second tick.
   */
  public void tick(final long time) {
    
    if(running){

      // Runs only on even time values, so a step of 10 applies every other tick.
      if(time%2==0){//animation runs at half framerate

        alpha = this.object.getAlpha();

        // A hidden target jumps straight to 255. Example: from 0, alpha reaches 250 after 25
        // steps; 260 is not below 255, so alpha is set to 255 and the fade stops.
        if (this.object.isVisible() && (alpha+FADE_STEP < 255)) {

          this.object.setAlpha(this.object.getAlpha()+ FADE_STEP);

        }
        else {

          this.object.setAlpha(255);
          running = false;

        }
      }
    }

  }

  /**
   * Gets the signature.
   * 
   * @return the signature
   */
  public String getTypeName() {

    return "KEYFADIN";

  }

  /**
   * Returns the header of this element.
   */
  public String toString() {

    StringBuffer result = super.appendHeader();

    return result.toString();

  }

 
  
  
}

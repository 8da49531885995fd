/*
 * Lets the user pick one of three animation repeat styles from a horizontal carousel and passes
 * the pick to a target. The constructor fills the carousel and subscribes this object to its
 * events. onActivate opens the carousel under the menu given to setListener, and onEvent hands the
 * chosen value to the target given to setTarget, then closes the carousel.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Option that lets the user choose how often an object is animated.
 */
public class AnimationStyleOption
    extends Widget2 implements ColorPickerHost, VideoEventListener {
  private ValueCallback animationTarget;
  private ItemCarousel styleMenu;
  private ItemCarousel optionMenu = null;

  public AnimationStyleOption() {
    styleMenu = new ItemCarousel();
    styleMenu.setHorizontal(true);
    styleMenu.setCloseOnSelect(true);
    styleMenu.addLabelItem("always", null,
                           "The object will be always animating during the entry");
    styleMenu.addLabelItem("once", null,
                           "The object will be animated once during the entry");
    styleMenu.addLabelItem("onMove", null,
                           "The object will be animated when it moves only");
    NotificationCenter.getInstance().addObjectListener(styleMenu, this);
  }

  public Rectangle paint(Graphics2D graphics2d) {
    return null;
  }

  public void onActivate(int i, int j) {
    BaseTool.ensureMenu(optionMenu);
    styleMenu.setParentMenu(optionMenu);
    styleMenu.open();
  }

  public void confirmColor() {
  }

  public int getLayer() {
    return 0x4000;
  }

  public String getTitle() {
    return "animation";
  }

  public void setTarget(SceneObject sceneobject) {
    // The scene object must also implement ValueCallback, or this cast throws ClassCastException.
    animationTarget = (ValueCallback) sceneobject;
  }

  public void setListener(ItemCarousel itemcarousel) {
    optionMenu = itemcarousel;
  }

  public void onEvent(Object obj, int i, Object obj1) {
    // Only event code 0 is acted on. Its data must be an Integer, and setTarget must have been
    // called first so that onValue has a target.
    if (i == 0) {
      int k = ( (Integer) obj1).intValue();
      animationTarget.onValue(k);
      styleMenu.close();
    }
  }

  public String getDescription() {
    return "Use your arrow keys to change the nimation repeat style";
  }
}

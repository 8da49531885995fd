/*
 * Offers a horizontal menu of three effect icons, items 84, 83 and 85, that closes on selection
 * and is opened as a child of the carousel set through setListener. Picking an item delivers event
 * 0 with the effect id, which is written to the SpecialEffect given to setTarget and makes it
 * visible if the id changed. setTarget must be called before a selection arrives. paint draws
 * nothing and returns null.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class EffectPanel extends Widget2
  implements ColorPickerHost, VideoEventListener
{
  private SpecialEffect settings;
  private ItemCarousel menu;
  private ItemCarousel target = null;

  public EffectPanel()
  {
    this.menu = new ItemCarousel();
    this.menu.setHorizontal(true);
    this.menu.setCloseOnSelect(true);
    this.menu.addIconItem(MenuItemFactory.buildStandardItem(84), MenuItemFactory.buildAlternateItem(84), null);

    this.menu.addIconItem(MenuItemFactory.buildStandardItem(83), MenuItemFactory.buildAlternateItem(83), null);

    this.menu.addIconItem(MenuItemFactory.buildStandardItem(85), MenuItemFactory.buildAlternateItem(85), null);

    NotificationCenter.getInstance().addObjectListener(this.menu, this);
  }

  public Rectangle paint(Graphics2D g)
  {
    return null;
  }

  public void onActivate(int x, int y)
  {
    BaseTool.ensureMenu(this.target);
    this.menu.setParentMenu(this.target);
    this.menu.open();
  }

  public void confirmColor()
  {
  }

  public int getLayer()
  {
    // Fixed layer value for this widget.
    return 2048;
  }

  public String getTitle()
  {
    return "effect";
  }

  public void setTarget(SceneObject object)
  {
    this.settings = ((SpecialEffect)object);
  }

  public void setListener(ItemCarousel listener)
  {
    this.target = listener;
  }

  public void onEvent(Object source, int code, Object data)
  {
    switch (code) {
    case 0:
      int effectId = ((Integer)data).intValue();
      // Choosing the effect already set leaves the object untouched, but the menu still closes.
      if (effectId != this.settings.getEffectId()) {
        this.settings.setEffectId(effectId);
        this.settings.setVisible2(true);
      }
      this.menu.close();
      break;
    default:
      break;
    }
  }
}

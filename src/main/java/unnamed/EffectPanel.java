package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class EffectPanel extends Component3
  implements Pluggable, ControlListener
{
  private SpecialEffect settings;
  private MenuList menu;
  private MenuList target = null;

  public EffectPanel()
  {
    this.menu = new MenuList();
    this.menu.setHorizontal(true);
    this.menu.setCloseOnSelect(true);
    this.menu.addIconItem(Labels.buildStandardItem(84), Labels.buildAlternateItem(84), null);

    this.menu.addIconItem(Labels.buildStandardItem(83), Labels.buildAlternateItem(83), null);

    this.menu.addIconItem(Labels.buildStandardItem(85), Labels.buildAlternateItem(85), null);

    EventBus2.getInstance().addObjectListener(this.menu, this);
  }

  public Rectangle paint(Graphics2D g)
  {
    // Draws nothing itself; the panel acts only through its menu.
    return null;
  }

  public void onActivate(int x, int y)
  {
    // target stays null until setListener is called.
    FocusManager.setCurrent(this.target);
    this.menu.setParentMenu(this.target);
    this.menu.open();
  }

  public void confirmColor()
  {
  }

  public int getLayer()
  {
    return 2048;
  }

  public String getTitle()
  {
    return "effect";
  }

  public void setTarget(SceneObject object)
  {
    // Any object other than a SpecialEffect fails this cast.
    this.settings = ((SpecialEffect)object);
  }

  public void setListener(MenuList listener)
  {
    this.target = listener;
  }

  public void onEvent(Object source, int code, Object data)
  {
    switch (code) {
    case 0:
      // Code 0 carries the chosen effect id as an Integer; setTarget must have been called first.
      int effectId = ((Integer)data).intValue();
      // The effect is changed and shown only when a different one is picked; the menu closes
      // either way.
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

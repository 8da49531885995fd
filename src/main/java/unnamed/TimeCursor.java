/*
 * Draws a red vertical bar with a triangle head at a time position on the timeline and moves it
 * with key presses. The position is turned into a pixel offset from the start time using the
 * timeline's time scale. The left and right keys step it by 500000000, scrolling the timeline view
 * when the cursor leaves it and otherwise redrawing only this widget. Two key codes leave time
 * edit mode and unsubscribe, and Enter opens the timeline menu for the selected item's current
 * time.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Red time cursor drawn on the timeline and moved with the arrow keys.
 */
public class TimeCursor
    extends LinkedWidget implements KeyHandler {
  private Long position;
  private long startTime;
  private NotificationCenter bus = NotificationCenter.getInstance();
  public int step;
  public int[] triangleX;
  public int[] triangleY;
  public int[] pointX;
  public int[] pointY;

  private boolean doubleBuffered = false;

  public TimeCursor() {
    image = ImageAssets.sprite159;
    width = image.getWidth();
    height = image.getHeight();
    step = 0;
    triangleX = new int[3];
    triangleY = new int[3];
    pointX = new int[2];
    pointY = new int[2];
  }

  public void setDoubleBuffered(boolean doubleBuffered) {
    this.doubleBuffered = doubleBuffered;
  }

  public boolean isDoubleBuffered() {
    return doubleBuffered;
  }

  public Rectangle paint(Graphics2D graphics2d) {
    Composite c = graphics2d.getComposite();
    graphics2d.setComposite(AlphaComposite.SrcOver);
    Color color = graphics2d.getColor();
    // Pixel offset of the bar. For example, position 3000000000, start 1000000000 and time scale
    // 10000000 give step 200. A position must be set before painting, since it is unboxed here.
    step = (int) ( (position - startTime) / Timeline.getInstance().getTimeScale());
    graphics2d.setColor(Color.red);
    // The bounds reach 10 pixels left of the bar and 10 above posY. This covers the triangle head,
    // which spans step-5 to step+5 and posY-10 to posY.
    bounds.setBounds(posX + step - 10, posY - 10, 20, height + 5);
    getPaintBounds();
    ScreenManager.getInstance().addDirty(paintBounds);
    graphics2d.fillRect(posX + step - 2, posY, 4, height - 5);
    updateTriangle();
    graphics2d.fillPolygon(triangleX, triangleY, 3);
    graphics2d.setColor(color);
    graphics2d.setComposite(c);
    return bounds;
  }

  private void updateTriangle() {
    triangleX[0] = posX + step;
    triangleX[1] = posX + step - 5;
    triangleX[2] = posX + step + 5;
    triangleY[0] = posY;
    triangleY[1] = posY - 10;
    triangleY[2] = posY - 10;
  }

  public Long getPosition() {
    return position;
  }

  public void setPosition(Long position) {
    // A position earlier than the start time is replaced by the start time. The comparison unboxes
    // the argument, so it must not be null.
    if (position < startTime) {
      position = new Long(startTime);
    }
    this.position = position;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setListening(boolean listening) {
    if (listening) {
      bus.addListener(this);
    }
    else {
      bus.removeListener(this);
    }
  }

  public int[] getKeyCodes() {
    return new int[] {
        KeyCodes.KEY_LEFT, KeyCodes.KEY_RIGHT,
        403, 76,
        KeyCodes.KEY_ENTER};
  }

  public boolean handleKey(int keyCode, Object data) {
    switch (keyCode) {
      case KeyCodes.KEY_LEFT: // left
        // Steps back 500000000 and stops at 0. If the new position is before the timeline's
        // visible start, the view and this cursor's start time move to it and event 1507 is
        // dispatched; otherwise only this widget is recaptured and flushed.
        position = new Long(position.longValue() - 500000000L);
        if (position < 0L)
          position = new Long(0L);
        if (position < Timeline.getInstance().getViewStart()) {
          ScreenManager.getInstance().blitFocused();
          Timeline.getInstance().setViewStart(position.longValue());
          startTime = position;
          bus.dispatch(1507, null);
          doubleBuffered = true;
        }
        else {
          ScreenManager.getInstance().blitFocused();
          ScreenManager.getInstance().captureToScreen(this);
          ScreenManager.getInstance().flushPending();
        }
        break;

      case KeyCodes.KEY_RIGHT: // right
        Long before = position;
        position = new Long(position.longValue() + 500000000L);
        if (position > MoviePlayer.maxMediaTime) {
          position = new Long(MoviePlayer.maxMediaTime.longValue());
        }
        // Scrolls once the cursor is more than 1250 pixels past the start; for example, with time
        // scale 1000000 the threshold is 1250000000. The start time then advances by the step
        // actually taken, which is smaller when the position was clamped to the media end.
        if (position - startTime > 1250L * Timeline.getInstance().getTimeScale()) {
          ScreenManager.getInstance().blitFocused();
          startTime += (position - before);
          Timeline.getInstance().setViewStart(startTime);
          bus.dispatch(1507, null);
        }
        else {
          ScreenManager.getInstance().blitFocused();
          ScreenManager.getInstance().captureToScreen(this);
          ScreenManager.getInstance().flushPending();
        }
        break;

      // Codes 403 and 76 both end time edit mode and stop this cursor from receiving keys. This is
      // the only path that returns true.
      case 403:

      case 76:
        Timeline.getInstance().setTimeEditMode(false);
        bus.removeListener(this);
        return true;

      case KeyCodes.KEY_ENTER: // enter
        KeyframeMenus2.getInstance().showTimelineMenu(Timeline.getInstance().getSelected().
            currentTimeOrNull());
        break;
    }
    return false;
  }
}

/*
 * Shows a caption centred above an optional image, filling the caption from an asynchronous server
 * reply and the image from a background thread. bind marks the panel pending, requests the caption
 * for the panel's label with an empty parameter map and, in edit mode, loads the image from the
 * HTTP server address plus hint. reset2 clears pending and frees the image. The pending and
 * cancelled flags are shared by the reply handler, the loader thread and the show/hide calls, and
 * decide whether a finished load triggers refresh. pending is only read or written under lock.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import valvalia.networking.DataAccessController;

public class BannerPanel extends FormPanel implements VideoEventListener
{
  public Image image = null;

  public TextBlock titleLabel;

  public boolean pending;

  public boolean cancelled;

  public Object lock = new Object();

  public BannerPanel(String title)
  {
    super(title);
    this.titleLabel = new TextBlock(this.title, ParseTables.smallWhite);
    // Registers the panel for its own registry events, which is how onEvent receives replies.
    this.registry.addObjectListener(this, this);
  }

  /**
   * The reply to the request that bind posts: a successful one gives the caption its text.
   */
  public void onEvent(Object source, int eventId, Object data)
  {
    // Only event 1 carrying response code 140 sets the caption; event 404 is logged, and anything
    // else is ignored.
    if (eventId == 1 && ((ServerResponse) data).code == 140) {
      this.titleLabel.setText(((ServerResponse) data).body.trim());
      // A refresh follows only while bind's request is still wanted (pending) and no clear has run
      // since (not cancelled).
      synchronized (this.lock) {
        if (this.pending && !this.cancelled)
          refresh();
      }
    } else if (eventId == 404) {
      Logger.logMessage("Banner: " + data);
    }
  }

  public Rectangle paint(Graphics2D g)
  {
    g.setClip(this.posX, this.posY, this.width, this.height);

    // The caption is centred horizontally 5 px below the top, e.g. width 400 and caption width 120
    // give posX + 140; the image sits 45 px below the top at the left edge.
    this.titleLabel.render(g, this.posX + (this.width - this.titleLabel.getWidth()) / 2, this.posY + 5);
    if (this.image != null)
    {
      g.drawImage(this.image, this.posX, this.posY + 45, null);
    }
    // Resets the clip so later painting on the same Graphics is not confined to this panel.
    g.setClip(null);
    return getRenderBounds(g);
  }

  public void onShow()
  {
    ScreenManager.getInstance().captureBounds(this);
    ScreenManager.getInstance().flush();
  }

  public void onHide()
  {
    ScreenManager.getInstance().captureBounds(this);
    ScreenManager.getInstance().flush();
  }

  public void bind(Object data)
  {
    // cancelled is reset outside the lock; only pending is guarded.
    this.cancelled = false;
    synchronized (this.lock) {
      this.pending = true;
    }
    ScreenManager.getInstance().captureBounds(this);
    ScreenManager.getInstance().flush();
    // The panel is passed as listener, so the reply arrives later in onEvent rather than being
    // returned here.
    DataAccessController.getInstance().sendAsync(this.label, new HashMap(), this);
    if (PageNavigator.getInstance().isEditMode()) {
      // Loads the image in the background; drops it again if the panel was hidden meanwhile
      new Thread(new Runnable() {
        public void run() {
          try {
            // The image field is assigned outside the lock, so paint may draw it before the
            // pending check below runs.
            BannerPanel.this.image = ImageLoader.getImage(new URL(SelectionDialog.getHttpServer() + BannerPanel.this.hint));

            synchronized (BannerPanel.this.lock) {
              if (BannerPanel.this.pending) {
                if (!BannerPanel.this.cancelled)
                  BannerPanel.this.refresh();
              }
              else {
                BannerPanel.this.clearImage();
              }
            }
          } catch (MalformedURLException e) {
            e.printStackTrace();
          }
        }
      }).start();
    }
  }

  /**
   * Clearing pending first stops a still-running loader or a late reply from refreshing; the
   * loader then frees its image itself.
   */
  public void reset2()
  {
    synchronized (this.lock) {
      this.pending = false;
    }
    ScreenManager.getInstance().renderToCache(this);
    ScreenManager.getInstance().flush();
    clearImage();
  }

  private void clearImage()
  {
    if (this.image != null) {
      this.image.flush();
      this.image = null;
    }
  }

  /**
   * Polls every 500 ms while the registry reports synchronous work, so it blocks the calling
   * thread until that ends.
   */
  public void refresh()
  {
    // Waits until the registry is no longer busy
    while (this.registry.isSynchronous()) {
      try {
        Thread.sleep(500L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
    // clear sets cancelled and renders to cache; cancelled is then reset so later loads can
    // refresh again.
    clear();
    this.cancelled = false;
    ScreenManager.getInstance().captureBounds(this);
    ScreenManager.getInstance().flush();
  }

  public void clear() {
    this.cancelled = true;
    ScreenManager.getInstance().renderToCache(this);
    ScreenManager.getInstance().flush();
  }
}

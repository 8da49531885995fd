package unnamed;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeSet;

import javax.media.GainControl;

/**
 * This class is for page rendering. Provides clipping, double buffering,
 * transparency support, blitting
 */
public class ScreenManager implements KeyHandler,Runnable {

   /**
    * Set true by run() for the whole replay; clearing it, or answering "yes" to the pause dialog,
    * ends the render loop after the current frame.
    */
   public boolean replaying;
   /**
    * true, if the user pauses the replay
    */
   public boolean paused = false;
   /**
    * When true, the next frame that gets a Graphics clears the whole frame area first; run() sets
    * it again so each replay starts on a clear frame.
    */
   private boolean clearPending = true;
   private NotificationCenter notifications;
   private ObjectProperties properties;
   private long startTime = 0,endTime = 0;
   /**
     * Contain all the rectangles that need to be copied 
     * from back buffer to front buffer and removed after flush()
     * call
     */
    public ArrayList dirtyRects = null;
    
   /**
    * List of regions waiting to be flushed by flushPending().
    */
    
   public ArrayList pendingRects = null;
   private Rectangle dirtyRect,scratchRect;
   /**
    * Created lazily by getInstance().
    */
   private static ScreenManager instance = null;
   private FrameAnimator frames = null;
    private Thread renderThread;
    public TreeSet sceneObjects = null;
   private int frameRate = 24;
   private Object lock = new Object();
   private boolean renderPaused = false;
   private Image background;
   private EventManager eventManager = EventManager.getInstance();
   /**
    * Actual canvas component for rendering.
    */
   	public static Component screen;

    /**
     * Draws two nested 1-pixel rectangles, giving a 2-pixel red border. paint returns null, so
     * captureBounds records no dirty area for it.
     */
    public Widget2 overlayWidget = new Widget2() {
        public Rectangle paint(Graphics2D g) {

            g.setColor(Color.red);
            g.drawRect(94, 52, 1732, 976);
            g.drawRect(95, 53, 1730, 974);

            return null;
        }
    };

   public ScreenManager() {
      background = null;
      notifications = NotificationCenter.getInstance();
      // 900 delivers the timeline to replay, 902 asks for a background refresh
      notifications.addListenerForCode(900, this);
      notifications.addListenerForCode(902, this);

      sceneObjects = new TreeSet(new ItemComparator());

      replaying = false;
      dirtyRects = new ArrayList();
      pendingRects = new ArrayList();
   }

   public static ScreenManager getInstance() {
      if (instance == null) {
         instance = new ScreenManager();
      }
      return instance;
   }
   /**
    * Render thread
    */
   public void run() {
      clearPending = true;
      // The frame counter starts from the loaded start time and then advances by one per loop
      // pass.
      long timestamp = startTime / TimedItem.FRAME_DURATION;
      float voice = 0.0F;
      float vol = 0.0F;
      boolean muteStatus = false;

      // Gain settings are saved here and written back after the replay, so changes made during
      // playback do not persist.
      if (!AppConfig.autoSave) {
         voice = ((GainControl) MoviePlayer.getInstance().primaryGainControl).getLevel();
         vol = ((GainControl) MoviePlayer.getInstance().primaryGainControl).getDB();
         muteStatus = ((GainControl) MoviePlayer.getInstance().primaryGainControl).getMute();
      }

      boolean proceed = true;
      replaying = true;

      // pause keys
      notifications.addListenerForCode(403, this);
      notifications.addListenerForCode(76, this);
      eventManager.startReplay();
      CompositeModes.setRenderMode(0);

      MainXlet.offscreenGraphics.setComposite(CompositeModes.getBlendComposite());
      MainXlet.overlayGraphics.setComposite(AlphaComposite.Src);
      MoviePlayer.getInstance().setRate2(1.0f);
      VideoAppearance.syncBoundsFromCanvas();
      frames.currentTime = 0;
      while (replaying == true && proceed == true) {

         Graphics2D g = frames.startDrawing(timestamp);
         if (g != null) {

            // Clears once, using the Clear composite, and then restores the previous composite so
            // later drawing blends normally.
            if (clearPending == true) {
               clearPending = false;
               Composite cp = g.getComposite();
               g.setComposite(AlphaComposite.Clear);
               g.fillRect(0, 0, frames.getBounds().width, frames.getBounds().height);
               g.setComposite(cp);
            }
            // An IllegalStateException from one frame is printed and the loop continues; proceed
            // keeps its previous value.
            try {
               proceed = renderFrame(timestamp, frames.getLastFrameTime().getNanoseconds(), g);
            } catch (IllegalStateException iex) {
               iex.printStackTrace();
            }
            // dirtyRects holds only this frame's areas: renderFrame fills it, and it is emptied
            // below before the next frame.
            frames.finishDrawing(timestamp, (Rectangle[]) dirtyRects.toArray(new Rectangle[dirtyRects.size()]));

            if (AppConfig.syncFrameEnabled == true) {
               sync();
               g.dispose();
            } else {
               sync();
            }
            dirtyRects.clear();
         }

         // Advances even when startDrawing returned null, so skipped frames still move the
         // timeline forward.
         timestamp++;

         // yield to other threads
         Thread.yield();

         // Pause handshake: first wake handleKey, which waits on lock, then block on renderThread
         // until handleKey notifies after its dialog. Swapping the order would leave both threads
         // waiting.
         if (paused == true) {
            synchronized (lock) {
               renderPaused = true;
               lock.notifyAll();
            }
            synchronized (renderThread) {
               try {
                  renderThread.wait();
               } catch (InterruptedException iex) {
                  iex.printStackTrace();
               }
            }
         }
      } // end of while loop

      // reset properties
      CompositeModes.setRenderMode(0);
      MainXlet.offscreenGraphics.setComposite(CompositeModes.getBlendComposite());
      eventManager.stopReplay();

      GameAssets.stopSounds();
      notifications.popListeners();
      replaying = false;
      MoviePlayer.getInstance().pause();

      MessageDialog md = new MessageDialog("Press OK to continue...", 0);
      md.showModal();
      if (!AppConfig.autoSave) {
         ((GainControl) MoviePlayer.getInstance().primaryGainControl).setMute(muteStatus);
         ((GainControl) MoviePlayer.getInstance().primaryGainControl).setDB(vol);
         ((GainControl) MoviePlayer.getInstance().primaryGainControl).setLevel(voice);
      }
      MoviePlayer.getInstance().resume();
      VideoAppearance.syncBoundsFromCanvas();

      // to clear the modified parts
      refreshBackground();

      if (SelectionManager.getInstance().isActive() && !SelectionManager.getInstance().isEditMode()) {
         SelectionManager.getInstance().enterEditing();
      }

      // Signals the end of the replay to other listeners.
      notifications.dispatch(7001, null);
   } // end of run

   /**
    * Plays one frame. Items returning 0 are removed from properties.history, so a replay uses up
    * the history. Returns false once realTime is past properties.duration.
    */
   private boolean renderFrame(long time, long realTime, Graphics2D g) {
      Rectangle dr;
      TimedItem item;
      SceneObject obj;
      int result;
      Iterator i = properties.history.iterator();

      this.eventManager.update(time);

      while (i.hasNext()) {
         item = (TimedItem) i.next();
         result = item.draw(time, realTime, g);

         // 2: stop processing items for this frame, 0: item is done
         if (result == 2) {
            break;
         }
         if (result == 0) {
            i.remove();
         }
      }

      dr = null;
      // render objects in scene
      for (Iterator elems = sceneObjects.iterator(); elems.hasNext();) {
         obj = (SceneObject) elems.next();
         // Only objects that are both visible and flagged by setSelected2(true) are painted. Both
         // flags are reset afterwards, so each flag causes one paint.
         if (obj.isVisible() && obj.isSelected2()) {
            scratchRect = obj.paint(g);
            if (scratchRect != null) dirtyRects.add(scratchRect);
            // onAdd() runs only on even frame numbers.
            if (time % 2 == 0) {
               obj.onAdd();
            }
            obj.setDrawn(false);
            obj.setSelected2(false);
         }
      } // end of draw objects

      if (properties.duration < realTime) {
         return false;
      }
      return true;
   }

   /**
    * A key variant started during the replay plays its span from the key press on, so the replay
    * lasts until it is done.
    */
   public void extendReplay(long end) {
      if (properties.duration < end) properties.duration = end;
   }

   /**
    * Prepares a replay. It does not start rendering unless autoSave is set; otherwise it waits for
    * code 2000.
    */
   private void loadTimeline(ObjectProperties obj) {

      notifications.pushListeners();
      sceneObjects = new TreeSet(new ItemComparator());
      replaying = false;
      dirtyRects = new ArrayList();
      Logger.logMessage("Start rendering...");
      properties = obj;

      Iterator i = properties.history.iterator();
      TimedItem item;

      // A scale below 1.1 takes the start from the first history item and the end from the largest
      // item end time. A non-empty history is needed for getFirst().
      if (properties.scale < 1.1) {
         // older timeline, count real start time and end time from the items
         startTime = ((TimedItem) properties.history.getFirst()).getStartTime();
         while (i.hasNext()) {
            item = (TimedItem) i.next();
            // The parent of every item is locked in both branches.
            item.getParent().lock();
            if (item.getEndTime() > endTime) {
               endTime = item.getEndTime();
            }
         }
      } else {
         // if it's a recent one, the timeline already contained accurate
         // timestamps...
         startTime = properties.timestamp;
         endTime = properties.duration;
         while (i.hasNext()) {
            item = (TimedItem) i.next();
            item.getParent().lock();
         }
      }

      if (AppConfig.autoSave) {
         getInstance().clearBackground();
      } else {
         refreshBackground();
      }

      MediaController.getInstance().saveEntry();
      // handleKey answers 2000 by calling startAnimation, which removes this listener again, so
      // one load starts at most one render thread.
      notifications.addListenerForCode(2000, this);
      if (AppConfig.autoSave) {
         startAnimation();
      }
   }

   /**
    * Must run after loadTimeline: it uses startTime, and run() reads properties.
    */
   private void startAnimation() {
      notifications.removeListenerForCode(2000, this);

      frames = FrameAnimator.getInstance(startTime);
      frames.start();
      renderThread = new Thread(this);
      renderThread.start();
   }

   public int[] getKeyCodes() {
      return new int[0];
   }

   public boolean handleKey(int code, Object data) {
      switch (code) {
         case 902:
            refreshBackground();
            break;
         case 2000:
            try {
               // Blocks the notifying thread for 700 ms before the background is shown and
               // rendering starts.
               Thread.sleep(700L);
            } catch (InterruptedException e) {
               e.printStackTrace();
            }
            MainXlet.showBackgroundImage();
            refreshBackground();
            startAnimation();
            break;
         case 900:
            loadTimeline((ObjectProperties) data);
            break;
         // Runs on the key-dispatch thread. It sets paused, then waits on lock until the render
         // thread reaches its pause point, so the dialog never shows while a frame is being drawn.
         case 76:
         case 403:
            MoviePlayer.getInstance().pause();
            paused = true;
            frames.markFinished();
            // wait until the render thread has paused
            synchronized (lock) {
               try {
                  while (!renderPaused) {
                     lock.wait();
                  }
               } catch (InterruptedException iex) {
                  iex.printStackTrace();
               }
               renderPaused = false;
            }
            int oldMode = CompositeModes.getRenderMode();
            CompositeModes.setRenderMode(0);
            MessageDialog md = new MessageDialog("Do you want to stop playing this entry?",
                  1);
            //  yes -> replaying = false
            if (md.showModal() == 16) {
               replaying = false;
            }
            // The render mode is forced to 0 only while the dialog is shown.
            CompositeModes.setRenderMode(oldMode); // restore render mode
            MoviePlayer.getInstance().resume();
            // paused is cleared before the render thread is woken, so it does not pause again at
            // once.
            paused = false;
            synchronized (renderThread) {
               renderThread.notifyAll();
            }
            break;
      }
      return true;
   }

   /**
    * Captures bounds of the given widget, uses offscreen graphics.
    */
   public void captureBounds(Widget2 w) {
      w.clearPaintBounds();
      dirtyRect = w.paint(MainXlet.offscreenGraphics);
      if (dirtyRect == null) return;
      // A copy is stored, so later changes to the rectangle returned by paint do not alter the
      // recorded area.
      dirtyRects.add(new Rectangle(dirtyRect));
   }

   /**
    * Captures the given widget and stores affected areas. When later blitAll is called,
    * these changes will be visible.  
    * @param w  the widget to capture
    * @param x  left of clipping region
    * @param y  top of clipping region
    * @param width  width of clipping region
    * @param height  height of clipping region
    */
   public void captureClipped(Widget2 w, int x, int y, int width, int height) {
      w.clearPaintBounds();
      MainXlet.offscreenGraphics.setClip(x, y, width, height);
      dirtyRect = w.paint(MainXlet.offscreenGraphics);
      MainXlet.offscreenGraphics.setClip(null);
      if (dirtyRect == null) return;
      dirtyRects.add(new Rectangle(dirtyRect));
   }

   /**
    * Renders the given widget using blend composite.
    */
   public void renderOverlay(Widget2 w) {
      w.clearPaintBounds();
      Composite tmp = MainXlet.screenGraphics.getComposite();
      // The clip is limited to the 1920x1080 area while painting and reset afterwards. The
      // previous composite is restored.
      MainXlet.screenGraphics.setClip(0, 0, 1920, 1080);
      MainXlet.screenGraphics.setComposite(CompositeModes.getBlendComposite());
      w.paint(MainXlet.screenGraphics);
      MainXlet.screenGraphics.setClip(null);
      MainXlet.screenGraphics.setComposite(tmp);
      sync();
   }

   /**
    * Draw a rectangle immediately to the overlay.
    */
   public void drawRedBox(int x, int y, int width, int height) {
      MainXlet.overlayGraphics.setColor(Color.red);
      MainXlet.overlayGraphics.drawRect(x, y, width, height);
   }

   /**
    * Restore background image area occupied by the given widget,
    * then paint the widget again.
    */
   public void restoreBackground(Widget2 w) {
      Rectangle paintRect = w.bounds;
      Composite tmp = MainXlet.screenGraphics.getComposite();
      // Src replaces the pixels instead of blending, so the old widget image is fully overwritten
      // before the repaint.
      MainXlet.screenGraphics.setComposite(AlphaComposite.Src);
      MainXlet.screenGraphics.drawImage(MainXlet.offscreenImage, paintRect.x, paintRect.y, paintRect.x
            + paintRect.width, paintRect.y + paintRect.height, paintRect.x, paintRect.y, paintRect.x
            + paintRect.width, paintRect.y + paintRect.height, null);
      w.paint(MainXlet.screenGraphics);

      MainXlet.screenGraphics.setComposite(tmp);
      sync();
   }

   /**
    * Paints obj to the back buffer, then copies its bounds minus the
    * barrier bounds to the overlay.
    */
   public void redrawOverlap(Widget2 obj, Widget2 barrier) {

      Composite tmp;
      obj.paint(MainXlet.offscreenGraphics);
      Rectangle[] rects = Utils.subtractRect(obj.bounds, barrier.bounds);

      tmp = MainXlet.overlayGraphics.getComposite();
      MainXlet.overlayGraphics.setComposite(AlphaComposite.Src);
      for (int i = 0; i < rects.length; i++) {
         MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, rects[i].x, rects[i].y, rects[i].x
               + rects[i].width, rects[i].y + rects[i].height, rects[i].x, rects[i].y, rects[i].x + rects[i].width,
               rects[i].y + rects[i].height, null);
         dirtyRects.add(rects[i]);
      }
      MainXlet.overlayGraphics.setComposite(tmp);
   }

   public void renderComposite(Widget2 w, AlphaComposite comp) {
      // Paints into the back buffer, as its callers (list paints run by captureBounds) are
      // followed by a flush that copies the back buffer over the same area.
      MainXlet.offscreenGraphics.setComposite(comp);
      w.paint(MainXlet.offscreenGraphics);
      // Resets to the blend composite, not to the composite that was set before the call.
      MainXlet.offscreenGraphics.setComposite(CompositeModes.getBlendComposite());
      sync();
   }

   /**
    * Paints the object, or only its bounds if it is invisible, to the back
    * buffer and records the affected area.
    */
   public Rectangle captureObject(SceneObject obj) {
      if (obj.isVisible()) {
         dirtyRect = obj.paint(MainXlet.offscreenGraphics);
      } else {
         // Invisible objects still paint their bounds, so the area they left is recorded.
         dirtyRect = obj.paintBounds(MainXlet.offscreenGraphics);
      }
      if (dirtyRect == null) return null;
      dirtyRects.add(new Rectangle(dirtyRect));
      return dirtyRect;
   }

   /**
    * Draw to the cache buffer directly. First restores the old area of the widget.
    * Must call later flushPending() after this operation to show draw items
    * @param widget  the widget to be drawn
    */
   public void captureToScreen(Widget2 widget) {
      eraseWidget(widget);
      widget.clearPaintBounds();
      dirtyRect = widget.paint((Graphics2D) ImageCache.getInstance().getGraphics());
      if (dirtyRect == null) return;
      pendingRects.add(new Rectangle(dirtyRect));
   }

   /**
    * Add another rectangle area to pending area
    * @param r   rectangle to add
    */
   public void addDirty(Rectangle r) {
      if (r != null) pendingRects.add(new Rectangle(r));
   }

   /**
    * Draws the ID badge of the given object to the back buffer and records
    * the affected area.
    */
   public void captureBoundsOf(SceneObject obj) {
      dirtyRect = obj.paintIdBadge(MainXlet.offscreenGraphics);
      if (dirtyRect == null) return;
      dirtyRects.add(new Rectangle(dirtyRect));
   }

   /**
    * Renders a widget to the mask buffer and records the affected area.
    */
   public void renderToCache(Widget2 widget) {
      dirtyRect = widget.render(MainXlet.maskGraphics);
      if (dirtyRect == null) return;
      // clears residue color data
      if (background != null) MainXlet.maskGraphics.drawImage(background, dirtyRect.x, dirtyRect.y, dirtyRect.x
            + dirtyRect.width, dirtyRect.y + dirtyRect.height, dirtyRect.x, dirtyRect.y, dirtyRect.x + dirtyRect.width,
            dirtyRect.y + dirtyRect.height, null);
      dirtyRects.add(new Rectangle(dirtyRect));
   }

   /**
    * Restores the previously painted area of the widget in the cache image.
    */
   public void eraseWidget(Widget2 widget) {
      Graphics2D g = (Graphics2D) ImageCache.getInstance().getGraphics();
      // Timeline and TimeCursor are never erased here.
      if (widget instanceof Timeline || widget instanceof TimeCursor) {return;}
      scratchRect = widget.paintBounds;
      widget.invalidate2();
      // we will simply 'reset' the region of this widget
      if ((scratchRect != null) && (clipToScreen(scratchRect))) {
         Composite tmp = g.getComposite();
         g.setComposite(CompositeModes.getCopyComposite());

         g.drawImage(MainXlet.offscreenImage, scratchRect.x, scratchRect.y,
               scratchRect.x + scratchRect.width, scratchRect.y + scratchRect.height,
               scratchRect.x, scratchRect.y,
               scratchRect.x + scratchRect.width, scratchRect.y + scratchRect.height, null);
         g.setComposite(tmp);
      }
   }

   public void clearScreen() {
      Graphics2D g = (Graphics2D) ImageCache.getInstance().getGraphics();
      g.setColor(Color.black);
      Composite tmp = g.getComposite();
      g.setComposite(CompositeModes.getClearComposite());
      // The cleared area begins at (190,580), the same offset flushPending uses when reading the
      // cache image.
      g.fillRect(190, 580, 1550, 810);
      g.setComposite(tmp);
   }

   /**
    * draw the previously occupied area from the back buffer to the overlay
    * @param g
    */
   public void restoreWidget(Widget2 g) {
      scratchRect = g.getPaintBounds();
      g.invalidate2();

      if ((scratchRect != null) && (clipToScreen(scratchRect))) {
         Composite tmp = MainXlet.overlayGraphics.getComposite();
         MainXlet.overlayGraphics.setComposite(CompositeModes.getCopyComposite());
         MainXlet.overlayGraphics.setClip(0,0,1920,1080);
         MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, scratchRect.x, scratchRect.y, scratchRect.x
               + scratchRect.width, scratchRect.y + scratchRect.height, scratchRect.x, scratchRect.y, scratchRect.x
               + scratchRect.width, scratchRect.y + scratchRect.height, null);
         // The clip is left at the full 1920x1080 area, not reset to null.
         MainXlet.overlayGraphics.setClip(0,0,1920,1080);
         MainXlet.overlayGraphics.setComposite(tmp);
      }
   }

   /**
    * Individually draw dirty rectangles from back buffer to front buffer.
    * Also trying to remove outside rect's
    */
   public void flushDirty() {
      Composite tmp = MainXlet.overlayGraphics.getComposite();
      MainXlet.overlayGraphics.setComposite(CompositeModes.getCopyComposite());
      scratchRect = new Rectangle();
      for (int i = 0; i < dirtyRects.size(); i++) {
         scratchRect.setBounds((Rectangle) dirtyRects.get(i));

         // Rectangles wholly off screen are skipped; the others are clipped in place before use.
         if (!clipToScreen(scratchRect)) {
            continue;
         }
         // turn width and height into right and bottom edges
         scratchRect.width += scratchRect.x;
         scratchRect.height += scratchRect.y;
         // Clamping the edges keeps the blit inside 1920x1080. Example: x=1900, width=50 gives a
         // right edge of 1950, which is clamped to 1920.
         if (scratchRect.width > 1920) {
            scratchRect.width = 1920;
         }
         if (scratchRect.height > 1080) {
            scratchRect.height = 1080;
         }
         MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, scratchRect.x, scratchRect.y, scratchRect.width,
               scratchRect.height, scratchRect.x, scratchRect.y, scratchRect.width, scratchRect.height, null);
      }
      MainXlet.overlayGraphics.setComposite(tmp);
      sync();
      dirtyRects.clear();
   }

   /**
    * Blits the pending rectangles from the cache image to the overlay.
    */
   public void flushPending() {

        scratchRect = new Rectangle();

        for (int i = 0; i < pendingRects.size(); i++) {

            scratchRect.setBounds( (Rectangle) pendingRects.get(i) );
            if (!clipToScreen(scratchRect)) {
                continue;
            }
            // turn width and height into right and bottom edges
            scratchRect.width += scratchRect.x;
            scratchRect.height += scratchRect.y;
            if (scratchRect.width > 1920) scratchRect.width = 1920;
            if (scratchRect.height > 1080) scratchRect.height = 1080;

            // The cache image origin lies at screen (190,580). Example: screen x=200, y=600 is
            // read from cache x=10, y=20.
            MainXlet.overlayGraphics.drawImage(ImageCache.getInstance().getCacheImage(),
                    scratchRect.x, scratchRect.y, scratchRect.width,
                    scratchRect.height, scratchRect.x - 190, scratchRect.y - 580,
                    scratchRect.width - 190, scratchRect.height - 580, null);
    }
      sync();
      pendingRects.clear();
   }

   /**
    * Check bounds of the given rectangle, if area to be blitted is out of the
    * screen bounds, this methods will clip it to the screen
    * @param rect
    * @return false if the clip region is totally out of screen
    */
   private boolean clipToScreen(Rectangle rect) {
      // Fast path: a rectangle already inside 1920x1080 is left unchanged.
      if (rect.x >= 0 && rect.y >= 0 && rect.width + rect.x <= 1920 && rect.height + rect.y <= 1080) {
         return true;
      }
      Rectangle clipped = MainXlet.screenBounds.intersection(rect);
      if (clipped == null || clipped.width < 1 || clipped.height < 1) {
         return false;
      } else {
         // The caller's rectangle is changed in place to its on-screen part.
         rect.setBounds(clipped);
      }
      return true;
   }

   /**
    * Blit the entire offscreen image to screen.
    */
   public void blitAll() {
      MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, 0, 0, null);
      drawOverlayIfActive();
      sync();
      dirtyRects.clear();
   }

   /**
    * Re-render background color
    */
   public void refreshBackground() {
      if (background != null) {
         drawBackground();
      } else {
         MainXlet.overlayGraphics.setColor(Color.black);
         MainXlet.maskGraphics.setColor(Color.black);
         Composite tmp = MainXlet.overlayGraphics.getComposite();
         MainXlet.overlayGraphics.setComposite(CompositeModes.getClearComposite());
         MainXlet.overlayGraphics.fillRect(0, 0, 1920, 1080);
         MainXlet.overlayGraphics.setComposite(tmp);

         tmp = MainXlet.maskGraphics.getComposite();
         MainXlet.maskGraphics.setComposite(CompositeModes.getClearComposite());
         MainXlet.maskGraphics.fillRect(0, 0, 1920, 1080);
         MainXlet.maskGraphics.setComposite(tmp);
      }
      sync();
      dirtyRects.clear();
   }

   /**
    * Apply current offscreen to screen buffer, and clear the rectangle list.
    */
   public void flush() {
      flushDirty();
   }

   public void setFrameRate(int rate) {
      frameRate = rate;
   }

   public int getFrameRate() {
      return frameRate;
   }

   public Graphics2D getBackBuffer() {
      return MainXlet.offscreenGraphics;
   }

   public Graphics2D getFrontBuffer() {
      return MainXlet.screenGraphics;
   }

   /**
    * Called after every blit. With autoSave set, it also repaints the canvas component directly.
    */
   public static void sync() {
      Toolkit.getDefaultToolkit().sync();
      if (AppConfig.autoSave) {
         RenderSurface.paintNow(screen);
      }
   }

   public void drawOverlayIfActive() {
      if (SelectionManager.getInstance().isActive()) {
         captureBounds(overlayWidget);
         renderOverlay(overlayWidget);
      }
   }

   public void updateOverlay(boolean changed) {
      if (SelectionManager.getInstance().isActive() && changed) captureBounds(overlayWidget);
   }

   public void blitRect(Rectangle a) {
      if (a == null) return;

      Graphics2D g = (Graphics2D) ImageCache.getInstance().getGraphics();
      Composite tmp = g.getComposite();
      g.setComposite(CompositeModes.getCopyComposite());
      // should substract the existing origin pos, offset the draw pos
      g.drawImage(ImageCache.getInstance().getCacheImage(), a.x, a.y + 350,
            a.x + a.width, a.y + a.height + 350, a.x - 190, a.y - 580, a.x + a.width - 190,
            a.y + a.height - 580,
            null);
      g.setComposite(tmp);
   }

   public void blitFocused() {
      // only blit, don't render anything
      Timeline tl = Timeline.getInstance();
      Rectangle a = tl.getMoveHandle().paintBounds;
      if (a == null) return;

      Graphics2D g = (Graphics2D) ImageCache.getInstance().getGraphics();
      Composite tmp = g.getComposite();
      g.setComposite(CompositeModes.getCopyComposite());
      // should substract the existing origin pos, offset the draw pos
      g.drawImage(ImageCache.getInstance().getCacheImage(), a.x, a.y, a.x + a.width, a.y + a.height, a.x - 190,
            a.y + 350 - 580, a.x + a.width - 190, a.y + a.height + 350 - 580, null);
      g.setComposite(tmp);
      // The handle's own paintBounds object is queued, not a copy.
      pendingRects.add(a);
   }

   public void drawItems(ArrayList rect) {
      Graphics2D g = (Graphics2D) ImageCache.getInstance().getGraphics();
      Composite tmp = g.getComposite();
      SpriteImage icon = UiFactory.getPageControls();

      for (int i = 0; i < rect.size(); i++) {
         Rectangle a = (Rectangle) rect.get(i);

         // Null entries are skipped. Each area is first restored from the back buffer, then the
         // page-control icon is blended on top.
         if (a == null) continue;
         g.setComposite(CompositeModes.getCopyComposite());
         g.drawImage(MainXlet.offscreenImage, a.x, a.y, a.x + a.width, a.y + a.height, a.x, a.y, a.x + a.width, a.y
               + a.height, null);

         // The clip reaches one pixel above the area, matching the icon drawn at a.y-1.
         g.setClip(a.x, a.y - 1, a.width, a.height + 1);
         g.setComposite(CompositeModes.getBlendComposite());
         icon.setPosX(a.x);
         icon.setPosY(a.y - 1);
         icon.paint(g);
         pendingRects.add(a);
         g.setClip(null);
      }
      g.setClip(null);
      g.setComposite(tmp);
   }

   public void showWelcome() {
      if (AppConfig.autoSave) {
         // The previous background image is released before it is replaced.
         ImageLoader.releaseImage(background);
         background = ImageLoader.getImageFromDefaultDir("Welcome_BG.png");
         drawBackground();
      }
   }

   public void showCommunity() {
      if (AppConfig.autoSave) {
         ImageLoader.releaseImage(background);

         if (AppConfig.onlineMode) {
            background = ImageLoader.getImageFromDefaultDir("Community_BG.png");
         } else {
            background = ImageLoader.getImageFromDefaultDir("Community_BG_offline.png");
         }
         drawBackground();
      }
   }

   private void drawBackground() {
      MainXlet.maskGraphics.drawImage(background, 0, 0, 1920, 1080, 0, 0, 1920, 1080, null);
      MainXlet.overlayGraphics.drawImage(background, 0, 0, 1920, 1080, 0, 0, 1920, 1080, null);
   }

   public void clearBackground() {
      if (AppConfig.autoSave) {
         background = null;
         // With no background, refreshBackground clears the overlay and mask to transparent.
         refreshBackground();
      }
   }
}

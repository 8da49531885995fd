/*
 * Runs a Blu-ray Java application through the Xlet life cycle: initXlet builds a full-screen HAVi
 * scene, its direct drawing contexts and a download progress animation, and startXlet builds an
 * offscreen buffer and, on the first start only, probes the player and creates the shared
 * singletons and media controller. pauseXlet frees sounds and the offscreen buffer, which the next
 * startXlet rebuilds, while destroyXlet tears everything down. Key and mouse events from the scene
 * go to the controller singletons, and key events can be recorded to persistent storage and
 * replayed with their timing.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import javax.media.Controller;
import javax.tv.xlet.Xlet;
import javax.tv.xlet.XletContext;
import javax.tv.xlet.XletStateChangeException;

import valvalia.networking.DataAccessController;
import valvalia.simulation.PCStarter;

import org.bluray.ti.DiscManager;
import org.bluray.ui.BDVideoConfigTemplate;
import org.davic.resources.ResourceClient;
import org.davic.resources.ResourceProxy;
import org.dvb.media.VideoPresentationControl;
import org.havi.ui.HBackgroundConfigTemplate;
import org.havi.ui.HBackgroundConfiguration;
import org.havi.ui.HBackgroundDevice;
import org.havi.ui.HBackgroundImage;
import org.havi.ui.HConfigurationException;
import org.havi.ui.HPermissionDeniedException;
import org.havi.ui.HScene;
import org.havi.ui.HSceneFactory;
import org.havi.ui.HSceneTemplate;
import org.havi.ui.HScreen;
import org.havi.ui.HScreenDevice;
import org.havi.ui.HScreenDimension;
import org.havi.ui.HScreenPoint;
import org.havi.ui.HStillImageBackgroundConfiguration;
import org.havi.ui.HVideoConfiguration;
import org.havi.ui.HVideoDevice;
import org.havi.ui.event.HRcCapabilities;

/**
 * Registered on the scene as key, mouse and motion listener in initGraphics and removed again in
 * releaseScreen.
 */
public class MainXlet implements Xlet, KeyListener,
    MouseListener, MouseMotionListener {

  /**
   * Starts a low-priority thread that animates a bar on overlayGraphics until loaded becomes true,
   * then clears the bar and sets DataAccessController.downloadDone. The thread needs
   * overlayGraphics, so initXlet calls this only after creating that context.
   */
  public void showDownloadProgress() {
    Thread thread = new Thread(new Runnable() {

      public void run() {
        int xPos = 850;
        Color segmentGrey = new Color(127, 127, 127, 255);
        overlayGraphics.setColor(Color.white);
        overlayGraphics.drawString("downloading", xPos + 45, 540);
        overlayGraphics.setColor(Color.yellow);
        int segmentX = 0;
        // Draws a track of 25 segments, each 8 px wide on a 10 px pitch (250 px in all), with the
        // leftmost ones grey and the rest yellow.
        for (int i2 = 0; i2 < 25; i2++) {
          overlayGraphics.fillRect(xPos + segmentX, 560, 8, 25);
          if (i2 < 5) {
            overlayGraphics.setColor(segmentGrey);
            overlayGraphics.fillRect(xPos + segmentX, 560, 8, 25);
          } else
            overlayGraphics.setColor(Color.yellow);
          segmentX += 10;
        }

        // Each tick turns the segment 50 px behind segmentX yellow and the one at segmentX grey,
        // so a grey band of five segments moves right. For example, at segmentX 50 the segment at
        // 0 turns yellow; at segmentX 0 the one at 200 does, since 0 minus 50 wraps around the 250
        // px track to 200.
        segmentX = 50;
        while (!loaded) {
          // Pushes the drawing to the screen on each 50 ms tick.
          Toolkit.getDefaultToolkit().sync();
          try {
            Thread.sleep(50L);
          } catch (InterruptedException e) {
            e.printStackTrace();
          }

          if (segmentX >= 50) {
            overlayGraphics.setColor(Color.yellow);
            overlayGraphics.fillRect(xPos + segmentX - 50, 560, 8, 25);
          } else {
            overlayGraphics.setColor(Color.yellow);
            overlayGraphics.fillRect(xPos + 200 + segmentX, 560, 8, 25);
          }
          overlayGraphics.setColor(segmentGrey);
          overlayGraphics.fillRect(xPos + segmentX, 560, 8, 25);

          segmentX += 10;
          // Wraps after the 25th segment so the band restarts at the left edge.
          if (segmentX >= 250) {
            segmentX = 0;
          }
        }
        // The 300 x 300 area from (850, 450) covers both the label at y 540 and the bar from y 560
        // to 585.
        overlayGraphics.clearRect(xPos, 450, 300, 300);
        DataAccessController.downloadDone = true;
      }
    });
    thread.setPriority(3);
    thread.start();
  }


  /**
   * Both size getters return the fixed 1920 x 1080 in screenSize, not the size of the scene.
   */
  public static int getScreenWidth() {
    return screenSize.width;
  }

  public static int getScreenHeight() {
    return screenSize.height;
  }

  /**
   * Reserves the default video device, applies the best configuration for the screen size and
   * frees the device again; a refused or invalid configuration is only printed.
   */
  private void configureVideo() {
    BDVideoConfigTemplate template = new BDVideoConfigTemplate();
    template.setPreference(8, new Dimension(getScreenWidth(), getScreenHeight()),
        1);

    HVideoDevice MainVideoDevice = HScreen.getDefaultHScreen().getDefaultHVideoDevice();
    HVideoConfiguration videoConfig = MainVideoDevice.getBestConfiguration(template);

    ((HScreenDevice) MainVideoDevice).reserveDevice(new ResourceClient() {

      // Gives the reservation up to any client that asks, since it is only held for the single
      // configuration call.
      public boolean requestRelease(ResourceProxy proxy, Object requestData) {
        return true;
      }

      public void release(ResourceProxy proxy) {}

      public void notifyRelease(ResourceProxy proxy) {}
    });
    try {
      MainVideoDevice.setVideoConfiguration(videoConfig);
    } catch (HPermissionDeniedException e2) {
      e2.printStackTrace();
    } catch (HConfigurationException e1) {
      e1.printStackTrace();
    }

    ((HScreenDevice) MainVideoDevice).releaseDevice();
  }

  /**
   * Builds an offscreen buffer the size of the scene with its drawing contexts, registers the
   * input listeners and creates the background image. It does nothing before initXlet has created
   * the scene, and it runs on every startXlet, so each restart after pauseXlet gets a fresh
   * buffer.
   */
  private void initGraphics() {
    if (null == scene) {
      return;
    }

    offscreenImage =
        scene.createImage(scene.getWidth(), scene.getHeight());
    ImageLoader.trackLoaded(offscreenImage);

    RenderSurface.setBufferImage(offscreenImage);
    offscreenGraphics = (Graphics2D) offscreenImage.getGraphics();
    // Clears the whole fixed 1920 x 1080 area to transparent, then leaves this context blending
    // for normal drawing.
    offscreenGraphics.setComposite(CompositeModes.getClearComposite());
    offscreenGraphics.fillRect(0, 0, 1920, 1080);
    offscreenGraphics.setComposite(CompositeModes.getBlendComposite());

    // The copy composite makes pixels this context paints replace the buffer's contents instead of
    // blending with them.
    maskGraphics = (Graphics2D) offscreenImage.getGraphics();
    maskGraphics.setComposite(CompositeModes.getClearComposite());
    maskGraphics.fillRect(0, 0, 1920, 1080);
    maskGraphics.setComposite(CompositeModes.getCopyComposite());

    // Context A stays in clear mode, so anything it fills erases that part of the buffer to
    // transparent.
    Graphics2D draw_context = (Graphics2D) offscreenImage.getGraphics();
    draw_context.setComposite(CompositeModes.getClearComposite());
    draw_context.fillRect(0, 0, 1920, 1080);
    RenderSurface.setContextA(draw_context);

    Graphics2D draw_context2 = (Graphics2D) offscreenImage.getGraphics();
    draw_context2.setComposite(CompositeModes.getBlendComposite());
    RenderSurface.setContextB(draw_context2);
    // The scene contexts of initXlet, which pauseXlet disposes with the rest.
    if (RenderSurface.getContextC() == null) {
      initSceneContexts();
    }

    // The font name is read from the offscreen context, so that context must exist first.
    AppConfig.defaultFontName = offscreenGraphics.getFont().getName();
    // Listeners added here are removed in releaseScreen, so a pause and restart leaves exactly one
    // registration of each.
    scene.addKeyListener(this);
    scene.addMouseListener(this);
    scene.addMouseMotionListener(this);

    // The loader is set up with the scene only once across restarts.
    if (!ImageLoader.isInitialized()) {
      ImageLoader.initialize(scene);
    }
    if (AppConfig.autoSave) {
      AppConfig.autoSave = false;
    }
    // Created here because startXlet calls applyBackground afterwards, and that displays this
    // image.
    backgroundImage =
        new HBackgroundImage(AppConfig.bdmvJarDir + "r60_Logo.jpg");
  }

  /**
   * On the first start this probes the player, loads images, fonts and singletons, and creates the
   * controller, then checks scaling and sets the background. A later start only rebuilds the
   * graphics and reloads the sounds.
   */
  public void startXlet() throws XletStateChangeException {
    initGraphics();
    // A start after pauseXlet: the start-up below has run once; only the sounds that pauseXlet
    // released are loaded again.
    if (controller != null) {
      GameAssets.loadSounds();
      return;
    }
    // The HTTPS trust and key store that HttpPoster loads.
    try {
      // On failure the stream keeps its previous value, which is null on the first start, and the
      // error is printed.
      keystoreStream = new FileInputStream(AppConfig.bdmvJarDir + AppConfig.keystoreFile);
    } catch (IOException e) {
      e.printStackTrace();
    }

    /* Check if player supports SSL */
    try {
      // sslSupported becomes true only when this class loads; otherwise it keeps its previous
      // value and the failure is printed.
      Class.forName("javax.net.ssl.TrustManager");
      AppConfig.sslSupported = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
    Logger.logAt(new StringBuffer("Player supports SSL: ")
        .append(AppConfig.sslSupported).toString(), 5);
    Logger.logAt(new StringBuffer("input supported ").append(
        HRcCapabilities.getInputDeviceSupported()).toString(), 5);
    Logger.logMessage("Xlet started...");
    Logger.logAt(new StringBuffer("Current thread priority is:").append(
        Thread.currentThread().getPriority()).toString(), 9);

    // Player properties, disc ids and remote-control capabilities are read only while
    // AppConfig.autoSave is false.
    if (!AppConfig.autoSave) {
      String profile2 = System.getProperty("bluray.profile.2");
      Logger.logAt(new StringBuffer("Is player profile 2?  ").append(
          profile2).toString(), 5);

      boolean doubleBuffered =
          scene.isDoubleBuffered();
      Logger.logAt(new StringBuffer("Player supports double buffering:").append(
          doubleBuffered).toString(), 1);
      AppConfig.doubleBuffered = doubleBuffered;

      // The Xlet properties come from the context that initXlet stored, so initXlet must have run
      // first.
      AppConfig.orgId = xletContext.getXletProperty("dvb.org.id").toString();
      AppConfig.appId = xletContext.getXletProperty("dvb.app.id").toString();
      AppConfig.licenseKeyHex = DiscManager.getDiscManager().getCurrentDisc().getId();

      Logger.logAt(new StringBuffer("OrgID: ").append(AppConfig.orgId).toString(),
          9);

      Logger.logAt(new StringBuffer("AppID: ").append(AppConfig.appId).toString(),
          9);

      Logger.logAt(new StringBuffer("DiscID: ").append(AppConfig.licenseKeyHex).toString(),
          9);
      // A bound trailer that DiscTrailerMenu unbound for deletion before restarting the title.
      if (RegisterAccessor.getInstance().getGpr(1478) > 0) {
        TrailerList.getInstance().playTrailers((int) RegisterAccessor.getInstance().getGpr(1478));
        RegisterAccessor.getInstance().setGpr(1478, 0);
      }
      // Each capability flag is true when the property value contains a y in any case, for example
      // "YES" or "yes", and false otherwise.
      String checker = System.getProperty("bluray.rccapability.release").toLowerCase();
      if (checker.indexOf("y") >= 0)
        AppConfig.rcReleaseSupported = true;
      else
        AppConfig.rcReleaseSupported = false;

      checker = System.getProperty("bluray.rccapability.holdandrelease").toLowerCase();
      if (checker.indexOf("y") >= 0)
        AppConfig.rcHoldAndReleaseSupported = true;
      else
        AppConfig.rcHoldAndReleaseSupported = false;

      checker = System.getProperty("bluray.rccapability.repeatonhold").toLowerCase();
      if (checker.indexOf("y") >= 0)
        AppConfig.rcRepeatOnHoldSupported = true;
      else
        AppConfig.rcRepeatOnHoldSupported = false;
    }

    // A failure loading images or fonts is logged, and start-up continues.
    try {
      Logger.logMessage("Creating image region..");
      ImageAssets.loadComposite();
      Logger.logMessage("Image Region Created...");

      Logger.logMessage("Initialiazing fonts...");
      ParseTables.getInstance();
      Logger.logMessage("Font initialized...");
    } catch (Exception e) {
      Logger.logMessage(e.getMessage());
      e.printStackTrace();
    }
    KeyController.getInstance();
    ImageCache.getInstance();

    // The movie player is created before checkScaling, which reads its decoder control.
    MoviePlayer.getInstance();
    Logger.logMessage("Creating controller...");
    // controller stays non-null from here on, which tells later startXlet calls that the full
    // start-up has already run.
    controller = new MediaController();
    Logger.logMessage("Controller Created...");

    // checkScaling sets scalingSupported, which applyBackground tests first, so the two must run
    // in this order.
    checkScaling();
    applyBackground();
  }

  /**
   * Sets scalingSupported from the movie player's video control. It is true when the control lists
   * discrete vertical factors or reports arbitrary scaling. It is false when it reports neither,
   * when there is no control, or when access throws SecurityException. The check is skipped while
   * AppConfig.autoSave is set, which leaves the previous value.
   */
  private void checkScaling() {
    if (AppConfig.autoSave) {
      return;
    }
    Logger.logAt("Checking Scaling Support", 45);
    try {
      VideoPresentationControl video =
          (VideoPresentationControl) ((Controller) MoviePlayer.getInstance().getPlayer())
              .getControl("org.dvb.media.VideoPresentationControl");
      if (video != null) {
        float[] supportedScalingFactors =
            video.getVerticalScalingFactors();
        Logger.logMessage("Still Checking Scaling Support");
        if (supportedScalingFactors != null) {
          scalingSupported = true;
          Logger.logAt("Support Scaling Video Discrete", 45);
          for (int i = 0; i < supportedScalingFactors.length; i++) {
            Logger.logAt(new StringBuffer("Support Scaling Video factor ").append(
                supportedScalingFactors[i]).toString(), 45);
          }
        } else {
          if (video.supportsArbitraryVerticalScaling() == null) {
            scalingSupported = false;
            Logger.logAt("Doesnt Support Scaling", 45);
          } else {
            scalingSupported = true;
            Logger.logAt("Supports Arbitrary Scaling", 45);
          }
        }

      }
      // A missing control returns here, before the closing log line.
      if (video == null) {
        scalingSupported = false;
        return;
      }
    } catch (SecurityException se) {
      // not allowed to access Decoder controller
      scalingSupported = false;
    }
    Logger.logAt("End Checking Scaling Support", 45);

  }

  /**
   * F5 always starts a replay, even while recording, and the F5 key is neither recorded nor
   * forwarded. During a replay live keys are dropped, because the replay thread feeds
   * KeyController directly.
   */
  public void keyPressed(java.awt.event.KeyEvent kEvent) {
    // F5 on the PC keyboard replays the keys recorded with "Record Demo".
    if (kEvent.getKeyCode() == java.awt.event.KeyEvent.VK_F5) {
      startReplay();
      return;
    }
    if (replaying) {
      return;
    }
    if (recording) {
      // The first recorded event gets a delay of 0 because lastEventTime starts at -1.
      if (lastEventTime == -1L) {
        lastEventTime = kEvent.getWhen();
      }
      try {
        // Writes one line per event: event id, milliseconds since the previous recorded event,
        // modifiers, key code, and the key char as a number. For example, a first press at 1000
        // and its release at 1120 are written with delays 0 and 120.
        recordWriter.write(new StringBuffer(String.valueOf(kEvent.getID()))
            .append(" ").append(kEvent.getWhen() - lastEventTime).append(" ").append(
                kEvent.getModifiers()).append(" ").append(kEvent.getKeyCode()).append(
                " ").append((int) kEvent.getKeyChar()).append("\n")
            .toString());
        // Flushed after each line so every event is in the file even if the writer is never
        // closed.
        recordWriter.flush();
      } catch (IOException e) {
        e.printStackTrace();
      }
      // Updated after writing so the next line stores the gap since this event.
      lastEventTime = kEvent.getWhen();
    }
    KeyController.getInstance().onKeyPressed(kEvent);
    Logger.logAt(new StringBuffer("key ").append(kEvent.getKeyCode()).append(
        " ,char ").append(kEvent.getKeyChar()).toString(), 3);
  }

  public void keyReleased(java.awt.event.KeyEvent kEvent) {
    if (replaying) {
      return;
    }
    // Uses the same line format as keyPressed; a press and its release share lastEventTime, so the
    // release's delay is how long the key was held.
    if (recording) {
      if (lastEventTime == -1L)
        lastEventTime = kEvent.getWhen();
      try {
        recordWriter.write(new StringBuffer(String.valueOf(kEvent.getID()))
            .append(" ").append(kEvent.getWhen() - lastEventTime).append(" ").append(
                kEvent.getModifiers()).append(" ").append(kEvent.getKeyCode()).append(
                " ").append((int) kEvent.getKeyChar()).append("\n")
            .toString());
        recordWriter.flush();
      } catch (IOException e) {
        e.printStackTrace();
      }
      lastEventTime = kEvent.getWhen();
    }
    Logger.logMessage(new StringBuffer("Key released = ").append(
        kEvent.getKeyCode()).toString());
    KeyController.getInstance().onKeyReleased(kEvent);
  }

  public void keyTyped(java.awt.event.KeyEvent kEvent) {}

  public void mouseClicked(MouseEvent e) {
    MouseController.getInstance().mouseReleased(e);
  }

  public void mouseEntered(MouseEvent e) {
    MouseController.getInstance().mouseEntered(e);
  }

  public void mouseExited(MouseEvent e) {
    MouseController.getInstance().mouseClicked(e);
  }

  public void mousePressed(MouseEvent e) {
    MouseController.getInstance().mousePressed(e);
  }

  public void mouseReleased(MouseEvent e) {
    MouseController.getInstance().mouseDragged(e);
  }

  public void mouseDragged(MouseEvent e) {
    MouseController.getInstance().mouseExited(e);
  }

  public void mouseMoved(MouseEvent e) {
    MouseController.getInstance().mouseMoved(e);
  }

  /**
   * Frees the sounds and the offscreen buffer but keeps the scene and its direct contexts; the
   * next startXlet reloads the sounds and rebuilds the buffer.
   */
  public void pauseXlet() {
    GameAssets.disposeSounds();
    releaseScreen();
  }

  /**
   * Disposes the render surface, the offscreen buffer and its two contexts, and removes the
   * listeners. It returns at once if the scene or buffer is already gone, so destroyXlet's call
   * after a pauseXlet does nothing.
   */
  private void releaseScreen() {
    if (scene == null || offscreenImage == null) {
      return;
    }

    RenderSurface.dispose();
    offscreenImage.flush();
    offscreenImage = null;
    offscreenGraphics.dispose();
    offscreenGraphics = null;
    maskGraphics.dispose();
    maskGraphics = null;
    scene.removeKeyListener(this);
    scene.removeMouseListener(this);
    scene.removeMouseMotionListener(this);
  }

  /**
   * Shows backgroundImage on the still-image background plane with a black colour, and does
   * nothing unless checkScaling found scaling support. It takes the best configuration for the
   * template, or else the device default, then reserves the device and switches to that
   * configuration; failures are logged, not thrown.
   */
  public static void applyBackground() {
    if (!scalingSupported) {
      return;
    }

    backgroundDevice = HScreen.getDefaultHScreen().getDefaultHBackgroundDevice();

    backgroundTemplate = new HBackgroundConfigTemplate();
    backgroundTemplate.setPreference(11, 1);
    backgroundConfig = backgroundDevice.getBestConfiguration(backgroundTemplate);

    if (backgroundConfig == null) {
      backgroundConfig =
          backgroundDevice.getDefaultConfiguration();
    }

    if (backgroundConfig != null) {
      if (((HScreenDevice) backgroundDevice).reserveDevice(new ResourceClient() {

        public boolean requestRelease(ResourceProxy proxy, Object requestData) {
          // Refuses to give the background device up to other clients, so the configuration stays
          // in place.
          return false;
        }

        public void release(ResourceProxy proxy) {}

        public void notifyRelease(ResourceProxy proxy) {}
      })) {
        // Set the screen to use the configuration.
        try {
          backgroundDevice.setBackgroundConfiguration(backgroundConfig);
        } catch (Exception pde) {
          Logger.logAt(new StringBuffer("set BG1")
              .append(pde.toString()).toString(), 45);
        }
        // stillBackground changes only when the chosen configuration is a still-image one;
        // otherwise it keeps its previous value.
        if (backgroundConfig instanceof HStillImageBackgroundConfiguration) {
          stillBackground =
              (HStillImageBackgroundConfiguration) backgroundConfig;
        }
      }
    }

    // Runs whether or not the reservation succeeded; any exception is logged.
    try {
      stillBackground.displayImage(backgroundImage);
      stillBackground.setColor(Color.black);
    } catch (Exception pde) {
      Logger.logAt(new StringBuffer("set BG2 ")
          .append(pde.toString()).toString(), 45);

    }
  }

  /**
   * Works as a pair with showBackgroundImage through backgroundShown: each acts only when the flag
   * has the opposite value, then flips it, so repeated calls do nothing. applyBackground leaves
   * the flag false.
   */
  public static void restoreBackground() {
    if (!scalingSupported) {
      return;
    }
    if (!backgroundShown) {
      return;
    }

    backgroundShown = false;

    try {
      stillBackground.setColor(Color.black);
      Logger.logAt("REsetting the background", 45);
    } catch (HPermissionDeniedException e) {
      e.printStackTrace();
    } catch (HConfigurationException e) {
      e.printStackTrace();
    }
  }

  /**
   * The flag is set before the display call, so a failed display is not retried by the next call.
   */
  public static void showBackgroundImage() {
    if (!scalingSupported) {
      return;
    }
    if (backgroundShown) {
      return;
    }
    backgroundShown = true;
    try {
      stillBackground.displayImage(backgroundImage);
    } catch (Exception pde) {
      Logger.logAt(new StringBuffer("set BG2 ")
          .append(pde.toString()).toString(), 45);

    }
  }

  /**
   * Returns null until initXlet has stored the context.
   */
  public static XletContext getXletContext() {
    return xletContext;
  }

  /**
   * Opens the RECORD file in persistent storage and starts logging key events, after closing any
   * writer already open. If opening fails, recording keeps its previous value.
   */
  public void startRecording() {
    try {
      if (recordWriter != null)
        recordWriter.close();
      recordWriter =
          PersistentStorage.getInstance().openFileWriter("RECORD", true, false);
      recording = true;
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  /**
   * Replays RECORD on its own thread. Before each event it sleeps the recorded delay, then builds
   * the event again with the current time, so the key timing is reproduced. Replayed events go
   * straight to KeyController, bypassing keyPressed, so they are neither recorded again nor
   * blocked by the replaying flag.
   */
  public void startReplay() {
    if (replaying)
      return;

    replaying = true;
    // The thread closes the writer, so the recording ends here.
    recording = false;
    Thread replayerThread = new Thread() {

      public void run() {
        if (recordWriter != null)
          try {
            // The writer is closed before the file is read; recording already stopped in
            // startReplay.
            recordWriter.close();
          } catch (IOException e) {
            e.printStackTrace();
          }
        try {
          BufferedReader eventReader =
              new BufferedReader(
                  new FileReader(
                      PersistentStorage.getInstance()
                          .getFile("RECORD", true)));
          // each line: event id, delay since previous event, modifiers, key code, optional key char
          for (String line = eventReader.readLine(); line != null; line =
              eventReader.readLine()) {
            StringTokenizer st = new StringTokenizer(line, " ");
            int eventType = Integer.parseInt(st.nextToken());
            long eventTime = Long.parseLong(st.nextToken());
            int modifiers = Integer.parseInt(st.nextToken());
            int keyCode = Integer.parseInt(st.nextToken());
            char keyChar = '\u7fff';
            if (st.hasMoreTokens())
              keyChar = (char) Integer.parseInt(st.nextToken());

            try {
              // Each delay is relative to the previous line, so the sleeps add up to the original
              // spacing: delays 0, 120 and 300 put the events at 0, 120 and 420 ms.
              Thread.sleep(eventTime);
            } catch (InterruptedException e) {
              e.printStackTrace();
            }
            KeyEvent ke;
            // The event source is PCStarter.instance while AppConfig.autoSave is set, and the
            // scene otherwise.
            if (AppConfig.autoSave)
              ke = new KeyEvent(PCStarter.instance, eventType, System.currentTimeMillis(),
                  modifiers, keyCode, keyChar);
            else
              ke = new KeyEvent(scene, eventType, System.currentTimeMillis(),
                  modifiers, keyCode, keyChar);
            // 401 and 402 are the AWT KEY_PRESSED and KEY_RELEASED ids; lines with other ids are
            // waited for but not dispatched.
            if (eventType == 401)
              KeyController.getInstance().onKeyPressed(ke);
            else if (eventType == 402)
              KeyController.getInstance().onKeyReleased(ke);
          }
          eventReader.close();
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
        // Reset once reading ends or an IO error has been caught, so a later F5 can replay again.
        replaying = false;
      }
    };
    replayerThread.setPriority(6);
    replayerThread.start();
  }

  /**
   * Created in initXlet and nulled in destroyXlet; initGraphics and releaseScreen do nothing while
   * it is null.
   */
  public static HScene scene = null;
  public static FileInputStream keystoreStream;
  public static FileInputStream inputStreamB;
  /**
   * Rebuilt by each initGraphics and set to null by releaseScreen, together with the two contexts
   * below it.
   */
  public static Image offscreenImage;
  public static Graphics2D offscreenGraphics;
  public static Graphics2D maskGraphics;
  /**
   * Both draw directly on the scene; they are created in initXlet, kept across pauses and disposed
   * only in destroyXlet.
   */
  public static java.awt.Graphics2D screenGraphics = null;
  public static java.awt.Graphics2D overlayGraphics = null;

  private static javax.tv.xlet.XletContext xletContext = null;
  private FileWriter recordWriter;
  /**
   * -1 marks that no key event has been recorded yet.
   */
  private long lastEventTime = -1L;
  public boolean recording = false;
  public long recordStart;

  private static HStillImageBackgroundConfiguration stillBackground = null;
  private static HBackgroundConfigTemplate backgroundTemplate = null;
  private static HBackgroundConfiguration backgroundConfig = null;
  private static HBackgroundDevice backgroundDevice;
  private static HBackgroundImage backgroundImage;

  /**
   * Flipped only by showBackgroundImage and restoreBackground, each of which acts just when the
   * flag has the opposite value.
   */
  private static boolean backgroundShown = false;

  /**
   * Set by checkScaling; while it is false every background method returns at once.
   */
  private static boolean scalingSupported = false;

  public boolean replaying = false;
  /**
   * A fixed size used for the scene bounds and the video template, whatever the real scene size
   * is.
   */
  private static Dimension screenSize = new Dimension(1920, 1080);
  public static Rectangle screenBounds = new Rectangle(0, 0, screenSize.width, screenSize.height);
  /**
   * Non-null once the first full start-up in startXlet has completed.
   */
  public static MediaController controller = null;
  /**
   * Polled by the progress thread, which stops and clears the bar once this is true; initXlet
   * resets it.
   */
  public static boolean loaded = false;

  /**
   * Set at the end of initXlet and cleared by destroyXlet.
   */
  public static MainXlet instance;

  /**
   * Closes the recording and disposes the scene contexts, then hides the scene and frees the
   * sounds, buffer, images and cache before disposing the scene. releaseScreen must run before
   * scene.dispose because it removes the listeners from the scene. This expects initXlet to have
   * created the contexts.
   */
  public void destroyXlet(boolean forcibly)
      throws javax.tv.xlet.XletStateChangeException {
    if (recordWriter != null) {
      try {
        recordWriter.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    screenGraphics.dispose();
    screenGraphics = null;
    overlayGraphics.dispose();
    overlayGraphics = null;

    scene.setVisible(false);
    GameAssets.disposeSounds();
    releaseScreen();
    scene.removeAll();
    ImageAssets.releaseImages();

    ImageCache.getInstance().dispose();
    scene.dispose();
    scene = null;
    MainXlet.instance=null;

  }

  /**
   * Resets loaded and configures the video device, then creates a full-screen scene with two
   * direct contexts: screenGraphics blends and overlayGraphics copies. The progress animation
   * starts last because its thread draws on overlayGraphics.
   */
  public void initXlet(javax.tv.xlet.XletContext context)
      throws javax.tv.xlet.XletStateChangeException {
    loaded = false;
    HSceneFactory factory = HSceneFactory.getInstance();
    HSceneTemplate sceneTemplate = new HSceneTemplate();
    sceneTemplate.setPreference(4, new HScreenDimension(1.0F, 1.0F), 1);
    sceneTemplate.setPreference(8, new HScreenPoint(0.0F, 0.0F), 1);

    configureVideo();

    scene = factory.getBestScene(sceneTemplate);
    scene.setBounds(0, 0, getScreenWidth(), getScreenHeight());
    scene.setBackgroundMode(1);
    scene.setVisible(true);

    scene.requestFocus();

    screenGraphics =
        (Graphics2D) scene.getGraphics();
    screenGraphics.setComposite(CompositeModes.getBlendComposite());

    overlayGraphics =
        (Graphics2D) scene.getGraphics();
    overlayGraphics.setComposite(CompositeModes.getCopyComposite());

    // Contexts C and D are made here; initGraphics makes them again only once RenderSurface no
    // longer holds C.
    initSceneContexts();


    showDownloadProgress();
    // Stored after the progress thread has started; startXlet later reads the Xlet properties from
    // it.
    xletContext = context;

    instance = this;

  }

  /**
   * Contexts C (copy) and D (blend) draw straight on the scene.
   */
  private void initSceneContexts() {
    // Each call takes new contexts from the scene and replaces the ones RenderSurface holds.
    Graphics2D draw_context2 =
        (Graphics2D) scene.getGraphics();
    draw_context2.setComposite(CompositeModes.getCopyComposite());
    RenderSurface.setContextC(draw_context2);

    Graphics2D draw_context3 =
        (Graphics2D) scene.getGraphics();
    draw_context3.setComposite(CompositeModes.getBlendComposite());
    RenderSurface.setContextD(draw_context3);
  }
}

/*
 * Loads settings and the start marker from a properties file. It then wires the frame's graphics
 * and an offscreen 1920x1080 image into MainXlet and RenderSurface, using composites read from
 * CompositeModes, starts the xlet, and forwards keyboard and mouse input to it. Options move
 * between the file and AppConfig through applyOptions and storeOptions. When the previous marker
 * was not success, the file's options are overwritten with the current AppConfig values and a
 * notice waits for code 810.
 */
package valvalia.simulation;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import unnamed.CompositeModes;
import unnamed.MainXlet;
import unnamed.MessageDialog;
import unnamed.KeyHandler;
import unnamed.NotificationCenter;
import unnamed.PersistentStorage;
import unnamed.AppConfig;
import unnamed.ImageLoader;
import unnamed.ScreenManager;
import unnamed.RenderSurface;

/**
 * Desktop frame that hosts MainXlet on a fixed 1920x1080 surface. It keeps a Last_Load marker in
 * valvalia.cfg so the next run can tell whether this one reached startup success.
 */
public class PCStarter extends Frame {
   private static final long serialVersionUID = 0L;
   /**
    * Stays null when the config file did not exist at load time.
    */
   private Properties settings;
   private boolean lastLoadFailed = false;
   private File configFile;
   public static MainXlet xlet;
public static PCStarter instance;
   /**
    * While this is null, getPaintGraphics hands out the frame's own graphics and paint draws
    * nothing extra.
    */
   private Image backBuffer;

   public PCStarter() {
	   // Set first, because getPaintGraphics reads instance.
	   instance=this;
      // Loaded before MainXlet is created, so the values from applyOptions are already in
      // AppConfig when the xlet starts.
      this.loadConfigFile();
      
      this.setBounds(0, 0, 1920, 1080);
      this.setBackground(Color.black);
      // The frame has to be displayable before createImage below, since AWT's createImage returns
      // null for a component that is not displayable.
      this.setVisible(true);
      
      AppConfig.bdmvJarDir = "valvalia/resources/";
      
      xlet = new MainXlet();
      setBounds(0, 0, 1920, 1080);
      // Each context gets its own Graphics object, so setting the composite on one leaves the
      // others alone. The composites are read once here, so a later setRenderMode does not reach
      // these contexts.
      MainXlet.screenGraphics = (Graphics2D)this.getPaintGraphics();
      MainXlet.screenGraphics.setComposite(CompositeModes.getBlendComposite());
      MainXlet.overlayGraphics = (Graphics2D)this.getPaintGraphics();
      MainXlet.overlayGraphics.setComposite(CompositeModes.getCopyComposite());
      Graphics2D screenCopyGraphics = (Graphics2D)this.getPaintGraphics();
      screenCopyGraphics.setComposite(CompositeModes.getCopyComposite());
      RenderSurface.setContextC(screenCopyGraphics);
      Graphics2D screenBlendGraphics = (Graphics2D)this.getPaintGraphics();
      screenBlendGraphics.setComposite(CompositeModes.getBlendComposite());
      RenderSurface.setContextD(screenBlendGraphics);
      MainXlet.offscreenImage = createImage(1920, 1080);
      MainXlet.offscreenGraphics = (Graphics2D)MainXlet.offscreenImage.getGraphics();
      MainXlet.offscreenGraphics.setComposite(CompositeModes.getBlendComposite());
      MainXlet.maskGraphics = (Graphics2D)MainXlet.offscreenImage.getGraphics();
      MainXlet.maskGraphics.setComposite(CompositeModes.getCopyComposite());
      ScreenManager.screen = instance;
      RenderSurface.component = instance;
      RenderSurface.setBufferImage(MainXlet.offscreenImage);
      Graphics2D imageClearGraphics = (Graphics2D)MainXlet.offscreenImage.getGraphics();
      imageClearGraphics.setComposite(CompositeModes.getClearComposite());
      RenderSurface.setContextA(imageClearGraphics);
      Graphics2D imageBlendGraphics = (Graphics2D)MainXlet.offscreenImage.getGraphics();
      imageBlendGraphics.setComposite(CompositeModes.getBlendComposite());
      RenderSurface.setContextB(imageBlendGraphics);
      // The font name from the offscreen context becomes the default font name.
      AppConfig.defaultFontName = MainXlet.offscreenGraphics.getFont().getName();
      xlet.showDownloadProgress();
      // ImageLoader is initialized only once; a second PCStarter reuses the first initialization.
      if (!ImageLoader.isInitialized()) {
         ImageLoader.initialize(this);
      }

      this.setBackground(Color.green);
      // The marker stays "fail" until startXlet has returned, so the next start treats a run that
      // ends inside it as interrupted.
      if (this.configFile != null && this.configFile.exists()) {
         this.settings.setProperty("Last_Load", "fail");
         this.saveConfigFile();
      }

      this.setVisible(true);
      this.addWindowListener(new WindowAdapter() {
         public final PCStarter owner = PCStarter.this;

         // Closing the window ends the whole JVM, not only this frame.
         public void windowClosing(WindowEvent event) {
            this.owner.setVisible(false);
            this.owner.dispose();
            System.exit(0);
         }
      });

      // Reads x and then y as two big-endian ints. Any failure, such as a missing or short file,
      // falls back to (0,-20).
      try {
         File locationFile = new File("c:\\location.txt");
         Point location = new Point();
         FileInputStream fileStream = new FileInputStream(locationFile);
         DataInputStream dataStream = new DataInputStream(fileStream);
         try {
            location.x = dataStream.readInt();
            location.y = dataStream.readInt();
         } finally {
            dataStream.close();
         }
         this.setLocation(location);
      } catch (Exception e) {
         this.setLocation(0, -20);
      }

      try {
         // An exception from startXlet is printed and not rethrown, so start-up goes on, including
         // the success write below.
         xlet.startXlet();
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Input is attached only after startXlet, so no key or mouse event reaches the xlet before
      // it has started.
      this.addKeyListener(xlet);
      this.addMouseListener(xlet);
      this.addMouseMotionListener(xlet);
      // The success marker is written once startXlet has returned.
      if (this.configFile != null && this.configFile.exists()) {
         this.settings.setProperty("Last_Load", "success");
         this.saveConfigFile();
      }

      // lastLoadFailed is set only when the stored marker was not "success", meaning the previous
      // run never reached a success write. The notice is shown when the start-up hands over to the
      // main menu (810): a dialog hides the listeners while it waits, so an 810 sent meanwhile
      // would be lost.
      if (this.lastLoadFailed) {
         NotificationCenter.getInstance().addListenerForCode(810, new KeyHandler() {
            public boolean handleKey(int code, Object data) {
               // The handler unregisters itself first, so the notice appears only once.
               NotificationCenter.getInstance().removeListenerForCode(810, this);
               (new MessageDialog("IN PC Error in last Load. Configuration defaults are restored", 0)).showModal();
               return true;
            }

            public int[] getKeyCodes() {
               return null;
            }
         });
      }

      this.setVisible(true);
   }

   /**
    * Gives a new Graphics object on each call, which lets the constructor set a different
    * composite on each one.
    */
   private Graphics getPaintGraphics() {
      if (this.backBuffer == null) {
         return instance.getGraphics();
      } else {
         return this.backBuffer.getGraphics();
      }
   }

   /**
    * With no file, nothing is read and settings stays null. A stored "success" applies the options
    * and writes "fail" again for this run. Any other stored value sets lastLoadFailed and writes
    * the current AppConfig values over the stored options without applying them. A missing marker
    * applies the options and adds "fail". Read errors are only printed, so settings may be partly
    * loaded.
    */
   private void loadConfigFile() {
      this.configFile = PersistentStorage.getInstance().getFile("valvalia.cfg", false);
      if (this.configFile.exists()) {
         this.settings = new Properties();

         try {
            FileInputStream configStream = new FileInputStream(this.configFile);
            try {
               this.settings.load(configStream);
            } finally {
               configStream.close();
            }
         } catch (FileNotFoundException e) {
            e.printStackTrace();
         } catch (IOException e) {
            e.printStackTrace();
         }

         if (this.settings.containsKey("Last_Load")) {
            if (this.settings.getProperty("Last_Load").equals("success")) {
               this.applyOptions();
               this.settings.setProperty("Last_Load", "fail");
            } else {
               this.lastLoadFailed = true;
               this.storeOptions();
            }
         } else {
            this.applyOptions();
            this.settings.put("Last_Load", "fail");
         }

         // Written at once, so the "fail" marker is already on disk while this run starts.
         this.saveConfigFile();
      }

   }

   /**
    * The keys need not be the field names; for example, enableCaching holds cachingEnabled.
    * applyOptions must use the same pairing.
    */
   private void storeOptions() {
      // Booleans are written as "true" or "false" text, which applyOptions compares with
      // equals("true").
      if (AppConfig.renderingOptimization) {
         this.settings.setProperty("enabledRenderingOptimization", "true");
      } else {
         this.settings.setProperty("enabledRenderingOptimization", "false");
      }

      if (AppConfig.cachingEnabled) {
         this.settings.setProperty("enableCaching", "true");
      } else {
         this.settings.setProperty("enableCaching", "false");
      }

      if (AppConfig.syncFrameEnabled) {
         this.settings.setProperty("enableSyncFrame", "true");
      } else {
         this.settings.setProperty("enableSyncFrame", "false");
      }

      this.settings.setProperty("ENABLE_EXPERIMENTAL_FEATURES", (new Boolean(AppConfig.experimentalFeatures)).toString());
      this.settings.setProperty("enableLegacyPlCt", (new Boolean(AppConfig.legacyPlCt)).toString());

      if (this.settings.containsKey("minLogLevel")) {
         this.settings.setProperty("minLogLevel", (new Integer(AppConfig.minLogLevel)).toString());
      } else {
         this.settings.put("minLogLevel", (new Integer(AppConfig.minLogLevel)).toString());
      }

      if (this.settings.containsKey("maxPolyWidth")) {
         this.settings.setProperty("maxPolyWidth", (new Integer(AppConfig.maxPolyWidth)).toString());
      } else {
         this.settings.put("maxPolyWidth", (new Integer(AppConfig.maxPolyWidth)).toString());
      }

      if (this.settings.containsKey("maxPolyHeight")) {
         this.settings.setProperty("maxPolyHeight", (new Integer(AppConfig.maxPolyHeight)).toString());
      } else {
         this.settings.put("maxPolyHeight", (new Integer(AppConfig.maxPolyHeight)).toString());
      }

      if (this.settings.containsKey("defaultActiveServer")) {
         this.settings.setProperty("defaultActiveServer", (new Integer(AppConfig.activeServerIndex)).toString());
      } else {
         this.settings.put("defaultActiveServer", (new Integer(AppConfig.activeServerIndex)).toString());
      }

   }

   /**
    * Replaces the whole file with every property and no header comment. Errors are only printed.
    */
   private void saveConfigFile() {
      try {
         FileOutputStream configStream = new FileOutputStream(this.configFile);
         try {
            this.settings.store(configStream, (String)null);
         } finally {
            configStream.close();
         }
      } catch (FileNotFoundException e) {
         e.printStackTrace();
      } catch (IOException e) {
         e.printStackTrace();
      }

   }

   /**
    * Absent keys leave the AppConfig values unchanged. A non-numeric integer value throws
    * NumberFormatException out of the constructor. renderingOptimization is read only when
    * ENABLE_EXPERIMENTAL_FEATURES is present, whatever its value.
    */
   private void applyOptions() {
      if (this.settings.containsKey("ENABLE_EXPERIMENTAL_FEATURES") && this.settings.containsKey("enabledRenderingOptimization")) {
         if (this.settings.getProperty("enabledRenderingOptimization").equals("true")) {
            AppConfig.renderingOptimization = true;
         } else {
            AppConfig.renderingOptimization = false;
         }
      }

      // Any value other than "true", including a wrong case such as "True", counts as false.
      if (this.settings.containsKey("enableCaching")) {
         if (this.settings.getProperty("enableCaching").equals("true")) {
            AppConfig.cachingEnabled = true;
         } else {
            AppConfig.cachingEnabled = false;
         }
      }

      if (this.settings.containsKey("enableSyncFrame")) {
         if (this.settings.getProperty("enableSyncFrame").equals("true")) {
            AppConfig.syncFrameEnabled = true;
         } else {
            AppConfig.syncFrameEnabled = false;
         }
      }

      if (this.settings.containsKey("ENABLE_EXPERIMENTAL_FEATURES")) {
         AppConfig.experimentalFeatures = this.settings.getProperty("ENABLE_EXPERIMENTAL_FEATURES").equals("true");
      }

      if (this.settings.containsKey("enableLegacyPlCt")) {
         AppConfig.legacyPlCt = this.settings.getProperty("enableLegacyPlCt").equals("true");
      }

      if (this.settings.containsKey("minLogLevel")) {
         AppConfig.minLogLevel = new Integer(this.settings.getProperty("minLogLevel")).intValue();
      }

      if (this.settings.containsKey("maxPolyWidth")) {
         AppConfig.maxPolyWidth = new Integer(this.settings.getProperty("maxPolyWidth")).intValue();
      }

      if (this.settings.containsKey("maxPolyHeight")) {
         AppConfig.maxPolyHeight = new Integer(this.settings.getProperty("maxPolyHeight")).intValue();
      }

      if (this.settings.containsKey("defaultActiveServer")) {
         AppConfig.activeServerIndex = new Integer(this.settings.getProperty("defaultActiveServer")).intValue();
      }

   }

   public static void main(String[] args) {
      new PCStarter();
   }

   /**
    * Draws the back buffer over the frame only when one is set.
    */
   public void paint(Graphics graphics) {
      super.paint(graphics);
      if (this.backBuffer != null) {
         graphics.drawImage(this.backBuffer, 0, 0, null);
      }

   }
}

/*
 * Handles the application's key and event codes and holds the playback state that ties them
 * together. The constructor creates the shared managers, registers with the NotificationCenter and
 * either queues a 2001 startup event (autoSave) or starts the movie player at once. handleKey
 * branches on the code: seeking and moving keyframes, browsing and importing entries, dialogs,
 * toggling pause, and the 2001 startup path that waits for the data download and jumps to a title.
 * The fields playing, needsReset, pendingData and pendingAction carry state from one event to a
 * later one; for example, 811 stores data that the next 2000 dispatches as 820. Entries decoded
 * from profiles or built by createEntry are sent out with 900, and saveEntry plays the one
 * createEntry prepared.
 */
package unnamed;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.StringReader;

import javax.tv.service.selection.ServiceContextException;

import valvalia.networking.DataAccessController;

import org.davic.net.InvalidLocatorException;

public class MediaController
    implements KeyHandler
{
    private NotificationCenter eventBus;
    /**
     * Set to the most recently constructed controller; nothing here creates one on demand.
     */
    private static MediaController instance;

    public MediaController()
    {
        mode = 0;
        timeline = Timeline2.getInstance();
        mediaPlayer = MoviePlayer.getInstance();
        screenSize = ColorKeyHint.getInstance();
        pendingData = null;
        playing = true;
        needsReset = false;
        seeking = false;
        pendingAction = 0;
        entry = null;
        // A start after the update was bound (the title jump below restarts the Xlet) skips the
        // start-up update, so the end of the first play list brings the main menu.
        mediaEnded = UpdateDownloader.getInstance().isBound();
        // instance is published before the managers and screens below are created, so any of them
        // that call getInstance receive this object.
        instance = this;
        eventBus = NotificationCenter.getInstance();
        sessionData = new Session();
        screenSize.setWidth(195);
        screenSize.setHeight(930);
        eventBus.addListener(this);
        Logger.logMessage("Controller Started..");
        menuLoader = new KeyframeMenus();
        mediaScheduler = SelectionManager.getInstance();
        screenManager = ScreenManager.getInstance();
        OnScreenKeyboard.getInstance();
        uiManager = new MainMenuScreen();
        Logger.logMessage("UI Components Started..");
        SceneRegistry.getInstance();
        UserObjectManager.getInstance();
        Logger.logMessage("Objects Components Started..");
        GameAssets.loadSounds();
        // Registered for 2001 before the post below, so with autoSave on this object receives
        // its own 2001 and runs the startup path there.
        eventBus.addListenerForCode(2001, this);
        if(AppConfig.autoSave)
        {
            // Queued, so the startup path (and its update dialog) runs once startXlet has returned
            // and the window takes keys.
            eventBus.post(2001, null);
        } else
        {
            // Without autoSave, playback starts here with mode 1, and the startup branch of the
            // 2001 case runs only when a 2001 event is delivered later.
            mediaPlayer.init(1);
            mediaPlayer.startPlayer();
        }
    }

    /**
     * Returns null until the constructor has run at least once.
     */
    public static MediaController getInstance()
    {
        return instance;
    }

    /**
     * Without autoSave, the full 1920x1080 overlay is painted black before the play list starts at
     * time l. With autoSave, the overlay is left as it is. The 811 case passes -1 for l.
     */
    private void playFrame(int i, long l)
    {
        if(!AppConfig.autoSave)
        {
            MainXlet.overlayGraphics.setColor(Color.black);
            MainXlet.overlayGraphics.fillRect(0, 0, 1920, 1080);
        }
        mediaPlayer.playPlaylist(i, l);
    }

    /**
     * Codes in this list that have no case in handleKey fall to default. 2001 is missing here
     * because the constructor registers it separately with addListenerForCode.
     */
    public int[] getKeyCodes()
    {
        return (new int[] {
            88, 406, 75, 1501, 1502, 802, 4001, 4007, 4006, 4020, 
            4022, 4021, 7000, 50, 53, 823, 5000, 5002, 5001, 4002, 
            404, 73, 4009, 4010, 4011, 811, 2000, 1003
        });
    }

    public void register()
    {
        eventBus.addListener(this);
    }

    public void unregister()
    {
        eventBus.removeListener(this);
    }

    /**
     * Returns true for every code, including those that reach default, so every delivered code
     * counts as handled.
     */
    public boolean handleKey(int i, Object obj)
    {
        switch(i)
        {
        default:
            break;

        // 5000 and 5002 both require obj to be a ProfileData. 5000 only decodes the entry and
        // sends it with 900, while 5002 also sets it up for editing and ends by dispatching 811.
        case 5000:
            playing = true;
            loadEntry((ProfileData)obj);
            break;

        case 5001:
            playing = true;
            break;

        case 5002:
            playing = true;
            importEntry((ProfileData)obj);
            break;

        // obj must be a Long media time, because seek casts it.
        case 4001:
            seek(obj);
            break;

        case 4002:
            playing = true;
            break;

        // Moves the current keyframe 500,000,000 (0x1dcd6500) later, with 4004 dispatched before
        // the move and 4005 after it carrying the new time. For example, a keyframe at 200,000,000
        // moves to 700,000,000 and playback seeks there.
        case 4006:
            eventBus.dispatch(4004, null);
            Long laterTime = new Long(timeline.getCurrentKeyframe().longValue() + 0x1dcd6500L);
            timeline.moveKeyframe(timeline.getCurrentKeyframe(), laterTime);
            seek(laterTime);
            eventBus.dispatch(4005, laterTime);
            break;

        // Same step backwards, clamped at zero. For example, 200,000,000 minus 500,000,000 gives
        // -300,000,000, which becomes 0.
        case 4007:
            eventBus.dispatch(4004, null);
            Long earlierTime = new Long(timeline.getCurrentKeyframe().longValue() - 0x1dcd6500L);
            if(earlierTime < 0L)
                earlierTime = new Long(0L);
            timeline.moveKeyframe(timeline.getCurrentKeyframe(), earlierTime);
            seek(earlierTime);
            eventBus.dispatch(4005, earlierTime);
            break;

        // Each of these three codes registers a different key menu singleton; CursorPanner, for
        // one, moves the shared state in steps of 10.
        case 4009: 
            NudgeController.getInstance().register();
            break;

        case 4011: 
            CursorPanner.getInstance().register();
            break;

        case 4010: 
            CursorMover.getInstance().register();
            break;

        case 4020:
            // When open returns false the controller counts as playing and 810 is dispatched; when
            // it returns true, playing is cleared and nothing is dispatched.
            playing = !EntryBrowser.getInstance().open(true, false);
            if(playing)
                eventBus.dispatch(810, null);
            break;

        case 4021:
            // Only 4021 catches failures from reading local entries. The same browse started by
            // 4022 lets them propagate out of handleKey.
            try
            {
                browseLocalEntries(false);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
                // A dialog result of 16 leads to deleting the storage root directory. 810 is
                // dispatched after the dialogs whatever the answer.
                if((new MessageDialog("A problem occured while reading offline entries. Do you want to delete all local data?", 1)).showModal() == 16)
                {
                    if(Utils.deleteDir(PersistentStorage.getInstance().getFile("", true), false))
                        (new MessageDialog("Deleting local data succeeded", 0)).showModal();
                    else
                        (new MessageDialog("Deleting local data failed", 0)).showModal();
                }
                eventBus.dispatch(810, null);
            }
            break;

        case 4022:
            browseLocalEntries(true);
            break;

        // All three codes open the same PublishDialog at (740, 300).
        case 406:
        case 75:
        case 7000:
            PublishDialog publishdialog = new PublishDialog();
            publishdialog.showAt(740, 300);
            break;

        case 404:
        case 73:
            ControllerHelp.showHelp(0);
            break;

        // While seeking, 802 only ends the timeline preview and leaves the pause state unchanged.
        case 802: 
            if(seeking)
            {
                timeline.endPreview();
                break;
            }
            togglePause();
            break;

        case 811:
            // The selection is activated and its layer played from -1 before the data is stored.
            SelectionManager.getInstance().setActive(true);
            playFrame(SelectionManager.getInstance().getLayer(), -1L);
            // The data waits for the next 2000, which sends it as 820. With autoSave it is sent at
            // once and cleared, and pendingAction goes back to 0, so the next 2000 sends nothing.
            pendingAction = 1;
            needsReset = true;
            pendingData = obj;
            if(AppConfig.autoSave)
            {
                eventBus.dispatch(820, obj);
                pendingData = null;
                pendingAction = 0;
            }
            break;

        case 823: 
            createEntry(obj);
            break;

        // Runs in a fixed order: background choice, then the delayed overlay clear if a reset is
        // pending, then any data stored by 811 is flushed as 820.
        case 2000:
            if(SelectionManager.getInstance().isActive())
                MainXlet.showBackgroundImage();
            else
                MainXlet.restoreBackground();
            if(needsReset)
            {
                try
                {
                    // Blocks the handling thread for 500 ms before the overlay is cleared.
                    Thread.sleep(500L);
                }
                catch(InterruptedException interruptedexception)
                {
                    interruptedexception.printStackTrace();
                }
                MainXlet.overlayGraphics.clearRect(0, 0, 1920, 1080);
                needsReset = false;
            }
            switch(pendingAction)
            {
            case 1: // '\001'
                eventBus.dispatch(820, pendingData);
                pendingData = null;
                break;
            }
            // Reset for every 2000, so data stored by 811 is sent at most once.
            pendingAction = 0;
            break;

        case 2001:
            // The first 2001 performs the startup (unless a bound update set mediaEnded) and any
            // later one only dispatches 810. Both paths stop listening for 2001.
            if(mediaEnded)
            {
                Logger.logAt("Media end received", 11);
                MainXlet.loaded = true;
                eventBus.removeListenerForCode(2001, this);
                eventBus.dispatch(810, null);
            } else
            {
                mediaEnded = true;
                eventBus.removeListenerForCode(2001, this);
                Logger.logMessage("Playback Components Started..");
                DataAccessController.getInstance();
                Logger.logMessage("data Access Components Started..");
                // A successful download jumps to title 2 and a failed one to title 0, and both
                // jumps happen only without autoSave.
                if(DataAccessController.getInstance().waitForDownload())
                {
                    System.out.println("Download OK");
                    if(!AppConfig.autoSave)
                    {
                        Logger.logAt("JUMPINGGGGGGGGGGGGGGG!", 150);
                        try
                        {
                            MoviePlayer.getInstance().jumpToTitle(2);
                            try
                            {
                                // Sleeps for 100,000,000 ms, which is more than 27 hours, so the
                                // code after it runs only if the sleep is interrupted or
                                // jumpToTitle throws.
                                Thread.sleep(100000000L);
                            }
                            catch(InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        catch(SecurityException e)
                        {
                            Logger.logAt("Security Exception ", 150);
                            e.printStackTrace();
                        }
                        catch(ServiceContextException e)
                        {
                            e.printStackTrace();
                        }
                        catch(InvalidLocatorException e)
                        {
                            e.printStackTrace();
                        }
                        catch(javax.tv.locator.InvalidLocatorException e)
                        {
                            e.printStackTrace();
                        }
                    }
                } else
                {
                    System.out.println("Download NOT OK");
                    if(!AppConfig.autoSave)
                    {
                        Logger.logAt("JUMPINGGGGGGGGGGGGGGG!", 150);
                        try
                        {
                            MoviePlayer.getInstance().jumpToTitle(0);
                            try
                            {
                                Thread.sleep(100000000L);
                            }
                            catch(InterruptedException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        catch(SecurityException e)
                        {
                            Logger.logAt("Security Exception ", 150);
                            e.printStackTrace();
                        }
                        catch(ServiceContextException e)
                        {
                            e.printStackTrace();
                        }
                        catch(InvalidLocatorException e)
                        {
                            e.printStackTrace();
                        }
                        catch(javax.tv.locator.InvalidLocatorException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                // On PC no title plays after the check, so the main menu is shown at once.
                if(AppConfig.autoSave)
                    eventBus.dispatch(810, null);
            }
            break;
        }
        return true;
    }

    /**
     * flag is passed as the second argument to open, and the first argument is false here, whereas
     * 4020 passes true and false. The playing and 810 handling match the 4020 case.
     */
    private void browseLocalEntries(boolean flag)
    {
        playing = !EntryBrowser.getInstance().open(false, flag);
        Logger.logMessage("BROWSE_LOCAL_ENTRIES");
        if(playing){
            Logger.logMessage("isMoviePlaying");
            eventBus.dispatch(810, null);
            }
    }

    /**
     * Copies source to destination in 4096-byte chunks and overwrites any existing destination. A
     * missing source is only logged and nothing is copied. Errors are logged, not thrown. Both
     * streams are closed in finally, and failures to close them are ignored.
     */
    public void copyFile(String source, String destination)
    {
        File file = new File(source);
        if(file == null || !file.exists())
        {
            Logger.logMessage("input file PROBLEM");
            return;
        }
        Logger.logMessage("input file OK");
        File outputFile = new File(destination);
        if(outputFile == null)
        {
            Logger.logMessage("output file PROBLEM");
            return;
        }
        Logger.logMessage("output file OK");
        if(outputFile.exists())
            Logger.logMessage("File will be overwritten...");
        FileInputStream fileinputstream = null;
        FileOutputStream fileoutputstream = null;
        try
        {
            fileinputstream = new FileInputStream(file);
            if(fileinputstream != null)
                Logger.logMessage("input stream OK");
            else
                Logger.logMessage("input stream PROBLEM");
            fileoutputstream = new FileOutputStream(outputFile);
            if(fileinputstream != null)
                Logger.logMessage("output stream OK");
            else
                Logger.logMessage("output stream PROBLEM");
            byte buffer[] = new byte[4096];
            int i;
            while((i = fileinputstream.read(buffer)) != -1) 
                fileoutputstream.write(buffer, 0, i);
            Logger.logMessage("SUCCESS: copied file...");
        }
        catch(Exception exception)
        {
            Logger.logMessage((new StringBuffer("Error copying file: ")).append(exception.toString()).toString());
        }
        finally
        {
            if(fileinputstream != null)
                try
                {
                    fileinputstream.close();
                }
                catch(Exception ignored) { }
            if(fileoutputstream != null)
                try
                {
                    fileoutputstream.close();
                }
                catch(Exception ignored) { }
        }
    }

    /**
     * Casts obj to Long, so callers must pass a Long media time.
     */
    private void seek(Object obj)
    {
        mediaPlayer.seekTo((Long)obj);
    }

    public void togglePause()
    {
        // The time is read before pausing or resuming, so the 800 event carries the position at
        // the moment of toggling.
        Long mediaTime = new Long(mediaPlayer.getMediaTime());
        if(playing)
        {
            mediaPlayer.pause();
            playing = false;
        } else
        {
            mediaPlayer.resume();
            playing = true;
        }
        // A pending reset is signalled once with 902 and then cleared.
        if(needsReset)
        {
            eventBus.dispatch(902, null);
            needsReset = false;
        }
        eventBus.dispatch(800, mediaTime);
    }

    /**
     * Start time priority: an explicit Long in obj wins, otherwise properties.timestamp if the
     * entry has history, otherwise 0. For example, with obj null, 3 history items and timestamp
     * 5000, play starts at 5000, and with an empty history it starts at 0.
     */
    private void startEntry(ObjectProperties properties, Object obj)
    {
        // A paused player is resumed before the new play list starts.
        if(mediaPlayer.isPaused())
            mediaPlayer.resume();
        eventBus.dispatch(902, null);
        long l = 0L;
        if(obj != null)
            l = ((Long)obj).longValue();
        else
        if(properties.history.size() > 0)
            l = properties.timestamp;
        SelectionManager.getInstance().setLayer(properties.columns);
        playFrame(properties.columns, l);
        needsReset = true;
    }

    /**
     * Builds a candidate entry from the timeline's first and last keyframe times and a change
     * list, and rejects it with a dialog and an 820 carrying null when the export is null or the
     * change list is null or empty.
     */
    private void createEntry(Object obj)
    {
        entry = new ObjectProperties();
        entry.history = DiffBuilder.getInstance().buildChangeList(true);
        entry.timestamp = timeline.getFirstKeyframeTime();
        entry.duration = timeline.getLastKeyframeTime();
        entry.scale = 1.1F;
        String s = ScriptExporter.getInstance().export();
        if(s == null || entry.history == null || entry.history.size() == 0)
        {
            (new MessageDialog("You need at least 2 keyframes and 1 object for a valid entry", 0)).showModal();
            eventBus.dispatch(820, null);
            return;
        }
        System.out.print(s);
        // The entry is rebuilt by decoding the exported script, replacing the one assembled above.
        // The timeline stays as it is: the rebuilt entry takes a change list built from it, whose
        // objects its events resolve to, and only the rebuilt entry is sent with 900.
        entry = SceneDecoder.decodeScene(new StringReader(s));
        entry.history = DiffBuilder.getInstance().buildChangeList(true);
        // obj is kept as the start time that saveEntry later passes to startEntry.
        pendingData = obj;
        eventBus.dispatch(900, entry);
    }

    /**
     * Plays the entry prepared by createEntry, starting from pendingData, then clears pendingData.
     * needsReset ends true, as startEntry set it.
     */
    public void saveEntry()
    {
        startEntry(entry, pendingData);
        needsReset = true;
        // With autoSave, 900 carries the entry again after playback has started.
        if(AppConfig.autoSave)
            eventBus.dispatch(900, entry);
        pendingData = null;
        needsReset = true;
    }

    /**
     * The timeline is cleared before decoding, so a corrupt entry leaves it empty and 7001 is
     * dispatched. On success the profile's title, timestamp and username are copied in, and a
     * ratio above -1 marks the entry modified.
     */
    private void loadEntry(ProfileData profile)
    {
        Timeline2.getInstance().clear();
        try
        {
            entry = SceneDecoder.decodeScene(new StringReader(profile.getSummary()));
        }
        catch(Exception exception)
        {
            (new MessageDialog("Entry corrupted", 0)).showModal();
            eventBus.dispatch(7001, null);
            exception.printStackTrace();
            return;
        }
        entry.title = profile.getTitle();
        entry.lastSaved = profile.getTimestamp();
        entry.path = profile.getUsername();
        if(profile.getRatio() > -1F)
            entry.modified = true;
        eventBus.dispatch(900, entry);
    }

    /**
     * Unlike loadEntry, a decoding failure dispatches 810. On success the profile's rank is also
     * copied, the entry is rendered if the profile is enabled, its layer is selected and the
     * timeline is marked clean. The final 811 with TRUE reaches handleKey's 811 case, which plays
     * that layer and stores TRUE to be sent as 820.
     */
    private void importEntry(ProfileData profile)
    {
        Timeline2.getInstance().clear();
        try
        {
            entry = SceneDecoder.decodeScene(new StringReader(profile.getSummary()));
        }
        catch(Exception exception)
        {
            (new MessageDialog("Entry corrupted", 0)).showModal();
            eventBus.dispatch(810, null);
            exception.printStackTrace();
            return;
        }
        entry.title = profile.getTitle();
        entry.lastSaved = profile.getTimestamp();
        entry.path = profile.getUsername();
        entry.rows = profile.getRank();
        if(profile.getRatio() > -1F)
            entry.modified = true;
        if(profile.isEnabled())
            CommandRenderer.getInstance().render(entry);
        SelectionManager.getInstance().setLayer(entry.columns);
        Timeline2.getInstance().setDirty(false);
        NotificationCenter.getInstance().dispatch(811, Boolean.TRUE);
    }

    public boolean getSeeking()
    {
        return seeking;
    }

    /**
     * seeking is changed only through this setter and is read by the 802 case.
     */
    public void setSeeking(boolean flag)
    {
        seeking = flag;
    }

    public boolean getPlaying()
    {
        return playing;
    }

    public void setPlaying(boolean flag)
    {
        playing = flag;
    }

    public ScreenManager screenManager;
    public int mode;
    public SelectionManager mediaScheduler;
    public KeyframeMenus menuLoader;
    private Timeline2 timeline;
    private MoviePlayer mediaPlayer;
    public Session sessionData;
    public ColorKeyHint screenSize;
    /**
     * Data held between events: from 811 until the next 2000, or from createEntry until saveEntry.
     */
    private Object pendingData;
    private boolean playing;
    /**
     * When true, the next 2000 clears the overlay and the next togglePause dispatches 902; either
     * one clears the flag.
     */
    private boolean needsReset;
    private boolean seeking;
    /**
     * 1 means the next 2000 dispatches pendingData as 820. It is set only by 811.
     */
    private int pendingAction;
    private ObjectProperties entry;
    public MainMenuScreen uiManager;
    /**
     * When false, the next 2001 runs the startup path; when true, 2001 dispatches 810. The startup
     * path sets it to true.
     */
    private boolean mediaEnded;
}

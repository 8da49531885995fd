/*
 * Wraps one Blu-ray playlist player, obtained through getInstance, that loads playlists, seeks,
 * pauses, skips marks, switches audio and subtitle streams and jumps between disc titles. init
 * must run first: it builds the JMF Player for a playlist locator and caches the controls it
 * exposes, and selectPlaylist, seeking, skipping and stream selection depend on those controls.
 * Controller events come back through ControllerEventListener into handleEvent, which turns start
 * and end of media for the recorded playlist into notifications 2000 and 2001 on the shared
 * NotificationCenter. Playback state is kept in the paused, startPending and started flags
 * alongside the player's own rate.
 */
package unnamed;

import java.awt.Component;
import java.awt.Rectangle;

import javax.media.Clock;
import javax.media.Control;
import javax.media.Controller;
import javax.media.ControllerEvent;
import javax.media.EndOfMediaEvent;
import javax.media.Manager;
import javax.media.MediaLocator;
import javax.media.Player;
import javax.media.RateChangeEvent;
import javax.media.StartEvent;
import javax.media.Time;
import javax.tv.media.AWTVideoSize;
import javax.tv.media.AWTVideoSizeControl;
import javax.tv.service.SIManager;
import javax.tv.service.selection.ServiceContextException;
import javax.tv.service.selection.ServiceContextFactory;

import org.bluray.media.AsynchronousPiPControl;
import org.bluray.media.AudioControl;
import org.bluray.media.OverallGainControl;
import org.bluray.media.PiPControl;
import org.bluray.media.PlayListChangeControl;
import org.bluray.media.PlaybackControl;
import org.bluray.media.PrimaryAudioControl;
import org.bluray.media.PrimaryGainControl;
import org.bluray.media.SecondaryGainControl;
import org.bluray.media.SubtitlingControl;
import org.bluray.net.BDLocator;
import org.bluray.ti.DiscManager;
import org.bluray.ti.Title;
import org.bluray.ti.selection.TitleContext;
import org.davic.media.MediaTimePositionControl;
import org.davic.media.SubtitlingLanguageControl;
import org.davic.net.InvalidLocatorException;
import org.dvb.media.BackgroundVideoPresentationControl;

public class MoviePlayer {
	/**
	 * Replaced on each init, with the previous player closed first; null before init or when
	 * createPlayer yields null.
	 */
	private Player player;
	/**
	 * Playlist id from the last init or selectPlaylist, compared with the playlist actually
	 * playing to drop start and end events for other playlists.
	 */
	private int id;
	/**
	 * Set by pause and cleared by resume; the seek methods read it to return a paused player to
	 * rate 0 after moving.
	 */
	public boolean paused = false;
	/**
	 * When set, the next matching StartEvent pauses playback after a 600 ms wait and the flag
	 * clears.
	 */
	public boolean startPending = false;
	/**
	 * Scene bounds captured at construction outside autoSave mode, used as the source rectangle in
	 * setVideoSize; stays null in autoSave mode.
	 */
	public Rectangle bounds = null;

	private BDLocator playlistLocator;
	private static NotificationCenter eventCenter;

	private AudioControl audioControl = null;
	private SubtitlingControl subtitleControl = null;
	public BackgroundVideoPresentationControl backgroundVideoControl = null;
	private PlayListChangeControl playListChangeControl = null;
	private MediaTimePositionControl mediaTimeControl = null;
	public AsynchronousPiPControl asyncPipControl = null;
	public PiPControl pipControl = null;
	private AWTVideoSizeControl videoSizeControl = null;
	public PrimaryGainControl primaryGainControl = null;
	public SecondaryGainControl secondaryGainControl = null;
	public OverallGainControl overallGainControl = null;

	public static final Long maxMediaTime = new Long(178500000000L);

	/**
	 * Static, so it is shared by every MoviePlayer; each registerControls run overwrites it and
	 * the skip methods read it.
	 */
	private static PlaybackControl playbackControl;

	private static MoviePlayer instance = null;

	/**
	 * Lets seekWithRate remember that it resumed a paused player and must pause it again after the
	 * seek.
	 */
	public boolean resumedFlag = false;
	
	 public boolean started = false;

	public MoviePlayer() {
		if (!AppConfig.autoSave) {
			bounds = ((Component)MainXlet.scene).getBounds();
		}
	}

	public Player getPlayer() {
		return player;
	}

	/**
	 * Creates the single instance on first call, an ElapsedTimer when autoSave is on, and only
	 * then fetches the NotificationCenter, so getEventHandler returns null until this has run.
	 */
	public static MoviePlayer getInstance() {
		if (instance == null) {
			if (AppConfig.autoSave) {
				instance = new ElapsedTimer();
			}
			else {
				instance = new MoviePlayer();
			}

			eventCenter = NotificationCenter.getInstance();
		}

		return instance;
	}

	/**
	 * Sets the clock rate to 0 instead of stopping the player, so resume at rate 1 continues from
	 * the same position.
	 */
	public void pause() {
		paused = true;
		((Clock)player).setRate(0.0f);
	}

	public boolean isPaused()
	{
		return paused;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void resume() {
		paused = false;
		((Clock)player).setRate(1.0f);
	}

	/**
	 * Does nothing in autoSave mode; otherwise sets the clock rate directly and leaves the paused
	 * flag unchanged.
	 */
	public void setRate2(float rate) {
		if (AppConfig.autoSave) {
			return;
		}

		Logger.logAt("Rate is set to " + rate, 5);
		((Clock) player).setRate(rate);
	}

	public int getId2() {
		return id;
	}

	/**
	 * In autoSave mode this is 0 (ElapsedTimer, the PC's clock, answers for itself). Otherwise it
	 * falls back to the id from the last init or selectPlaylist.
	 */
	public int getPlaylistInPlayback2() {
		if (AppConfig.autoSave)
			return 0;

		if (playListChangeControl != null && playListChangeControl.getCurrentPlayList() != null) {
			return playListChangeControl.getCurrentPlayList().getPlayListId();
		}
		else {
			return id;
		}
	}

	/**
	 * Builds a player for the zero-padded playlist locator, caches its controls, and attaches the
	 * controller listener and a playback listener; any exception is logged and printed, leaving
	 * whatever was already assigned.
	 */
	public void init(int id) {
		try {
			String url = playlistUrl(id);
			MediaLocator mrl = new MediaLocator(url);

			if (player != null) {
				((Controller)player).close();
			}
			player = Manager.createPlayer(mrl);
			// Stored before the null check, so id changes even when no player was created.
			this.id = id;

			if (this.player == null) {
				Logger.logMessage("player = null ");
				return;
			}

			registerControls();
			((Controller)player).addControllerListener(new ControllerEventListener(this));
			getPlaybackControl().addPlaybackControlListener(new PlaybackEventListener());
		} catch (Exception e) {
			Logger.logMessage("MoviePlayer in init: " + id + " " + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * Selects the playlist from its beginning with no mark; only if that succeeds are paused
	 * cleared and the player started, and the result reports both steps.
	 */
	public boolean switchPlaylist(int playlistId) {
		Logger.logAt("switching playlist", 150);
		
		boolean isOK = this.selectPlaylist(playlistId, 0, -1L);
		Logger.logAt(String.valueOf(isOK), 45);

		if (isOK) {
			this.paused = false;
			Logger.logAt("starting playlist " + playlistId, 150);
			isOK = this.startPlayer();
		}

		Logger.logAt(String.valueOf(isOK), 45);
		return isOK;
	}

	/**
	 * A markId of 0 or less makes selectPlaylist use the plain playlist locator.
	 */
	public void playPlaylistMark(int playlistId, int markId) {
		selectPlaylist(playlistId, markId, -1L);
		this.startPlayer();
	}

	/**
	 * selectPlaylist seeks only when start is greater than zero, and start is in the nanoseconds
	 * seekTo uses.
	 */
	public void playPlaylist(int playlistId, long start) {
		selectPlaylist(playlistId, 0, start);
		this.startPlayer();
	}

	/**
	 * Returns nanoseconds, preferring the Blu-ray media time control when the player exposed one
	 * and otherwise reading the JMF clock; 0 when there is no player.
	 */
	public long getMediaTime() {
		if (this.player == null)
		{
			return 0;
		}

		if (mediaTimeControl != null)
		{
			return mediaTimeControl.getMediaTimePosition().getNanoseconds();
		}
		else {
			return ((Clock)player).getMediaNanoseconds();
		}
	}

	/**
	 * AppConfig.sslSupported, not a seek option, chooses between the two seek strategies.
	 */
	public void seekTo(long t) {
		// Both strategies wrap t in a JMF Time, so t is in nanoseconds.
		if ( AppConfig.sslSupported)
		seekWithRestart(t);
		else
		seekWithRate(t);
	}

	//Restart e.g Pause/Resume
	private void seekWithRestart(long t) {
		if (this.player == null)
		{
			return;
		}


		try
		{
			((Clock)player).setMediaTime(new Time(t));
			if (paused)
			{
				try
				{
					Thread.sleep(600);
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				this.resume();
				this.pause();
			}
		}
		catch (Exception ex)
		{
			Logger.logMessage("setMediaTime" + ex.getMessage());
			ex.printStackTrace();
		}
	}

	//Using Rate Changes
	private void seekWithRate(long t) {
		if (this.player == null){
			return;
		}

		try
		{

			// A paused player is returned to rate 1 for the seek, and resumedFlag records that it
			// must be paused again afterwards.
			if (paused)
			{
				this.resume();
				resumedFlag = true;
				Logger.logAt("Resumed Video" ,21);
			}

			Logger.logAt("Rate before setMediaTime is:" + ((Clock) player).getRate(), 21);

			// Same control choice as getMediaTime: the Blu-ray media time control when present,
			// else the JMF clock.
			if (mediaTimeControl != null)
			{
				mediaTimeControl.setMediaTimePosition(new Time(t));
			}
			else {
				((Clock)player).setMediaTime(new Time(t));
			}

			Logger.logAt("Rate after setMediaTime is:" + ((Clock) player).getRate(), 21);


			if (resumedFlag)
			{
				this.pause();
				resumedFlag = false;
			}
		}
		catch (Exception ex)
		{
			Logger.logAt("setMediaTime" + ex.getMessage(),21);
			ex.printStackTrace();
		}

	}

	/**
	 * t is an offset in nanoseconds; at 10,000,000,000 with t = -5,000,000,000 the target is
	 * 5,000,000,000.
	 */
	public void seekRelative(long t) {
		long ms = getMediaTime();
		seekTo(ms + t);
	}

	/**
	 * Resolves the PlaybackControl class by name once, caching it in playbackControlClass, and
	 * asks the current player for the control of that name, which JMF returns as null when the
	 * player has none.
	 */
	private PlaybackControl getPlaybackControl() {
		Class cls = playbackControlClass;
		if (cls == null) {
			try {
				cls = Class.forName("org.bluray.media.PlaybackControl");
			} catch (ClassNotFoundException x) {
				throw new NoClassDefFoundError(x.getMessage());
			}
			playbackControlClass = cls;
		}
		String name = cls.getName();
		Control c = ((Controller)player).getControl(name);
		return (PlaybackControl)c;
	}

	/**
	 * Stores each control of the new player in the first field whose type it matches; because this
	 * is an else-if chain, order decides overlaps, so a PrimaryAudioControl is taken before the
	 * generic AudioControl branch, which only fills audioControl while it is still null.
	 */
	private void registerControls() {
		Control[] controls = ((Controller)player).getControls();
		for (int i=0 ; i<controls.length ; i++) {
			Logger.logMessage(((Object)controls[i]).toString());
			if (controls[i] instanceof SubtitlingControl) {
				subtitleControl = (SubtitlingControl)controls[i];
			}
			else if (controls[i] instanceof PlaybackControl) {
				playbackControl = (PlaybackControl)controls[i];
			}
			else if (controls[i] instanceof BackgroundVideoPresentationControl) {
				backgroundVideoControl = (BackgroundVideoPresentationControl)controls[i];
			}
			else if (controls[i] instanceof PlayListChangeControl) {
				playListChangeControl = (PlayListChangeControl)controls[i];
			}
			else if (controls[i] instanceof PrimaryAudioControl) {
				audioControl = (AudioControl)controls[i];
			}
			else if (controls[i] instanceof PrimaryGainControl) {
				primaryGainControl = (PrimaryGainControl)controls[i];
			}
			else if (controls[i] instanceof SecondaryGainControl) {
				secondaryGainControl = (SecondaryGainControl)controls[i];
			}
			else if (controls[i] instanceof OverallGainControl) {
				overallGainControl = (OverallGainControl)controls[i];
			}
			else if (controls[i] instanceof MediaTimePositionControl) {
				mediaTimeControl = (MediaTimePositionControl)controls[i];
			}
			else if (controls[i] instanceof AsynchronousPiPControl) {
				Logger.logAt("Player supports AsynchronousPiPControl", 3);
				asyncPipControl = (AsynchronousPiPControl)controls[i];
			}
			else if (controls[i] instanceof PiPControl) {
				Logger.logAt("Player supports PiPControl", 3);
				pipControl = (PiPControl)controls[i];
			}
			else if (controls[i] instanceof AWTVideoSizeControl) {
				videoSizeControl = (AWTVideoSizeControl)controls[i];
			}
			else if (controls[i] instanceof AudioControl && audioControl == null) {
				audioControl = (AudioControl)controls[i];
			}
		}
	}

	/**
	 * Uses a mark locator when markId is positive, else a plain playlist locator, and records the
	 * id; switching needs playListChangeControl from init, so without it the result is false. The
	 * player is stopped before the switch and sought to start afterwards when start is positive;
	 * any exception is logged and gives false.
	 */
	private boolean selectPlaylist(int playlistId, int markId, long start) {
		try {

			if (markId > 0)
			{
				playlistLocator = new BDLocator(this.markUrl(playlistId, markId));
			}
			else {
				playlistLocator = new BDLocator(this.playlistUrl(playlistId));
			}

			this.id = playlistId;

			if (playlistLocator != null
					&& playListChangeControl != null
					) {

				this.stop();
				playListChangeControl.selectPlayList(playlistLocator);

				if (start > 0) {
					seekTo(start);
				}

				return true;
			}
			else {
				return false;
			}
		} catch (Exception ex) {
			Logger.logAt("pp " + ex.toString(), 45);
			return false;
		}
	}

	private String playlistUrl(int playlistId) {
		String id = Integer.toString(playlistId);
		while (id.length() < 5) {
			id = "0" + id;
		}
		String url = "bd://PLAYLIST:" + id;

		return url;
	}

	private String markUrl(int playlistId, int markId) {
		String id = Integer.toString(playlistId);
		while (id.length() < 5) {
			id = "0" + id;
		}

		String markNumber = Integer.toString(markId);
		while (markNumber.length() < 5) {
			markNumber = "0" + markNumber;
		}
		String url = "bd://PLAYLIST:" + id + ".MARK:" + markNumber;

		return url;
	}


	/**
	 * Returns 0 when no audio control was registered.
	 */
	public int getAudioStream ()
	{
		if (this.audioControl == null)
		{
			return 0;
		}
		return this.audioControl.getCurrentStreamNumber();
	}

	/**
	 * Counts the stream numbers the control lists; 0 without a control.
	 */
	public int getAudioStreamCount ()
	{
		if (this.audioControl == null)
		{
			return 0;
		}
		return this.audioControl.listAvailableStreamNumbers().length;
	}

	/**
	 * With no audio control the call throws NullPointerException, which the catch logs like any
	 * other selection error.
	 */
	public void setAudioStream (int s)
	{
		try {
			this.audioControl.selectStreamNumber(s);
		} catch (Exception e) {
			Logger.logMessage("MoviePlayer in setAudio" + e.getMessage());

			e.printStackTrace();
		}
	}

	public int getSubtitleStream ()
	{
		if (this.subtitleControl == null)
		{
			return 0;
		}
		return this.subtitleControl.getCurrentStreamNumber();
	}

	public int getSubtitleStreamCount ()
	{
		if (this.subtitleControl == null)
		{
			return 0;
		}
		return this.subtitleControl.listAvailableStreamNumbers().length;
	}

	/**
	 * Relies on the subtitle control also being a SubtitlingLanguageControl; a failing cast here
	 * reaches the caller, whereas setSubtitleOn catches it.
	 */
	public boolean isSubtitleOn() {
		if (this.subtitleControl == null) {
			return false;
		}
		return ((SubtitlingLanguageControl)subtitleControl).isSubtitlingOn();
	}

	public void setSubtitleStream (int s) {
		try {
			this.subtitleControl.selectStreamNumber(s);
		} catch (Exception e) {
			Logger.logMessage("MoviePlayer in setSubtitle" + e.getMessage());

			e.printStackTrace();
		}
	}

	public void setSubtitleOn(boolean onOff) {
		try {
			((SubtitlingLanguageControl)subtitleControl).setSubtitling(onOff);
		} catch (Exception e) {
			Logger.logMessage("MoviePlayer in setSubtitleFlag" + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * Only start and end of media change behaviour; rate changes are logged and other events are
	 * ignored.
	 */
	private void handleEvent(ControllerEvent event) {

		Logger.logAt("***Current Event Throwed:" + event.toString() ,21);

		if (event instanceof RateChangeEvent) {
			RateChangeEvent rateEvent = (RateChangeEvent) event;
			Logger.logAt("RateChangeEvent value is:" + rateEvent.getRate(),21);
		}
		else if (event instanceof StartEvent) {
			onStart();
		}
		else if (event instanceof EndOfMediaEvent) {
			onEnd();
		}

	}

	/**
	 * Ignores a start for a playlist other than id. Otherwise it posts 2000 with the id and sets
	 * started outside autoSave mode, and if startPending is set it waits 600 ms and pauses,
	 * leaving the new playlist paused.
	 */
	private void onStart() {
		if (this.id != this.getPlaylistInPlayback2())
		{
			Logger.logMessage("id != getPlaylistInPlayback()");
			return;
		}

		Logger.logMessage("onStart received. id = " + this.id);
		eventCenter.post(2000, new Integer(this.id));
		
		if (!AppConfig.autoSave) {
				if( !started )
				{
					started = true;
				}
		}

		if (this.startPending) {
			this.startPending = false;

			try
			{
				Thread.sleep(600);
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			}
			this.pause();
		}
	}

	/**
	 * Logs first, then dispatches 2001 only when the ending playlist is still the one recorded in
	 * id; onStart uses post rather than dispatch.
	 */
	private void onEnd() {
		Logger.logMessage("onEnd received. id = " + this.id);

		if (this.id != this.getPlaylistInPlayback2())
			return;

		eventCenter.dispatch(2001, new Integer(this.id));
	}

	/**
	 * Returns true once start has been requested without an exception; JMF starts asynchronously,
	 * and the resulting StartEvent reaches onStart.
	 */
	public boolean startPlayer() {
		if (this.player == null){
			Logger.logMessage("player == null in start()");
			return false;
		}
	
		try {
		
			player.start();
			return true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return false;
	}

	/**
	 * Maps from the scene bounds captured at construction to size; does nothing without an
	 * AWTVideoSizeControl.
	 */
	public void setVideoSize(Rectangle size) {
		if (this.videoSizeControl != null) {
			this.videoSizeControl.setSize(new AWTVideoSize(bounds, size));
		}
	}

	/**
	 * Stops the clock without closing the player, so selectPlaylist and startPlayer can reuse it.
	 */
	public void stop() {
		if (this.player == null) {
			Logger.logMessage("player == null in stop()");
			return;
		}
		((Clock)player).stop();
	}

	/**
	 * The skip methods use the static playbackControl from the latest registerControls; failures,
	 * including a missing control, are logged and swallowed.
	 */
	public void skipToPlayItem(int playItemId) {
		try {
			this.playbackControl.skipToPlayItem(playItemId);
		} catch (Exception e) {
			Logger.logMessage("PlayItemID" + e.getMessage());

			e.printStackTrace();
		}
	}

	public void skipToMark(int markId) {
		try {
			this.playbackControl.skipToMark(markId);
		} catch (Exception e) {
			Logger.logMessage("linkMark" + e.getMessage());

			e.printStackTrace();
		}
	}

	public void skipBackTwoMarks() {
		this.skipToPreviousMark(2);
	}

	public void skipBackOneMark() {
		this.skipToPreviousMark(1);
	}

	/**
	 * n is the number of marks to move back; skipBackOneMark and skipBackTwoMarks pass 1 and 2.
	 */
	public void skipToPreviousMark(int n) {

		try {
			this.playbackControl.skipToPreviousMark(n);
		} catch (Exception e) {
			Logger.logMessage("prevMark" + e.getMessage());

			e.printStackTrace();
		}
	}

	public void skipForwardTwoMarks() {
		this.skipToNextMark(2);
	}

	public void skipForwardOneMark() {
		this.skipToNextMark(1);
	}

	public void skipToNextMark(int n) {

		try {
			this.playbackControl.skipToNextMark(n);
		} catch (Exception e) {
			Logger.logMessage("nextMark" + e.getMessage());

			e.printStackTrace();
		}
	}

	/**
	 * True only when a current playlist exists and the playlist in playback reports id 0.
	 */
	public boolean isOnFirstPlaylist() {
		if (!this.hasCurrentPlaylist()) {
			return false;
		}

		if (this.getPlaylistInPlayback2() == 0) {
			return true;
		}

		return false;
	}

	/**
	 * A current playlist whose id is -1 counts as none.
	 */
	public boolean hasCurrentPlaylist() {
		if (this.playListChangeControl == null
			|| this.playListChangeControl.getCurrentPlayList() == null
			) {
			return false;
		}

		if (this.playListChangeControl.getCurrentPlayList().getPlayListId() != -1) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Logs the numeric controller state next to the Controller.Started constant so the two can be
	 * compared.
	 */
	public void logPlayerStatus() {
		if (player != null) {
			Logger.logMessage("Checking Player Status ...");

			String msg = new Integer(((Controller)this.player).getState()).toString();
			Logger.logMessage("Player State = " + msg);

			msg = new Integer(Controller.Started).toString();
			Logger.logMessage("Player Started = " + msg);
		}
	}

	public boolean isStartPending() {
		return startPending;
	}

	public void setStartPending(boolean startPending) {
		this.startPending = startPending;
	}

	public void jumpToFirstTitle() {
		try {
			this.jumpToTitle(0);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (ServiceContextException e) {
			e.printStackTrace();
		} catch (InvalidLocatorException e) {
			e.printStackTrace();
		} catch (javax.tv.locator.InvalidLocatorException e) {
			e.printStackTrace();
		}
	}

	public void jumpToTitle(int titleNumber) throws SecurityException, ServiceContextException, InvalidLocatorException, javax.tv.locator.InvalidLocatorException {
		String discId = DiscManager.getDiscManager().getCurrentDisc().getId();
		String url = "bd://";

		if (discId != null && discId.length() > 0) {
			discId = discId.toString();
			// Left-pads with zeros, so a 30-character id gains two leading zeros.
			while (discId.length() < 32) {
				discId = "0" + discId;
			}
			url += discId;
			url += "." + titleNumber;
			Logger.logAt("Inside JumpTitle URL is: " + url, 55);
			BDLocator jumpTitleLocator = new BDLocator(url);

			TitleContext titleContext = (TitleContext) ServiceContextFactory.getInstance().getServiceContext(MainXlet.getXletContext());
			SIManager manager = SIManager.createInstance();
			Title newTitle = null;
			newTitle = (Title) manager.getService(jumpTitleLocator);

			MoviePlayer.getInstance().stop();

			if (newTitle != null) {
				titleContext.start(newTitle, true);
			}
			Logger.logAt("Done with Jump title!!", 55);
		}else {
			Logger.logAt("Error Loading Disc id", 55);
		}
	}

	/**
	 * Static bridge that lets ControllerEventListener reach the private handleEvent.
	 */
	public static void forwardEvent(MoviePlayer player, ControllerEvent event) {
		player.handleEvent(event);
	}
	public static NotificationCenter getEventHandler() {
		return eventCenter;
	}
	/**
	 * Filled on the first getPlaybackControl call and reused afterwards.
	 */
	public static Class playbackControlClass;

}

package unnamed;

/**
 * Fakes media time from the wall clock. It counts in milliseconds but reports nanoseconds.
 */
public class ElapsedTimer extends MoviePlayer {
	private boolean seekPending = false;
	
	public final static long NANOS_PER_MILLI = 1000000;
	
	// bookkeeping
	private long lastSwitchTime = 0;
	private long startTime = 0;
	private long elapsedNanos = 0;
	private int playlistId = 0;
	
	/**
	 * Moves the start later by the time spent paused. For example, 2000 ms paused moves it 2000
	 * ms.
	 */
	public void resume() {
		if (paused) {
			startTime += System.currentTimeMillis() - lastSwitchTime;
		}
		paused = false;
	}
	
	public void pause() {
		// Right after seekTo, the time it set is kept rather than recalculated, and this
		// happens once.
		if (seekPending) {
			seekPending = false;
		} else {
			updateElapsed();
		}
		paused = true;
		lastSwitchTime = System.currentTimeMillis();
	}

	public boolean switchPlaylist(int playlistId) {
		this.playlistId = playlistId;
		// reset start time
		startTime = System.currentTimeMillis();
		// reset playback time
		elapsedNanos = 0;
		return true;
	}
	
	public void playPlaylist(int playlistId, long mediaTime) {
		this.playlistId = playlistId;
		// reset start time
		startTime = System.currentTimeMillis();
		// reset playback time
		seekTo(mediaTime);
	}
	
	public void seekTo(long nanoseconds) {
		// store new playback pointer
		seekPending = true;
		elapsedNanos = nanoseconds;
		lastSwitchTime = System.currentTimeMillis();
		// Going back from the requested time means the next read goes on from it. For example,
		// 3,000,000,000 ns means 3000 ms ago.
		startTime = System.currentTimeMillis() - (nanoseconds / NANOS_PER_MILLI);
	}
	
	/**
	 * The play list last given to play, so an entry keeps the cut it was made on.
	 */
	public int getPlaylistInPlayback2() {
		return playlistId;
	}

	public long getMediaTime() {
		if (!paused) { updateElapsed();}
		return elapsedNanos;
	}
	
	private void updateElapsed() {
		lastSwitchTime = System.currentTimeMillis();
		// The result only has millisecond steps. For example, 1500 ms gives 1,500,000,000 ns.
		elapsedNanos = (System.currentTimeMillis() - startTime) * NANOS_PER_MILLI;
	}
}

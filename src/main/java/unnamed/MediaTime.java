/*
 * Extends javax.media.Time and keeps its own nanosecond count, which getSeconds and getNanoseconds
 * read, so 1.5 seconds stores 1500000000.
 */
package unnamed;

import javax.media.Time;

public class MediaTime extends Time
{
	public long nanosecondsL;
	public static final long ONE_SECOND = 1000000000L;

	public long secondsToNanoseconds(double seconds)
	{
		return (long)(seconds * 1.0E9D);
	}

	public double getSeconds() {
		return this.nanosecondsL / 1.0E9D;
	}

	public long getNanoseconds() {
		return this.nanosecondsL;
	}

	public MediaTime(long nanoseconds) {
		super(nanoseconds);
		this.nanosecondsL = nanoseconds;
	}

	public MediaTime(double seconds) {
		super(seconds);
		// The cast truncates toward zero.
		this.nanosecondsL = (long)(seconds * 1.0E9D);
	}
}

/*
 * Event sprite that, when started, seeks the movie player to a count read from its parameters.
 */
package unnamed;

import java.util.HashMap;

public class CountJump extends AbstractEventSprite {

	public long getJumpCount() {
		return jumpCount;
	}

	public void setJumpCount(long lineCount) {
		this.jumpCount = lineCount;
	}

	public long jumpCount;

	public CountJump() {
		super();
	}

	public CountJump(String type, HashMap params) {
		super(type, params);
		// The next token from the superclass tokenizer must be a whole number, such as "250", or
		// Long.parseLong throws NumberFormatException.
		String line = tokenizer.nextToken();
		jumpCount = Long.parseLong(line);
	}

	@Override
	public void start() {
		MoviePlayer.getInstance().seekTo(jumpCount);	
	}

	@Override
	public String getTypeName() {
		return "COUNTJUMP";
	}

	@Override
	public String toString() {
		StringBuffer buf = this.appendHeader();
		buf.append(jumpCount);
		return buf.toString();
	}

}

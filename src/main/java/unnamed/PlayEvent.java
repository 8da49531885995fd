/*
 * Timed event that starts playback on its parent Player2. Once the end time is reached, draw gives
 * the parent the sound title read from the description, if any, and then calls play unless the
 * shared paused flag is set. setParent instead copies the parent's current title into this event.
 */
package unnamed;

import java.awt.Graphics2D;

public class PlayEvent extends TimedItem {

	public String soundFile;
	public static boolean paused = false;

	public PlayEvent() {
		soundFile = null;
	}

	public PlayEvent(SceneObject parent, String description) {
		super(parent, description);
		soundFile = null;

		// Reads at most one token after TimedItem's fields; without it soundFile stays null and
		// draw leaves the parent's title unchanged.
		for (int i = 0; i < 1 && tokenizer.hasMoreElements(); i++) {
			try {
				switch (i) {
				case 0:
					soundFile = tokenizer.nextToken();
					break;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	public String getKind() {
		return "PLAY";
	}

	/**
	 * Returns 2 before startTime, 0 once animationTime reaches endTime (title set, play started
	 * unless paused) and 1 in between.
	 */
	public int draw(long timePeriod, long animationTime, Graphics2D graphics2D) {
		// check if we should play this
		if (animationTime < startTime) {
			return 2;
		} else if (animationTime >= endTime) {
			if (soundFile != null) {
				((Player2) parent).setTitle(soundFile);
			}

			if (!paused) {
				((Player2) parent).play();
			}

			return 0;
		}

		// play is already executing
		return 1;
	}

	public String toString() {
		StringBuffer sb = new StringBuffer(super.toString());
		sb.append(",");
		sb.append(soundFile);
		return sb.toString();
	}

	public static boolean isPaused() {
		return paused;
	}

	public static void setPaused(boolean paused) {
		PlayEvent.paused = paused;
	}

	public void setParent(SceneObject parent) {
		super.setParent(parent);
		soundFile = ((Player2) parent).getTitle();
	}
}

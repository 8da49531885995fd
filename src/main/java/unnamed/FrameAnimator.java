/*
 * Wraps a frame-accurate animation that covers MainXlet.scene, so callers can draw graphics synced
 * to video frames. getInstance sets the start time and calls init. init destroys any earlier
 * animation, then builds one whose timer runs from the start time to endTimeStamp, and adds it to
 * the scene. Callers bracket each frame with startDrawing and finishDrawing. getAnimationFrameTime
 * caches the last frame time it returns. destroy removes the animation and clears the shared
 * instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.media.Time;

import org.bluray.ui.AnimationParameters;
import org.bluray.ui.FrameAccurateAnimationTimer;
import org.bluray.ui.SyncFrameAccurateAnimation;

public class FrameAnimator {

	public boolean ended = false;

	private static FrameAnimator instance = null;
	private SyncFrameAccurateAnimation animation = null;

	public long currentTime = 0;
	public Time lastFrameTime;

	public long startTime = 0;
	public long endTime = Long.MAX_VALUE;

	public Time startTimeStamp = null;
	/**
	 * Built once from Long.MAX_VALUE when the field is set, so later changes to endTime do not
	 * reach the timer.
	 */
	public Time endTimeStamp = new Time(endTime);

	public static final int ANIMATION_MODE = 2;

	/**
	 * Returns the one shared animator, created on first use as a FrameRenderer unless
	 * syncFrameEnabled is set. Every call resets the start time and runs init again, so a new
	 * animation is built and added to the scene each time.
	 */
	public static FrameAnimator getInstance(long startTime) {

		if (instance == null) {
			if (AppConfig.syncFrameEnabled)
				instance = new FrameAnimator();
			else
				instance = new FrameRenderer();
		}

		instance.startTime = startTime;
		instance.startTimeStamp = new Time(instance.startTime);

		instance.init();

		return instance;

	}

	public void init() {

		AnimationParameters aps = new AnimationParameters();
		aps.threadPriority = Thread.NORM_PRIORITY;
		aps.scaleFactor = 1;
		aps.repeatCount = null;
		aps.faaTimer = FrameAccurateAnimationTimer.getInstance(startTimeStamp,
				endTimeStamp);
		// Removing and destroying the old animation first keeps one animation at a time in the
		// scene.
		if (animation != null) {
			((Container) (MainXlet.scene)).remove(animation);
			animation.destroy();
		}
		animation = SyncFrameAccurateAnimation.getInstance(
				((Component) (MainXlet.scene)).getSize(), ANIMATION_MODE, aps);
		// Bounds, size and location are all matched to the scene so the animation fills it from
		// the origin.
		animation.setBounds(((Component) (MainXlet.scene)).getBounds());
		((Container) (MainXlet.scene)).add(animation);
		animation.setSize(((Component) (MainXlet.scene)).getSize());
		animation.setLocation(0, 0);

		animation.setThreadPriority(Thread.NORM_PRIORITY);
		animation.setEnabled(true);
		animation.setVisible(true);
	}

	/* Marks rendering as finished. */
	public void markFinished() {
		ended = true;
	}

	public Graphics2D startDrawing(long time) {

		return animation.startDrawing(time);

	}

	public float getFrameRate() {
		return animation.getFrameRate();
	}

	public Rectangle getBounds() {
		return ((Component) animation).getBounds();
	}

	public boolean finishDrawing(long time) throws java.lang.IllegalArgumentException {

		return animation.finishDrawing(time);
	}


	public boolean finishDrawing(long time, Rectangle[] updateRects) throws java.lang.IllegalArgumentException {

		return animation.finishDrawing(time, updateRects);

	}


	public Time getAnimationFrameTime(long time) throws java.lang.IllegalStateException {
		// Stores the result so getLastFrameTime can return it without asking the animation; it is
		// null until this has been called.
		lastFrameTime = animation.getAnimationFrameTime(time);
		return lastFrameTime;
	}
	
	public Time getLastFrameTime() throws java.lang.IllegalStateException {
		return lastFrameTime;
	}

	public void start() {
		animation.start();

	}

	public void destroy() {

		((Container) (MainXlet.scene)).remove(animation);
		animation.destroy();
		// Clearing the instance makes the next getInstance build a new object, again chosen by
		// AppConfig.syncFrameEnabled.
		instance = null;
	}

}

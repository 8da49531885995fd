/*
 * Paces animation frames against the movie's media clock and copies a finished offscreen image
 * onto the overlay. startDrawing turns a frame count into a due time through
 * getAnimationFrameTime, which also stores lastFrameTime; it then skips the frame, waits for it,
 * or hands out the shared offscreen graphics. finishDrawing copies either the whole image or only
 * the given regions.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.media.Time;

public class FrameRenderer extends FrameAnimator {
    public Rectangle bounds = new Rectangle(0, 0, 1920, 1080);

    public void init() {
    }

    public Graphics2D startDrawing(long timeStamp) {
        long nextFrameNs = getAnimationFrameTime(timeStamp).getNanoseconds();

        long offset = 0;
        long nowMs = nextFrameNs - MoviePlayer.getInstance().getMediaTime() + 0;
        try {
            long delay = nowMs / 1000000;
            boolean done = false;
            // A negative delay means the frame is already late, so the counter advances and null
            // tells the caller to draw nothing.
            if (delay < 0) {
                currentTime += 1;
                return null;
            } else {
                // Wait until the frame is due, polling in 50 ms steps so an end of playback is noticed
                do {
                    if (delay < 50) {
                        // The final sleep is 2 ms shorter than the remaining delay; a delay of 1
                        // gives -1, so there is no sleep.
                        delay -= 2;
                        if (delay > 0) Thread.sleep(delay);
                        done = true;
                    } else {
                        Thread.sleep(50);
                        // Delay is recomputed after each nap; for 120 ms it sleeps 50, then about
                        // 50, then about 18.
                        delay = (nextFrameNs - (MoviePlayer.getInstance().getMediaTime() + 0)) / 1000000;
                        if (ended) {
                            // Clearing the flag consumes it, so the next call waits normally.
                            ended = false;
                            return null;
                        }
                    }
                } while (!done);
            }

        } catch (InterruptedException e) {
            // An interrupted wait still returns the graphics, so drawing may start early.
            e.printStackTrace();
        }
        return MainXlet.offscreenGraphics;
    }

    public Rectangle getBounds() {
        return bounds;
    }

    public boolean finishDrawing(long timeStamp) throws IllegalArgumentException {
        MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, 0, 0, null);
        return true;
    }

    @Override
    public float getFrameRate() {
        return 23.976025F;
    }

    public boolean finishDrawing(long timeStamp, Rectangle[] invalidRegions) throws IllegalArgumentException {
        for (int i = 0; i < invalidRegions.length; i++) {
            Rectangle region = invalidRegions[i];
            // Only regions reaching outside 1920x1080 are clipped, and empty results are skipped.
            if (region.x < 0 || region.y < 0 || region.width + region.x > 1920 || region.height + region.y > 1080) {
                region = MainXlet.screenBounds.intersection(region);
                if (region == null || region.width < 1 || region.height < 1)
                    continue;
            }
            MainXlet.overlayGraphics.drawImage(MainXlet.offscreenImage, region.x, region.y,
                    region.x + region.width, region.y + region.height,
                    region.x, region.y, region.x + region.width, region.y + region.height, null);
        }
        return true;
    }


    public Time getAnimationFrameTime(long wallTime) throws IllegalStateException {
        lastFrameTime = new MediaTime(wallTime * TimedItem.FRAME_DURATION);
        return lastFrameTime;
    }


    public void start() {

    }

    public void destroy() {
    }

}

/*
 * A scene item holding a playback rate that it applies to the movie player each time play is
 * called.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public class PlaySpeed extends SceneObject implements Player2 {
    /**
     * Stays 1 when the scene line has no further token or only a non-numeric one.
     */
    public float speed = 1f;

    public PlaySpeed(String line) {
        super(line);

        if (tokenizer.hasMoreTokens()) {

            try {
                speed = Float.parseFloat(tokenizer.nextToken());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    public PlaySpeed(float value) {
        this.speed = value;
    }

    public String getTitle() {
        return String.valueOf(speed);
    }

    public void setTitle(String title) {
        // Throws NumberFormatException on non-numeric text.
        speed = Float.parseFloat(title);
    }

    public int getTypeFlags() {
        return 8192;
    }

    public String getType() {
        return "PLAYSPEED";
    }

    public Rectangle paint(Graphics2D g) {
        return bounds;
    }

    public void play() {
        // Sets the rate on every call, and setSpeed alone does not change playback.
        MoviePlayer.getInstance().setRate2(speed);
    }

    public String toString() {
        return super.toString();
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public String getTypeName() {
        return "playback speed";
    }

    public Rectangle paintIdBadge(Graphics2D g) {
        return null;
    }


}

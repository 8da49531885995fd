/*
 * A scene item that holds a mute state and, when played, switches mute on the movie player's
 * primary gain control while nudging its gain down or up. The state comes from an optional token
 * on the scene line or is passed in directly, and it is exposed both as a title string and as an
 * integer.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.media.GainControl;

public class AudioOption extends SceneObject implements Player2 {
    /**
     * Starts as MUTE, and the line constructor's parsed value replaces it because field
     * initializers run before the constructor body.
     */
    public int level = MUTE;

    public static final int MUTE = 0;
    public static final int UNMUTE = 1;

    /**
     * Fetched once per instance, and play reads primaryGainControl from it at the moment of each
     * call.
     */
    public MoviePlayer player = MoviePlayer.getInstance();

    public AudioOption(String line) {
        super(line);

        if (tokenizer.hasMoreTokens()) {

            try {
                level = Integer.parseInt(tokenizer.nextToken());
            } catch (NumberFormatException nfe) {
                nfe.printStackTrace();
            }
        }
    }

    public AudioOption(int value) {
        this.level = value;
    }

    public String getTitle() {
        return String.valueOf(level);
    }

    public void setTitle(String title) {
        // Throws NumberFormatException on non-numeric text, unlike the line constructor.
        level = Integer.parseInt(title);
    }

    public int getTypeFlags() {
        return 4096;
    }

    public String getType() {
        return "AUDIO";
    }

    public Rectangle paint(Graphics2D g) {
        return bounds;
    }

    public void play() {
        // Any value other than MUTE or UNMUTE does nothing, and when no gain control is set
        // neither case touches the player.
        switch (level) {
            case MUTE:
                // Lowers the gain by 1 dB and the level by 0.1 before muting, so repeated plays
                // keep lowering both; UNMUTE unmutes first and then raises both by the same steps.
                if (player.primaryGainControl != null) {
                    ((GainControl)player.primaryGainControl).setDB(((GainControl)player
                                                       .primaryGainControl)
                                                       .getDB() - 1);
                    ((GainControl)player.primaryGainControl).setLevel(((GainControl)player.primaryGainControl)
                                                          .getLevel() - 0.1f);
                    ((GainControl)player.primaryGainControl).setMute(true);
                }
                break;

            case UNMUTE:
                if (player.primaryGainControl != null) {
                    ((GainControl)player.primaryGainControl).setMute(false);
                    ((GainControl)player.primaryGainControl).setDB(((GainControl)player.primaryGainControl).getDB() + 1);
                    ((GainControl)player.primaryGainControl).setLevel(((GainControl)player.primaryGainControl)
                                                          .getLevel() + 0.1f);
                }
                break;
        }
    }

    public String toString() {
        return super.toString();
    }

    public int getLevel2() {
        return level;
    }

    public void setLevel2(int level) {
        this.level = level;
    }

    public String getTypeName() {
        return "movie audio";
    }

    public Rectangle paintIdBadge(Graphics2D g) {
        return null;
    }


}

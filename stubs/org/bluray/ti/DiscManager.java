/*
 * Desktop stand-in for org.bluray.ti.DiscManager of the BD-J platform (libbluray-bdj), which needs the player's runtime;
 * only the members this project calls. The player's DiscManager logs through the player (org.videolan.Logger
 * takes over System.out and System.err) and reads the disc id from the player. A desktop has no disc in a
 * drive: the current disc has no id, and the project's title jump then stops with "Error Loading Disc id".
 */
package org.bluray.ti;

public class DiscManager {
    private static final DiscManager instance = new DiscManager();

    private final Disc currentDisc = new Disc() {
        public String getId() {
            return null;
        }
    };

    public static DiscManager getDiscManager() {
        return instance;
    }

    public Disc getCurrentDisc() {
        return currentDisc;
    }
}

/*
 * Desktop stand-in for org.havi.ui.HSound of the BD-J platform (libbluray-bdj), which needs the player's runtime;
 * only the members this project calls. The player's HSound logs through the player (org.videolan.Logger takes
 * over System.out and System.err) and loads its clip through the player's media framework, which has no players
 * on a desktop. This one is a silent sound device: it takes the clip and plays nothing.
 */
package org.havi.ui;

import java.io.IOException;

public class HSound {

    public HSound() {
    }

    public void load(String location) throws IOException, SecurityException {
    }

    public void play() {
    }

    public void stop() {
    }

    public void dispose() {
    }
}

package unnamed;

import java.util.ArrayList;

/**
 * A friend group of the buddy list, built by SceneDecoder.buildFriendGroups: type 2 Other Friends,
 * 0 Pending List, 1 Invitations, 3 a user group; text is the group name and members holds the
 * friends' names (StringWrapper).
 */
public class Event {
    public int type;
    public String text;
    public ArrayList members;

    /**
     * The group name: the group list shows and reads it through toString.
     */
    public String toString() {
        return text;
    }
}

package unnamed;

import valvalia.networking.DataAccessController;

public class FriendRequests {
    public static String userName;
    public static boolean busy;

    public static boolean addGroup() {
        OnScreenKeyboard.getInstance().setAwaitingInput(false);
        OnScreenKeyboard.getInstance().setAutoClose(false);
        busy = true;
        OnScreenKeyboard.getInstance().beginInput("", false, false, 32, -1);
        userName = OnScreenKeyboard.getInstance().getStoredText();
        if (userName.trim().equals("")) {
            return false;
        } else {
            try {
                ServerResponse response = DataAccessController.getInstance().addGroup(userName);
                System.out.println((new StringBuffer("Response ")).append(response.body).toString());
                if (response.code == 140) {
                    System.err.println("Group Added");
                    return true;
                }

                new MessageDialog(response.message, 0).showModal();
            } catch (Exception e) {
                new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            }

            return false;
        }
    }

    public static boolean addUser() {
        OnScreenKeyboard.getInstance().setAwaitingInput(false);
        OnScreenKeyboard.getInstance().setAutoClose(false);
        busy = true;
        OnScreenKeyboard.getInstance().beginInput("", false, false, 32, -1);
        userName = OnScreenKeyboard.getInstance().getStoredText();
        if (userName.trim().equals("")) {
            return false;
        } else if (userName.toLowerCase().equals(ProfileStore.currentUser.toLowerCase())) {
            new MessageDialog("You are logged in with this user name\nPlease enter another name", 0).showModal();
            return false;
        } else {
            try {
                ServerResponse response = DataAccessController.getInstance().addFriend(userName);
                System.out.println((new StringBuffer("Response ")).append(response.body).toString());
                if (response.code == 140) {
                    System.err.println("User Added");
                    return true;
                }

                new MessageDialog(response.message, 0).showModal();
            } catch (Exception e) {
                new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            }

            return false;
        }
    }

    public static boolean acceptFriend(String friendName, boolean accept) {
        System.out.println((new StringBuffer("Accepting Friends ")).append(friendName).append(" ").append(accept).toString());

        try {
            return DataAccessController.getInstance().respondFriendRequest(friendName, accept);
        } catch (Exception e) {
            new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            return false;
        }
    }

    public static boolean removeFriend(String name) {
        try {
            return DataAccessController.getInstance().deleteGroup(name);
        } catch (Exception e) {
            new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            return false;
        }
    }

    public static boolean inviteFriend(String groupName) {
        OnScreenKeyboard.getInstance().setAwaitingInput(false);
        OnScreenKeyboard.getInstance().setAutoClose(false);
        busy = true;
        OnScreenKeyboard.getInstance().beginInput("", false, false, 32, -1);
        userName = OnScreenKeyboard.getInstance().getStoredText();
        if (userName.trim().equals("")) {
            return false;
        } else {
            try {
                ServerResponse response = DataAccessController.getInstance().renameGroup(groupName, userName);
                System.out.println((new StringBuffer("Response ")).append(response.body).toString());
                if (response.code == 140) {
                    return true;
                }

                new MessageDialog(response.message, 0).showModal();
            } catch (Exception e) {
                new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            }

            return false;
        }
    }

    public static boolean reportUser(String first, String second) {
        try {
            return DataAccessController.getInstance().addUserToGroup(first, second);
        } catch (Exception e) {
            new MessageDialog("Server cannot be reached\nPlease check your player connectivity", 0).showModal();
            return false;
        }
    }
}

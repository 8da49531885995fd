/*
 * Constant paths of server-side scripts, one for each request kind: forum entries, topics, replies
 * and post updates; a game script under game/; login, logout and registration; home; trailers;
 * page and action requests; updates; a download; captcha; profile updates; password recovery; the
 * buddy list and news. Each is a bare relative path with no host or leading slash. All values are
 * public static final strings and are the class's only members.
 */
package unnamed;

public class ScriptPaths {

    public static final String GET_ENTRY_SCRIPT = "getentry.php";
    public static final String LIST_TOPICS_SCRIPT = "listtopics.php";
    public static final String LIST_TOPIC_FRIENDS_SCRIPT = "listtopicFriends.php";
    public static final String POST_NEW_TOPIC_SCRIPT = "postnewtopic.php";
    public static final String POST_REPLY_SCRIPT = "postreply.php";
    public static final String UPDATE_POST_SCRIPT = "updatepost.php";
    public static final String VIEW_TOPIC_REPLIES_SCRIPT = "viewtopicreplies.php";
    public static final String WAR_GAME_SCRIPT = "game/war_game.php";
    public static final String LOGIN_SCRIPT = "login.php";
    public static final String LOGOUT_SCRIPT = "logout.php";
    public static final String REGISTER_SCRIPT = "register.php";
    public static final String HOME_SCRIPT = "home.php";
    public static final String LIST_TRAILERS_SCRIPT = "listtrailers.php";
    public static final String ENTRY_VIEWED_MAILER_SCRIPT = "entry_viewed_mailer.php";
    public static final String GET_PAGE_SCRIPT = "getPage.php";
    public static final String ACTION_SCRIPT = "action.php";
    public static final String UPDATE_SCRIPT = "update.php";
    public static final String DOWNLOAD_VALVALIA_SCRIPT = "downloadValvalia.php";
    public static final String CAPTCHA_SCRIPT = "captcha.php";
    public static final String UPDATE_PROFILE_SCRIPT = "updateprofile.php";
    public static final String FORGOT_PASSWORD_SCRIPT = "forgotpassword.php";
    public static final String BUDDY_LIST_SCRIPT = "buddylist.php";
    public static final String NEWS_SCRIPT = "news.php";

}

/*
 * Holds the string, char and number constants shared across the program, used as protocol words
 * and map keys. The tags are upper-case words, many of them in start and end pairs by name;
 * request names, keys and labels follow. In the shown code, Counter returns TAG_COUNTER as its
 * type, and PageNavigator reads TAG_PAGE_INFO and TAG_PAGE_CONTEXT from a page-data map.
 */
package unnamed;

/**
 * Every field is static final and set from a literal, so Java treats each one as a constant
 * expression copied into each class that uses it. After changing a value, rebuild every class that
 * reads it.
 */
public class ProtocolTags {

    /**
     * Pairs by name with TAG_ENDMETA. The other name pairs are DEFEDITMETA/ENDEDITMETA,
     * DEFOBJECTS/ENDDEF, STARTACTIONS/ENDACTIONS, STARTEVENT/ENDEVENT, DEFEVENTS/ENDDEFEVENTS,
     * LISTENTRIES/ENTRIESEND, LISTREPLIES/REPLIESEND and LISTGADGETS/GADGETSEND.
     */
    public static final String TAG_METAINF = "METAINF";
    public static final String TAG_ENDMETA = "ENDMETA";
    public static final String TAG_VERSION = "VERSION";
    public static final String TAG_ENCODING = "ENCODING";
    public static final String TAG_START_TIME = "STIME";
    public static final String TAG_END_TIME = "ETIME";
    public static final String TAG_PLIST = "PLIST";
    public static final String TAG_ET="ET";
    public static final String TAG_ENTRY_ID="ENTRYID";
    public static final String TAG_SET_SCENE = "SETSCENE";
   
    public static final String TAG_DEF_EDIT_META = "DEFEDITMETA";
    public static final String TAG_END_EDIT_META = "ENDEDITMETA";

    public static final String TAG_DEF_OBJECTS = "DEFOBJECTS";
    public static final String TAG_END_DEF = "ENDDEF";
    public static final String TAG_CIRCLE = "CIRCLE";
    public static final String TAG_RECTANGLE = "RECTANGLE";
    public static final String TAG_POLYGON = "POLYGON";
    public static final String TAG_TEMPLATE = "TEMPLATE";
    public static final String TAG_AN_TEMPLATE = "ANTEMPLATE";
    public static final String TAG_TEXT = "TEXT";
    public static final String TAG_TEXT2 = "TEXT2";
    public static final String TAG_SOUND = "SOUND";
    public static final String TAG_PLAY_SPEED = "PLAYSPEED";
    public static final String TAG_GROUP = "GROUP";
    public static final String TAG_DUMMY = "DUMMY";
    public static final String TAG_VIDEO = "VIDEO";
    public static final String TAG_EFFECT = "EFFECT";
    public static final String TAG_ARC = "ARC";
    public static final String TAG_HEARTS = "HEARTS";
    public static final String TAG_V_POLYGON = "VPOLYGON";
    public static final String TAG_BUTTON = "BUTTON";
    public static final String TAG_AUDIO = "AUDIO";
    /**
     * Counter.getType returns this value.
     */
    public static final String TAG_COUNTER = "COUNTER";
    public static final String TAG_FILE = "FILE";
    public static final String TAG_FILE_COUNT = "FILE_COUNT";
    public static final String TAG_APDA_SIZE = "APDA_SIZE";
    public static final String TAG_BUDA_SIZE = "BUDA_SIZE";
    public static final String TAG_START_ACTIONS = "STARTACTIONS";
    public static final String TAG_END_ACTIONS = "ENDACTIONS";
    public static final String TAG_DRAW = "DRAW";
    public static final String TAG_MOVE = "MOVE";
    public static final String TAG_RESIZE = "RESIZE";
    public static final String TAG_COLORIZE = "COLORIZE";
    public static final String TAG_TOGGLE = "TOGGLE";
    public static final String TAG_JUMP = "JUMP";
    public static final String TAG_OPAC = "OPAC";
    public static final String TAG_TEXT_CHANGE = "TEXTCHANGE";
    public static final String TAG_START_EVENT = "STARTEVENT";
    public static final String TAG_END_EVENT = "ENDEVENT";
    public static final String TAG_PLAY = "PLAY";
    public static final String TAG_ANGLIZE = "ANGLIZE";
    public static final String TAG_FLIP = "FLIP";
    public static final String TAG_DEF_EVENTS = "DEFEVENTS";
    public static final String TAG_END_DEF_EVENTS = "ENDDEFEVENTS";
    public static final String TAG_ANIM_CHANGE = "ANIMCHANGE";
    public static final String TAG_ANIM_NHIDE = "ANIMNHIDE";
    public static final String TAG_COLL_ANIM = "COLLANIM";
    public static final String TAG_COLL_BLOCK = "COLLBLOCK";
    public static final String TAG_COLL_CHANGE_TEMP = "COLLCHANGETEMP";
    public static final String TAG_COLL_COUNTER = "COLLCOUNTER";
    public static final String TAG_COLL_PUSH = "COLLPUSH";
    public static final String TAG_COUNT_JUMP = "COUNTJUMP";
    public static final String TAG_KEY_ANIM = "KEYANIM";
    public static final String TAG_KEY_FADE_IN = "KEYFADIN";
    public static final String TAG_KEY_CHANGE_TEMP = "KEYCHANGETEMP";
    public static final String TAG_KEY_MOVE = "KEYMOVE";
    /**
     * The separators come in two types. SEPARATOR_COMMA and SEPARATOR_X are Strings, while
     * NEWLINE_CHAR and PIPE_CHAR are chars, so code comparing against them must use the matching
     * form: == for a char, equals for a String.
     */
    public static final String SEPARATOR_COMMA = ",";
    public static final char NEWLINE_CHAR = '\n';
    public static final char PIPE_CHAR = '|';
    public static final String TAG_LIST_ENTRIES = "LISTENTRIES";
    public static final String TAG_ENTRIES_END = "ENTRIESEND";
    public static final String TAG_LIST_REPLIES = "LISTREPLIES";
    public static final String TAG_REPLIES_END = "REPLIESEND";
    public static final String TAG_COUNT = "COUNT";
    public static final String TAG_SORTED_BY = "SORTEDBY";
    public static final String TAG_Q ="Q";
    public static final String TAG_ACTION = "ACTION";
    public static final String TAG_RATE = "RATE";
    public static final String TAG_FLAG = "FLAG";
    public static final String TAG_RATING = "RATING";
    public static final String TAG_POPULARITY = "POPULARITY";
    public static final String TAG_LEVEL = "LEVEL";
    /**
     * Each of these int constants equals the number in its name, from 0 to 7.
     */
    public static final int  VALUE_0=0;
    public static final int  VALUE_1=1;
    public static final int CHOICE_0 = 0;
    public static final int CHOICE_1 = 1;
    public static final int CHOICE_2 = 2;
    public static final int CHOICE_3 = 3;
    public static final int CHOICE_4 = 4;
    public static final int CHOICE_5 = 5;
    public static final int CHOICE_6 = 6;
    public static final int CHOICE_7 = 7;

    /**
     * PHPSESSID is the default cookie name that PHP uses for session ids.
     */
    public static final String SESSION_COOKIE="PHPSESSID";
    /**
     * These names are matched as written, and String.equals is case sensitive, so userPWD does not
     * match userpwd.
     */
    public static final String USERNAME_PARAM="username";
    public static final String PASSWORD_PARAM="userPWD";
    public static final String NEW_PASSWORD_PARAM="newPWD";
    public static final String EMAIL_PARAM = "userMAIL";
    public static final String ORG_ID_PARAM="ORGID";
    public static final String DISC_ID_PARAM="DISCID";
    public static final String SEED_PARAM="SEED";
    public static final String STEP_PARAM="STEP";
    public static final String SALT_PARAM="SALT";
    public static final String JAR_PARAM = "JAR";
    public static final String BDJO_PARAM = "BDJO";
    public static final String BUMF_PARAM = "BUMF";
    public static final String BUSF_PARAM = "BUSF";
    public static final String CAPTCHA_PARAM = "CAPTCHA";
    /**
     * Zero-padded three-digit strings: "001" does not equal "1" under String.equals, although
     * parsing either one gives 1.
     */
    public static final String FILE_CODE_001 = "001";
    public static final String FILE_CODE_002 = "002";
    public static final String FILE_CODE_003 = "003";
    public static final String FILE_CODE_004 = "004";
    public static final String FILE_CODE_005 = "005";
    /**
     * PageNavigator looks up this key in the 4104 map and parses its value's text as an int page
     * id.
     */
    public static final String TAG_PAGE_INFO = "PAGEINFO";
    public static final String TAG_LIST_GADGETS = "LISTGADGETS";
    public static final String TAG_GADGETS_END = "GADGETSEND";
    /**
     * PageNavigator passes the value under this key, which may be null, to the page it enters.
     */
    public static final String TAG_PAGE_CONTEXT = "PAGECONTEXT";
    public static final String TAG_BUDDY_LIST = "BUDDYLIST";
    public static final String TAG_NEWS = "NEWS";
    public static final String TAG_LTOPICS = "LTOPICS";
    public static final String TAG_ACTIONS = "ACTIONS";
    public static final String TAG_HIGHLIGHTS = "HIGHLIGHTS";
    public static final String TAG_ADD_FRIEND = "ADDFRIEND";
    public static final String TAG_LIST_FRIENDS = "LISTFRIENDS";
    public static final String TAG_LIST_GROUPS = "LISTGROUPS";
    public static final String TAG_ADD_GROUP = "ADDGROUP";
    public static final String TAG_DELETE_GROUP = "DELETEGROUP";
    public static final String TAG_RENAME_GROUP = "RENAMEGROUP";
    public static final String TAG_ADD_USER_TO_GROUP = "ADDUSERTOGROUP";
    public static final String TAG_LIST_FRIENDS_AND_GROUPS = "LISTFRIENDSANDGROUPS";
    public static final String TAG_ACCEPT_REJECT_FRIEND = "ACCEPTREJECTFRIEND";
    /**
     * These keys are lower camel case, unlike the upper-case tags.
     */
    public static final String KEY_IS_ACCEPTED = "isAccepted";
    public static final String KEY_GROUP_NAME = "groupName";
    public static final String KEY_NEW_GROUP_NAME = "newGroupName";
    public static final String KEY_FRIEND_NAME = "friendName";
    public static final String LABEL_OTHER_FRIENDS = "Other Friends";
    public static final String LABEL_PENDING_LIST = "Pending List";
    public static final String LABEL_INVITATIONS = "Invitations";
    public static final String KEY_STATUS = "status";
    /**
     * The STATUS_ constants equal 0, 1 and 2.
     */
    public static final int STATUS_0=0;
    public static final int STATUS_1=1;
    public static final int STATUS_2=2;
    public static final String GROUP_TYPE_NAME = "group";
    public static final String SEPARATOR_X = "_X_";
    /**
     * Byte-typed constants equal to 0 through 5, so they can be assigned to a byte without a cast.
     */
    public static final byte BYTE_0=0;
    public static final byte BYTE_1=1;
    public static final byte BYTE_2=2;
    public static final byte BYTE_3=3;
     public static final byte BYTE_4=4;
    public static final byte BYTE_5=5;

}

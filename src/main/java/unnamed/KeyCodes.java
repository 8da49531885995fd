/*
 * Int constants that serve as NotificationCenter codes. Key codes and numbered event ids share one
 * number space, because listenersByCode is keyed by the plain int, and a KeyHandler registers
 * under whichever of these values getKeyCodes returns. The class is abstract with only static
 * members, so it cannot be instantiated directly and is used for its constants. Apart from the
 * alias names near the end, no two constants share a value, so a key code can never be taken for
 * an event id.
 */
package unnamed;

abstract public class KeyCodes {
    /**
     * EVENT_200 sits among the key codes but is not a key value. The EVENT_ names carry only their
     * number, and dispatch treats them like any other code.
     */
    public static final int EVENT_200 = 200;
    /**
     * The key values up to 90 equal the java.awt.event.KeyEvent VK codes of the same keys: for
     * example 10 for Enter, and 37 to 40 for left, up, right and down.
     */
    public static final int KEY_ENTER = 10;
    public static final int KEY_SPACE = 32;
    public static final int KEY_CAPS_LOCK = 20;
    public static final int KEY_BACKSPACE = 8;
    public static final int KEY_UP = 38;
    public static final int KEY_DOWN = 40;
    public static final int KEY_LEFT = 37;
    public static final int KEY_RIGHT = 39;
    /**
     * Digits 48 to 57 are also the character codes of '0' to '9', so code minus KEY_0 gives the
     * digit: 53 - 48 = 5.
     */
    public static final int KEY_0 = 48;
    public static final int KEY_1 = 49;
    public static final int KEY_2 = 50;
    public static final int KEY_3 = 51;
    public static final int KEY_4 = 52;
    public static final int KEY_5 = 53;
    public static final int KEY_6 = 54;
    public static final int KEY_7 = 55;
    public static final int KEY_8 = 56;
    public static final int KEY_9 = 57;
    /**
     * KEY_A and KEY_Z bound the letters: 65 to 90 inclusive covers 26 keys. Single-letter
     * constants such as KEY_L (76) fall inside this range, so a range test for letters matches
     * them too.
     */
    public static final int KEY_A = 65;
    public static final int KEY_Z = 90;
    /**
     * Comma, period and slash each have two values (188/44, 190/46, 191/47). dispatch matches
     * exact codes only, so a handler meant to catch one of these keys must register both values.
     */
    public static final int KEY_COMMA_ALT = 188;
    public static final int KEY_COMMA = 44;
    public static final int KEY_QUOTE = 222;
    public static final int KEY_PERIOD_ALT = 190;
    public static final int KEY_PERIOD = 46;
    public static final int KEY_SLASH_ALT = 191;
    public static final int KEY_SLASH = 47;
    public static final int KEY_L = 76;
    /**
     * The 400-range ids interleaved with the letter keys lie above 90, so they never fall inside
     * the KEY_A to KEY_Z range.
     */
    public static final int EVENT_403 = 403;
    public static final int KEY_I = 73;
    public static final int EVENT_404 = 404;
    public static final int KEY_K = 75;
    public static final int EVENT_406 = 406;
    public static final int KEY_J = 74;
    public static final int EVENT_405 = 405;
    public static final int KEY_O = 79;
    public static final int EVENT_461 = 461;
    public static final int EVENT_600 = 600;
    public static final int EVENT_601 = 601;
    public static final int KEY_E = 69;
    public static final int KEY_R = 82;
    public static final int KEY_X = 88;
    public static final int EVENT_800 = 800;
    public static final int EVENT_801 = 801;
    public static final int EVENT_802 = 802;
    public static final int EVENT_810 = 810;
    public static final int EVENT_811 = 811;
    public static final int EVENT_812 = 812;
    public static final int EVENT_813 = 813;
    public static final int EVENT_814 = 814;
    public static final int EVENT_820 = 820;
    public static final int EVENT_822 = 822;
    public static final int EVENT_823 = 823;
    public static final int EVENT_830 = 830;
    public static final int EVENT_831 = 831;
    public static final int EVENT_832 = 832;
    public static final int EVENT_833 = 833;
    public static final int EVENT_900 = 900;
    public static final int EVENT_901 = 901;
    public static final int EVENT_902 = 902;
    public static final int EVENT_1000 = 1000;
    public static final int EVENT_1100 = 1100;
    public static final int EVENT_1001 = 1001;
    public static final int EVENT_1002 = 1002;
    public static final int EVENT_1003 = 1003;
    public static final int EVENT_1500 = 1500;
    public static final int EVENT_1501 = 1501;
    public static final int EVENT_1502 = 1502;
    public static final int EVENT_1503 = 1503;
    public static final int EVENT_1504 = 1504;
    public static final int EVENT_1505 = 1505;
    public static final int EVENT_1506 = 1506;
    public static final int EVENT_1507 = 1507;
    public static final int EVENT_1999 = 1999;
    public static final int EVENT_2000 = 2000;
    public static final int EVENT_2001 = 2001;
    public static final int EVENT_2002 = 2002;
    public static final int EVENT_2003 = 2003;
    public static final int EVENT_2004 = 2004;
    public static final int EVENT_2005 = 2005;
    public static final int EVENT_2006 = 2006;
    public static final int EVENT_2007 = 2007;
    public static final int EVENT_2008 = 2008;
    public static final int EVENT_2009 = 2009;
    public static final int EVENT_2010 = 2010;
    public static final int EVENT_2011 = 2011;
    public static final int EVENT_2012 = 2012;
    public static final int EVENT_2013 = 2013;
    public static final int EVENT_2014 = 2014;
    public static final int EVENT_3000 = 3000;
    public static final int EVENT_3004 = 3004;
    public static final int EVENT_3100 = 3100;
    public static final int EVENT_3200 = 3200;
    public static final int EVENT_3250 = 3250;
    public static final int EVENT_3500 = 3500;
    public static final int EVENT_4000 = 4000;
    public static final int EVENT_4001 = 4001;
    public static final int EVENT_4002 = 4002;
    public static final int EVENT_4003 = 4003;
    public static final int EVENT_4004 = 4004;
    public static final int EVENT_4005 = 4005;
    public static final int EVENT_4006 = 4006;
    public static final int EVENT_4007 = 4007;
    public static final int EVENT_4008 = 4008;
    public static final int EVENT_4009 = 4009;
    public static final int EVENT_4010 = 4010;
    public static final int EVENT_4011 = 4011;
    public static final int EVENT_4012 = 4012;
    public static final int EVENT_4013 = 4013;
    public static final int EVENT_4014 = 4014;
    public static final int EVENT_4015 = 4015;
    /**
     * The names the hint callers use: 4013 shows hint text, 4014 clears it, 4015 shows the colour-key hint;
     * KP_ENTER is the Enter key (10).
     */
    public static final int HINT_TEXT = EVENT_4013;
    public static final int STOP_BLINKING = EVENT_4014;
    public static final int COLOR_HINT = EVENT_4015;
    public static final int KP_ENTER = KEY_ENTER;
    public static final int EVENT_4018 = 4018;
    public static final int EVENT_4020 = 4020;
    public static final int EVENT_4021 = 4021;
    public static final int EVENT_4022 = 4022;
    public static final int EVENT_4025 = 4025;
    public static final int EVENT_4101 = 4101;
    public static final int EVENT_4102 = 4102;
    public static final int EVENT_4103 = 4103;
    /**
     * 4104 is the id BrowsePanel passes as a literal when it dispatches its page map.
     */
    public static final int EVENT_4104 = 4104;
    public static final int EVENT_4105 = 4105;
    public static final int EVENT_4106 = 4106;
    public static final int EVENT_5000 = 5000;
    public static final int EVENT_5001 = 5001;
    public static final int EVENT_5002 = 5002;
    /**
     * The mouse ids are not contiguous. addListenerForRange(6001, 6007, h) would also register
     * 6003 to 6006, seven codes in all.
     */
    public static final int MOUSE_MOVED = 6001;
    public static final int MOUSE_CLICKED = 6002;
    public static final int MOUSE_DRAGGED = 6007;
    public static final int EVENT_7000 = 7000;
    public static final int EVENT_7001 = 7001;
    public static final int EVENT_7002 = 7002;
    public static final int EVENT_7003 = 7003;
    public static final int EVENT_8000 = 8000;
    public static final int EVENT_8001 = 8001;
    public static final int EVENT_9000 = 9000;
    public static final int EVENT_9001 = 9001;
    public static final int EVENT_9002 = 9002;
    public static final int EVENT_9020 = 9020;
}

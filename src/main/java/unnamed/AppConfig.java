/*
 * Central store of static settings shared by the program: key codes, layout and thumbnail sizes,
 * zoom limits, server address tables, keystore and data file names, and feature flags. Fields
 * marked final are fixed constants. The others are plain static fields that any code can reassign
 * at run time, so the values here are only starting values. Parallel arrays such as httpServers
 * with httpsServers, and cutNames with cutIds, must keep the same order, because one index reads
 * both.
 */
package unnamed;

import java.io.File;

public class AppConfig {

	/**
	 * Each value is the character code of the capital letter in its name, for example 69 for 'E'
	 * and 66 for 'B'.
	 */
	public static final int keyCodeE = 69;
	public static final int keyCodeD = 68;
	public static final int keyCodeB = 66;
	public static final int keyCodeC = 67;
	public static final int localMode = 1;
        public static final boolean testMode = false;
	public static final int defaultIndex = 0;
	/**
	 * minLevel and maxLevel are both 2, so the range they bound holds a single value.
	 */
	public static final int minLevel = 2;
	public static final int maxLevel = 2;

        public static final String welcomeMessage = "Welcome to ValvaLia, the ultimate next generation movie experience";

	
	public static String orgId  = "7fff4c47";
        public static String appId = "4000";
        public static String licenseKeyHex = "8000000000000001ee99000000000001";

	
        public static boolean sslSupported = false;
        public static final boolean useCache = true;
        /**
         * Logger shows only messages whose level is at least this. The default, 100000000, is above
         * every level the code logs at, so nothing is shown until the minLogLevel setting or
         * Logger.setLogLevel lowers it.
         */
        public static int minLogLevel = 100000000;
        public static final int thumbWidth = 10;
        public static final int thumbHeight = 20;
        public static final int thumbPadding = 10;
        public static final int thumbSpacing = 20;
        
        public static final int thumbColumns=4;

        public static int maxPolyWidth = 300;
        public static int maxPolyHeight = 300;
        public static boolean cachingEnabled = true;

        public static final boolean allowDrag = true;
        
        /**
         * Screen and design sizes are equal, 1550 by 810, so dividing one by the other gives 1.
         */
        public static final int screenWidth = 1550;
        public static final int screenHeight = 810;
        public static final int designWidth = 1550;
        public static final int designHeight = 810;
        public static final int panelWidth = 190;
        public static final int panelHeight = 580;
        
        public static final int buttonWidth = 350;
        public static final int listWidth = 1300;
        public static final float zoomStep = 1.1f;
        public static final float maxZoom = 6f;
        
        public static boolean autoSave = true;
        
        public static boolean doubleBuffered = false;

        public static String defaultFontName;
        
        public static boolean onlineMode = false;
        public static boolean rcReleaseSupported = true;
        public static boolean rcHoldAndReleaseSupported = false;
        public static boolean rcRepeatOnHoldSupported = true;
        
        public static final String trailersDir = "trailers";

        /**
         * Empty, so a loop over it does nothing.
         */
        public static final String[] configTrailers =
        { };

        public static final String keystoreFile = "valvalia.keystore";
        public static final String keystorePassword = "KEYSTORE_PASSWORD";
        
        public static final String secondKeystoreFile = "bdlive.keystore";
        public static final String secondKeystorePassword = "KEYSTORE_PASSWORD";

        // Index 1 is the community server stand-in on this machine (README), chosen by the
        // defaultActiveServer setting.
        public static final String[] httpServers = { "http://server.media.example/", "http://localhost:8080/"};
        /**
         * Matches httpServers entry by entry: index 0 is the remote host and index 1 the local
         * one, on port 8443 rather than 8080.
         */
        public static final String[] httpsServers = {"https://server.media.example/", "https://localhost:8443/"};

	/**
	 * Holds one label only, for index 0, so reading serverLabels[1] throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final String[] serverLabels = {"media.example"};

        /**
         * Index into httpServers and httpsServers; only 0 and 1 are in range.
         */
        public static int activeServerIndex = 0;

        /**
         * Computed once when the class loads. If the bluray.vfs.root property is unset,
         * getProperty returns null and the path begins with the text "null". The trailing
         * separator lets a file name be appended directly.
         */
        public static String bdmvJarDir = System.getProperty("bluray.vfs.root") + File.separator + "BDMV" + 
                File.separator + "JAR" + File.separator + "00003" + File.separator;

        public static boolean renderingOptimization = false;
        
        public static final String[] cutNames = { "Theatrical Cut", "Inside Experience" };
        /**
         * Parallel to cutNames: "Theatrical Cut" goes with 65 and "Inside Experience" with 64.
         */
        public static final int[] cutIds = { 65, 64 };

        public static boolean syncFrameEnabled = false;

        // Settings check items "En Exp Feats" and "En legacy PL Ct" (valvalia.cfg
        // ENABLE_EXPERIMENTAL_FEATURES, enableLegacyPlCt).
        public static boolean experimentalFeatures = false;
        public static boolean legacyPlCt = false;

    public static final String configFileName = "valvalia.cfg";
    public static final String bindFileName = "bind.xml";
    public static final String updateDirName = "update";
    public static final String bmfFileName = "jar.bmf";
    public static final String bsfFileName = "jar.bsf";
    public static final String bndFileName = "valvalia.bnd";

}

/*
 * Collects the names of request parameters as string constants; the class is abstract and declares
 * no methods, so code reads the keys statically.
 */
package unnamed;

/**
 * Names of request parameters.
 *
 */
public abstract class QueryParams {

    public static final String PROTOCOL_VERSION_KEY = "protocol_version";
    public static final String VERB_ID_KEY = "verbid" ;
    public static final String VERSION_KEY = "version";
    public static final String DISC_CONTENT_ID_KEY = "disc_contentid" ;
    public static final String VOLUME_ID_KEY =	"volumeid" ;
    public static final String BDJ_ORG_ID_KEY = "bdj_orgid" ;
    public static final String BDJ_DISC_ID_KEY = "bdj_discid" ;
    public static final String CHALLENGE_DIGEST_KEY = "challenge_digest" ;
    public static final String SESSION_ID_KEY = "sessionid" ;
    public static final String STEP_KEY = "step" ;
    /**
     * This key begins with an uppercase letter, unlike every other key here, so string comparisons
     * on it must keep that case.
     */
    public static final String PMSN_KEY = "Pmsn" ;
    public static final String PLAYER_REGION_KEY = "player_region" ;
    public static final String LANG_CODE_KEY = "lang_code" ;
    public static final String FIELD_KEY = "field" ;
    public static final String SESSION_DIGEST_KEY = "session_digest" ;
    public static final String FILE_ID_KEY = "fileid";

}

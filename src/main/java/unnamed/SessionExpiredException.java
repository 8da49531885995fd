package unnamed;

/**
 * Signals that the session has expired.
 */
public class SessionExpiredException extends BaseException {
   /** Serial Version UID. */
   private static final long serialVersionUID = 1L;

   /**
    * Overrides method getMessage.
    * 
    * @return message describing the exception
    */
   @Override
   public String getMessage() {
      // Returns the same fixed text however the exception was constructed.
      return "Session Expired.";
   }
}

package unnamed;

/**
 * This class represents the server status data structure. 
 */
abstract public class ServerStatus implements Element {

   /** protocol id */
   public int protocol_version;

   /** whether ok or not */
   public boolean status;
   
   /** extended status id */
   public int extended_status;

   /** error message */
   public String message; 

}

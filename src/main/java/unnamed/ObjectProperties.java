package unnamed;

import java.util.HashMap;
import java.util.LinkedList;

// The scene's properties: title, save state, version, description, times, playlist and the action history.
public class ObjectProperties {

  /**
   * Plain data holder. lastSaved starts at -1 until a value is assigned.
   */
  public String title;
  public boolean modified=false;
  public long lastSaved = (-1l);
  public String path;
  public float scale;
  public String description;
  
  public long timestamp;
  public long duration;
  public int columns;
  public int rows;
  
  public  LinkedList history = new LinkedList();
  public HashMap properties = new HashMap();

}

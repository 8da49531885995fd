package unnamed;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.StringTokenizer;

import org.bluray.storage.DataAreaInfo;
import org.bluray.storage.StorageManager;

/**
 * The Class BindingUnitBase.
 * 
 */
public abstract class BindingUnitBase {

  /** The storage manager. */
  public StorageManager storageManager = StorageManager.getInstance();
  
  /** The folder name. */
  public String folderName;
  
  /** The base path. */
  public String basePath;
  
  
  /**
   * Instantiates a new binding unit.
   */
  public BindingUnitBase() {


  }
  
  /**
   * Gets the data area.
   * 
   * @return the data area
   */
  public abstract DataAreaInfo getDataArea();
  

  /**
   * Gets the file.
   * 
   * @param fileName
   *          the file name
   * @return the file
   */
  public File getFile(final String fileName, final boolean keySpecific) {
    validatePath(new File(fileName));
    String path = basePath + File.separator + folderName;
    if(keySpecific){
      if(this instanceof PersistentStorage){
        path += File.separator + AppConfig.appId;       
      }else if(this instanceof ConfigFileStorage){
        path += File.separator + AppConfig.licenseKeyHex;       
      }
    }
    Logger.logAt(File.separator+fileName, 21);
    return new File(path, fileName);
  }
  
  private void validatePath(final File f){
    validateFolderName(f);
    validateFileName(f);
  }

  private void validateFolderName(final File f){
    String parent = f.getParent();
    if (parent!=null){
      // Every folder segment of the name may hold at most 8 characters, e.g. "scenes/lvl01.dat"
      // passes.
      StringTokenizer st = new StringTokenizer(parent, File.separator, false);
      while(st.hasMoreTokens()){
        String nxt = st.nextToken();
        if (nxt.length()>8){
          throw new IllegalArgumentException("Folder length should be less than or equal 8 characters");
        }        
      }
    }
    
  }
  
  
  private void validateFileName(final File f){
    String fileName = f.getName();
    if(fileName!=null){
      // StringTokenizer skips empty tokens. The base name may have at most 8 characters, except in
      // persistent storage (user names, mlg_usrobjs), the extension at most 4 (.m2ts, .bumf), and
      // a second dot is rejected: "data.jsonx" and "a.b.c" both throw.
      StringTokenizer st = new StringTokenizer(fileName,".", false);
      int counter = 0;
      while(st.hasMoreTokens()){
        if (counter==0){
          String nxt = st.nextToken();
          if (nxt.length()>8 && !(this instanceof PersistentStorage)){
              throw new IllegalArgumentException("Filename length should be less than or equal 8 characters");
          }                    
        }else if(counter==1){
          String nxt = st.nextToken();
          if (nxt.length()>4){
              throw new IllegalArgumentException("Extension length should be less than or equal 4 characters");
          }                              
        }else{
          throw new IllegalArgumentException("Illegal filename");          
        }
        counter++;
      }
    }    
  }

  /**
   * Creates the file.
   * 
   * @param fileName
   *          the file name
   * @return the file
   */
  public File createFile(final String fileName, final boolean keySpecific) {
    // Creates missing parent folders. A failure is only logged, so the returned File may not
    // exist.
    File f = getFile(fileName, keySpecific);
    
    if (!f.exists()) {
      try {
        if (!f.getParentFile().exists()) {
          f.getParentFile().mkdirs();
        }
        f.createNewFile();
      } catch (Exception ex) {
        Logger.logAt("Create File Exception: "+ex.toString(), 45);
        ex.printStackTrace();
      }
    }

    return f;
  }

  /**
   * Open file writer.
   * 
   * @param fileName
   *          the file name
   * @return the file writer
   */
  public FileWriter openFileWriter(final String fileName, final boolean keySpecific, final boolean append) throws IOException {
    // Called only for validation and logging; the path is rebuilt below the same way.
    getFile( fileName, keySpecific);
    
    String path = basePath + File.separator + folderName;
    if(keySpecific){
      if(this instanceof PersistentStorage){
        path += File.separator + AppConfig.appId;       
      }else if(this instanceof ConfigFileStorage){
        path += File.separator + AppConfig.licenseKeyHex;       
      }
    }
    Logger.logMessage(path);
    return new FileWriter(path+File.separator+fileName, append);
  }

  
  
  
  /**
   * Resolve file path.
   * 
   * @param fileName
   *          the file name
   * @return the file
   */
  public File resolveFile(final String fileName) {

    //default is always key specific..
    return getFile( fileName, true);

  }

  public String getFilePath(final String fileName, final boolean keySpecific) {
    getFile( fileName, keySpecific);
    String path = basePath + File.separator + folderName;
    if(keySpecific){
      if(this instanceof PersistentStorage){
        path += File.separator + AppConfig.appId;       
      }else if(this instanceof ConfigFileStorage){
        path += File.separator + AppConfig.licenseKeyHex;       
      }
    }
    Logger.logMessage(path);
    return path+File.separator+fileName;
  }
  /**
   * Builds the folder path only and does no name validation.
   */
  public String getBasePath(final boolean keySpecific) {
    String path = basePath + File.separator + folderName;
    if(keySpecific){
      if(this instanceof PersistentStorage){
        path += File.separator + AppConfig.appId;       
      }else if(this instanceof ConfigFileStorage){
        path += File.separator + AppConfig.licenseKeyHex;       
      }
    }
    return path;
  }

  
}

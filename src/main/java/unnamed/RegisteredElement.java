/*
 * Scene event that listens on the NotificationCenter under an integer id. resolveReference
 * registers it for registryId, deactivate removes it, and handleKey starts the event when its
 * object is among the ScreenManager's scene objects. The id is read from the parameter string
 * right after the parent's fields, and appendHeader writes it back in the same position.
 */
package unnamed;

import java.util.HashMap;

public abstract class RegisteredElement extends SceneEvent implements KeyHandler {

  /**
   * Both registering and removing use the value current at call time, so change it only while the
   * element is not registered.
   */
  public int registryId;

  public void deactivate() {
    NotificationCenter.getInstance().removeListenerForCode(registryId, this);
  }
  
  public void resolveReference() {
    super.resolveReference();
    NotificationCenter.getInstance().addListenerForCode(registryId, this);
  }


  public RegisteredElement() {
    super();
  }


  /**
   * The token after the parent's fields must be an integer. A missing token throws
   * NoSuchElementException and non-numeric text throws NumberFormatException.
   */
  public RegisteredElement(String params, HashMap refMap) {
    super(params, refMap);
    registryId = Integer.parseInt(tokenizer.nextToken());
  }

  /**
   * Returns a new empty array on each call, so no specific key codes are declared.
   */
  public int[] getKeyCodes() {
    return new int[0];
  }

  /**
   * Starts only while its object is on the scene, but always reports the key as handled.
   */
  public boolean handleKey(int keyCode, Object obj) {
    if (ScreenManager.getInstance().sceneObjects.contains(object)) {
      start();
    }

    return true;
  }

  
  public int getRegistryId() {
    return registryId;
  }
  
  public void setRegistryId(final int registryId) {
    this.registryId = registryId;
  }


  /**
   * Appends the id and a trailing comma after the parent's header, matching the order the parsing
   * constructor reads them.
   */
  public StringBuffer appendHeader() {
    return super.appendHeader().append(registryId).append(",");
  }
}

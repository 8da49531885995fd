/*
 * Receives a single int value through onValue.
 */
package unnamed;

public interface ValueCallback {

    void onValue(int value);
    
}

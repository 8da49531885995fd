/*
 * Base class for menus steered by arrow keys, where subclasses supply the four moves. Enter ends
 * the menu: it stops listening, adds the shared VideoAppearance to Timeline2 and dispatches 820.
 * The controller and state are static and are set by the first instance built, so every menu
 * shares them. register must be called after construction before any keys arrive.
 */
package unnamed;

public abstract class KeyMenu implements KeyHandler {

    public static int[] keyCodes = {
        KeyCodes.KEY_UP,     // up
        KeyCodes.KEY_DOWN,     // down
        KeyCodes.KEY_LEFT,     // left
        KeyCodes.KEY_RIGHT,     // right
        KeyCodes.KEY_ENTER};    // enter
    public static NotificationCenter controller = null;
    public static VideoAppearance state = null;

    public KeyMenu() {
        // Only the first instance creates the state; later instances reuse it.
        if (controller == null) {
            controller = NotificationCenter.getInstance();
            state = new VideoAppearance();
        }
    }

    public int[] getKeyCodes() {
        return keyCodes;
    }

    public void register() {
        controller.addListener(this);
    }

    public abstract void moveUp();
    public abstract void moveDown();
    public abstract void moveLeft();
    public abstract void moveRight();

    public boolean handleKey(int keyCode, Object data) {
        switch (keyCode) {
            case KeyCodes.KEY_ENTER:
                controller.removeListener(this);
                Timeline2.getInstance().addObject(state);
                controller.dispatch(820, null);
                break;
            case KeyCodes.KEY_UP:
                moveUp();
                break;
            case KeyCodes.KEY_DOWN:
                moveDown();
                break;
            case KeyCodes.KEY_LEFT:
                moveLeft();
                break;
            case KeyCodes.KEY_RIGHT:
                moveRight();
                break;
        }
        // Reports every code as handled, including codes it does not act on.
        return true;
    }
}

package unnamed;

public abstract class KeyMenu implements KeyHandler {

    /**
     * Shared by every subclass. The static controller and state are set up by the first menu
     * constructed.
     */
    public static int[] keyCodes = {
        38,     // up
        40,     // down
        37,     // left
        39,     // right
        10};    // enter
    public static NotificationCenter controller = null;
    public static VideoAppearance state = null;

    public KeyMenu() {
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

    /**
     * Enter unregisters this menu before dispatching 820, so register() must be called again
     * before it receives keys. Returns true for every code.
     */
    public boolean handleKey(int keyCode, Object data) {
        switch (keyCode) {
            case 10:
                controller.removeListener(this);
                Timeline2.getInstance().addObject(state);
                controller.dispatch(820, null);
                break;
            case 38:
                moveUp();
                break;
            case 40:
                moveDown();
                break;
            case 37:
                moveLeft();
                break;
            case 39:
                moveRight();
                break;
        }
        return true;
    }
}

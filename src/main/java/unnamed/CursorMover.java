/*
 * Singleton, created on the first getInstance call, that shifts the inherited state by 10 units
 * per call through translate2; up and left use negative offsets.
 */
package unnamed;

public final class CursorMover extends KeyMenu {

    private static CursorMover instance = null;

    private  CursorMover()
    {
    }

    public static CursorMover getInstance()
    {
        if(instance == null)
        {
            instance = new CursorMover();
        }
        return instance;
    }


    public void moveUp()
    {
        state.translate2(0, -10);
    }

    public void moveDown()
    {
        state.translate2(0, 10);
    }

    public void moveLeft()
    {
        state.translate2(-10, 0);
    }

    public void moveRight()
    {
        state.translate2(10, 0);
    }


}

/*
 * A lazily created single key menu whose four move methods each shift the shared state by 10 units
 * along one axis.
 */
package unnamed;

public final class CursorPanner extends KeyMenu
{

    private CursorPanner()
    {
    }

    public static CursorPanner getInstance()
    {
        if(INSTANCE == null)
            INSTANCE = new CursorPanner();
        return INSTANCE;
    }

    public void moveDown()
    {
        // The vertical moves pass opposite signs on the second axis: moveDown adds 10 and moveUp
        // adds -10.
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

    public void moveUp()
    {
        state.translate2(0, -10);
    }

    private static CursorPanner INSTANCE = null;

}

/*
 * Resizes its target to a square size taken from arrow-key nudges, records the size in isActive,
 * and shows the target in onStart if that size has changed since.
 */
package unnamed;

public class ScaleTool
    extends BaseTool
{
    private int lastWidth;
    private int lastHeight;
    public int scale;

    public ScaleTool()
    {
    }

    public int getLayer()
    {
        return 2;
    }

    public String getTitle()
    {
        return "scale";
    }

    public String getDescription()
    {
        return "Use your arrow keys to scale up/down the object (min is 1 for width and height)";
    }

    public void nudge(int xnudge, int ynudge)
    {
        // A horizontal nudge wins, else the vertical one is negated: (0, -1) gives 1 by 1 and (3,
        // 5) gives 3 by 3.
        scale = xnudge != 0 ? xnudge : -ynudge;
        target.resize(scale, scale);
    }

    public boolean isActive()
    {
        lastWidth = target.getWidth();
        lastHeight = target.getHeight();
        return true;
    }
    public void onStart()
    {
        if( lastWidth != target.getWidth() || lastHeight != target.getHeight())
        {
          target.setVisible2(true);
        }
    }

}

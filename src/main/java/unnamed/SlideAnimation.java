/*
 * Animates an Arc's direction and angle from their current values to targetX and targetY between
 * startTime and endTime. The script constructor reads the two targets after the inherited fields,
 * and toString appends them in the same order. draw returns 2 before the start, 1 while animating
 * and 0 after the end, when both values are set exactly to their targets.
 */
package unnamed;

import java.awt.Graphics2D;

public class SlideAnimation extends TimedItem
{

    public SlideAnimation()
    {
        startX = 0;
        startY = 0;
    }

    public SlideAnimation(SceneObject target, String s)
    {
        super(target, s);
        startX = 0;
        startY = 0;
        // Reads at most two tokens. A non-numeric token is printed and leaves that target at its
        // default of 0.
        for(int i = 0; i < 2 && tokenizer.hasMoreElements(); i++)
            switch(i)
            {
            case 0: // '\0'
                try
                {
                    targetX = Integer.parseInt(tokenizer.nextToken());
                }
                catch(NumberFormatException e)
                {
                    e.printStackTrace();
                }
                break;

            case 1: // '\001'
                try
                {
                    targetY = Integer.parseInt(tokenizer.nextToken());
                }
                catch(NumberFormatException e)
                {
                    e.printStackTrace();
                }
                break;
            }

        // The target must be an Arc, or the cast fails.
        element = (Arc)target;
    }

    public String getKind()
    {
        return "ANGLIZE";
    }

    public int draw(long frame, long time, Graphics2D graphics2d)
    {
        if(time < startTime)
            return 2;
        parent.setSelected2(true);
        if(time > endTime)
        {
            if(!element.isDrawn())
                element.render(graphics2d);
            element.setDirection(targetX);
            element.setAngle(targetY);
            return 0;
        }
        long elapsed = time - startTime;
        // While running is set, finish() is called, the start values and the distances to the
        // targets are captured, and the element is added to the environment's scene objects.
        if(running)
        {
            finish();
            startX = element.getDirection();
            startY = element.getAngle();
            deltaX = targetX - element.getDirection();
            deltaY = targetY - element.getAngle();
            if(deltaX != 0)
            {
                // Frame interval between updates, never below phase. With duration 1000, deltaX 10
                // and a frame time of 10 the interval is 10, so every 10th frame.
                stepX = (int)Math.abs(duration / deltaX / TimedItem.FRAME_DURATION);
                if(stepX < phase)
                    stepX = phase;
            }
            if(deltaY != 0)
            {
                stepY = (int)Math.abs(duration / deltaY / TimedItem.FRAME_DURATION);
                if(stepY < phase)
                    stepY = phase;
            }
            environment.sceneObjects.add(element);
        }
        if(!element.isDrawn())
            element.render(graphics2d);
        // The value grows linearly with elapsed time but is written only on frames that are
        // multiples of the step. For example, startX 0, deltaX 90, duration 1000 and elapsed 500
        // give 45.
        if(deltaX != 0 && frame % stepX == 0L)
            element.setDirection(startX + (int)(deltaX * elapsed / duration));
        if(deltaY != 0 && frame % stepY == 0L)
            element.setAngle(startY + (int)(deltaY * elapsed / duration));
        return 1;
    }

    public String toString()
    {
        StringBuffer stringbuffer = new StringBuffer(super.toString());
        stringbuffer.append(",");
        stringbuffer.append(targetX);
        stringbuffer.append(",");
        stringbuffer.append(targetY);
        return stringbuffer.toString();
    }

    public int getTargetY()
    {
        return targetY;
    }

    public void setTargetY(int i)
    {
        targetY = i;
    }

    public int getTargetX()
    {
        return targetX;
    }

    public void setTargetX(int i)
    {
        targetX = i;
    }

    public void setParent(SceneObject target)
    {
        super.setParent(target);
        element = (Arc)target;
    }

    public int targetX;
    public int targetY;
    public int deltaX;
    public int deltaY;
    public int stepX;
    public int stepY;
    public int startX;
    public int startY;
    private Arc element;
}

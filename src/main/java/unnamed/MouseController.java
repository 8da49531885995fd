package unnamed;

import java.awt.event.MouseEvent;
import java.util.ArrayList;

/**
 * Queues mouse events and posts them to the NotificationCenter from its own
 * thread.
 */

public class MouseController implements Runnable
{
    /**
     * Created when the class loads, which also starts the dispatch thread.
     */
    private static MouseController instance = new MouseController();
    private NotificationCenter dispatcher;
    private ArrayList queue;
    private MouseEvent lastEvent;
    private boolean clickPending = false;
    
    private MouseController()
    {
        queue = new ArrayList();
        dispatcher = NotificationCenter.getInstance();
        new Thread(this,"Mouse Controller").start();
    }
    
    public static MouseController getInstance()
    {
        return instance;
    } // getInstance
    
    /**
     * posts a click when the preceding drag did not move
     * 
     * @param e
     */
    public void mouseReleased(MouseEvent e)
    {
        if(clickPending)
        {
            enqueue(KeyCodes.MOUSE_CLICKED,e);
            clickPending = false;
        }
    } // mouseReleased
    
    public void mouseEntered(MouseEvent e)
    {
    } // mouseEntered
    
    public void mouseClicked(MouseEvent e)
    {
    } // mouseClicked
    
    /**
     * remembers the event a drag starts from
     * 
     * @param e
     */
    public void mousePressed(MouseEvent e)
    {
        lastEvent = e;
    } // mousePressed
    
    /**
     * posts a drag from the pressed position, or marks a pending click
     * when the pointer has not moved
     * 
     * @param e
     */
    public void mouseDragged(MouseEvent e)
    {
        // lastEvent is only set by mousePressed, so every drag is reported from the press point,
        // as [pressed, current]. A drag that has not moved only marks a pending click, posted on
        // release.
        if(!e.getPoint().equals(lastEvent.getPoint()))
        {
            MouseEvent[] dragEvents = new MouseEvent[2];
            dragEvents[0] = lastEvent;
            dragEvents[1] = e;
            enqueue(KeyCodes.MOUSE_DRAGGED,dragEvents);
        }
        else
        {
            clickPending = true;
        }
    } // mouseDragged
    
    /**
     * posts a mouse exit as a move event
     * 
     * @param e
     */
    public void mouseExited(MouseEvent e)
    {
        enqueue(KeyCodes.MOUSE_MOVED,e);
    } // mouseExited
    
    /**
     * dispatch control mouse moved detection
     * 
     * @param e
     */
    public void mouseMoved(MouseEvent e)
    {
        if(e.isControlDown())
        {
            System.out.println(e);
        }
        enqueue(KeyCodes.MOUSE_MOVED,e);
    } // mouseMoved
    
    /**
     * posts queued events to the dispatcher, waiting while the queue is empty
     */
    public void run()
    {
        boolean retry = false;
        Throwable causedThrowable = null;
        // Loops forever. Errors are logged at level 9 and the loop carries on with the next event.
        do
        {
            try
            {
                QueuedEvent thisOne = null;
                synchronized (queue)
                {
                    if (queue.size() > 0)
                    {
                        thisOne = (QueuedEvent) queue.remove(0);
                    }
                    else
                    {
                        try
                        {
                            // Checks the queue again just before waiting.
                            if(queue.size() <= 0)
                            {
                                queue.wait();
                            }
                        }
                        catch (InterruptedException xerror)
                        {
                            xerror.printStackTrace();

                        }
                    }
                }
                if (thisOne != null)
                {
                    dispatcher.post(thisOne.eventType,thisOne.data);
                }
                retry = false;
            }
            catch (Exception xerror)
            {
                retry = true;
                causedThrowable = xerror;
            }

            if (retry)
            {
                Logger.logAt("Mouse Ctrl Error : " +
                    causedThrowable.getMessage(), 9);
                causedThrowable.printStackTrace();
            }
        }
        while (true);
    } // run
    
    private void enqueue(int type, Object data)
    {
        QueuedEvent event = new QueuedEvent();
        event.data = data;
        event.eventType = type;
        
        synchronized (queue)
        {
            // with more than three events waiting, replace the last one
            // when it has the same type
            if(queue.size() > 3)
            {
                QueuedEvent dupe = (QueuedEvent) queue.get(queue.size() - 1);
                if(dupe.eventType == event.eventType)
                {
                    queue.remove(dupe);
                }
            }
            
            queue.add(event);
            queue.notifyAll();
        }
    } // enqueue
}

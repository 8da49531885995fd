package unnamed;

/**
 * Holds one queued event type and its data. The constructor is package-private, and the fields are
 * set after construction.
 */
public class QueuedEvent
{
    public int eventType;
    public Object data;
    
    QueuedEvent()
    {
        
    } // QueuedEvent
}

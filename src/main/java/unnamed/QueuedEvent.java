package unnamed;

/**
 * One queued event: NotificationCenter's (eventId, data, owner) and MouseController's (eventType, data).
 * The mouse constructor is package-private, and its fields are set after construction.
 */
public class QueuedEvent {
    public int eventId;
    public int eventType;
    public Object data;
    public final NotificationCenter owner;

    private QueuedEvent(final NotificationCenter owner) {
        this.owner = owner;
    }

    /**
     * The second argument is ignored; post passes null.
     */
    public QueuedEvent(final NotificationCenter owner, final QueuedEvent unused) {
        this(owner);
    }

    QueuedEvent()
    {
        this((NotificationCenter) null);
    } // QueuedEvent
}

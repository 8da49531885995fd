package unnamed;

public class QueuedEvent {
    public int eventId;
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
}

/*
 * Singleton event hub with two channels. The first maps int codes to KeyHandler lists; a code is
 * delivered newest listener first until a handler returns false. The second maps source objects to
 * VideoEventListener lists, and every listener of that source is called in registration order.
 * post either delivers at once or queues the event for the background thread that the constructor
 * starts, which drains the queue and calls dispatch. pushListeners and popListeners swap the
 * entire code map in and out of a stack.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Map;
import java.util.WeakHashMap;

public class NotificationCenter implements Runnable {
    /**
     * Created lazily under the class lock; the static collections below are assigned only by the
     * constructor, so they exist only after the first getInstance call.
     */
    private static NotificationCenter instance;
    /**
     * Integer code to ArrayList of KeyHandler. push and pop replace the whole Hashtable, so a
     * reference taken earlier may no longer be the live map.
     */
    private static Hashtable listenersByCode;
    private static ArrayList savedListenerMaps;
    private static ArrayList eventQueue;
    /**
     * WeakHashMap keys do not by themselves keep a source reachable. Lookups use the source's
     * equals and hashCode.
     */
    private static Map objectListeners;
    private boolean synchronous;
    private Thread thread;

    static {
        NotificationCenter.instance = null;
    }

    public static synchronized NotificationCenter getInstance() {
        if (NotificationCenter.instance == null) {
            NotificationCenter.instance = new NotificationCenter();
        }
        return NotificationCenter.instance;
    }

    /**
     * Starts the worker at once, so posts made right after construction are already being
     * consumed.
     */
    private NotificationCenter() {
        this.synchronous = false;
        NotificationCenter.listenersByCode = new Hashtable();
        NotificationCenter.savedListenerMaps = new ArrayList();
        NotificationCenter.eventQueue = new ArrayList();
        NotificationCenter.objectListeners = Collections.synchronizedMap(new WeakHashMap());
        this.thread = new Thread(this, "Notification Controller");
        this.thread.setPriority(4);
        this.thread.start();
    }

    /**
     * Each event is removed under the queue lock, but dispatch runs after the lock is released, so
     * posters are not blocked while handlers run. On an empty queue the thread waits and the
     * continue re-checks the queue after waking. Exceptions are printed and the loop keeps
     * running.
     */
    public void run() {
        while (true) {
            try {
                QueuedEvent event;
                synchronized (NotificationCenter.eventQueue) {
                    if (NotificationCenter.eventQueue.size() > 0) {
                        event = (QueuedEvent) NotificationCenter.eventQueue.remove(0);
                    } else {
                        synchronized (NotificationCenter.eventQueue) {
                            try {
                                if (NotificationCenter.eventQueue.size() <= 0) {
                                    NotificationCenter.eventQueue.wait();
                                }
                            } catch (InterruptedException interrupted) {
                                interrupted.printStackTrace();
                            }
                        }
                        continue;
                    }
                }
                this.dispatch(event.eventId, event.data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setSynchronous(final boolean synchronous) {
        this.synchronous = synchronous;
    }

    /**
     * In synchronous mode the event runs on the caller's thread before post returns. Otherwise it
     * is queued, and only the tail entry is compared: with queued ids [5, 7], posting 7 gives [5,
     * 7'], but posting 5 gives [5, 7', 5].
     */
    public void post(final int eventId, final Object data) {
        if (this.synchronous) {
            this.dispatch(eventId, data);
        } else {
            final QueuedEvent event = new QueuedEvent(this, null);
            event.data = data;
            event.eventId = eventId;
            synchronized (NotificationCenter.eventQueue) {
                try {
                    // a newer event replaces a queued one of the same id at the tail
                    if (NotificationCenter.eventQueue.size() > 0) {
                        final QueuedEvent last = (QueuedEvent) NotificationCenter.eventQueue.get(NotificationCenter.eventQueue.size() - 1);
                        if (last.eventId == event.eventId) {
                            NotificationCenter.eventQueue.remove(last);
                        }
                    }
                    NotificationCenter.eventQueue.add(event);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Notifying in finally wakes the waiting worker even if the add step threw.
                    NotificationCenter.eventQueue.notifyAll();
                }
            }
        }
    }

    public void clearQueue() {
        synchronized (NotificationCenter.eventQueue) {
            NotificationCenter.eventQueue.clear();
        }
    }

    /**
     * A null code array registers nothing. For each code, the list is created under the map's lock
     * and then changed under its own lock. A handler already in a code's list is not added again;
     * the stack trace is printed instead.
     */
    public void addListener(final KeyHandler handler) {
        final int[] codes = handler.getKeyCodes();
        if (codes != null) {
            for (int i = codes.length - 1; i >= 0; --i) {
                final Integer code = new Integer(codes[i]);
                ArrayList listeners;
                synchronized (NotificationCenter.listenersByCode) {
                    listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
                    if (listeners == null) {
                        listeners = new ArrayList();
                        NotificationCenter.listenersByCode.put(code, listeners);
                    }
                }
                synchronized (listeners) {
                    if (listeners.contains(handler)) {
                        Thread.dumpStack();
                    } else {
                        listeners.add(handler);
                    }
                }
            }
        }
    }

    /**
     * Unlike addListener, this has no duplicate check, so registering twice means two calls per
     * dispatch. A single removeListenerForCode removes only one of them, because ArrayList.remove
     * drops the first match.
     */
    public void addListenerForCode(final int eventId, final KeyHandler handler) {
        final Integer code = new Integer(eventId);
        ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
        if (listeners == null) {
            listeners = new ArrayList();
            NotificationCenter.listenersByCode.put(code, listeners);
        }
        listeners.add(handler);
    }

    /**
     * Both ends are inclusive, so (6001, 6007) covers seven codes; if first > last, nothing is
     * added.
     */
    public void addListenerForRange(final int first, final int last, final KeyHandler handler) {
        for (int i = first; i <= last; ++i) {
            final Integer code = new Integer(i);
            ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
            if (listeners == null) {
                listeners = new ArrayList();
                NotificationCenter.listenersByCode.put(code, listeners);
            }
            listeners.add(handler);
        }
    }

    public void removeListenerForRange(final int first, final int last, final KeyHandler handler) {
        for (int i = first; i <= last; ++i) {
            final Integer code = new Integer(i);
            final ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
            if (listeners == null) {
                continue;
            }
            listeners.remove(handler);
        }
    }

    /**
     * Uses the codes the handler reports now. Registrations under codes it no longer returns stay
     * in place.
     */
    public void removeListener(final KeyHandler handler) {
        final int[] codes = handler.getKeyCodes();
        if (codes != null) {
            for (int i = codes.length - 1; i >= 0; --i) {
                final Integer code = new Integer(codes[i]);
                final ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
                if (listeners != null) {
                    listeners.remove(handler);
                }
            }
        }
    }

    public void removeListenerForCode(final int eventId, final KeyHandler handler) {
        final Integer code = new Integer(eventId);
        final ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
        if (listeners == null) {
            return;
        }
        listeners.remove(handler);
    }

    /**
     * Runs on the caller's thread. The copy taken under the list lock lets handlers add or remove
     * listeners without changing this delivery. With listeners [A, B, C], C is called first; if B
     * returns false, A is skipped. A handler exception ends the loop and is logged twice at level
     * 15.
     */
    public void dispatch(final int eventId, final Object data) {
        final Integer code = new Integer(eventId);
        final ArrayList listeners = (ArrayList) NotificationCenter.listenersByCode.get(code);
        if (listeners != null) {
            final ArrayList snapshot;
            synchronized (listeners) {
                snapshot = new ArrayList(listeners);
            }
            final int count = snapshot.size();
            try {
                // newest listener first; stops once a handler returns false
                int i;
                for (i = count - 1; i >= 0 && ((KeyHandler) snapshot.get(i)).handleKey(eventId, data) == true; --i) {
                }
            } catch (Exception e) {
                Logger.logAt(new StringBuffer("Ntfctn Ctrl Error ").append(e.getMessage()).toString(), 15);
                Logger.logAt(new StringBuffer("Ntfctn Ctrl Error ").append(e).toString(), 15);
                e.printStackTrace();
            }
        }
    }

    /**
     * Listeners registered after this call replace the earlier ones until popListeners restores
     * the saved map; anything registered in between is discarded. Pop on an empty stack leaves the
     * current map as it is.
     */
    public void pushListeners() {
        NotificationCenter.savedListenerMaps.add(NotificationCenter.listenersByCode);
        NotificationCenter.listenersByCode = new Hashtable();
    }

    public void popListeners() {
        if (NotificationCenter.savedListenerMaps.size() > 0) {
            NotificationCenter.listenersByCode = (Hashtable) NotificationCenter.savedListenerMaps.remove(NotificationCenter.savedListenerMaps.size() - 1);
        }
    }

    /**
     * Calls run in registration order, none can stop the rest, and exceptions pass to the caller.
     */
    public void dispatchToObject(final Object source, final int eventId, final Object data) {
        final ArrayList listeners = (ArrayList) NotificationCenter.objectListeners.get(source);
        if (listeners == null) {
            return;
        }
        final ArrayList snapshot = new ArrayList(listeners);
        for (int count = snapshot.size(), i = 0; i < count; ++i) {
            ((VideoEventListener) snapshot.get(i)).onEvent(source, eventId, data);
        }
    }

    public void addObjectListener(final Object source, final VideoEventListener listener) {
        ArrayList listeners = (ArrayList) NotificationCenter.objectListeners.get(source);
        if (listeners == null) {
            listeners = new ArrayList();
            NotificationCenter.objectListeners.put(source, listeners);
        }
        if (listeners.contains(listener)) {
            Thread.dumpStack();
            return;
        }
        listeners.add(listener);
    }

    /**
     * A source with no entry gets an empty list stored under it before the remove.
     */
    public void removeObjectListener(final Object source, final VideoEventListener listener) {
        ArrayList listeners = (ArrayList) NotificationCenter.objectListeners.get(source);
        if (listeners == null) {
            listeners = new ArrayList();
            NotificationCenter.objectListeners.put(source, listeners);
        }
        listeners.remove(listener);
    }

    public boolean isSynchronous() {
        return this.synchronous;
    }

    public void dispatchEvent(final IdValuePair pair) {
        this.dispatch(pair.id, pair.data);
    }

    public Thread getThread() {
        return this.thread;
    }

    /**
     * Only replaces the stored reference; it neither starts nor stops any thread.
     */
    public void setThread(final Thread thread) {
        this.thread = thread;
    }
}

/*
 * Runs one background thread that calls onAdd on every registered AnimationItem, pausing 300 ms
 * between passes. register adds an item and starts the thread when none is running. The thread
 * stops once a pass finds the list empty, and the next register then starts a fresh one. register,
 * unregister and the emptiness check share lock.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class TaskRunner implements Runnable {
    private static List tasks = Collections.synchronizedList(new ArrayList());
    private Iterator iterator;
    private static boolean running = false;
    private static Thread thread = null;
    private AnimationItem current = null;
    private static Object lock = new Object();

    private TaskRunner() {
    }

    /**
     * running is checked and set under the same lock that run holds when it decides to stop, so an
     * item added just as the thread exits gets a new thread rather than being left unticked.
     */
    public static void register(AnimationItem item) {
        synchronized (lock) {
            tasks.add(item);
            if (!running) {
                running = true;
                thread = new Thread(new TaskRunner());
                thread.start();
            }
        }
    }

    public static void unregister(AnimationItem item) {
        synchronized (lock) {
            tasks.remove(item);
        }
    }

    public void run() {
        // Ticks every registered item until none are left
        while (running) {
            synchronized (lock) {
                // Ticking a copy lets items register or unregister during a pass; an item removed
                // mid-pass may still be ticked once in that pass.
                this.iterator = new ArrayList(tasks).iterator();
                if (!this.iterator.hasNext()) {
                    running = false;
                    return;
                }
            }
            // An exception thrown by one item is reported and the pass goes on with the next
            // item.
            try {
                while (this.iterator.hasNext()) {
                    this.current = (AnimationItem) this.iterator.next();
                    try {
                        this.current.onAdd();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // At 300 ms per pass each item is ticked at most a little over three times a
                // second. An interrupt during the sleep skips the yield and goes straight to the
                // next pass.
                Thread.sleep(300);
            } catch (Exception e) {
                continue;
            }
            Thread.yield();
        }
        running = false;
    }
}

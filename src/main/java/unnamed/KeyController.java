/*
 * Singleton that turns AWT key presses into NotificationCenter posts from its own thread, which
 * starts when the class loads. onKeyPressed queues a key and onKeyReleased removes it. The run
 * loop posts the key at the head of the queue and, when AppConfig.rcReleaseSupported is set, posts
 * it again after one second and then every 70 ms until it is released or replaced. All queue
 * access and every wait use keyQueue as the lock.
 */
package unnamed;

import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class KeyController implements Runnable {

	private static final int MAX_DELAY = 1000;
	private static KeyController instance;
	private NotificationCenter notifications;
	/**
	 * When false, enqueue posts each press at once on the caller's thread and bypasses the queue.
	 */
	private static boolean ignoreRepeats;
	private ArrayList keyQueue;
	private Thread thread;
	/**
	 * Wait before the next repeat: MAX_DELAY before the first repeat and 70 ms after that. It is
	 * reset to MAX_DELAY when the queue empties or a different key arrives.
	 */
	private int delay;
	/**
	 * True only while the run thread is waiting between repeats, so removeKey wakes it only then.
	 */
	private boolean waiting;
	private boolean running;

	static {
		instance = new KeyController();
		ignoreRepeats = true;
	}

	{
		running = false;
		delay = MAX_DELAY;
		waiting = false;
	}

	private KeyController() {
		keyQueue = new ArrayList();
		notifications = NotificationCenter.getInstance();
		thread = new Thread(this, "Key Controller");
		thread.start();
	}

	public static KeyController getInstance() {
		return instance;
	}

	public void onKeyPressed(KeyEvent keyEvent) {
		enqueue(keyEvent);
	}

	public void onKeyReleased(KeyEvent keyEvent) {
		removeKey(keyEvent.getKeyCode());
	}

	public void run() {
		int initial = delay;

		while (true) {
			try {
				while (true) {
					KeyEntry current;
					synchronized (keyQueue) {
						if (keyQueue.size() <= 0) {
							break;
						}
						current = (KeyEntry) keyQueue.get(0);
					}
					// While running is set by BaseTool.onActivate, each posted key is also
					// recorded with ClickCounter.
					if (running) {
						ClickCounter.recordStep(current.keyCode);
					}
					notifications.post(current.keyCode, current.event);

					if (AppConfig.rcReleaseSupported) {
						/* repeat the held key until it is released or the delay runs out */
						synchronized (keyQueue) {
							waiting = true;
							int period = delay;
							delay = 70;
							// wait releases the lock. notifyAll from enqueue or removeKey ends it
							// early; otherwise it times out after period ms and the loop posts the
							// same key again.
							keyQueue.wait(period);
							waiting = false;
						}
					} else {
						// Without release support, each press is posted once and dropped.
						removeKey(current.keyCode);
					}
				}
				delay = MAX_DELAY;

				synchronized (keyQueue) {
					if (keyQueue.size() <= 0) {
						// Waits with no timeout until enqueue calls notifyAll. The size check
						// under the lock keeps a key that was queued after the inner loop ended
						// from being missed.
						keyQueue.wait();
					}
				}
			} catch (Exception e) {
				Logger.logAt("Keys Ctrl Error : " + e.getMessage(), 9);
				e.printStackTrace();
			}
		}
	}

	private void enqueue(KeyEvent keyEvent) {
		KeyEntry entry = new KeyEntry(this);

		entry.keyCode = keyEvent.getKeyCode();
		entry.event = keyEvent;

		if (!ignoreRepeats) {
			notifications.post(entry.keyCode, entry.event);
			return;
		}

		synchronized (keyQueue) {
			// A press of the key already at the tail counts as a held repeat and is ignored. A
			// different key removes the head, appends itself and restarts the one-second delay;
			// for example, queue [UP] plus a LEFT press gives [LEFT].
			if (keyQueue.size() > 0) {
				KeyEntry tail = (KeyEntry) keyQueue.get(keyQueue.size() - 1);

				if (tail.keyCode != entry.keyCode) {
					keyQueue.remove(0);
					keyQueue.add(entry);
					delay = MAX_DELAY;
				}
			} else {
				keyQueue.add(entry);
			}

			keyQueue.notifyAll();
		}
	}

	private void removeKey(int keyCode) {
		KeyEntry entry = new KeyEntry(this);
		entry.keyCode = keyCode;

		synchronized (keyQueue) {
			if (keyQueue.size() > 0) {
				KeyEntry tail = (KeyEntry) keyQueue.get(keyQueue.size() - 1);

				// Only the tail entry is removed, and only if it matches the released key, so a
				// release of a key that was already replaced changes nothing.
				if (tail.keyCode == entry.keyCode) {
					keyQueue.remove(tail);
					if (this.waiting) {
						keyQueue.notifyAll();
					}
				}
			}
		}
	}

	public boolean isRunning() {
		return running;
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public Thread getThread() {
		return thread;
	}

	public void setThread(Thread thread) {
		this.thread = thread;
	}

}

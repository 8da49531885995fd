package unnamed;

import java.util.ArrayList;

/**
 * The Class Notifier.
 */
public final class Notifier implements Runnable {

  /** The instance. */
  public static Notifier instance = null;

  /** The delay. */
  private static volatile int delay;
  
  /**
   * The event bus.
   */
  private NotificationCenter dispatcher;

  private static boolean suspended = false;

  private static ArrayList queue = new ArrayList();


  /**
   * Gets the single instance of Notifier.
   * 
   * @return single instance of Notifier
   */
  public static Notifier getInstance() {
    // The first call creates the instance, which starts the timer thread.
    if (instance == null) {
      instance = new Notifier();
    }
    return instance;
  }

  /**
   * Instantiates a new notifier.
   */
  private Notifier() {

    Thread t = new Thread(this, "Notification Timer");
    t.start();
    delay = 0;

    dispatcher = NotificationCenter.getInstance();
  }

  /**
   * Fires the queued event once the delay has run out.
   */
  public void run() {
    for (;;) {
      IdValuePair ivp = null;
      // delay counts 100 ms sleeps, so schedule(5, ...) fires roughly 0.5 s later. While
      // suspended, the event stays queued.
      if (delay <= 0) {
        if (!suspended && queue.size() > 0) {
          synchronized (queue){
            ivp = (IdValuePair) queue.remove(0);
          }
          //and fire the event to trigger the action
          dispatcher.dispatch(ivp.id, ivp.data);
        }
      }

      //once the delay has run out, wait until a new event is enqueued
      synchronized (queue){
        // With no delay left, the thread blocks until enqueue calls notifyAll.
        if(delay<=0 && (queue.isEmpty() || suspended)){
          Logger.logMessage("wait the timer thread");
          try {
            queue.wait();
          } catch (InterruptedException e) {
            e.printStackTrace();
          }
        }
      }     

      // Keeps falling below zero after each wake-up; the checks use <= 0, so that does no harm.
      synchronized (queue){
        delay--;
      }

      try {
        Thread.sleep(100);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Schedule.
   * 
   * @param delay
   *          the delay
   * @param id
   *          the id
   * @param data
   *          the data
   */
  public static void schedule(final int delay, final int id, final Object data) {

    // Scheduling clears any earlier suspension.
    suspended = false;
    
    if (instance == null) {

      instance = new Notifier();

    }

    setParams(delay, id, data);

  }

  private static void enqueue(int theId, Object theData){
    IdValuePair ivp = new IdValuePair(theId, theData);
    synchronized(queue){
      // A new event replaces the pending one, and its delay replaces the old one.
      if (queue.size()>0){
        //drop the pending event, only the latest one is kept
        queue.remove(0);
      }
      //enqueue the event
      queue.add(ivp);
      queue.notifyAll();
    }
  }
  
  /**
   * Suspend.
   */
  public static void suspend() {

    suspended = true;

  }

  /**
   * Sets the parameters.
   * 
   * @param aDelay
   *          the a delay
   * @param anId
   *          the an id
   * @param anObject
   *          the an object
   */
  private static void setParams(final int aDelay, final int anId, final Object anObject) {
    Logger.logMessage("update the timer params");
    synchronized (queue){
      delay = aDelay;
      enqueue(anId, anObject);
    }
  }

}

package ca.zenvazo.lib.shared.util.log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * <p>
 * Worker thread used to process log events. It decouples the logging operations from the application's
 * normal functioning. Submitted Log Events (LogEvent) are queued and written to their log targets
 * by this thread.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
class WorkerThread extends Thread
{
    // FIELDS =========================================================================================================

    private final Object WAIT_LOCK = new Object();                  ///< The lock that prevents continuously looping and overriding values.
    /**
     * Guarded by WAIT_LOCK. remove(0) makes it FIFO, so events are written in submission order.
     */
    private final List<LogEvent> logEvents                          ///< The list of log events to output.
            = new ArrayList<>();
    private final AtomicBoolean running                             ///< Keeps the thread alive, otherwise once flagged as false it will terminate its execution.
            = new AtomicBoolean(true);

    // PACKAGE PRIVATE ================================================================================================

    // CONSTRUCTOR ----------------------------------------------------------------------------------------------------

    WorkerThread()
    {
        // The thread name is what shows up in thread dumps.
        super("Northwind Log Worker");
    }

    // THREAD ---------------------------------------------------------------------------------------------------------

    @Override
    public void run()
    {
        // Configure the current thread as a lower priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        // Log worker thread loop.
        while (running.get())
        {
            // Sync for log events list to avoid null pointer.
            synchronized (WAIT_LOCK)
            {
                // Keep logging events while the list is not empty.
                while (!logEvents.isEmpty())
                {
                    // Log the event.
                    LogEvent event = logEvents.remove(0);
                    // Uses the targets captured when the event was created, not the log's current
                    // set. Writes happen while WAIT_LOCK is held, so submitLogEvent on other
                    // threads blocks until the batch is written.
                    for (final LogTarget TARGET : event.getLogTargets())
                        TARGET.writeLogEvent(event);
                }

                // Wait until the platform calls to continue processing.
                try
                {
                    // The queue is drained and the wait begins under the same lock that
                    // submitLogEvent uses to add and notify, so a notify cannot fall between the
                    // empty check and the wait.
                    WAIT_LOCK.wait();
                }
                catch (InterruptedException AError)
                {
                    // This message is queued on this same worker, which already holds WAIT_LOCK;
                    // the interrupt ends the loop, so the worker stops after this pass.
                    LogFactory.newInstance().d("Thread interrupted.", AError);
                    running.set(false);
                    interrupt();
                }
            }
        }
    }

    // WORKER THREAD --------------------------------------------------------------------------------------------------

    void submitLogEvent(final LogEvent ALogEvent)
    {
        // A null event is not queued; the error about it is itself sent through a new log and
        // worker.
        if (ALogEvent == null)
        {
            LogFactory.newInstance().e("Passing a null log event.");
            return;
        }

        synchronized (WAIT_LOCK)
        {
            logEvents.add(ALogEvent);
            // Wakes the worker if it is waiting; the worker is the only thread that waits on this
            // lock.
            WAIT_LOCK.notifyAll();
        }
    }
}

package ca.zenvazo.lib.shared.util.log;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.Date;
import java.util.Set;

/**
 * <p>
 * The default implementation of a Log instance. Log instances pass logging events (DefaultLogEvent) to
 * the worker thread to the logged when added to the queue. It requires a TAG identifier for log events
 * to be identifiable.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
class DefaultLog implements Log
{
    // FIELDS =========================================================================================================

    private static final String DEFAULT_TAG = "Northwind";          ///< The fallback/default TAG used if no TAG was set when creating the log.
    /**
     * One worker is started by the first newInstance call and then shared by every DefaultLog,
     * whatever its tag.
     */
    private static WorkerThread workerThread;                       ///< The thread used to log. Only one is created and shared by all instances.
    private final Set<LogTarget> logTargets                         ///< The targets used for logging operations.
            = AppCompatUtil.createSet();
    private final String TAG;                                       ///< The TAG that identifies this log instance's publications.

    // PACKAGE PRIVATE ================================================================================================

    static DefaultLog newInstance(final String AVersion)
    {
        // Later calls reuse the running worker; it is never stopped in this class.
        if (workerThread == null)
        {
            workerThread = new WorkerThread();
            workerThread.start();
        }

        return new DefaultLog(AVersion);
    }

    // CONSTRUCTOR ----------------------------------------------------------------------------------------------------

    private DefaultLog(final String AVersion)
    {
        // A null or empty tag falls back to DEFAULT_TAG, so logs created with null and with "" are
        // equal.
        TAG = TextUtils.isEmpty(AVersion) ? DEFAULT_TAG : AVersion;

        // Every instance starts with a console target. DefaultLogEvent throws on an empty target
        // set, so while no target is left, logEvent makes no event.
        logTargets.add(new ConsoleLogTarget());
    }

    // OBJECT ---------------------------------------------------------------------------------------------------------

    @Override
    public boolean equals(Object AVersion)
    {
        if (this == AVersion) return true;
        if (AVersion == null || getClass() != AVersion.getClass()) return false;

        DefaultLog that = (DefaultLog) AVersion;

        // Equality and hash use only the tag; two instances with different target sets still
        // compare equal.
        return TAG.equals(that.TAG);

    }

    @Override
    public int hashCode()
    {
        return TAG.hashCode();
    }

    @Override
    public String toString()
    {
        return "DefaultLog{" +
                "TAG='" + TAG + '\'' +
                '}';
    }

    // LOG ------------------------------------------------------------------------------------------------------------

    public boolean addLogTarget(@NonNull final LogTarget ALogTarget)
    {
        // Sync to prevent null pointer exception in log worker.
        synchronized (logTargets)
        {
            // Set semantics: adding a target that is already present returns false and leaves the
            // set unchanged.
            boolean result = logTargets.add(ALogTarget);

            // This notice is logged after the add, so the new target also receives it.
            logEvent(LogEvent.DEBUG, ALogTarget + " added to log targets.", null);

            return result;
        }
    }

    public synchronized boolean removeLogTarget(@NonNull final LogTarget ALogTarget)
    {
        // Sync to prevent null pointer exception in log worker.
        synchronized (logTargets)
        {
            boolean result = logTargets.remove(ALogTarget);

            // This notice is logged after the removal, so the removed target does not get it.
            logEvent(LogEvent.DEBUG, ALogTarget + " removed from log targets.", null);

            return result;
        }
    }

    public synchronized void v(final String AVersion)
    {
        logEvent(LogEvent.VERBOSE, AVersion, null);
    }

    public synchronized void d(final String AVersion)
    {
        logEvent(LogEvent.DEBUG, AVersion, null);
    }

    public synchronized void d(final String AVersion, final Throwable APError)
    {
        logEvent(LogEvent.DEBUG, AVersion, APError);
    }

    public synchronized void i(final String AVersion)
    {
        logEvent(LogEvent.INFO, AVersion, null);
    }

    public synchronized void w(final String AVersion)
    {
        logEvent(LogEvent.WARN, AVersion, null);
    }

    public synchronized void w(final String AVersion, final Throwable APError)
    {
        logEvent(LogEvent.WARN, AVersion, APError);
    }

    public synchronized void e(final String AVersion)
    {
        logEvent(LogEvent.ERROR, AVersion, null);
    }

    public synchronized void e(final String AVersion, final Throwable AError)
    {
        logEvent(LogEvent.ERROR, AVersion, AError);
    }    // PRIVATE ========================================================================================================

    /**
     * The level must be 0..4 (VERBOSE..ERROR); DefaultLogEvent throws outside that range.
     */
    private void logEvent(final int ALevel, // MIN = 0 , MAX = 4
                          final String AVersion,
                          final Throwable APError)
    {
        DefaultLogEvent logEvent;

        // Synchronize log targets in case one is modified while event is being logged.
        synchronized (logTargets)
        {
            // With no target there is nothing to write to.
            if (logTargets.isEmpty())
                return;

            // The lock keeps add/remove from changing the set while the event reads it, so each
            // event carries the targets present at call time.
            logEvent = new DefaultLogEvent(TAG,
                    ALevel,
                    AVersion,
                    APError,
                    new Date(),
                    getAdjustedStackTrace(),
                    logTargets);
        }

        // Targets write later on the worker thread; this call returns once the event is queued.
        workerThread.submitLogEvent(logEvent);
    }

    /**
     * Drops the platform frames and this class's own frames so index 0 is the caller. Example:
     * [getThreadStackTrace, Thread.getStackTrace, DefaultLog.getAdjustedStackTrace,
     * DefaultLog.logEvent, DefaultLog.d, Caller.run, ...] gives an array starting at Caller.run
     * (index 5).
     */
    private StackTraceElement[] getAdjustedStackTrace()
    {
        // Get stack trace.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StackTraceElement[] adjustedElements;

        // Find index where the class using the logger really starts at.
        int indexAfterLogger = elements.length;
        boolean hasSeenGetStackTraceMethod = false;
        boolean hasSeenLogClass = false;
        for (int index = 0; index < elements.length; ++index)
        {
            // The frame of Thread.getStackTrace is consumed here so it is never counted as a
            // DefaultLog frame.
            if (!hasSeenGetStackTraceMethod &&
                    elements[index].getMethodName().contains("getStackTrace"))
            {
                hasSeenGetStackTraceMethod = true;
            }
            else if (!hasSeenLogClass &&
                    elements[index].getClassName().contains("DefaultLog"))
            {
                // "DefaultLog" is a substring match, so frames of DefaultLogEvent,
                // DefaultLogInstanceFactory, or any caller class containing that text are skipped
                // as well.
                hasSeenLogClass = true;
            }
            else if (hasSeenLogClass &&
                    !elements[index].getClassName().contains("DefaultLog"))
            {
                indexAfterLogger = index;
                break;
            }
        }

        // Copy stack elements to new array.
        int range = elements.length - indexAfterLogger;
        adjustedElements = new StackTraceElement[range];
        // If no frame after DefaultLog is found, range is 0 and an empty array is returned.
        System.arraycopy(elements, indexAfterLogger, adjustedElements, 0, range);

        return adjustedElements;
    }
}

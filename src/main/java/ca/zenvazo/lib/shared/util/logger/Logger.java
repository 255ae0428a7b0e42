/*
 * Hands tagged log messages from any thread to a single background worker, which writes them to
 * registered targets. start() must run first: it creates the worker and its handler and registers
 * the console target. Until then, getInstance, the target methods and every log method throw
 * IllegalStateException. Each log call captures the time and the caller's stack on the calling
 * thread, wraps them in a LoggerEvent and posts it to the worker handler. getInstance keeps one
 * weakly held Logger per tag, and shutdown stops the worker and forgets those instances so start()
 * can build a fresh one.
 */
package ca.zenvazo.lib.shared.util.logger;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Set;

/**
 * Utility to better express messages in the logcat.
 */
public class Logger
{
    // FIELDS =========================================================================================================

    // Static ---------------------------------------------------------------------------------------------------------

    private static final String DEFAULT_TAG = "Northwind";
    /**
     * Null until start() and again after shutdown(). While set, it owns the target set that events
     * are written to.
     */
    @Nullable
    private static LoggerWorkerThread workerThread;
    /**
     * Handler bound to the worker's looper. Log methods post every event through it.
     */
    @Nullable
    private static Handler workerHandler;
    /**
     * Used here only as the monitor around event construction in logEvent and cleared by
     * shutdown(). The targets that actually receive events live in the worker thread.
     */
    private static final Set<LoggerTarget> loggerTargets = AppCompatUtil.createSet();
    /**
     * Maps each tag to a weakly held Logger. An entry whose Logger was collected is replaced on
     * the next getInstance for that tag.
     */
    private static final HashMap<String, WeakReference<Logger>> instanceMap = new HashMap<>();

    /**
     * The same console target object is reused across start/shutdown cycles, so its enabled flag
     * survives a restart.
     */
    private static final ConsoleLoggerTarget consoleLoggerTarget = new ConsoleLoggerTarget();
    static
    {
        // Console output is on by default. setConsoleEnabled can turn it off without unregistering
        // the target.
        consoleLoggerTarget.setIsEnabled(true);

    }

    // Object ---------------------------------------------------------------------------------------------------------

    private final String tag;

    // PUBLIC STATIC ================================================================================================

    public static synchronized void start()
    {
        // Repeated calls while running do nothing. After shutdown(), a new worker with an empty
        // target set is built and the console target is added to it again.
        if (workerThread == null)
        {
            workerThread = new LoggerWorkerThread();
            workerThread.start();
            // The worker's start override creates its handler before returning, so the handler is
            // ready to read here.
            workerHandler = workerThread.getHandler();

            // Add a console logger for default.
            if (!addLoggerTarget(consoleLoggerTarget))
                Log.e(DEFAULT_TAG, "Could not add console logger.");
        }
    }

    public static synchronized void shutdown()
    {
        if (workerThread != null)
        {
            Log.v(DEFAULT_TAG, "Logger shutting down.");

            // quitSafely lets the looper finish messages that are already due and then stops, so
            // events posted just before shutdown still reach the worker's registered targets.
            workerThread.quitSafely();

            // Clearing both references makes every log call and getInstance throw until start()
            // runs again.
            workerThread = null;
            workerHandler = null;
            loggerTargets.clear();
            // Loggers handed out earlier remain objects, but they throw on logging until start()
            // runs again. After a restart, getInstance makes new ones.
            instanceMap.clear();
        }
    }

    public static synchronized Logger getInstance(String ATag)
    {
        // For the same tag, this returns the same object for as long as that object is still
        // strongly reachable elsewhere.
        if (workerThread == null)
            throw new IllegalStateException("Must call start() first.");

        // Check for instance.
        if (!instanceMap.containsKey(ATag))
        {
            // Create new instance.
            Logger instance = new Logger(ATag);

            // Add to field map.
            instanceMap.put(ATag, new WeakReference<>(instance));
        }
        else
        {
            // The key can remain after its Logger has been garbage collected. That leaves a
            // cleared reference, which is replaced rather than returned.
            if (instanceMap.get(ATag).get() == null)
            {
                // Create new instance.
                Logger instance = new Logger(ATag);

                // Add to field map.
                instanceMap.put(ATag, new WeakReference<>(instance));
            }
        }

        // Return existing instance.
        return instanceMap.get(ATag).get();
    }

    /**
     * Needs no start(). It only flips the flag on the shared console target, which then skips
     * events at write time while staying registered.
     */
    public static void setConsoleEnabled(boolean AValue)
    {
        consoleLoggerTarget.setIsEnabled(AValue);
    }

    // PRIVATE ======================================================================================================

    private Logger(String ATag)
    {
        // Both null and empty tags log under DEFAULT_TAG, yet they are separate map keys. So
        // getInstance(null) and getInstance("") return different objects that compare equal.
        tag = TextUtils.isEmpty(ATag) ? DEFAULT_TAG : ATag;
    }

    // OBJECT ---------------------------------------------------------------------------------------------------------

    @Override
    public boolean equals(Object AVersion)
    {
        if (this == AVersion) return true;
        if (AVersion == null || getClass() != AVersion.getClass()) return false;

        Logger that = (Logger) AVersion;

        // Equality and hash use only the tag, so two Loggers for one tag, for example before and
        // after a collection, are interchangeable.
        return tag.equals(that.tag);
    }

    @Override
    public int hashCode()
    {
        return tag.hashCode();
    }

    @Override
    public String toString()
    {
        return "Logger{" +
                "tag='" + tag + '\'' +
                '}';
    }

    // PUBLIC STATIC ================================================================================================

    @CheckResult
    public static synchronized boolean addLoggerTarget(@NonNull LoggerTarget ALoggerTarget)
    {
        // Both references are set and cleared together in start() and shutdown(), so either one
        // being null means the logger is stopped.
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        // Delegates to the worker's locked set. A false result means an equal target was already
        // registered, per Set.add.
        return workerThread.addLoggerTarget(ALoggerTarget);
    }

    @CheckResult
    public static synchronized boolean removeLoggerTarget(@NonNull LoggerTarget ALoggerTarget)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        // Returns false when the target was not registered. Removing the console target this way
        // stops console output until it is added again, unlike setConsoleEnabled.
        return workerThread.removeLoggerTarget(ALoggerTarget);
    }

    // LOGGING --------------------------------------------------------------------------------------------------------

    // MIN = 0 , MAX = 4
    public synchronized void v(@NonNull String AMessage)
    {
        // Every log method repeats this check, then passes its level constant, from VERBOSE 0 up
        // to ERROR 4, to logEvent. The one-argument forms pass a null throwable.
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.VERBOSE, AMessage, null);
    }

    // MIN = 0 , MAX = 4
    public synchronized void v(@NonNull String AMessage, @NonNull Throwable AError)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.VERBOSE, AMessage, AError);
    }

    // MIN = 0 , MAX = 4
    public synchronized void d(@NonNull String AMessage)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.DEBUG, AMessage, null);
    }

    // MIN = 0 , MAX = 4
    public synchronized void d(@NonNull String AMessage, @NonNull Throwable AError)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.DEBUG, AMessage, AError);
    }

    // MIN = 0 , MAX = 4
    public synchronized void i(@NonNull String AMessage)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.INFO, AMessage, null);
    }

    // MIN = 0 , MAX = 4
    public synchronized void i(@NonNull String AMessage, @NonNull Throwable AError)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.INFO, AMessage, AError);
    }

    // MIN = 0 , MAX = 4
    public synchronized void w(@NonNull String AMessage)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.WARN, AMessage, null);
    }

    // MIN = 0 , MAX = 4
    public synchronized void w(@NonNull String AMessage, @NonNull Throwable AError)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.WARN, AMessage, AError);
    }

    // MIN = 0 , MAX = 4
    public synchronized void e(@NonNull String AMessage)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.ERROR, AMessage, null);
    }

    // MIN = 0 , MAX = 4
    public synchronized void e(@NonNull String AMessage, @NonNull Throwable AError)
    {
        if (workerThread == null || workerHandler == null)
            throw new IllegalStateException("Must call start() first.");

        logEvent(LoggerEvent.ERROR, AMessage, AError);
    }

    // PRIVATE --------------------------------------------------------------------------------------------------------

    private void logEvent(int ALevel, // MIN = 0 , MAX = 4
                          String AMessage,
                          Throwable AThrowable)
    {
        // Build event.
        LoggerEvent logEvent;
        // The lock is held only while the event is built; sending happens outside it.
        synchronized (loggerTargets)
        {
            // Time and stack are taken here on the calling thread, because on the worker thread
            // the stack would no longer contain the caller's frames.
            logEvent = new LoggerEvent(tag,
                    ALevel,
                    AMessage,
                    AThrowable,
                    new Date(),
                    getAdjustedStackTrace());
        }

        // Build message and submit to handler.
        Message message = workerHandler.obtainMessage(0, logEvent);
        // obtainMessage stores the event as Message.obj with what set to 0. The looper handles
        // messages in send order, so events from one thread are written in the order they were
        // logged.
        workerHandler.sendMessage(message);
    }

    /**
     * Drops the frames at and above Logger so that element 0 is the code that called the log
     * method. ConsoleLoggerTarget takes its class and line from that element.
     */
    private StackTraceElement[] getAdjustedStackTrace()
    {
        // Get stack trace.
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        StackTraceElement[] adjustedElements;

        // Find index where the class using the logger really starts at.
        int indexAfterLogger = elements.length;
        boolean hasSeenGetStackTraceMethod = false;
        boolean hasSeenLoggerClass = false;
        // Example: for the frames [Thread.getStackTrace, Logger.getAdjustedStackTrace,
        // Logger.logEvent, Logger.d, Caller.run], index 0 sets the first flag and index 1 sets the
        // second. Indexes 2 and 3 match no branch, and index 4 stops the loop, so range is 5 - 4 =
        // 1 and only Caller.run is kept.
        for (int index = 0; index < elements.length; ++index)
        {
            // This test comes first, so a frame matching both tests only sets this flag.
            if (!hasSeenGetStackTraceMethod &&
                    elements[index].getMethodName().contains("getStackTrace"))
            {
                hasSeenGetStackTraceMethod = true;
            }
            else if (!hasSeenLoggerClass &&
                    elements[index].getClassName().contains("Logger"))
            {
                // Any class name containing Logger counts, so frames such as LoggerWorkerThread,
                // or a caller whose class name contains that word, are skipped too.
                hasSeenLoggerClass = true;
            }
            else if (hasSeenLoggerClass &&
                    !elements[index].getClassName().contains("Logger"))
            {
                // This is the first non-Logger frame after a Logger frame. If none is found, the
                // index stays at the length, the copy is empty, and the console target logs the
                // bare message.
                indexAfterLogger = index;
                break;
            }
        }

        // Copy stack elements to new array.
        int range = elements.length - indexAfterLogger;
        // Keeps the frames from the caller down to the thread's root.
        adjustedElements = new StackTraceElement[range];
        System.arraycopy(elements, indexAfterLogger, adjustedElements, 0, range);

        return adjustedElements;
    }
}

/*
 * Runs a dedicated looper thread that writes every posted LoggerEvent to the targets in its own
 * set. start() creates the handler on that looper, so getHandler() returns null until start() has
 * run. The target set is guarded by its own monitor. Add and remove lock it from the calling
 * thread, while the handler holds it for a whole event, so a change waits until the current event
 * has gone to every target. An event goes to the targets present when it is handled, not when it
 * was posted.
 */
package ca.zenvazo.lib.shared.util.logger;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import ca.zenvazo.lib.shared.util.AppCompatUtil;

import java.util.Set;

/**
 * A thread dedicated to performing the writing operations for registered log targets.
 */
class LoggerWorkerThread extends HandlerThread
{
    // FIELDS =========================================================================================================

    private LoggerWorkerHandler loggerWorkerHandler;
    /**
     * Starts empty for each new worker; Logger.start() adds the console target to it.
     */
    private final Set<LoggerTarget> loggerTargets = AppCompatUtil.createSet();

    // PACKAGE PRIVATE ==============================================================================================

    // CONSTRUCTOR ----------------------------------------------------------------------------------------------------

    LoggerWorkerThread()
    {
        super("Northwind Logger");
    }

    // THREAD ---------------------------------------------------------------------------------------------------------

    @Override
    public synchronized void start()
    {
        super.start();
        // HandlerThread.getLooper blocks until the new thread has prepared its looper, so the
        // handler is bound to this thread before start returns.
        loggerWorkerHandler = new LoggerWorkerHandler(getLooper());
    }

    // LOGGER WORKER THREAD -------------------------------------------------------------------------------------------

    boolean addLoggerTarget(@NonNull LoggerTarget ALoggerTarget)
    {
        synchronized (loggerTargets)
        {
            return loggerTargets.add(ALoggerTarget);
        }
    }

    boolean removeLoggerTarget(@NonNull LoggerTarget ALoggerTarget)
    {
        synchronized (loggerTargets)
        {
            return loggerTargets.remove(ALoggerTarget);
        }
    }

    Handler getHandler()
    {
        return loggerWorkerHandler;
    }

    // INNER ====================================================================================================

    private class LoggerWorkerHandler extends Handler
    {
        private LoggerWorkerHandler(Looper ALooper)
        {
            super(ALooper);
        }

        @Override
        public void handleMessage(Message AMessage)
        {
            // Log event using affected log targets.
            synchronized (loggerTargets)
            {
                // Logger.logEvent sends these messages with a LoggerEvent as obj; the what value
                // is not read.
                LoggerEvent event = (LoggerEvent) AMessage.obj;
                for (LoggerTarget target : loggerTargets)
                    target.writeLogEvent(event);
            }
        }
    }
}

package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;
import java.util.Set;

/**
 * <p>
 * Defines the contract followed by log events. A Log Event represents a logging event that can be published
 * to the logged. It includes all the relevant information to be logged such as the log level, the log
 * message, and log targets to be affected.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
public interface LogEvent
{
    // FIELDS =========================================================================================================

    /**
     * The level that defines a log event as verbose.
     */
    int VERBOSE = 0;

    /**
     * The level that defines a log event as debug.
     */
    int DEBUG = 1;

    /**
     * The level that defines a log event as info. Publishes informative messages.
     */
    int INFO = 2;

    /**
     * The level that defines a log event as warning. Publishes messages that reference a possible abnormal state during runtime.
     */
    int WARN = 3;

    /**
     * The level that defines a log event as error. Publishes error messages, stack traces, areas where an exception has thrown.
     */
    int ERROR = 4;

    // LOG EVENT ------------------------------------------------------------------------------------------------------

    /**
     * @return The tag the publications of this log instance. Identifiable by this tag alone. Can never be null.
     */
    @NonNull
    String getTag();

    /**
     * @return The stack trace that leads to the logging event. It will go from where the publication was done back to the trigger event.
     */
    @NonNull
    StackTraceElement[] getStack();

    /**
     * @return A series of log targets that will be affected by a logging publication.
     */
    @NonNull
    Set<LogTarget> getLogTargets();

    /**
     * @return The exception associated with the logging event, or null if there is none.
     */
    @Nullable
    Throwable getThrowable();

    /**
     * @return The log level of the logging event. [0..4]
     */
    @IntRange(from = VERBOSE, to = ERROR)
    int getLevel();

    /**
     * @return The message associated with the logging event. This is the value that will be displayed when a logging event occurs.
     */
    @Nullable
    String getMessage();

    /**
     * @return The date-time, in the current system, when the logging event occurred.
     */
    @NonNull
    Date getTime();
}

package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;

import ca.zenvazo.lib.shared.exception.BMInvalidArgumentException;
import ca.zenvazo.lib.shared.exception.BMNullArgumentException;
import ca.zenvazo.lib.shared.util.DefensiveUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Set;

/**
 * <p>
 * Default implementation of a Log Event which represents a logging event that can be published to the
 * logged.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
class DefaultLogEvent implements LogEvent
{
    // FIELDS =========================================================================================================

    private final String tag;
    /**
     * Must be 0..4; the constructor enforces this.
     */
    private final int level;                    ///< The level of the logging event, from: VERBOSE, DEBUG, INFO, WARN or ERROR.
    private final String message;               ///< The message to be logged. To be displayed as the logging event occurs.
    private final Throwable throwable;          ///< The exception associated to the log event. Can be null if it is not an error.
    private final Date time;                    ///< The time when the event occurred.
    private final StackTraceElement[] stack;    ///< The traces that lead to the log event.
    private final Set<LogTarget> logTargets;    ///< The log targets that logging tasks affect.

    // PACKAGE PRIVATE ================================================================================================

    DefaultLogEvent(final String ATag,
                    final int ALevel,
                    final String AMessage,
                    final Set<LogTarget> ALogTargets)
    {
        // No throwable, the current time, and no stack; the null stack becomes an empty array
        // below.
        this(ATag, ALevel, AMessage, null, new Date(), null, ALogTargets);
    }

    // CONSTRUCTOR ----------------------------------------------------------------------------------------------------

    DefaultLogEvent(final String ATag,
                    final int ALevel,
                    final String AMessage,
                    final Throwable APError,
                    final Date ADate,
                    final StackTraceElement[] AStack,
                    final Set<LogTarget> ALogTargets)
    {
        // Validate tag.
        if (ATag == null)
            throw new BMNullArgumentException("tag can not be null.");
        // A null tag throws BMNullArgumentException; ConsoleLogTarget passes the tag straight to
        // android.util.Log.
        this.tag = ATag;

        // Validate level.
        if (ALevel < 0)
            throw new BMInvalidArgumentException("level can not be below 0.");
        else if (ALevel > ERROR)
            throw new BMInvalidArgumentException("level can not be above 4.");
        // Accepted range is 0..ERROR inclusive; the error text hard-codes 4, which is ERROR's
        // value.
        this.level = ALevel;

        // Validate date time.
        if (ADate == null)
            throw new BMNullArgumentException("time can not be null.");
        // A null time throws; getTime() is declared @NonNull.
        this.time = ADate;

        // Set other arguments.
        this.message = AMessage;
        // Message and throwable may both be null; ConsoleLogTarget prints a null message as
        // "null".
        this.throwable = APError;

        // Validate stack trace.
        if (AStack == null)
            stack = new StackTraceElement[0];
        else stack = AStack;

        // Validate log targets.
        if (ALogTargets == null)
            throw new BMNullArgumentException("logTargets can not be null.");
        // Null and empty target sets are both rejected, so every event has at least one target to
        // write to.
        if (ALogTargets.isEmpty())
            throw new BMInvalidArgumentException("logTargets can not be empty.");
        this.logTargets = DefensiveUtil.copySet(ALogTargets);
    }

    // OBJECT ---------------------------------------------------------------------------------------------------------

    @Override
    public String toString()
    {
        // The stack is left out of this text.
        return "DefaultLogEvent{" +
                "tag='" + tag + '\'' +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                ", time=" + time +
                ", logTargets=" + Arrays.toString(logTargets.toArray()) +
                '}';
    }

    // LOG EVENT ------------------------------------------------------------------------------------------------------

    @NonNull
    @Override
    public Set<LogTarget> getLogTargets()
    {
        return DefensiveUtil.copySet(logTargets);
    }

    @Override
    public int getLevel()
    {
        return level;
    }

    @Override
    public String getMessage()
    {
        return message;
    }

    @NonNull
    @Override
    public StackTraceElement[] getStack()
    {
        // Never null, since the constructor swaps null for an empty array. The stored array itself
        // is returned, so changes to it are seen by every reader.
        return stack;
    }

    @NonNull
    @Override
    public String getTag()
    {
        return tag;
    }

    @Override
    public Throwable getThrowable()
    {
        return throwable;
    }

    @NonNull
    @Override
    public Date getTime()
    {
        // Date is mutable and is returned as stored.
        return time;
    }


}

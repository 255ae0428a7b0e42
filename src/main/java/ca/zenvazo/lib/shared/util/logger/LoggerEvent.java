package ca.zenvazo.lib.shared.util.logger;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.Date;

/**
 * <p>
 * A representation of a logging event. It contains the following data:
 * </p>
 * <ul>
 * <li>A tag that identifies the instance of the Logger associated to this event.</li>
 * <li>The level of severity of the logging event. Currently, the following levels are supported:
 * <ul>
 * <li>VERBOSE</li>
 * <li>DEBUG</li>
 * <li>INFO</li>
 * <li>WARN</li>
 * <li>ERROR</li>
 * </ul>
 * </li>
 * <li>A Throwable object associated with the event, or null if none was given.</li>
 * <li>A Date object that tracks when the event occurred.</li>
 * <li>An array of StackTraceElement objects identifying the stack trace that triggered this logging event.</li>
 * </ul>
 * <p>
 * Instances of this class are immutable.
 * </p>
 */
public class LoggerEvent
{
    // FIELDS =========================================================================================================

    public static int VERBOSE = 0;
    /**
     * The levels are public static but not final, which is why ConsoleLoggerTarget switches on the
     * literals 0..4.
     */
    public static int DEBUG = 1;
    public static int INFO = 2;
    public static int WARN = 3;
    public static int ERROR = 4;

    private final String tag;
    /**
     * The range is only an annotation; nothing checks it at run time.
     */
    private final int level;                        ///< [0..4]
    private final String message;
    private final Throwable throwable;
    private final Date time;                        ///< The time when the event occurred.
    private final StackTraceElement[] stack;        ///< The traces that lead to the log publish request

    // PACKAGE PRIVATE ================================================================================================

    LoggerEvent(@NonNull String ATag,
                @IntRange(from = 0, to = 4) int ALevel,
                @NonNull String AMessage,
                @Nullable Throwable AThrowable,
                @NonNull Date ADateTime,
                @NonNull StackTraceElement[] AStack)
    {
        // Values are stored as given with no checks; the Date and the array are the caller's own
        // objects.
        tag = ATag;
        level = ALevel;
        message = AMessage;
        throwable = AThrowable;
        time = ADateTime;
        stack = AStack;
    }

    // OBJECT =======================================================================================================

    @Override
    public String toString()
    {
        // Unlike getters, this includes the whole stack, one entry per frame.
        return "LoggerEvent{" +
                "tag='" + tag + '\'' +
                ", level=" + level +
                ", message='" + message + '\'' +
                ", throwable=" + throwable +
                ", time=" + time +
                ", stack=" + Arrays.toString(stack) +
                '}';
    }

    // GETTERS ======================================================================================================

    @IntRange(from = 0, to = 4)
    public int getLevel()
    {
        return level;
    }

    @NonNull
    public String getMessage()
    {
        return message;
    }

    @NonNull
    public StackTraceElement[] getStack()
    {
        // Returns the stored array itself.
        return stack;
    }

    @NonNull
    public String getTag()
    {
        return tag;
    }

    @Nullable
    public Throwable getThrowable()
    {
        return throwable;
    }

    @NonNull
    public Date getTime()
    {
        return time;
    }
}

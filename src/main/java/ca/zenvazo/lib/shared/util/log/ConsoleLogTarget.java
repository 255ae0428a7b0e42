package ca.zenvazo.lib.shared.util.log;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * <p>
 * Log target that logs to the Android console. Automatically connected when creating a new log
 * instance through the factory.
 * </p>
 * @deprecated New Logger mechanism is available in {@link ca.zenvazo.lib.shared.util.logger.Logger}.
 */
@Deprecated
public class ConsoleLogTarget implements LogTarget
{
    // PUBLIC =========================================================================================================

    public String toString()
    {
        // This simple name is what appears in DefaultLog's "added to/removed from log targets"
        // messages.
        return getClass().getSimpleName();
    }

    // LOG TARGET =====================================================================================================

    @Override
    public void writeLogEvent(@NonNull final LogEvent logEvent)
    {
        // Configure tag.
        final String TAG = logEvent.getTag();

        // Get exception.
        Throwable throwable = logEvent.getThrowable();

        // If we have a stack, extract details. Otherwise just log the message.
        String message;
        // Only stack[0] is read. DefaultLog trims its own frames first, so this element is the
        // caller. An empty stack means no caller frame was found, and then the message is logged
        // without a location.
        StackTraceElement[] stack = logEvent.getStack();
        if (stack.length == 0)
        {
            message = logEvent.getMessage();
            // A null message is written as the text "null" when there is no stack; the formatted
            // branch below also renders it as "null" through %s.
            if (message == null)
                message = "null";
        }
        else
        {
            // Extract information from stack element.
            StackTraceElement stackElement = stack[0];
            // Reports the fully qualified class name, e.g. "(com.example.Foo:42) message".
            // getLineNumber() is negative when the frame has no line information.
            String className = stackElement.getClassName();
            int lineNumber = stackElement.getLineNumber();

            // Append to logged message.
            message = String.format(Locale.getDefault(), "(%s:%d) %s", className, lineNumber, logEvent.getMessage());
        }

        // Account for the level of the log event.
        switch (logEvent.getLevel())
        {
            // Levels 0..4 map to v/d/i/w/e. Any other value goes to wtf; DefaultLogEvent rejects
            // such levels, so only other LogEvent implementations can reach the default branch.
            case LogEvent.VERBOSE:
                android.util.Log.v(TAG, message, throwable);
                break;
            case LogEvent.DEBUG:
                android.util.Log.d(TAG, message, throwable);
                break;
            case LogEvent.INFO:
                android.util.Log.i(TAG, message, throwable);
                break;
            case LogEvent.WARN:
                android.util.Log.w(TAG, message, throwable);
                break;
            case LogEvent.ERROR:
                android.util.Log.e(TAG, message, throwable);
                break;
            default:
                android.util.Log.wtf(TAG, message, throwable);
                break;
        }
    }
}

package ca.zenvazo.lib.shared.util.logger;

import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Locale;

/**
 * isEnabled starts false. Logger enables its shared instance in a static block, and
 * setConsoleEnabled toggles it.
 */
class ConsoleLoggerTarget implements LoggerTarget
{
    // FIELDS =========================================================================================================

    private boolean isEnabled;

    // LOGGER TARGET ==================================================================================================

    @Override
    public void writeLogEvent(@NonNull LoggerEvent ALogEvent)
    {
        // While disabled, events are still delivered here and are dropped silently.
        if (!isEnabled)
            return;

        // Configure tag.
        final String TAG = ALogEvent.getTag();

        // Get exception.
        Throwable throwable = ALogEvent.getThrowable();

        // If we have a stack, extract details. Otherwise just log the message.
        String message;
        StackTraceElement[] stack = ALogEvent.getStack();
        // The stack is empty when Logger found no frame outside its own classes.
        if (stack.length == 0)
        {
            message = ALogEvent.getMessage();
            if (message == null)
                message = "null";
        }
        else
        {
            // Extract information from stack element.
            StackTraceElement stackElement = stack[0];

            // Just get the class name without the full path.
            String[] frag = stackElement.getClassName().split("\\.");
            // Keeps only the last dotted segment, e.g. "com.example.MainActivity" becomes
            // "MainActivity.java". Inner classes keep their "$" suffix, as in
            // "MainActivity$1.java".
            String className = frag[frag.length - 1] + ".java";

            int lineNumber = stackElement.getLineNumber();

            // Append to logged message.
            message = String.format(Locale.getDefault(), "(%s:%d) %s", className, lineNumber, ALogEvent.getMessage());
        }

        // Account for the level of the log event (VERBOSE, DEBUG, INFO, WARN, ERROR).
        switch (ALogEvent.getLevel())
        {
            // These literals match LoggerEvent's levels. Those fields are not final, so they
            // cannot be used as case labels. Any other value falls to wtf; LoggerEvent does not
            // range-check.
            case 0:
                Log.v(TAG, message, throwable);
                break;
            case 1:
                Log.d(TAG, message, throwable);
                break;
            case 2:
                Log.i(TAG, message, throwable);
                break;
            case 3:
                Log.w(TAG, message, throwable);
                break;
            case 4:
                Log.e(TAG, message, throwable);
                break;
            default:
                Log.wtf(TAG, message, throwable);
                break;
        }
    }

    // PACKAGE PRIVATE ================================================================================================

    void setIsEnabled(boolean AVersion)
    {
        isEnabled = AVersion;
    }

    // TO STRING ------------------------------------------------------------------------------------------------------

    @Override
    public String toString()
    {
        return "ConsoleLoggerTarget{}";
    }
}

/*
 * Builds log tags and writes messages at debug, verbose, error, warning and info levels through
 * LogInstrumentation rather than calling the platform log directly. The makeLogTag overloads pass
 * an object on to its class, a class on to its simple name, and that name on to a length-capped
 * tag. Every log method replaces a null message with the text "null" before forwarding, so callers
 * may pass nullable strings. The overloads that take a Throwable pass it along unchanged.
 */
package ca.zenvazo.optinlibrary.common.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

@Instrumented
public final class LogUtils {

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(@NonNull Class<?> cls) {
        return makeLogTag(cls.getSimpleName());
    }

    /**
     * Don't use this when obfuscating class names!
     */
    public static String makeLogTag(@NonNull Object object) {
        return makeLogTag(object.getClass());
    }

    public static String makeLogTag(@NonNull String name) {
        // Names longer than 23 characters are cut to their first 22, so a 30-character name gives
        // a 22-character tag, while a name of exactly 23 characters is kept whole.
        return (name.length() > 23) ? name.substring(0, 22) : name;
    }

    public static void LOGD(@NonNull final String tag, @Nullable String message) {
        LogInstrumentation.d(tag, message == null ? "null" : message);
    }

    public static void LOGD(@NonNull final String tag, @Nullable String message, @Nullable Throwable cause) {
        LogInstrumentation.d(tag, message == null ? "null" : message, cause);
    }

    public static void LOGV(@NonNull final String tag, @Nullable String message) {
        LogInstrumentation.v(tag, message == null ? "null" : message);
    }

    public static void LOGV(@NonNull final String tag, @Nullable String message, @Nullable Throwable cause) {
        LogInstrumentation.v(tag, message == null ? "null" : message, cause);
    }

    public static void LOGE(@NonNull final String tag, @Nullable String message) {
        LogInstrumentation.e(tag, message == null ? "null" : message);
    }

    public static void LOGE(@NonNull final String tag, @Nullable String message, @Nullable Throwable cause) {
        LogInstrumentation.e(tag, message == null ? "null" : message, cause);
    }

    public static void LOGW(@NonNull final String tag, @Nullable String message) {
        LogInstrumentation.w(tag, message == null ? "null" : message);
    }

    public static void LOGW(@NonNull final String tag, @Nullable String message, @Nullable Throwable cause) {
        LogInstrumentation.w(tag, message == null ? "null" : message, cause);
    }

    public static void LOGI(@NonNull final String tag, @Nullable String message) {
        LogInstrumentation.i(tag, message == null ? "null" : message);
    }

    public static void LOGI(@NonNull final String tag, @Nullable String message, @Nullable Throwable cause) {
        LogInstrumentation.i(tag, message == null ? "null" : message, cause);
    }
}

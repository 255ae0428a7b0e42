/*
 * Wraps New Relic's LogInstrumentation with five level methods that pass the tag, message and
 * optional exception on only while AcLoggerConfig.isLoggingEnabled is true, and otherwise drop the
 * call. Each call reads the flag again, so changing it affects later calls at once.
 */
package com.evtara.media.articles.logger

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
public object AcLogger {

    public fun d(tag: String, message: String, exception: Throwable? = null) {
        // Callers evaluate their arguments before this check runs, so message strings are still
        // built while logging is off.
        if (AcLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.d(tag, message, exception)
        }
    }

    public fun e(tag: String, message: String, exception: Throwable? = null) {
        if (AcLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.e(tag, message, exception)
        }
    }

    public fun i(tag: String, message: String, exception: Throwable? = null) {
        if (AcLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.i(tag, message, exception)
        }
    }

    public fun v(tag: String, message: String, exception: Throwable? = null) {
        if (AcLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.v(tag, message, exception)
        }
    }

    public fun w(tag: String, message: String, exception: Throwable? = null) {
        if (AcLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.w(tag, message, exception)
        }
    }
}

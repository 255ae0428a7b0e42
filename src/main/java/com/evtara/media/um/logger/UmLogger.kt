/*
 * Forwards debug, error, info, verbose and warning messages to New Relic's LogInstrumentation only
 * while UmLoggerConfig.isLoggingEnabled is true, and drops them otherwise. The flag is read on
 * each call, so changing it affects the very next log.
 */
package com.evtara.media.um.logger

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
internal object UmLogger {

    /**
     * The exception defaults to null, so a message can be logged alone.
     */
    fun d(tag: String, message: String, exception: Throwable? = null) {
        if (UmLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.d(tag, message, exception)
        }
    }

    fun e(tag: String, message: String, exception: Throwable? = null) {
        if (UmLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.e(tag, message, exception)
        }
    }

    fun i(tag: String, message: String, exception: Throwable? = null) {
        if (UmLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.i(tag, message, exception)
        }
    }

    fun v(tag: String, message: String, exception: Throwable? = null) {
        if (UmLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.v(tag, message, exception)
        }
    }

    fun w(tag: String, message: String, exception: Throwable? = null) {
        if (UmLoggerConfig.isLoggingEnabled) {
            LogInstrumentation.w(tag, message, exception)
        }
    }
}

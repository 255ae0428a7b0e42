/*
 * Sends debug, error, info, verbose and warning log calls to LogInstrumentation, one level per
 * method, passing the tag, message and throwable through unchanged.
 */
package com.evtara.media.news.base.logger

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation

@Instrumented
public object NewsLogger {

    /**
     * The throwable defaults to null, so callers may log a plain message; the same null default
     * applies to every level below.
     */
    public fun d(tag: String, message: String, exception: Throwable? = null) {
        LogInstrumentation.d(tag, message, exception)
    }

    public fun e(tag: String, message: String, exception: Throwable? = null) {
        LogInstrumentation.e(tag, message, exception)
    }

    public fun i(tag: String, message: String, exception: Throwable? = null) {
        LogInstrumentation.i(tag, message, exception)
    }

    public fun v(tag: String, message: String, exception: Throwable? = null) {
        LogInstrumentation.v(tag, message, exception)
    }

    public fun w(tag: String, message: String, exception: Throwable? = null) {
        LogInstrumentation.w(tag, message, exception)
    }
}

/*
 * Singleton Logger that sends v and d to the internal tag and i, w and e to the public tag, then
 * filters each call in prepareLog before passing the text to log. One threshold, set by
 * setLogLevel, applies to both tags, but public-tag calls can also get through when the platform
 * reports the tag loggable.
 */
package com.welredor.android.common

import android.annotation.SuppressLint
import android.util.Log
import arrow.core.getOrElse
import arrow.core.toOption

@SuppressLint("LogNotTimber")
object LoggerImpl : Logger {

    /**
     * Defaults to ERROR, so until setLogLevel lowers it, v and d write nothing.
     */
    private var logLevel = Log.ERROR

    fun setLogLevel(level: Int) {
        logLevel = level
    }

    override fun v(throwable: Throwable?, message: () -> String) {
        prepareLog(tagInternal, Log.VERBOSE, message, throwable)
    }

    override fun d(throwable: Throwable?, message: () -> String) {
        prepareLog(tagInternal, Log.DEBUG, message, throwable)
    }

    override fun i(throwable: Throwable?, message: () -> String) {
        prepareLog(tag, Log.DEBUG, message, throwable)
    }

    override fun w(throwable: Throwable?, message: () -> String) {
        prepareLog(tag, Log.WARN, message, throwable)
    }

    override fun e(throwable: Throwable?, message: () -> String) {
        prepareLog(tag, Log.ERROR, message, throwable)
    }

    private fun prepareLog(tag: String, priority: Int, message: () -> String, throwable: Throwable?) {
        val isInternalLog = tag == tagInternal
        // With the default ERROR threshold, a w call writes only if Log.isLoggable reports the
        // public tag enabled for WARN.
        val shouldWriteLog = if (isInternalLog) priority >= logLevel else priority >= logLevel || Log.isLoggable(tag, priority)

        if (shouldWriteLog) {
            // The message lambda is invoked only after filtering passes, and a throwable turns the
            // text into the message, a colon and the full stack trace.
            log(
                tag = tag,
                priority = priority,
                message = throwable.toOption()
                    .map { "${message()}: ${getStackTraceString(it)}" }
                    .getOrElse { message() }
            )
        }
    }
}

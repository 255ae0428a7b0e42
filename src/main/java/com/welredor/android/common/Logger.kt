/*
 * Declares five logging levels, each taking an optional throwable and a message lambda; only e
 * makes callers pass the throwable.
 */
package com.welredor.android.common

interface Logger {
    fun v(throwable: Throwable? = null, message: () -> String)
    fun d(throwable: Throwable? = null, message: () -> String)
    fun i(throwable: Throwable? = null, message: () -> String)
    fun w(throwable: Throwable? = null, message: () -> String)
    fun e(throwable: Throwable?, message: () -> String)
}

package com.evtara.media.ads

/**
 * Where the ad library writes what it does. The companion is the library's own logger: a message
 * goes to [logger] when one is set, and nowhere otherwise.
 */
interface BMAdLogger {
    /**
     * In the order [BMAndroidAdLogger] compares them.
     */
    enum class LogLevel {
        NONE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
    }

    fun log(type: LogLevel, tag: String, message: String, throwable: Throwable? = null)

    companion object {
        const val tag = "BMAds"

        var logger: BMAdLogger? = null

        fun d(tag: String, message: String, throwable: Throwable? = null) = logger?.log(LogLevel.DEBUG, tag, message, throwable)

        fun i(tag: String, message: String, throwable: Throwable? = null) = logger?.log(LogLevel.INFO, tag, message, throwable)

        fun w(tag: String, message: String, throwable: Throwable? = null) = logger?.log(LogLevel.WARN, tag, message, throwable)

        fun e(tag: String, message: String, throwable: Throwable? = null) = logger?.log(LogLevel.ERROR, tag, message, throwable)
    }
}

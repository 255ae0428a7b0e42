package ca.zenvazo.lib.vidi.util.log

import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The player's tagged log: each message becomes a log event for every target (the console by
 * default), which decides what to write. Only warnings and errors reach the console until verbose
 * logs are on.
 */
class Log private constructor(private val tag: String) {

    @JvmOverloads fun v(message: String, throwable: Throwable? = null) = publish(Verbose(tag, message, Date(), throwable))
    @JvmOverloads fun d(message: String, throwable: Throwable? = null) = publish(Debug(tag, message, Date(), throwable))
    @JvmOverloads fun i(message: String, throwable: Throwable? = null) = publish(Info(tag, message, Date(), throwable))
    @JvmOverloads fun w(message: String, throwable: Throwable? = null) = publish(Warn(tag, message, Date(), throwable))
    @JvmOverloads fun e(message: String?, throwable: Throwable? = null) = publish(Error(tag, message.toString(), Date(), throwable))
    @JvmOverloads fun wtf(message: String, throwable: Throwable? = null) = publish(Wtf(tag, message, Date(), throwable))

    companion object {
        private const val DEFAULT_TAG = "Vidi"
        private val targets = CopyOnWriteArrayList<LogTarget>(listOf(ConsoleLogTarget()))

        @JvmStatic
        var verboseLogsEnabled: Boolean = false

        @JvmStatic
        @JvmOverloads
        fun getInstance(tag: String? = null): Log = Log(tag ?: DEFAULT_TAG)

        @JvmStatic
        fun addTarget(target: LogTarget) {
            targets.addIfAbsent(target)
        }

        @JvmStatic
        fun removeTarget(target: LogTarget) {
            targets.remove(target)
        }

        private fun publish(event: LogEvent) = targets.forEach { it.writeLogEvent(event) }
    }
}

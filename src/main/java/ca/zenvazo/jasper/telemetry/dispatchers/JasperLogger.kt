package ca.zenvazo.jasper.telemetry.dispatchers

import android.util.Log
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers

/**
 * The player's logger: writes to the platform log at or above [logLevel] and keeps the recent lines
 * for the debug overlay.
 */
class JasperLogger private constructor() {

    enum class LogLevel { VERBOSE, DEBUG, INFO, WARN, ERROR, NONE }

    val logLevelPublisher: BehaviorSubject<LogLevel> = Publishers.behaviorSubject(LogLevel.INFO)

    var logLevel: LogLevel
        get() = logLevelPublisher.value ?: LogLevel.INFO
        set(value) {
            logLevelPublisher.value = value
        }

    val debugLogStack: BehaviorSubject<List<String>> = Publishers.behaviorSubject(emptyList())

    fun v(tag: String, message: String) = log(LogLevel.VERBOSE, tag, message)

    fun d(tag: String, message: String) = log(LogLevel.DEBUG, tag, message)

    fun i(tag: String, message: String) = log(LogLevel.INFO, tag, message)

    fun w(tag: String, message: String) = log(LogLevel.WARN, tag, message)

    fun e(tag: String, message: String, throwable: Throwable? = null) =
        log(LogLevel.ERROR, tag, if (throwable == null) message else "$message\n${throwable.stackTraceToString()}")

    fun clearDebugLog() {
        debugLogStack.value = emptyList()
    }

    private fun log(level: LogLevel, tag: String, message: String) {
        if (level < logLevel) return
        when (level) {
            LogLevel.VERBOSE -> Log.v(tag, message)
            LogLevel.DEBUG -> Log.d(tag, message)
            LogLevel.INFO -> Log.i(tag, message)
            LogLevel.WARN -> Log.w(tag, message)
            else -> Log.e(tag, message)
        }
        val logs = debugLogStack.value.orEmpty()
        debugLogStack.value = (logs + "${level.name.first()}/$tag: $message").takeLast(MAX_DEBUG_LOGS)
    }

    companion object {
        private const val MAX_DEBUG_LOGS = 200

        @get:JvmName("sharedInstance")
        val instance: JasperLogger by lazy { JasperLogger() }

        fun getInstance(): JasperLogger = instance

        fun v(tag: String, message: String) = instance.v(tag, message)

        fun w(tag: String, message: String) = instance.w(tag, message)
    }
}

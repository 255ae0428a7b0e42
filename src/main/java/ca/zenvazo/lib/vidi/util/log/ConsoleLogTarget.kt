/*
 * Writes each log event to Android logcat at the priority that matches its subtype.
 */
package ca.zenvazo.lib.vidi.util.log

class ConsoleLogTarget : LogTarget {

    override fun writeLogEvent(event: LogEvent) {

        // When verbose logs are disabled, only Warn, Error and Wtf pass; Verbose, Debug and Info
        // events are dropped here.
        if(!Log.verboseLogsEnabled) {
            if (event !is Wtf && event !is Error && event !is Warn) return
        }

        // Event subtypes other than these six fall through and are not written.
        when (event) {
            is Verbose -> { android.util.Log.v(event.tag, event.message, event.throwable) }
            is Debug -> { android.util.Log.d(event.tag, event.message, event.throwable) }
            is Info -> { android.util.Log.i(event.tag, event.message, event.throwable) }
            is Warn -> { android.util.Log.w(event.tag, event.message, event.throwable) }
            is Error -> { android.util.Log.e(event.tag, event.message, event.throwable) }
            is Wtf -> { android.util.Log.wtf(event.tag, event.message, event.throwable) }
        }
    }
}

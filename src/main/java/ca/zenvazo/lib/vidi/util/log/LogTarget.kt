/*
 * Destination that receives log events; ConsoleLogTarget implements it to write them to logcat.
 */
package ca.zenvazo.lib.vidi.util.log

interface LogTarget {
    fun writeLogEvent(event: LogEvent)
}

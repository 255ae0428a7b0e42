/*
 * Error-level log event with a tag, a message, a timestamp and an optional throwable.
 */
package ca.zenvazo.lib.vidi.util.log

import java.util.Date

data class Error (
    val tag: String,
    val message: String,
    val time: Date,
    val throwable: Throwable?
) : LogEvent()

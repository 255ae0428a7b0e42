/*
 * Warn LogEvent with the same tag, message, time and nullable throwable.
 */
package ca.zenvazo.lib.vidi.util.log

import java.util.Date

data class Warn(
    val tag: String,
    val message: String,
    val time: Date,
    val throwable: Throwable?
) : LogEvent()

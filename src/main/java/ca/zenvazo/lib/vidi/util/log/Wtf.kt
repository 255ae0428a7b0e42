package ca.zenvazo.lib.vidi.util.log

import java.util.Date

/** A message about something that should never happen. */
data class Wtf(
    val tag: String,
    val message: String,
    val time: Date,
    val throwable: Throwable?
) : LogEvent()

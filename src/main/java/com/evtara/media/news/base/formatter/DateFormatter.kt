/*
 * Formats instants as English-locale text with a fixed pattern. One SimpleDateFormat is reused, so
 * calls are serialized with @Synchronized.
 */
package com.evtara.media.news.base.formatter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.time.Instant

class DateFormatter(dateFormat: String) {
    private val formatter = SimpleDateFormat(dateFormat, Locale.ENGLISH)

    @Synchronized
    fun formatDateTime(instant: Instant): String {
        // SimpleDateFormat renders in the JVM default time zone, so the same instant can print
        // differently per device setting.
        return formatter.format(Date(instant.toEpochMilliseconds()))
    }
}

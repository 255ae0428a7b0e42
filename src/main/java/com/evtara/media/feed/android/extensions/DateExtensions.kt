/*
 * Converts a Date to a LocalDateTime at UTC offset zero regardless of device time zone; epoch 0
 * maps to midnight.
 */
package com.evtara.media.feed.android.extensions

import java.util.Date
import kotlinx.datetime.FixedOffsetTimeZone
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.UtcOffset
import kotlinx.datetime.toLocalDateTime

fun Date.toLocalDateTime(): LocalDateTime {
    return Instant.fromEpochMilliseconds(time).toLocalDateTime(FixedOffsetTimeZone(UtcOffset.ZERO))
}

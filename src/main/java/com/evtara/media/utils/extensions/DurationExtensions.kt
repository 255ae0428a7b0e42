/*
 * Formats a Duration as clock text: H:MM:SS when there are hours, MM:SS when there are minutes,
 * else 0:SS. A minus sign is prefixed when the duration is negative.
 */
package com.evtara.media.utils.extensions

import kotlin.time.Duration
import kotlin.time.DurationUnit

fun Duration.toFormatedString(): String {
    val isNegative = this.isNegative()
    // Truncates the absolute value to whole seconds, so 3725.9 s gives 1:02:05.
    val durationInSeconds = absoluteValue.toLong(DurationUnit.SECONDS)
    val seconds = durationInSeconds % 60
    val minutes = (durationInSeconds % 3600) / 60
    val hours = durationInSeconds / 3600

    val text = if (hours > 0) {
        "$hours:${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    } else if (minutes > 0) {
        "${minutes.toString().padStart(2, '0')}:${seconds.toString().padStart(2, '0')}"
    } else {
        "0:${seconds.toString().padStart(2, '0')}"
    }
    return if (isNegative) {
        "-$text"
    } else {
        text
    }
}

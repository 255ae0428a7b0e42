package com.evtara.media.news.formatter

/**
 * A duration as minutes and seconds, "m:ss": 125000 ms gives "2:05", an hour and two minutes
 * "62:00".
 */
fun formatMillisecondsToMinutesSeconds(milliseconds: Int): String {
    val totalSeconds = milliseconds / 1000
    return "%d:%02d".format(totalSeconds / 60, totalSeconds % 60)
}

@JvmName("formatMillisecondsOfIntToMinutesSeconds")
fun Int.formatMillisecondsToMinutesSeconds(): String = formatMillisecondsToMinutesSeconds(this)

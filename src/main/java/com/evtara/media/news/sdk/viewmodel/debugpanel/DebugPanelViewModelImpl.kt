package com.evtara.media.news.sdk.viewmodel.debugpanel

import kotlinx.datetime.LocalDateTime

/**
 * Zeroes nanoseconds only, e.g. 10:15:30.5 becomes 10:15:30.
 */
private fun LocalDateTime.trimNanos() = LocalDateTime(year, monthNumber, dayOfMonth, hour, minute, second, 0)

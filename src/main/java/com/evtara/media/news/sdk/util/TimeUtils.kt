/*
 * Turns the gap between an ISO 8601 timestamp and the current time into a short relative label
 * such as "3h ago", using the largest whole unit that fits.
 */
package com.evtara.media.news.sdk.util

import com.dralanor.trikot.foundation.date.Date

object TimeUtils {

    /**
     * Unit lengths in milliseconds; the month constant is about 30.44 days and is not derived from
     * the others.
     */
    private const val EPOCH_MINUTES = 60000
    private const val EPOCH_HOURS = EPOCH_MINUTES * 60
    private const val EPOCH_DAYS = EPOCH_HOURS * 24
    private const val EPOCH_MONTH = 2629743000L
    private const val EPOCH_YEARS = EPOCH_DAYS * 365L

    fun getTimeElapsed(isoDate: String?, currentDate: Date = Date.DateFactory.getNow()): String {
        if (isoDate.isNullOrEmpty()) return ""
        val parsedDate = Date.DateFactory.fromISO8601(isoDate)
        val epochDifference = currentDate.epoch - parsedDate.epoch
        return getTimeElapsed(epochDifference) + " ago"
    }

    fun getTimeElapsed(elapsedTime: Long): String {
        // Units are checked from largest down with truncating division, so 90,000,000 ms is 0
        // years and 0 months but 1 day, giving "1d".
        if (elapsedTime / EPOCH_YEARS > 0) return (elapsedTime / EPOCH_YEARS).toString() + " years"
        if (elapsedTime / EPOCH_MONTH > 0) return (elapsedTime / EPOCH_MONTH).toString() + "mo"

        if (elapsedTime / EPOCH_DAYS > 0) return (elapsedTime / EPOCH_DAYS).toString() + "d"

        if (elapsedTime / EPOCH_HOURS > 0) return (elapsedTime / EPOCH_HOURS).toString() + "h"
        return (elapsedTime / EPOCH_MINUTES).toString() + "m"
    }
}

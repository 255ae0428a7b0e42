/*
 * Turns the time between two instants into a localized "time ago" string. Both public methods
 * measure the gap as a calendar period in UTC, then walk the units from largest to smallest and
 * report only the first unit that reaches one. The accessibility variant follows the same order
 * but also picks a singular key when the count is exactly one. Anything under a minute falls
 * through to the translator's "recent" text.
 */
package com.evtara.media.utils.formatter

import com.evtara.media.utils.localization.UtilsKWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Instant
import kotlinx.datetime.DateTimePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil

/**
 * Wraps an I18N translator; each result is resolved through it, so the output language comes from
 * that translator.
 */
class ElapsedTimeFormat(val translator: I18N) {

    /**
     * Integer division drops partial weeks, so 6 days gives 0 and 20 days gives 2. Because months
     * are checked first, period.days is only the remainder after whole months.
     */
    fun weeksIn(period: DateTimePeriod) = period.days / 7

    fun formatElapsedTime(date: Instant, now: Instant): String {
        // UTC fixes the calendar used to split the gap, so the result does not depend on the
        // device's zone.
        val period = date.periodUntil(now, TimeZone.UTC)
        return when {
            period.years >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_YEARS_AGO, "time" to period.years.toString())
            period.months >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTHS_AGO, "time" to period.months.toString())
            // Days of 7 or more are always shown as weeks, so 10 days becomes "1" week and the day
            // branch below only ever sees 1 to 6.
            weeksIn(period) >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEKS_AGO, "time" to weeksIn(period).toString())
            period.days >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_DAYS_AGO, "time" to period.days.toString())
            period.hours >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_HOURS_AGO, "time" to period.hours.toString())
            period.minutes >= 1 -> translator.t(UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTES_AGO, "time" to period.minutes.toString())
            else -> translator.get(UtilsKWordTranslation.UTILS_CONTENT_TIME_STAMP_RECENT)
        }
    }

    /**
     * Same ordering as formatElapsedTime, but each unit splits into a plural key for counts above
     * one and a singular key for exactly one.
     */
    fun formatElapsedTimeForAccessibility(date: Instant, now: Instant): String {
        val period = date.periodUntil(now, TimeZone.UTC)
        return when {
            period.years > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_YEARS_AGO_ACCESSIBILITY,
                "time" to period.years.toString()
            )
            // The singular key still receives the count as "time", so translations may use or
            // ignore it.
            period.years == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_YEAR_AGO_ACCESSIBILITY,
                "time" to period.years.toString()
            )
            period.months > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY,
                "time" to period.months.toString()
            )
            period.months == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_MONTH_AGO_ACCESSIBILITY,
                "time" to period.months.toString()
            )
            weeksIn(period) > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY,
                "time" to weeksIn(period).toString()
            )
            weeksIn(period) == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_WEEK_AGO_ACCESSIBILITY,
                "time" to weeksIn(period).toString()
            )
            period.days > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_DAYS_AGO_ACCESSIBILITY,
                "time" to period.days.toString()
            )
            period.days == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_DAY_AGO_ACCESSIBILITY,
                "time" to period.days.toString()
            )
            period.hours > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_HOURS_AGO_ACCESSIBILITY,
                "time" to period.hours.toString()
            )
            period.hours == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_HOUR_AGO_ACCESSIBILITY,
                "time" to period.hours.toString()
            )
            period.minutes > 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY,
                "time" to period.minutes.toString()
            )
            period.minutes == 1 -> translator.t(
                UtilsKWordTranslation.UTILS_CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY,
                "time" to period.minutes.toString()
            )
            else -> translator.get(UtilsKWordTranslation.UTILS_CONTENT_TIME_STAMP_RECENT)
        }
    }
}

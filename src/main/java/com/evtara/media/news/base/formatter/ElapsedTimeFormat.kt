/*
 * Turns the gap between a date and now into a localized relative-time phrase, choosing the largest
 * unit that is at least one. The period is computed in UTC, so years, months, days, hours and
 * minutes are components of one period, not totals, and weeks come from the days field.
 * formatElapsedTime uses one key per unit, while the accessibility variant also splits singular
 * from plural. Both fall back to a recent phrase under one minute, including when date is after
 * now.
 */
package com.evtara.media.news.base.formatter

import com.evtara.media.news.base.extensions.weeks
import com.evtara.media.news.localization.KWordTranslation
import com.dralanor.trikot.kword.I18N
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil

class ElapsedTimeFormat(private val i18n: I18N) {

    fun formatElapsedTime(date: Instant, now: Instant): String {
        // For example, a gap of 10 days 5 hours gives days 10 and hours 5, so weeks is 1 and the
        // weeks branch wins.
        val dateTimePeriod = date.periodUntil(now, TimeZone.UTC)

        return when {
            // Checks run from years down, so a gap of 2 years 3 months reports only "2" years.
            dateTimePeriod.years >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_YEARS_AGO, "time" to dateTimePeriod.years.toString())
            }
            dateTimePeriod.months >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MONTHS_AGO, "time" to dateTimePeriod.months.toString())
            }
            // Because weeks is days / 7, a gap of 6 days falls through to the days branch and 13
            // days reports 1 week.
            dateTimePeriod.weeks >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_WEEKS_AGO, "time" to dateTimePeriod.weeks.toString())
            }
            dateTimePeriod.days >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_DAYS_AGO, "time" to dateTimePeriod.days.toString())
            }
            // This is reached only with days below 1, so hours is the part of the gap under a day;
            // 90 minutes gives 1 hour.
            dateTimePeriod.hours >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_HOURS_AGO, "time" to dateTimePeriod.hours.toString())
            }
            dateTimePeriod.minutes >= 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MINUTES_AGO, "time" to dateTimePeriod.minutes.toString())
            }
            else -> {
                // Covers gaps under a minute and any future date, whose negative components all
                // fail the checks above.
                i18n.get(KWordTranslation.CONTENT_TIME_STAMP_RECENT)
            }
        }
    }

    /**
     * Uses the same unit order, but each unit has separate singular and plural keys. The count is
     * still passed as "time" to both.
     */
    fun formatElapsedTimeForAccessibility(date: Instant, now: Instant): String {
        val dateTimePeriod = date.periodUntil(now, TimeZone.UTC)

        return when {
            dateTimePeriod.years > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_YEARS_AGO_ACCESSIBILITY, "time" to dateTimePeriod.years.toString())
            }
            // Exactly one year uses the singular key, so 1 year 11 months still reads as one year.
            dateTimePeriod.years == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_YEAR_AGO_ACCESSIBILITY, "time" to dateTimePeriod.years.toString())
            }
            dateTimePeriod.months > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY, "time" to dateTimePeriod.months.toString())
            }
            dateTimePeriod.months == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MONTH_AGO_ACCESSIBILITY, "time" to dateTimePeriod.months.toString())
            }
            dateTimePeriod.weeks > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY, "time" to dateTimePeriod.weeks.toString())
            }
            // A weeks value of 1 covers 7 to 13 days.
            dateTimePeriod.weeks == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_WEEK_AGO_ACCESSIBILITY, "time" to dateTimePeriod.weeks.toString())
            }
            dateTimePeriod.days > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_DAYS_AGO_ACCESSIBILITY, "time" to dateTimePeriod.days.toString())
            }
            dateTimePeriod.days == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_DAY_AGO_ACCESSIBILITY, "time" to dateTimePeriod.days.toString())
            }
            dateTimePeriod.hours > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_HOURS_AGO_ACCESSIBILITY, "time" to dateTimePeriod.hours.toString())
            }
            dateTimePeriod.hours == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_HOUR_AGO_ACCESSIBILITY, "time" to dateTimePeriod.hours.toString())
            }
            dateTimePeriod.minutes > 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY, "time" to dateTimePeriod.minutes.toString())
            }
            dateTimePeriod.minutes == 1 -> {
                i18n.t(KWordTranslation.CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY, "time" to dateTimePeriod.minutes.toString())
            }
            else -> {
                // Shares the recent key with formatElapsedTime for sub-minute gaps and future
                // dates.
                i18n.get(KWordTranslation.CONTENT_TIME_STAMP_RECENT)
            }
        }
    }

    companion object
}

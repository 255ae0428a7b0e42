/*
 * Supplies the translation keys that the formatter hands to I18N. Each key is a KWordKey that
 * wraps one fixed string, and the companion holds one shared instance per key plus a factory for
 * any string. Since this is a data class, equality and hashing depend only on translationKey, so a
 * key rebuilt from the same string matches the stored constant.
 */
package com.evtara.media.utils.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * The string passed in is the lookup key used by the translator; no check is made that a
 * translation exists for it.
 */
data class UtilsKWordTranslation(override val translationKey: String) : KWordKey {
    /**
     * Returns translationKey unchanged, giving callers an enum-like name for the key.
     */
    val name: String
        get() = translationKey

    companion object {
        /**
         * The time-ago keys come in a plain form used by formatElapsedTime and an accessibility
         * form; the accessibility ones also have a singular variant per unit.
         */
        val UTILS_CONTENT_TIME_YEARS_AGO = UtilsKWordTranslation("utils_content_time_years_ago")
        val UTILS_CONTENT_TIME_YEARS_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_years_ago_accessibility")
        val UTILS_CONTENT_TIME_YEAR_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_year_ago_accessibility")
        val UTILS_CONTENT_TIME_MONTHS_AGO = UtilsKWordTranslation("utils_content_time_months_ago")
        val UTILS_CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_months_ago_accessibility")
        val UTILS_CONTENT_TIME_MONTH_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_month_ago_accessibility")
        val UTILS_CONTENT_TIME_WEEKS_AGO = UtilsKWordTranslation("utils_content_time_weeks_ago")
        val UTILS_CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_weeks_ago_accessibility")
        val UTILS_CONTENT_TIME_WEEK_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_week_ago_accessibility")
        val UTILS_CONTENT_TIME_DAYS_AGO = UtilsKWordTranslation("utils_content_time_days_ago")
        val UTILS_CONTENT_TIME_DAYS_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_days_ago_accessibility")
        val UTILS_CONTENT_TIME_DAY_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_day_ago_accessibility")
        val UTILS_CONTENT_TIME_HOURS_AGO = UtilsKWordTranslation("utils_content_time_hours_ago")
        val UTILS_CONTENT_TIME_HOURS_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_hours_ago_accessibility")
        val UTILS_CONTENT_TIME_HOUR_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_hour_ago_accessibility")
        val UTILS_CONTENT_TIME_MINUTES_AGO = UtilsKWordTranslation("utils_content_time_minutes_ago")
        val UTILS_CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_minutes_ago_accessibility")
        val UTILS_CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY =
            UtilsKWordTranslation("utils_content_time_minute_ago_accessibility")
        /**
         * Shared by both formatter methods as the fallback for gaps under one minute.
         */
        val UTILS_CONTENT_TIME_STAMP_RECENT = UtilsKWordTranslation("utils_content_time_stamp_recent")

        val UTILS_CONTENT_DURATION_HOUR = UtilsKWordTranslation("utils_content_duration_hour")
        val UTILS_CONTENT_DURATION_HOURS = UtilsKWordTranslation("utils_content_duration_hours")
        val UTILS_CONTENT_DURATION_MINUTE = UtilsKWordTranslation("utils_content_duration_minute")
        val UTILS_CONTENT_DURATION_MINUTES = UtilsKWordTranslation("utils_content_duration_minutes")
        val UTILS_CONTENT_DURATION_SECOND = UtilsKWordTranslation("utils_content_duration_second")
        val UTILS_CONTENT_DURATION_SECONDS = UtilsKWordTranslation("utils_content_duration_seconds")

        val UTILS_CONTENT_AND = UtilsKWordTranslation("utils_content_and")

        /**
         * Builds a new instance for any string, with no lookup among the constants; thanks to
         * data-class equality, valueOf("utils_content_and") equals UTILS_CONTENT_AND. The return
         * type is widened to KWordKey.
         */
        fun valueOf(translationKey: String): KWordKey = UtilsKWordTranslation(translationKey)
    }
}

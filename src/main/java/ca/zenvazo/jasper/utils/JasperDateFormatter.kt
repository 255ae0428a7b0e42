/*
 * Formats an Instant as English or French text in one of six styles chosen by
 * JasperDateFormatterFormat. Each formatDate call builds a fresh DateFormat for the requested
 * style and language. SHORT instead reuses the single isoDateFormat instance. applyTimeZone then
 * sets the override zone, if one was given, before the Instant is converted to a java.util.Date
 * and formatted.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.player.models.JasperUILanguage
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaZoneId

internal class JasperDateFormatter(
    private val timeZoneOverride: TimeZone? = null
) {
    private val isoDateFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.ENGLISH
    )

    /**
     * With no override the format keeps the zone it was created with, which is the JVM default.
     * Because it applies to the shared isoDateFormat too, that instance is changed in place on
     * every SHORT call.
     */
    private fun DateFormat.applyTimeZone() = apply {
        timeZoneOverride?.let {
            this.timeZone = java.util.TimeZone.getTimeZone(
                it.toJavaZoneId()
            )
        }
    }

    private fun createWeekdayTimeFormat(language: JasperUILanguage): DateFormat =
        SimpleDateFormat("EEEE h:mm aa", getLocale(language))

    private fun createLongDateFormat(language: JasperUILanguage): DateFormat =
        DateFormat.getDateInstance(
            DateFormat.LONG,
            getLocale(language)
        )

    private fun createMediumDateFormat(language: JasperUILanguage): DateFormat =
        DateFormat.getDateInstance(
            DateFormat.MEDIUM,
            getLocale(language)
        )

    private fun createTimeOfDayLongFormat(language: JasperUILanguage): DateFormat =
        when (language) {
            // Any language other than EN gets the French 24-hour form, so 14:05:09 shows as
            // "2:05:09 PM" in English and "14:05:09" in French.
            JasperUILanguage.EN -> SimpleDateFormat("h:mm:ss a", Locale.ENGLISH)
            else -> SimpleDateFormat("HH:mm:ss", Locale.FRENCH)
        }

    private fun createTimeOfDayShortFormat(language: JasperUILanguage): DateFormat =
        when (language) {
            // 14:05 becomes "2:05 PM" in English and "14h05" in French, because the quoted 'h' is
            // a literal letter.
            JasperUILanguage.EN -> SimpleDateFormat("h:mm a", Locale.ENGLISH)
            else -> SimpleDateFormat("HH'h'mm", Locale.FRENCH)
        }

    fun formatDate(date: Instant, format: JasperDateFormatterFormat = JasperDateFormatterFormat.MEDIUM, language: JasperUILanguage = JasperUILanguage.EN): String =
        when (format) {
            JasperDateFormatterFormat.LONG -> createLongDateFormat(language).applyTimeZone().format(date.toJavaDate())
            JasperDateFormatterFormat.DAY_PART -> createWeekdayTimeFormat(language).applyTimeZone().format(date.toJavaDate())
            JasperDateFormatterFormat.MEDIUM -> createMediumDateFormat(language).applyTimeZone().format(date.toJavaDate())
            // SHORT ignores the language and always gives year-month-day digits joined by dashes.
            JasperDateFormatterFormat.SHORT -> isoDateFormat.applyTimeZone().format(date.toJavaDate())
            JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> createTimeOfDayShortFormat(language).applyTimeZone().format(date.toJavaDate())
            JasperDateFormatterFormat.TIME_OF_DAY_LONG -> createTimeOfDayLongFormat(language).applyTimeZone().format(date.toJavaDate())
        }

    /**
     * This when covers only EN and FR and has no else branch, so a new JasperUILanguage value must
     * be added here.
     */
    private fun getLocale(language: JasperUILanguage) = when (language) {
        JasperUILanguage.EN -> Locale.ENGLISH
        JasperUILanguage.FR -> Locale.FRENCH
    }
}

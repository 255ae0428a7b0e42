/*
 * Turns durations and second counts into display text: localized short labels, spoken
 * accessibility phrases, colon timestamps and two-decimal memory figures. It also maps Long
 * publishers to Duration publishers. Unit words come from the I18N lookup with
 * JasperKWordTranslation keys. The hour-aware formatters split a duration into whole hours plus
 * its minutes and seconds components, and pass the minute and second text to formatMinutesSeconds.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

internal fun longToDuration(unit: DurationUnit, value: Long) = value.toDuration(unit)

/**
 * Seconds are dropped when zero and otherwise padded to two digits: 3 and 0 give "3<min>", and 3
 * and 5 give "3<min> 05<s>".
 */
fun formatMinutesSeconds(i18n: I18N, minutes: Int, seconds: Int): String {
    return if (seconds == 0) {
        "${minutes}${i18n[JasperKWordTranslation.TIME_MINUTES_ABBREVIATION]}"
    } else {
        val paddedSeconds = seconds.toString().padStart(2, '0')
        "${minutes}${i18n[JasperKWordTranslation.TIME_MINUTES_ABBREVIATION]} ${paddedSeconds}${i18n[JasperKWordTranslation.TIME_SECONDS_ABBREVIATION]}"
    }
}

/**
 * Keeps only whole units of the given size, so 90 s floored to MINUTES gives toLong 1, which is 1
 * min.
 */
fun Duration.floor(durationUnit: DurationUnit): Duration {
    return this.toLong(durationUnit).toDuration(durationUnit)
}

/**
 * Null, zero and negative values show "N/A". Other values are rounded to two decimals through
 * Float toString: 1.236 gives round(123.6) = 124, which is "1.24", and 1.5 stays "1.5".
 */
internal fun Float?.formatMemoryUsage(): String {
    return if (this == null || this <= 0f) {
        "N/A"
    } else {
        (kotlin.math.round(this * 100f) / 100f).toString()
    }
}

/**
 * Minutes are not wrapped into hours: 125 gives "02:05" and 3725 gives "62:05".
 */
fun formatSecondsToMinutesSeconds(seconds: Long): String {
    val minutes = seconds / 60
    val remainingSeconds = seconds % 60
    return "${minutes.toString().padStart(2, '0')}:${remainingSeconds.toString().padStart(2, '0')}"
}

/**
 * Null gives "". Seconds below one are cut off by the components: 65.7 gives 0 h, 1 min, 5 s, so
 * "1<min> 05<s>". 3725 gives "1<h> 2<min> 05<s>".
 */
internal fun Float?.secondsToFormattedTime(i18n: I18N): String {
    return if (this != null) {
        val duration = this.toDouble().toDuration(DurationUnit.SECONDS)
        val hours = duration.inWholeHours
        val minutes = duration.minutesComponent
        val seconds = duration.secondsComponent
        if (hours == 0L) {
            formatMinutesSeconds(i18n, minutes, seconds)
        } else {
            "${hours}${i18n[JasperKWordTranslation.TIME_HOURS_ABBREVIATION]} ${formatMinutesSeconds(i18n, minutes, seconds)}"
        }
    } else {
        ""
    }
}

/**
 * Same split as secondsToFormattedTime but seconds are never shown and the short minute word is
 * used: 3725 gives "1<h> 2<min>", and 59 gives "0<min>".
 */
internal fun Float?.secondsToFormattedTimeNoSeconds(i18n: I18N): String {
    return if (this != null) {
        val duration = this.toDouble().toDuration(DurationUnit.SECONDS)
        val hours = duration.inWholeHours
        val minutes = duration.minutesComponent
        if (hours == 0L) {
            "${minutes}${i18n[JasperKWordTranslation.TIME_MINUTES_ABBREVIATION_SHORT]}"
        } else {
            "${hours}${i18n[JasperKWordTranslation.TIME_HOURS_ABBREVIATION]} ${minutes}${i18n[JasperKWordTranslation.TIME_MINUTES_ABBREVIATION_SHORT]}"
        }
    } else {
        ""
    }
}

/**
 * Builds a spoken phrase from only the nonzero parts. Minutes get a leading space when hours are
 * present. Seconds get the liaison word only when minutes are present, so 2 min 5 s reads "2
 * <minutes> <liaison> 5 <seconds>".
 */
fun Duration.toAccessibilityTime(i18n: I18N, suffix: String = ""): String {
    // Durations under one whole second are read as zero seconds, and the suffix is always
    // appended.
    if (this.inWholeSeconds == 0L) {
        return "0 ${i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_SECONDS]} $suffix"
    }

    val hours = this.inWholeHours.takeIf { it != 0L }?.let { "$it ${i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_HOURS]}" } ?: ""
    val minutes = this.minutesComponent.takeIf { it != 0 }?.let { "${if (hours.isNotBlank()) " " else ""}$it ${i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_MINUTES]}" } ?: ""
    val seconds = this.secondsComponent.takeIf { it != 0 }?.let { "${if (minutes.isNotBlank()) " ${i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_LIAISON]} " else ""}$it ${i18n[JasperKWordTranslation.ACCESSIBILITY_TIME_SECONDS]}" } ?: ""

    // A non-blank suffix is added after a space. A blank suffix is appended unchanged.
    return hours + minutes + seconds + (suffix.takeIf { it.isNotBlank() }?.let { " $suffix" } ?: suffix)
}

/**
 * Hours appear only when above zero, while minutes and seconds wrap at 60 and are zero-padded:
 * 3725 s gives "1:02:05", and 65 s gives "01:05".
 */
fun Duration.toTimestampLabel(): String {
    val hours = inWholeHours.toInt()
    val minutes = inWholeMinutes.toInt() % 60
    val seconds = inWholeSeconds.toInt() % 60

    val label = StringBuilder()
    if (hours > 0) {
        label.append(hours).append(":")
    }
    label.append(minutes.toString().padStart(2, '0')).append(":")
    label.append(seconds.toString().padStart(2, '0'))

    return label.toString()
}

/**
 * Each Long is read in the given unit, milliseconds by default, so 1500 becomes 1.5 s.
 */
fun Publisher<Long>.toDurationPublisher(unit: DurationUnit = DurationUnit.MILLISECONDS): Publisher<Duration> = this.map { value -> longToDuration(unit, value) }

/** The minutes and seconds parts of a duration, as its components give them (1 h 2 min 5 s gives 2 and 5). */
private val Duration.minutesComponent: Int get() = toComponents { _, minutes, _, _ -> minutes }
private val Duration.secondsComponent: Int get() = toComponents { _, _, seconds, _ -> seconds }

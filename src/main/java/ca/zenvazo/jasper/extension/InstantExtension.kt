/*
 * Parses date strings into Instants and formats Instants for display. The parse helpers never
 * throw: safeParse yields null on failure and stringDateToUTCInstant falls back to the current
 * time.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.JasperInternalAPI
import kotlin.time.Clock
import kotlin.time.Duration.Companion.nanoseconds
import kotlin.time.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.format.parse
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import unnamed.DateTimeFormats

fun Instant.Companion.safeParse(
    value: String,
    format: DateTimeFormat<DateTimeComponents> = DateTimeFormats.defaultFormat(),
    exceptionHandler: ((Exception) -> Unit)? = null
): Instant? {
    return try {
        // The offset parsed from the string fixes the instant. Any parse or conversion failure
        // goes to the handler, if one is given, and then null is returned.
        DateTimeComponents.parse(value, format).toInstantUsingOffset()
    } catch (exception: Exception) {
        exceptionHandler?.invoke(exception)
        null
    }
}

@JasperInternalAPI
fun stringDateToUTCInstant(
    stringDate: String,
    timeZone: TimeZone = TimeZone.currentSystemDefault()
): Instant {
    return try {
        // Every space becomes T, so "<date> 10:15:30" is read as ISO "<date>T10:15:30". The result
        // is interpreted in timeZone, not UTC.
        LocalDateTime.parse(stringDate.replace(" ", "T"))
            .toInstant(timeZone)
    } catch (throwable: Throwable) {
        Clock.System.now()
    }
}

/**
 * Subtracts the sub-second nanoseconds, truncating to whole seconds, so 10:15:30.250 becomes
 * 10:15:30.
 */
fun Instant.stripNanosecond(): Instant = minus(toLocalDateTime(TimeZone.UTC).nanosecond.nanoseconds)

@JasperInternalAPI
fun Instant?.toReadableDateTime(timeZone: TimeZone = TimeZone.currentSystemDefault()): String {
    // Null gives an empty string. Otherwise the output has seconds precision with T replaced by a
    // space, for example "<date> 10:15:30".
    return this?.stripNanosecond()?.toLocalDateTime(timeZone)?.toString()?.replace("T", " ")?.replace("Z", "")
        ?: ""
}

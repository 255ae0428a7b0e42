/*
 * Turns formatted clock times into wording for screen readers, in English and French. Each
 * extension picks a pattern from the format and finds its first match in the string. It then
 * rebuilds the time, leaving out zero minutes and zero seconds. Any other format, or no match,
 * gives null. The French path spells out the hour through frenchHour.
 */
package ca.zenvazo.jasper.utils

/**
 * For example, 0 gives minuit, 12 gives midi and 14 gives 14 heure.
 */
fun frenchHour(hourInt: Int?) = when (hourInt) {
    0 -> "minuit"
    12 -> "midi"
    null -> ""
    else -> "$hourInt heure"
}

fun String.accessibilityEnglishTimeOfDay(format: JasperDateFormatterFormat): String? {
    val regex = when (format) {
        JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> "(\\d{1,2}):(\\d{2}) ([AP]M)"
        JasperDateFormatterFormat.TIME_OF_DAY_LONG -> "(\\d{1,2}):(\\d{2}):(\\d{2}) ([AP]M)"
        else -> return null
    }

    val matchResult = regex.toRegex().find(this) ?: return null

    if (format == JasperDateFormatterFormat.TIME_OF_DAY_SHORT) {
        val (hour, minute, period) = matchResult.destructured

        val minuteInt = minute.toIntOrNull()

        // For example, 3:05 PM gives 3 5 PM, and 12:00 PM gives 12 PM.
        val minuteString =
            minuteInt?.takeIf { it != 0 }?.let { " $it" } ?: ""

        return "$hour$minuteString $period"
    } else {
        val (hour, minute, second, period) = matchResult.destructured

        val minuteInt = minute.toIntOrNull()
        val secondInt = second.toIntOrNull()

        val minuteString =
            minuteInt?.takeIf { it != 0 }?.let { " $it" } ?: ""
        // For example, 3:05:07 PM gives 3 5 PM and 7 seconds.
        val secondString =
            secondInt?.takeIf { it != 0 }?.let { " and $it seconds" } ?: ""

        return "$hour$minuteString $period$secondString"
    }
}

fun String.accessibilityFrenchTimeOfDay(format: JasperDateFormatterFormat): String? {
    val regex = when (format) {
        JasperDateFormatterFormat.TIME_OF_DAY_SHORT -> "(\\d{1,2})h(\\d{2})"
        JasperDateFormatterFormat.TIME_OF_DAY_LONG -> "(\\d{1,2}):(\\d{2}):(\\d{2})"
        else -> return null
    }

    val matchResult = regex.toRegex().find(this) ?: return null

    if (format == JasperDateFormatterFormat.TIME_OF_DAY_SHORT) {
        val (hour, minute) = matchResult.destructured

        val hourInt = hour.toIntOrNull()
        val minuteInt = minute.toIntOrNull()

        // For example, 14h30 gives 14 heure 30, and 0h00 gives minuit.
        return frenchHour(hourInt) + (minuteInt?.takeIf { it != 0 }?.let { " $it" } ?: "")
    } else {
        // For example, 14:05:07 gives 14 heure 5 minutes et 7 secondes, while 14:05:00 gives 14
        // heure 5.
        val (hour, minute, second) = matchResult.destructured

        val hourInt = hour.toIntOrNull()
        val minuteInt = minute.toIntOrNull()
        val secondInt = second.toIntOrNull()

        // "minutes" is only spelled out when seconds follow
        return frenchHour(hourInt) +
            (minuteInt?.takeIf { it != 0 }?.let { if (secondInt != 0) " $it minutes" else " $it" } ?: "") +
            (secondInt?.takeIf { it != 0 }?.let { " et $it secondes" } ?: "")
    }
}

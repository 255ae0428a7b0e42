package unnamed

import kotlinx.datetime.format.DateTimeComponents
import kotlinx.datetime.format.DateTimeFormat

/** Date-time text formats the player reads schedule and broadcast times in. */
object DateTimeFormats {
    /** ISO 8601 with its UTC offset, e.g. 2024-05-01T18:30:00Z or 2024-05-01T14:30:00-04:00. */
    fun defaultFormat(): DateTimeFormat<DateTimeComponents> = DateTimeComponents.Formats.ISO_DATE_TIME_OFFSET
}

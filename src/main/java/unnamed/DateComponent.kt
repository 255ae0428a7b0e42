package unnamed

/** The part of a date that the stock graph's axis labels are picked by. */
enum class DateComponent {
    HOUR,
    DAY,
    DAY_MONTH,
    MONTH,
    YEAR,
}

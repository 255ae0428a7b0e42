/*
 * Maps each named date layout to its pattern string, for example MONTH_DAY_YEAR to "MMM dd, yyyy".
 */
package com.evtara.media.news.base.formatter

enum class DateFormat(val format: String) {
    HOUR_MINUTE("h:mm"),
    DAY("E"),
    DAY_MONTH("MMM dd"),
    MONTH("MMM"),
    YEAR("yyyy"),
    MONTH_DAY_YEAR("MMM dd, yyyy"),
    FULL("MMM dd, yyyy h:mm a z"),
    TIMEZONE("z");
}

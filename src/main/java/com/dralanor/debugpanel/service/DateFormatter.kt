package com.dralanor.debugpanel.service

/**
 * Date formatter used by Debug Panel.
 * 
 * This interface defines the contract for date formatting in the Debug Panel.
 * It converts millisecond timestamps to formatted date strings.
 */
internal interface DateFormatter {
    /**
     * Formats a timestamp in milliseconds to a human-readable date string.
     * 
     * @param date The timestamp in milliseconds since the Unix epoch (January 1, 1970)
     * @return A formatted date string representing the timestamp
     */
    fun format(date: Long): String

    /**
     * Shared by every platform implementation. With this pattern in UTC, 86_399_999 still gives
     * "1970-01-01" and 86_400_000 gives "1970-01-02".
     */
    companion object {
        /**
         * Default date format string used by Debug Panel.
         * 
         * This format follows the ISO 8601 standard in the format yyyy-MM-dd.
         */
        const val DEFAULT_DATE_FORMAT = "yyyy-MM-dd"
    }
}

package com.dralanor.debugpanel.service

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Android implementation of DateFormatter using SimpleDateFormat.
 * 
 * This implementation uses Java's SimpleDateFormat to format timestamps.
 * It defaults to ISO date format (yyyy-MM-dd) in UTC.
 * 
 * @property dateFormat The SimpleDateFormat used for formatting dates
 */
internal class AndroidDateFormatter : DateFormatter {
    /**
     * UTC makes a timestamp give the same date on every device: 0 formats as "1970-01-01" whatever
     * the device's zone.
     */
    private val dateFormat =
        SimpleDateFormat(DateFormatter.DEFAULT_DATE_FORMAT, Locale.getDefault()).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    /**
     * Formats the given timestamp using SimpleDateFormat with the configured format.
     * 
     * @param date Timestamp in milliseconds since epoch
     * @return Formatted date string according to the configured format
     */
    override fun format(date: Long): String = dateFormat.format(Date(date))
}

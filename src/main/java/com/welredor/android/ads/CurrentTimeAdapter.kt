/*
 * Formats the current time as a UTC string with milliseconds and a literal Z suffix, used as the
 * ptime targeting value. SimpleDateFormat is not thread-safe, so each thread keeps its own
 * instance in a ThreadLocal, which is created on the first get().
 */
package com.welredor.android.ads

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object CurrentTimeAdapter {

    // This is Thread Safe as it only overrides initialValue(), and it is not possible to modify
    // ThreadLocal.get() to change behaviour
    @SuppressLint("ThreadLocalUsage")
    private val formatter = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue(): SimpleDateFormat = createFormatter()
    }

    private fun createFormatter(): SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

    fun currentTimeAsString(): String {
        val format = formatter.getFormatter()
        return format.format(Date())
    }

    /**
     * If get() returns null, for example after remove(), a new formatter is created and stored.
     */
    private fun ThreadLocal<SimpleDateFormat>.getFormatter(): SimpleDateFormat {
        var format = get()
        if (format == null) {
            format = createFormatter()
            set(format)
        }
        return format
    }
}

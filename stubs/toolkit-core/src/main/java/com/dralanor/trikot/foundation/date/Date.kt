// Stand-in for the toolkit's date: written from its callers in this project.
package com.dralanor.trikot.foundation.date

import java.time.Instant
import kotlin.time.Duration

/** A moment, as milliseconds since 1970 (UTC). */
data class Date(val epoch: Long) : Comparable<Date> {
    override fun compareTo(other: Date): Int = epoch.compareTo(other.epoch)

    fun plus(duration: Duration): Date = Date(epoch + duration.inWholeMilliseconds)

    /** As "2024-05-01T12:30:00Z" (milliseconds shown when there are any). */
    fun toISO8601(): String = Instant.ofEpochMilli(epoch).toString()

    companion object DateFactory {
        @get:JvmName("now")
        val now: Date get() = Date(System.currentTimeMillis())

        fun getNow(): Date = now

        fun fromEpochMillis(epoch: Long): Date = Date(epoch)

        /** Reads an ISO 8601 date-time with an offset or Z, e.g. "2024-05-01T12:30:00-04:00". */
        fun fromISO8601(text: String): Date =
            Date(java.time.OffsetDateTime.parse(text).toInstant().toEpochMilli())
    }
}

@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.news.model.stock

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import com.evtara.media.news.model.serializer.StockInstantSerializer
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import kotlinx.serialization.Serializable

/**
 * Represents historic stock price data.
 *
 * @param open opening stock price
 * @param high highest stock price
 * @param low lowest stock price
 * @param close closing stock price
 * @param volume stock shares traded that day. (can be null)
 * @param timestamp the timestamp of this data point
 */
@Serializable
data class MarketChartDataPoint(
    val open: Double,
    val high: Double,
    val low: Double,
    val close: Double,
    val volume: Long? = null,
    @Serializable(StockInstantSerializer::class)
    val timestamp: Instant
) {

    /**
     * The UTC wall-clock time of [timestamp] read in the system default time zone,
     * used for periods of a year or longer.
     */
    private val timestampUnadjusted: Instant = timestamp.toLocalDateTime(TimeZone.UTC)
        .toInstant(TimeZone.currentSystemDefault())

    /**
     * Periods of a year or longer get timestampUnadjusted, so the UTC wall-clock time shows
     * unchanged in the system zone; shorter periods keep the real instant.
     */
    fun timestampForPeriod(period: MarketChartTimePeriod): Instant {
        return when (period) {
            // Exhaustive when: a new period must be assigned to one branch.
            MarketChartTimePeriod.ONE_DAY,
            MarketChartTimePeriod.FIVE_DAYS,
            MarketChartTimePeriod.ONE_MONTH,
            MarketChartTimePeriod.THREE_MONTHS,
            MarketChartTimePeriod.SIX_MONTHS,
            MarketChartTimePeriod.YEAR_TO_DATE -> {
                timestamp
            }

            MarketChartTimePeriod.ONE_YEAR,
            MarketChartTimePeriod.THREE_YEARS,
            MarketChartTimePeriod.FIVE_YEARS -> {
                // E.g. 14:00 UTC under UTC-5 becomes 19:00 UTC, which local display shows as
                // 14:00.
                timestampUnadjusted
            }
        }
    }
}

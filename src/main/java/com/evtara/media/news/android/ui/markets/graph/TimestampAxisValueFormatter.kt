/*
 * Builds x-axis labels for a stock chart. format reads the timestamp list and the graph period
 * from the chart model's extra store, picks the timestamp at the truncated x value, and passes
 * both to the graph section to produce the text. Two formatters are equal whenever their sections
 * are equal.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter

class TimestampAxisValueFormatter(
    val stockGraphSection: StockGraphSection,
) : CartesianValueFormatter {
    override fun format(
        context: CartesianMeasuringContext,
        value: Double,
        verticalAxisPosition: Axis.Position.Vertical?,
    ): CharSequence {
        val timestamps = context.model.extraStore.get(xTimestampsKey)
        // toInt truncates, so 2.9 reads index 2; an index outside the list, such as 7 with seven
        // timestamps, returns a single space as the label.
        val timestamp = timestamps.getOrNull(value.toInt()) ?: return " "
        val marketChartTimePeriod = context.model.extraStore.get(graphPeriodKey)
        return stockGraphSection.formatTimestamp(marketChartTimePeriod, timestamp)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as TimestampAxisValueFormatter
        return stockGraphSection == other.stockGraphSection
    }

    override fun hashCode(): Int = stockGraphSection.hashCode()
}

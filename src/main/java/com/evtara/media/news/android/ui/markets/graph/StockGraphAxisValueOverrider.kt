/*
 * Widens the chart's y-axis range so that the data and an optional threshold line stored under
 * graphThresholdLine both fit, then pads each end by extraRangePercentage of that span. getMaxY
 * and getMinY both derive the span from the same threshold-inclusive min and max. The x-axis
 * maximum is inherited from the parent class.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.common.data.ExtraStore

class StockGraphAxisValueOverrider(
    private val extraRangePercentage: Float,
) : StockGraphAxisMaxXValueOverrider() {
    private fun computeExtraRange(
        minY: Double,
        maxY: Double,
        extraStore: ExtraStore
    ): Double {
        // With min 10, max 20 and 0.1, the padding is 1.0, and a zero span still gets 0.01.
        return ((maxIncludingThreshold(maxY, extraStore) - minIncludingThreshold(minY, extraStore)) * extraRangePercentage).coerceAtLeast(0.01)
    }

    private fun maxIncludingThreshold(maxY: Double, extraStore: ExtraStore) =
        listOfNotNull(thresholdLine(extraStore), maxY).max()

    private fun minIncludingThreshold(minY: Double, extraStore: ExtraStore) =
        listOfNotNull(thresholdLine(extraStore), minY).min()

    private fun thresholdLine(extraStore: ExtraStore) =
        extraStore.getOrNull(graphThresholdLine)

    override fun getMaxY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
        return maxIncludingThreshold(maxY, extraStore) + computeExtraRange(minY, maxY, extraStore)
    }

    override fun getMinY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
        // The floor keeps the axis from going below zero.
        return (minIncludingThreshold(minY, extraStore) - computeExtraRange(minY, maxY, extraStore)).coerceAtLeast(0.0)
    }
}

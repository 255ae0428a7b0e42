/*
 * Widens the chart's y range so an optional threshold line from the extra store stays in view,
 * with padding above and below. The span runs from the lower of minY and the threshold to the
 * higher of maxY and the threshold, times extraRangePercentage, with a floor of 0.01. For minY 10,
 * maxY 20, threshold 25 and 0.1 the padding is 1.5, giving a range from 8.5 to 26.5.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.common.data.ExtraStore

class StockGraphAxisRangeProvider(val extraRangePercentage: Float ) : StockGraphAxisMaxXRangeProvider() {
    // The range of the Y axis is normally MinY to MaxY, however the extraRangePercentage pads these Y axis for display

    private fun rangePadding(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
        return ((maxWithThreshold(maxY, extraStore)-minWithThreshold(minY, extraStore))*extraRangePercentage).coerceAtLeast(0.01)
    }

    private fun maxWithThreshold(maxY: Double, extraStore: ExtraStore): Double {
        val threshold = getThresholdLine(extraStore)
        // listOfNotNull drops an absent threshold, leaving only maxY, so max() never sees an empty
        // list.
        val maxYs = listOfNotNull(threshold, maxY)
        return maxYs.max()
    }
    private fun minWithThreshold(minY: Double, extraStore: ExtraStore): Double {
        val threshold = getThresholdLine(extraStore)
        val minYs = listOfNotNull(threshold, minY)
        return minYs.min()
    }
    private fun getThresholdLine(extraStore: ExtraStore): Double? {
        return extraStore.getOrNull( graphThresholdLine )
    }

    override fun getMaxY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
        return maxWithThreshold(maxY, extraStore) + rangePadding(minY, maxY, extraStore)
    }

    override fun getMinY(minY: Double, maxY: Double, extraStore: ExtraStore): Double {
        // Clamped at 0, so padding never takes the axis below zero: minY 0.5 with padding 1 gives
        // 0.
        return (minWithThreshold(minY, extraStore) - rangePadding(minY, maxY, extraStore)).coerceAtLeast(0.0)
    }
}

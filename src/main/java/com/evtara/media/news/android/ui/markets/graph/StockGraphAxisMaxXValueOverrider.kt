/*
 * Lets a value stored under graphMaxX in the extra store replace the chart's computed maximum x.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.common.data.ExtraStore

open class StockGraphAxisMaxXValueOverrider :
    CartesianLayerRangeProvider {
    override fun getMaxX(minX: Double, maxX: Double, extraStore: ExtraStore): Double {
        val forceMaxX = extraStore.getOrNull(graphMaxX)
        // Without a stored value, the maximum computed from the data is kept.
        return forceMaxX?.toInt()?.toDouble() ?: maxX
    }
}

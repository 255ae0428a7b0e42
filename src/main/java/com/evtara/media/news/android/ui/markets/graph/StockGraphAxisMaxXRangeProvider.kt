package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.cartesian.data.CartesianLayerRangeProvider
import com.patrykandpatrick.vico.core.common.data.ExtraStore

/*
Sets or overrides maxX beyond the range of the data points for the graph bounds.

 */

open class StockGraphAxisMaxXRangeProvider : CartesianLayerRangeProvider {

    override fun getMaxX(minX: Double, maxX: Double, extraStore: ExtraStore): Double {
        // Falls back to the data's maxX when no graphMaxX is stored; a stored value is converted
        // to Double.
        return extraStore.getOrNull( graphMaxX )?.toDouble() ?: maxX
    }
}

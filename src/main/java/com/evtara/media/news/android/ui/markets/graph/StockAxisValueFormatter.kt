/*
 * Formats axis values as text by passing each value to the stock graph section together with the
 * top of the current y range for the given vertical axis. Equality and hash code depend only on
 * the section, so two formatters built for the same section count as equal.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianValueFormatter

class StockAxisValueFormatter(private val graphSection: StockGraphSection) :
    CartesianValueFormatter {

    override fun format(
        context: CartesianMeasuringContext,
        value: Double,
        verticalAxisPosition: Axis.Position.Vertical?
    ): CharSequence {
        val lineMax = context.ranges.getYRange(verticalAxisPosition).maxY
        return graphSection.formatLineValue(lineMax, value)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as StockAxisValueFormatter
        return graphSection == other.graphSection
    }

    override fun hashCode(): Int = graphSection.hashCode()
}

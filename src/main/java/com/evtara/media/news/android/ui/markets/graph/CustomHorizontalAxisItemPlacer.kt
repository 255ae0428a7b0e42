/*
 * Tells the horizontal axis where to put its labels and grid lines, taking both from one list of x
 * values kept in the chart model's extra store rather than spacing them evenly. The same list also
 * gives the first and last label values, while label sizes are measured on a fixed set of minX,
 * midpoint and maxX. The two constructor flags tune layout: shiftExtremeLines raises the start and
 * end margins from half to a full tick thickness, and addExtremeLabelPadding decides whether any
 * values are offered for label width measurement.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.CartesianMeasuringContext
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartRanges
import com.patrykandpatrick.vico.core.cartesian.layer.CartesianLayerDimensions
import kotlin.ranges.ClosedFloatingPointRange

//
// Custom Vico ItemPlacer for graphs
//
// Places the axis labels and lines at the indexes stored in the model's extra store.
//
class CustomHorizontalAxisItemPlacer(private val shiftExtremeLines: Boolean, private val addExtremeLabelPadding: Boolean) : HorizontalAxis.ItemPlacer {

    /**
     * Reads the list with the indexing operator rather than getOrNull, so the model is expected to
     * carry this key whenever the axis is measured or drawn.
     */
    private fun CartesianMeasuringContext.bottomAxisLabelIndexes() =
        model.extraStore[ bottomAxisLabelIndexes ]

    /**
     * Three sample x values for label measurement; for minX 0 and maxX 10 this yields 0, 5 and 10.
     */
    private fun edgeAndMidpointValues(ranges: CartesianChartRanges): List<Double> =
        listOf(ranges.minX, (ranges.minX + ranges.maxX) / 2.0, ranges.maxX)

    /**
     * Same formula as getStartLayerMargin: with tickThickness 2 and shiftExtremeLines off, half a
     * tick (1) minus an unscalable padding of 0.4 gives 0.6, and a padding larger than the tick
     * share floors the margin at 0.
     */
    override fun getEndLayerMargin(context: CartesianMeasuringContext, layerDimensions: CartesianLayerDimensions, tickThickness: Float, maxLabelWidth: Float) =
        ((if ( shiftExtremeLines ) tickThickness else tickThickness / 2 ) - layerDimensions.unscalableStartPadding).coerceAtLeast(0f)

    /**
     * Null when the stored list is empty.
     */
    override fun getFirstLabelValue(context: CartesianMeasuringContext, maxLabelWidth: Float) =
        context.bottomAxisLabelIndexes().firstOrNull()

    override fun getHeightMeasurementLabelValues(context: CartesianMeasuringContext, layerDimensions: CartesianLayerDimensions, fullXRange: ClosedFloatingPointRange<Double>, maxLabelWidth: Float ) =
        edgeAndMidpointValues(context.ranges)

    /**
     * Labels and lines read the same list, so each line value matches a label value.
     */
    override fun getLabelValues(context: CartesianDrawingContext, visibleXRange: ClosedFloatingPointRange<Double>, fullXRange: ClosedFloatingPointRange<Double>, maxLabelWidth: Float ) =
        context.bottomAxisLabelIndexes()

    override fun getLastLabelValue(context: CartesianMeasuringContext, maxLabelWidth: Float) =
        context.bottomAxisLabelIndexes().lastOrNull()

    override fun getLineValues(context: CartesianDrawingContext, visibleXRange: ClosedFloatingPointRange<Double>, fullXRange: ClosedFloatingPointRange<Double>, maxLabelWidth: Float) =
        context.bottomAxisLabelIndexes()

    override fun getStartLayerMargin(context: CartesianMeasuringContext, layerDimensions: CartesianLayerDimensions, tickThickness: Float, maxLabelWidth: Float ) =
        ((if ( shiftExtremeLines ) tickThickness else tickThickness / 2 ) - layerDimensions.unscalableStartPadding).coerceAtLeast(0f)

    override fun getWidthMeasurementLabelValues(
        context: CartesianMeasuringContext,
        layerDimensions: CartesianLayerDimensions,
        fullXRange: ClosedFloatingPointRange<Double>
    ): List<Double> {
        // When off, an empty list means no label widths are measured for layout.
        return if ( addExtremeLabelPadding )
            edgeAndMidpointValues(context.ranges)
        else
            emptyList()
    }
}

/*
 * Draws a chart marker made only of vertical guidelines and small indicator shapes, with no text
 * label. drawOverLayers first draws one guideline per distinct x position among the targets, then
 * walks each target and places indicators at its y points: one per line point, one per column, and
 * four for a candlestick. Indicators come from a caller-supplied function that builds a component
 * for a color, and the built components are cached in the drawing context's cache store under a
 * namespace shared by all instances. With a null indicator or guideline, that part is simply not
 * drawn.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.patrykandpatrick.vico.core.cartesian.CartesianDrawingContext
import com.patrykandpatrick.vico.core.cartesian.marker.CandlestickCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.ColumnCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.cartesian.marker.LineCartesianLayerMarkerTarget
import com.patrykandpatrick.vico.core.common.component.Component
import com.patrykandpatrick.vico.core.common.component.LineComponent
import com.patrykandpatrick.vico.core.common.data.CacheStore

// A marker that draws guidelines and indicators but no label.
public open class MarkerComponentNoLabel
(
    protected val indicator: ((Int) -> Component)? = null,
    protected val guideline: LineComponent?,

    /** The indicator size, in dp. */
    protected var indicatorSizeDp: Float = 0f,
    ) : CartesianMarker {

    private fun drawGuidelines(
        context: CartesianDrawingContext,
        targets: List<CartesianMarker.Target>,
    ) {
        // Collecting x values into a set draws a single guideline where several targets share a
        // canvas x; each line spans the full layer height from layerBounds top to bottom.
        val guidelineXs = targets.map { it.canvasX }.toSet()
        guidelineXs.forEach { canvasX ->
            guideline?.drawVertical(
                context,
                canvasX,
                context.layerBounds.top,
                context.layerBounds.bottom,
            )
        }
    }

    // Open so subclasses can change indicator drawing; the indicator fills a square of side twice
    // halfIndicatorSize centred on (x, y), e.g. x 100, y 40 and half size 4 give left 96, top 36,
    // right 104, bottom 44.
    public open fun CartesianDrawingContext.drawIndicator(
        x: Float,
        y: Float,
        color: Int,
        halfIndicatorSize: Float,
    ) {
        indicator?.let {
            // The cache key combines the shared namespace, the tint function itself and the color,
            // so createIndicator runs only on a miss and markers with different functions keep
            // separate entries.
            val indicator =
                cacheStore.getOrSet(keyNamespace, it, color) { createIndicator(it, color) }

            indicator.draw(
                context = this,
                left = x - halfIndicatorSize,
                top = y - halfIndicatorSize,
                right = x + halfIndicatorSize,
                bottom = y + halfIndicatorSize,
            )
        }
    }

    override fun drawOverLayers(
        context: CartesianDrawingContext,
        targets: List<CartesianMarker.Target>
    ) {
        // Guidelines are drawn first so indicators are painted on top of them.
        drawGuidelines(context = context, targets = targets)
        // Converts half the dp size to pixels through the context; with the default size of 0 each
        // indicator gets a zero-size square.
        val halfIndicatorSize = context.run { (indicatorSizeDp / 2f).pixels }

        // Targets of any other type match no branch and get no indicator, though their guideline
        // was already drawn.
        targets.forEach { target ->
            when (target) {
                is LineCartesianLayerMarkerTarget ->
                    target.points.forEach { point ->
                        context.drawIndicator(
                            x = target.canvasX,
                            y = point.canvasY,
                            color = point.color,
                            halfIndicatorSize = halfIndicatorSize,
                        )
                    }
                is ColumnCartesianLayerMarkerTarget ->
                    target.columns.forEach { column ->
                        context.drawIndicator(
                            x = target.canvasX,
                            y = column.canvasY,
                            color = column.color,
                            halfIndicatorSize = halfIndicatorSize,
                        )
                    }
                is CandlestickCartesianLayerMarkerTarget -> {
                    // A candlestick gets four indicators on the same x, at its opening, closing,
                    // low and high positions, each in that value's own color.
                    context.drawIndicator(
                        x = target.canvasX,
                        y = target.openingCanvasY,
                        color = target.openingColor,
                        halfIndicatorSize = halfIndicatorSize,
                    )
                    context.drawIndicator(
                        x = target.canvasX,
                        y = target.closingCanvasY,
                        color = target.closingColor,
                        halfIndicatorSize = halfIndicatorSize,
                    )
                    context.drawIndicator(
                        x = target.canvasX,
                        y = target.lowCanvasY,
                        color = target.lowColor,
                        halfIndicatorSize = halfIndicatorSize,
                    )
                    context.drawIndicator(
                        x = target.canvasX,
                        y = target.highCanvasY,
                        color = target.highColor,
                        halfIndicatorSize = halfIndicatorSize,
                    )
                }
            }
        }
    }

    protected companion object {
        private fun createIndicator(tintFunction: (Int) -> Component, color: Int) =
            tintFunction(color)

        /**
         * Being in the companion, this namespace is the same for every instance and subclass, so
         * equal function and color keys hit the same cached component.
         */
        val keyNamespace = CacheStore.KeyNamespace()
    }
}

/*
 * Declares what a stock graph section exposes: a name button, period buttons and disclaimer text,
 * plus state flows for price info, graph content, the selected point and accessibility mode.
 * Callers change the selection through setSelectedPoint and resetSelectedPoint, and format
 * timestamps and line values for display.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import kotlin.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

interface StockGraphSection {
    val name: PilotButton<String>
    val periods: List<PilotButton<NewsSelectedTextContent>>
    /**
     * Index into periods of the button that starts selected.
     */
    val initialSelectedPeriodIndex: Int
    val disclaimer: String
    val periodsHidden: Boolean
    val stockPriceInfo: StateFlow<StockPriceInfo>
    val graphContent: StateFlow<StockGraphContent>
    /**
     * Null until setSelectedPoint is first called, and again after resetSelectedPoint.
     */
    val selectedGraphPoint: StateFlow<GraphDataPoint?>
    val accessibilityMode: StateFlow<AccessibilityMode>
    val periodIndicator: PilotLocalImageContent
    fun resetSelectedPoint()
    fun setSelectedPoint(point: GraphDataPoint)
    fun formatTimestamp(period: MarketChartTimePeriod, timestamp: Instant): String
    fun formatLineValue(maxValue: Double, value: Double): String

    companion object {
        /**
         * Packs the scope, analytics context and options into a Koin parameter holder in that
         * order, which is the order any index-based lookup in the resolving definition will see.
         */
        internal fun parameters(
            coroutineScope: CoroutineScope,
            analyticsContext: BmAnalyticsContext,
            options: StockGraphSectionOptions,
        ): ParametersHolder = parametersOf(coroutineScope, analyticsContext, options)
    }
}

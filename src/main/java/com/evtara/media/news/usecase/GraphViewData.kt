/*
 * Describes a symbol's chart over one time period: its points, which indexes get bottom-axis
 * labels, and optional maxX and previousClose values.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.MarketChartTimePeriod

data class GraphViewData(
    val symbol: String,
    val name: String?,
    val timePeriod: MarketChartTimePeriod,
    val points: List<GraphPointsViewData>,
    val bottomAxisLabelIndexes: List<Int>,
    val maxX: Int? = null,
    val previousClose: Double? = null
    )

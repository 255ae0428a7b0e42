/*
 * Bundles what one rendered stock graph needs: its points, bottom-axis label indexes, period and
 * optional threshold and x limit, plus flows of accessibility notes and info and an accessibility
 * action callback.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class StockGraphData(
    val id: String,
    val symbol: String,
    val points: List<GraphDataPoint>,
    val hasVolumeData: Boolean,
    val thresholdLineValue: Double? = null,
    val maxX: Int? = null,
    val period: MarketChartTimePeriod,
    val bottomAxisLabelIndexes: List<Int>,
    val accessibilitySounds: Flow<StockGraphAccessibilityNote>,
    val accessibilityData: StateFlow<PilotAccessibilityInfo>,
    val accessibilityAction: () -> Unit,
)

/*
 * Carries one chart sample: its instant, line and bar values, tone frequency, text description and
 * note, plus internal source view data.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.usecase.GraphPointsViewData
import kotlin.time.Instant

data class GraphDataPoint(
    internal val viewData: GraphPointsViewData,
    val timestamp: Instant,
    val lineValue: Double,
    val barValue: Long,
    val toneFrequency: Int,
    val contentDescription: String,
    val accessibilityNote: StockGraphAccessibilityNote,
)

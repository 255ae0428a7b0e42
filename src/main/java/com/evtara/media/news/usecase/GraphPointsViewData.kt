/*
 * Holds one chart point: a timestamp with its volume, open, close and closeRange values.
 */
package com.evtara.media.news.usecase

import kotlin.time.Instant

data class GraphPointsViewData (
    val timestamp: Instant,
    val volume: Long,
    val close: Double,
    val open: Double,
    val closeRange: Double
)

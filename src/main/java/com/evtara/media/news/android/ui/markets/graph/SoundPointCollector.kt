/*
 * Plays the note of each emitted graph point by looking up its preloaded sound id in the map and
 * playing it on the given pool.
 */
package com.evtara.media.news.android.ui.markets.graph

import android.media.SoundPool

import com.evtara.media.news.viewmodel.markets.graph.GraphDataPoint
import com.evtara.media.news.viewmodel.markets.graph.StockGraphAccessibilityNote

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects [GraphDataPoint] emissions and plays the associated sound note
 * for each point's [GraphDataPoint.accessibilityNote].
 */
internal class SoundPointCollector(
    private val soundIds: Map<StockGraphAccessibilityNote, Int>,
    private val player: SoundPool,
) : FlowCollector<GraphDataPoint?> {

    override suspend fun emit(value: GraphDataPoint?) {
        playPointNote(value)
    }

    private fun playPointNote(point: GraphDataPoint?) {
        // A null point, a point without a note, or a note missing from the map plays nothing;
        // otherwise the sample plays once, at full volume and normal rate.
        point?.accessibilityNote?.let { note ->
            soundIds[note]?.let { player.play(it, 1f, 1f, 0, 0, 1f) }
        }
    }
}

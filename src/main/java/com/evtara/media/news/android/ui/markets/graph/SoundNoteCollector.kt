package com.evtara.media.news.android.ui.markets.graph

import android.media.SoundPool
import android.view.accessibility.AccessibilityManager

import com.evtara.media.news.viewmodel.markets.graph.StockGraphAccessibilityNote

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects a stream of [StockGraphAccessibilityNote]s and plays the corresponding sound
 * when a new note is received, interrupting any ongoing accessibility feedback first.
 */
internal class SoundNoteCollector(
    private val manager: AccessibilityManager?,
    private val soundIds: Map<StockGraphAccessibilityNote, Int>,
    private val player: SoundPool,
) : FlowCollector<StockGraphAccessibilityNote> {

    override suspend fun emit(value: StockGraphAccessibilityNote) {
        playNote(value)
    }

    private fun playNote(note: StockGraphAccessibilityNote) {
        // This runs even when the note has no loaded id, so spoken feedback stops although no tone
        // follows.
        manager?.interrupt()
        // play() is called at full volume on both channels, priority 0, no loop and normal rate. A
        // note without an id is skipped.
        soundIds[note]?.let { player.play(it, 1f, 1f, 0, 0, 1f) }
    }
}

package com.evtara.media.articles.ui.components

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.mutableStateMapOf

/**
 * This class manages a group of [Pauseable] elements, allowing them to be paused as a collective.
 */
@Immutable
class PauseableScope(
    private val pauseables: SnapshotStateMap<Any, Pauseable> = mutableStateMapOf()
) {
    fun add(key: Any, pauseable: Pauseable) {
        // A second add with the same key replaces the earlier entry.
        pauseables[key] = pauseable
    }

    fun remove(key: Any) {
        pauseables.remove(key)
    }

    /**
     * Keys are non-null, so the default null pauses every registered entry.
     */
    fun pauseAll(except: Any? = null) {
        pauseables.forEach { (key, pauseable) ->
            if (key != except) {
                pauseable.pause()
            }
        }
    }
}

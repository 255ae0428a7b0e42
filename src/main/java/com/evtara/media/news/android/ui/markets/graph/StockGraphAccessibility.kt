/*
 * Connects a stock graph section to spoken and audible feedback in Compose. One SoundPool is
 * created and remembered, every note sample is loaded into it off the main thread, and the
 * resulting note-to-id map is kept as state and handed to the collectors. Graph-content sounds are
 * observed in every mode. The selected-point flow goes either to an announcer or to a sound
 * collector, depending on the section's current accessibility mode. A change of mode, loaded map
 * or section restarts the matching collection.
 */
package com.evtara.media.news.android.ui.markets.graph

import android.media.AudioAttributes
import android.media.SoundPool

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

import com.evtara.media.news.android.R
import com.evtara.media.news.android.ui.shared.rememberAccessibilityManager
import com.evtara.media.news.viewmodel.markets.graph.AccessibilityMode
import com.evtara.media.news.viewmodel.markets.graph.StockGraphAccessibilityNote
import com.evtara.media.news.viewmodel.markets.graph.StockGraphContent
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Exposes a stock graph to assistive technologies in one of two modes:
 *
 * - [AccessibilityMode.CONTENT_DESCRIPTION]: the content description of the selected data point
 *   is announced.
 * - [AccessibilityMode.SOUND]: the note of the selected data point is played.
 *
 * The accessibility sounds of the graph content are played in either mode.
 */
@Composable
internal fun StockGraphAccessibility(section: StockGraphSection) {
    // The pool is created before ids are loaded into it, and this same instance is passed to every
    // player below so that the loaded ids stay valid for it.
    val soundPointSelectedPlayer = rememberSoundPool()
    val soundIds = rememberSoundIds(soundPointSelectedPlayer)
    val mode by section.accessibilityMode.collectAsState()
    // Reading the state through delegation makes this composable recompose once loading replaces
    // the empty map. The collectors below take the map as an effect key, so they restart with the
    // loaded ids.
    val loadedSoundIds by soundIds

    // Runs whatever the mode is, so content sounds keep playing even while point selection is
    // announced as text.
    observeSoundEvents(section, soundPointSelectedPlayer, loadedSoundIds)

    // Only one branch is in composition at a time. Switching mode removes the other branch, which
    // cancels its LaunchedEffect and stops its collection of the selected point.
    when (mode) {
        AccessibilityMode.CONTENT_DESCRIPTION -> {
            StockGraphContentDescription(section)
        }
        AccessibilityMode.SOUND -> {
            StockGraphSounds(
                section = section,
                player = soundPointSelectedPlayer,
                soundIds = loadedSoundIds,
            )
        }
    }
}

@Composable
fun StockGraphContentDescription(section: StockGraphSection) {
    val accessibilityManager = rememberAccessibilityManager()
    val view = LocalView.current

    // Keyed only on section, so the manager and view captured here stay in use until the section
    // itself changes.
    LaunchedEffect(section) {
        section.selectedGraphPoint.collect(
            AccessibilityAnnouncer(accessibilityManager = accessibilityManager, view = view)
        )
    }
}

@Composable
fun StockGraphSounds(
    section: StockGraphSection,
    player: SoundPool,
    soundIds: Map<StockGraphAccessibilityNote, Int>,
) {
    // Collection restarts whenever soundIds changes, for example from the initial empty map to the
    // fully loaded one. Before that, points are still collected, but every lookup misses and
    // nothing plays.
    LaunchedEffect(section, player, soundIds) {
        section.selectedGraphPoint.collect(
            SoundPointCollector(soundIds = soundIds, player = player)
        )
    }
}

@Composable
private fun rememberSoundIds(player: SoundPool): MutableState<Map<StockGraphAccessibilityNote, Int>> {
    val context = LocalContext.current
    // Starts empty, so lookups simply miss until loading finishes.
    val soundIds = remember { mutableStateOf<Map<StockGraphAccessibilityNote, Int>>(emptyMap()) }

    // Keyed on the remembered state holder, which does not change, so the samples are loaded once
    // while this call stays in composition.
    LaunchedEffect(soundIds) {
        // Off the main thread, load the sounds for the stock graph.
        launch(Dispatchers.IO) {
            // The map is published only after every load finishes, so readers see either the empty
            // map or one entry per note, never a partial map.
            soundIds.value = coroutineScope {
                StockGraphAccessibilityNote.entries.map {
                    // Each note loads in its own async child, so the loads run concurrently.
                    // SoundPool.load returns the pool's sound id for that sample, here with
                    // priority 1.
                    async {
                        it to player.load(context, it.rawResource, 1)
                    }
                }
                    .awaitAll()
                    .toMap()
            }
        }
    }

    // The state holder itself is returned rather than its value, so callers observe the later
    // update.
    return soundIds
}

@Composable
private fun rememberSoundPool(): SoundPool {
    // Remembered so that one pool lives across recompositions. Accessibility usage and
    // sonification content type mark its output as assistive feedback, and up to six notes may
    // sound at once.
    val player = remember {
        SoundPool.Builder()
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build()
            )
            .setMaxStreams(6)
            .build()
    }
    // Releasing on dispose frees the native pool when this call leaves composition, and any ids
    // loaded into it are unusable afterwards.
    DisposableEffect(player) {
        onDispose {
            player.release()
        }
    }
    return player
}

/**
 * The when is exhaustive over the enum, so a new note entry will not compile until it is given a
 * raw resource here.
 */
private val StockGraphAccessibilityNote.rawResource: Int
    get() =
        when (this) {
            StockGraphAccessibilityNote.A3 -> R.raw.a3
            StockGraphAccessibilityNote.B3 -> R.raw.b3
            StockGraphAccessibilityNote.A3_BLACK -> R.raw.a3black
            StockGraphAccessibilityNote.C3 -> R.raw.c3
            StockGraphAccessibilityNote.D3_BLACK -> R.raw.d3black
            StockGraphAccessibilityNote.D3 -> R.raw.d3
            StockGraphAccessibilityNote.C3_BLACK -> R.raw.c3black
            StockGraphAccessibilityNote.E3 -> R.raw.e3
            StockGraphAccessibilityNote.F3 -> R.raw.f3
            StockGraphAccessibilityNote.F3_BLACK -> R.raw.f3black
            StockGraphAccessibilityNote.G3 -> R.raw.g3
            StockGraphAccessibilityNote.G3_BLACK -> R.raw.g3black
            StockGraphAccessibilityNote.A4 -> R.raw.a4
            StockGraphAccessibilityNote.B4 -> R.raw.b4
            StockGraphAccessibilityNote.A4_BLACK -> R.raw.a4black
            StockGraphAccessibilityNote.C4 -> R.raw.c4
            StockGraphAccessibilityNote.D4_BLACK -> R.raw.d4black
            StockGraphAccessibilityNote.D4 -> R.raw.d4
            StockGraphAccessibilityNote.C4_BLACK -> R.raw.c4black
            StockGraphAccessibilityNote.E4 -> R.raw.e4
            StockGraphAccessibilityNote.F4 -> R.raw.f4
            StockGraphAccessibilityNote.F4_BLACK -> R.raw.f4black
            StockGraphAccessibilityNote.G4 -> R.raw.g4
            StockGraphAccessibilityNote.G4_BLACK -> R.raw.g4black
            StockGraphAccessibilityNote.A5 -> R.raw.a5
            StockGraphAccessibilityNote.B5 -> R.raw.b5
            StockGraphAccessibilityNote.A5_BLACK -> R.raw.a5black
            StockGraphAccessibilityNote.C5 -> R.raw.c5
            StockGraphAccessibilityNote.D5_BLACK -> R.raw.d5black
            StockGraphAccessibilityNote.D5 -> R.raw.d5
            StockGraphAccessibilityNote.C5_BLACK -> R.raw.c5black
            StockGraphAccessibilityNote.E5 -> R.raw.e5
            StockGraphAccessibilityNote.F5 -> R.raw.f5
            StockGraphAccessibilityNote.F5_BLACK -> R.raw.f5black
            StockGraphAccessibilityNote.G5 -> R.raw.g5
            StockGraphAccessibilityNote.G5_BLACK -> R.raw.g5black
            StockGraphAccessibilityNote.A6 -> R.raw.a6
            StockGraphAccessibilityNote.B6 -> R.raw.b6
            StockGraphAccessibilityNote.A6_BLACK -> R.raw.a6black
            StockGraphAccessibilityNote.C6 -> R.raw.c6
            StockGraphAccessibilityNote.D6_BLACK -> R.raw.d6black
            StockGraphAccessibilityNote.D6 -> R.raw.d6
            StockGraphAccessibilityNote.C6_BLACK -> R.raw.c6black
            StockGraphAccessibilityNote.E6 -> R.raw.e6
            StockGraphAccessibilityNote.F6 -> R.raw.f6
            StockGraphAccessibilityNote.F6_BLACK -> R.raw.f6black
            StockGraphAccessibilityNote.G6 -> R.raw.g6
            StockGraphAccessibilityNote.G6_BLACK -> R.raw.g6black
            StockGraphAccessibilityNote.A7 -> R.raw.a7
            StockGraphAccessibilityNote.B7 -> R.raw.b7
            StockGraphAccessibilityNote.A7_BLACK -> R.raw.a7black
            StockGraphAccessibilityNote.C7 -> R.raw.c7
            StockGraphAccessibilityNote.D7_BLACK -> R.raw.d7black
            StockGraphAccessibilityNote.D7 -> R.raw.d7
            StockGraphAccessibilityNote.C7_BLACK -> R.raw.c7black
            StockGraphAccessibilityNote.E7 -> R.raw.e7
            StockGraphAccessibilityNote.F7 -> R.raw.f7
            StockGraphAccessibilityNote.F7_BLACK -> R.raw.f7black
            StockGraphAccessibilityNote.G7 -> R.raw.g7
            StockGraphAccessibilityNote.G7_BLACK -> R.raw.g7black
        }

@Composable
private fun observeSoundEvents(
    section: StockGraphSection,
    player: SoundPool,
    soundIds: Map<StockGraphAccessibilityNote, Int>,
) {
    val graphContent by section.graphContent.collectAsState()
    val accessibilityManager = rememberAccessibilityManager()

    // Restarts when the content, pool or loaded ids change, so a new graph's sound flow replaces
    // the old one and the collector picks up the loaded map.
    LaunchedEffect(graphContent, player, soundIds) {
        when (val content = graphContent) {
            is StockGraphContent.Data -> {
                // Data content whose graph or sound flow is null collects nothing, the same as any
                // other content type.
                content.graph?.accessibilitySounds?.collect(
                    SoundNoteCollector(
                        manager = accessibilityManager,
                        soundIds = soundIds,
                        player = player,
                    )
                )
            }

            else -> {
                // Nothing to observe for non-data content.
            }
        }
    }
}

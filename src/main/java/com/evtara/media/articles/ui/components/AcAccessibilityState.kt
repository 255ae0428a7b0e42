/*
 * Tracks whether TalkBack is on, for Compose. AcAccessibilityState registers the caller's
 * listeners with the AccessibilityManager for the lifetime of an effect.
 * rememberAcAccessibilityState keeps the reported value in state and returns it.
 */
package com.evtara.media.articles.ui.components

import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.evtara.media.articles.extensions.isTalkBackEnabled

@Composable
fun AcAccessibilityState(
    vararg keys: Any,
    stateListener: AccessibilityManager.AccessibilityStateChangeListener,
    touchListener: AccessibilityManager.TouchExplorationStateChangeListener,
) {
    val accessibilityManager = rememberAccessibilityManager()
    // The keys array itself is the single effect key
    DisposableEffect(keys) {
        // Each listener first gets the current isTalkBackEnabled() result, so it starts with a
        // value before any change arrives. With no AccessibilityManager, both get false and
        // nothing is registered.
        stateListener.onAccessibilityStateChanged(accessibilityManager != null && accessibilityManager.isTalkBackEnabled())
        accessibilityManager?.addAccessibilityStateChangeListener(stateListener)
        touchListener.onTouchExplorationStateChanged(accessibilityManager != null && accessibilityManager.isTalkBackEnabled())
        accessibilityManager?.addTouchExplorationStateChangeListener(touchListener)
        // Removes the same listener instances that were added, when the effect leaves composition
        // or restarts.
        onDispose {
            accessibilityManager?.removeAccessibilityStateChangeListener(stateListener)
            accessibilityManager?.removeTouchExplorationStateChangeListener(touchListener)
        }
    }
}

@Composable
fun rememberAcAccessibilityState(
    vararg keys: Any,
): Boolean {
    val accessibilityManager = rememberAccessibilityManager()
    // Seeded once with the current value; after that, only the listener callbacks change it,
    // storing whatever boolean the system passes.
    var talkBackEnabled by remember {
        mutableStateOf(accessibilityManager != null && accessibilityManager.isTalkBackEnabled())
    }

    // The listeners are remembered, so the instances added and later removed stay the same across
    // recompositions.
    AcAccessibilityState(
        keys,
        stateListener = remember { AccessibilityManager.AccessibilityStateChangeListener { talkBackEnabled = it } },
        touchListener = remember { AccessibilityManager.TouchExplorationStateChangeListener { talkBackEnabled = it } }
    )

    return talkBackEnabled
}

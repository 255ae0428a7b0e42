package com.evtara.media.ads.internal

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SparseBooleanArray
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import java.util.Objects

/**
 * Sets the modifier to trigger the given action the first time the composable is displayed and
 * immediately visible to the user.
 *
 * The same action will not be triggered again within a single process, unless [key] changes or the
 * composable leaves the composition (e.g. by navigating back and forth).
 *
 * @param key trigger the action also if the key changes
 * @param onShownAction the action to be taken when showing the view
 **/
internal fun Modifier.onShown(key: Any?, onShownAction: () -> Unit): Modifier = onShown(key.hashCode(), onShownAction)

/**
 * Sets the modifier to trigger the given action the first time the composable is displayed and
 * immediately visible to the user.
 *
 * The same action will not be triggered again within a single process, unless the composable
 * leaves the composition (e.g. by navigating back and forth).
 *
 * @param onShownAction the action to be taken when showing the view
 **/
internal fun Modifier.onShown(onShownAction: () -> Unit): Modifier = onShown(0, onShownAction)

/**
 * Key example: a composite hash of 1000 plus extraKeys 5 gives 1005. The same position with
 * different keys is tracked separately.
 */
internal fun Modifier.onShown(extraKeys: Int, onShownAction: () -> Unit): Modifier = composed {
    val view = LocalView.current

    val isResumed = collectState(LocalLifecycleOwner.current.lifecycle).isAtLeast(Lifecycle.State.RESUMED)

    // Null means not yet laid out, so the action neither fires nor resets.
    val visible = remember { mutableStateOf<Boolean?>(null) }

    val key = currentCompositeKeyHash + extraKeys
    // Resets when the key changes. A key still in shownKeys, kept across a configuration change,
    // stays shown. Absent keys read as false.
    val wasShown = remember(key) { mutableStateOf(shownKeys[key]) }

    // Fires at most once per visible, resumed period. Pausing or becoming invisible clears the
    // flag, so the action fires again on the next showing.
    DisposableEffect(isResumed, visible.value, wasShown.value, onShownAction) {
        if (isResumed && visible.value == true) {
            if (!wasShown.value) {
                wasShown.value = true
                shownKeys.put(key, true)
                onShownAction.invoke()
            }
        } else if (!isResumed || visible.value == false) {
            wasShown.value = false
            shownKeys.delete(key)
        }

        object : DisposableEffectResult {
            override fun dispose() = Unit
        }
    }

    // On leaving the composition or on a key change, the entry is dropped. During a configuration
    // change it is kept, so the action does not fire again.
    DisposableEffect(key) {
        object : DisposableEffectResult {
            override fun dispose() {
                val activity = findActivity(view.context)
                if (!activity.isChangingConfigurations) {
                    // not a configuration change, so the action may be triggered again later
                    shownKeys.delete(key)
                }
            }
        }
    }

    onGloballyPositioned {
        visible.value = isLaidOutVisible(it)
    }
}

/**
 * Same as [onShown] with a single key, combining all the given [keys].
 *
 * @param keys trigger the action also if any of the keys changes
 * @param onShownAction the action to be taken when showing the view
 **/
internal fun Modifier.onShown(vararg keys: Any?, onShownAction: () -> Unit): Modifier =
    onShown(Objects.hash(*keys), onShownAction)

/**
 * Shared by every onShown modifier in the process and keyed by hash sums.
 */
private val shownKeys = SparseBooleanArray()

/**
 * Walks the ContextWrapper chain. It throws IllegalStateException if no Activity is found.
 */
private fun findActivity(context: Context): Activity {
    return when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> error("unable to find Activity")
    }
}

/**
 * boundsInWindow is clipped to the window, so a view scrolled fully off-screen has zero area and
 * counts as not visible.
 */
private fun isLaidOutVisible(coordinates: LayoutCoordinates): Boolean {
    if (!coordinates.isAttached) return false
    val bounds = coordinates.boundsInWindow()
    val width = bounds.right - bounds.left
    val height = bounds.bottom - bounds.top
    return width > 0f && height > 0f
}

@Composable
private fun collectState(lifecycle: Lifecycle): Lifecycle.State {
    // Seeded with the current state, so the first composition is correct before any event arrives.
    val state = remember { mutableStateOf(lifecycle.currentState) }
    DisposableEffect(lifecycle) {
        val observer = LifecycleEventObserver { _, _ ->
            state.value = lifecycle.currentState
        }
        lifecycle.addObserver(observer)

        object : DisposableEffectResult {
            override fun dispose() {
                lifecycle.removeObserver(observer)
            }
        }
    }
    return state.value
}

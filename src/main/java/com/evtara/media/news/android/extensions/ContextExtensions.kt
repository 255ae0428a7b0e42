/*
 * Keeps a Compose state in step with AccessibilityManager.isEnabled, which is true when any
 * accessibility service is on. The initial value is read once inside remember. A listener
 * registered in a DisposableEffect then pushes every change and is removed on dispose. Separate
 * helpers unwrap a Context to its Activity, choose a default orientation from the is_tablet
 * resource, and load a raw resource as Properties.
 */
package com.evtara.media.news.android.extensions

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.view.accessibility.AccessibilityManager
import androidx.annotation.RawRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.evtara.media.news.android.R
import com.evtara.media.news.android.ui.shared.rememberAccessibilityManager
import java.io.IOException
import java.util.Properties

@Composable
fun collectIsTalkbackEnabledAsState(): State<Boolean> {
    val accessibilityManager = rememberAccessibilityManager()

    val isTalkbackEnabled = remember {
        // A null manager gives false, and since no listener is then registered, the value stays
        // false.
        mutableStateOf(accessibilityManager?.isEnabled == true)
    }

    // Keyed on the manager, so a new manager instance disposes the old listener before a new one
    // is registered.
    DisposableEffect(accessibilityManager) {
        registerTalkbackListener(
            manager = accessibilityManager,
            state = isTalkbackEnabled,
            scope = this
        )
    }

    return isTalkbackEnabled
}

private fun registerTalkbackListener(
    manager: AccessibilityManager?,
    state: MutableState<Boolean>,
    scope: DisposableEffectScope
): DisposableEffectResult {
    val listener = AccessibilityManager.AccessibilityStateChangeListener { enabled ->
        updateTalkbackState(state, enabled)
    }

    manager?.addAccessibilityStateChangeListener(listener)

    // onDispose must be the effect's final result; removing the listener stops it writing to state
    // after the composable leaves composition.
    return scope.onDispose {
        manager?.removeAccessibilityStateChangeListener(listener)
    }
}

private fun updateTalkbackState(state: MutableState<Boolean>, enabled: Boolean) {
    state.value = enabled
}

/**
 * Recurses through baseContext until it reaches an Activity; a chain ending in a non-wrapper
 * Context throws IllegalStateException.
 */
fun Context.findActivity(): Activity {
    return when (this) {
        is Activity -> this
        is ContextWrapper -> this.baseContext.findActivity()
        else -> error("unable to find Activity")
    }
}

val Context.defaultOrientation: Int
    get() {
        val isTablet = resources.getBoolean(R.bool.is_tablet)
        // Tablets allow any orientation the user permits, while phones stay in portrait, in either
        // upright or upside-down, as the sensor reports.
        return if (isTablet) {
            ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }
    }

@SuppressLint("Recycle")
fun Context.openRawResourceProperties(@RawRes id: Int): Properties? {
    // An IOException while reading gives null; a missing resource id raises
    // Resources.NotFoundException, which is not caught here.
    return try {
        Properties().apply {
            load(resources.openRawResource(id))
        }
    } catch (ex: IOException) {
        null
    }
}

/*
 * Switches the hosting activity's window to immersive fullscreen while this composable is in
 * composition, and clears those window settings when it leaves.
 */
package com.evtara.media.news.android.ui.player.fullscreen

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.LocalContext
import com.evtara.media.news.android.extensions.findActivity
import com.evtara.media.player.android.extensions.clearFullscreenWindowSettings
import com.evtara.media.player.android.extensions.configureImmersiveFullscreenWindowSettings

@Composable
fun FullscreenPlayerWindowSettings() {
    val activity = LocalContext.current.findActivity()

    // Keyed on Unit, so the settings are applied once on entering composition and are not
    // re-applied on recomposition.
    DisposableEffect(Unit) {
        applyImmersiveWindowSettings(activity)
    }
}

private fun DisposableEffectScope.applyImmersiveWindowSettings(activity: Activity): DisposableEffectResult {
    activity.configureImmersiveFullscreenWindowSettings()
    // The returned onDispose callback runs when the effect leaves composition, so fullscreen lasts
    // only as long as the caller stays composed.
    return onDispose { activity.clearFullscreenWindowSettings() }
}

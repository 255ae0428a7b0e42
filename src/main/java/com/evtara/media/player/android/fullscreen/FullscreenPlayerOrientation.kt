/*
 * Keeps the activity's requested orientation and the player state's fullscreen flag in step while
 * this composable is in composition. On entry the orientation is set to full-user, and the
 * caller's restoreOrientation is put back on disposal. Rotating the configuration to landscape
 * sets fullscreen true. Later fullscreen changes go through the collector, which forces sensor
 * landscape or portrait.
 */
package com.evtara.media.player.android.fullscreen

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.Configuration

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext

import com.evtara.media.player.android.JasperComposePlayerState
import com.evtara.media.player.android.extensions.findActivity

import kotlinx.coroutines.flow.drop

@SuppressLint("SourceLockedOrientationActivity")
@Composable
fun FullscreenPlayerOrientation(
    state: JasperComposePlayerState,
    restoreOrientation: Int,
) {
    val context = LocalContext.current
    val activity = context.findActivity()

    // Remembered so that the listener the collector enables is the same instance that onDispose
    // disables across recompositions.
    val orientationEventListener = remember {
        FullscreenPlayerOrientationEventListener(
            activity = activity,
            defaultOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        )
    }

    DisposableEffect(Unit) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_USER
        onDispose {
            // The listener is stopped before restoreOrientation is applied, so it no longer
            // requests the default orientation afterwards.
            orientationEventListener.disable()
            activity.requestedOrientation = restoreOrientation
        }
    }

    val configuration = LocalConfiguration.current

    // Runs only once a player view exists, and again when the configuration orientation or the
    // view changes; any non-landscape orientation sets fullscreen false.
    state.jasperMobilePlayerView?.let { playerView ->
        LaunchedEffect(configuration.orientation, playerView) {
            state.fullscreen = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        }
    }

    // drop(1) skips the value snapshotFlow emits at start, so only later fullscreen changes force
    // an orientation rather than the initial state.
    LaunchedEffect(state) {
        snapshotFlow { state.fullscreen }
            .drop(1)
            .collect(OrientationFlowCollector(activity, orientationEventListener))
    }
}

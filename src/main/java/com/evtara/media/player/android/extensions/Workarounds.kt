package com.evtara.media.player.android.extensions

import android.os.Build
import android.view.View
import ca.zenvazo.jasper.player.JasperPlayerState
import com.evtara.media.player.android.JasperComposePlayerState

/**
 * Counts both content pauses and ad pauses.
 */
fun JasperPlayerState.isPausedState(): Boolean =
    this == JasperPlayerState.PAUSED || this == JasperPlayerState.PAUSED_AD

/**
 * On Android 14, while playing or paused, briefly hides the player view and shows it again
 * on the next frame to work around a resize glitch.
 */
fun JasperComposePlayerState.workaroundForAndroid14ResizeGlitch() {
    // Matches API 34 exactly.
    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE
        && (playerState.isPlaying || playerState.isPausedState())) {
        jasperMobilePlayerView?.playerView?.let {
            it.visibility = View.INVISIBLE
            // post defers restoring visibility until a later main-loop pass, so the view is hidden
            // first.
            it.post { it.visibility = View.VISIBLE }
        }
    }
}

/*
 * Toggles system bars through WindowInsetsControllerCompat on the window's decor view. One call
 * shows the bars again, and the other hides them for immersive fullscreen.
 */
package com.evtara.media.player.android.extensions

import android.view.Window
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal fun Window.clearFullscreenWindowSettings() {
    val windowInsetsController = WindowInsetsControllerCompat(this, decorView)

    windowInsetsController.apply {
        show(WindowInsetsCompat.Type.systemBars())
    }
}

internal fun Window.configureImmersiveFullscreenWindowSettings() {
    val windowInsetsController = WindowInsetsControllerCompat(this, decorView)

    windowInsetsController.apply {
        hide(WindowInsetsCompat.Type.systemBars())
        // Hidden bars reappear briefly after an edge swipe and then hide again, rather than
        // staying visible.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }
}

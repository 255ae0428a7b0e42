/*
 * Activity-level wrappers that forward to the Window fullscreen helpers, plus a lookup that
 * unwraps ContextWrapper layers until it reaches an Activity.
 */
package com.evtara.media.player.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Activity.clearFullscreenWindowSettings() {
    window.clearFullscreenWindowSettings()
}

fun Activity.configureImmersiveFullscreenWindowSettings() {
    window.configureImmersiveFullscreenWindowSettings()
}

/**
 * Recurses through baseContext; a chain that never reaches an Activity throws
 * IllegalStateException through error.
 */
fun Context.findActivity(): Activity = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> error("unable to find Activity")
}

/*
 * Iteratively unwraps ContextWrapper layers to reach the hosting Activity, returning null rather
 * than throwing when the chain ends without one.
 */
package com.evtara.media.player.android.extensions

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

fun Context.getActivity(): Activity? {
    var context = this
    while (true) {
        if (context is Activity) {
            return context
        } else if (context is ContextWrapper) {
            context = context.baseContext ?: return null
        } else {
            return null
        }
    }
}

package com.evtara.media.ads.internal

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/**
 * Checks direct children only; nested descendants are never removed.
 */
internal fun ViewGroup.removeViewsMatching(predicate: (View) -> Boolean) {
    // copy the children first, removing while iterating would skip the next child
    children.toList().forEach {
        if (predicate(it)) {
            removeView(it)
        }
    }
}

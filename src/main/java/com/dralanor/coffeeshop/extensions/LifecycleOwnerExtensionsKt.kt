package com.dralanor.coffeeshop.extensions

import android.content.Context
import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The owner is cast to Context, so this only works for owners that are also Contexts; any other
 * owner throws ClassCastException.
 */
fun LifecycleOwner.showKeyboard(delay: Long = 0L) {
    if (delay == 0L) {
        (this@showKeyboard as Context).showKeyboard()
    } else {
        // Handler() binds to the calling thread's Looper, so call this from a thread that has one.
        Handler().postDelayed({
            // Only show the keyboard if the owner is still at least started once the delay elapses
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                (this@showKeyboard as Context).showKeyboard()
            }
        }, delay)
    }
}

/*
 * Animates a ConstraintLayout to the constraints of another layout resource and optionally calls
 * back when the transition ends.
 */
package com.dralanor.coffeeshop.extensions

import android.transition.AutoTransition
import android.transition.Scene
import android.transition.Transition
import android.transition.TransitionManager
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.dralanor.coffeeshop.util.adapter.TransitionListenerAdapter

fun animateConstraints(layout: ConstraintLayout, @LayoutRes layoutRes: Int, onEnd: (() -> Unit)? = null) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(layout.context, layoutRes)
    val transitionSet = AutoTransition().apply {
        addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                onEnd?.invoke()
            }
        })
    }
    // go captures the current positions before applyTo changes the constraints, so the
    // AutoTransition animates toward the applied state.
    TransitionManager.go(Scene(layout), transitionSet)
    constraintSet.applyTo(layout)
}

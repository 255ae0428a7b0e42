// Stand-in for the toolkit's transition listener base: written from its callers in this project.
package com.dralanor.coffeeshop.util.adapter

import android.transition.Transition

/** A transition listener that does nothing; subclasses override the events they need. */
open class TransitionListenerAdapter : Transition.TransitionListener {
    override fun onTransitionStart(transition: Transition) = Unit
    override fun onTransitionEnd(transition: Transition) = Unit
    override fun onTransitionCancel(transition: Transition) = Unit
    override fun onTransitionPause(transition: Transition) = Unit
    override fun onTransitionResume(transition: Transition) = Unit
}

/*
 * Adapts a plain callback into a transition listener that invokes it from onTransitionEnd.
 */
package ca.zenvazo.jasper.common.ui

import android.transition.Transition

class ContentSwitcherTransitionListener(private val onEnd: () -> Unit) : SimpleTransitionListener() {
    override fun onTransitionEnd(transition: Transition) {
        onEnd()
    }
}

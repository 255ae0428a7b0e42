// Stand-in for the toolkit's appearance-aware view model: written from its callers in this project.
package com.dralanor.pilot.components.lifecycle

import com.dralanor.pilot.viewmodel.PilotViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Told when its screen appears and disappears (PilotLifecycleView calls these). The scope given
 * to [onAppear] is cancelled when the screen disappears.
 */
abstract class PilotAppearanceLifecycleViewModel : PilotViewModel() {
    var hasAppeared = false
        private set

    /** Called before [onAppear] on the first appearance only. */
    open fun onAppearFirst() {}

    open fun onAppear(coroutineScope: CoroutineScope) {}

    open fun onDisappear() {}

    fun dispatchAppear(coroutineScope: CoroutineScope) {
        if (!hasAppeared) {
            hasAppeared = true
            onAppearFirst()
        }
        onAppear(coroutineScope)
    }
}

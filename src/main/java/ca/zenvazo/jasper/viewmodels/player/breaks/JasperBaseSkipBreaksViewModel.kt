/*
 * Holds the skip logic shared by break-skip view models: subclasses expose skipAction and call
 * skipBreak, which waits for a value from currentBreak and hands it to seekAction.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.api.capi.models.JasperBreak

import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

abstract class JasperBaseSkipBreaksViewModel(
    private val currentBreak: Publisher<JasperBreak>,
    private val seekAction: (targetBreak: JasperBreak) -> Unit
) : MutableViewModel() {

    abstract val skipAction: Publisher<ViewModelAction>

    /* Private functions */
    private fun seekIfActive(breakItem: JasperBreak) {
        // The inactive sentinel means no break is playing, so the skip then does nothing.
        if (breakItem == JasperBreak.inactive) return
        seekAction(breakItem)
    }

    /* Protected functions */
    protected fun skipBreak() {
        Promise.from(currentBreak).onSuccess { breakItem -> seekIfActive(breakItem) }
    }
}

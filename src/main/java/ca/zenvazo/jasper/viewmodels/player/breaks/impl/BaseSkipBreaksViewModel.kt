/*
 * Provides shared skipping logic for skip-breaks view models. A subclass supplies skipAction, and
 * skipBreak reads the current section from currentBreak and passes it to the seek callback.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks.impl

import ca.zenvazo.jasper.api.model.JasperSkippableSection
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

abstract class BaseSkipBreaksViewModel(private val currentBreak: Publisher<JasperSkippableSection>,
                                       private val seekAction: (JasperSkippableSection) -> Unit) : MutableViewModel() {

    abstract val skipAction: Publisher<ViewModelAction>

    /**
     * Builds a Promise from currentBreak and hands the section to seekToSection only on success;
     * no failure handler is registered, so an error never reaches seekAction.
     */
    fun skipBreak() {
        Promise.from(currentBreak).onSuccess { section ->
            seekToSection(section)
        }
    }

    companion object {
        /**
         * Declared as a private extension in the companion so it can reach the private seekAction;
         * every value other than Inactive is passed on.
         */
        private fun BaseSkipBreaksViewModel.seekToSection(section: JasperSkippableSection) {
            // An inactive section has nothing to seek to
            if (section == JasperSkippableSection.Inactive) {
                return
            }
            seekAction(section)
        }
    }
}

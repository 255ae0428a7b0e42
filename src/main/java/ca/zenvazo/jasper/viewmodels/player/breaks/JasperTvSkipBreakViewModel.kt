/*
 * Declares the TV skip-break view model. It pairs a remote-control action and a TV button with a
 * stream that reports whether playback is currently in a skippable break.
 */
package ca.zenvazo.jasper.viewmodels.player.breaks

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvSkipBreakViewModel : ViewModel {
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val skipButton: JasperTvSkipBreaksButtonViewModel
    val isCurrentlyInSkipBreak: Publisher<Boolean>
    /**
     * Receives focus changes of the container that holds the skip button; each implementation
     * decides what to do with them.
     */
    fun onContainerFocusChanged(isFocused: Boolean)
}

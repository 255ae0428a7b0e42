/*
 * Extends the ad overlay view model for TV with a state stream, a combined counter-or-playing
 * label, the current ad position, a remote action, skip-button focus input and an explicit start
 * for monitoring.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.LabelViewModel
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperTvPlayerAdOverlayViewModel : JasperPlayerAdOverlayViewModel {
    val state: Publisher<JasperTvAdOverlayState>
    val adBreakCounterOrAdIsPlayingLabel: LabelViewModel
    val currentAdPosition: Publisher<Int>
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>

    fun setSkipButtonFocus(hasFocus: Boolean)

    /**
     * Matches the block type of startMonitoringWhenVisible, which passes in a fresh manager each
     * time the overlay becomes visible.
     */
    fun startMonitoring(cancellableManager: CancellableManager)
}

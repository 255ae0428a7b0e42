/*
 * Describes the tvOS ad overlay: break counter and remaining-time labels, a skip-breaks button, an
 * accessibility container view model, and an action bound to the remote's play/pause.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

@JasperInternalAPI
interface JasperPlayerTvOSAdOverlayViewModel : ViewModel {
    val adBreakCounterLabel: LabelViewModel
    val adBreakRemainingTimeLabel: LabelViewModel
    val adBreakSkipButton: JasperSkipBreaksButtonViewModel
    val accessibilityContainer: ViewModel
    val onRemotePlayPauseAction: ViewModelAction
}

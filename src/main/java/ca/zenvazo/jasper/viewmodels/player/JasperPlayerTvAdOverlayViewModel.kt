/*
 * Contract for the TV ad overlay: ad break counter and remaining time labels, an accessibility
 * container, and a remote play/pause action.
 */
package ca.zenvazo.jasper.viewmodels.player

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

interface JasperPlayerTvAdOverlayViewModel : ViewModel {
    val adBreakCounterLabel: LabelViewModel
    val adBreakRemainingTimeLabel: LabelViewModel
    val accessibilityContainer: ViewModel
    val onRemotePlayPauseAction: ViewModelAction
}

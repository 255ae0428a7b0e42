/*
 * Describes the TV end screen: restart and back buttons, each paired with a tooltip label, plus a
 * background image and a remote action.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperTvEndScreenOverlayViewModel : ViewModel {
    val restartButton: ButtonViewModel
    val backButton: ButtonViewModel
    /**
     * Generic over JasperTvGenericRemoteAction, the same type the loading overlay uses for its
     * remote action.
     */
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val restartButtonTooltip: LabelViewModel
    val backButtonTooltip: LabelViewModel
    val backgroundImage: ImageViewModel
}

/*
 * Extends the shared up-next contract with the full overlay. This adds a card container, action
 * buttons, a remaining-time progress view model and a remote action stream. Reject and accept
 * controls are split per TV platform.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.JasperViewModelTvAction
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.upnext.progress.JasperProgressViewModel

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel

@JasperInternalAPI
interface JasperUpNextOverlayViewModel : JasperUpNextBaseViewModel {
    val cardContainer: JasperUpNextCardContainerViewModel
    val closeButton: ButtonViewModel
    val playButton: ButtonViewModel
    val remainingTimeProgress: JasperProgressViewModel
    val remoteAction: JasperViewModelTvAction<JasperTvGenericRemoteAction>
    val signInButton: ButtonViewModel
    val tvRejectButton:ButtonViewModel
    val tvRejectButtonTooltip:LabelViewModel
    /**
     * Unlike the other buttons, this is typed as JasperUpNextTvosButton, so it also publishes
     * JasperTVOSUpNextButtonAction values.
     */
    val tvosAcceptButton: JasperUpNextTvosButton
    val tvosRejectButton: ButtonViewModel
}

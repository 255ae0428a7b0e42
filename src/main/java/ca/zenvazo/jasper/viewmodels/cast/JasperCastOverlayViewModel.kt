/*
 * Extends the base cast controls with volume, fullscreen and cast buttons, a buffering indicator,
 * break skipping, an up-next overlay, a live indicator, an ad counter and a skip-ad button. It
 * also adds tooltip labels for many of the buttons.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.breaks.JasperSkipBreaksViewModel
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel

@JasperInternalAPI
interface JasperCastOverlayViewModel : JasperBaseCastViewModel {
    val volumeControl: JasperVolumeControlViewModel
    val fullscreenButton: ButtonViewModel
    val castButton: ButtonViewModel
    /**
     * Typed as a plain ViewModel, so it offers only the generic view model properties and carries
     * no button or label content.
     */
    val bufferingIndicator: ViewModel
    val skipBreaks: JasperSkipBreaksViewModel
    val fullScreenButtonTooltip: LabelViewModel
    val castButtonTooltip: LabelViewModel
    val infoButtonTooltip: LabelViewModel
    val languagesButtonTooltip: LabelViewModel
    val closedCaptionsButtonTooltip: LabelViewModel
    val describedVideoButtonTooltip: LabelViewModel
    val contentSwitcherButtonTooltip: LabelViewModel
    val upNextOverlay: JasperUpNextOverlayViewModel
    val liveIndicator: ButtonViewModel
    val forwardButtonTooltip: LabelViewModel
    val backwardButtonTooltip: LabelViewModel
    val playPauseButtonTooltip: LabelViewModel
    val adCounterLabel: LabelViewModel
    val skipAdButton: ButtonViewModel
}

/*
 * Declares what a player overlay exposes to views: one child view model per control, with most
 * buttons paired with a LabelViewModel for their tooltip, plus composite children for seeking,
 * live status and volume. Views bind to these properties directly. The three Publisher properties
 * at the end carry overlay-wide state that changes over time instead of describing a single
 * control.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.viewmodels.player.live.JasperLiveIndicatorViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface JasperPlayerOverlayViewModel : ViewModel {
    val loadingIndicator: ViewModel
    val airplayMessage: LabelViewModel

    val airplayButton: ButtonViewModel
    val castButton: ButtonViewModel

    val skipBackwardButton: ButtonViewModel
    val skipBackwardButtonTooltip: LabelViewModel

    val playPauseButton: ButtonViewModel
    val playPauseButtonTooltip: LabelViewModel

    val skipForwardButton: ButtonViewModel
    val skipForwardButtonTooltip: LabelViewModel

    val fullscreenButton: ButtonViewModel
    val fullScreenButtonTooltip: LabelViewModel

    /**
     * Unlike most buttons, it has no tooltip counterpart, as is also true of airplayButton,
     * displayModeButton and closeFloatPlayerButton.
     */
    val backButton: ButtonViewModel

    val contentTitle: LabelViewModel
    val contentMainTitle: LabelViewModel
    val contentSeriesSubtitle: LabelViewModel

    /**
     * Seeking, live status and volume are exposed through their own view model types because each
     * groups more than one button and label.
     */
    val seekBar: JasperSeekBarViewModel
    val closedCaptionsButton: ButtonViewModel
    val closedCaptionsButtonTooltip: LabelViewModel

    val pictureInPictureButton: ButtonViewModel
    val pictureInPictureButtonTooltip: LabelViewModel
    val languageButton: ButtonViewModel
    val languageButtonTooltip: LabelViewModel
    val infoButton: ButtonViewModel
    val infoButtonTooltip: LabelViewModel
    val shareButton: ButtonViewModel
    val shareButtonTooltip: LabelViewModel
    val displayModeButton: ButtonViewModel
    val closeFloatPlayerButton: ButtonViewModel
    val castButtonTooltip: LabelViewModel
    /**
     * It is typed as WatchAgainButtonViewModel rather than a plain ButtonViewModel, unlike the
     * other buttons.
     */
    val watchAgainButton: WatchAgainButtonViewModel
    val watchAgainButtonTooltip: LabelViewModel
    val settingsButton: ButtonViewModel
    val settingsButtonTooltip: LabelViewModel
    val episodesButton: ButtonViewModel
    val episodesButtonTooltip: LabelViewModel
    val nextContentButton: ButtonViewModel
    val nextContentButtonTooltip: LabelViewModel
    val describedVideoButton: ButtonViewModel
    val describedVideoButtonTooltip: LabelViewModel
    val liveIndicator: JasperLiveIndicatorViewModel
    val volumeControl: JasperVolumeControlViewModel

    /**
     * These are streams rather than fixed view models, so consumers must stay subscribed to follow
     * changes.
     */
    val isCustomBrandZoneVisible: Publisher<Boolean>
    /**
     * Each emission is a complete list of JasperPlayerControl entries.
     */
    val remoteControls: Publisher<List<JasperPlayerControl>>
    val requiresLinearPlayback: Publisher<Boolean>
}

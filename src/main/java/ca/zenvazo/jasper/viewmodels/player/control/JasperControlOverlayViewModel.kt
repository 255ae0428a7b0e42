package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperButtonListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.HdrBadgeViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

/**
 * The view model contract for overlay which display all the controls of the player.
 */
@JasperInternalAPI
interface JasperControlOverlayViewModel : ViewModel {

    /**
     * Button that handles the playback of the video.
     */
    val playPauseButton: ButtonViewModel

    /**
     * Tooltip on hover for [playPauseButton]
     */
    val playPauseButtonTooltip: LabelViewModel

    /**
     * Seekbar that handles the display of the current media progression.
     */
    val seekBar: JasperSeekBarViewModel

    /**
     * Button that switches between displaying the content in fullscreen or inline.
     */
    val fullscreenButton: ButtonViewModel

    /**
     * Tooltip on hover for [fullscreenButton].
     */
    val fullScreenButtonTooltip: LabelViewModel

    /**
     * Button that manages the content switcher
     */
    val contentSwitcherButton: JasperPanelButtonViewModel

    /**
     * Tooltip on hover for [contentSwitcherButton].
     */
    val contentSwitcherButtonTooltip: LabelViewModel

    /**
     * Remote controls to display.
     */
    val remoteControls: Publisher<List<JasperPlayerControl>>

    /**
     * Button that manages the volume.
     */
    val volumeControl: JasperVolumeControlViewModel

    /**
     * Title of the content
     */
    val contentTitle: LabelViewModel

    /**
     * Main title of the content
     */
    val contentMainTitle: LabelViewModel

    /**
     * Series subtitle
     */
    val contentSeriesSubtitle: LabelViewModel

    /**
     * Button that open a panel used for media setting.
     */
    val settingsButton: ButtonViewModel

    /**
     * Tooltip on hover for [settingsButton].
     */
    val settingsButtonTooltip: LabelViewModel

    /**
     * Button that opens a panel used for managing languages.
     */
    val languageButton: ButtonViewModel

    /**
     * Tooltip on hover for [languageButton].
     */
    val languageButtonTooltip: LabelViewModel

    /**
     * Button that opens a panel used for managing subtitles.
     */
    val textTrackButton: ButtonViewModel

    /**
     * Tooltip on hover for [textTrackButton].
     */
    val textTrackButtonTooltip: LabelViewModel

    /**
     * Button that sends the user back to the previous page
     */
    val backButton: ButtonViewModel

    /**
     * Cast button player overlay view model
     */
    val castButton: ButtonViewModel

    /**
     * Tooltip on hover for [castButton].
     */
    val castButtonTooltip: LabelViewModel

    /**
     * Button to close the specific player when it is maximized on top of the content screen
     */
    val closeFloatPlayerButton: ButtonViewModel

    /**
     * Airplay button player overlay view model
     */
    val airplayButton: ButtonViewModel

    /**
     * Fake airplay button is used by Trikot to trigger the Airplay button click
     */
    val fakeAirplayButton: ButtonViewModel

    /**
     * Tooltip on hover for [airplayButton].
     */
    val airplayMessage: LabelViewModel

    /**
     * Button that toggles picture-in-picture mode.
     */
    val pictureInPictureButton: ButtonViewModel

    /**
     * Tooltip on hover for [pictureInPictureButton].
     */
    val pictureInPictureButtonTooltip: LabelViewModel

    /**
     * Multiplex button.
     */
    val multiplexButton: ButtonViewModel

    /**
     * Button to switch the display mode.
     */
    val displayModeButton: ButtonViewModel

    /**
     * Button to switch the mode of described video.
     */
    val describedVideoButton: ButtonViewModel

    /**
     * Tooltip on hover for [describedVideoButton].
     */
    val describedVideoButtonTooltip: LabelViewModel

    /**
     * Button used to skip to the next content in a playlist.
     */
    val nextContentButton: ButtonViewModel

    /**
     * Tooltip on hover for [nextContentButton]
     */
    val nextContentButtonTooltip: LabelViewModel

    /**
     * Button used to skip forward.
     */
    val skipForwardButton: ButtonViewModel

    /**
     * Tooltip on hover for [skipForwardButton]
     */
    val skipForwardButtonTooltip: LabelViewModel

    /**
     * Button used to skip backward.
     */
    val skipBackwardButton: ButtonViewModel

    /**
     * Tooltip on hover for [skipBackwardButton]
     */
    val skipBackwardButtonTooltip: LabelViewModel

    /**
     * Button used to share the content
     */
    val shareButton: ButtonViewModel

    /**
     * Button used to open the information view.
     */
    val infoButton: ButtonViewModel

    /**
     * Tooltip on hover for [shareButton]
     */
    val shareButtonTooltip: LabelViewModel

    /**
     * Tooltip on hover for [infoButton]
     */
    val infoButtonTooltip: LabelViewModel

    /**
     * Button used to display "goToLive"
     */
    val tvGoToLiveButton: ButtonViewModel

    /**
     * Display an indicator for current live play on player
     */
    val liveIndicator: ButtonViewModel

    /**
     * Button that restarts the content. Unlike the other buttons it is typed as
     * JasperButtonListItemViewModel, not ButtonViewModel.
     */
    val restartButton: JasperButtonListItemViewModel

    /**
     * Tooltip on hover for [restartButton].
     */
    val restartButtonTooltip: LabelViewModel

    /**
     * Emits whether the custom brand zone should be visible.
     */
    val isCustomBrandZoneVisible: Publisher<Boolean>

    /**
     * Starts watching user scrubbing so seeking can happen while scrubbing. It is the only member
     * here that must be invoked explicitly. Its subscriptions are bound to
     * playerCancellableManager, so they end when that manager is cancelled.
     */
    fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager)

    /**
     * Badge that shows HDR information for the current content.
     */
    val hdrBadge: HdrBadgeViewModel
}

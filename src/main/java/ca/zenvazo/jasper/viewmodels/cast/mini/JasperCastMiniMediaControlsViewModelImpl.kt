/*
 * Builds the mini cast controller's view model from the streams of JasperCastRemoteUseCase and the
 * cast configuration. Title, subtitle and images come from a JasperCastSharedViewModel fed with
 * the content item and metadata streams. Everything else is derived directly from the remote use
 * case streams with safeCombine and map. The controller is hidden unless the connection is
 * CONNECTED and the player is in none of the ERROR, IDLE, UNKNOWN or ENDED states. A tap on the
 * container goes to the optional Delegate, while a tap on the play/pause button is forwarded to
 * the remote use case.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.cast.JasperCastContentItem
import ca.zenvazo.jasper.cast.JasperCastPlayerState
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.cast.JasperCastBannerContainerImpl
import ca.zenvazo.jasper.viewmodels.cast.JasperCastSharedViewModel
import ca.zenvazo.jasper.viewmodels.player.progressbar.impl.JasperProgressBarViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarMarker

import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class JasperCastMiniMediaControlsViewModelImpl(
    i18N: I18N,
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase,
    brandImageFlowProvider: JasperImageFlowProvider
) : MutableViewModel(), JasperCastMiniMediaControlsViewModel {

    /**
     * Nullable and set from outside; while it is null, tapping the container does nothing.
     */
    var delegate: Delegate? by weakAtomicReference()

    override val container: MutableViewModel
    override val contentImage: MutableImageViewModel
    override val contentImageBackground: MutableImageViewModel
    override val playPauseButton: MutableButtonViewModel
    override val progressBarViewModel: JasperProgressBarViewModelImpl
    override val bannerContainer: JasperCastBannerContainerImpl

    /**
     * Each adBreaks emission is mapped to a fresh marker list rather than added to the earlier
     * markers.
     */
    override val adMarkers = castRemoteUseCase.adBreaks.map { it.toAdMarkers() }

    /**
     * Shared because it feeds both the shared view model and the background image's hidden stream.
     */
    private val contentItem = castRemoteUseCase.castReceiverContentItem.shared()
    private val connectionState = castRemoteUseCase.castConnectionState.shared()
    private val castPlayerState = castRemoteUseCase.castPlayerState
    private val progressInMs = castRemoteUseCase.progressInMs
    private val durationInMs = castRemoteUseCase.durationInMs
    private val adSessionActive = castRemoteUseCase.isAdSessionActive
    /**
     * Duplicates are dropped and the stream is shared, because the button icon, label, hint and
     * the progress bar visibility each combine with it.
     */
    private val isLive = castRemoteUseCase.isLive.distinctUntilChanged().shared()
    private val castSessionLoading = castRemoteUseCase.isCastSessionLoading.shared()

    private val contentMetadata = castRemoteUseCase.contentMetadata.shared()
    private val configuration = configurationUseCase.configuration

    /**
     * The root is kept out of accessibility focus; the container child carries the controller's
     * label, hint and tap action instead.
     */
    override var isAccessibilityElement: Publisher<Boolean> = just(false)

    private val sharedViewModel = JasperCastSharedViewModel(
        i18N = i18N,
        contentMetadata = contentMetadata,
        currentConfiguration = configuration,
        castReceiverContentItem = contentItem,
        brandImageFlowProvider = brandImageFlowProvider
    )

    /**
     * Example: CONNECTED with PAUSED gives false, so the controller shows; CONNECTED with IDLE, or
     * any connection state other than CONNECTED, gives true.
     */
    override var hidden: Publisher<Boolean> = connectionState.safeCombine(castPlayerState).map { it.isDisconnectedState() }
    override val shouldShowShimmer = castRemoteUseCase.shouldShowShimmer

    override val contentTitleLabel: MutableLabelViewModel = sharedViewModel.contentTitleLabel
    override val contentSubtitleLabel: MutableLabelViewModel = sharedViewModel.contentSubtitleLabel

    init {
        // Hides the subtitle whenever its text is empty or only whitespace.
        contentSubtitleLabel.hidden = contentSubtitleLabel.text.map { it.isBlankText() }

        container = MutableViewModel().apply {
            // The container can take accessibility focus only while the controller is visible,
            // following the reverse of hidden.
            isAccessibilityElement = this@JasperCastMiniMediaControlsViewModelImpl.hidden.reverse()
            // Rebuilt on every title or subtitle change; for example, title "Movie" with a blank
            // subtitle gives the translated prefix followed by ", Movie".
            accessibilityLabel = contentTitleLabel.text
                .safeCombine(contentSubtitleLabel.text)
                .map { (contentTitleLabelText, contentSubtitleLabelText) -> i18N.buildAccessibilityLabel(containerAccessibilityText = contentTitleLabelText, contentSubAccessibilityText = contentSubtitleLabelText) }
            accessibilityHint = just(ViewModelAccessibilityHint(
                hint = i18N.get(JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT)
            ))
            // The action context is passed along, but openExpandedController ignores it.
            action = just(ViewModelAction { openExpandedController(it) })
        }

        contentImage = sharedViewModel.contentImage

        // Hidden while the receiver's content item has the same id as JasperCastContentItem.none.
        contentImageBackground = sharedViewModel.contentBackgroundImage.apply {
            hidden = contentItem.map { it.isNoneContent() }
        }

        playPauseButton = button {
            // PAUSED and PAUSED_AD both count as paused; duplicates are dropped and the stream is
            // shared, because the icon, label and hint below each combine it with isLive.
            val playPauseState = castRemoteUseCase.castPlayerState.map { playerState -> playerState.isPaused() }.distinctUntilChanged().shared()
            // Paused is checked before live, so paused live content shows the play icon, playing
            // live content shows stop, and playing non-live content shows pause.
            imageResource = playPauseState.safeCombine(isLive).map { (isPaused, isLive) ->
                when {
                    isPaused -> StateSelector(
                        normal = JasperImageResource.PLAY_BUTTON,
                        highlighted = JasperImageResource.PLAY_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PLAY_BUTTON_DISABLED
                    )
                    isLive -> StateSelector(
                        normal = JasperImageResource.STOP_BUTTON,
                        highlighted = JasperImageResource.STOP_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.STOP_BUTTON_DISABLED
                    )
                    else -> StateSelector(
                        normal = JasperImageResource.PAUSE_BUTTON,
                        highlighted = JasperImageResource.PAUSE_BUTTON_HIGHLIGHTED,
                        disabled = JasperImageResource.PAUSE_BUTTON_DISABLED
                    )
                }
            }
            // Uses the same branch order as the icon, so the label and the hint below always
            // describe the icon being shown.
            accessibilityLabel = playPauseState.safeCombine(isLive).map { (isPaused, isLive) ->
                when {
                    isPaused -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON)
                    isLive -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON)
                    else -> i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON)
                }
            }
            accessibilityHint = playPauseState.safeCombine(isLive).map { (isPaused, isLive) ->
                when {
                    isPaused -> ViewModelAccessibilityHint(
                        hint = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT),
                        centralizedAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT)
                    )
                    isLive -> ViewModelAccessibilityHint(
                        hint = i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT),
                        centralizedAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT)
                    )
                    else -> ViewModelAccessibilityHint(
                        hint = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT),
                        centralizedAnnouncement = i18N.get(JasperKWordTranslation.ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT)
                    )
                }
            }
            // The button is disabled while the cast session is loading.
            enabled = castSessionLoading.reverse()
            action = just(ViewModelAction { togglePlayPause() })
        }

        // Built from the raw millisecond progress and duration streams and kept out of
        // accessibility focus.
        progressBarViewModel = JasperProgressBarViewModelImpl(progressInMs, durationInMs).apply {
            isAccessibilityElement = just(false)
            // Hidden for live content or during an ad session; for example, non-live content with
            // an active ad session still hides it.
            hidden = isLive.safeCombine(adSessionActive).map { (isLive, isInAdMode) -> isLive || isInAdMode }
        }

        // Receives the same i18N and remote use case as this view model.
        bannerContainer = JasperCastBannerContainerImpl(i18N = i18N, castRemoteUseCase = castRemoteUseCase)
    }

    /**
     * Does nothing when no delegate is set.
     */
    private fun openExpandedController(actionContext: Any?) = delegate?.showExpandedController()
    /**
     * Only reports the tap; the button icon changes only when castPlayerState emits a new state.
     */
    private fun togglePlayPause() = castRemoteUseCase.playPauseButtonInteraction()

    /**
     * Takes the (connection, player) pair built by safeCombine in hidden; true means the
     * controller is hidden.
     */
    private fun Pair<JasperCastState, JasperCastPlayerState>.isDisconnectedState(): Boolean {
        val (connectionState, playerState) = this
        val connectionNotConnected = connectionState != JasperCastState.CONNECTED
        // A player state in this list hides the controller even while the connection is CONNECTED.
        val playerIsInUnwantedState = listOf(
            JasperCastPlayerState.ERROR,
            JasperCastPlayerState.IDLE,
            JasperCastPlayerState.UNKNOWN,
            JasperCastPlayerState.ENDED).contains(playerState)

        return connectionNotConnected || playerIsInUnwantedState
    }

    /**
     * PAUSED_AD counts as paused, so a paused ad also shows the play icon and the play label.
     */
    private fun JasperCastPlayerState.isPaused() = this == JasperCastPlayerState.PAUSED || this == JasperCastPlayerState.PAUSED_AD
    /**
     * Only ids are compared, so any item that has the same id as none counts as no content.
     */
    private fun JasperCastContentItem.isNoneContent() = id == JasperCastContentItem.none.id
    private fun String.isBlankText() = isBlank()

    // The non-blank texts follow the translated prefix, each preceded by ", "
    private fun I18N.buildAccessibilityLabel(containerAccessibilityText: String, contentSubAccessibilityText: String) =
        get(JasperKWordTranslation.ACCESSIBILITY_CAST_MINI_CONTROLLER) +
                listOf(containerAccessibilityText, contentSubAccessibilityText)
                    .filterNot { it.isBlank() }
                    .joinToString(separator = ", ", prefix = ", ")

    // Only mid-roll and in-stream ad breaks become seek bar markers
    private fun List<JasperAdBreak>.toAdMarkers() =
            filter { it.type == JasperAdBreakType.MID_ROLL || it.inStreamAd }
                    .map { JasperSeekBarMarker(timestampInMilliseconds = it.timestampInMilliseconds) }

    /**
     * Implemented outside this class; showExpandedController is called when the container's action
     * runs.
     */
    interface Delegate {
        fun showExpandedController()
    }
}

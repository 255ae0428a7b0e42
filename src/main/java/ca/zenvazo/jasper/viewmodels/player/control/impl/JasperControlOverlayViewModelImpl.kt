/*
 * Builds the reactive state of a video player's control overlay. Each button, label and tooltip is
 * a view model whose hidden, selected, image, accessibility and action publishers are derived by
 * combining player publishers (state, tracks, floating, fullscreen, cast and AirPlay) with brand
 * configuration flags and with constructor publishers such as hideControlsWhileScrubbing and
 * controlsShouldBeAccessible. Clicks go to private handlers that act on the player, the user
 * settings or the overlay panel actions, and most of them report through sendUserInteraction,
 * which notifies the action delegate before the player. The isZoomed subject is the only state
 * this class owns and writes. Properties initialize in declaration order, so derived publishers
 * such as areSkipButtonsHidden are declared above the buttons that read them, while factory-built
 * children are created lazily on first access.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.JasperColors
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.api.config.models.isCustomBrandOverlayZoneEnabled
import ca.zenvazo.jasper.api.config.models.isDescribedVideoEnabled
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isEpisodeSelectorEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.api.config.models.isSeekBackwardEnabled
import ca.zenvazo.jasper.api.config.models.isSeekForwardEnabled
import ca.zenvazo.jasper.api.config.models.isSeekbarEnabled
import ca.zenvazo.jasper.api.config.models.isZoomEnabled
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.panelButton
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.WatchAgainButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.buttons.JasperPanelButtonViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorViewModel
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperPlayPauseButtonViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.JasperControlOverlayViewModelFactory
import ca.zenvazo.jasper.viewmodels.player.isAccessibilityElement
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.hasMultipleLanguages
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerCommand
import ca.zenvazo.jasper.viewmodels.player.remote.JasperPlayerControl
import ca.zenvazo.jasper.viewmodels.player.seekbar.JasperSeekBarViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import ca.zenvazo.jasper.viewmodels.player.volume.JasperVolumeControlViewModel
import ca.zenvazo.jasper.viewmodels.player.volume.impl.JasperVolumeControlViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterValue
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.UIThreadDispatchQueue
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.observeOn
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ViewModelAccessibilityHint
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

/**
 * This class is an implementation of [JasperControlOverlayViewModel].
 *
 * @param overlayViewModelFactory The [JasperControlOverlayViewModelFactory]
 * @param i18n The [I18N] module
 * @param player The [JasperKorePlayer]
 * @param isWatchNextStripHidden Whether the watch next strip is hidden
 * @param isUpNextOverlayHidden Whether the up next overlay is hidden
 * @param controlsShouldBeAccessible Publisher that emits true if the controls should be made accessible
 * or false if the controls should be made inaccessible.
 * @param hideControlsWhileScrubbing Publisher that emits true if the controls must be hidden or false
 * if the controls should be visible.
 * @param contentMetadata The [JasperContentMetadata]
 * @param isAuthenticated Publisher that emits true if the user is authenticated, false otherwise
 * @param deviceScreenSizeUseCase The [JasperDeviceScreenSizeUseCase]
 * @param upNextMetadata The [JasperUpNextMetadata]
 * @param updateCurrentPlaybackRequestWithContentId The callback to play another content
 * @param currentlyOpenedPanel The currently opened panel
 * @param overlayActions The overlay actions
 * @param requiresLinearPlayback True if the current channel is a linear channel, false otherwise.
 * @param userSettingsUseCase The [JasperUserSettingsUseCase]
 * @param isSettingsMenuEmpty Publisher that emits true if the settings menu is empty or false
 * if there are at least one element in the menu.
 * @param isTextTrackStylingEnabled Whether text track styling is enabled
 * @param webCastDependenciesProvider The [JasperWebCastDependenciesProvider]
 * @param actionDelegate The [JasperControlOverlayActionDelegate]
 */
internal open class JasperControlOverlayViewModelImpl(
    overlayViewModelFactory: JasperControlOverlayViewModelFactory,
    i18n: I18N,
    player: JasperKorePlayer,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    hideControlsWhileScrubbing: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isAuthenticated: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext?) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    override val requiresLinearPlayback: Publisher<Boolean>,
    userSettingsUseCase: JasperUserSettingsUseCase,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingEnabled: Boolean,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    private val actionDelegate: JasperControlOverlayActionDelegate
) : MutableViewModel(), JasperControlOverlayViewModel {
    private val korePlayer = player
    /**
     * Cast connection state, the active player id and session calls all go through this use case;
     * castSelected and the cast button's action both read it.
     */
    internal val castRemoteUseCase = webCastDependenciesProvider.castRemoteUseCase

    /**
     * Declared var, so it can be replaced after construction; it starts as a single localized
     * value for the whole player container.
     */
    override var accessibilityLabel: Publisher<String> = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER))
    override var accessibilityHint: Publisher<ViewModelAccessibilityHint> =
        just(ViewModelAccessibilityHint(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PLAYER_CONTAINER_HINT)))

    /**
     * Read once at construction; the configuration flags below are tested with plain if
     * expressions, so each branch is chosen when this class is built and later configuration
     * changes do not switch it.
     */
    internal val playerConfiguration = korePlayer.brandConfiguration.playerConfiguration

    /**
     * A single shared copy of the player state, reused by the skip buttons, the next content
     * button, the watch again button and remoteControls.
     */
    internal val sharedPlayerState = korePlayer.playerState.shared()

    /**
     * Track lists read only by the click handlers, which take one value from them when a button is
     * pressed.
     */
    private val audioTracks = korePlayer.playerTracks.audioTracks()
    private val textTracks = korePlayer.playerTracks.textTracks()
    /**
     * Starting with false lets combinations that include it emit before track information arrives;
     * with false, the described video, text track and language buttons are not yet affected by the
     * multi-language rule.
     */
    private val hasMultipleLanguages = korePlayer.playerTracks.hasMultipleLanguages(korePlayer.audioTracksOverride)
        .startWith(false)

    /**
     * Only data values of the metadata state are mapped, so consumers such as the AirPlay and
     * episodes buttons wait until metadata has been loaded.
     */
    internal val isLive = contentMetadata.filterValue().map { metadata -> isLiveContent(metadata) }
    /**
     * Shared because the episodes button, the display mode button and its selected state each
     * combine it.
     */
    private val isFullscreen = korePlayer.isFullscreen().shared()

    private val isEpisodic = contentMetadata.filterValue().map { metadata -> isEpisodicContent(metadata) }

    /**
     * The current zoom choice, starting at false; onDisplayModeClicked reads it and toggleZoom
     * flips it, and the display mode button only shows it as selected while fullscreen.
     */
    private val isZoomed = Publishers.behaviorSubject(false)

    /**
     * Used to hide the display mode and picture-in-picture buttons while streaming and to show the
     * AirPlay message.
     */
    private val isAirplayStreaming = korePlayer.isAirplayStreaming()

    // TV platforms only depend on the brand configuration
    internal val isSeekbarHidden: Publisher<Boolean> =
        if (listOf(JasperPlatform.WEB_TV, JasperPlatform.ANDROID_TV).contains(korePlayer.platformInformation.platform)) {
            // A constant: the seek bar stays hidden or shown for the whole life of this view model
            // on these platforms.
            just(!playerConfiguration.isSeekbarEnabled)
        } else {
            // On other platforms the seek bar is hidden when disabled in configuration, for linear
            // playback, or while floating; for example enabled, not linear and floating gives
            // true.
            requiresLinearPlayback.safeCombine(korePlayer.isFloating())
                .map { (requiresLinearPlayback, isFloating) ->
                    !playerConfiguration.isSeekbarEnabled || requiresLinearPlayback || isFloating
                }
        }

    /**
     * True only when there is at least one audio track and every track is described video; it
     * drives the selected and enabled states of the described video button.
     */
    private val hasDescribedVideo = korePlayer.playerTracks.audioTracks()
        .map { audioTracks -> hasOnlyDescribedVideo(audioTracks) }
    /**
     * MINI and SMALL both count as small; this picks the large skip images on web.
     */
    private val isSmallDisplay = korePlayer.playerViewDisplaySize.map { playerViewDisplaySize -> isSmallDisplaySize(playerViewDisplaySize) }
    /**
     * Only MINI counts here; it hides the picture-in-picture button on non-web platforms.
     */
    private val isMiniDisplay = korePlayer.playerViewDisplaySize.map { playerViewDisplaySize -> isMiniDisplaySize(playerViewDisplaySize) }

    /**
     * Read lazily; it is first touched inside the display mode button's switchMap, so it is only
     * accessed when zoom is enabled and the controls are not hidden for scrubbing.
     */
    private val deviceScreenCanZoom by lazy {
        deviceScreenSizeUseCase.deviceScreenCanZoom
    }

    /**
     * Factory-built children are created on first access and the same instance is returned
     * afterwards.
     */
    override val playPauseButton: JasperPlayPauseButtonViewModel by lazy {
        overlayViewModelFactory.createPlayPauseButtonViewModel()
    }

    override val playPauseButtonTooltip: LabelViewModel by lazy {
        overlayViewModelFactory.createPlayPauseButtonTooltip()
    }

    override val liveIndicator: JasperLiveIndicatorViewModel by lazy {
        overlayViewModelFactory.createLiveIndicator()
    }

    override val tvGoToLiveButton: ButtonViewModel by lazy {
        overlayViewModelFactory.createTvGoToLiveButton()
    }

    override val infoButton: JasperPanelButtonViewModel by lazy {
        overlayViewModelFactory.createInfoButton()
    }

    /**
     * The seek bar receives the platform-dependent isSeekbarHidden publisher built above;
     * startMonitoringUserScrubbingForSeekOnScrub also reaches it through this lazy property.
     */
    override val seekBar: JasperSeekBarViewModel by lazy {
        overlayViewModelFactory.createSeekBar(isSeekbarHidden)
    }

    override val contentTitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentTitle()
    }

    override val contentMainTitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentMainTitle()
    }

    override val contentSeriesSubtitle: LabelViewModel by lazy {
        overlayViewModelFactory.createContentSeriesSubtitle()
    }

    /**
     * Exposed as a mutable button so callers can change its properties after the factory builds
     * it.
     */
    override val fullscreenButton: MutableButtonViewModel by lazy {
        overlayViewModelFactory.createFullscreenButton()
    }

    /**
     * Shared hidden state for both skip buttons and, through them, for remoteControls.
     */
    internal val areSkipButtonsHidden =
        requiresLinearPlayback.safeCombine(hideControlsWhileScrubbing, sharedPlayerState)
            .map { (requiresLinearPlayback, hideControlsWhileScrubbing, playerState) ->
                when (playerState) {
                    // The ended state hides the skip buttons on every platform, whatever the other
                    // inputs are.
                    JasperPlayerState.ENDED -> true
                    else -> if (korePlayer.platformInformation.platform.isWeb(false)) {
                        // On web, scrubbing does not hide the skip buttons; only linear playback
                        // does.
                        requiresLinearPlayback
                    } else {
                        // Elsewhere, scrubbing also hides them; for example VOD, scrubbing and
                        // PLAYING gives true.
                        requiresLinearPlayback || hideControlsWhileScrubbing
                    }
                }
            }
            .startWith(true)
            .distinctUntilChanged()

    /**
     * When seeking forward is disabled in configuration the button is always hidden, which also
     * removes it from remoteControls.
     */
    private val isSkipForwardHidden: Publisher<Boolean> = if (playerConfiguration.isSeekForwardEnabled) {
        areSkipButtonsHidden
    } else {
        just(true)
    }

    /**
     * Kept internal under this name and re-exposed through the override below.
     */
    internal val _skipForwardButton: MutableButtonViewModel = button {
        // On web the image follows the display size: MINI or SMALL selects
        // SKIP_FORWARD_LARGE_BUTTON, any other size the regular image; other platforms use a
        // constant regular image.
        imageResource = if (korePlayer.platformInformation.platform.isWeb(false)) {
            isSmallDisplay.map { isSmall -> skipForwardImage(isSmall) }
        } else {
            just(StateSelector(JasperImageResource.SKIP_FORWARD_BUTTON, JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED))
        }
        // Notifies the action delegate, then asks the player to skip forward.
        action = just(ViewModelAction { onSkipForwardClicked() })
        hidden = isSkipForwardHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_FORWARD_BUTTON))
        // Must be assigned after hidden, because the builder reads the hidden property as it
        // stands at this point; the same order is kept in every button below.
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override val skipForwardButton: MutableButtonViewModel = _skipForwardButton

    /**
     * Same rule as forward: disabled in configuration means always hidden, otherwise the shared
     * skip rule applies.
     */
    private val isSkipBackwardHidden: Publisher<Boolean> = if (playerConfiguration.isSeekBackwardEnabled) {
        areSkipButtonsHidden
    } else {
        just(true)
    }

    /**
     * Mirrors the forward button with backward images, action and label.
     */
    internal val _skipBackwardButton: MutableButtonViewModel = button {
        imageResource = if (korePlayer.platformInformation.platform.isWeb(false)) {
            isSmallDisplay.map { isSmall -> skipBackwardImage(isSmall) }
        } else {
            just(StateSelector(JasperImageResource.SKIP_BACKWARD_BUTTON, JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED))
        }
        action = just(ViewModelAction { onSkipBackwardClicked() })
        hidden = isSkipBackwardHidden
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SKIP_BACKWARD_BUTTON))
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * Re-exposes the internal button through the interface property.
     */
    override val skipBackwardButton: MutableButtonViewModel = _skipBackwardButton

    /**
     * Toggles described video audio; shown only when the configuration, the API setup and the
     * current tracks all allow it.
     */
    internal val _describedVideoButton: MutableButtonViewModel = button {
        imageResource = just(StateSelector(JasperImageResource.DESCRIBED_VIDEO_BUTTON, JasperImageResource.DESCRIBED_VIDEO_BUTTON_HIGHLIGHTED))
        // The handler receives the audio track publisher so it can pick a matching track when it
        // is clicked.
        action = just(ViewModelAction { onDescribedVideoClicked(userSettingsUseCase, audioTracks) })
        // Selected while described video is active and also whenever every audio track is
        // described video.
        selected = korePlayer.isDescribedVideoActive().safeCombine(hasDescribedVideo).map { (isActive, isDescribedVideoAvailable) ->
            isActive || isDescribedVideoAvailable
        }
        // The label names the action the button performs: the disable text while active, the
        // enable text otherwise.
        accessibilityLabel = korePlayer.isDescribedVideoActive().map { isActive -> describedVideoLabel(i18n, isActive) }

        // Both the described video flag and the playback endpoint flag must be on; otherwise the
        // button is permanently hidden.
        hidden = if (playerConfiguration.isDescribedVideoEnabled && korePlayer.brandConfiguration.apiConfiguration.shouldUsePlaybackEndpoint) {
            hideControlsWhileScrubbing.safeCombine(
                korePlayer.isFloating(),
                hasMultipleLanguages
            ).switchMap { (isControlsHidden, isFloating, hasMultipleLanguages) ->
                if (isControlsHidden || isFloating || hasMultipleLanguages || isTextTrackStylingEnabled) {
                    // Scrubbing, floating, multiple languages or text track styling all hide it;
                    // in the last two cases the language button is shown instead.
                    just(true)
                } else {
                    // Will not show DV button if audioTracks are not available with DV yet
                    korePlayer.isDescribedVideoAvailable().reverse()
                }
            }
        } else {
            just(true)
        }

        // Assigned after hidden, as required by the builder's property read.
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)

        // Disabled when every audio track is described video, since there is then no other track
        // to switch to.
        enabled = hasDescribedVideo.reverse()
    }

    override val describedVideoButton: MutableButtonViewModel = _describedVideoButton

    override val multiplexButton: MutableButtonViewModel by lazy {
        overlayViewModelFactory.createMultiplexButtonViewModel()
    }

    /**
     * Selected when a cast session is connected or connecting and the use case's active player is
     * this player; for example CONNECTING with another player's id gives false.
     */
    private val castSelected = castRemoteUseCase.castConnectionState
        .safeCombine(castRemoteUseCase.activePlayerId)
        .map { (castState, activePlayerId) ->
            listOf(
                JasperCastState.CONNECTED,
                JasperCastState.CONNECTING
            ).contains(castState) && activePlayerId.value == korePlayer.playerId
        }
    /**
     * Casting is offered only when enabled on the player, currently available, not floating and
     * not scrubbing.
     */
    override val castButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CHROMECAST_BUTTON))
        // switchMap drops the availability subscription while scrubbing and rebuilds it when
        // scrubbing ends, and the result is delivered on the UI dispatch queue.
        hidden = hideControlsWhileScrubbing.switchMap { isHideControlsWhileScrubbing ->
            if (isHideControlsWhileScrubbing) {
                just(true)
            } else {
                korePlayer.isCastingAvailable().safeCombine(korePlayer.isFloating())
                    .map { (castAvailable, isFloating) ->
                        !korePlayer.isCastingEnabled || !castAvailable || isFloating
                    }
            }
        }.observeOn(UIThreadDispatchQueue())

        // Three-state image whose middle state is left null.
        imageResource = just(StateSelector(JasperImageResource.CAST_BUTTON, null, JasperImageResource.CAST_BUTTON_HIGHLIGHTED))
        selected = castSelected
        // The action is rebuilt whenever the selection or connection state changes, so each click
        // sees the latest values.
        action = castSelected.safeCombine(castRemoteUseCase.castConnectionState).map { (isCastSelected, castState) ->
            ViewModelAction {
                if (isCastSelected) {
                    // Clicking while this player is the cast target ends the whole session.
                    castRemoteUseCase.endSession()
                } else {
                    when (castState) {
                        // Already connected but targeting another player: this player is made the
                        // active one without opening the selector.
                        JasperCastState.CONNECTED -> castRemoteUseCase.setActivePlayerId(korePlayer.platformPlayer.playerId)
                        else -> castRemoteUseCase.showCastReceiverSelector()
                            .onSuccess {
                                castRemoteUseCase.setActivePlayerId(korePlayer.platformPlayer.playerId)
                            }
                            .onError {
                                JasperLogger.getInstance().e("JasperPlayerOverlayViewModel", "Unable to request cast session ${it.message}")
                            }
                    }
                }
                // Reported on every click, right after the cast call is made and without waiting
                // for the selector's outcome.
                sendUserInteraction(JasperUserInteractionType.CAST_MENU.toUserInteraction())
            }
        }

        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * Shows the AirPlay entry point when AirPlay is allowed for the current content type,
     * available and not floating.
     */
    override val airplayButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_AIRPLAY_BUTTON))
        hidden = hideControlsWhileScrubbing.switchMap { isHideControlsWhileScrubbing ->
            if (isHideControlsWhileScrubbing) {
                just(true)
            } else {
                // Needs isLive, so it waits for loaded metadata; for example live content with
                // isAirplayEnabledForLive false stays hidden even when AirPlay is available.
                isLive.safeCombine(korePlayer.isAirplayAvailable(), korePlayer.isFloating())
                    .map { (isLive, airplayAvailable, isFloating) ->
                        !(
                            (isLive && korePlayer.isAirplayEnabledForLive) ||
                                (!isLive && korePlayer.isAirplayEnabledForVOD)
                            ) || !airplayAvailable || isFloating
                    }
            }
        }.distinctUntilChanged()
            .observeOn(UIThreadDispatchQueue())
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        imageResource = just(StateSelector(JasperImageResource.AIRPLAY_BUTTON, null, JasperImageResource.AIRPLAY_BUTTON_ACTIVE))
        // Selected exactly while AirPlay is streaming.
        selected = korePlayer.isAirplayStreaming()
        action = just(ViewModelAction { onAirplayClicked() })
    }

    /**
     * Tells the user which external display is playing; visible only while AirPlay is streaming.
     */
    override val airplayMessage: MutableLabelViewModel = label {
        // Text is the localized prefix, a space, then the device name emitted by the player.
        text = korePlayer.airplayExternalDisplay.map { externalDisplayName -> airplayMessageText(i18n, externalDisplayName) }
        hidden = isAirplayStreaming.reverse()

        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * Visible only when the floating player feature is enabled and the player is floating at that
     * moment.
     */
    override val closeFloatPlayerButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON))
        hidden = if (korePlayer.isFloatingEnabled()) {
            korePlayer.isFloating().reverse()
        } else {
            just(true)
        }
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        imageResource = just(
            StateSelector(JasperImageResource.CLOSE_BUTTON, null, JasperImageResource.CLOSE_BUTTON)
        )
        action = just(
            ViewModelAction {
                // Reports, pauses, leaves floating mode and navigates back, in that order.
                onCloseFloatPlayerClicked()
            }
        )
    }

    /**
     * Toggles the episode panel and reports whether it is currently expanded for accessibility.
     */
    override val episodesButton: JasperPanelButtonViewModel = panelButton("episodesButton") {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHOW_EPISODES_BUTTON))
        // Expanded exactly while the currently opened panel is EPISODES.
        accessibilityExpanded = currentlyOpenedPanel.map { panel -> panel == JasperPanel.EPISODES }
        imageResource = just(StateSelector(JasperImageResource.EPISODES_BUTTON, JasperImageResource.EPISODES_BUTTON_HIGHLIGHTED))
        action = just(
            ViewModelAction {
                toggleEpisodesPanel(
                    overlayActions = overlayActions,
                    currentlyOpenedPanel = currentlyOpenedPanel
                )
            }
        )
        // Disabled episode selection hides it permanently; otherwise scrubbing or floating hide it
        // before the content checks run.
        hidden = if (playerConfiguration.isEpisodeSelectorEnabled) {
            hideControlsWhileScrubbing.safeCombine(korePlayer.isFloating())
                .switchMap { (isControlsHidden, isFloating) ->
                    if (isControlsHidden || isFloating) {
                        just(true)
                    } else {
                        isFullscreen
                            .safeCombine(isEpisodic, isLive)
                            .map { (isFullscreen, isEpisodic, isLive) ->
                                if (isLive) {
                                    true
                                } else {
                                    // When platform.isWeb(true) holds, episodic content is enough;
                                    // elsewhere the player must also be fullscreen, so episodic
                                    // VOD outside fullscreen stays hidden.
                                    if (korePlayer.platformInformation.platform.isWeb(true)) {
                                        isEpisodic
                                    } else {
                                        isFullscreen && isEpisodic
                                    }.not()
                                }
                            }
                    }
                }
        } else {
            just(true)
        }.observeOn(UIThreadDispatchQueue())
        // Assigned after hidden, as required by the builder's property read.
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override val episodesButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_EPISODE_LIST))
    }

    /**
     * Closed caption toggle whose selection, label and image all follow the player's
     * textTrackActive publisher.
     */
    internal val _textTrackButton: MutableButtonViewModel = button {
        selected = korePlayer.textTrackActive
        // Derived from selected, so it must stay below the selected assignment.
        accessibilityLabel = selected.map { isActive -> closedCaptionButtonLabel(i18n, isActive) }
        imageResource = korePlayer.textTrackActive.map { isActive ->
            closedCaptionButtonImage(isActive)
        }
        // The handler reads the current state and text tracks when the button is clicked.
        action = just(ViewModelAction { onTextTrackButtonClicked(userSettingsUseCase) })
        // Hidden when closed captions are disabled in configuration; otherwise follows the same
        // scrubbing, floating, multi-language and styling rule as the described video button.
        hidden = if (playerConfiguration?.closedCaptions.isEnabled) {
            hideControlsWhileScrubbing.safeCombine(
                hasMultipleLanguages,
                korePlayer.isFloating()
            ).switchMap { (isControlsHidden, hasMultipleLanguages, isFloating) ->
                if (isControlsHidden || isFloating || hasMultipleLanguages || isTextTrackStylingEnabled) {
                    just(true)
                } else {
                    // With none of those conditions, it shows only when the player reports a text
                    // track as available.
                    korePlayer.isTextTrackAvailable().reverse()
                }
            }
        } else {
            just(true)
        }.observeOn(UIThreadDispatchQueue())

        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override val textTrackButton: MutableButtonViewModel = _textTrackButton

    /**
     * Shown only after playback has ended, when there is up next content that the user may play.
     */
    override val nextContentButton: ButtonViewModel = button {
        // Available when up next metadata exists and either does not require authentication or the
        // user is authenticated; for example requiresAuthentication true and isAuthenticated false
        // gives false.
        val isNextContentAvailable = upNextMetadata
            .safeCombine(isAuthenticated)
            .map { (upNextMetadata, isAuthenticated) ->
                upNextMetadata.value != null && (!upNextMetadata.value.requiresAuthentication || isAuthenticated)
            }.distinctUntilChanged()

        imageResource = just(
            StateSelector(
                JasperImageResource.NEXT_CONTENT_BUTTON,
                JasperImageResource.NEXT_CONTENT_BUTTON_HIGHLIGHTED
            )
        )

        // Hidden unless available and ended; availability alone does not show it during playback.
        hidden = isNextContentAvailable.safeCombine(sharedPlayerState).map { (isAvailable, playerState) ->
            !isAvailable || playerState != JasperPlayerState.ENDED
        }

        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        // Plays the first non-empty up next value with the UP_NEXT context.
        action = just(ViewModelAction { playNextContent(upNextMetadata, updateCurrentPlaybackRequestWithContentId) })
    }

    /**
     * Both properties are assigned in the init block below, which runs between the property
     * initializers above it and those after it.
     */
    override val watchAgainButton: WatchAgainButtonViewModel
    override val volumeControl: JasperVolumeControlViewModel

    init {
        // Replays the last content after playback ends.
        watchAgainButton = WatchAgainButtonViewModel().apply {
            accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_END_SCREEN_WATCH_AGAIN_BUTTON))
            imageResource = just(
                StateSelector(
                    JasperImageResource.WATCH_AGAIN_BUTTON,
                    JasperImageResource.WATCH_AGAIN_BUTTON_HIGHLIGHTED
                )
            )
            tintColor = just(
                StateSelector(
                    JasperColors.white,
                    JasperColors.whiteHighlighted
                )
            )
            action = just(
                ViewModelAction {
                    // Restarts with the last content id and the WATCH_AGAIN context.
                    onWatchAgainClicked()
                }
            )

            // && binds before ||: shown only when ended and at least one of the watch next strip
            // or the up next overlay is visible; for example ENDED, strip hidden and overlay
            // visible gives false, so it is shown.
            hidden = sharedPlayerState
                .safeCombine(isWatchNextStripHidden, isUpNextOverlayHidden)
                .map { (playerState, isWatchNextStripHidden, isUpNextOverlayHidden) ->
                    playerState != JasperPlayerState.ENDED || isWatchNextStripHidden && isUpNextOverlayHidden
                }

            accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        }

        // The volume control gets the player's mute and volume publishers, their setters and
        // sendUserInteraction, so volume changes also notify the action delegate.
        volumeControl = JasperVolumeControlViewModelImpl(
            korePlayer.isMuted(),
            korePlayer.volume,
            korePlayer.platformInformation.isWebOnMobile(),
            korePlayer::setVolume,
            korePlayer::setMuted,
            ::sendUserInteraction,
            i18n
        )
    }

    /**
     * Tooltips from here down hold fixed localized text, except the fullscreen tooltip, which
     * follows the fullscreen state.
     */
    override val skipForwardButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_FORWARD_10))
    }

    override val skipBackwardButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_REWIND_10))
    }

    override val describedVideoButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_DESCRIBED_VIDEO))
    }

    override val infoButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_INFO))
    }

    override val fullScreenButtonTooltip: LabelViewModel = label {
        // Shows the exit text while fullscreen and the enter text otherwise.
        text = korePlayer.isFullscreen().map { isFullScreen -> fullScreenLabel(i18n, isFullScreen) }
    }

    override val textTrackButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_CLOSED_CAPTIONS))
    }

    override val watchAgainButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_WATCH_AGAIN))
    }

    override val nextContentButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_NEXT_CONTENT))
    }

    override val languageButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_LANGUAGES))
    }

    override val castButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_CAST_BUTTON))
    }

    /**
     * Starts or stops picture-in-picture depending on whether it is active at the moment of the
     * click.
     */
    override val pictureInPictureButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON))
        // The action is rebuilt on every change of the active state so the toggle direction is
        // always current.
        action = korePlayer.platformPlayer.isPictureInPictureActive().map { isPictureInPictureActive ->
            ViewModelAction {
                togglePictureInPicture(isPictureInPictureActive)
            }
        }
        imageResource = just(
            StateSelector(
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON,
                JasperImageResource.PICTURE_IN_PICTURE_BUTTON_HIGHLIGHTED
            )
        )
        // Disabled in configuration means always hidden; otherwise scrubbing or casting on web
        // hide it before availability is checked.
        hidden = if (playerConfiguration.isPictureInPictureEnabled) {
            hideControlsWhileScrubbing.safeCombine(
                korePlayer.isCastingOnWeb
            ).switchMap { (isControlsHidden, isCasting) ->
                if (isControlsHidden || isCasting) {
                    just(true)
                } else {
                    korePlayer.isPictureInPictureAvailable()
                        .switchMap { isPictureInPictureAvailable ->
                            if (korePlayer.platformInformation.platform.isWeb(false)) {
                                korePlayer.isFloating()
                                    .map { isFloating ->
                                        !isPictureInPictureAvailable || isFloating
                                    }
                            } else {
                                isMiniDisplay
                                    .safeCombine(isAirplayStreaming)
                                    .map { (isMiniDisplay, isAirplayStreaming) ->
                                        !isPictureInPictureAvailable || isAirplayStreaming || isMiniDisplay
                                    }
                            }
                        }
                }
            }
        } else {
            just(true)
        }
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    override val pictureInPictureButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_PICTURE_IN_PICTURE))
    }

    /**
     * Opens or closes the settings panel; hidden whenever the settings menu has no entries.
     */
    override val settingsButton: JasperPanelButtonViewModelImpl = panelButton("settingsButton") {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SETTINGS_BUTTON))
        accessibilityExpanded = currentlyOpenedPanel.map { panel -> panel == JasperPanel.SETTINGS }
        imageResource = just(StateSelector(JasperImageResource.SETTINGS_BUTTON, JasperImageResource.SETTINGS_BUTTON_HIGHLIGHTED))
        hidden = isSettingsMenuEmpty.switchMap { isSettingsEmpty ->
            if (isSettingsEmpty) {
                just(true)
            } else {
                // With entries present, scrubbing, floating or casting still hide it.
                hideControlsWhileScrubbing.safeCombine(korePlayer.isFloating(), korePlayer.isCasting())
                    .map { (isControlsHidden, isFloating, isCasting) -> isControlsHidden || isFloating || isCasting }
            }
        }
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        // Toggles based on the panel open at the moment of the click.
        action = just(
            ViewModelAction {
                toggleSettingsPanel(
                    overlayActions = overlayActions,
                    currentlyOpenedPanel = currentlyOpenedPanel
                )
            }
        )
    }

    override val settingsButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_SETTINGS))
    }

    /**
     * Opens the settings panel on its share tab.
     */
    internal val _shareButton: MutableButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_SHARE_BUTTON))
        // Evaluated once at construction; the share flag is not observed afterwards.
        hidden = just(!korePlayer.isShareEnabled())
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
        imageResource = just(StateSelector(JasperImageResource.SHARE_BUTTON))
        action = just(
            ViewModelAction {
                onShareClicked(
                    overlayActions = overlayActions,
                    currentlyOpenedPanel = currentlyOpenedPanel
                )
            }
        )
    }

    /**
     * Re-exposes the internal button through the interface property.
     */
    override val shareButton: MutableButtonViewModel = _shareButton

    override val shareButtonTooltip: LabelViewModel = label {
        text = just(i18n.get(JasperKWordTranslation.TOOLTIP_SHARE))
    }

    /**
     * Toggles the zoom display mode, which applies only in fullscreen.
     */
    override val displayModeButton: ButtonViewModel = button {
        // Selected only while both zoomed and fullscreen, so leaving fullscreen shows it
        // unselected although isZoomed keeps its value.
        selected = isZoomed.safeCombine(isFullscreen).map { (isZoomed, isFullscreen) ->
            isZoomed && isFullscreen
        }
        // Derived from selected, so the label reads decrease while selected and increase
        // otherwise.
        accessibilityLabel = selected.map { isZoomed ->
            displayModeLabel(i18n, isZoomed)
        }

        // Shown only when zoom is enabled, the device can zoom, the player is fullscreen, AirPlay
        // is not streaming and the controls are not hidden for scrubbing.
        hidden = if (playerConfiguration.isZoomEnabled) {
            hideControlsWhileScrubbing.switchMap { isControlsHidden ->
                if (isControlsHidden) {
                    just(true)
                } else {
                    isFullscreen
                        .safeCombine(
                            deviceScreenCanZoom,
                            isAirplayStreaming
                        )
                        .map { (isFullscreen, deviceScreenCanZoom, isAirplayStreaming) ->
                            !deviceScreenCanZoom || !isFullscreen || isAirplayStreaming
                        }
                        .distinctUntilChanged()
                }
            }
        } else {
            just(true)
        }.observeOn(UIThreadDispatchQueue())

        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)

        // The selected state uses a three-state active image; otherwise a two-state image is used.
        imageResource = selected.map { isSelected ->
            if (isSelected) {
                StateSelector(
                    JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE,
                    JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE_HIGHLIGHTED,
                    JasperImageResource.DISPLAY_MODE_BUTTON_ACTIVE
                )
            } else {
                StateSelector(
                    JasperImageResource.DISPLAY_MODE_BUTTON,
                    JasperImageResource.DISPLAY_MODE_BUTTON_HIGHLIGHTED
                )
            }
        }

        // Flips isZoomed after reading its current value.
        action = just(ViewModelAction { onDisplayModeClicked() })
    }

    /**
     * Reports a back interaction and navigates back.
     */
    override val backButton: ButtonViewModel = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_BACK_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.BACK_BUTTON,
                JasperImageResource.BACK_BUTTON_HIGHLIGHTED
            )
        )
        action = just(ViewModelAction { onBackClicked() })
        // With the back arrow enabled it simply follows the scrubbing flag; otherwise it is always
        // hidden.
        hidden = if (playerConfiguration.isBackArrowEnabled) {
            hideControlsWhileScrubbing
        } else {
            just(true)
        }
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * Compact command list for a remote player UI, in the order skip backward, play or pause, skip
     * forward.
     */
    override val remoteControls: Publisher<List<JasperPlayerControl>> = sharedPlayerState.safeCombine(
        isSkipForwardHidden,
        isSkipBackwardHidden,
        requiresLinearPlayback
    )
        .distinctUntilChanged()
        .map { (playerState, isSkipForwardHidden, isSkipBackwardHidden, requiresLinearPlayback) ->
            val isAd = playerState == JasperPlayerState.PLAYING_AD || playerState == JasperPlayerState.PAUSED_AD
            // Exactly one of play and pause is present; ads drop both skips. For example PAUSED_AD
            // gives [PLAY], and PLAYING with both skips shown and VOD gives [SKIP_BACKWARD, PAUSE,
            // SKIP_FORWARD].
            listOfNotNull(
                if (isSkipBackwardHidden || isAd) {
                    null
                } else {
                    JasperPlayerControl(
                        JasperImageResource.SKIP_BACKWARD_BUTTON_SMALL,
                        JasperPlayerCommand.SKIP_BACKWARD
                    )
                },
                if (isPaused(playerState)) {
                    JasperPlayerControl(
                        JasperImageResource.PLAY_BUTTON_SMALL,
                        JasperPlayerCommand.PLAY
                    )
                } else {
                    null
                },
                if (isPaused(playerState)) {
                    null
                } else {
                    JasperPlayerControl(
                        when {
                            // Linear playback keeps the PAUSE command but shows a stop image;
                            // linear playback also hides both skips through areSkipButtonsHidden.
                            requiresLinearPlayback -> JasperImageResource.STOP_BUTTON_SMALL
                            else -> JasperImageResource.PAUSE_BUTTON_SMALL
                        },
                        JasperPlayerCommand.PAUSE
                    )
                },
                if (isSkipForwardHidden || isAd) {
                    null
                } else {
                    JasperPlayerControl(
                        JasperImageResource.SKIP_FORWARD_BUTTON_SMALL,
                        JasperPlayerCommand.SKIP_FORWARD
                    )
                }
            )
        }

    /**
     * A constant taken from configuration at construction.
     */
    override val isCustomBrandZoneVisible: Publisher<Boolean> = just(playerConfiguration.isCustomBrandOverlayZoneEnabled)

    /**
     * Opens or closes the language panel, which replaces the caption and described video buttons
     * when several languages or text styling are present.
     */
    override val languageButton: JasperPanelButtonViewModel = panelButton("languageButton") {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGE_BUTTON))
        accessibilityExpanded = currentlyOpenedPanel.map { panel -> panel == JasperPanel.LANGUAGE }
        imageResource = just(StateSelector(JasperImageResource.LANGUAGE_BUTTON, JasperImageResource.LANGUAGE_BUTTON_HIGHLIGHTED))
        action = just(
            ViewModelAction {
                toggleLanguagePanel(
                    overlayActions = overlayActions,
                    currentlyOpenedPanel = currentlyOpenedPanel
                )
            }
        )
        // && binds before ||: hidden while scrubbing, while floating, or when there is a single
        // language and no text styling; for example a single language with styling enabled and not
        // floating gives false, so it is shown.
        hidden = hideControlsWhileScrubbing.safeCombine(hasMultipleLanguages, korePlayer.isFloating())
            .map { (isControlsHidden, hasMultipleLanguages, isFloating) ->
                isControlsHidden || !hasMultipleLanguages && !isTextTrackStylingEnabled || isFloating
            }
        accessibilityElement = controlsShouldBeAccessible.isAccessibilityElement(hidden)
    }

    /**
     * Notifies the action delegate before forwarding the interaction to the player; the panel
     * toggles below call the player directly and skip this delegate call.
     */
    private fun sendUserInteraction(userInteraction: JasperUserInteraction) {
        actionDelegate.onPlayerInteraction()
        korePlayer.onUserInteraction(userInteraction)
    }

    /**
     * The delegate is notified first, then the player skips; no interaction event is sent for
     * skips.
     */
    private fun onSkipForwardClicked() {
        actionDelegate.onPlayerInteraction()
        korePlayer.skipForward()
    }

    private fun onSkipBackwardClicked() {
        actionDelegate.onPlayerInteraction()
        korePlayer.skipBackward()
    }

    /**
     * Takes one combined value of the described video state and the audio tracks, then flips the
     * state.
     */
    private fun onDescribedVideoClicked(userSettingsUseCase: JasperUserSettingsUseCase, audioTracks: Publisher<List<JasperPlayerTrack.Audio>>) {
        Promise.from(korePlayer.isDescribedVideoActive().safeCombine(audioTracks))
            .onSuccess { (isDescribedVideoActive, audioTracks) ->
                val isDescribedVideoActivated = !isDescribedVideoActive
                // The first track returned by filterDescribedVideo for the target state sets the
                // saved audio language; with no such track the language is left unchanged.
                audioTracks.filterDescribedVideo(isDescribedVideoActivated).firstOrNull()?.let { describedVideoTrack ->
                    userSettingsUseCase.audioLanguage = describedVideoTrack.language
                }
                // The new state is saved to user settings before it is applied to the player.
                userSettingsUseCase.describedVideoActive = isDescribedVideoActivated
                korePlayer.setDescribedVideoActive(isDescribedVideoActivated)
                // The event reports the new state, the opposite of the value that was read.
                when (isDescribedVideoActive) {
                    true -> {
                        sendUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_DEACTIVATED.toUserInteraction())
                    }
                    false -> {
                        sendUserInteraction(JasperUserInteractionType.DESCRIBED_VIDEO_ACTIVATED.toUserInteraction())
                    }
                }
            }
    }

    /**
     * Reports the menu opening, then asks the platform player to present AirPlay.
     */
    private fun onAirplayClicked() {
        sendUserInteraction(JasperUserInteractionType.AIRPLAY_MENU.toUserInteraction())
        korePlayer.platformPlayer.airplayContent()
    }

    /**
     * Pauses before leaving floating mode so navigating back does not continue playback.
     */
    private fun onCloseFloatPlayerClicked() {
        sendUserInteraction(JasperUserInteractionType.CLOSE_FLOAT_PLAYER.toUserInteraction())
        korePlayer.pause()
        korePlayer.setIsFloating(false)
        korePlayer.navigateBack()
    }

    /**
     * Reads the open panel once: if it is EPISODES it closes it, otherwise it opens the episode
     * panel directly, even when another panel is open.
     */
    private fun toggleEpisodesPanel(overlayActions: JasperOverlayActions, currentlyOpenedPanel: Publisher<JasperPanel>) {
        Promise.from(currentlyOpenedPanel).onSuccess { panel ->
            if (panel == JasperPanel.EPISODES) {
                overlayActions.closeEpisodePanel()
                sendUserInteraction(JasperUserInteractionType.CLOSE_EPISODE_SELECTOR.toUserInteraction())
            } else {
                overlayActions.openEpisodePanel()
                sendUserInteraction(JasperUserInteractionType.OPEN_EPISODE_SELECTOR.toUserInteraction())
                // The overlay delegate is notified only when the panel opens, not when it closes.
                actionDelegate.onOverlayInteraction()
            }
        }
    }

    /**
     * Reads the active flag and text tracks once, then flips the caption state.
     */
    private fun onTextTrackButtonClicked(userSettingsUseCase: JasperUserSettingsUseCase) {
        Promise.from(korePlayer.textTrackActive.safeCombine(textTracks)).onSuccess { (isTextTracksActive, textTracks) ->
            val isTextTracksEnabled = !isTextTracksActive
            if (isTextTracksEnabled) {
                // Enabling saves the language of the first text track, if any; disabling saves the
                // language of the none track.
                textTracks.firstOrNull()?.let { track ->
                    userSettingsUseCase.textLanguage = track.language
                }
            } else {
                userSettingsUseCase.textLanguage = JasperPlayerTrack.Text.none.language
            }

            // The setting is saved before the player is updated, and the event names the new
            // state.
            userSettingsUseCase.closedCaptionsActive = isTextTracksEnabled
            korePlayer.setTextTrackActive(isTextTracksEnabled)
            sendUserInteraction(
                if (isTextTracksEnabled) {
                    JasperUserInteractionType.ENABLED_CLOSED_CAPTION.toUserInteraction()
                } else {
                    JasperUserInteractionType.DISABLED_CLOSED_CAPTION.toUserInteraction()
                }
            )
        }
    }

    /**
     * Reuses the last content id through the player, tagged with the WATCH_AGAIN context.
     */
    private fun onWatchAgainClicked() {
        korePlayer.updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(
                JasperPlaybackSessionContextComingFrom.WATCH_AGAIN
            )
        )
    }

    /**
     * Stops when active; otherwise starts only if the player finds picture-in-picture available.
     */
    private fun togglePictureInPicture(isPictureInPictureActive: Boolean) {
        if (isPictureInPictureActive) {
            korePlayer.stopPictureInPicture()
        } else {
            korePlayer.startPictureInPictureIfAvailable()
        }
    }

    /**
     * Closes when SETTINGS is open, otherwise opens settings without a tab and with false as the
     * second argument; interactions go straight to the player.
     */
    private fun toggleSettingsPanel(overlayActions: JasperOverlayActions, currentlyOpenedPanel: Publisher<JasperPanel>) {
        Promise.from(currentlyOpenedPanel).onSuccess { panel ->
            if (panel == JasperPanel.SETTINGS) {
                overlayActions.closeSettingsPanel()
                korePlayer.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
            } else {
                overlayActions.openSettingsPanel(null, false)
                korePlayer.onUserInteraction(JasperUserInteractionType.OPEN_SETTINGS.toUserInteraction())
                actionDelegate.onOverlayInteraction()
            }
        }
    }

    /**
     * Any open settings panel is closed, whatever its tab; otherwise settings opens on the SHARE
     * tab.
     */
    private fun onShareClicked(overlayActions: JasperOverlayActions, currentlyOpenedPanel: Publisher<JasperPanel>) {
        Promise.from(currentlyOpenedPanel).onSuccess { panel ->
            if (panel == JasperPanel.SETTINGS) {
                overlayActions.closeSettingsPanel()
                korePlayer.onUserInteraction(JasperUserInteractionType.CLOSE_SETTINGS.toUserInteraction())
            } else {
                overlayActions.openSettingsPanel(JasperSettingsTab.SHARE)
                korePlayer.onUserInteraction(JasperUserInteractionType.OPEN_SETTINGS.toUserInteraction())
                actionDelegate.onOverlayInteraction()
            }
        }
    }

    /**
     * Same toggle pattern as the settings panel, for LANGUAGE.
     */
    private fun toggleLanguagePanel(overlayActions: JasperOverlayActions, currentlyOpenedPanel: Publisher<JasperPanel>) {
        Promise.from(currentlyOpenedPanel).onSuccess { panel ->
            if (panel == JasperPanel.LANGUAGE) {
                overlayActions.closeLanguagePanel()
                korePlayer.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
            } else {
                overlayActions.openLanguagePanel()
                korePlayer.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
                actionDelegate.onOverlayInteraction()
            }
        }
    }

    /**
     * Reads the current zoom value once and hands it to toggleZoom; for example false becomes
     * true.
     */
    private fun onDisplayModeClicked() {
        Promise.from(isZoomed).onSuccess { zoomed ->
            toggleZoom(zoomed)
        }
    }

    /**
     * Notifies the delegate, then stores the inverse of the value that was read.
     */
    private fun toggleZoom(zoomed: Boolean) {
        actionDelegate.onPlayerInteraction()
        isZoomed.value = !zoomed
    }

    /**
     * Reports the back interaction before navigating.
     */
    private fun onBackClicked() {
        sendUserInteraction(JasperUserInteractionType.BACK.toUserInteraction())
        korePlayer.navigateBack()
    }

    /**
     * Forwards to the seek bar, creating it through its lazy property if it does not exist yet,
     * under the given cancellable manager.
     */
    fun startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager: CancellableManager) {
        seekBar.startMonitoringUserScrubbingForSeekOnScrub(playerCancellableManager)
    }

    /**
     * Stateless helpers that map values to labels, images and flags, plus the up next launch.
     */
    private companion object {
        /**
         * Selected, meaning zoomed, reads as decrease size; unselected reads as increase size.
         */
        fun displayModeLabel(i18n: I18N, selected: Boolean) = when {
            selected -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON)
            else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON)
        }

        /**
         * Waits for an up next value whose content is non-null and takes it once; if none arrives,
         * nothing plays.
         */
        fun playNextContent(
            upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
            updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext?) -> Unit
        ) {
            Promise.from(upNextMetadata.filterNotNull { it.value })
                .onSuccess { upNext -> playUpNext(updateCurrentPlaybackRequestWithContentId, upNext) }
        }

        /**
         * Requests playback of the up next content id with the UP_NEXT context.
         */
        fun playUpNext(
            updateCurrentPlaybackRequestWithContentId: (String, JasperPlaybackSessionContext?) -> Unit,
            upNext: JasperUpNextMetadata
        ) {
            updateCurrentPlaybackRequestWithContentId(
                upNext.contentId,
                JasperPlaybackSessionContext(
                    JasperPlaybackSessionContextComingFrom.UP_NEXT
                )
            )
        }

        /**
         * For example a device named Living Room gives the localized prefix, a space, then Living
         * Room.
         */
        fun airplayMessageText(i18n: I18N, externalDisplayName: String) = "${i18n.get(JasperKWordTranslation.AIRPLAY_NOW_PLAYING_DEVICE_NAME)} $externalDisplayName"

        /**
         * The active state uses a three-state image; the inactive state uses two.
         */
        fun closedCaptionButtonImage(isTextTracksActive: Boolean) = if (isTextTracksActive) {
            StateSelector(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE_HIGHLIGHTED,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_ACTIVE
            )
        } else {
            StateSelector(
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE,
                JasperImageResource.CLOSED_CAPTIONS_BUTTON_INACTIVE_HIGHLIGHTED
            )
        }

        /**
         * MINI or SMALL displays select the LARGE variants; any other size selects the regular
         * ones.
         */
        fun skipForwardImage(isSmallDisplay: Boolean) = if (isSmallDisplay) {
            StateSelector(
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON,
                JasperImageResource.SKIP_FORWARD_LARGE_BUTTON_HIGHLIGHTED
            )
        } else {
            StateSelector(
                JasperImageResource.SKIP_FORWARD_BUTTON,
                JasperImageResource.SKIP_FORWARD_BUTTON_HIGHLIGHTED
            )
        }

        /**
         * Same size rule as skipForwardImage, for the backward images.
         */
        fun skipBackwardImage(isSmallDisplay: Boolean) = if (isSmallDisplay) {
            StateSelector(
                JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON,
                JasperImageResource.SKIP_BACKWARD_LARGE_BUTTON_HIGHLIGHTED
            )
        } else {
            StateSelector(
                JasperImageResource.SKIP_BACKWARD_BUTTON,
                JasperImageResource.SKIP_BACKWARD_BUTTON_HIGHLIGHTED
            )
        }

        /**
         * While captions are active the label offers to disable them; otherwise to enable them.
         */
        fun closedCaptionButtonLabel(i18n: I18N, isSelected: Boolean) = when {
            isSelected -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON)
            else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON)
        }

        /**
         * Same pattern for described video.
         */
        fun describedVideoLabel(i18n: I18N, isSelected: Boolean) = when {
            isSelected -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON)
            else -> i18n.get(JasperKWordTranslation.ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON)
        }

        fun isEpisodicContent(contentMetadata: JasperContentMetadata) = contentMetadata.isEpisodic()
        fun isLiveContent(contentMetadata: JasperContentMetadata) = contentMetadata.isLive()

        /**
         * True for MINI and SMALL only.
         */
        fun isSmallDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize) = listOf(
            JasperPlayerViewDisplaySize.MINI,
            JasperPlayerViewDisplaySize.SMALL
        ).contains(playerViewDisplaySize)

        fun isMiniDisplaySize(playerViewDisplaySize: JasperPlayerViewDisplaySize) = playerViewDisplaySize == JasperPlayerViewDisplaySize.MINI

        /**
         * PAUSED_AD counts as paused, so remoteControls offers PLAY during a paused ad.
         */
        fun isPaused(playerState: JasperPlayerState) = playerState == JasperPlayerState.PAUSED || playerState == JasperPlayerState.PAUSED_AD

        // True when there are audio tracks and every one of them is described video
        fun hasOnlyDescribedVideo(audioTracks: List<JasperPlayerTrack.Audio>) = audioTracks.let { tracks ->
            tracks.isNotEmpty() && tracks.all { it.isDescribedVideo() }
        }

        /**
         * Fullscreen picks the exit text; otherwise the enter text.
         */
        fun fullScreenLabel(i18n: I18N, isFullScreenActive: Boolean) = when {
            isFullScreenActive -> i18n.get(JasperKWordTranslation.TOOLTIP_EXIT_FULLSCREEN)
            else -> i18n.get(JasperKWordTranslation.TOOLTIP_FULLSCREEN)
        }
    }
}

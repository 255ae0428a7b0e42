/*
 * Decides when the player overlays are hidden and passes that decision to the main, cast, ad and
 * TV ad overlay view models. Player state, AirPlay, picture-in-picture, casting, seek-bar
 * scrubbing and an overlay event subject are combined into one isOverlayHidden stream. Each view
 * model then adds its own rules on top, such as ads, opened panels, the end screen and whether
 * content has started. The callbacks given to the view models send interactions back into
 * overlayEventPublisher, which re-runs that decision and, after a player interaction, the
 * auto-hide timer. defaultHiddenOverlayBehaviour is declared after viewModel because it reads
 * viewModel's seek-bar scrubbing flag.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.api.config.models.liveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.cast.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.isCreatedOrReadyToPlay
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.telemetry.models.JasperPlayerControlTelemetryEventType
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.impl.JasperCastPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerTvAdOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

internal class JasperPlayerOverlayComponent(
    i18n: I18N,
    player: JasperKorePlayer,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    isAuthenticated: Publisher<Boolean>,
    upNextMetadata: Publisher<DataState<JasperUpNextMetadata, Throwable>>,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, context: JasperPlaybackSessionContext) -> Unit,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    userSettings: JasperUserSettings,
    playerStartedPlayingContent: Publisher<Boolean>,
    isLiveBufferEnabled: Publisher<Boolean>,
    isSettingsMenuEmpty: Publisher<Boolean>,
    castRemoteUseCase: JasperCastRemoteUseCase
) {
    /**
     * Falls back to 2000 ms when there is no player configuration or it sets no duration. A
     * configured value of 0 is treated as infinite and keeps the overlay shown.
     */
    private val overlayVisibilityDurationInMilliseconds =
        player.brandConfiguration.playerConfiguration?.overlayVisibilityDurationInMilliseconds ?: 2_000
    /**
     * Shared so the many streams derived from the player state use one upstream subscription.
     */
    private val playerState = player.playerState.shared()
    /**
     * Seeded with OVERLAY_INTERACTION, so the default behaviour starts out hidden until a player
     * interaction arrives.
     */
    private val overlayEventPublisher = Publishers.behaviorSubject(JasperPlayerOverlayEvent.OVERLAY_INTERACTION)
    /**
     * distinctUntilChanged passes only real changes into the combine below. Repeated equal states
     * would otherwise re-run its switchMap and restart the visibility timer.
     */
    private val isEnded = playerState.map { it == JasperPlayerState.ENDED }.distinctUntilChanged()
    private val isInError = playerState.map { it == JasperPlayerState.ERROR }.distinctUntilChanged()

    private val isAirplayStreaming = player.isAirplayStreaming
    private val isCasting = player.isCasting

    /**
     * The OrDefault extension is read on a possibly null liveBuffer and supplies its own value
     * when none is configured.
     */
    private val liveEdgeThreshold =
        player.brandConfiguration.playerConfiguration?.liveBuffer.liveEdgeThresholdInMillisecondsOrDefault.milliseconds
    private val liveIndicatorStatusManager = LiveIndicatorStatusManager(
        liveEdgeThreshold = liveEdgeThreshold,
        isLive = player.isLive,
        liveBufferEnabled = player.liveBufferEnabled,
        playerState = playerState,
        currentTimestamp = player.currentTimestamp,
        mediaDuration = player.mediaDuration
    )

    /**
     * Pairs each state with the one before it so that a pause during an ad still counts as an ad.
     */
    private val isPlayingAd = playerState.withPreviousValue()
        .map { (previousState, currentState) ->
            when (currentState) {
                JasperPlayerState.PLAYING_AD, JasperPlayerState.PAUSED_AD -> true
                // PLAYING_AD followed by PAUSED gives true, while PLAYING followed by PAUSED gives
                // false. Only PLAYING_AD as the previous state qualifies, so PAUSED_AD followed by
                // PAUSED gives false.
                JasperPlayerState.PAUSED -> previousState == JasperPlayerState.PLAYING_AD
                else -> false
            }
        }

    /**
     * Checks are applied in priority order: AirPlay shows the overlay, picture-in-picture hides it
     * except on web, and a created or ready player hides it. Any other state defers to the
     * interaction and timer logic.
     */
    private val isOverlayHidden = safeCombine(
        isAirplayStreaming,
        player.isPictureInPictureActive,
        player.playerState
    ).switchMap { (isAirplayStreaming, isPictureInPictureActive, playerState) ->
        when {
            isAirplayStreaming -> just(false)
            isPictureInPictureActive -> just(player.platformInformation.platform != JasperPlatform.WEB)
            // defaultHiddenOverlayBehaviour is only read inside this lambda when a combination
            // arrives, after construction has reached its declaration.
            playerState.isCreatedOrReadyToPlay -> just(true)
            else -> defaultHiddenOverlayBehaviour
        }
    }.distinctUntilChanged()

    val viewModel = JasperPlayerOverlayViewModelImpl(
        i18n = i18n,
        player = player,
        isWatchNextStripHidden = isWatchNextStripHidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        controlsShouldBeAccessible = controlsShouldBeAccessible,
        contentMetadata = contentMetadata,
        isAuthenticated = isAuthenticated,
        deviceScreenSizeUseCase = deviceScreenSizeUseCase,
        upNextMetadata = upNextMetadata,
        viewModelCallback = object: JasperPlayerOverlayViewModelCallback {
            override fun onPlayerInteraction() = this@JasperPlayerOverlayComponent.onPlayerInteraction()
            override fun onOverlayInteraction() = this@JasperPlayerOverlayComponent.onOverlayInteraction()
        },
        liveControlsViewModelCallback = object: JasperLiveControlsViewModelImpl.Callback {
            // Hands over the hidden flag itself, where true means hidden.
            override fun getOverlayVisible(): Publisher<Boolean> = this@JasperPlayerOverlayComponent.isOverlayHidden
            override fun getIsPlayingAd(): Publisher<Boolean> = this@JasperPlayerOverlayComponent.isPlayingAd
            override fun toggleOverlayVisibility() = this@JasperPlayerOverlayComponent.toggleOverlayVisibility()
        },
        updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
        currentlyOpenedPanel = currentlyOpenedPanel,
        overlayActions = overlayActions,
        isOnLiveEdge = liveIndicatorStatusManager.isOnLiveEdge(),
        isLiveBufferEnabled = isLiveBufferEnabled,
        userSettings = userSettings,
        isSettingsMenuEmpty = isSettingsMenuEmpty,
        castRemoteUseCase = castRemoteUseCase
    ).apply {
        // Each variant is wrapped in lazy, so only the one chosen for the platform below is ever
        // built and subscribed.
        val isOverlayHiddenLazy = lazy {
            safeCombine(
                this@JasperPlayerOverlayComponent.isOverlayHidden,
                this@JasperPlayerOverlayComponent.isPlayingAd(),
                playerStartedPlayingContent
            ).map { (isOverlayHidden, isPlayingAd, playerStartedPlayingContent) ->
                isPlayingAd || isOverlayHidden || !playerStartedPlayingContent
            }
        }

        val isOverlayHiddenWebLazy = lazy {
            safeCombine(
                this@JasperPlayerOverlayComponent.isOverlayHidden,
                this@JasperPlayerOverlayComponent.isPlayingAd(),
                currentlyOpenedPanel,
                this@JasperPlayerOverlayComponent.playerState,
                isEndScreenOverlayHidden
            ).map { (isOverlayHidden, isPlayingAd, openedPanel, playerState, isEndScreenOverlayHidden) ->
                when {
                    isPlayingAd -> true
                    playerState == JasperPlayerState.PAUSED || !isEndScreenOverlayHidden || openedPanel != JasperPanel.NONE -> false
                    else -> isOverlayHidden
                }
            }
        }

        val isOverlayHiddenWebMobileLazy = lazy {
            safeCombine(
                this@JasperPlayerOverlayComponent.isOverlayHidden,
                currentlyOpenedPanel,
                this@JasperPlayerOverlayComponent.isPlayingAd()
            ).map { (isOverlayHidden, openedPanel, isPlayingAd) ->
                when {
                    isPlayingAd -> true
                    openedPanel != JasperPanel.NONE -> false
                    else -> isOverlayHidden
                }
            }
        }

        hidden = when (player.platformInformation.platform) {
            JasperPlatform.WEB -> if (player.platformInformation.isWebOnMobile) isOverlayHiddenWebMobileLazy.value else isOverlayHiddenWebLazy.value
            else -> isOverlayHiddenLazy.value
        }
    }

    /**
     * Gets the same inputs and callbacks as viewModel, but no hidden stream is assigned here.
     */
    val castOverlayViewModel = JasperCastPlayerOverlayViewModelImpl(
        i18n = i18n,
        player = player,
        isWatchNextStripHidden = isWatchNextStripHidden,
        isUpNextOverlayHidden = isUpNextOverlayHidden,
        controlsShouldBeAccessible = controlsShouldBeAccessible,
        contentMetadata = contentMetadata,
        isAuthenticated = isAuthenticated,
        deviceScreenSizeUseCase = deviceScreenSizeUseCase,
        upNextMetadata = upNextMetadata,
        castOverlayViewModelCallback = object: JasperCastPlayerOverlayViewModelCallback {
            override fun onPlayerInteraction() = this@JasperPlayerOverlayComponent.onPlayerInteraction()
            override fun onOverlayInteraction() = this@JasperPlayerOverlayComponent.onOverlayInteraction()
        },
        liveControlsViewModelCallback = object : JasperLiveControlsViewModelImpl.Callback {
            override fun getOverlayVisible(): Publisher<Boolean> = this@JasperPlayerOverlayComponent.isOverlayHidden
            override fun getIsPlayingAd(): Publisher<Boolean> = this@JasperPlayerOverlayComponent.isPlayingAd
            override fun toggleOverlayVisibility() = this@JasperPlayerOverlayComponent.toggleOverlayVisibility()
        },
        updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
        currentlyOpenedPanel = currentlyOpenedPanel,
        overlayActions = overlayActions,
        isOnLiveEdge = liveIndicatorStatusManager.isOnLiveEdge(),
        isLiveBufferEnabled = isLiveBufferEnabled,
        userSettings = userSettings,
        isSettingsMenuEmpty = isSettingsMenuEmpty,
        castRemoteUseCase = castRemoteUseCase
    )

    // An overlay interaction hides the overlay; a player interaction shows it until the visibility timer ends.
    private val defaultHiddenOverlayBehaviour = safeCombine(
        overlayEventPublisher,
        isInError,
        isEnded,
        isCasting,
        viewModel.seekBar.isUserScrubbing
    ).switchMap { (overlayEvent, isInError, isEnded, isCasting, isUserScrubbing) ->
        when {
            // Error, or end of playback while not casting, hides the overlay before any
            // interaction is considered. While casting, ENDED falls through to the next branch and
            // shows it.
            isInError || (isEnded && !isCasting) -> just(true)
            // Casting or scrubbing keeps the overlay shown regardless of the last event.
            isCasting || isUserScrubbing -> just(false)
            overlayEvent == JasperPlayerOverlayEvent.OVERLAY_INTERACTION -> just(true)
            // With the default 2000 ms, a player interaction hands control to a 2-second
            // SingleTimerPublisher. With 0 the overlay stays shown until an overlay interaction.
            isOverlayVisibilityTimeoutInfinite(overlayVisibilityDurationInMilliseconds) -> just(false)
            else -> SingleTimerPublisher(
                overlayVisibilityDurationInMilliseconds.milliseconds
            )
        }
    }.distinctUntilChanged().shared()

    /**
     * Receives the same interaction routing as the main overlay, so touches on the ad overlay also
     * drive the shared event subject.
     */
    val adViewModel = JasperPlayerAdOverlayViewModelImpl(
        i18n = i18n,
        player = player,
        platformInformation = player.platformInformation,
        controlsShouldBeAccessible = controlsShouldBeAccessible,
        callback = object : JasperPlayerAdOverlayViewModelCallback {
            override fun onPlayerInteraction() = this@JasperPlayerOverlayComponent.onPlayerInteraction()
            override fun onOverlayInteraction() = this@JasperPlayerOverlayComponent.onOverlayInteraction()
        },
        castRemoteUseCase = castRemoteUseCase
    ).apply {
        // Visible only while an ad plays and the shared logic is not hiding it. For example,
        // isPlayingAd=true with isOverlayHidden=false gives hidden=false.
        hidden = safeCombine(
            this@JasperPlayerOverlayComponent.isOverlayHidden,
            this@JasperPlayerOverlayComponent.isPlayingAd
        ).map { (isOverlayHidden, isPlayingAd) ->
            !isPlayingAd || isOverlayHidden
        }
    }

    /**
     * Reads ad-break progress straight from the player and does not use the overlay hidden logic.
     */
    val tvAdViewModel = JasperPlayerTvAdOverlayViewModelImpl(
        i18n = i18n,
        playerState = player.playerState,
        adBreakAdPosition = player.adBreakAdPosition,
        adBreakTotalAds = player.adBreakTotalAds,
        adBreakCurrentTime = player.adBreakCurrentTime,
        adBreakDuration = player.adBreakDuration,
        onPlayClicked = {
            player.play()
            player.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.PLAY_PAUSE_BUTTON_INTERACTION
        },
        onPauseClicked = {
            player.pause()
            player.telemetryPlayerControlEventPublisher.value = JasperPlayerControlTelemetryEventType.PLAY_PAUSE_BUTTON_INTERACTION
        }
    )

    /**
     * Emitting PLAYER_INTERACTION re-runs defaultHiddenOverlayBehaviour, which restarts the
     * visibility timer even if this event was already current.
     */
    fun onPlayerInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.PLAYER_INTERACTION
    }

    fun onOverlayInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.OVERLAY_INTERACTION
    }

    /**
     * Inverts the visibility from the hidden value the promise yields: hidden sends
     * PLAYER_INTERACTION to show the overlay, and shown sends OVERLAY_INTERACTION to hide it. The
     * event has no visible effect while a higher-priority case, such as AirPlay,
     * picture-in-picture or a ready player, decides isOverlayHidden.
     */
    fun toggleOverlayVisibility() {
        Promise.from(isOverlayHidden).onSuccess { hidden ->
            overlayEventPublisher.value = when {
                hidden -> JasperPlayerOverlayEvent.PLAYER_INTERACTION
                else -> JasperPlayerOverlayEvent.OVERLAY_INTERACTION
            }
        }
    }

    /**
     * Exposes the ad-detection stream, including a pause that directly follows PLAYING_AD.
     */
    fun isPlayingAd(): Publisher<Boolean> = isPlayingAd

    /**
     * Only 0 counts as infinite. Any other value, including a negative one, goes to the timer
     * branch.
     */
    private fun isOverlayVisibilityTimeoutInfinite(timeoutInMilliseconds: Int) = timeoutInMilliseconds == 0

    companion object
}

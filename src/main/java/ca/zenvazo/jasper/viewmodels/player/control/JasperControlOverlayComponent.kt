/*
 * Builds and wires the player's control overlay for mobile, web, TV and cast, and derives one
 * "overlay hidden" stream from AirPlay, picture-in-picture, player state and user interaction
 * events. Interaction methods write events into overlayEventPublisher. computeOverlayVisibility
 * turns the latest event, together with the error, ended, casting and scrubbing flags, into either
 * a fixed value or an auto-hide timer. The control, TV control and ad view models combine that
 * stream with ad playback and other flags to form their own hidden publishers. Action calls not
 * overridden here go to the delegated JasperControlOverlayActionDelegate, which writes to the same
 * event publisher, and monitoring starts on the first onPresented call.
 */
package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.cast.usecase.JasperWebCastDependenciesProvider
import ca.zenvazo.jasper.player.JasperAccessibilityUseCase
import ca.zenvazo.jasper.player.JasperDeviceScreenSizeUseCase
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvSeekbarRemoteAction
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl.JasperTvBackgroundOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.ControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.JasperTvControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperControlOverlayActionDelegateImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperControlOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperPlayerOverlayEvent
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperTvControlOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.impl.JasperWebCastControlOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperPlayerTvOSAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.impl.JasperTvPlayerAdOverlayViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

import org.reactivestreams.Publisher

/**
 * The default action delegate is built from the same overlayEventPublisher instance, so events it
 * publishes and events published here feed the same visibility computation. Replacing either
 * default argument alone would split that shared state.
 */
class JasperControlOverlayComponent(
    i18n: I18N,
    private val playerService: JasperKorePlayer,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
    isAuthenticated: Publisher<Boolean>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    updateCurrentPlaybackRequestWithContentId: (
        contentId: String,
        sessionContext: JasperPlaybackSessionContext?
    ) -> Unit,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val focusDelegate: JasperFocusDelegate,
    userSettingsUseCase: JasperUserSettingsUseCase,
    accessibilityUseCase: JasperAccessibilityUseCase,
    playerStartedPlayingContent: Publisher<Boolean>,
    requiresLinearPlayback: Publisher<Boolean>,
    isTextTrackEnabled: Boolean,
    isPlaybackSpeedEnabled: Boolean,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingEnabled: Boolean,
    isTextTrackStylingModalOpen: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    webCastDependenciesProvider: JasperWebCastDependenciesProvider,
    private val userScrubbingMonitor: UserScrubbingMonitor,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent> =
        Publishers.behaviorSubject(JasperPlayerOverlayEvent.OVERLAY_INTERACTION),
    private val controlOverlayActionDelegate: JasperControlOverlayActionDelegate =
        JasperControlOverlayActionDelegateImpl(
            playerService,
            playerService.userInteractionMonitor,
            userSettingsUseCase,
            currentlyOpenedPanel,
            overlayActions,
            focusDelegate,
            overlayEventPublisher
        )
) :
    JasperControlOverlayActionDelegate by controlOverlayActionDelegate,
    JasperLifecycleAwareComponent {
    // Uses the brand's configured auto-hide delay in milliseconds, or 5 × 1_000 = 5000 ms when
    // none is configured. A configured value of 0 turns the auto-hide timer off (see
    // createAutoHideTimer).
    private val overlayVisibilityDurationInMilliseconds = playerService.brandConfiguration
        .playerConfiguration?.overlayVisibilityDurationInMilliseconds ?: ONE_SECOND_IN_MILLISECONDS * 5

    // Publishers
    private val playerState: Publisher<JasperPlayerState> = playerService.playerState.shared()
    private val isPlayerEnded = playerState
        .map(::isEndedState)
        .distinctUntilChanged()
    private val isPlayerInErrorState = playerState
        .map(::isErrorState)
        .distinctUntilChanged()
    private val isAirPlayStreaming = playerService.isAirplayStreaming
    private val isCasting = playerService.isCasting
    private val isMobile = playerService.platformInformation.platform.isMobile
    // Only mobile platforms follow the scrubbing monitor here. Other platforms get a constant
    // false, so view models built with this stream never see scrubbing off mobile.
    private val isUserScrubbing: Publisher<Boolean> = (
        if (isMobile) {
            userScrubbingMonitor.isUserScrubbing()
        } else {
            false.just()
        }
        ).distinctUntilChanged().shared()
    // Pairs each player state with the one before it, so a pause that directly follows PLAYING_AD
    // still counts as ad playback. The first emission has no previous state (null).
    private val isCurrentlyPlayingAd: Publisher<Boolean> = playerState
        .withPreviousValue()
        .map(::isAdPlaybackTransition)
    // Resolved by selectOverlayVisibility each time AirPlay, picture-in-picture or player state
    // changes. switchMap drops the previously chosen stream, which also cancels any running
    // auto-hide timer. That method reads isTvOverlayHidden and isOverlayHiddenByInteraction, which
    // are initialized further down, so this stream must not be subscribed to before construction
    // finishes.
    private val isOverlayHidden: Publisher<Boolean> = isAirPlayStreaming.safeCombine(
        playerService.isPictureInPictureActive,
        playerService.playerState
    )
        .switchMap(::selectOverlayVisibility)
        .distinctUntilChanged()

    // This component, not the injected overlayActions, is handed in as overlayActions, so controls
    // built by the factory call back into this class.
    private val viewModelFactory = ControlOverlayViewModelFactoryImpl(
        i18n,
        playerService,
        controlsShouldBeAccessible,
        isUserScrubbing,
        currentlyOpenedPanel,
        overlayActions = this
    )
    // Although lazy, this factory is created during construction, because
    // tvBackgroundOverlayViewModel reads tvViewModel, which builds it.
    private val viewModelFactoryForTv by lazy {
        JasperTvControlOverlayViewModelFactoryImpl(
            i18n = i18n,
            korePlayer = playerService,
            isAdPlaybackTransition = isCurrentlyPlayingAd,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            isUserScrubbing = isUserScrubbing,
            currentlyOpenedPanel = currentlyOpenedPanel,
            isTextTrackAvailable = playerService.isTextTrackAvailable,
            isTextTrackEnabled = isTextTrackEnabled,
            isPlaybackSpeedEnabled = isPlaybackSpeedEnabled,
            platformInformation = playerService.platformInformation,
            overlayActions = this
        )
    }

    // Built on first access, for example by onPresented. The hidden publisher it receives depends
    // on the platform (see createControlViewModel).
    val viewModel: JasperControlOverlayViewModelImpl by lazy {
        createControlViewModel(
            i18n,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            controlsShouldBeAccessible,
            contentMetadata,
            isAuthenticated,
            deviceScreenSizeUseCase,
            upNextMetadata,
            updateCurrentPlaybackRequestWithContentId,
            requiresLinearPlayback,
            userSettingsUseCase,
            isSettingsMenuEmpty,
            isTextTrackStylingEnabled,
            webCastDependenciesProvider,
            playerStartedPlayingContent,
            isEndScreenOverlayHidden,
            isTextTrackStylingModalOpen
        )
    }
    // Forced during construction by tvBackgroundOverlayViewModel below, so it exists on every
    // platform, not only on TV.
    val tvViewModel: JasperTvControlOverlayViewModelImpl by lazy {
        createTvControlViewModel(
            i18n,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            controlsShouldBeAccessible,
            contentMetadata,
            isAuthenticated,
            deviceScreenSizeUseCase,
            upNextMetadata,
            updateCurrentPlaybackRequestWithContentId,
            requiresLinearPlayback,
            userSettingsUseCase,
            isSettingsMenuEmpty,
            isTextTrackStylingEnabled,
            webCastDependenciesProvider,
            accessibilityUseCase,
            playerStartedPlayingContent
        )
    }
    // Built on first access, and unlike the other control view models it is given no hidden
    // publisher here.
    val webCastOverlayViewModel: JasperWebCastControlOverlayViewModelImpl by lazy {
        createWebCastViewModel(
            i18n,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            controlsShouldBeAccessible,
            contentMetadata,
            isAuthenticated,
            deviceScreenSizeUseCase,
            upNextMetadata,
            updateCurrentPlaybackRequestWithContentId,
            requiresLinearPlayback,
            userSettingsUseCase,
            isSettingsMenuEmpty,
            isTextTrackStylingEnabled,
            webCastDependenciesProvider
        )
    }
    // Combines the latest overlay event with the error, ended, casting and scrubbing flags.
    // Scrubbing is read straight from the monitor, so unlike isUserScrubbing it applies on every
    // platform. shared() lets the TV and non-TV branches of selectOverlayVisibility reuse one
    // subscription.
    private val isOverlayHiddenByInteraction: Publisher<Boolean> = overlayEventPublisher.safeCombine(
        isPlayerInErrorState,
        isPlayerEnded,
        isCasting,
        userScrubbingMonitor.isUserScrubbing()
    ).switchMap(::computeOverlayVisibility).distinctUntilChanged().shared()

    // Shadows the constructor parameter of the same name. selectOverlayVisibility resolves to this
    // de-duplicated, shared version.
    private val isTvOverlayHidden = isTvOverlayHidden.distinctUntilChanged().shared()

    // Shows the ad overlay only while an ad is playing and the overlay is not otherwise hidden
    // (see isAdOverlayHidden).
    private val adViewModel = JasperPlayerAdOverlayViewModelImpl(
        i18n = i18n,
        korePlayer = playerService,
        platformInformation = playerService.platformInformation,
        controlsShouldBeAccessible = controlsShouldBeAccessible,
        castRemoteUseCase = webCastDependenciesProvider.castRemoteUseCase,
        overlayActions = this
    ).apply {
        hidden = isOverlayHidden.safeCombine(
            isCurrentlyPlayingAd
        ).map(::isAdOverlayHidden)
    }

    // Gets ad state and its own visibility duration rather than isOverlayHidden. Its timers start
    // only after startMonitoring is called in onPresented.
    private val tvAdOverlayViewModel = JasperTvPlayerAdOverlayViewModelImpl(
        i18n = i18n,
        korePlayer = playerService,
        platformInformation = playerService.platformInformation,
        controlsShouldBeAccessible = controlsShouldBeAccessible,
        castRemoteUseCase = webCastDependenciesProvider.castRemoteUseCase,
        isAdPlaybackTransition = isCurrentlyPlayingAd,
        overlayActions = this,
        timerFactory = FoundationConfiguration.timerFactory,
        overlayVisibilityDurationInMilliseconds = overlayVisibilityDurationInMilliseconds.milliseconds
    )

    // Reading tvViewModel here forces the TV control view model, and its factory, to be created
    // during construction.
    private val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel = JasperTvBackgroundOverlayViewModelImpl(
        isOverlayHidden = isTvOverlayHidden,
        isPlayingAd = isCurrentlyPlayingAd,
        currentPanel = currentlyOpenedPanel,
        isUserScrubbing = userScrubbingMonitor.isUserScrubbing(),
        tvSeekBarTooltipHidden = tvViewModel.tvSeekBar.tvSeekBarTooltip.hidden,
        tooltipType = tvViewModel.tvSeekBar.tvSeekBarTooltip.tooltipType,
        ad = tvAdOverlayViewModel.state
    )

    // The play and pause callbacks go through this class, so they also report the user interaction
    // (see playFromTvOverlay and pauseFromTvOverlay).
    private val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel = JasperPlayerTvOSAdOverlayViewModelImpl(
        i18n = i18n,
        playerState = playerService.playerState,
        adPosition = playerService.adBreakAdPosition,
        adCount = playerService.adBreakTotalAds,
        adProgressTime = playerService.adBreakCurrentTime,
        adDuration = playerService.adBreakDuration,
        onPlay = ::playFromTvOverlay,
        onPause = ::pauseFromTvOverlay
    )

    // Monitoring is started only on the first presentation, with the caller's CancellableManager.
    // Later presentations reuse those subscriptions, which end when that manager is cancelled.
    // Touching viewModel here also forces its lazy creation.
    override fun onPresented(cancellableManager: CancellableManager, isFirstPresentation: Boolean) {
        if (isFirstPresentation) {
            viewModel.startMonitoringUserScrubbingForSeekOnScrub(cancellableManager)
            tvAdOverlayViewModel.startMonitoring(cancellableManager)
            tvViewModel.tvSeekBar.startMonitoring(cancellableManager)
        }
    }

    // Forwards to the delegate first, then flags scrubbing. While the flag is set,
    // computeOverlayVisibility keeps the overlay shown.
    override fun onScrubStarted(timestamp: Duration) {
        controlOverlayActionDelegate.onScrubStarted(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(true)
    }

    // Clears the scrubbing flag after the delegate handles the end of the scrub, so
    // computeOverlayVisibility falls back to the last overlay event.
    override fun onScrubFinished(timestamp: Duration) {
        controlOverlayActionDelegate.onScrubFinished(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(false)
    }

    fun getAdViewModel(): JasperPlayerAdOverlayViewModelImpl = adViewModel

    fun getTvAdOverlayViewModel(): JasperTvPlayerAdOverlayViewModelImpl = tvAdOverlayViewModel

    fun getTvBackgroundOverlayViewModel(): JasperTvBackgroundOverlayViewModel = tvBackgroundOverlayViewModel

    fun getTvosAdViewModel(): JasperPlayerTvOSAdOverlayViewModel = tvosAdViewModel

    fun isPlayingAd(): Publisher<Boolean> = isCurrentlyPlayingAd

    internal fun getUserScrubbingMonitor(): UserScrubbingMonitor = userScrubbingMonitor

    // Reads the current hidden state once and publishes the opposite intent. Hidden leads to
    // PLAYER_INTERACTION, which starts the auto-hide path; shown leads to OVERLAY_INTERACTION,
    // which hides it. The event only has an effect where the chosen hidden stream reads
    // overlayEventPublisher.
    fun toggleOverlayVisibility() {
        Promise.from(isOverlayHidden).onSuccess(::publishInteractionEvent)
    }

    // Replays the remote's rewind key as a key-down on the TV seek bar, so media keys act the same
    // as seek bar navigation.
    fun redirectTvRewindMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvSeekbarRemoteAction.REWIND)
    }

    fun redirectTvForwardMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvSeekbarRemoteAction.FORWARD)
    }

    // Any event except CLOSED_CAPTIONS_INTERACTION is replaced by CONTROL_INTERACTION, which keeps
    // the overlay shown with no timer.
    fun onControlInteraction() {
        Promise.from(overlayEventPublisher).onSuccess(::publishControlInteraction)
    }

    // Chooses the publisher that tells whether the overlay is hidden
    private fun selectOverlayVisibility(value: Triple<Boolean, Boolean, JasperPlayerState>): Publisher<Boolean> {
        val (isAirPlayEnabled, isPipActive, playerState) = value
        // Checks run in order, so AirPlay beats picture-in-picture, which beats loading. For
        // example, with AirPlay off, PiP on and platform WEB, the result is a constant false
        // (shown). On any other platform it is true (hidden). The player state is only checked
        // when neither AirPlay nor PiP is active.
        return when {
            isAirPlayEnabled -> false.just()
            isPipActive -> (playerService.platformInformation.platform != JasperPlatform.WEB).just()
            playerState.isCreatedOrLoadingRequestOrReady() -> true.just()
            else -> when (playerService.platformInformation.platform) {
                // TV platforms rely on the externally supplied TV visibility. Every other platform
                // follows the event-driven computation.
                JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV -> isTvOverlayHidden
                else -> isOverlayHiddenByInteraction
            }
        }
    }

    private fun isZeroTimeout(timeoutInMilliseconds: Int): Boolean {
        return timeoutInMilliseconds == 0
    }

    // Examples: (PLAYING_AD, PAUSED) gives true, because the pause belongs to the ad. (PLAYING,
    // PAUSED) gives false. (null, BUFFERING_AD) gives true.
    private fun isAdPlaybackTransition(value: Pair<JasperPlayerState?, JasperPlayerState>): Boolean {
        val (oldPlayerState, newPlayerState) = value
        return when (newPlayerState) {
            JasperPlayerState.PLAYING_AD,
            JasperPlayerState.PAUSED_AD,
            JasperPlayerState.BUFFERING_AD -> true
            JasperPlayerState.PAUSED -> oldPlayerState == JasperPlayerState.PLAYING_AD
            else -> false
        }
    }

    private fun isErrorState(it: JasperPlayerState): Boolean = it == JasperPlayerState.ERROR

    private fun isEndedState(it: JasperPlayerState): Boolean = it == JasperPlayerState.ENDED

    // Builds the standard control view model with this component as its action delegate and the
    // injected overlayActions. It then attaches the hidden publisher that fits the running
    // platform.
    private fun createControlViewModel(
        i18n: I18N,
        isWatchNextStripHidden: Publisher<Boolean>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        controlsShouldBeAccessible: Publisher<Boolean>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isAuthenticated: Publisher<Boolean>,
        deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        updateCurrentPlaybackRequestWithContentId: (
            contentId: String,
            sessionContext: JasperPlaybackSessionContext?
        ) -> Unit,
        requiresLinearPlayback: Publisher<Boolean>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        isSettingsMenuEmpty: Publisher<Boolean>,
        isTextTrackStylingEnabled: Boolean,
        webCastDependenciesProvider: JasperWebCastDependenciesProvider,
        playerStartedPlayingContent: Publisher<Boolean>,
        isEndScreenOverlayHidden: Publisher<Boolean>,
        isTextTrackStylingModalOpen: Publisher<Boolean>
    ): JasperControlOverlayViewModelImpl {
        return JasperControlOverlayViewModelImpl(
            viewModelFactory = viewModelFactory,
            i18n = i18n,
            korePlayer = playerService,
            isWatchNextStripHidden = isWatchNextStripHidden,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            isUserScrubbing = isUserScrubbing,
            contentMetadata = contentMetadata,
            isAuthenticated = isAuthenticated,
            deviceScreenSizeUseCase = deviceScreenSizeUseCase,
            upNextMetadata = upNextMetadata,
            updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
            currentlyOpenedPanel = currentlyOpenedPanel,
            overlayActions = overlayActions,
            requiresLinearPlayback = requiresLinearPlayback,
            userSettingsUseCase = userSettingsUseCase,
            isSettingsMenuEmpty = isSettingsMenuEmpty,
            isTextTrackStylingEnabled = isTextTrackStylingEnabled,
            webCastDependenciesProvider = webCastDependenciesProvider,
            controlOverlayActionDelegate = this
        ).apply {
            // Hidden publishers per platform, only built for the one in use
            val startedPlayingContentHidden by lazy {
                isOverlayHidden.safeCombine(
                    isCurrentlyPlayingAd,
                    playerStartedPlayingContent,
                    playerService.overlaysAndControlsDisabled
                ).map {
                    val (overlayHidden, isPlayingAd, hasPlayerStartedPlayingContent, isDisabled) = it
                    // Hidden when controls are disabled, content has not started, the overlay is
                    // hidden or an ad is playing. For example, (overlayHidden=false, ad=false,
                    // started=true, disabled=false) gives false, so the controls show.
                    isDisabled || (!hasPlayerStartedPlayingContent || overlayHidden || isPlayingAd)
                }
            }
            val endScreenOverlayHidden by lazy {
                isOverlayHidden.safeCombine(
                    isCurrentlyPlayingAd,
                    currentlyOpenedPanel,
                    playerState,
                    isEndScreenOverlayHidden,
                    overlayEventPublisher,
                    playerService.overlaysAndControlsDisabled
                ).map { newValue ->
                    val (
                        overlayHidden,
                        isPlayingAd,
                        currentlyOpenedPanel,
                        playerState,
                        isEndScreenOverlayHidden,
                        publishOverlayEvent,
                        isDisabled
                    ) = newValue
                    // Order matters. Disabled controls, ads and a closed captions interaction
                    // always hide the overlay, even while paused or with a panel open.
                    when {
                        isDisabled -> true
                        isPlayingAd -> true
                        publishOverlayEvent == JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> true

                        // A pause, a visible end screen overlay or any open panel keeps the
                        // controls shown whatever the shared overlay state says.
                        playerState == JasperPlayerState.PAUSED ||
                            !isEndScreenOverlayHidden ||
                            currentlyOpenedPanel != JasperPanel.NONE -> false
                        else -> overlayHidden
                    }
                }
            }
            val textTrackStylingHidden by lazy {
                isOverlayHidden.safeCombine(
                    currentlyOpenedPanel,
                    isCurrentlyPlayingAd,
                    isTextTrackStylingModalOpen,
                    playerService.overlaysAndControlsDisabled
                ).map { newValue ->
                    val (
                        overlayHidden,
                        currentPanel,
                        isPlayingAd,
                        isTextTrackStylingModalOpen,
                        isDisabled
                    ) = newValue
                    // An open text track styling modal or an open panel keeps the controls shown,
                    // unless controls are disabled or an ad is playing.
                    when {
                        isDisabled -> true
                        isPlayingAd -> true
                        isTextTrackStylingModalOpen ||
                            currentPanel != JasperPanel.NONE -> false
                        else -> overlayHidden
                    }
                }
            }

            // Desktop web uses the end-screen rules, web on a mobile device uses the styling-modal
            // rules, and every other platform uses the started-content rule. Only the chosen lazy
            // value is ever evaluated.
            val hiddenPublisher = when (playerService.platformInformation.platform) {
                JasperPlatform.WEB -> if (playerService.platformInformation.isWebOnMobile) {
                    textTrackStylingHidden
                } else {
                    endScreenOverlayHidden
                }
                else -> startedPlayingContentHidden
            }
            hidden = hiddenPublisher
        }
    }

    // Builds the TV control view model from the TV factory and hides it with the same four-flag
    // rule as shouldHideTvControls.
    private fun createTvControlViewModel(
        i18n: I18N,
        isWatchNextStripHidden: Publisher<Boolean>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        controlsShouldBeAccessible: Publisher<Boolean>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isAuthenticated: Publisher<Boolean>,
        deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        updateCurrentPlaybackRequestWithContentId: (
            contentId: String,
            sessionContext: JasperPlaybackSessionContext?
        ) -> Unit,
        requiresLinearPlayback: Publisher<Boolean>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        isSettingsMenuEmpty: Publisher<Boolean>,
        isTextTrackStylingEnabled: Boolean,
        webCastDependenciesProvider: JasperWebCastDependenciesProvider,
        accessibilityUseCase: JasperAccessibilityUseCase,
        playerStartedPlayingContent: Publisher<Boolean>
    ): JasperTvControlOverlayViewModelImpl {
        return JasperTvControlOverlayViewModelImpl(
            viewModelFactory = viewModelFactoryForTv,
            i18n = i18n,
            korePlayer = playerService,
            isWatchNextStripHidden = isWatchNextStripHidden,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            isUserScrubbing = isUserScrubbing,
            contentMetadata = contentMetadata,
            isAuthenticated = isAuthenticated,
            deviceScreenSizeUseCase = deviceScreenSizeUseCase,
            upNextMetadata = upNextMetadata,
            updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
            currentlyOpenedPanel = currentlyOpenedPanel,
            overlayActions = overlayActions,
            requiresLinearPlayback = requiresLinearPlayback,
            userSettingsUseCase = userSettingsUseCase,
            isSettingsMenuEmpty = isSettingsMenuEmpty,
            isTextTrackStylingEnabled = isTextTrackStylingEnabled,
            webCastDependenciesProvider = webCastDependenciesProvider,
            accessibilityUseCase = accessibilityUseCase,
            controlOverlayActionDelegate = this
        ).apply {
            hidden = isOverlayHidden.safeCombine(
                isCurrentlyPlayingAd,
                playerStartedPlayingContent,
                playerService.overlaysAndControlsDisabled
            ).map { shouldHideTvControls(it) }
        }
    }

    // Any single true flag hides the controls, except content having started, which counts the
    // other way.
    private fun shouldHideTvControls(value: NTuple4<Boolean, Boolean, Boolean, Boolean>): Boolean {
        val (
            overlayHidden,
            isPlayingAd,
            hasPlayerStartedPlayingContent,
            isDisabled
        ) = value
        // Example: (overlayHidden=false, isPlayingAd=false, started=false, disabled=false) gives
        // true, because content has not started yet.
        return isDisabled ||
            !hasPlayerStartedPlayingContent ||
            overlayHidden ||
            isPlayingAd
    }

    // Starts playback, then reports a PLAY user interaction to the player.
    private fun playFromTvOverlay() {
        playerService.play()
        playerService.onUserInteraction(JasperUserInteractionType.PLAY.toUserInteraction())
    }

    private fun pauseFromTvOverlay() {
        // Pauses immediately. The interaction is reported later, once the live flag resolves.
        playerService.pause()
        // A live stream reports a stop, other content a pause
        Promise.from(playerService.isLive).onSuccess { isLive ->
            if (isLive) {
                playerService.onUserInteraction(JasperUserInteractionType.STOP.toUserInteraction())
            } else {
                playerService.onUserInteraction(JasperUserInteractionType.PAUSE.toUserInteraction())
            }
        }
    }

    // Builds the cast overlay with the shared non-TV factory and this component as its action
    // delegate. No hidden publisher is attached here.
    private fun createWebCastViewModel(
        i18n: I18N,
        isWatchNextStripHidden: Publisher<Boolean>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        controlsShouldBeAccessible: Publisher<Boolean>,
        contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
        isAuthenticated: Publisher<Boolean>,
        deviceScreenSizeUseCase: JasperDeviceScreenSizeUseCase,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        updateCurrentPlaybackRequestWithContentId: (
            contentId: String,
            sessionContext: JasperPlaybackSessionContext?
        ) -> Unit,
        requiresLinearPlayback: Publisher<Boolean>,
        userSettingsUseCase: JasperUserSettingsUseCase,
        isSettingsMenuEmpty: Publisher<Boolean>,
        isTextTrackStylingEnabled: Boolean,
        webCastDependenciesProvider: JasperWebCastDependenciesProvider
    ): JasperWebCastControlOverlayViewModelImpl {
        return JasperWebCastControlOverlayViewModelImpl(
            viewModelFactory = viewModelFactory,
            i18n = i18n,
            korePlayer = playerService,
            isWatchNextStripHidden = isWatchNextStripHidden,
            isUpNextOverlayHidden = isUpNextOverlayHidden,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            isUserScrubbing = isUserScrubbing,
            contentMetadata = contentMetadata,
            isAuthenticated = isAuthenticated,
            deviceScreenSizeUseCase = deviceScreenSizeUseCase,
            upNextMetadata = upNextMetadata,
            updateCurrentPlaybackRequestWithContentId = updateCurrentPlaybackRequestWithContentId,
            currentlyOpenedPanel = currentlyOpenedPanel,
            overlayActions = overlayActions,
            requiresLinearPlayback = requiresLinearPlayback,
            userSettingsUseCase = userSettingsUseCase,
            isSettingsMenuEmpty = isSettingsMenuEmpty,
            isTextTrackStylingEnabled = isTextTrackStylingEnabled,
            webCastDependenciesProvider = webCastDependenciesProvider,
            controlOverlayActionDelegate = this
        )
    }

    private fun isAdOverlayHidden(value: Pair<Boolean, Boolean>): Boolean {
        val (overlayHidden, playingAd) = value
        // Example: with an ad playing and the overlay shown, (false, true) gives false, so the ad
        // overlay is visible. With no ad playing, it is always hidden.
        return playingAd.not() || overlayHidden
    }

    private fun computeOverlayVisibility(
        value: NTuple5<JasperPlayerOverlayEvent, Boolean, Boolean, Boolean, Boolean>
    ): Publisher<Boolean> {
        val (
            interactionType,
            isPlayerInErrorState,
            isPlayerEnded,
            isCasting,
            isUserScrubbing
        ) = value
        // Error, or ended while not casting, hides the overlay before anything else is checked.
        // Casting or scrubbing then keeps it shown, and only after that does the event decide. For
        // example, (PLAYER_INTERACTION, false, false, false, false) reaches the auto-hide timer.
        return when {
            isPlayerInErrorState ||
                (isPlayerEnded && isCasting.not()) -> true.just()
            isCasting || isUserScrubbing -> false.just()
            interactionType == JasperPlayerOverlayEvent.CONTROL_INTERACTION -> false.just()
            interactionType == JasperPlayerOverlayEvent.OVERLAY_INTERACTION -> true.just()
            else -> createAutoHideTimer()
        }
    }

    // With the default 5000 ms, the result is a single timer of 5000 milliseconds, whose output
    // becomes the hidden value. A 0 ms setting returns a constant false instead, so the overlay
    // stays shown.
    private fun createAutoHideTimer(): Publisher<Boolean> {
        return if (isZeroTimeout(overlayVisibilityDurationInMilliseconds)) {
            false.just()
        } else {
            SingleTimerPublisher(overlayVisibilityDurationInMilliseconds.milliseconds)
        }
    }

    // The value is the hidden state read just before the toggle, so each call flips the overlay's
    // intended state.
    private fun publishInteractionEvent(isOverlayHidden: Boolean) {
        if (isOverlayHidden) {
            overlayEventPublisher.value = JasperPlayerOverlayEvent.PLAYER_INTERACTION
        } else {
            overlayEventPublisher.value = JasperPlayerOverlayEvent.OVERLAY_INTERACTION
        }
    }

    private fun publishControlInteraction(
        it: JasperPlayerOverlayEvent
    ) {
        // A closed captions interaction is left in place so that the end-screen rules keep
        // treating the captions menu as active.
        when (it) {
            JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> {}
            else -> overlayEventPublisher.value = JasperPlayerOverlayEvent.CONTROL_INTERACTION
        }
    }

    companion object {
        /**
         * Base unit for the default auto-hide delay above.
         */
        private const val ONE_SECOND_IN_MILLISECONDS = 1_000
    }
}

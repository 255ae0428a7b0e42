/*
 * Builds the player's control and ad overlay view models for phone, web, TV and tvOS, decides when
 * each overlay is hidden, and forwards most control actions to the injected
 * JasperControlActionDelegate. Player state, picture-in-picture, AirPlay and SSAI transitions feed
 * overlayShownPublisher. On non-TV platforms that publisher also draws on interaction events from
 * overlayEventPublisher and a restartable auto-hide timer. Each view model combines it with ad
 * state, open panels and other inputs into its own hidden publisher. View models are created
 * lazily, and onFirstPresentation starts the timeout observation and the platform's monitoring.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.monitor.UserScrubbingMonitor
import ca.zenvazo.jasper.player.provider.KorePlayerDependencyProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.SingleTimerPublisher
import ca.zenvazo.jasper.viewmodels.base.JasperTvGenericRemoteAction
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.impl.TvBackgroundOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.JasperTvControlOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.ControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.control.factory.impl.TvControlOverlayViewModelFactoryImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.PlayerAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.PlayerTvOSAdOverlayViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.overlay.impl.TvPlayerAdOverlayViewModelImpl
import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

/**
 * Implements the delegate interface as well as the component so it can pass itself as the delegate
 * to every factory and view model it builds. Their button callbacks then arrive here, and scrub
 * and control-interaction events update overlay state before reaching controlActionDelegate.
 */
@Suppress("LongParameterList", "LongMethod")
class ControlOverlayComponentImpl(
    i18n: I18N,
    private val player: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val dependencyProvider: KorePlayerDependencyProvider,
    private val cancellableManager: CancellableManager,
    isEndScreenOverlayHidden: Publisher<Boolean>,
    isWatchNextStripHidden: Publisher<Boolean>,
    isUpNextOverlayHidden: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    isBufferingIndicatorHidden: Publisher<Boolean>,
    isFeedbackActionImageHidden: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    upNextRequiresSignIn: Publisher<Boolean>,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    playerStartedPlayingContent: Publisher<Boolean>,
    requiresLinearPlayback: Publisher<Boolean>,
    isSettingsMenuEmpty: Publisher<Boolean>,
    isTextTrackStylingModalOpen: Publisher<Boolean>,
    isTvOverlayHidden: Publisher<Boolean>,
    private val overlayVisibilityDuration: Publisher<Duration>,
    internal val userScrubbingMonitor: UserScrubbingMonitor,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>,
    private val controlActionDelegate: JasperControlActionDelegate,
    private val handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
) : JasperControlOverlayComponent, JasperControlActionDelegate {

    // Shared so that isEnded, isError, isPlayingAd and the web player-overlay publisher all derive
    // from one subscription to the engine's state.
    private val playerState: Publisher<JasperPlayerState> = player.playerState.shared()
    // Only changes are passed on, so repeated ENDED states do not re-trigger the hidden
    // calculation in isPlayerOverlayHidden.
    private val isEnded: Publisher<Boolean> =
        playerState.map { it == JasperPlayerState.ENDED }.distinctUntilChanged()
    private val isError: Publisher<Boolean> =
        playerState.map { it == JasperPlayerState.ERROR }.distinctUntilChanged()

    private val airplayStreaming = player.isAirplayStreaming
    // Evaluated once at construction; it only selects the source for isScrubbing.
    private val isMobile: Boolean = player.platformInformation.platform.isMobile()
    // Starts with a value so that the timeout branch of isPlayerOverlayHidden begins a timer as
    // soon as it subscribes. Each later write restarts the timer through switchMap.
    private val timeoutResetTrigger = Publishers.behaviorSubject(Unit)
    // Holds the auto-hide delay, defaulting to 5000 ms until overlayVisibilityDuration emits. It
    // is atomic because it is written from the duration subscription and read whenever a new timer
    // is built.
    private val timeoutDuration = atomic(5000.milliseconds)
    // Only mobile platforms report real scrubbing here; elsewhere the factories receive a constant
    // false. isPlayerOverlayHidden still reads the monitor directly on every platform.
    private val isScrubbing: Publisher<Boolean> = (if (isMobile) {
        userScrubbingMonitor.isUserScrubbing
    } else {
        just(false)
    }).distinctUntilChanged().shared()

    // Treats a plain PAUSED as ad playback only when it directly follows PLAYING_AD. For example,
    // PLAYING_AD then PAUSED gives true, while PLAYING then PAUSED or PAUSED_AD then PAUSED gives
    // false.
    override val isPlayingAd: Publisher<Boolean> = playerState
        .withPreviousValue()
        .map { (previous, current) ->
            when (current) {
                JasperPlayerState.PLAYING_AD,
                JasperPlayerState.PAUSED_AD,
                JasperPlayerState.BUFFERING_AD,
                -> true

                JasperPlayerState.PAUSED -> previous == JasperPlayerState.PLAYING_AD
                else -> false
            }
        }.shared()

    // Emits true while the overlay should be hidden
    private val overlayShownPublisher: Publisher<Boolean> = safeCombine(
        airplayStreaming,
        player.isPictureInPictureActive,
        player.playerState,
        player.ssaiInTransitionBetweenSectionType,
    ).switchMap { (airPlayStreaming, isPipActive, playerState, ssaiInTransitionBetweenSectionType) ->
        when {
            // The cases are checked in order. During AirPlay the overlay always stays visible,
            // whatever the player state.
            airPlayStreaming -> just(false)
            // With picture-in-picture active, the overlay is hidden on every platform except WEB,
            // where it stays visible.
            isPipActive -> just(player.platformInformation.platform != JasperPlatform.WEB)
            // Keeps controls hidden until the player has moved past creation, loading and ready.
            playerState.isCreatedOrLoadingRequestOrReady -> just(true)
            // The comparison with true is needed because the SSAI transition value is nullable; a
            // null value counts as no transition.
            ssaiInTransitionBetweenSectionType == true && playerState.isPlaying -> just(true)
            else -> when (player.platformInformation.platform) {
                JasperPlatform.ANDROID_TV,
                JasperPlatform.WEB_TV,
                -> isTvPlayerOverlayHidden

                else -> isPlayerOverlayHidden
            }
        }
    }.distinctUntilChanged()

    // Lazy so that the non-TV factory is only built when the phone or web view model, or an ad
    // overlay, first needs it.
    private val controlViewModelFactory: ControlOverlayViewModelFactoryImpl by lazy {
        createControlViewModelFactory(
            i18n,
            controlsShouldBeAccessible,
            isBufferingIndicatorHidden,
            isFeedbackActionImageHidden,
            requiresLinearPlayback,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            upNextMetadata,
        )
    }

    // Lazy, so its hidden publisher is wired on first access; onFirstPresentation forces it on
    // non-TV platforms.
    override val viewModel: JasperControlOverlayViewModel by lazy {
        createControlOverlayViewModel(
            i18n,
            isSettingsMenuEmpty,
            isMinimizedPlayerOverlayHidden,
            playerStartedPlayingContent,
            isEndScreenOverlayHidden,
            isTextTrackStylingModalOpen,
        )
    }

    // The TV factory also receives isPlayingAd and the up-next sign-in inputs, which the non-TV
    // factory does not take.
    private val tvControlViewModelFactory: TvControlOverlayViewModelFactoryImpl by lazy {
        createTvControlOverlayViewModelFactory(
            i18n,
            controlsShouldBeAccessible,
            isBufferingIndicatorHidden,
            isFeedbackActionImageHidden,
            requiresLinearPlayback,
            isWatchNextStripHidden,
            isUpNextOverlayHidden,
            upNextMetadata,
            upNextRequiresSignIn,
        )
    }

    // Built on first access, for example from onFirstPresentation, the redirect methods or the TV
    // background view model.
    override val tvViewModel: JasperTvControlOverlayViewModel by lazy {
        createTvControlOverlayViewModel(
            i18n,
            isSettingsMenuEmpty,
            playerStartedPlayingContent,
        )
    }

    // Drives auto-hide on non-TV platforms. An error or the end of playback forces hidden, and
    // active scrubbing or CONTROL_INTERACTION forces visible. OVERLAY_INTERACTION forces hidden.
    // Any other event, such as PLAYER_INTERACTION or CONTROL_INTERACTION_FINISHED, shows the
    // overlay through the timeout publisher.
    private val isPlayerOverlayHidden: Publisher<Boolean> =
        safeCombine(
            overlayEventPublisher,
            isError,
            isEnded,
            userScrubbingMonitor.isUserScrubbing,
        ).switchMap { (overlayEventTriggered, hasError, hasEnded, userIsScrubbing) ->
            when {
                // Error and end checks come first, so even a user who is scrubbing cannot bring
                // the overlay back once playback has ended or failed.
                hasError || hasEnded -> just(true)
                userIsScrubbing -> just(false)
                overlayEventTriggered == JasperPlayerOverlayEvent.CONTROL_INTERACTION -> just(false)
                overlayEventTriggered == JasperPlayerOverlayEvent.OVERLAY_INTERACTION -> just(true)
                else -> timeoutResetTrigger.switchMap(::startTimeoutPublisher)
            }
        }.distinctUntilChanged().shared()

    // On TV the hidden state comes entirely from the isTvOverlayHidden input, with repeats
    // removed.
    private val isTvPlayerOverlayHidden: Publisher<Boolean> =
        isTvOverlayHidden.distinctUntilChanged().shared()

    // Uses the non-TV control factory and hides itself outside ad playback through isHiddenForAd.
    override val adViewModel: JasperPlayerAdOverlayViewModel by lazy {
        createAdOverlayViewModel(i18n, controlsShouldBeAccessible)
    }

    // Also built from the non-TV control factory. Its state feeds the TV background view model,
    // and onFirstPresentation starts its monitoring on TV.
    override val tvAdOverlayViewModel: JasperTvPlayerAdOverlayViewModel by lazy {
        createTvPlayerAdOverlayViewModel(i18n, controlsShouldBeAccessible)
    }

    // Creating this also forces creation of tvViewModel and tvAdOverlayViewModel, because it reads
    // their seek bar tooltip and ad state.
    override val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel by lazy {
        createTvBackgroundOverlayViewModel(isTvOverlayHidden)
    }

    // Receives the engine's ad publishers directly, plus play, pause and skip callbacks that
    // report to userInteractionMonitor.
    override val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel by lazy {
        createTvosAdOverlayViewModel(i18n)
    }

    // Each distinct duration replaces the delay and may restart the timer. The subscription lives
    // as long as the given CancellableManager.
    private fun observeTimeoutDuration(cancellableManager: CancellableManager) {
        overlayVisibilityDuration.distinctUntilChanged().subscribe(cancellableManager) {
            observeOverlayTimeout(cancellableManager, it)
        }
    }

    // The new duration affects the next timer that is built. For that reason, the timer is
    // restarted right away when the overlay is currently visible, taking one value from
    // overlayShownPublisher. A hidden overlay picks up the new delay at its next reset.
    private fun observeOverlayTimeout(cancellableManager: CancellableManager, duration: Duration) {
        timeoutDuration.value = duration

        Promise.from(overlayShownPublisher, cancellableManager)
            .onSuccess { overlayHidden ->
                if (!overlayHidden) {
                    resetTimeout()
                }
            }
    }

    // Receives the current hidden flag from toggleOverlayVisibility. When the overlay is hidden
    // (true), PLAYER_INTERACTION is emitted, which isPlayerOverlayHidden treats as
    // show-with-timeout. When it is shown (false), OVERLAY_INTERACTION is emitted, which maps to
    // hidden.
    private fun emitInteractionEvent(overlayVisible: Boolean) {
        overlayEventPublisher.value =
            if (overlayVisible) JasperPlayerOverlayEvent.PLAYER_INTERACTION else JasperPlayerOverlayEvent.OVERLAY_INTERACTION
    }

    // Must run before the auto-hide delay from overlayVisibilityDuration takes effect. The branch
    // also forces creation of the lazy view models for the current platform.
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        observeTimeoutDuration(cancellableManager)
        if (player.platformInformation.platform.isTv()) {
            tvAdOverlayViewModel.startMonitoring(cancellableManager)
            tvViewModel.tvSeekBar.startMonitoring(cancellableManager)
        } else {
            viewModel.startMonitoringUserScrubbingForSeekOnScrub(cancellableManager)
        }
    }

    override fun onPlayerInteraction() {
        controlActionDelegate.onPlayerInteraction()
    }

    // The Unit parameter only lets this be passed as a method reference to switchMap on
    // timeoutResetTrigger.
    private fun startTimeoutPublisher(unit: Unit): Publisher<Boolean> {
        return createTimeoutPublisher()
    }

    private fun getTimeoutDuration(): Duration {
        return timeoutDuration.value
    }

    // Reads the current event once. A closed-captions interaction is left in place, so it keeps
    // the web player overlay hidden. Any other event becomes CONTROL_INTERACTION, which keeps the
    // non-TV overlay visible with no timer until onControlInteractionFinished.
    override fun onControlInteraction() {
        Promise.from(overlayEventPublisher, cancellableManager)
            .onSuccess { overlayEvent ->
                when (overlayEvent) {
                    JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> {
                    }

                    else -> {
                        overlayEventPublisher.value = JasperPlayerOverlayEvent.CONTROL_INTERACTION
                    }
                }
            }
    }

    // CONTROL_INTERACTION_FINISHED falls into the timeout branch of isPlayerOverlayHidden, so the
    // overlay now hides after the current delay.
    override fun onControlInteractionFinished() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.CONTROL_INTERACTION_FINISHED
    }

    // Takes one value from overlayShownPublisher and flips the overlay through
    // emitInteractionEvent. This only changes what is shown on non-TV platforms, where the events
    // are consulted.
    override fun toggleOverlayVisibility() {
        Promise.from(overlayShownPublisher, cancellableManager).onSuccess {
            emitInteractionEvent(it)
        }
    }

    override fun onSeek(
        timestampInMilliseconds: Long,
        completion: (() -> Unit)?,
    ) {
        controlActionDelegate.onSeek(timestampInMilliseconds, completion)
    }

    // The delegate is told first. Marking the monitor as scrubbing then keeps the non-TV overlay
    // visible through isPlayerOverlayHidden.
    override fun onScrubStarted(timestamp: Duration) {
        controlActionDelegate.onScrubStarted(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(true)
    }

    // Clearing the flag hands control back to the current overlay event. A pending timer-based
    // event starts a fresh timer, because switchMap resubscribes.
    override fun onScrubFinished(timestamp: Duration) {
        controlActionDelegate.onScrubFinished(timestamp)
        userScrubbingMonitor.setIsUserScrubbing(false)
    }

    override fun onTogglePlayPause(userInteraction: JasperUserInteraction) {
        controlActionDelegate.onTogglePlayPause(userInteraction)
    }

    override fun onSeekStarted() {
        controlActionDelegate.onSeekStarted()
    }

    override fun onSeekFinished() {
        controlActionDelegate.onSeekFinished()
    }

    override fun resumeToLive() {
        controlActionDelegate.resumeToLive()
    }

    override fun onSetMute(isMuted: Boolean) {
        controlActionDelegate.onSetMute(isMuted)
    }

    override fun onSetVolume(value: Int) {
        controlActionDelegate.onSetVolume(value)
    }

    override fun onSetPlaybackSpeed(
        value: Float,
        overrideCurrent: Boolean,
    ) {
        controlActionDelegate.onSetPlaybackSpeed(value, overrideCurrent)
    }

    override fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {
        controlActionDelegate.onSetQualityLevel(qualityLevel)
    }

    override fun onTapAirplayButton() {
        controlActionDelegate.onTapAirplayButton()
    }

    override fun onTapCastButton(
        currentlyCasting: Boolean,
        castConnectionState: JasperCastState,
    ) {
        controlActionDelegate.onTapCastButton(currentlyCasting, castConnectionState)
    }

    override fun onTapCloseFloatPlayerButton() {
        controlActionDelegate.onTapCloseFloatPlayerButton()
    }

    override fun onTapSkipForwardButton() {
        controlActionDelegate.onTapSkipForwardButton()
    }

    override fun onTapSkipBackwardButton() {
        controlActionDelegate.onTapSkipBackwardButton()
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        controlActionDelegate.onTapPlaybackSpeedTvPanelButton()
    }

    override fun onTapAudioTvPanelButton() {
        controlActionDelegate.onTapAudioTvPanelButton()
    }

    override fun onTapTextTrackTvPanelButton() {
        controlActionDelegate.onTapTextTrackTvPanelButton()
    }

    override fun onOverlayInteraction() {
        controlActionDelegate.onOverlayInteraction()
    }

    override fun onTextTrackInteraction() {
        controlActionDelegate.onTextTrackInteraction()
    }

    override fun onTapContentSwitcherButton() {
        controlActionDelegate.onTapContentSwitcherButton()
    }

    override fun onTapMultiplexButton() {
        controlActionDelegate.onTapMultiplexButton()
    }

    override fun onTapBackButton() {
        controlActionDelegate.onTapBackButton()
    }

    override fun onTapDescribedVideoButton() {
        controlActionDelegate.onTapDescribedVideoButton()
    }

    override fun onTapInfoButton() {
        controlActionDelegate.onTapInfoButton()
    }

    override fun onTapLanguageButton() {
        controlActionDelegate.onTapLanguageButton()
    }

    override fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {
        controlActionDelegate.onTapNextContentButton(upNextMetadata)
    }

    override fun onTapNextEpisodeButton(
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
        handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
        currentTimestamp: Publisher<Duration>,
    ) {
        controlActionDelegate.onTapNextEpisodeButton(
            upNextMetadata,
            upNextRequiresSignIn,
            handleNavigationToSignInForUpNext,
            currentTimestamp,
        )
    }

    override fun onTapRestartButton() {
        controlActionDelegate.onTapRestartButton()
    }

    override fun onTapSettingsButton() {
        controlActionDelegate.onTapSettingsButton()
    }

    override fun onTapShareButton() {
        controlActionDelegate.onTapShareButton()
    }

    override fun onTapTextTrackButton() {
        controlActionDelegate.onTapTextTrackButton()
    }

    override fun onToggleFullscreen() {
        controlActionDelegate.onToggleFullscreen()
    }

    override fun onTogglePictureInPicture() {
        controlActionDelegate.onTogglePictureInPicture()
    }

    override fun onTapExtraTracksToggleButton(extraAudioTrack: JasperPlayerTrack.ExtraAudio) {
        controlActionDelegate.onTapExtraTracksToggleButton(extraAudioTrack)
    }

    override fun onTapAdBreakSkipButton() {
        controlActionDelegate.onTapAdBreakSkipButton()
    }

    // Sends the remote's forward key to the TV seek bar as if pressed there, which builds
    // tvViewModel if needed.
    override fun redirectTvForwardMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvGenericRemoteAction.FORWARD)
    }

    override fun redirectTvRewindMediaEvent() {
        tvViewModel.tvSeekBar.keyDownRemoteAction.execute(JasperTvGenericRemoteAction.REWIND)
    }

    // Keeps the ad overlay hidden outside ad playback, and hidden during an ad while the overlay
    // is hidden. For example, (hidden = false, isPlayingAd = true) gives false (visible); (true,
    // true) or (anything, false) gives true.
    private fun isHiddenForAd(hiddenAndIsPlayingAd: Pair<Boolean, Boolean>): Boolean {
        val (hidden, isPlayingAd) = hiddenAndIsPlayingAd
        return !isPlayingAd || hidden
    }

    private fun isZeroTimeout(timeoutInMilliseconds: Int): Boolean {
        return timeoutInMilliseconds == 0
    }

    // A delay that rounds to 0 whole milliseconds, such as 0.4 ms, yields just(false). This keeps
    // the overlay visible with no timer. Any other delay gets a single timer built from the
    // current delay.
    private fun createTimeoutPublisher(): Publisher<Boolean> {
        return if (isZeroTimeout(getTimeoutDuration().inWholeMilliseconds.toInt())) {
            just(false)
        } else {
            SingleTimerPublisher(getTimeoutDuration(), timerFactory)
        }
    }

    // Writing a value, even the same Unit, is what restarts the timer through switchMap in
    // isPlayerOverlayHidden.
    private fun resetTimeout() {
        timeoutResetTrigger.value = Unit
    }

    // Used as the play callback of the tvOS ad overlay. It reports Play after asking the engine to
    // play.
    private fun playAndReport() {
        player.play()
        userInteractionMonitor.onUserInteraction(JasperUserInteraction.Play)
    }

    // Pauses immediately, then reads isLive once: a live stream reports Stop and anything else
    // reports Pause. The report is sent only after that value arrives.
    private fun pauseAndReport() {
        player.pause()
        Promise.from(player.isLive, cancellableManager)
            .onSuccess { isLive ->
                if (isLive) {
                    userInteractionMonitor.onUserInteraction(JasperUserInteraction.Stop)
                } else {
                    userInteractionMonitor.onUserInteraction(JasperUserInteraction.Pause)
                }
            }
    }

    // Routes the tvOS skip callback through the same delegate call as the ad-break skip button.
    private fun skipAdBreak() {
        controlActionDelegate.onTapAdBreakSkipButton()
    }

    // Passes this component as the action delegate, so TV control actions come back through the
    // overrides above.
    private fun createTvControlOverlayViewModelFactory(
        i18n: I18N,
        controlsShouldBeAccessible: Publisher<Boolean>,
        isBufferingIndicatorHidden: Publisher<Boolean>,
        isFeedbackActionImageHidden: Publisher<Boolean>,
        requiresLinearPlayback: Publisher<Boolean>,
        isWatchNextStripHidden: Publisher<Boolean>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
        upNextRequiresSignIn: Publisher<Boolean>,
    ): TvControlOverlayViewModelFactoryImpl = TvControlOverlayViewModelFactoryImpl(
        i18n,
        player,
        isPlayingAd,
        controlsShouldBeAccessible,
        isScrubbing,
        isBufferingIndicatorHidden,
        isFeedbackActionImageHidden,
        currentlyOpenedPanel,
        requiresLinearPlayback,
        dependencyProvider.castRemoteUseCase,
        dependencyProvider.deviceScreenSizeUseCase,
        dependencyProvider.toastUseCase,
        isWatchNextStripHidden,
        isUpNextOverlayHidden,
        upNextMetadata,
        upNextRequiresSignIn,
        handleNavigationToSignInForUpNext,
        this,
        userScrubbingMonitor,
        brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider,
    )

    private fun createControlViewModelFactory(
        i18n: I18N,
        controlsShouldBeAccessible: Publisher<Boolean>,
        isBufferingIndicatorHidden: Publisher<Boolean>,
        isFeedbackActionImageHidden: Publisher<Boolean>,
        requiresLinearPlayback: Publisher<Boolean>,
        isWatchNextStripHidden: Publisher<Boolean>,
        isUpNextOverlayHidden: Publisher<Boolean>,
        upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    ): ControlOverlayViewModelFactoryImpl = ControlOverlayViewModelFactoryImpl(
        i18n,
        player,
        controlsShouldBeAccessible,
        isScrubbing,
        isBufferingIndicatorHidden,
        isFeedbackActionImageHidden,
        currentlyOpenedPanel,
        requiresLinearPlayback,
        dependencyProvider.castRemoteUseCase,
        dependencyProvider.deviceScreenSizeUseCase,
        dependencyProvider.toastUseCase,
        isWatchNextStripHidden,
        isUpNextOverlayHidden,
        upNextMetadata,
        this,
        userScrubbingMonitor,
        brandImageFlowProvider = dependencyProvider.brandImageFlowResourceProvider,
    )

    // The TV controls' hidden publisher is built once per view model. In order, it is hidden when
    // overlays are disabled, during ads, and when the overlay is hidden. Otherwise it stays hidden
    // until content has started playing. For example, with all three flags false and content
    // started, the result is false (visible).
    private fun createTvControlOverlayViewModel(
        i18n: I18N,
        isSettingsMenuEmpty: Publisher<Boolean>,
        playerStartedPlayingContent: Publisher<Boolean>,
    ): TvControlOverlayViewModelImpl = TvControlOverlayViewModelImpl(
        tvControlViewModelFactory,
        i18n,
        player,
        isSettingsMenuEmpty,
        dependencyProvider.accessibilityUseCase,
        this,
        dependencyProvider.brandImageFlowResourceProvider,
    ).also {
        it.hidden = safeCombine(
            overlayShownPublisher,
            isPlayingAd,
            playerStartedPlayingContent,
            player.overlaysAndControlsDisabled,
        ).map { (isOverlayHidden, isPlayingAd, hasStartedPlayingContent, overlaysAndControlsDisabled) ->
            when {
                overlaysAndControlsDisabled -> true
                isPlayingAd -> true
                isOverlayHidden -> true
                else -> !hasStartedPlayingContent
            }
        }.shared()
    }

    // Builds the three hidden-state variants as local lazy values, so only the one chosen for the
    // platform is ever created and subscribed.
    private fun createControlOverlayViewModel(
        i18n: I18N,
        isSettingsMenuEmpty: Publisher<Boolean>,
        isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
        playerStartedPlayingContent: Publisher<Boolean>,
        isEndScreenOverlayHidden: Publisher<Boolean>,
        isTextTrackStylingModalOpen: Publisher<Boolean>,
    ): ControlOverlayViewModelImpl {
        // Used on every platform except WEB, with the same precedence as the TV controls.
        fun createMainPublisher(playerStartedPlayingContent: Publisher<Boolean>): Publisher<Boolean> {
            return safeCombine(
                overlayShownPublisher,
                isPlayingAd,
                playerStartedPlayingContent,
                player.overlaysAndControlsDisabled,
            ).map { (overlayHidden, isPlayingAd, hasStartedPlayingContent, overlaysAndControlsDisabled) ->
                when {
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    overlayHidden -> true
                    else -> !hasStartedPlayingContent
                }
            }
        }

        // Web on a mobile device. After the disabled and ad checks, an open text track styling
        // modal or any open panel keeps the controls visible, whatever the timer says.
        fun createWebPublisher(isTextTrackStylingModalOpen: Publisher<Boolean>): Publisher<Boolean> {
            return safeCombine(
                overlayShownPublisher,
                currentlyOpenedPanel,
                isPlayingAd,
                isTextTrackStylingModalOpen,
                player.overlaysAndControlsDisabled,
            ).map { (overlayHidden, panel, isPlayingAd, textTrackStylingModalOpen, overlaysAndControlsDisabled) ->
                when {
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    textTrackStylingModalOpen -> false
                    panel != JasperPanel.NONE -> false
                    else -> overlayHidden
                }
            }
        }

        // Web on desktop. BUFFERING states are filtered out, so buffering never changes the result
        // and the last non-buffering state is used.
        fun createPlayerOverlayPublisher(isEndScreenOverlayHidden: Publisher<Boolean>): Publisher<Boolean> {
            return safeCombine(
                overlayShownPublisher,
                isPlayingAd,
                currentlyOpenedPanel,
                playerState.filter(::isNotBuffering),
                isEndScreenOverlayHidden,
                overlayEventPublisher,
                player.overlaysAndControlsDisabled,
                player.ssaiInTransitionBetweenSectionType,
            ).map {
                    (
                        overlayHidden,
                        isPlayingAd,
                        panel,
                        playerState,
                        endScreenOverlayHidden,
                        overlayEvent,
                        overlaysAndControlsDisabled,
                        ssaiInTransitionBetweenSectionType,
                    ),
                ->
                when {
                    // Precedence is disabled, then ad, then SSAI transition while playing, then a
                    // closed-captions interaction; all of these hide the controls. A pause, a
                    // visible end screen or any open panel then shows them. Only with no panel
                    // open does the overlay timer decide.
                    overlaysAndControlsDisabled -> true
                    isPlayingAd -> true
                    ssaiInTransitionBetweenSectionType == true && playerState.isPlaying -> true
                    overlayEvent == JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION -> true
                    playerState == JasperPlayerState.PAUSED -> false
                    !endScreenOverlayHidden -> false
                    panel == JasperPanel.NONE -> overlayHidden
                    else -> false
                }
            }.shared()
        }

        val viewModel = ControlOverlayViewModelImpl(
            controlViewModelFactory,
            i18n,
            player,
            isSettingsMenuEmpty,
        )
        // These are lazy, so the two variants the platform does not select are never built.
        val mainPublisher by lazy { createMainPublisher(playerStartedPlayingContent) }
        val playerOverlayPublisher by lazy { createPlayerOverlayPublisher(isEndScreenOverlayHidden) }
        val webPublisher by lazy { createWebPublisher(isTextTrackStylingModalOpen) }

        val selectedOverlayControlsPublisher =
            when (player.platformInformation.platform) {
                JasperPlatform.WEB -> {
                    if (player.platformInformation.isWebOnMobile()) {
                        webPublisher
                    } else {
                        playerOverlayPublisher
                    }
                }

                else -> {
                    mainPublisher
                }
            }

        // The minimized-player overlay takes priority. While it is shown (its hidden flag is
        // false) the controls are hidden. For example, controls false with minimized hidden true
        // gives false (visible), while minimized hidden false gives true.
        viewModel.hidden = safeCombine(
            selectedOverlayControlsPublisher.shared(),
            isMinimizedPlayerOverlayHidden,
        ).map { (overlayControlsHidden, minimizedPlayerOverlayHidden) ->
            overlayControlsHidden || !minimizedPlayerOverlayHidden
        }
        return viewModel
    }

    // Reading tvViewModel and tvAdOverlayViewModel here forces both to be created before this view
    // model.
    private fun createTvBackgroundOverlayViewModel(
        tvOverlayHidden: Publisher<Boolean>,
    ): TvBackgroundOverlayViewModelImpl = TvBackgroundOverlayViewModelImpl(
        tvOverlayHidden,
        isPlayingAd,
        currentlyOpenedPanel,
        userScrubbingMonitor.isUserScrubbing,
        tvViewModel.tvSeekBar.tvSeekBarTooltip.hidden,
        tvViewModel.tvSeekBar.tvSeekBarTooltip.tooltipType,
        tvAdOverlayViewModel.state,
    )

    private fun createAdOverlayViewModel(
        i18n: I18N,
        controlsShouldBeAccessible: Publisher<Boolean>,
    ): PlayerAdOverlayViewModelImpl = PlayerAdOverlayViewModelImpl(
        i18n,
        player,
        player,
        userInteractionMonitor,
        controlsShouldBeAccessible,
        dependencyProvider.castRemoteUseCase,
        this,
        isPlayingAd,
        controlViewModelFactory,
    ).also {
        // Shown only during ad playback and only while the overlay itself is visible.
        it.hidden = safeCombine(
            overlayShownPublisher,
            isPlayingAd,
        ).map(::isHiddenForAd)
    }

    // Receives overlayVisibilityDuration and the timer factory directly, so its own timing does
    // not go through this component's timeout.
    private fun createTvPlayerAdOverlayViewModel(
        i18n: I18N,
        controlsShouldBeAccessible: Publisher<Boolean>,
    ): TvPlayerAdOverlayViewModelImpl = TvPlayerAdOverlayViewModelImpl(
        i18n,
        player,
        player,
        userInteractionMonitor,
        controlsShouldBeAccessible,
        dependencyProvider.castRemoteUseCase,
        this,
        controlViewModelFactory,
        isPlayingAd,
        timerFactory,
        overlayVisibilityDuration,
    )

    // The tvOS ad overlay gets the engine's ad publishers directly rather than isPlayingAd. Its
    // play, pause and skip callbacks wrap this component's reporting helpers.
    private fun createTvosAdOverlayViewModel(i18n: I18N): PlayerTvOSAdOverlayViewModelImpl {
        return PlayerTvOSAdOverlayViewModelImpl(
            i18n,
            player.playerState,
            player.adPosition,
            player.adBreakTotalAds,
            player.adCurrentTime,
            player.adDuration,
            player.adBreakSkippable,
            { playAndReport() },
            { pauseAndReport() },
            { skipAdBreak() },
        )
    }

    // Only plain BUFFERING is excluded; BUFFERING_AD still passes through to the web
    // player-overlay publisher.
    private fun isNotBuffering(playerState: JasperPlayerState) =
        playerState != JasperPlayerState.BUFFERING
}

/*
 * Drives the banner ad overlay for the player by combining content metadata, playback ticks,
 * player state, view size, Picture-in-Picture, AirPlay, overlay visibility and toast streams into
 * the view model's hidden flag. Three subjects hold the shared state: adLoadingState,
 * isAdVisibleWindow and isDismissed. A playback counter opens and closes a display window.
 * Entering the window asks overlayActions to prepare the ad, and passing it marks the banner
 * dismissed, which closes it. Nothing is wired until onFirstPresentation runs, so before that
 * isAdVisibleWindow stays false and the overlay stays hidden. Requests, loads and errors are
 * reported as telemetry through displayAdsUseCase.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingBannerAdConfiguration
import ca.zenvazo.jasper.api.config.models.dismissAfterInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.displayAfterPlaybackSeenInSecondsOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.api.config.models.minimumWidthThresholdOrDefault
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperPlayerViewSize
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdLoadedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdRequestedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformDisplayAdTelemetryEventType
import ca.zenvazo.jasper.toast.JasperToast
import ca.zenvazo.jasper.toast.ToastUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperBannerAdOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.NTuple5
import com.dralanor.trikot.streams.reactive.processors.NTuple8
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import kotlin.ranges.IntRange
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class BannerAdOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    private val continuousPlaybackDuration: Publisher<Duration>,
    playerState: Publisher<JasperPlayerState>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val isAirplayStreaming: Publisher<Boolean>,
    isPlayerOverlayHidden: Publisher<Boolean>,
    isMinimizedPlayerOverlayHidden: Publisher<Boolean>,
    platformInformation: JasperPlatformInformation,
    private val displayAdsUseCase: DisplayAdsUseCase,
    toastUseCase: ToastUseCase,
    private val playerViewSize: Publisher<JasperPlayerViewSize>,
    private val overlayActions: JasperOverlayActions,
    private val pauseAction: () -> Unit,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    exitFullscreen: () -> Unit
) : JasperBannerAdOverlayComponent {
    /**
     * Starts as PENDING and is reset to PENDING for each new content. The overlay can only show
     * once the host reports SUCCESS through setCurrentAdLoadingState.
     */
    private val adLoadingState: BehaviorSubjectImpl<JasperDisplayAdLoadingState> =
        BehaviorSubjectImpl(JasperDisplayAdLoadingState.PENDING)
    /**
     * A DataState with no metadata value counts as not live, through the nullable isLiveContent
     * extension.
     */
    private val isLive: Publisher<Boolean> = contentMetadata.map { it.value().isLiveContent }
    /**
     * True only while the counted playback seconds fall inside the configured display window.
     * Written by updateDisplayTimer and reset by subscribeToContentData.
     */
    private val isAdVisibleWindow: BehaviorSubjectImpl<Boolean> = BehaviorSubjectImpl(false)
    /**
     * Set once the window has passed. This hides the overlay, closes the banner and reports "Has
     * already been displayed" until new content resets it.
     */
    private val isDismissed: BehaviorSubjectImpl<Boolean> = BehaviorSubjectImpl(false)
    /**
     * Uses a strict comparison, so a width equal to the threshold is not wide enough. For example,
     * with a threshold of 300, a width of 300 gives false.
     */
    private val isPlayerWideEnough: Publisher<Boolean> =
        playerViewSize.map { it.isWideEnough() }
    /**
     * On non-web platforms this is a constant false. The overlay then stays hidden and the
     * playback timer never starts, because subscribeToTimers filters on this flag.
     */
    private val canDisplay: Publisher<Boolean> = if (platformInformation.platform.isWeb(false)) {
        isLive.safeCombine(isAirplayStreaming, isPlayerWideEnough)
            .distinctUntilChanged()
            .map {
                canDisplayBanner(it)
            }
    } else false.just()
    /**
     * Produces at most one error reason for the current combination of width, live flag,
     * dismissal, display rule and AirPlay. An empty optional means no current error.
     */
    private val errorStream: Publisher<JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent>> =
        isPlayerWideEnough.safeCombine(
            isLive,
            isDismissed,
            contentMetadata.map { it.getAdRuleOf() },
            isAirplayStreaming
        ).map {
            buildErrorEvent(it)
        }.distinctUntilChanged()
    private val controlsVisible: Publisher<Boolean> = isPlayerOverlayHidden.reverse()

    private fun onPauseAction() {
        pauseAction()
    }

    /**
     * Shared by user close, Picture-in-Picture, AirPlay and dismissal. It does not touch
     * isDismissed or isAdVisibleWindow, so hidden is left as the streams have it.
     */
    private fun closeBanner() {
        overlayActions.closeBannerAd()
        setCurrentAdRequested(false)
    }

    /**
     * Read anew from the provider on every access rather than cached. Each check in this class
     * therefore sees the configuration as it is at evaluation time.
     */
    private val bannerAdConfiguration: JasperBrandAdvertisingBannerAdConfiguration?
        get() = configuration.advertisingConfiguration?.bannerAd

    /**
     * The close callback goes through onCloseBannerAd, so a user close is reported as an
     * interaction before the banner closes.
     */
    override val viewModel: JasperBannerAdOverlayViewModel =
        BannerAdOverlayViewModelImpl(
            i18n,
            platformInformation,
            { onCloseBannerAd() },
            ::onPauseAction,
            {
                exitFullscreen.invoke()
            }
        ).apply {
            // Recomputed whenever any of the eight inputs emits. The tuple order must match the
            // destructuring in isOverlayHidden.
            hidden = canDisplay.safeCombine(
                playerViewSize,
                isAdVisibleWindow.distinctUntilChanged(),
                playerState,
                isDismissed,
                isMinimizedPlayerOverlayHidden,
                adLoadingState,
                toastUseCase.currentToast
            ).map { it.isOverlayHidden() }
        }

    override val adData: Publisher<JasperDisplayAdData> =
        displayAdsUseCase.bannerAdData(
            contentMetadata,
            configuration
        )

    override val arePlayerControlsVisible: Publisher<Boolean>
        get() = controlsVisible

    override fun onDisplayAdClick() {
        onUserInteraction(JasperUserInteraction.BannerAdRedirect)
    }

    /**
     * Every subscription is bound to the given manager. Each call adds another full set of
     * subscriptions, so this should run once per presentation lifetime.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeToTimers(cancellableManager)
        subscribePictureInPicture(cancellableManager)
        subscribeToLoadedAd(cancellableManager)
        subscribeErrorTelemetry(cancellableManager)
    }

    private fun subscribeToLoadedAd(cancellableManager: CancellableManager) {
        // The AirPlay decision uses the single value the promise resolves with. Later changes of
        // isLive do not re-evaluate whether AirPlay closes the banner.
        Promise.from(isLive, cancellableManager).onSuccess { isLive ->
            subscribeToAirplay(
                cancellableManager,
                isLive
            )
        }
    }

    private fun subscribeToAirplay(cancellableManager: CancellableManager, isLive: Boolean) {
        // && binds tighter than ||, so the live flag chooses which AirPlay setting applies.
        if (isLive && configuration.playerConfiguration?.airplay.isEnabledForLive ||
            !isLive && configuration.playerConfiguration?.airplay.isEnabledForVOD
        ) {
            isAirplayStreaming.subscribe(cancellableManager, ::closeIfTrue)
        }
    }

    private fun subscribeToTimers(cancellableManager: CancellableManager) {
        // The window bounds are computed once, when the subscription is made. Configuration
        // changes afterwards do not move them. For example, displayAfter 10 and dismissAfter 30
        // give the window 10..40.
        val beginDisplay = bannerAdConfiguration.displayAfterPlaybackSeenInSecondsOrDefault
        val endDisplay =
            beginDisplay + bannerAdConfiguration.dismissAfterInSecondsOrDefault
        val periodRange = beginDisplay..endDisplay

        // Only pairs whose canDisplay is true pass, and a pair equal to the last passed one is
        // dropped. New metadata restarts the counter through switchMap. If canDisplay turns off
        // and back on for the same metadata, the running count is kept.
        contentMetadata.safeCombine(canDisplay)
            .filter { it.second }
            .distinctUntilChanged()
            .switchMap { playbackTicker(it) }
            .subscribe(cancellableManager) { updateDisplayTimer(periodRange, endDisplay, it) }
        // Each distinct (window flag, ad data) pair first reports requested=false. It then
        // prepares the ad only when the window is open.
        isAdVisibleWindow.safeCombine(adData)
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::prepareAdIfRequested)
        // The initial false is ignored by closeIfDismissed. Only a transition to true closes the
        // banner.
        isDismissed.distinctUntilChanged().subscribe(cancellableManager, ::closeIfDismissed)
        // Resets the per-content state so that new content gets a fresh window and loading cycle.
        subscribeToContentData(cancellableManager)
    }

    // Counts one second for every tick of the continuous playback duration, restarting from zero.
    private fun playbackTicker(it: Pair<DataState<JasperContentMetadata, Throwable>, Boolean>) =
        continuousPlaybackDuration.scan(
            Duration.ZERO
        ) { total, _ -> total + oneSecond }

    // Shows the banner inside the display window and marks it dismissed once the window has passed.
    private fun updateDisplayTimer(
        periodRange: IntRange,
        endDisplay: Int,
        duration: Duration
    ) {
        // Both bounds are inclusive. With the window 10..40, ticks 10 through 40 show the banner
        // and tick 41 dismisses it.
        if (duration.inWholeSeconds <= periodRange.last && duration.inWholeSeconds >= periodRange.first) {
            isAdVisibleWindow.value = true
        } else if (duration.inWholeSeconds > endDisplay) {
            isAdVisibleWindow.value = false
            // Setting this also triggers closeIfDismissed through the subscription in
            // subscribeToTimers.
            isDismissed.value = true
        } else {
            // Reached before the window opens, for example at ticks 0 to 9 with the window 10..40.
            isAdVisibleWindow.value = false
        }
    }

    private fun canDisplayBanner(
        it: Triple<Boolean, Boolean, Boolean>
    ): Boolean {
        val (isLive, isAirplayStreaming, isPlayerWideEnough) = it

        // AirPlay and a too-narrow player override both configuration flags.
        return if (isAirplayStreaming || !isPlayerWideEnough) {
            false
        } else {
            if (isLive) {
                bannerAdConfiguration.isEnabledForLive
            } else {
                bannerAdConfiguration.isEnabledForVOD
            }
        }
    }

    private fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        // When Picture-in-Picture is not enabled in the configuration, entering it never closes
        // the banner.
        if (configuration.playerConfiguration.isPictureInPictureEnabled) {
            isPictureInPictureActive.subscribe(cancellableManager, ::closeIfPictureInPicture)
        }
    }

    private fun subscribeErrorTelemetry(cancellableManager: CancellableManager) {
        // Empty optionals are dropped, so only real error events reach reportError.
        errorStream.filterNotNull { it.value }
            .distinctUntilChanged()
            .subscribe(cancellableManager, ::reportError)
    }

    private fun reportError(it: JasperPlatformDisplayAdErrorTelemetryEvent) {
        displayAdsUseCase.setDisplayAdError(it)
    }

    private fun buildErrorEvent(
        it: NTuple5<Boolean, Boolean, Boolean, JasperOptional<JasperDisplayAdRule>, Boolean>
    ): JasperOptional<JasperPlatformDisplayAdErrorTelemetryEvent> {
        // The checks below are ordered and the first match wins. For example, live content with
        // live disabled and a narrow player reports only "Feature is disabled for live".
        val (isPlayerWideEnough, isLive, isDismissed, adRule, isAirplayStreaming) = it

        return JasperOptional(
            when {
                !isLive && !bannerAdConfiguration.isEnabledForVOD -> {
                    "Feature is disabled for VOD"
                }

                isLive && !bannerAdConfiguration.isEnabledForLive -> {
                    "Feature is disabled for live"
                }

                // An empty rule optional skips this check. Only an explicit displayBanner of false
                // produces a rule message.
                adRule.value != null &&
                        adRule.value?.displayBanner == false -> {
                    "Display rule is: ${adRule.value?.type}"
                }

                // The message shows the same threshold that isWideEnough compares against.
                !isPlayerWideEnough -> {
                    "Player width is too small, minimum width is: ${bannerAdConfiguration.minimumWidthThresholdOrDefault}"
                }

                isDismissed -> {
                    "Has already been displayed"
                }

                isAirplayStreaming -> "The content is playing on AirPlay"

                else -> null
            }?.let {
                JasperPlatformDisplayAdErrorTelemetryEvent(
                    JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR,
                    JasperPlatformDisplayAdErrorTelemetryEventProperties(
                        "Banner ad error",
                        null,
                        it
                    )
                )
            }
        )
    }

    private fun subscribeToContentData(cancellableManager: CancellableManager) {
        // Only data states pass, and equal metadata is ignored. A repeated emission of the same
        // content does not reset the window or dismissal.
        contentMetadata.filterIsData().distinctUntilChanged().subscribe(cancellableManager) {
            setCurrentAdLoadingState(JasperDisplayAdLoadingState.PENDING)
            isAdVisibleWindow.value = false
            isDismissed.value = false
        }
    }

    /**
     * Lets the host report failures with its own code and message. These go to the same error sink
     * as the computed errorStream events.
     */
    override fun setCurrentAdError(code: String?, message: String?) {
        displayAdsUseCase.setDisplayAdError(
            JasperPlatformDisplayAdErrorTelemetryEvent(
                JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_ERROR,
                JasperPlatformDisplayAdErrorTelemetryEventProperties(
                    "Banner ad error",
                    code,
                    message
                )
            )
        )
    }

    /**
     * The subject feeds the hidden computation. Loaded telemetry is sent each time SUCCESS is set,
     * including repeats.
     */
    override fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState) {
        adLoadingState.value = state
        if (state == JasperDisplayAdLoadingState.SUCCESS) {
            displayAdsUseCase.setDisplayAdLoaded(
                JasperPlatformDisplayAdLoadedTelemetryEvent(
                    JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_LOADED,
                    JasperPlatformDisplayAdLoadedTelemetryEventProperties(
                        "Banner ad loaded"
                    )
                )
            )
        }
    }

    /**
     * Only reports telemetry and changes no local state.
     */
    override fun setCurrentAdRequested(isRequested: Boolean) {
        displayAdsUseCase.setDisplayAdRequested(
            JasperPlatformDisplayAdRequestedTelemetryEvent(
                JasperPlatformDisplayAdTelemetryEventType.BANNER_AD_REQUESTED,
                JasperPlatformDisplayAdRequestedTelemetryEventProperties(
                    "Banner ad requested: $isRequested",
                    isRequested
                )
            )
        )
    }

    private fun prepareAdIfRequested(pair: Pair<Boolean, JasperDisplayAdData>) {
        // Reported before any preparation, including when the window opens.
        setCurrentAdRequested(false)
        if (pair.first) {
            overlayActions.prepareBannerAd(
                pair.second
            )
        }
    }

    private fun closeIfPictureInPicture(it: Boolean) {
        if (it) {
            closeBanner()
        }
    }

    private fun closeIfDismissed(isDismissed: Boolean) {
        if (isDismissed) {
            closeBanner()
        }
    }

    private fun closeIfTrue(isAirplayStreaming: Boolean) {
        if (isAirplayStreaming) {
            closeBanner()
        }
    }

    private fun onCloseBannerAd() {
        onUserInteraction(JasperUserInteraction.BannerAdClose)

        // Runs after the interaction is reported, so the close is recorded first.
        closeBanner()
    }

    private val JasperContentMetadata?.isLiveContent: Boolean
        get() = this?.isLive ?: false

    /**
     * The overlay is visible only when every condition below clears. Any single failing one hides
     * it.
     */
    private fun NTuple8<Boolean, JasperPlayerViewSize, Boolean, JasperPlayerState, Boolean, Boolean, JasperDisplayAdLoadingState, JasperToast>.isOverlayHidden(): Boolean {
        val (
            canDisplay,
            viewSize,
            isAdVisible,
            playerState,
            isDismissed,
            isMinimizedPlayerOverlayHidden,
            loadingState,
            toast
        ) = this

        return when {
            !canDisplay -> true
            // The banner stays hidden while the minimized player overlay is showing.
            !isMinimizedPlayerOverlayHidden -> true
            isDismissed -> true
            // This check is the complement of isWideEnough. A width equal to the threshold passes
            // here, but such a width already makes canDisplay false.
            viewSize.width < bannerAdConfiguration.minimumWidthThresholdOrDefault -> true

            !isAdVisible -> true
            loadingState != JasperDisplayAdLoadingState.SUCCESS -> true
            // Pausing hides the banner without closing it. The banner reappears on PLAYING if the
            // other conditions still hold.
            playerState != JasperPlayerState.PLAYING -> true
            // Any active toast hides the banner until the toast stream returns None.
            toast !is JasperToast.None -> true
            else -> false
        }
    }

    private fun JasperPlayerViewSize.isWideEnough(): Boolean =
        width > bannerAdConfiguration.minimumWidthThresholdOrDefault

    /**
     * A state without metadata, or metadata without a rule, gives an empty optional, which
     * buildErrorEvent treats as having no rule.
     */
    private fun DataState<JasperContentMetadata, Throwable>.getAdRuleOf(): JasperOptional<JasperDisplayAdRule> =
        JasperOptional(value()?.displayAdRule)

    companion object {
        // This step is added for each playback tick, whatever duration the tick carries.
        private val oneSecond = 1.toDuration(DurationUnit.SECONDS)
    }
}

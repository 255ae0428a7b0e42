/*
 * Decides when a pause ad may be requested and shown over the video player, and reports why it
 * cannot be. Player, panel, size and content streams are combined into three derived streams: one
 * for showing the overlay, one for requesting the ad after a debounce, and one for telemetry error
 * reasons. onFirstPresentation starts the subscriptions that drive the request, the loading-state
 * reset and the error reporting. The view layer calls back through the setter methods with the
 * ad's loading state, drag state, errors and clicks. The overlay's hidden stream comes from the
 * show decision combined with the loading state, and it only turns visible once the loading state
 * is SUCCESS.
 */
package ca.zenvazo.jasper.viewmodels.player.advertising.impl

import ca.zenvazo.jasper.advertising.DisplayAdsUseCase
import ca.zenvazo.jasper.advertising.JasperDisplayAdData
import ca.zenvazo.jasper.advertising.JasperDisplayAdLoadingState
import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingPauseAdConfiguration
import ca.zenvazo.jasper.api.config.models.getMinimumWidthThresholdOrDefault
import ca.zenvazo.jasper.api.config.models.isEnabledForLive
import ca.zenvazo.jasper.api.config.models.isEnabledForVOD
import ca.zenvazo.jasper.player.JasperPlatform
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
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.advertising.JasperPauseAdOverlayViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubjectImpl
import com.dralanor.trikot.streams.reactive.debounce
import com.dralanor.trikot.streams.reactive.delay
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.NTuple9
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

class PauseAdOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    playerState: Publisher<JasperPlayerState>,
    isSeeking: Publisher<Boolean>,
    isUserScrubbing: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    isAirplayStreaming: Publisher<Boolean>,
    isPlayerOverlayHidden: Publisher<Boolean>,
    platformInformation: JasperPlatformInformation,
    displayAdsUseCase: DisplayAdsUseCase,
    playerViewSize: Publisher<JasperPlayerViewSize>,
    currentlyOpenedPanel: Publisher<JasperPanel>,
    overlayActions: JasperOverlayActions,
    isUpNextOverlayVisible: Publisher<Boolean>,
    isTextTrackStylingModalOpen: Publisher<Boolean>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    exitFullscreen: () -> Unit
) : JasperPauseAdOverlayComponent {
    private val displayAdsUseCase: DisplayAdsUseCase = displayAdsUseCase
    private val overlayActions: JasperOverlayActions = overlayActions
    /**
     * Set through isDraggingClosedCaptions; starts false, so caption dragging never blocks the ad
     * until the view reports it.
     */
    private val draggingClosedCaptions = BehaviorSubjectImpl(false)
    /**
     * Starts at PENDING, so the overlay stays hidden until the view reports SUCCESS through
     * setCurrentAdLoadingState.
     */
    private val adLoadingState = BehaviorSubjectImpl(JasperDisplayAdLoadingState.PENDING)

    /**
     * Non-data states, or data without metadata, count as not live, so they fall under the VOD
     * configuration.
     */
    private val isLive = contentMetadata.map { it.isLiveContent }
    private val isPlayerWideEnough = playerViewSize.map { it.isWideEnough }
    /**
     * True only when the player is wide enough and the configuration enables the ad for the
     * current content kind, live or VOD.
     */
    private val isPauseAdEnabled = isLive.safeCombine(isPlayerWideEnough)
        .distinctUntilChanged()
        .map { it.isPauseAdEnabled }

    /**
     * Previous and current values are paired so that only a true-to-false change is delayed. If it
     * turns back on within that second, switchMap drops the pending false and true passes through
     * at once. The final distinctUntilChanged removes the repeat this can produce.
     */
    private val isAirplayOrPictureInPicture = isAirplayStreaming.safeCombine(isPictureInPictureActive)
        .map { it.isAirPlayOrPictureInPicture }
        .distinctUntilChanged()
        .withPreviousValue()
        .switchMap { it.delayWhenTurnedOff() }
        .distinctUntilChanged()

    private val controlsVisible = isPlayerOverlayHidden.reverse()

    /**
     * True when any panel other than NONE is open, or the up-next overlay or the text-track
     * styling modal is showing.
     */
    private val isOverlayVisible = currentlyOpenedPanel
        .safeCombine(isUpNextOverlayVisible, isTextTrackStylingModalOpen).map { it.isOverlayVisible }

    /**
     * Only blocks the ad request on TV platforms, and only when the content switcher is the open
     * panel.
     */
    private val isContentSwitcherOnTv = currentlyOpenedPanel.map {
        isContentSwitcherOnTv(
            platformInformation = platformInformation,
            currentlyOpenedPanel = it
        )
    }

    // Buffering states are filtered out except on WEB_TV and ANDROID_TV
    private val nonBufferingState = if (platformInformation.platform == JasperPlatform.WEB_TV
        || platformInformation.platform == JasperPlatform.ANDROID_TV) {
        // On these platforms a BUFFERING state reaches the checks below, and since it is not
        // PAUSED it blocks the ad.
        playerState
    } else {
        // Elsewhere a BUFFERING emission is dropped, so the checks keep the last non-buffering
        // state, for example PAUSED, while the player buffers.
        playerState.filter { it.isNotBuffering }
    }

    /**
     * Drives only the overlay's visibility, not the ad request. Unlike adEligibility it also
     * counts visible controls and open overlays, and it reacts at once to caption dragging.
     */
    private val shouldShowPauseAd = isPauseAdEnabled
        .safeCombine(
            playerViewSize,
            nonBufferingState,
            isAirplayOrPictureInPicture,
            arePlayerControlsVisible,
            draggingClosedCaptions,
            isOverlayVisible,
            isSeeking,
            isUserScrubbing
        )
        .map { it.isPauseAdBlocked(platformInformation = platformInformation) }
        .reverse()
        .distinctUntilChanged()

    /**
     * Drives the ad request, with fewer conditions than shouldShowPauseAd: controls and overlay
     * visibility are ignored, but the TV content switcher blocks the request. A value must stay
     * unchanged for 500 ms before it is emitted, so a brief pause does not trigger a request.
     */
    private val adEligibility: Publisher<Boolean> = isPauseAdEnabled
        .safeCombine(
            nonBufferingState,
            isAirplayOrPictureInPicture,
            isSeeking,
            isUserScrubbing,
            isContentSwitcherOnTv
        )
        .switchMap {
            val (isEnabled, playerState, isAirplayOrPictureInPicture, isSeeking, isUserScrubbing, isContentSwitcherOnTvPanel) = it
            // The drag state is read once for each combined emission, so a drag change alone does
            // not recompute eligibility until another input changes. Any failure while reading it
            // counts as not eligible.
            Promise.from(draggingClosedCaptions).onSuccessReturn { draggingCaptions ->
                Promise.resolve(
                    canShowPauseAd(
                        isEnabled = isEnabled,
                        playerState = playerState,
                        isAirplayOrPictureInPicture = isAirplayOrPictureInPicture,
                        isSeeking = isSeeking,
                        isUserScrubbing = isUserScrubbing,
                        isContentSwitcherOnTvPanel = isContentSwitcherOnTvPanel,
                        draggingClosedCaptions = draggingCaptions
                    )
                )
            }.onErrorReturn {
                Promise.resolve(false)
            }
        }.distinctUntilChanged().debounce(500.milliseconds)

    /**
     * Emits the first reason the ad cannot show, or an empty optional when nothing blocks it.
     */
    private val adErrorEvents = isPlayerWideEnough
        .safeCombine(
            isLive,
            contentMetadata.map { it.displayAdRule },
            isAirplayOrPictureInPicture,
            arePlayerControlsVisible,
            draggingClosedCaptions,
            isOverlayVisible,
            isSeeking,
            isUserScrubbing
        )
        .map {
            val (
                isPlayerWideEnough,
                isLive,
                displayAdRule,
                isAirplayOrPictureInPicture,
                arePlayerControlsVisible,
                draggingClosedCaptions,
                isOverlayVisible,
                isSeeking,
                isUserScrubbing
            ) = it

            // The order of checks sets priority. For example, live content with live disabled
            // reports "Feature is disabled for live" even while the user is seeking.
            // getPauseAdConfiguration() may be null; the isEnabledFor extensions receive it as is.
            val errorMessage = if (!isLive && !getPauseAdConfiguration().isEnabledForVOD) {
                "Feature is disabled for VOD"
            } else if (isLive && !getPauseAdConfiguration().isEnabledForLive) {
                "Feature is disabled for live"
            } else if (displayAdRule.value?.displayPause == false) {
                "Display rule is: ${displayAdRule.value?.type}"
            } else if (!isPlayerWideEnough) {
                "Player width is too small, minimum width is: ${getPauseAdConfiguration().getMinimumWidthThresholdOrDefault()}"
            } else if (isAirplayOrPictureInPicture) {
                "Video is in an external display"
            } else if (arePlayerControlsVisible) {
                "Overlay is visible"
            } else if (isOverlayVisible) {
                "Visibility is obscured"
            } else if (draggingClosedCaptions) {
                "Captions are being dragged"
            } else if (isSeeking) {
                "User is currently seeking"
            } else if (isUserScrubbing) {
                "User is currently scrubbing"
            } else { null }

            val event = errorMessage?.let { message ->
                JasperPlatformDisplayAdErrorTelemetryEvent(
                    type = JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR,
                    properties = JasperPlatformDisplayAdErrorTelemetryEventProperties(
                        message = "Pause ad error",
                        code = null,
                        debugMessage = message
                    )
                )
            }

            // The optional lets a "no error" result travel through the stream; subscribeAdErrors
            // drops it before reporting.
            JasperOptional(event)
        }
        .distinctUntilChanged()

    override val adData: Publisher<JasperDisplayAdData>
        get() = pauseAdData

    override val arePlayerControlsVisible: Publisher<Boolean>
        get() = controlsVisible

    /**
     * The overlay's hidden flag is true unless the ad should show and its loading state is
     * SUCCESS. The delay applied when showing comes from visibilityPublisher.
     */
    override val viewModel: JasperPauseAdOverlayViewModel = PauseAdOverlayViewModelImpl(i18n, platformInformation) { exitFullscreen() }.apply {
        hidden = isHidden(shouldShowPauseAd.safeCombine(adLoadingState), this@PauseAdOverlayComponentImpl)
            .distinctUntilChanged()
    }

    /**
     * Built from the use case with the same metadata and configuration; adData exposes it and
     * subscribeAdRequests pairs it with eligibility.
     */
    private val pauseAdData = displayAdsUseCase.pauseAdData(contentMetadata, configuration)

    /**
     * Subscriptions live only as long as the given manager; nothing is requested or reported
     * before this call.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeAdRequests(cancellableManager)
        subscribeContentMetadata(cancellableManager)
        subscribeAdErrors(cancellableManager)
    }

    override fun setCurrentAdError(code: String?, message: String?) {
        // Puts the caller's message in message and the constant text in debugMessage, the reverse
        // of the events built in adErrorEvents.
        val telemetryEvent = JasperPlatformDisplayAdErrorTelemetryEvent(
            type = JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_ERROR,
            properties = JasperPlatformDisplayAdErrorTelemetryEventProperties(
                debugMessage = "Pause ad error",
                code = code,
                message = message
            )
        )
        displayAdsUseCase.setDisplayAdError(telemetryEvent)
    }

    override fun setCurrentAdLoadingState(state: JasperDisplayAdLoadingState) {
        // Feeding the subject changes the overlay's hidden flag right away. Only SUCCESS also
        // sends loaded telemetry; PENDING and other states just update visibility.
        adLoadingState.value = state
        if (state == JasperDisplayAdLoadingState.SUCCESS) {
            val telemetryEvent = JasperPlatformDisplayAdLoadedTelemetryEvent(
                type = JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_LOADED,
                properties = JasperPlatformDisplayAdLoadedTelemetryEventProperties(
                    debugMessage = "Pause ad loaded"
                )
            )
            displayAdsUseCase.setDisplayAdLoaded(telemetryEvent)
        }
    }

    override fun setCurrentAdRequested(isRequested: Boolean) {
        // Each subscribeAdRequests emission calls this with false first; the view can report true
        // once it actually requests the ad.
        val telemetryEvent = JasperPlatformDisplayAdRequestedTelemetryEvent(
            type = JasperPlatformDisplayAdTelemetryEventType.PAUSE_AD_REQUESTED,
            properties = JasperPlatformDisplayAdRequestedTelemetryEventProperties(
                debugMessage = "Pause ad requested: $isRequested",
                isRequested = isRequested
            )
        )
        displayAdsUseCase.setDisplayAdRequested(telemetryEvent)
    }

    override fun isDraggingClosedCaptions(value: Boolean) {
        // Immediately affects shouldShowPauseAd and adErrorEvents; adEligibility only sees the new
        // value on its next recompute.
        draggingClosedCaptions.value = value
    }

    override fun onDisplayAdClick() {
        // Forwards the click as a redirect interaction to the callback given at construction.
        onUserInteraction(JasperUserInteraction.PauseAdRedirect)
    }

    private fun isHidden(
        shouldShowPauseAdAndHasAdLoaded: Publisher<Pair<Boolean, JasperDisplayAdLoadingState>>,
        pauseAdOverlayComponent: PauseAdOverlayComponentImpl
    ): Publisher<Boolean> {
        // switchMap cancels a pending show when hiding arrives first. For example, a pause shows
        // the overlay one second later, but resuming within that second keeps it hidden
        // throughout.
        return shouldShowPauseAdAndHasAdLoaded
            .map { (shouldShowPauseAd, loadingState) ->
                !shouldShowPauseAd || loadingState != JasperDisplayAdLoadingState.SUCCESS
            }
            .switchMap { pauseAdOverlayComponent.visibilityPublisher(it) }
    }

    private fun subscribeAdRequests(cancellableManager: CancellableManager) {
        // Fires on every change of eligibility or of the ad data, so new ad data while paused
        // prepares the ad again.
        adEligibility.distinctUntilChanged().safeCombine(adData)
            .subscribe(cancellableManager) {
                val isEligibleToShowPauseAd = it.first
                val adData = it.second
                setCurrentAdRequested(false)
                if (isEligibleToShowPauseAd) {
                    // Resetting to PENDING hides the overlay until the view reports that the newly
                    // prepared ad has loaded.
                    setCurrentAdLoadingState(JasperDisplayAdLoadingState.PENDING)
                    overlayActions.preparePauseAd(adData)
                } else {
                    overlayActions.closePauseAd()
                }
            }
    }

    private fun subscribeContentMetadata(cancellableManager: CancellableManager) {
        // Each new distinct content resets the loading state to PENDING, so an ad from the
        // previous content cannot stay visible.
        contentMetadata
            .filterIsData()
            .distinctUntilChanged()
            .subscribe(cancellableManager) { setCurrentAdLoadingState(JasperDisplayAdLoadingState.PENDING) }
    }

    private fun subscribeAdErrors(cancellableManager: CancellableManager) {
        // Empty optionals are skipped, so only a new, non-null reason reaches the use case.
        adErrorEvents.filterNotNull { it.value }
            .subscribe(cancellableManager) { displayAdsUseCase.setDisplayAdError(it) }
    }

    private fun visibilityPublisher(isHidden: Boolean): Publisher<Boolean> {
        // Hiding is immediate and showing waits one second, so short pauses do not flash the ad.
        return if (isHidden) {
            isHidden.just()
        } else {
            isHidden.just().delay(1.seconds)
        }
    }

    /**
     * Null when no advertising configuration exists; the extension functions called on it receive
     * that null.
     */
    private fun getPauseAdConfiguration(): JasperBrandAdvertisingPauseAdConfiguration? =
        configuration.advertisingConfiguration?.pauseAd

    private val JasperPlayerViewSize.isWideEnough: Boolean
        get() = width > getPauseAdConfiguration().getMinimumWidthThresholdOrDefault()

    private val Pair<Boolean, Boolean>.isPauseAdEnabled: Boolean
        get() {
            val isLiveContent = this.first
            val isPlayerWideEnough = this.second
            // Width is checked before the content kind, so a narrow player disables the ad
            // whatever the configuration says.
            if (!isPlayerWideEnough) {
                return false
            }
            return if (isLiveContent) {
                getPauseAdConfiguration().isEnabledForLive
            } else {
                getPauseAdConfiguration().isEnabledForVOD
            }
        }

    // Visible player controls don't block the ad on web
    private fun NTuple9<Boolean, JasperPlayerViewSize, JasperPlayerState, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>.isPauseAdBlocked(
        platformInformation: JasperPlatformInformation
    ): Boolean {
        val isPauseAdEnabled = this.component1()
        val playerViewSize = this.component2()
        val playerState = this.component3()
        val isAirplayOrPictureInPicture = this.component4()
        val arePlayerControlsVisible = this.component5()
        val draggingCaptions = this.component6()
        val isOverlayVisible = this.component7()
        val isSeeking = this.component8()
        val isUserScrubbing = this.component9()

        // Any single condition blocks the ad. PAUSED is the only state that allows it; on non-TV
        // platforms the last non-buffering state is used.
        return (!isPauseAdEnabled
            || isSeeking
            || isUserScrubbing
            || draggingCaptions
            || playerViewSize.width < getPauseAdConfiguration().getMinimumWidthThresholdOrDefault()
            || isAirplayOrPictureInPicture
            || playerState != JasperPlayerState.PAUSED
            || (platformInformation.platform != JasperPlatform.WEB && arePlayerControlsVisible)
            || isOverlayVisible)
    }

    private companion object {
        private val Pair<Boolean, Boolean>.isAirPlayOrPictureInPicture: Boolean
            get() {
                val isAirplayStreaming = this.first
                val isPictureInPictureActive = this.second
                return isAirplayStreaming || isPictureInPictureActive
            }

        /**
         * Loading, error or empty states yield false.
         */
        private val DataState<JasperContentMetadata, Throwable>.isLiveContent: Boolean
            get() = this.value()?.isLive ?: false

        private val Triple<JasperPanel, Boolean, Boolean>.isOverlayVisible: Boolean
            get() {
                val currentlyOpenedPanel = this.first
                val isUpNextOverlayVisible = this.second
                val isTextTrackStylingModalOpen = this.third
                return currentlyOpenedPanel != JasperPanel.NONE || isTextTrackStylingModalOpen || isUpNextOverlayVisible
            }

        /**
         * Wrapped in an optional so that a missing rule can be emitted as a value rather than as
         * null.
         */
        private val DataState<JasperContentMetadata, Throwable>.displayAdRule: JasperOptional<JasperDisplayAdRule?>
            get() = JasperOptional(this.value()?.displayAdRule)

        private val JasperPlayerState.isNotBuffering: Boolean
            get() = this != JasperPlayerState.BUFFERING

        private fun canShowPauseAd(
            isEnabled: Boolean,
            playerState: JasperPlayerState,
            isAirplayOrPictureInPicture: Boolean,
            isSeeking: Boolean,
            isUserScrubbing: Boolean,
            isContentSwitcherOnTvPanel: Boolean,
            draggingClosedCaptions: Boolean
        ): Boolean {
            // Every condition must hold. It differs from isPauseAdBlocked by checking the TV
            // content switcher instead of player width, controls or overlays.
            return isEnabled &&
                playerState == JasperPlayerState.PAUSED &&
                !draggingClosedCaptions &&
                !isAirplayOrPictureInPicture &&
                !isSeeking &&
                !isUserScrubbing &&
                !isContentSwitcherOnTvPanel
        }

        /**
         * isTv() is a platform method defined outside this file.
         */
        private fun isContentSwitcherOnTv(
            platformInformation: JasperPlatformInformation,
            currentlyOpenedPanel: JasperPanel
        ) = platformInformation.platform.isTv() && currentlyOpenedPanel == JasperPanel.CONTENT_SWITCHER

        // Delays the switch from true to false by one second
        private fun Pair<Boolean?, Boolean>.delayWhenTurnedOff(): Publisher<Boolean> {
            // The first emission has no previous value (null), so it passes at once even when
            // false.
            return if (this.first == true && !this.second) {
                this.second.just().delay(1.seconds)
            } else {
                this.second.just()
            }
        }
    }
}

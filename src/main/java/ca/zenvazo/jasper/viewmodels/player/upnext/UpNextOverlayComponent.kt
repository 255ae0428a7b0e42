/*
 * Derives the state of an up-next overlay from playback streams and starts the next content when
 * its countdown runs out. It computes when the countdown begins from the content duration and
 * configured offsets, checks whether playback has passed that point, and produces a per-second
 * countdown that stops for ads, errors, pausing, sign-in, dismissal or TV accessibility. These
 * streams feed UpNextOverlayViewModelImpl, whose accept and reject callbacks write to two shared
 * behavior subjects: auto-play triggered and dismissed. Both subjects are reset when playback
 * jumps back before the start time. The jump and countdown-end subscriptions are made only on the
 * first presentation, so auto-play needs onPresented to have run.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.api.config.models.isSignInEnabled
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperWebCastUpNextUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.impl.UpNextOverlayViewModelImpl
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.withPreviousValue
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.math.max
import kotlin.math.min
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import org.reactivestreams.Publisher

class UpNextOverlayComponent(
    i18N: I18N,
    upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    relatedContentEnabled: Boolean,
    playerState: Publisher<JasperPlayerState>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    currentTimestamp: Publisher<Duration>,
    isPictureInPictureActive: Publisher<Boolean>,
    isCasting: Publisher<Boolean>,
    platform: JasperPlatform,
    isAuthenticated: Publisher<Boolean>,
    updateCurrentPlaybackRequestWithContentId: (contentId: String, jasperPlaybackSessionContext: JasperPlaybackSessionContext) -> Unit,
    handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit,
    upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    webCastUpNextUseCase: JasperWebCastUpNextUseCase,
    contentDuration: Publisher<JasperOptional<Duration>>,
    onUserInteraction: ((JasperUserInteraction) -> Unit),
    isUserScrubbing: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
) : JasperLifecycleAwareComponent {
    private val upNextMetadataSource = upNextMetadata
    private val contentMetadataSource = contentMetadata
    private val updatePlaybackRequest = updateCurrentPlaybackRequestWithContentId
    private val webCastUseCase = webCastUpNextUseCase
    private val userInteractionHandler = onUserInteraction
    /**
     * Both the countdown length and the end offset fall back to 15 seconds when the configuration
     * leaves them null.
     */
    private val upNextDurationSeconds = upNextConfiguration.durationInSeconds?.toLong() ?: 15
    private val endOffsetSeconds = upNextConfiguration.endOffsetInSeconds ?: 15
    private val isAutoPlayTriggered = Publishers.behaviorSubject(false)
    private val isDismissed = Publishers.behaviorSubject(false)
    private val countdownTimer = RepeatableTimerPublisher(1.seconds)
    /**
     * When platform.isWeb(false) is false, casting is fixed at false, so accepting always goes
     * through updatePlaybackRequest rather than the cast use case.
     */
    private val isWebCasting = if (platform.isWeb(false)) isCasting else false.just()
    private val isTvPlatform = listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV).contains(platform)
    private val isUiEnabled = upNextDisplayType.map {
        it in listOf(JasperUpNextDisplayType.ENABLED_WITH_UI, JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN)
    }
    private val displayThumbnail = upNextConfiguration.displayThumbnail ?: true

    // Point in the content (whole seconds) at which the up next countdown starts
    private val upNextStartTime: Publisher<Duration> =
        contentMetadata.filterIsData()
            .safeCombine(
                contentDuration
                    .filterNotNull { it.value }
                    .filter { it > Duration.ZERO },
            )
            .map { (metadata, duration) ->
                val endOffset = metadata.value.upNextOffsetFromEnd?.seconds ?: endOffsetSeconds.seconds
                // The start is the earlier of the two candidates, so the full countdown always
                // fits before the end. For example, a 600s duration with a 10s offset and a 15s
                // countdown gives min(590, 585) = 585; with a 30s offset it gives min(570, 585) =
                // 570.
                min((duration - endOffset).inWholeSeconds, duration.inWholeSeconds - upNextDurationSeconds).seconds
            }.shared()

    /**
     * The comparison is strict and duplicates are dropped, so this emits only when the position
     * crosses the start time.
     */
    private val hasReachedUpNext = currentTimestamp
        .safeCombine(upNextStartTime)
        .map { (currentTime, startTime) -> currentTime > startTime }
        .distinctUntilChanged()

    /**
     * With sign-in enabled in the configuration, the requirement counts as met even for content
     * that needs authentication while the user is signed out.
     */
    private val isUpNextAvailable = upNextMetadata
        .safeCombine(isAuthenticated)
        .map { (metadata, authenticated) ->
            val signInRequirementMet = upNextConfiguration.isSignInEnabled() ||
                metadata.value?.requiresAuthentication != true || authenticated

            metadata.value != null && signInRequirementMet
        }
        .distinctUntilChanged()

    private val requiresSignIn: Publisher<Boolean> =
        upNextMetadata
            .safeCombine(isAuthenticated)
            .map { (metadata, isUserAuthenticated) ->
                val requiresAuthentication = metadata.value?.requiresAuthentication == true
                // A missing up-next value never requires sign-in.
                requiresAuthentication && !isUserAuthenticated
            }.distinctUntilChanged()

    // Remaining seconds before the next content starts; -1 once the countdown is over
    private val countdownSeconds: Publisher<Long> = hasReachedUpNext
        .safeCombine(isPlayingAdsOrInError, playerState, isDismissed, isUiEnabled, requiresSignIn, isAccessibilityActive)
        .switchMap {
            val (hasReachedUpNext, adsOrError, playerState, isDismissed, isUiEnabled, requiresSignIn, isAccessibilityActive) = it

            // The first matching branch wins. With the UI disabled nothing is emitted. The
            // dismissed, sign-in and TV-accessibility branches emit the full duration once, which
            // the map below turns into 0. That holds the display at 0 without ever reaching -1, so
            // auto-play is not started.
            when {
                !isUiEnabled -> Publishers.never<Long>()
                isDismissed -> upNextDurationSeconds.just()
                requiresSignIn -> upNextDurationSeconds.just()
                isAccessibilityActive && platform in listOf(JasperPlatform.ANDROID_TV, JasperPlatform.WEB_TV) ->
                    upNextDurationSeconds.just()
                // Only this branch subscribes to the timer. switchMap drops the timer subscription
                // whenever any combined input sends the state to another branch.
                hasReachedUpNext && !adsOrError && playerState != JasperPlayerState.PAUSED -> countdownTimer
                else -> Publishers.never<Long>()
            }
        }.map {
            // Timer ticks count down from the duration: with 15s, tick 3 shows 12 and tick 15
            // shows 0. Every tick past 15 is clamped to -1, and distinctUntilChanged lets that -1
            // through only once.
            max(upNextDurationSeconds - it, -1L)
        }.distinctUntilChanged()

    private val isPlayerEnded: Publisher<Boolean> = playerState.map { it == JasperPlayerState.ENDED }

    /**
     * True only when the start time has been passed and the user is not scrubbing.
     */
    private val isScrubbingPastUpNext: Publisher<Boolean> = hasReachedUpNext.safeCombine(isUserScrubbing)
        .map { (hasReachedUpNext, isUserScrubbing) -> hasReachedUpNext && !isUserScrubbing }

    private val shouldShowUpNext: Publisher<Boolean> = upNextMetadata
        .safeCombine(
            isScrubbingPastUpNext,
            countdownSeconds,
            isAutoPlayTriggered,
            isDismissed,
            isPlayingAdsOrInError,
            isPlayerEnded,
            isPictureInPictureActive,
            isUiEnabled,
            isUpNextAvailable,
        ).map {
            val (upNextMetadata, isScrubbingPastUpNext, countdownSeconds, isAutoPlayTriggered, isDismissed, adsOrError, playerEnded, isPictureInPictureActive, isUiEnabled, isUpNextAvailable) = it

            // Any of these conditions hides the overlay, whatever the countdown state.
            if (!isUiEnabled || upNextMetadata.value == null || isAutoPlayTriggered ||
                isPictureInPictureActive || !isUpNextAvailable
            ) {
                return@map false
            }

            // A countdown held at 0 still counts as not finished here, but the dismissed check
            // excludes the dismissal case.
            val countdownNotFinished = isScrubbingPastUpNext && countdownSeconds >= 0 && !isDismissed && !adsOrError

            // Off TV, the overlay stays visible after content ends if it was dismissed and related
            // content is disabled. On TV it only follows the countdown.
            if (!isTvPlatform) {
                (playerEnded && isDismissed && !relatedContentEnabled) || countdownNotFinished
            } else {
                countdownNotFinished
            }
        }.distinctUntilChanged()

    private val isEndedAfterDismissal: Publisher<Boolean> = playerState.safeCombine(isDismissed)
        .map {
            val (playerState, isDismissed) = it
            isDismissed && playerState == JasperPlayerState.ENDED
        }
        .distinctUntilChanged()

    /**
     * Kotlin initializes properties top-down, so the streams passed here must be declared above
     * this line. The two lambdas route the view model's accept and reject actions to the private
     * handlers below.
     */
    val viewModel = UpNextOverlayViewModelImpl(
        i18N,
        upNextMetadata,
        shouldShowUpNext,
        isEndedAfterDismissal,
        countdownSeconds,
        isCasting,
        requiresSignIn,
        isAccessibilityActive,
        currentTimestamp,
        contentMetadata,
        upNextDurationSeconds,
        displayThumbnail,
        platform,
        webCastUpNextUseCase,
        { onUpNextAccepted() },
        { onUpNextRejected() },
        handleNavigationToSignInForUpNext,
    )

    // Emits when the playback position jumps back before the up next start time
    private val hasTimestampJumped: Publisher<Pair<Pair<Duration?, Duration>, Duration>> =
        currentTimestamp.withPreviousValue()
            .safeCombine(upNextStartTime)
            .filter { (timestampPair, upNextStartTime) ->
                val previousTime = timestampPair.first
                val currentTime = timestampPair.second
                // For example, previous 590s, current 100s and start 585s resets up next. Forward
                // jumps and backward jumps that stay past the start time do not.
                previousTime != null && previousTime > currentTime && currentTime < upNextStartTime
            }

    /**
     * Emits only the clamped -1, that is, once the countdown has run out.
     */
    private val hasCountdownFinished: Publisher<Long> = countdownSeconds.filter { it < 0 }

    private fun startUpNext() {
        // Guards against starting twice, since both a user accept and the countdown end lead here.
        if (isAutoPlayTriggered.value == true) return
        // The telemetry is sent only once both content data and a non-null up-next value are
        // available. The flag below is set without waiting for it.
        Promise.from(
            contentMetadataSource.filterIsData()
                .safeCombine(upNextMetadataSource.filterNotNull { it.value }),
        ).onSuccess {
            val (contentMetadataData, upNextMetadata) = it
            userInteractionHandler(
                UserInteractionFactory.upNextPlay(
                    contentMetadataData.value.contentId,
                    upNextMetadata.contentId,
                ),
            )
        }
        // Setting the flag hides the overlay through shouldShowUpNext before the next content is
        // requested.
        isAutoPlayTriggered.value = true
        observeUpNextAcceptance()
    }

    private fun dismissUpNext() {
        // Dismissal holds the countdown at 0 through the countdownSeconds branch, so
        // hasCountdownFinished does not fire.
        isDismissed.value = true
        stopNextContentIfCasting()
    }

    private fun observeUpNextAcceptance() {
        Promise.from(
            upNextMetadataSource
                .filterNotNull { it.value }
                .safeCombine(isWebCasting),
        ).onSuccess { (upNextMetadata, isWebCasting) ->
            if (isWebCasting) {
                webCastUseCase.playNextContent()
            } else {
                updatePlaybackRequest(
                    upNextMetadata.contentId,
                    JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT),
                )
            }
        }
    }

    private fun resetUpNext() {
        // The timer goes back to 0 so that a later countdown starts again from the full duration.
        countdownTimer.value = 0
        isAutoPlayTriggered.value = false
        isDismissed.value = false
    }

    private fun stopNextContentIfCasting() {
        Promise.from(isWebCasting)
            .onSuccess { isWebCasting ->
                if (isWebCasting) {
                    webCastUseCase.stopNextContent()
                }
            }
    }

    private fun onUpNextAccepted() {
        // The interaction is reported before the state change it triggers.
        userInteractionHandler(JasperUserInteractionType.UP_NEXT_ACCEPTED.toUserInteraction())
        startUpNext()
    }

    private fun onUpNextRejected() {
        // The rejection is reported before the overlay is dismissed.
        userInteractionHandler(JasperUserInteractionType.UP_NEXT_REJECTED.toUserInteraction())
        dismissUpNext()
    }

    override fun onPresented(
        cancellableManager: CancellableManager,
        isFirstPresentation: Boolean,
    ) {
        // Both subscriptions live on the first presentation's cancellableManager. Later
        // presentations return early so that no duplicate subscriptions are made.
        if (!isFirstPresentation) return
        observeTimestampJumps(cancellableManager)
        observeCountdownFinished(cancellableManager)
    }

    private fun observeTimestampJumps(cancellableManager: CancellableManager) {
        hasTimestampJumped.subscribe(cancellableManager) {
            resetUpNext()
        }
    }

    private fun observeCountdownFinished(cancellableManager: CancellableManager) {
        hasCountdownFinished.subscribe(cancellableManager) {
            // The dismissed state is read again when the countdown ends, so a dismissal that
            // arrives at the same time prevents auto-play.
            Promise.from(isDismissed).onSuccess { isDismissed ->
                if (!isDismissed) startUpNext()
            }
        }
    }

    companion object
}

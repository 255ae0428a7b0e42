/*
 * Runs the up next overlay for a player. Content metadata and a positive duration give an up next
 * start time, and a one-second repeatable timer counts down once the playhead passes that time,
 * feeding visibility and remaining seconds to the view model. A user accept, or the countdown
 * going below zero while not dismissed, leads to accept(): it reports a play interaction, sets
 * hasBeenAccepted and requests playback of the next content when needed. Seeking back before the
 * start, or switching content, zeroes the timer and clears both flags. The reset and auto-play
 * subscriptions start only in onFirstPresentation.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerUpNextConfiguration
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.impl.NextContentCoordinatorImpl
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.JasperUpNextViewType
import ca.zenvazo.jasper.player.models.isFullScreen
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.upnext.JasperUpNextOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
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
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.NTuple7
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.Pair
import kotlin.Triple
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

/**
 * Most inputs are publishers combined with safeCombine. hasBeenAccepted is a subject passed in by
 * the caller, and this class both reads and writes it.
 */
class UpNextOverlayComponentImpl(
    i18N: I18N,
    private val upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>,
    upNextRequiresSignIn: Publisher<Boolean>,
    upNextConfiguration: JasperBrandPlayerUpNextConfiguration,
    upNextViewType: JasperUpNextViewType,
    relatedContentEnabled: Boolean,
    playerState: Publisher<JasperPlayerState>,
    isPlayingAdsOrInError: Publisher<Boolean>,
    private val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    currentTimestamp: Publisher<Duration>,
    isPictureInPictureActive: Publisher<Boolean>,
    platform: JasperPlatform,
    private val updateCurrentPlaybackRequestWithContentId: (contentId: String, playbackSessionContext: JasperPlaybackSessionContext) -> Unit,
    handleNavigationToSignInForUpNext: (JasperUpNextContext, JasperUserInteraction) -> Unit,
    private val upNextDisplayType: Publisher<JasperUpNextDisplayType>,
    contentDuration: Publisher<JasperOptional<Duration>>,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    isUserScrubbing: Publisher<Boolean>,
    isAccessibilityActive: Publisher<Boolean>,
    shouldShowEndScreen: Publisher<Boolean>,
    private val hasBeenAccepted: BehaviorSubject<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider
) : JasperUpNextOverlayComponent {
    // If duration is not provided, the count down will default to 15 seconds
    private val countdownDuration = upNextConfiguration.durationInSeconds?.toLong() ?: 15L

    // If the end offset is not provided, the end offset will default to 15 seconds
    private val endOffsetInSeconds = upNextConfiguration.endOffsetInSeconds ?: 15

    /**
     * Set by dismiss() and cleared by resetState(). While true, the countdown freezes at
     * countdownDuration, so remaining stays at 0 and never turns negative, and auto-play cannot
     * fire.
     */
    private val isDismissed = Publishers.behaviorSubject(false)

    // Repeatable timer to start countdown
    private val timerCancellableManager = CancellableManager()
    /**
     * The countdown subtracts the timer's value from countdownDuration. computeCountdownPublisher
     * reads value directly to freeze the countdown, and resetState writes 0 to restart it.
     */
    private val timer = RepeatableTimerPublisher(1.toDuration(DurationUnit.SECONDS), timerCancellableManager)

    /**
     * Only ANDROID_TV and WEB_TV count. On these platforms accessibility can freeze the countdown,
     * and the end-screen visibility rule in computeOverlayVisible is skipped.
     */
    private val isTv = listOf(
        JasperPlatform.ANDROID_TV,
        JasperPlatform.WEB_TV
    ).contains(platform)

    /**
     * Displayable only for the two ENABLED_WITH_UI display types, and only when the view type is
     * not full screen for the current sign-in requirement.
     */
    private val isUpNextDisplayable = upNextDisplayType
        .safeCombine(upNextRequiresSignIn)
        .map { isUpNextDisplayable(upNextViewType, it) }

    private val displayThumbnail = upNextConfiguration.displayThumbnail ?: true

    /**
     * Waits for loaded content data and a non-null, strictly positive duration. The result is
     * shared because hasReachedUpNextStart and resetRequests both consume it.
     */
    private val upNextStartTime = contentMetadata
        .filterIsData()
        .safeCombine(contentDuration
            .filterNotNull { it.getDurationValue() }
            .filter { it.isPositiveDuration() }
        )
        .map { it.computeUpNextStartTime() }
        .shared()

    /**
     * True only when the timestamp is strictly past the start. distinctUntilChanged means the
     * countdown switchMap sees only the crossings, not every tick of the playhead.
     */
    private val hasReachedUpNextStart = currentTimestamp
        .safeCombine(upNextStartTime)
        .map { it.hasPassedUpNextStart() }
        .distinctUntilChanged()

    /**
     * Off TV this is a constant false, so accessibility never affects the countdown there.
     */
    private val isInAccessibilityMode = if (isTv) isAccessibilityActive.distinctUntilChanged() else false.just()

    /**
     * The seven flags choose a countdown source through switchMap, and each value becomes
     * countdownDuration minus it, floored at -1. With a duration of 15, a timer value of 16 gives
     * -1 and 17 also gives -1. distinctUntilChanged drops the repeat, so autoPlayRequests fires
     * once per run.
     */
    private val remainingInSeconds = hasReachedUpNextStart
        .safeCombine(isPlayingAdsOrInError, playerState, isDismissed, isUpNextDisplayable, upNextRequiresSignIn, isInAccessibilityMode)
        .switchMap { it.computeCountdownPublisher() }
        .map { it.computeRemainingSeconds(countdownDuration) }
        .distinctUntilChanged()

    /**
     * True in ENDED or SWITCHING_CONTENT. The same flag also decides whether an accepted up next
     * needs an explicit playback request.
     */
    private val isBehindFloater = playerState
        .map { it.isEndedState() }

    /**
     * Visible once the start is passed, but hidden again while the user scrubs.
     */
    private val isVisibleAndNotScrubbing = hasReachedUpNextStart
        .safeCombine(isUserScrubbing)
        .map { it.isVisibleAndNotScrubbing() }

    /**
     * Emits true when the overlay must be hidden: up next not displayable, no metadata, already
     * accepted, or picture-in-picture active.
     */
    private val upNextMetadataForAccept = upNextMetadata
        .safeCombine(isUpNextDisplayable, hasBeenAccepted, isPictureInPictureActive)
        .map { it.isUpNextHiddenState() }

    /**
     * Combines the hidden flag, the countdown state and the end-of-content flags into one
     * visibility value. computeOverlayVisible holds the rules.
     */
    private val upNextOverlayVisible = upNextMetadataForAccept
        .safeCombine(isVisibleAndNotScrubbing, remainingInSeconds, isDismissed, isPlayingAdsOrInError, isBehindFloater, shouldShowEndScreen)
        .map { it.computeOverlayVisible(relatedContentEnabled) }
        .distinctUntilChanged()

    /**
     * True when related content is disabled and the player is ENDED, SWITCHING_CONTENT or
     * READY_TO_PLAY.
     */
    private val shouldShowUpNextAtEndOfContent = playerState
        .map { it.isEndStateWithoutRelated(relatedContentEnabled) }
        .distinctUntilChanged()

    /**
     * The accept and reject blocks go through onAccepted and onUpNextRejected, so the user
     * interaction is reported before any state changes. isDismissed is passed in as
     * hasBeenRejected.
     */
    override val viewModel: JasperUpNextOverlayViewModel = UpNextOverlayViewModelImpl(
        i18N = i18N,
        upNextMetadata = upNextMetadata,
        shouldShowUpNext = upNextOverlayVisible,
        isEndScreenUpNext = shouldShowUpNextAtEndOfContent,
        remainingTimeInSeconds = remainingInSeconds,
        upNextRequiresSignIn = upNextRequiresSignIn,
        isAccessibilityActive = isAccessibilityActive,
        currentTimestamp = currentTimestamp,
        contentMetadata = contentMetadata,
        countdownDurationInSeconds = countdownDuration,
        shouldDisplayThumbnail = displayThumbnail,
        platform = platform,
        brandImageFlowProvider = brandImageFlowProvider,
        acceptUpNextBlock = { onAccepted() },
        rejectUpNextBlock = { onUpNextRejected() },
        hasBeenRejected = isDismissed,
        handleNavigationToSignInForUpNext = handleNavigationToSignInForUpNext
    )

    // Emits when the playhead moved back before the up next start, or when the content is switching
    private val resetRequests = currentTimestamp.withPreviousValue()
        .safeCombine(upNextStartTime, playerState)
        .filter { it.shouldAutoAdvance() }

    // Emits once the countdown is over
    private val autoPlayRequests = remainingInSeconds.filter { it.isNegative() }

    /**
     * Reports the rejection, then only dismisses. Nothing is played and the countdown freezes.
     */
    private fun onUpNextRejected() {
        onUserInteraction(JasperUserInteraction.UpNextRejected)
        dismiss()
    }

    /**
     * The UI path of accept(). It also reports UpNextAccepted, which the auto-play path does not.
     */
    private fun onAccepted() {
        onUserInteraction(JasperUserInteraction.UpNextAccepted)
        accept()
    }

    /**
     * Zeroing the timer restarts the countdown from its full duration. Clearing hasBeenAccepted
     * lets accept() run again for the next cycle.
     */
    private fun resetState() {
        timer.value = 0L

        hasBeenAccepted.value = false

        isDismissed.value = false
    }

    /**
     * Returns early once accepted, until resetState clears the flag, so repeated taps or auto-play
     * cannot double-play. Setting the flag also hides the overlay through isUpNextHiddenState.
     */
    fun accept() {
        if (hasBeenAccepted.value == true) return

        // Takes the first pairing of loaded content data with present up next metadata. The play
        // interaction may therefore arrive after the flag below is set.
        Promise.from(contentMetadata.filterIsData().safeCombine(upNextMetadata.filterNotNull { it.unwrapMetadata() })).onSuccess {
            emitUpNextPlay(it)
        }

        hasBeenAccepted.value = true
        scheduleUpNextRequest()
    }

    fun dismiss() {
        isDismissed.value = true
    }

    // Wait for the up next metadata to be available, then request its playback if needed
    fun scheduleUpNextRequest() {
        // Resolves on the first combination where metadata is present. isBehindFloater tells
        // requestUpNextPlayback whether the content has already ended.
        Promise.from(upNextMetadata.filterNotNull { it.unwrapMetadataForAccept() }
            .safeCombine(isBehindFloater, upNextDisplayType)).onSuccess {
            requestUpNextPlayback(it)
        }
    }

    private fun requestUpNextPlayback(it: Triple<JasperUpNextMetadata, Boolean, JasperUpNextDisplayType>) {
        val (upNextMetadata, isAtEndOfContent, upNextDisplayType) = it

        // Example: unlocked content, an ended player and an automatic-switching display type skip
        // the request here.
        if (shouldRequestPlayback(upNextMetadata.isLocked, isAtEndOfContent, upNextDisplayType)) {
            updateCurrentPlaybackRequestWithContentId(
                upNextMetadata.contentId,
                JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.UP_NEXT)
            )
        }
    }

    // Locked content is always requested; otherwise the request is left to the automatic content switching
    // when the content has ended with one of its display types
    fun shouldRequestPlayback(
        isLocked: Boolean,
        contentHasEnded: Boolean,
        upNextDisplayType: JasperUpNextDisplayType
    ): Boolean {
        // Locked content returns true before the display type is checked.
        if (isLocked) return true
        return !(contentHasEnded &&
            NextContentCoordinatorImpl.AUTOMATIC_CONTENT_SWITCHING_UP_NEXT_DISPLAY_TYPES.contains(upNextDisplayType))
    }

    /**
     * Adding timerCancellableManager ties the timer to the caller's presentation lifetime.
     * Cancelling the caller's manager also stops the timer.
     */
    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeResets(cancellableManager)
        subscribeAutoPlay(cancellableManager)
        cancellableManager.add(timerCancellableManager)
    }

    private fun subscribeAutoPlay(cancellableManager: CancellableManager) {
        autoPlayRequests.subscribe(cancellableManager) {
            onAutoPlayTriggered(it)
        }
    }

    private fun subscribeResets(cancellableManager: CancellableManager) {
        resetRequests.subscribe(
            cancellableManager
        ) {
            onResetRequested(it)
        }
    }

    /**
     * The cast relies on filterIsData upstream. Example with duration 600s, endOffsetInSeconds 15
     * and countdown 15: no offset gives min(585, 585) = 585s. An offset of 5 gives min(595, 585) =
     * 585s, and an offset of 60 gives 540s. Values are truncated to whole seconds.
     */
    private fun Pair<DataState<JasperContentMetadata, Throwable>, Duration>.computeUpNextStartTime(): Duration {
        val contentData = (first as DataState.Data<JasperContentMetadata, Throwable>).value
        val duration = second
        val upNextStart = contentData.upNextOffsetFromEnd?.let {
            duration - it.toInt().seconds
        } ?: (duration - endOffsetInSeconds.seconds)
        // Start early enough for the whole countdown to fit before the end of the content
        return minOf(upNextStart.inWholeSeconds, duration.inWholeSeconds - countdownDuration).toDuration(DurationUnit.SECONDS)
    }

    /**
     * The cast relies on filterIsData in accept(). The interaction carries the playing content id
     * and the up next content id.
     */
    private fun emitUpNextPlay(it: Pair<DataState<JasperContentMetadata, Throwable>, JasperUpNextMetadata>) {
        val (contentData, upNextData) = it
        val data = (contentData as DataState.Data<JasperContentMetadata, Throwable>).value
        val playingContentId = data.contentId
        val upNextId = upNextData.contentId

        onUserInteraction(UserInteractionFactory.upNextPlay(playingContentId, upNextId))
    }

    /**
     * The hidden flag overrides every other input. Outside TV, the overlay also stays visible
     * after the content ends, even with the countdown stopped, when the user dismissed it, related
     * content is disabled and the end screen is requested.
     */
    private fun NTuple7<Boolean, Boolean, Long, Boolean, Boolean, Boolean, Boolean>.computeOverlayVisible(
        relatedContentEnabled: Boolean
    ): Boolean {
        val isUpNextHidden = component1()
        val isVisibleAndNotScrubbing = component2()
        val remainingInSeconds = component3()
        val dismissed = component4()
        val playingAdsOrInError = component5()
        val isBehindFloater = component6()
        val shouldShowEndScreen = component7()
        if (isUpNextHidden) return false

        val isCountingDown = isVisibleAndNotScrubbing && remainingInSeconds >= 0 && !dismissed && !playingAdsOrInError
        return if (isTv) {
            isCountingDown
        } else {
            (isBehindFloater && dismissed && !relatedContentEnabled && shouldShowEndScreen) || isCountingDown
        }
    }

    /**
     * The checks run in priority order. A non-displayable up next gives a publisher that never
     * emits, so remaining keeps its last value. Dismissed, sign-in required or accessibility mode
     * emits countdownDuration once, which pins remaining at 0. Being before the start, in ads or
     * errors, or paused emits the current timer value once, which freezes the count. Otherwise the
     * live timer drives it.
     */
    private fun NTuple7<Boolean, Boolean, JasperPlayerState, Boolean, Boolean, Boolean, Boolean>.computeCountdownPublisher(): Publisher<Long> {
        val hasReachedUpNextStart = component1()
        val isPlayingAdsOrInError = component2()
        val playerState = component3()
        val isDismissed = component4()
        val isUpNextDisplayable = component5()
        val upNextRequiresSignIn = component6()
        val isInAccessibilityMode = component7()

        val shouldNotTriggerUpNextTimer = !isUpNextDisplayable

        if (shouldNotTriggerUpNextTimer) {
            return Publishers.never()
        }
        if (isDismissed || upNextRequiresSignIn) {
            return countdownDuration.just()
        }

        return when {
            isInAccessibilityMode -> countdownDuration.just()
            !hasReachedUpNextStart || isPlayingAdsOrInError || playerState == JasperPlayerState.PAUSED -> (timer.value ?: 0L).just()
            else -> timer
        }
    }

    /**
     * The tuple contents are ignored: any emission from resetRequests resets the state.
     */
    private fun onResetRequested(it: Triple<Pair<Duration?, Duration>, Duration, JasperPlayerState>) {
        resetState()
    }

    /**
     * Reads the current isDismissed value once, because a dismissal may come after the countdown
     * went negative. The remaining seconds are not used.
     */
    private fun onAutoPlayTriggered(remainingInSeconds: Long) {
        Promise.from(isDismissed).onSuccess { isDismissed ->
            acceptUnlessDismissed(isDismissed)
        }
    }

    companion object {
        /**
         * Strictly greater, so a playhead exactly on the start has not passed it.
         */
        private fun Pair<Duration, Duration>.hasPassedUpNextStart() = first > second

        private fun Duration.isPositiveDuration() = this > 0.seconds

        private fun isUpNextDisplayable(
            type: JasperUpNextViewType,
            it: Pair<JasperUpNextDisplayType, Boolean>
        ): Boolean {
            val (upNextDisplayType, upNextRequiresSignIn) = it
            return listOf(JasperUpNextDisplayType.ENABLED_WITH_UI, JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN)
                .contains(upNextDisplayType) && !type.isFullScreen(upNextRequiresSignIn)
        }

        private fun JasperOptional<JasperUpNextMetadata>.unwrapMetadata(): JasperUpNextMetadata? = value
        private fun JasperOptional<JasperUpNextMetadata>.unwrapMetadataForAccept(): JasperUpNextMetadata? = value

        private fun Pair<Boolean, Boolean>.isVisibleAndNotScrubbing() = first && !second

        /**
         * The floor keeps the overrun at -1, so later ticks produce repeats that
         * distinctUntilChanged removes.
         */
        private fun Long.computeRemainingSeconds(countdownDuration: Long) = (countdownDuration - this).coerceAtLeast(-1)

        /**
         * In order: not displayable, no metadata, already accepted, or picture-in-picture active.
         */
        private fun NTuple4<JasperOptional<JasperUpNextMetadata>, Boolean, Boolean, Boolean>.isUpNextHiddenState(): Boolean {
            return !component2() || component1().value == null || component3() || component4()
        }

        private fun Long.isNegative() = this < 0

        private fun JasperPlayerState.isEndedState() = this == JasperPlayerState.ENDED || this == JasperPlayerState.SWITCHING_CONTENT

        /**
         * Example: previous 590s, current 100s, start 585s, PLAYING gives true. The first emission
         * has no previous playhead, so it gives false unless the state is SWITCHING_CONTENT.
         */
        private fun Triple<Pair<Duration?, Duration>, Duration, JasperPlayerState>.shouldAutoAdvance(): Boolean {
            val previousAndCurrentPlayhead = this.first
            val upNextStartTime = this.second
            val playerState = this.third
            if (playerState == JasperPlayerState.SWITCHING_CONTENT) return true

            val previousPlayhead = previousAndCurrentPlayhead.first
            val currentPlayhead = previousAndCurrentPlayhead.second
            return previousPlayhead != null &&
                previousPlayhead > currentPlayhead && currentPlayhead < upNextStartTime &&
                playerState == JasperPlayerState.PLAYING
        }

        /**
         * Auto-play goes straight to accept(), so it does not report UpNextAccepted.
         */
        private fun UpNextOverlayComponentImpl.acceptUnlessDismissed(isDismissed: Boolean) {
            if (!isDismissed) {
                this.accept()
            }
        }

        /**
         * READY_TO_PLAY is included along with the two end states, and related content must be
         * disabled.
         */
        private fun JasperPlayerState.isEndStateWithoutRelated(relatedContentEnabled: Boolean) =
            !relatedContentEnabled && listOf(
                JasperPlayerState.ENDED,
                JasperPlayerState.SWITCHING_CONTENT,
                JasperPlayerState.READY_TO_PLAY
            ).contains(this)

        /**
         * Returns null when there is no value, so filterNotNull waits for a known duration.
         */
        private fun JasperOptional<Duration>.getDurationValue(): Duration? = value
    }
}

/*
 * Decides when a minimized-player overlay should appear near the end of playback, and leaves an
 * extra show condition and interaction reporting to subclasses. Player state and timestamp streams
 * from the context are combined into a threshold flag and an eligibility flag. startMonitoring
 * subscribes these under the caller's manager and writes the result into a visibility subject,
 * which the embedded minimized player view model reads. Play, back and restart actions set shared
 * flags that feed back into eligibility. Leaving the threshold zone clears those flags again, and
 * so do ended or switching content. Visibility can only change after startMonitoring runs, because
 * only it feeds the timestamp offset.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl

import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.content
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.JasperMinimizedPlayerViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.NTuple8
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.Duration

abstract class BaseMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    val context: MinimizedPlayerOverlayContext,
    val actionDelegate: MinimizedPlayerOverlayActionDelegate
) {

    protected var cancellableManagerProvider = CancellableManagerProvider()
    protected var cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
    private val overlayVisibleSubject = Publishers.behaviorSubject(false)
    /**
     * Has no initial value, so no timestamp pair can be combined until startMonitoring forwards
     * the first offset.
     */
    private val timestampOffsetSubject: BehaviorSubject<Duration> = Publishers.behaviorSubject()

    val playTriggeredSubject = Publishers.behaviorSubject(false)
    private val backNavigatedSubject = Publishers.behaviorSubject(false)
    /**
     * Set only by onBack and cleared only by monitorThreshHold when the threshold zone is left.
     */
    private val rejectedSubject: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)
    private val endedStatePublisher: Publisher<Boolean> =
        context.player.playerState.map { it == JasperPlayerState.ENDED }
    private val switchingContentPublisher: Publisher<Boolean> =
        context.player.playerState.map { isSwitchingContent(it) }

    val hasBeenRejected: Publisher<Boolean> = rejectedSubject

    private val endedPublisher: Publisher<Boolean> = context.player
        .playerState
        .map { it == JasperPlayerState.ENDED }
        .shared()

    private val overlayVisible: Publisher<Boolean> = overlayVisibleSubject.distinctUntilChanged()

    /**
     * Shared so eligibility and monitorThreshHold reuse one computation; distinctUntilChanged
     * emits only when the zone is entered or left.
     */
    private val thresholdZone: Publisher<Boolean> = context.player
        .assetTimestamp
        .content()
        .safeCombine(timestampOffsetSubject)
        .map { isPastThreshold(it) }
        .distinctUntilChanged()
        .shared()

    /**
     * The combine order must match the positional destructuring in shouldShowOverlay, since the
     * eight values are unpacked by index.
     */
    private val overlayEligible: Publisher<Boolean> = thresholdZone
        .safeCombine(
            context.endContentItem,
            context.playerStartedPlayingContent,
            playTriggeredSubject,
            context.isPlayingAdsOrInError,
            context.isUpcomingCsaiAd,
            context.player.isPictureInPictureActive,
            context.player.isFloating
        )
        .map { shouldShowOverlay(it) }
        .distinctUntilChanged()

    abstract fun isInitialOverlayVisibleAdditionalConditions(
        cancellableManager: CancellableManager
    ): Promise<Boolean>

    abstract fun handleUserInteraction(type: MinimizedPlayerUserInteractionType)

    val isOverlayVisible: Publisher<Boolean>
        get() = overlayVisible

    val isCurrentlyInThresholdZone: Publisher<Boolean>
        get() = thresholdZone

    val isEnded: Publisher<Boolean>
        get() = endedPublisher

    private fun isSwitchingContent(state: JasperPlayerState) = state == JasperPlayerState.SWITCHING_CONTENT

    /**
     * Strictly greater: a timestamp of 1:31 against an offset of 1:30 gives true, and exactly 1:30
     * gives false.
     */
    private fun isPastThreshold(it: Pair<Duration, Duration>) = it.first > it.second

    // The overlay is only eligible in the threshold zone with a real end content item,
    // while content plays normally and the Android player is neither in PiP nor floating.
    private fun shouldShowOverlay(
        values: NTuple8<Boolean, out EndContentItem?, Boolean, Boolean, Boolean, Boolean, Boolean, Boolean>
    ): Boolean {
        val (
            isInThresholdZone,
            endContentItem,
            hasStartedPlayingContent,
            isPlayTriggered,
            isPlayingAdsOrInError,
            isUpcomingCsaiAd,
            isPictureInPictureActive,
            isFloating
        ) = values
        // A null end content item equals neither sentinel, so it passes this test like a concrete
        // item.
        if (isInThresholdZone &&
            endContentItem != EndContentItem.DefaultEndScreen &&
            endContentItem != EndContentItem.NotSet &&
            hasStartedPlayingContent &&
            !isPlayTriggered &&
            !isPlayingAdsOrInError &&
            !isUpcomingCsaiAd
        ) {
            // Each clause is true on every non-Android platform, so PiP and floating block the
            // overlay only on Android.
            if ((context.player.platformInformation.platform != JasperPlatform.ANDROID || !isPictureInPictureActive) &&
                (context.player.platformInformation.platform != JasperPlatform.ANDROID || !isFloating)
            ) {
                return true
            }
        }
        return false
    }

    open fun startMonitoring(
        timestampOffset: Publisher<Duration>,
        cancellableManager: CancellableManager
    ) {
        // The internal provider is rebuilt first and tied to the caller's manager.
        // monitorThreshHold is not started here and must be called on its own for the threshold
        // resets.
        resetCancellableManager(cancellableManager)
        monitorTimestampOffset(timestampOffset, cancellableManager)
        monitorOverlayVisibility(cancellableManager)
        monitorEndedOrSwitching(cancellableManager)
    }

    /**
     * The parameter shadows the field, hence the explicit this. Registering the new provider with
     * the given manager makes its lifetime follow the caller's.
     */
    protected fun resetCancellableManager(cancellableManager: CancellableManager) {
        this.cancellableManagerProvider = CancellableManagerProvider()
        this.cancellableManager = this.cancellableManagerProvider.cancelPreviousAndCreate()
        cancellableManager.add(this.cancellableManagerProvider)
    }

    private fun monitorTimestampOffset(
        timestampOffset: Publisher<Duration>,
        cancellableManager: CancellableManager
    ) {
        timestampOffset.subscribe(cancellableManager) { updateTimestampOffset(it) }
    }

    private fun updateTimestampOffset(it: Duration) {
        timestampOffsetSubject.value = it
    }

    private fun monitorOverlayVisibility(cancellableManager: CancellableManager) {
        overlayEligible
            .safeCombine(context.player.playerState)
            .subscribe(cancellableManager) {
                // Before showing, buffering or pausing also block and the subclass promise
                // decides. Once shown, visibility follows eligibility alone. For example, pausing
                // while visible and still eligible changes nothing, but leaving the zone or a play
                // action hides the overlay.
                val (isEligable, playerState) = it
                val isEligibleToShowOverlay = isEligable &&
                    !playerState.isBuffering &&
                    !playerState.isPaused
                if (overlayVisibleSubject.value != true && isEligibleToShowOverlay) {
                    // The result is written as is, so a false result keeps the overlay hidden
                    // until eligibility or player state emits again.
                    isInitialOverlayVisibleAdditionalConditions(cancellableManager).onSuccess {
                        overlayVisibleSubject.value = it
                    }
                } else if (overlayVisibleSubject.value == true) {
                    overlayVisibleSubject.value = isEligable
                }
            }
    }

    fun monitorThreshHold(cancellableManager: CancellableManager) {
        thresholdZone
            .subscribe(cancellableManager) { isCurrentlyInThresholdZone ->
                if (!isCurrentlyInThresholdZone) {
                    playTriggeredSubject.value = false
                    rejectedSubject.value = false
                }
            }
    }

    private fun monitorEndedOrSwitching(cancellableManager: CancellableManager) {
        endedStatePublisher.safeCombine(switchingContentPublisher)
            .subscribe(cancellableManager) { (isEnded, isSwitching) ->
                when {
                    isSwitching -> {
                        playTriggeredSubject.value = false
                    }
                    isEnded -> {
                        playTriggeredSubject.value = false
                    }
                }
            }
    }

    /**
     * Declared after the subjects and publishers it receives, because property initializers run in
     * order and an earlier placement would pass null references.
     */
    private val minimizedPlayerViewModel =
        MinimizedPlayerViewModelImpl(
            i18n = i18N,
            context = context,
            isOverlayVisible = overlayVisible,
            isContentEnded = endedStatePublisher,
            actionDelegate = actionDelegate,
            isPlayerAnimationOnExit = backNavigatedSubject,
            onBackAction = ::onBack,
            onRestartAction = ::onRestart,
            onExitAnimationCompleted = ::onBackCleared
        )

    val minimizedPlayer: JasperMinimizedPlayerViewModel
        get() = minimizedPlayerViewModel

    fun onExitAction() {
        actionDelegate.navigateBack()
        handleUserInteraction(MinimizedPlayerUserInteractionType.EXIT)
    }

    /**
     * Marking play as triggered makes the overlay ineligible, so monitorOverlayVisibility hides a
     * visible overlay.
     */
    fun onPlayAction(contentId: String, comingFrom: JasperPlaybackSessionContextComingFrom) {
        actionDelegate.onPlayAction(contentId, comingFrom)
        playTriggeredSubject.value = true
        handleUserInteraction(MinimizedPlayerUserInteractionType.PLAY)
    }

    /**
     * Starts the exit animation flag, hides the overlay through the play flag and marks it
     * rejected. onBackCleared resets the animation flag once the view model reports completion.
     */
    protected fun onBack() {
        backNavigatedSubject.value = true
        playTriggeredSubject.value = true
        rejectedSubject.value = true
        handleUserInteraction(MinimizedPlayerUserInteractionType.BACK)
    }

    protected fun onRestart() {
        restartPlayback()
    }

    /**
     * Hides the overlay like a play action but reports no user interaction.
     */
    private fun restartPlayback() {
        actionDelegate.onRestartAction()
        playTriggeredSubject.value = true
    }

    protected fun onBackCleared() {
        backNavigatedSubject.value = false
    }
}

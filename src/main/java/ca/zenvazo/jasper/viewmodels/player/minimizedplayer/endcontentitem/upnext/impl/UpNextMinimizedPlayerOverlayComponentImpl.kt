/*
 * Runs the up-next overlay of the minimized player near the end of an asset, and plays the next
 * content when a countdown runs out. The start position of the countdown comes from content
 * metadata and asset duration, and is handed to the base class's monitoring. Overlay visibility,
 * player state, rejection, end and accessibility are turned into a seconds-remaining stream, fed
 * by one shared one-second timer. When that stream drops below zero, the next item plays unless it
 * was rejected. Leaving the threshold zone resets the timer. None of this is wired up until
 * startMonitoring runs.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.impl

import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperUpNextDisplayType
import ca.zenvazo.jasper.player.models.content
import ca.zenvazo.jasper.player.models.optionalContent
import ca.zenvazo.jasper.utils.RepeatableTimerPublisher
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayActionDelegate
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.MinimizedPlayerOverlayContext
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItem
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.MinimizedPlayerOverlayContentItems
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.JasperUpNextMinimizedPlayerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem.upnext.UpNextMinimizedPlayerOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.BaseMinimizedPlayerOverlayComponentImpl
import ca.zenvazo.jasper.viewmodels.player.minimizedplayer.impl.MinimizedPlayerUserInteractionType

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import org.reactivestreams.Publisher

class UpNextMinimizedPlayerOverlayComponentImpl(
    i18N: I18N,
    contentItems: Publisher<MinimizedPlayerOverlayContentItems>,
    context: MinimizedPlayerOverlayContext,
    actionDelegate: MinimizedPlayerOverlayActionDelegate
) : BaseMinimizedPlayerOverlayComponentImpl(
    i18N,
    context,
    actionDelegate,
), UpNextMinimizedPlayerOverlayComponent {
    /**
     * Replaced on every renewCancellables call; its manager becomes the base class's
     * cancellableManager.
     */
    private var cancellableProvider = CancellableManagerProvider()

    /**
     * Emits elapsed whole seconds and is shared by every countdown stretch. Only
     * subscribeThresholdZone resets it to 0.
     */
    private val countdownTimer = RepeatableTimerPublisher(1.toDuration(DurationUnit.SECONDS), cancellableManager)

    /**
     * Maps each emission to its first item and drops empty lists, then keeps only UpNext items.
     */
    private val upNextItem = contentItems
        .filterNotNull { it.items.firstOrNull() }
        .filter { it is MinimizedPlayerOverlayContentItem.UpNext }
        .map { it as MinimizedPlayerOverlayContentItem.UpNext }

    /**
     * The configuration's durationInSeconds applies when set; otherwise the countdown lasts 15
     * seconds.
     */
    private val upNextDurationSeconds: Long = context.upNextConfiguration.durationInSeconds?.toLong() ?: DEFAULT_UP_NEXT_DURATION_SECONDS
    private val endOffsetSeconds = context.upNextConfiguration.endOffsetInSeconds ?: DEFAULT_END_OFFSET_SECONDS

    // Position in the asset at which the up next countdown should start
    private val upNextOffsets = context.player.contentMetadata
        .filterIsData()
        .safeCombine(
            context.player.assetDuration
                .optionalContent()
                .filterNotNull { it.value },
        ).map { (metadata, duration) ->
            val upNextOffsetFromEnd = metadata.value.upNextOffsetFromEnd
            val startCountdownOffset = if (upNextOffsetFromEnd != null) {
                duration - upNextOffsetFromEnd.toDuration(DurationUnit.SECONDS)
            } else {
                duration - endOffsetSeconds.toDuration(DurationUnit.SECONDS)
            }
            // The result is capped so the full countdown always fits before the end. Example: a
            // 600s asset with a null metadata offset and an end offset of 15 gives 585, and
            // min(585, 600-15) is 585. A metadata offset of 10 gives 590, which is capped to 585.
            // A metadata offset of 30 gives 570.
            minOf(startCountdownOffset.inWholeSeconds, duration.inWholeSeconds - upNextDurationSeconds)
                .toDuration(DurationUnit.SECONDS)
        }

    // Seconds left before the next content plays; -1 once the countdown has run out
    private val remainingSeconds: Publisher<Long> = isOverlayVisible
        .safeCombine(
            context.player.playerState,
            upNextItem,
            hasBeenRejected,
            isEnded,
            context.isAccessibilityActive
        ).distinctUntilChanged()
        .switchMap { (isOverlayVisible, playerState, upNextItem, hasBeenRejected, isEnded, isAccessibilityActive) ->
            when {
                // Branch order matters. Emitting the full duration as elapsed maps to 0 remaining,
                // which freezes the display at zero and never reaches the -1 that triggers
                // playback.
                isOverlayVisible && (hasBeenRejected && isEnded || upNextItem.item.isLocked) ->
                    upNextDurationSeconds.just()

                // Accessibility freezes the countdown at 0 remaining even when the overlay is
                // hidden, so playback never starts automatically.
                isAccessibilityActive ->
                    upNextDurationSeconds.just()

                // Switching back to the shared timer resumes from its current elapsed value rather
                // than restarting it. Paused or hidden states fall through to never(), which emits
                // nothing new.
                isOverlayVisible && playerState != JasperPlayerState.PAUSED && !upNextItem.item.isLocked ->
                    countdownTimer

                else -> Publishers.never()
            }
        }
        .map { elapsed -> maxOf(upNextDurationSeconds - elapsed, -1L) }
        .distinctUntilChanged()

    /**
     * Because remainingSeconds is distinct and clamped at -1, this fires once per countdown
     * stretch.
     */
    private val countdownExpired = remainingSeconds.filter { it < 0L }

    private fun subscribeCountdown(cancellableManager: CancellableManager) {
        // Each expiry takes a single snapshot of rejection and item. Playback is skipped if the
        // item was rejected or has no contentId, and is otherwise tagged as coming from up next.
        countdownExpired.subscribe(cancellableManager) {
            Promise.from(
                hasBeenRejected.safeCombine(upNextItem),
                cancellableManager
            ).onSuccess { (hasBeenRejected, upNextItem) ->
                if (!hasBeenRejected) {
                    upNextItem.item.contentId?.let {
                        onPlayAction(
                            it,
                            JasperPlaybackSessionContextComingFrom.UP_NEXT
                        )
                    }
                }
            }
        }
    }

    private fun subscribeThresholdZone(cancellableManager: CancellableManager) {
        // On leaving the zone the timer is set back to 0, so the next entry starts a full
        // countdown.
        isCurrentlyInThresholdZone
            .distinctUntilChanged()
            .subscribe(cancellableManager) { inZone ->
                if (!inZone) countdownTimer.value = 0L
            }
    }

    /**
     * ENABLED_WITH_UI always allows the overlay, and any display type other than the two handled
     * here refuses it. Without an end screen, the overlay is refused in the final 5000 ms unless
     * the item is locked. Example: with a duration of 600000 ms, a timestamp of 596000 exceeds
     * 595000, so the result is false.
     */
    override fun isInitialOverlayVisibleAdditionalConditions(cancellableManager: CancellableManager): Promise<Boolean> {
        return Promise.from(
            context.upNextDisplayType
                .safeCombine(
                    upNextItem,
                    context.player.assetTimestamp.content(),
                    context.player.assetDuration
                        .optionalContent()
                        .filterNotNull { it.value }
                ),
            cancellableManager
        ).onSuccessReturn { (upNextDisplayType, upNextItem, assetTimeStamp, assetDuration) ->
            when(upNextDisplayType) {
                JasperUpNextDisplayType.ENABLED_WITH_UI -> Promise.resolve(true)
                JasperUpNextDisplayType.ENABLED_WITH_UI_WITHOUT_END_SCREEN -> {
                    // Within the last 5 seconds of the asset
                    val hasReachedEndScreen = assetTimeStamp.inWholeMilliseconds > assetDuration.inWholeMilliseconds - 5000 && !upNextItem.item.isLocked
                    Promise.resolve(!hasReachedEndScreen)
                }
                else -> Promise.resolve(false)
            }
        }
    }

    /**
     * The field this.cancellableManager receives a fresh manager. The parameter, which shadows it,
     * takes ownership of the provider, so cancelling the caller's manager also cancels the new
     * one.
     */
    private fun renewCancellables(cancellableManager: CancellableManager) {
        cancellableProvider = CancellableManagerProvider()
        this.cancellableManager = cancellableProvider.cancelPreviousAndCreate()
        cancellableManager.add(cancellableProvider)
    }

    /**
     * The up-next offsets serve as the base class's threshold positions. The subscriptions here
     * live on the caller's manager, and the internal manager is replaced last.
     */
    override fun startMonitoring(cancellableManager: CancellableManager) {
        super.startMonitoring(upNextOffsets, cancellableManager)
        subscribeCountdown(cancellableManager)
        subscribeThresholdZone(cancellableManager)
        monitorThreshHold(cancellableManager)
        renewCancellables(cancellableManager)
    }

    /**
     * Each listed interaction type is accepted with no effect in this component.
     */
    override fun handleUserInteraction(type: MinimizedPlayerUserInteractionType) {
        when (type) {
            MinimizedPlayerUserInteractionType.BACK -> {}
            MinimizedPlayerUserInteractionType.EXIT -> {}
            MinimizedPlayerUserInteractionType.PLAY -> {}
        }
    }

    /**
     * The view model receives the streams above together with the exit and play callbacks.
     */
    override val viewModel: JasperUpNextMinimizedPlayerOverlayViewModel =
        UpNextMinimizedPlayerOverlayViewModelImpl(
            i18N,
            context,
            actionDelegate,
            upNextItem,
            isOverlayVisible,
            remainingSeconds,
            ::onExitAction,
            ::onPlayAction,
            minimizedPlayer
        ).also {
            // The view is hidden whenever the overlay is not visible.
            it.setHidden(isOverlayVisible.reverse())
        }

    /**
     * Fallbacks for null configuration values. The end offset is an Int and is converted through
     * toDuration where it is used.
     */
    private companion object {
        private const val DEFAULT_UP_NEXT_DURATION_SECONDS: Long = 15L
        private const val DEFAULT_END_OFFSET_SECONDS: Int = 15
    }
}

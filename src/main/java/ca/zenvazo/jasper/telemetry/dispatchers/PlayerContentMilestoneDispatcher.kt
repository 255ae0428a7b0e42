/*
 * Reports percentage-of-content milestones for on-demand content: once playback has started for a
 * given metadata, it follows the whole-second position and emits a MILESTONE_REACHED event listing
 * every threshold newly passed. The thresholds not yet reported live in a behavior subject that
 * each event shrinks and a content switch refills. A position remembered at the switch holds off
 * reports until playback moves. The returned subject carries the latest event, and the
 * subscriptions last as long as the supplied cancellable manager.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperMilestoneTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.processors.*

import kotlin.time.Duration

import org.reactivestreams.Publisher

internal class PlayerContentMilestoneDispatcher(
        val isLive: Publisher<Boolean>
) {

    /**
     * The full threshold list is both the initial and the reset value of the remaining set, so
     * each threshold is reported at most once until the content switches.
     */
    private val milestones = listOf(
            JasperMilestone(JasperMilestoneThreshold.FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TEN_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTEEN_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TWENTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.TWENTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.THIRTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.THIRTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FOURTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FOURTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.FIFTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SIXTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SIXTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SEVENTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.EIGHTY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.EIGHTY_FIVE_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.NINETY_PERCENT),
            JasperMilestone(JasperMilestoneThreshold.NINETY_FIVE_PERCENT)
    )

    private val remainingMilestones: BehaviorSubject<List<JasperMilestone>> = Publishers.behaviorSubject(milestones)
    private val milestoneEventSubject: BehaviorSubject<JasperMilestoneTelemetryEvent?> = Publishers.behaviorSubject()

    /**
     * Position recorded at a content switch; while set, ticks at this same position are ignored.
     */
    private var lastReportedPosition: Duration? = null

    fun milestoneEvents(
            currentTimestamp: Publisher<Duration>,
            duration: Publisher<JasperOptional<Duration>>,
            contentMetadata: Publisher<JasperContentMetadata>,
            playerStartedPlayingContent: Publisher<Boolean>,
            playerState: Publisher<JasperPlayerState>,
            playbackStartPositionInSeconds: Publisher<Double>,
            cancellableManager: CancellableManager
    ): Publisher<JasperMilestoneTelemetryEvent?> {
        // A tick passes only when its whole second differs from the previous tick's; the first
        // tick always passes because its previous value is null.
        fun isPositionChanged(it: Pair<Duration?, Duration>) =
                !(it.first?.inWholeSeconds == it.second.inWholeSeconds)

        fun getPosition(it: Pair<Duration?, Duration>) = it.second

        // A start position passes when it is the first value or repeats the previous one, so a
        // changed value takes effect only once it is emitted twice in a row: A, B, B yields A then
        // B.
        fun isPlaybackStartMatch(it: Pair<Double?, Double>) =
                it.first == it.second || it.first == null

        fun getPlaybackStartSeconds(it: Pair<Double?, Double>) = it.second

        // Built anew for each started-playing metadata; switchMap drops the previous source, so
        // ticks from earlier content stop counting.
        fun buildMilestoneSource(it: Pair<JasperContentMetadata, Boolean>) = safeCombine(
                isLive,
                currentTimestamp
                    .withPreviousValue()
                    .filter(::isPositionChanged)
                    .map(::getPosition)
                    .distinctUntilChanged(),
                duration,
                just(it.first),
                playerState,
                playbackStartPositionInSeconds
                    .withPreviousValue()
                    .filter(::isPlaybackStartMatch)
                    .map(::getPlaybackStartSeconds)
                    .distinctUntilChanged()
        )

        fun hasStartedPlaying(it: Pair<JasperContentMetadata, Boolean>) = it.second

        // Nothing is tracked until the player reports that it has started playing content.
        safeCombine(contentMetadata, playerStartedPlayingContent)
                .filter(::hasStartedPlaying)
                .switchMap(::buildMilestoneSource)
                .subscribe(cancellableManager) { tuple ->
                    val isLive = tuple.t1
                    val position = tuple.t2
                    val duration = tuple.t3.value
                    val contentMetadata = tuple.t4
                    val playerState = tuple.t5
                    val playbackStartPositionInSeconds = tuple.t6

                    // Live streams, unknown durations and durations under one second never produce
                    // milestones; the last check also keeps the whole-second divisor below
                    // non-zero.
                    if (isLive || duration == null || duration.inWholeSeconds < 1L) return@subscribe

                    if (playerState == JasperPlayerState.SWITCHING_CONTENT) {
                        // Reinitialize milestones when switching content
                        remainingMilestones.value = milestones
                        // Recording the position here lets the next branch hold off until playback
                        // actually moves in the new content.
                        lastReportedPosition = position
                        return@subscribe
                    } else if (lastReportedPosition != null) {
                        // Wait until the position differs from the one recorded when the content was switched
                        if (position == lastReportedPosition) return@subscribe

                        lastReportedPosition = null
                    }

                    // Example: duration 100s, start at 32s and position 40s give 40% played and
                    // 32% start, so a threshold of 35 or 40 matches while one of 30 fails the
                    // start check.
                    val positionOnScale = position / duration * 100
                    // The start ratio divides by the whole seconds of the duration, while the
                    // position ratio uses the exact duration.
                    val percentPlayedFromStartOfSession = playbackStartPositionInSeconds / duration.inWholeSeconds * 100

                    // Thresholds at or below the start percentage are never counted as reached, so
                    // content resumed midway reports none of the ones it passed before; they stay
                    // in the remaining set.
                    val (milestonesReached, remainingMilestones) = this@PlayerContentMilestoneDispatcher.remainingMilestones.value!!.partition { milestone ->
                        positionOnScale >= milestone.threshold.percentageValue && percentPlayedFromStartOfSession <= milestone.threshold.percentageValue
                    }

                    // The remaining set is replaced only when an event is emitted; a tick that
                    // reaches nothing leaves both subjects untouched.
                    if (milestonesReached.isNotEmpty()) {
                        milestoneEventSubject.value = JasperMilestoneTelemetryEvent(
                                type = JasperMilestoneTelemetryEventType.MILESTONE_REACHED,
                                properties = JasperMilestoneTelemetryEventProperties("Milestones reached", contentMetadata, milestonesReached)
                        )
                        this@PlayerContentMilestoneDispatcher.remainingMilestones.value = remainingMilestones
                    }
                }
        // Each call adds new subscriptions but returns the same subject and shares the same
        // remaining set.
        return milestoneEventSubject
    }

    companion object
}

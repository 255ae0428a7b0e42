/*
 * Turns the player's content position into ad-segment telemetry: it splits the content into
 * segments at the ad-break timestamps, then watches position and player state to emit STARTED,
 * COMPLETED or SKIPPED events for the segment being played. The segment list is derived reactively
 * from ad breaks, metadata and duration. The event logic is wired only when the cold publisher
 * connects, which subscribes to the inputs with the supplied cancellable manager and hands back
 * the event subject. The open segment is held in one atomic field that the start and end helpers
 * set and clear, so a segment must be closed before the next can start.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperAdSegmentTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.*
import com.dralanor.trikot.streams.reactive.processors.*

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

internal class PlayerAdSegmentDispatcher(
    contentMetadata: Publisher<JasperContentMetadata>,
    private val currentTimestamp: Publisher<Duration>,
    private val duration: Publisher<JasperOptional<Duration>>,
    adBreaks: Publisher<List<JasperAdBreak>>,
    private val playerState: Publisher<JasperPlayerState>
) {

    /**
     * Segment that has had a STARTED event and no closing event yet; null means none is open,
     * which is the only state in which a new segment may start.
     */
    private val currentSegment = atomic<JasperAdSegment?>(null)
    /**
     * Holds the latest event; each dispatch overwrites the value, and this subject is what the
     * cold publisher hands to its subscribers.
     */
    private val eventSubject: BehaviorSubject<JasperAdSegmentTelemetryEvent?> = Publishers.behaviorSubject()
    /**
     * Example: duration 30 min and breaks at 0 ms (pre-roll), 600000 ms and 1800000 ms (post-roll)
     * give segment 1 from 0s to 600s and segment 2 from 600s to 1800s; with no known duration the
     * list is empty.
     */
    private val adSegments = safeCombine(adBreaks, contentMetadata, duration).map { triple ->
        val adBreaks = triple.first
        val mainTitle = triple.second.mainTitle
        val duration = triple.third.value

        if (duration != null) {
            // With no ad breaks the whole content is one segment, numbered 1, from zero to the
            // full duration.
            if (adBreaks.isEmpty()) return@map listOf(
                JasperAdSegment(
                    index = 1,
                    title = "$mainTitle - Segment 1",
                    startPosition = 0.seconds,
                    endPosition = duration
                )
            )

            // Post-rolls are dropped, so the last segment runs to the duration; a break at zero is
            // added when missing, so the first segment starts at the beginning; sorting and then
            // removing breaks with equal timestamps keeps the boundaries strictly increasing.
            val mergedAdBreaks = adBreaks
                .filterNot { it.type == JasperAdBreakType.POST_ROLL }
                .let { adBreaks ->
                    if (adBreaks.none { it.timestampInMilliseconds == 0L }) {
                        listOf(JasperAdBreak(0L, JasperAdBreakType.PRE_ROLL)).plus(adBreaks)
                    } else {
                        adBreaks
                    }
                }
                .sortedBy { it.timestampInMilliseconds }
                .distinctBy { it.timestampInMilliseconds.seconds }

            mergedAdBreaks.mapIndexed { index, adBreak ->
                val nextAdBreak = mergedAdBreaks.getOrNull(index + 1)

                val startPosition = adBreak.timestampInMilliseconds.milliseconds
                // Each segment ends where the next break starts and the last one ends at the
                // content duration; both ends are truncated to whole seconds, matching the
                // whole-second positions compared against them.
                val endPosition = nextAdBreak?.timestampInMilliseconds?.milliseconds ?: duration

                JasperAdSegment(
                    index = index + 1,
                    title = "$mainTitle - Segment ${index + 1}",
                    startPosition = startPosition.inWholeSeconds.seconds,
                    endPosition = endPosition.inWholeSeconds.seconds
                )
            }
        } else {
            emptyList<JasperAdSegment>()
        }
    }

    /**
     * Wiring is deferred to connectEvents, which receives this publisher's cancellable manager, so
     * both subscriptions end when that manager is cancelled.
     */
    private val adSegmentEventPublisher = ColdPublisher { cancellableManager ->
        connectEvents(this, cancellableManager)
    }

    val adSegmentEvents: ColdPublisher<JasperAdSegmentTelemetryEvent?> get() = adSegmentEventPublisher

    companion object {
        private fun connectEvents(
            playerAdSegmentDispatcher: PlayerAdSegmentDispatcher,
            cancellableManager: CancellableManager
        ): Publisher<JasperAdSegmentTelemetryEvent?> {
            // Positions are floored to whole seconds and deduplicated, so this block runs once per
            // second of movement or on any change of segments, duration or state, with the
            // previous second kept alongside for jump detection.
            safeCombine(
                playerAdSegmentDispatcher.duration,
                playerAdSegmentDispatcher.adSegments.distinctUntilChanged(),
                playerAdSegmentDispatcher.currentTimestamp.map { it.inWholeSeconds.seconds }.distinctUntilChanged().withPreviousValue(),
                playerAdSegmentDispatcher.playerState
            ).subscribe(cancellableManager) { (duration, adSegments, positions, playerState) ->
                if (duration.value != null && playerState != JasperPlayerState.NOT_SET) {
                    val newPosition = positions.second

                    val lastPosition = positions.first ?: 0.seconds
                    // Segments are half-open: a position equal to a segment's end belongs to the
                    // next one, and a position at or past the last end matches nothing and leaves
                    // the state unchanged.
                    val currentAdSegment = adSegments.firstOrNull { newPosition >= it.startPosition && newPosition < it.endPosition }

                    if (currentAdSegment == null) return@subscribe

                    // The open segment is closed when the position has entered another segment,
                    // and on every tick while an ad plays. Example: moving from 598s to 600s is a
                    // 2s jump, so segment 1 is COMPLETED; jumping from 100s to 700s marks it
                    // SKIPPED.
                    if (playerAdSegmentDispatcher.getCurrentSegment()?.index != currentAdSegment.index || playerState == JasperPlayerState.PLAYING_AD) {
                        // A jump of more than two seconds counts as a skipped segment
                        playerAdSegmentDispatcher.endCurrentSegment(skipped = (newPosition - lastPosition).absoluteValue > 2000.milliseconds)
                    }

                    if (playerAdSegmentDispatcher.getCurrentSegment() == null) {
                        // A segment opens only in PLAYING state and only once the position is past
                        // its start, so a segment starting at 0s opens when the position reaches
                        // 1s; after an ad it opens on the first content tick in PLAYING state.
                        if (newPosition > currentAdSegment.startPosition) {
                            if (playerState == JasperPlayerState.PLAYING) playerAdSegmentDispatcher.startSegment(currentAdSegment)
                        }
                    }
                }
            }

            // Terminal and switching states close any open segment regardless of position; only
            // DESTROYED marks it skipped, while ENDED and SWITCHING_CONTENT mark it completed.
            playerAdSegmentDispatcher.playerState.subscribe(cancellableManager) {
                if (it in listOf(JasperPlayerState.ENDED, JasperPlayerState.SWITCHING_CONTENT, JasperPlayerState.DESTROYED)) {
                    playerAdSegmentDispatcher.endCurrentSegment(it == JasperPlayerState.DESTROYED)
                }
            }

            return playerAdSegmentDispatcher.eventSubject
        }
    }

    /**
     * Emits the closing event for the open segment and then clears it; with no open segment
     * nothing is emitted, so repeated calls add no events.
     */
    private fun endCurrentSegment(skipped: Boolean) {
        getCurrentSegment()?.let { currentAdSegment ->
            dispatchSegmentEvent(
                if (skipped) JasperAdSegmentTelemetryEventType.AD_SEGMENT_SKIPPED else JasperAdSegmentTelemetryEventType.AD_SEGMENT_COMPLETED,
                currentAdSegment
            )
            setCurrentSegment(null)
        }
    }

    private fun dispatchSegmentEvent(adSegmentEventType: JasperAdSegmentTelemetryEventType, adSegment: JasperAdSegment) {
        eventSubject.value = JasperAdSegmentTelemetryEvent(
            adSegmentEventType,
            JasperAdSegmentTelemetryEventProperties(
                debugMessage = "${adSegment.title} dispatched with type ${adSegmentEventType.name}",
                adSegment = adSegment
            )
        )
    }

    private fun getCurrentSegment() = currentSegment.value
    private fun setCurrentSegment(value: JasperAdSegment?) {
        currentSegment.value = value
    }
    /**
     * Only called when no segment is open, so storing the new segment never replaces one that
     * lacks a closing event.
     */
    private fun startSegment(adSegment: JasperAdSegment) {
        setCurrentSegment(adSegment)
        dispatchSegmentEvent(JasperAdSegmentTelemetryEventType.AD_SEGMENT_STARTED, adSegment)
    }
}

/*
 * Turns live content metadata and player state into live segment telemetry: started, completed and
 * skipped events. The schedule is reduced to an optional value that changes only when the schedule
 * does. liveSegmentEvents combines it with each player state and compares it with the segment held
 * in currentSegment. startSegment and endSegment update that shared segment and the counter, then
 * push events into one behavior subject that every subscriber reads.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.api.model.JasperLiveSchedule
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperLiveSegmentTelemetryEventType
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlinx.atomicfu.AtomicInt
import kotlinx.atomicfu.AtomicRef
import kotlinx.atomicfu.atomic
import org.reactivestreams.Publisher

internal class PlayerLiveSegmentDispatcher constructor(
    contentMetadata: Publisher<JasperContentMetadata>,
    private val playerState: Publisher<JasperPlayerState>
) {
    /**
     * The segment that has been started and not yet ended; null means none is open, and every
     * subscription reads and writes this same value.
     */
    private val currentSegment: AtomicRef<JasperLiveSegment?> = atomic(null)
    /**
     * Numbers segments from 1: startSegment increments before building, so the first segment gets
     * 1 and the second 2; it is never reset.
     */
    private val segmentCounter: AtomicInt = atomic(0)
    /**
     * Every event passes through this subject, which as a behavior subject also hands its latest
     * event to each new subscriber.
     */
    private val eventSubject: BehaviorSubject<JasperLiveSegmentTelemetryEvent> = Publishers.behaviorSubject()

    /**
     * Non-live content maps to an empty optional, so a switch to non-live content reads as the
     * schedule disappearing; distinctUntilChanged drops updates that leave the schedule unchanged.
     */
    private val distinctSchedules: Publisher<JasperOptional<JasperLiveSchedule>> = contentMetadata
        .map { contentMetadata ->
            return@map when (contentMetadata.isLive) {
                true -> JasperOptional<JasperLiveSchedule>(contentMetadata.schedule)
                false -> JasperOptional<JasperLiveSchedule>(null)
            }
        }.distinctUntilChanged()

    /**
     * Each subscription starts the combine, tied to the given cancellable manager, and returns the
     * shared subject; the branches below are tried top to bottom, so terminal player states win
     * over any schedule comparison.
     */
    val liveSegmentEvents: ColdPublisher<JasperLiveSegmentTelemetryEvent> = ColdPublisher { cancellableManager ->
        distinctSchedules.safeCombine(playerState).subscribe(cancellableManager) { (schedule, playerState) ->
            // no player state yet
            if (playerState == JasperPlayerState.NOT_SET) {
                return@subscribe
            }
            val currentSegment = currentSegment.value
            val currentSchedule = schedule.value
            val isCurrentScheduleNotNullAndPlaying = playerState == JasperPlayerState.PLAYING && currentSchedule != null
            // With no open segment this compares null with the schedule, but every branch that
            // reads it also requires an open segment.
            val areSchedulesEqual = currentSegment?.schedule == currentSchedule
            // when we destroy the player we want to end the current segment
            when {
                playerState == JasperPlayerState.DESTROYED -> {
                    // DESTROYED ends the open segment as LIVE_SEGMENT_SKIPPED, with no next tmsId.
                    endSegment(true)
                }

                // when we get these player states we want to end the current segment
                playerState in listOf(JasperPlayerState.ENDED, JasperPlayerState.SWITCHING_CONTENT) -> {
                    endSegment(false)
                }

                // new info & currently playing a segment
                // find out that we have a new schedule
                // while playing: end the current segment and start one for the new schedule
                currentSegment != null && currentSchedule != null && isCurrentScheduleNotNullAndPlaying && !areSchedulesEqual -> {
                    // Example: segment 3 is open for schedule A and schedule B arrives while
                    // PLAYING, giving COMPLETED for segment 3 carrying B's tmsId, then STARTED for
                    // segment 4 with B; ending first keeps at most one segment open.
                    endSegment(false, currentSchedule)
                    startSegment(currentSchedule)
                }

                // the schedule changed or is gone while not playing: end the current segment
                currentSegment != null && !areSchedulesEqual -> {
                    // Covers a new schedule while paused or buffering, or the schedule becoming
                    // empty, in which case nextTmsId is null; a later PLAYING with that schedule
                    // then reaches the start branch.
                    endSegment(false, currentSchedule)
                }

                // start a segment if there is none and a schedule is playing
                currentSegment == null && currentSchedule != null && isCurrentScheduleNotNullAndPlaying -> {
                    startSegment(currentSchedule)
                }
            }
        }
        return@ColdPublisher eventSubject
    }

    /**
     * Does nothing when no segment is open, so repeated end calls emit a single event;
     * nextSchedule only supplies the next tmsId.
     */
    private fun endSegment(skipped: Boolean, nextSchedule: JasperLiveSchedule? = null) {
        currentSegment.value?.let { segment ->
            dispatchSegmentEvent(
                when (skipped) {
                    true -> JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_SKIPPED
                    false -> JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_COMPLETED
                },
                segment,
                nextSchedule?.tmsId
            )
            // Cleared after dispatch, so the event still carries the segment that is ending.
            currentSegment.value = null
        }
    }

    /**
     * Setting the subject's value is what delivers the event to current subscribers; the debug
     * message joins the segment title and the type name.
     */
    private fun dispatchSegmentEvent(eventType: JasperLiveSegmentTelemetryEventType, segment: JasperLiveSegment, nextTmsId: String? = null) {
        eventSubject.value = JasperLiveSegmentTelemetryEvent(
            eventType,
            JasperLiveSegmentTelemetryEventProperties(
                debugMessage = "${segment.title} dispatched with type ${eventType.name}",
                liveSegment = segment,
                nextTmsId = nextTmsId
            )
        )
    }

    /**
     * The current segment is set before STARTED is dispatched, so a later end always finds the
     * segment announced here.
     */
    private fun startSegment(currentSegmentSchedule: JasperLiveSchedule) {
        // Start new segment
        segmentCounter.value = segmentCounter.value + 1
        val newSegment = JasperLiveSegment(segmentCounter.value, currentSegmentSchedule)
        currentSegment.value = newSegment
        dispatchSegmentEvent(JasperLiveSegmentTelemetryEventType.LIVE_SEGMENT_STARTED, newSegment)
    }
}

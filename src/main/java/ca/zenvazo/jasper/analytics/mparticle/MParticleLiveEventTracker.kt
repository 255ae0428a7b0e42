/*
 * Turns player-state changes and live-segment callbacks into milestone callbacks, passing
 * onLiveEvent the minute mark of playback reached in the current segment. Each segment gets a
 * single-shot timer sized to the time left in its current interval. When playback pauses, the time
 * played so far is banked and the timer is cancelled. When playback resumes, the timer is
 * rescheduled for the remainder. Segment details and watch-time figures are published through the
 * shared BehaviorSubject. The expected order is track first, which may start an initial segment
 * and then subscribes to player state; later segment callbacks reuse the state kept in the atomic
 * fields.
 */
package ca.zenvazo.jasper.analytics.mparticle

import ca.zenvazo.jasper.api.config.models.JasperMParticleAnalyticsLiveEventMilestoneConfiguration
import ca.zenvazo.jasper.extension.safeParse
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLiveSegment

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue

import kotlin.ranges.coerceAtLeast
import kotlin.time.Clock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Instant

import kotlinx.atomicfu.atomic

import org.reactivestreams.Publisher

/**
 * Tracker that manages mParticle live event (TMS) milestone analytics.
 *
 * This tracker handles:
 * - Live event / TMS tracking with milestone-based events
 * - Playback time accumulation between milestones
 * - Accumulated watch time reporting
 * - Milestone scheduling based on configuration intervals
 *
 * @property playerState Publisher of player state changes
 * @property liveEventMilestoneConfiguration Live event milestone analytics configuration
 * @property liveEventAnalyticsAttributes BehaviorSubject for broadcasting live event attributes
 * @property timerFactory Factory for creating timers
 * @property onLiveEvent Callback invoked when a live event milestone should be recorded
 */
internal class MParticleLiveEventTracker(
    private val playerState: Publisher<JasperPlayerState>,
    private val liveEventMilestoneConfiguration: JasperMParticleAnalyticsLiveEventMilestoneConfiguration,
    private val liveEventAnalyticsAttributes: BehaviorSubject<JasperMParticleLiveEventAnalyticsAttributes>,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory,
    private var onLiveEvent: ((Int) -> Unit)?,
) {
    private var pulseTimer by atomic<Timer?>(null)
    /**
     * Counts milestones fired since the last reset and indexes intervalsInMinutes; once past its
     * end, the recurring interval applies.
     */
    private var milestoneIndex by atomic(0)
    /**
     * Incremented once per distinct tmsId started and not cleared by resetTracking, so it keeps
     * rising across segments until destroy.
     */
    private var eventCount by atomic(0)
    private var currentSegment by atomic<JasperLiveSegment?>(null)
    /**
     * Start of the playback span still running toward the next milestone; null while paused or
     * before scheduling.
     */
    private var playbackStartTime by atomic<Instant?>(null)
    /**
     * Playback banked since the last milestone, so a pause never restarts the countdown from zero.
     */
    private var accumulatedPlaybackTime by atomic<Duration?>(null)
    /**
     * Sum of the spans between startAdTracking and accumulateAdTime for the segment, published as
     * tmsAccumulatedWatchTime.
     */
    private var accumulatedAdTime by atomic<Duration?>(null)
    private var adStartTime by atomic<Instant?>(null)
    /**
     * Latest playing flag from the player stream, kept even with no segment so a later segment
     * starts paused or running correctly.
     */
    private var active by atomic(false)

    /**
     * Duplicates are removed and the list is sorted, e.g. [10, 5, 5, 30] becomes [5, 10, 30];
     * lastIntervalInMinutes is then 30, or 0 when the list is empty.
     */
    private val intervalsInMinutes = liveEventMilestoneConfiguration.initialIntervalsInMinutes.orEmpty().distinct().sorted()
    private val lastIntervalInMinutes = intervalsInMinutes.lastOrNull() ?: 0

    /**
     * Sets up observation of player state changes for live event tracking.
     */
    fun subscribeToPlayerState(cancellableManager: CancellableManager) {
        // A PLAYING-to-BUFFERING change still counts as playing, so a stall right after playback
        // does not pause the milestone clock; distinctUntilChanged lets only real flips through.
        playerState.withPreviousValue()
            .map { (previous, current) ->
                current == JasperPlayerState.PLAYING ||
                    (previous == JasperPlayerState.PLAYING && current == JasperPlayerState.BUFFERING)
            }
            .distinctUntilChanged()
            .subscribe(cancellableManager) { isPlaying ->
                active = isPlaying
                // With no segment there is no timer or span to touch; only the active flag
                // matters.
                if (currentSegment == null) {
                    return@subscribe
                }
                if (isPlaying) {
                    resumeTracking()
                } else {
                    pauseTracking()
                }
            }
    }

    /**
     * Handles live segment transitions.
     */
    fun onLiveSegmentStarted(segment: JasperLiveSegment) {
        // A null enabled flag counts as disabled.
        if (liveEventMilestoneConfiguration.enabled != true) return

        val newId = segment.tmsId

        // Segments without a TMS id are ignored and leave any current segment running.
        if (newId.isNullOrEmpty()) {
            return
        }
        // The same id means refreshed schedule data, so the attributes are updated while the
        // milestone progress and timer are kept.
        if (newId == currentSegment?.tmsId) {
            onLiveSegmentUpdated(segment)
            return
        }

        // Clears the previous segment's timer, milestone index and banked times before the new
        // segment takes over.
        resetTracking()

        currentSegment = segment
        val newSchedule = segment.schedule
        eventCount++

        liveEventAnalyticsAttributes.value = JasperMParticleLiveEventAnalyticsAttributes(
            id = newId,
            title = newSchedule.name.orEmpty(),
            subtitle = newSchedule.title.orEmpty(),
            startTime = newSchedule.startTime,
            endTime = newSchedule.endTime,
            duration = calculateDurationMillis(newSchedule.startTime, newSchedule.endTime),
            tmsCount = eventCount.takeIf { it > 0 },
        )

        // Starts or holds the new segment's clock according to the last player state seen.
        if (active) {
            resumeTracking()
        } else {
            pauseTracking()
        }
    }

    /**
     * Handles live segment completion.
     */
    fun onLiveSegmentCompleted() {
        if (this.liveEventMilestoneConfiguration.enabled != true) return

        // Stops the timer and clears the segment, so later player-state changes are ignored until
        // a new segment starts.
        resetTracking()

        // Replaces the attributes with an object that carries only the segment count, dropping the
        // finished segment's id, title and times.
        liveEventAnalyticsAttributes.value = JasperMParticleLiveEventAnalyticsAttributes(
            tmsCount = eventCount.takeIf { it > 0 },
        )
    }

    /**
     * Handles schedule segment updates during playback.
     * Called when the same segment is updated with new schedule data.
     */
    fun onLiveSegmentUpdated(segment: JasperLiveSegment) {
        // Updates arriving when no segment is active are dropped.
        if (currentSegment == null) return
        currentSegment = segment

        val newSchedule = segment.schedule
        // If the subject holds no value, the copy yields null and nothing new is published.
        liveEventAnalyticsAttributes.value = liveEventAnalyticsAttributes.value?.copy(
            id = segment.tmsId,
            title = newSchedule.name.orEmpty(),
            subtitle = newSchedule.title.orEmpty(),
            startTime = newSchedule.startTime,
            endTime = newSchedule.endTime,
            duration = calculateDurationMillis(newSchedule.startTime, newSchedule.endTime),
        )
    }

    /**
     * Starts tracking for a video item.
     * Starts the initial segment, if any, and sets up player state observation.
     */
    fun track(initialSchedule: JasperLiveSegment?, cancellableManager: CancellableManager) {
        if (liveEventMilestoneConfiguration.enabled != true) return
        // Resets first so a tracker reused for a new item does not carry milestone progress over.
        resetTracking()
        initialSchedule?.let { onLiveSegmentStarted(it) }
        subscribeToPlayerState(cancellableManager)
    }

    /**
     * Pauses pulse event tracking.
     * Accumulates playback time before pausing.
     */
    fun pauseTracking() {
        // Banks elapsed time before cancelling, so the remaining delay is right on resume.
        accumulatePlaybackTime()
        accumulateAdTime()
        cancelPulseTimer()
    }

    /**
     * Resumes pulse event tracking after a pause.
     * Restarts ad timer and reschedules pulse with remaining time.
     */
    fun resumeTracking() {
        startAdTracking()
        schedulePulse()
    }

    /**
     * Resets tracking state for a new video item.
     */
    fun resetTracking() {
        // Leaves eventCount and active untouched; destroy clears those.
        currentSegment = null
        milestoneIndex = 0
        playbackStartTime = null
        accumulatedPlaybackTime = null
        accumulatedAdTime = null
        adStartTime = null
        cancelPulseTimer()
    }

    /**
     * Destroys the tracker and cleans up all resources.
     */
    fun destroy() {
        resetTracking()
        eventCount = 0
        active = false
        onLiveEvent = null
    }

    private fun startAdTracking() {
        // An open span is not restarted, so repeated resumes do not lose elapsed watch time.
        if (adStartTime != null) return
        adStartTime = Clock.System.now()

        updateAnalyticsAttributes()
    }

    /**
     * After a milestone, the banked playback is cleared so the next interval counts from zero.
     */
    private fun rescheduleNextPulse() {
        cancelPulseTimer()
        playbackStartTime = null
        accumulatedPlaybackTime = null
        schedulePulse()
    }

    private fun accumulatePlaybackTime() {
        // Does nothing while no span is open, so calling it twice adds no time.
        playbackStartTime?.let { startTime ->
            val elapsed = Clock.System.now() - startTime
            accumulatedPlaybackTime = (accumulatedPlaybackTime ?: Duration.ZERO) + elapsed
            playbackStartTime = null
        }
    }

    private fun accumulateAdTime() {
        // With no open span it adds zero but still publishes the attributes with a null start
        // timestamp.
        val elapsed = adStartTime?.let { Clock.System.now() - it } ?: Duration.ZERO
        accumulatedAdTime = (accumulatedAdTime ?: Duration.ZERO) + elapsed
        adStartTime = null

        updateAnalyticsAttributes()
    }

    private fun updateAnalyticsAttributes() {
        liveEventAnalyticsAttributes.value = liveEventAnalyticsAttributes.value?.copy(
            tmsAccumulatedWatchTime = accumulatedAdTime,
            tmsWatchStartTimestamp = adStartTime,
        )
    }

    /**
     * Example: start 10:00Z and end 11:30Z give "5400000"; a missing or unparsable value gives
     * null.
     */
    private fun calculateDurationMillis(startTime: String?, endTime: String?): String? {
        if (startTime == null || endTime == null) {
            return null
        }
        val start = Instant.safeParse(startTime) ?: return null
        val end = Instant.safeParse(endTime) ?: return null
        return (end - start).inWholeMilliseconds.toString()
    }

    private fun schedulePulse() {
        // A pending timer means the span is already open; playbackStartTime is not reset here.
        if (pulseTimer != null) return
        playbackStartTime = Clock.System.now()

        val remainingTime = remainingUntilNextPulse()
        if (remainingTime == null) {
            return
        }

        // Single-shot timer; doOnPulse reschedules the next one after each milestone.
        pulseTimer = timerFactory.single(remainingTime, ::doOnPulse)
    }

    private fun doOnPulse() {
        // Read before milestoneIndex is incremented, so it is the mark just reached.
        val nextIntervalMinutes = nextIntervalMinutes()
        if (nextIntervalMinutes == null) {
            cancelPulseTimer()
            return
        }
        milestoneIndex++
        onLiveEvent?.invoke(nextIntervalMinutes)
        rescheduleNextPulse()
    }

    private fun cancelPulseTimer() {
        pulseTimer?.cancel()
        pulseTimer = null
    }

    /**
     * Example: a 10-minute interval with 4 minutes banked waits 6 minutes; overshoot is clamped to
     * zero.
     */
    private fun remainingUntilNextPulse(): Duration? {
        val duration = nextIntervalDuration() ?: return null
        val elapsedPlayback = accumulatedPlaybackTime ?: Duration.ZERO
        return (duration - elapsedPlayback).coerceAtLeast(Duration.ZERO)
    }

    /**
     * Gives the gap between configured marks. With [5, 10, 30], index 0 gives 5 minutes, index 1
     * gives 5, index 2 gives 20, and higher indexes use the recurring interval, or null when none
     * is set.
     */
    private fun nextIntervalDuration(): Duration? {
        intervalsInMinutes.getOrNull(milestoneIndex)?.let { minutes ->
            val previous = intervalsInMinutes.getOrNull(milestoneIndex - 1) ?: 0
            return (minutes - previous).minutes
        }

        return liveEventMilestoneConfiguration.recurringIntervalInMinutes?.minutes
    }

    private fun nextIntervalMinutes(): Int? {
        intervalsInMinutes.getOrNull(milestoneIndex)?.let { return it }

        val recurringInterval = liveEventMilestoneConfiguration.recurringIntervalInMinutes ?: return null
        // With [5, 10, 30] and a recurring interval of 15, index 3 gives offset 1 and a mark of
        // 45, and index 4 gives 60. With an empty list, index 0 gives 15.
        val recurringOffset = milestoneIndex - intervalsInMinutes.size + 1
        return lastIntervalInMinutes + (recurringOffset * recurringInterval)
    }
}

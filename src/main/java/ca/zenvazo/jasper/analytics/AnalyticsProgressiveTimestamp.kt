/*
 * Publishes the playback timestamp reported to analytics, choosing its source by whether the
 * stream is live. For non-live playback it forwards the current timestamp as is; for live playback
 * it emits whole seconds elapsed since the first live date seen after switching. switchMap
 * re-selects the source each time isLive emits, dropping the previous one, and shared() makes all
 * subscribers use one upstream subscription.
 */
package ca.zenvazo.jasper.analytics

import ca.zenvazo.jasper.utils.floor
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.Instant
import kotlin.time.toDuration
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

class AnalyticsProgressiveTimestamp(
    currentTimestamp: Publisher<Duration>,
    isLive: Publisher<Boolean>,
    liveDate: Publisher<Instant>
) : Publisher<Duration> {
    private val progressiveTimestamp: Publisher<Duration>

    init {
        progressiveTimestamp = isLive.switchMap { isLiveValue ->
            switchTimestampSource(
                liveDate,
                currentTimestamp,
                isLiveValue
            )
        }.shared()
    }

    override fun subscribe(subscriber: Subscriber<in Duration>) {
        progressiveTimestamp.subscribe(subscriber)
    }

    companion object {
        private fun computeElapsedSeconds(pair: Pair<Instant, Instant>): Duration {
            val (start, end) = pair
            // Millisecond difference floored to whole seconds, so 12.9 seconds after the start
            // reports 12 seconds.
            return (end.toEpochMilliseconds() - start.toEpochMilliseconds()).toDuration(DurationUnit.MILLISECONDS).floor(DurationUnit.SECONDS)
        }

        private fun switchTimestampSource(
            liveDate: Publisher<Instant>,
            currentTimestamp: Publisher<Duration>,
            isLive: Boolean
        ): Publisher<Duration> {
            return if (isLive) {
                // The first live date is fixed as the start and paired with each liveDate value;
                // distinctUntilChanged drops repeats within the same second, so emissions advance
                // one second at a time.
                liveDate.first().safeCombine(liveDate)
                    .map(::computeElapsedSeconds)
                    .distinctUntilChanged()
            } else {
                currentTimestamp
            }
        }
    }
}

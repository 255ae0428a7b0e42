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
import kotlin.time.toDuration
import kotlinx.datetime.Instant
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * A utility class that publishes the current timestamp of the playback progression for analytics
 * purposes, taking into consideration whether the player is currently in live playback mode, or
 * vod playback mode.
 *
 * In VOD mode, the publisher simply emits the current player timestamp to the observer. In live
 * mode, the published timestamp is the time elapsed between the first received live date and the
 * latest one, floored to the second.
 *
 * @param currentTimestamp a stream of timestamps reported by the player
 * @param isLive whether the current playback is live
 * @param liveDate a stream of dates received for a live stream
 */
class JasperAnalyticsProgressiveTimestamp(
    currentTimestamp: Publisher<Duration>,
    isLive: Publisher<Boolean>,
    liveDate: Publisher<Instant>,
) : Publisher<Duration> {

    /**
     * switchMap drops the previous inner stream whenever isLive changes, so re-entering live mode
     * takes a new baseline; shared() lets all subscribers use one upstream subscription.
     */
    private val timestamp = isLive
        .switchMap { live ->
            if (live) {
                // The first live date is the baseline. For example, a later date 5 900 ms after it
                // floors to 5 s, and distinctUntilChanged drops repeats within that second.
                liveDate
                    .first()
                    .safeCombine(liveDate)
                    .map { (timestamp1, timestamp2) ->
                        (timestamp2.toEpochMilliseconds() - timestamp1.toEpochMilliseconds())
                            .toDuration(DurationUnit.MILLISECONDS)
                            .floor(DurationUnit.SECONDS)
                    }
                    .distinctUntilChanged()
            } else {
                currentTimestamp
            }
        }
        .shared()

    /**
     * Every subscriber receives the shared stream.
     */
    override fun subscribe(s: Subscriber<in Duration>) {
        timestamp.subscribe(s)
    }
}

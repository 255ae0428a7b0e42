/*
 * Counts how often the selected video track's dimensions change, and records when the last change
 * happened. `startMonitoring` pairs each track emission with the one before it and passes the pair
 * to `onVideoTrackChanged`. That method bumps `numberOfUpdates` and refreshes `lastUpdated` only
 * on a width or height change.
 */
package ca.zenvazo.jasper.videoQuality

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue
import kotlin.time.Clock
import kotlin.time.Instant
import org.reactivestreams.Publisher

class VideoResolutionTracker {
    val numberOfUpdates = Publishers.behaviorSubject(0)
    /**
     * Starts at the tracker's construction time, so it holds that instant until the first counted
     * change.
     */
    private val lastUpdated: BehaviorSubject<Instant> = Publishers.behaviorSubject(Clock.System.now())

    private fun onVideoTrackChanged(pair: Pair<JasperPlayerTrack.Video?, JasperPlayerTrack.Video>) {
        val previousVideoTrack: JasperPlayerTrack.Video? = pair.first
        val currentVideoTrack = pair.second

        // The first emission has no previous track, so the initial selection is never counted as
        // an update.
        if (previousVideoTrack == null) {
            return
        }

        // Tracks with equal width and height are ignored. For example, 1280x720 followed by
        // 1920x1080 raises the count from 0 to 1, but 1920x1080 followed by 1920x1080 leaves it
        // unchanged.
        if (previousVideoTrack.height != currentVideoTrack.height || previousVideoTrack.width != currentVideoTrack.width) {
            numberOfUpdates.value = numberOfUpdates.value?.plus(1)
            lastUpdated.value = Clock.System.now()
        }
    }

    fun startMonitoring(selectedVideoTrack: Publisher<JasperPlayerTrack.Video>, cancellableManager: CancellableManager) {
        selectedVideoTrack
            .withPreviousValue()
            .subscribe(cancellableManager, { onVideoTrackChanged(it) })
    }
}

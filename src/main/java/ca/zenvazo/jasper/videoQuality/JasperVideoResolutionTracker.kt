/*
 * Counts how often the selected video track changes resolution and records when the last change
 * happened. `startMonitoring` pairs each emitted track with the one before it and passes the pair
 * to `onVideoTrackChanged`. That method compares the two tracks' width and height. On any
 * difference it bumps `numberOfUpdates` and stamps `lastUpdateTimestamp`. Both subjects start at 0
 * and at the construction time, and the subscription lasts as long as the given cancellable
 * manager.
 */
package ca.zenvazo.jasper.videoQuality

import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withPreviousValue

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

import org.reactivestreams.Publisher

class JasperVideoResolutionTracker {
    val numberOfUpdates: BehaviorSubject<Int?> = Publishers.behaviorSubject(0)
    val lastUpdateTimestamp: BehaviorSubject<Instant> = Publishers.behaviorSubject(Clock.System.now())

    fun startMonitoring(
        selectedVideoTrackAnalyticsInformation: Publisher<JasperPlayerTrack.Video>,
        cancellableManager: CancellableManager
    ) {
        selectedVideoTrackAnalyticsInformation
            .withPreviousValue()
            .subscribe(cancellableManager) { onVideoTrackChanged(it) }
    }

    private fun onVideoTrackChanged(tracks: Pair<JasperPlayerTrack.Video?, JasperPlayerTrack.Video>) {
        // With no previous track the pair's first is null, so the first track seen is never
        // counted as a change.
        val previousVideoTrack = tracks.first ?: return
        val currentVideoTrack = tracks.second

        val resolutionHasChanged = previousVideoTrack.height != currentVideoTrack.height || previousVideoTrack.width != currentVideoTrack.width
        if (resolutionHasChanged) {
            // For example, going from 1280x720 to 1920x1080 takes the count from 0 to 1; if the
            // value were ever null it would stay null.
            numberOfUpdates.value = numberOfUpdates.value?.plus(1)
            lastUpdateTimestamp.value = Clock.System.now()
        }
    }
}

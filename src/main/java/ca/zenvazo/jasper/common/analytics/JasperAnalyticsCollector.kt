/*
 * Media3 analytics collector that keeps a running total of dropped video frames in a shared
 * subject. It registers its own listener at construction. Each dropped-frames event then adds its
 * count to the subject's current value rather than replacing it.
 */
package ca.zenvazo.jasper.common.analytics

import androidx.annotation.OptIn
import androidx.media3.common.util.Clock
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import com.dralanor.trikot.streams.reactive.BehaviorSubject

@OptIn(UnstableApi::class)
class JasperAnalyticsCollector(
    droppedFrameCount: BehaviorSubject<Int?>
) : DefaultAnalyticsCollector(Clock.DEFAULT) {

    init {
        addListener(JasperPlaybackAnalyticsListener(droppedFrameCount))
    }

    class JasperPlaybackAnalyticsListener(
        private val droppedFrameCount: BehaviorSubject<Int?>
    ) : AnalyticsListener {

        override fun onDroppedVideoFrames(
            eventTime: AnalyticsListener.EventTime,
            droppedFrames: Int,
            elapsedMs: Long
        ) {
            // A null value counts as zero. A first event of 7 frames sets 7, and a later event of
            // 3 makes it 10.
            droppedFrameCount.value = droppedFrames + (droppedFrameCount.value ?: 0)
        }
    }

}

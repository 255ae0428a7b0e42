/*
 * Watches ad playback progress to catch a paused ad that has quietly started playing again. When
 * that happens it writes PLAYING_AD into the shared playerState subject. It compares the progress
 * time of consecutive updates received while the state is PAUSED_AD, keeping the previous time in
 * lastPausedProgressTimeMs. Every other ad callback is ignored.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.player.JasperPlayerState

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dralanor.trikot.streams.reactive.BehaviorSubject

internal class JasperAdCallback(
    private val playerState: BehaviorSubject<JasperPlayerState>
) : VideoAdPlayer.VideoAdPlayerCallback {
    /**
     * Progress time from the previous update that arrived while PAUSED_AD. It is null before the
     * first such update and after any update in another state.
     */
    private var lastPausedProgressTimeMs: Long? = null

    override fun onVolumeChanged(adMediaInfo: AdMediaInfo?, volume: Int) {
    }

    override fun onPlay(adMediaInfo: AdMediaInfo?) {
    }

    override fun onPause(adMediaInfo: AdMediaInfo?) {
    }

    override fun onResume(adMediaInfo: AdMediaInfo?) {
    }

    override fun onError(adMediaInfo: AdMediaInfo?) {
    }

    override fun onBuffering(adMediaInfo: AdMediaInfo?) {
    }

    override fun onEnded(adMediaInfo: AdMediaInfo?) {
    }

    override fun onLoaded(adMediaInfo: AdMediaInfo?) {
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo?, videoProgressUpdate: VideoProgressUpdate?) {
        val currentProgressTimeMs = videoProgressUpdate?.currentTimeMs

        // The first paused update only records a baseline. A later one that differs (say 5000 then
        // 5250), or has no time at all, flips the state to PLAYING_AD.
        if (playerState.value == JasperPlayerState.PAUSED_AD) {
            val lastPausedProgress = lastPausedProgressTimeMs

            // Progress moving while paused means the ad actually resumed
            if (lastPausedProgress != null) {
                if (currentProgressTimeMs == null || lastPausedProgress != currentProgressTimeMs) {
                    playerState.value = JasperPlayerState.PLAYING_AD
                }
            }

            // The time is stored even after switching to PLAYING_AD. The next update then sees a
            // non-paused state and clears it.
            lastPausedProgressTimeMs = currentProgressTimeMs
        } else {
            // Cleared so that a later pause compares against its own updates, not a stale time.
            lastPausedProgressTimeMs = null
        }
    }

    override fun onContentComplete() {
    }
}

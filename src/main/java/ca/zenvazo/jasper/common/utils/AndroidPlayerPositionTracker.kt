package ca.zenvazo.jasper.common.utils

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.core.os.HandlerCompat
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import ca.zenvazo.jasper.common.managers.AndroidMediaSessionManager
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.reactive.BehaviorSubject

/**
 * An utility class to keep track of the player's current position.
 *
 * @param currentTime the current position of the player
 * @param playerState the state of the player
 * @param mediaSessionManager the platform media session manager
 * @param updateLiveDate the callback to update the live date for the current position
 */
@OptIn(UnstableApi::class)
class AndroidPlayerPositionTracker(
    private val currentTime: BehaviorSubject<Long>,
    private val playerState: BehaviorSubject<JasperPlayerState>,
    private val mediaSessionManager: AndroidMediaSessionManager,
    private val updateLiveDate: () -> Unit
) {
    /**
     * Ticks run on the main thread, so the subjects and the media session are updated there.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private fun tickPosition(player: ExoPlayer) = updatePosition(player)

    fun start(player: ExoPlayer?) = updatePosition(player)

    fun stop() {
        // A null token removes every pending tick on this handler, which ends the chain.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Computes the delay (ms) until the next second boundary of the content position, scaled by the playback speed
     * and bounded between 200ms and 1000ms. When not playing, the delay is 1000ms.
     *
     * For example, at 1x speed, if the current position is 1002ms it will return 998ms; at 999ms it will return 200ms.
     * At 1x speed, this means to update the position ticker every second, at 2x speed every 500ms
     */
    private fun computeDelay(contentPosition: Long, playbackSpeed: Float, isPlaying: Boolean) = if (isPlaying && playbackSpeed > 0) {
        // At 1x speed and 250ms this gives 750ms; at 2x speed it gives 375ms.
        val text = 1000L - contentPosition % 1000L
        (text / playbackSpeed).toLong().coerceIn(200L, 1000L)
    } else {
        1000L
    }

    private fun updatePosition(player: ExoPlayer?) {
        // A null player updates nothing and posts no further tick.
        if (player == null) return
        val contentPosition = player.contentPosition
        currentTime.value = contentPosition
        updateLiveDate()
        // NOT_SET stands in when no player state has been emitted yet.
        mediaSessionManager.updatePlaybackState(playerState.value ?: JasperPlayerState.NOT_SET, player)

        val speed = player.playbackParameters.speed
        val isPlaying = player.isPlaying
        val delay = computeDelay(contentPosition, speed, isPlaying)

        // The ticker chains itself: each tick recomputes the next delay,
        // so a speed change takes effect at the next tick.
        HandlerCompat.postDelayed(mainHandler, { tickPosition(player) }, null, delay)
    }

    companion object
}

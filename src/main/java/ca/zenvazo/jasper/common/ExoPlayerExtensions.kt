/*
 * Helpers that configure and load the ExoPlayer. baseJasperConfiguration applies shared renderer,
 * load-control, track-selection, seek and audio settings to a builder. loadAndPrepare sets the
 * media source and prepares it, starting on-demand media at a given offset in seconds and live
 * media at its default position. For live media it can also call applyLiveStartTime, which adds a
 * one-shot listener that seeks into the DVR window once the timeline provides the window start
 * time, holding the seek back while an ad plays.
 */
package ca.zenvazo.jasper.common

import android.content.Context

import androidx.annotation.OptIn
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.SeekParameters
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter

import ca.zenvazo.jasper.player.models.JasperStreamingControlConfiguration
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import ca.zenvazo.jasper.extension.safeParse
import kotlin.time.Instant

/**
 * An unparseable time returns before any listener is added, so playback stays at the live edge.
 */
internal fun applyLiveStartTime(player: ExoPlayer, liveStartTime: String) {
    val parsedLiveStart = Instant.safeParse(liveStartTime) ?: return
    val liveStartEpochMs = parsedLiveStart.toEpochMilliseconds()

    player.addListener(object : Player.Listener {
        // Target offset found while an ad was playing. The next position jump outside an ad uses
        // it.
        private var pendingLiveStartMs: Long? = null

        private fun resolveLiveStartPosition(timeline: Timeline): Long? {
            val window = Timeline.Window()
            timeline.getWindow(player.currentMediaItemIndex, window)
            // Returning null without removing the listener lets a later timeline with a known
            // start time try again.
            if (window.windowStartTimeMs == C.TIME_UNSET) return null
            // Example: a live start of 1,060,000 ms, a window start of 1,000,000 ms and a duration
            // of 120,000 ms give an offset of 60,000 ms. An offset below 0 or above 120,000 ms
            // removes the listener and leaves playback at the live edge.
            val startOffset = liveStartEpochMs - window.windowStartTimeMs
            if (startOffset !in 0..window.durationMs) {
                JasperLogger.getInstance().d(
                    tag = "ExoPlayerExtensions",
                    message = "liveStartTime $liveStartTime is outside the DVR window, starting from live edge"
                )
                player.removeListener(this)
                return null
            }
            return startOffset
        }

        private fun seekToLiveStart(targetPositionInMs: Long) {
            JasperLogger.getInstance().d(
                tag = "ExoPlayerExtensions", message = "Seeking to liveStartPosition: $liveStartTime" +
                        " (targetPositionInMs: ${targetPositionInMs}ms)"
            )
            // The listener removes itself after the one seek, so later timeline updates do not
            // pull the position back.
            player.seekTo(targetPositionInMs)
            pendingLiveStartMs = null
            player.removeListener(this)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            val targetPosition = pendingLiveStartMs
            if (targetPosition != null && !player.isPlayingAd) {
                seekToLiveStart(targetPosition)
            }
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            // Every non-empty timeline change tries again until the position is resolved or the
            // listener is removed.
            if (timeline.isEmpty) return
            val targetPosition = resolveLiveStartPosition(timeline) ?: return
            if (player.isPlayingAd) {
                pendingLiveStartMs = targetPosition
            } else {
                seekToLiveStart(targetPosition)
            }
        }
    })
}

@OptIn(UnstableApi::class)
internal fun ExoPlayer.Builder.baseJasperConfiguration(
    context: Context,
    streamingControlConfiguration: JasperStreamingControlConfiguration?,
    trackSelector: DefaultTrackSelector,
    bandwidthMeter: DefaultBandwidthMeter?,
    startMuted: Boolean
): ExoPlayer.Builder {
    val audioAttributes = AudioAttributes.DEFAULT
    // Audio focus is requested only when playback does not start muted.
    val handleAudioFocus = !startMuted

    // Prefers extension renderers, and if a decoder fails to initialise, falls back to another
    // decoder.
    val renderersFactory = DefaultRenderersFactory(context)
        .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER)
        .setEnableDecoderFallback(true)
    val loadControl: LoadControl = AndroidLoadControlFactory.getLoadControl(streamingControlConfiguration)

    return setRenderersFactory(renderersFactory)
        .setLoadControl(loadControl)
        .setTrackSelector(trackSelector)
        .setSeekParameters(SeekParameters.CLOSEST_SYNC)
        .setAudioAttributes(audioAttributes, handleAudioFocus)
        .apply {
            // With no meter given, the builder keeps its own default.
            bandwidthMeter?.let { setBandwidthMeter(it) }
        }
}

@UnstableApi
internal fun ExoPlayer.loadAndPrepare(
    mediaSource: MediaSource,
    isLive: Boolean,
    startPositionInSeconds: Double,
    liveStartTime: String? = null
) {
    if (isLive) {
        setMediaSource(mediaSource)
        prepare()
        // The start-time listener is added after prepare and acts on the timeline events that
        // follow.
        liveStartTime?.let { applyLiveStartTime(this, it) }
    } else {
        // The fraction is truncated: 12.5 s gives 12,500 ms, and 0.0009 s gives 0 ms.
        val positionInMilliseconds = (startPositionInSeconds * 1000.0).toLong()
        setMediaSource(mediaSource, positionInMilliseconds)
        prepare()
    }
}

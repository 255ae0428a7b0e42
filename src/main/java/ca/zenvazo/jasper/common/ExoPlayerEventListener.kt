/*
 * Turns ExoPlayer listener callbacks into JasperPlayerState values and platform errors, and pushes
 * them into the BehaviorSubjects given at construction. The playback-state, is-playing and
 * discontinuity callbacks each work out the next state from the player's current flags, and ad
 * playback maps to the *_AD states. onPlayerError maps each PlaybackException code to an error
 * type and severity, sends it through the ErrorHandler, then checks the error the handler holds to
 * decide whether to publish ERROR. For live content, timeline changes keep the first window so
 * updateLiveDate can compute wall-clock time from the window start plus the content position.
 */
package ca.zenvazo.jasper.common

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer

import ca.zenvazo.jasper.common.utils.ErrorHandler
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorSeverity
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.reactive.BehaviorSubject

import java.net.HttpURLConnection

import kotlin.time.Instant

/**
 * Listener implementation for events and errors that occur during a playback
 */
internal class ExoPlayerEventListener(
    private val player: ExoPlayer,
    private val playerStateSubject: BehaviorSubject<JasperPlayerState>,
    private val errorHandler: ErrorHandler,
    private val durationSubject: BehaviorSubject<JasperOptional<Long>>,
    private val liveDateSubject: BehaviorSubject<Instant>,
    private val selectedVideoTrackSubject: BehaviorSubject<JasperPlayerTrack.Video>,
    private val tracksHelper: ExoPlayerTracksHelper?,
    private val isLive: Boolean,
    private val csaiDelegate: CSAIPlayerWrapperDelegate
) : Player.Listener {
    /**
     * Guards the one-time work done on the first STATE_READY: publishing the duration and
     * READY_TO_PLAY. It is cleared only when the playlist changes, so later buffering-to-ready
     * cycles skip that work.
     */
    private var isReadyHandled = false
    /**
     * Both retry counters are incremented before they are compared, so three re-prepares are
     * allowed and the fourth failure is reported. They return to zero once playback actually
     * starts.
     */
    private var drmRetryCount: Int = 0
    private var liveRetryCount: Int = 0
    /**
     * First window of the latest live timeline, or null after an empty timeline; updateLiveDate
     * reads it.
     */
    private var currentWindow: Timeline.Window? = null

    /**
     * Acts only when the cause is an InvalidResponseCodeException; any other cause reports
     * nothing. The reported code is the HTTP status, not the PlaybackException code. For example,
     * a 404 gives HTTP_NOT_FOUND with code 404, and a 502 falls through to UNKNOWN. Severity is
     * always CRITICAL.
     */
    private fun handleHttpResponseError(error: PlaybackException) {
        error.cause?.let {
            if (it is HttpDataSource.InvalidResponseCodeException) {
                val errorCode = it.responseCode
                val message = it.message
                val stackTrace = android.util.Log.getStackTraceString(error)
                val errorType = when (errorCode) {
                    HttpURLConnection.HTTP_FORBIDDEN -> JasperPlatformPlayerErrorType.HTTP_FORBIDDEN
                    HttpURLConnection.HTTP_NOT_FOUND -> JasperPlatformPlayerErrorType.HTTP_NOT_FOUND
                    HttpURLConnection.HTTP_UNAUTHORIZED -> JasperPlatformPlayerErrorType.HTTP_UNAUTHORIZED
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> JasperPlatformPlayerErrorType.HTTP_INTERNAL_SERVER
                    else -> JasperPlatformPlayerErrorType.UNKNOWN
                }

                errorHandler.setError(
                    JasperPlatformPlayerError(
                        type = errorType,
                        code = errorCode,
                        message = message,
                        stackTrace = stackTrace,
                        severity = JasperPlatformPlayerErrorSeverity.CRITICAL
                    )
                )
            }
        }
    }

    /**
     * Builds the error from the exception's own code, message and stack trace, and sends it
     * through setError. Severity defaults to CRITICAL.
     */
    private fun reportError(
        error: PlaybackException,
        errorType: JasperPlatformPlayerErrorType,
        errorSeverity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL
    ) {
        errorHandler.setError(
            JasperPlatformPlayerError(
                type = errorType,
                code = error.errorCode,
                message = error.message,
                stackTrace = android.util.Log.getStackTraceString(error),
                severity = errorSeverity
            )
        )
    }

    /**
     * Same payload as reportError, but it goes to handleErrorSilently instead of setError.
     */
    private fun reportErrorSilently(
        error: PlaybackException,
        errorType: JasperPlatformPlayerErrorType,
        errorSeverity: JasperPlatformPlayerErrorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL
    ) {
        errorHandler.handleErrorSilently(
            JasperPlatformPlayerError(
                type = errorType,
                code = error.errorCode,
                message = error.message,
                stackTrace = android.util.Log.getStackTraceString(error),
                severity = errorSeverity
            )
        )
    }

    /**
     * Returns true on calls 1 to 3 and false from call 4 on, until resetRetryCounters runs.
     */
    private fun shouldRetryLiveTimeout(): Boolean {
        liveRetryCount++
        return liveRetryCount <= 3
    }

    private fun shouldRetryDrm(): Boolean {
        drmRetryCount++
        return drmRetryCount <= 3
    }

    private fun resetRetryCounters() {
        drmRetryCount = 0
        liveRetryCount = 0
    }

    /* Events */

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Ad play and pause states are set in onPlaybackStateChanged instead.
        if (player.isPlayingAd) return

        if (isPlaying) {
            tracksHelper?.updatePlayerTracks(player.currentTracks)
            playerStateSubject.value = JasperPlayerState.PLAYING
            // Starting playback counts as a recovery, so a later failure gets a fresh set of three
            // retries.
            resetRetryCounters()
        } else if (player.playbackState != Player.STATE_BUFFERING && player.playbackState != Player.STATE_ENDED) {
            playerStateSubject.value = JasperPlayerState.PAUSED
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)

        if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_PLAYLIST_CHANGED) {
            isReadyHandled = false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_READY -> {
                if (!isReadyHandled) {
                    isReadyHandled = true
                    // Live duration comes from onTimelineChanged instead. A TIME_UNSET content
                    // duration is published as an empty optional.
                    if (!isLive) {
                        durationSubject.value = player.contentDuration
                            .takeIf { it != C.TIME_UNSET }
                            .let { JasperOptional(it) }
                    }
                    playerStateSubject.value = JasperPlayerState.READY_TO_PLAY
                }

                // This runs on every READY, not only the first. On a first READY while paused,
                // subscribers see READY_TO_PLAY and then PAUSED straight after it.
                if (player.isPlayingAd) {
                    playerStateSubject.value = if (player.isPlaying) {
                        JasperPlayerState.PLAYING_AD
                    } else {
                        JasperPlayerState.PAUSED_AD
                    }
                } else if (!player.isPlaying) {
                    playerStateSubject.value = JasperPlayerState.PAUSED
                }
            }

            Player.STATE_BUFFERING -> {
                playerStateSubject.value = if (player.isPlayingAd) {
                    JasperPlayerState.BUFFERING_AD
                } else {
                    JasperPlayerState.BUFFERING
                }
            }

            Player.STATE_ENDED -> {
                playerStateSubject.value = JasperPlayerState.ENDED
            }
        }
    }

    @UnstableApi
    override fun onPlayerError(error: PlaybackException) {
        when (error.errorCode) {
            // Severity is passed explicitly here, though it matches the default.
            PlaybackException.ERROR_CODE_DRM_CONTENT_ERROR -> {
                reportError(
                    error,
                    errorType = JasperPlatformPlayerErrorType.DRM,
                    errorSeverity = JasperPlatformPlayerErrorSeverity.CRITICAL
                )
            }

            PlaybackException.ERROR_CODE_DRM_DEVICE_REVOKED,
            PlaybackException.ERROR_CODE_DRM_PROVISIONING_FAILED,
            PlaybackException.ERROR_CODE_DRM_SCHEME_UNSUPPORTED,
            PlaybackException.ERROR_CODE_DRM_UNSPECIFIED,
            PlaybackException.ERROR_CODE_DRM_LICENSE_EXPIRED -> reportError(error, JasperPlatformPlayerErrorType.DRM)

            // Not reported
            PlaybackException.ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED -> Unit

            PlaybackException.ERROR_CODE_DRM_DISALLOWED_OPERATION -> {
                reportErrorSilently(error, JasperPlatformPlayerErrorType.DRM)
            }

            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE,
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> handleHttpResponseError(error)

            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> {
                reportError(error, JasperPlatformPlayerErrorType.CONNECTION_LOST)
            }

            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> reportError(
                error,
                JasperPlatformPlayerErrorType.NETWORK_TIMEOUT
            )

            PlaybackException.ERROR_CODE_TIMEOUT -> reportError(error, JasperPlatformPlayerErrorType.TIMEOUT)

            // Jumps back to the live edge and prepares again, up to three times. After that the
            // error is reported as RECOVERABLE, so the check at the end does not move the state to
            // ERROR.
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                if (shouldRetryLiveTimeout()) {
                    player.seekToDefaultPosition()
                    player.prepare()
                } else {
                    reportError(
                        error,
                        JasperPlatformPlayerErrorType.LIVE_STREAM_TIMEOUT,
                        JasperPlatformPlayerErrorSeverity.RECOVERABLE
                    )
                }
            }

            // Handle specific cases related to the media codec
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_INIT_FAILED,
            PlaybackException.ERROR_CODE_AUDIO_TRACK_WRITE_FAILED -> reportErrorSilently(
                error,
                JasperPlatformPlayerErrorType.MEDIA_CODEC
            )

            // Re-prepares at the current position without seeking.
            PlaybackException.ERROR_CODE_DRM_SYSTEM_ERROR -> {
                // Prepare again a few times before reporting the error
                if (shouldRetryDrm()) {
                    player.prepare()
                } else {
                    reportErrorSilently(error, JasperPlatformPlayerErrorType.DRM)
                }
            }

            PlaybackException.ERROR_CODE_FAILED_RUNTIME_CHECK -> {
                reportErrorSilently(error, JasperPlatformPlayerErrorType.UNKNOWN)
            }

            else -> reportError(error, JasperPlatformPlayerErrorType.UNKNOWN)
        }

        // This reads the error the handler holds after the branch above, not the exception just
        // received. A branch that reports nothing, such as a retry, therefore leaves the result to
        // whatever error the handler already holds.
        errorHandler.playerError.value?.let {
            if (it.value?.severity != JasperPlatformPlayerErrorSeverity.RECOVERABLE) {
                playerStateSubject.value = JasperPlayerState.ERROR
            }
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // Re-syncs PLAYING or PAUSED after a jump the user did not start, such as an automatic
        // transition. Seeks, ads and buffering are left to the other callbacks.
        val shouldResumeAfterDiscontinuity = reason != Player.DISCONTINUITY_REASON_SEEK
                && !player.isPlayingAd
                && player.playbackState != Player.STATE_BUFFERING

        if (shouldResumeAfterDiscontinuity) {
            playerStateSubject.value = if (player.isPlaying) {
                JasperPlayerState.PLAYING
            } else {
                JasperPlayerState.PAUSED
            }
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        super.onTimelineChanged(timeline, reason)

        // Ad breaks are refreshed on every timeline change, for live and on-demand content alike.
        csaiDelegate.updateAdBreaks(timeline = timeline)

        if (isLive) {
            if (timeline.isEmpty) {
                currentWindow = null
            } else {
                // Only window 0 is used. For live content, its default position is published as
                // the duration.
                currentWindow = timeline.getWindow(0, Timeline.Window())
                durationSubject.value = currentWindow?.defaultPositionMs.let { JasperOptional(it) }
                updateLiveDate()
            }
        }
    }

    override fun onTracksChanged(tracks: Tracks) {
        if (!player.isPlayingAd) {
            tracksHelper?.updatePlayerTracks(tracks)
        }
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        // Prefers a known track that matches the new size. Otherwise the last selected track is
        // copied with the new width and height; if no track was selected yet, the value stays
        // null.
        val videoTrackForSize = tracksHelper?.getVideoTrackOfSize(videoSize, player.currentTracks)
        if (videoTrackForSize != null) {
            selectedVideoTrackSubject.value = videoTrackForSize
        } else {
            val selectedTrack = selectedVideoTrackSubject.value?.copy(
                width = videoSize.width,
                height = videoSize.height
            )
            selectedVideoTrackSubject.value = selectedTrack
        }
    }

    /**
     * Example: a window start of 1,000,000 ms and a content position of 30,000 ms gives an instant
     * of 1,030,000 epoch ms. This does nothing before the first live timeline, or when the window
     * has no start time.
     */
    fun updateLiveDate() {
        currentWindow?.windowStartTimeMs
            ?.takeIf { it != C.TIME_UNSET }
            ?.let {
                val liveDateTimestamp = it + player.contentPosition
                liveDateSubject.value = Instant.fromEpochMilliseconds(liveDateTimestamp)
            }
    }

    companion object
}

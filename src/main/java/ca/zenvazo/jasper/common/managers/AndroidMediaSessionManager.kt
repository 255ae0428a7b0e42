package ca.zenvazo.jasper.common.managers

import android.content.Context
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media3.common.Player
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperContentMetadata

/**
 * The player's media session: headsets, the notification shade, Bluetooth and Android TV remotes
 * reach playback through it (play, pause, seek), and it publishes what plays and where playback
 * stands. Created inactive; the platform player activates it when playback starts and releases it
 * with the player.
 */
class AndroidMediaSessionManager(
    context: Context,
    private val play: () -> Unit,
    private val pause: () -> Unit,
    private val seekTo: (Long) -> Unit,
) {
    private val session = MediaSessionCompat(context, TAG).apply {
        setCallback(object : MediaSessionCompat.Callback() {
            override fun onPlay() = play()
            override fun onPause() = pause()
            override fun onSeekTo(pos: Long) = seekTo(pos)
        })
    }

    /** The token that media controllers (notification, system UI) use to reach the session. */
    val sessionToken: MediaSessionCompat.Token
        get() = session.sessionToken

    fun setActive(active: Boolean) {
        session.isActive = active
    }

    /** A PlaybackStateCompat state (STATE_PLAYING, STATE_PAUSED...) at a position in ms. */
    fun setPlaybackState(state: Int, positionInMilliseconds: Long, playbackSpeed: Float) {
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setActions(SUPPORTED_ACTIONS)
                .setState(state, positionInMilliseconds, playbackSpeed)
                .build()
        )
    }

    /** Follows the player: its state mapped to the session's, at the player's position and speed. */
    fun updatePlaybackState(playerState: JasperPlayerState, player: Player) {
        val state = when (playerState) {
            JasperPlayerState.PLAYING, JasperPlayerState.PLAYING_AD -> PlaybackStateCompat.STATE_PLAYING
            JasperPlayerState.PAUSED, JasperPlayerState.PAUSED_AD -> PlaybackStateCompat.STATE_PAUSED
            JasperPlayerState.BUFFERING, JasperPlayerState.BUFFERING_AD -> PlaybackStateCompat.STATE_BUFFERING
            JasperPlayerState.ENDED -> PlaybackStateCompat.STATE_STOPPED
            JasperPlayerState.ERROR -> PlaybackStateCompat.STATE_ERROR
            else -> PlaybackStateCompat.STATE_NONE
        }
        val speed = if (state == PlaybackStateCompat.STATE_PLAYING) player.playbackParameters.speed else 0f
        setPlaybackState(state, player.currentPosition, speed)
    }

    /** Title, subtitle and length of what plays, for the system's media controls. */
    fun updateMetadata(contentMetadata: JasperContentMetadata?) {
        if (contentMetadata == null) return
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, contentMetadata.mainTitle ?: contentMetadata.mediaName)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, contentMetadata.episodeTitle)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, (contentMetadata.durationInSeconds * 1000).toLong())
                .apply { contentMetadata.thumbnailUrl?.let { putString(MediaMetadataCompat.METADATA_KEY_ART_URI, it) } }
                .build()
        )
    }

    fun release() {
        session.isActive = false
        session.release()
    }

    private companion object {
        const val TAG = "JasperMediaSession"
        const val SUPPORTED_ACTIONS = PlaybackStateCompat.ACTION_PLAY or PlaybackStateCompat.ACTION_PAUSE or
            PlaybackStateCompat.ACTION_PLAY_PAUSE or PlaybackStateCompat.ACTION_SEEK_TO or PlaybackStateCompat.ACTION_STOP
    }
}

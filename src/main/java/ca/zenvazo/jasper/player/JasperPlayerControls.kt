/*
 * Declares the commands a player accepts: transport, seeking, volume, captions, loading one or
 * several playback requests, and teardown through destroy or cleanUp, plus the playlist manager it
 * exposes.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest

@JasperInternalAPI
interface JasperPlayerControls {
    fun play()
    fun pause()
    /**
     * The position is an Int of milliseconds, while currentTime in JasperPlayerProperties is a
     * Long.
     */
    fun seekTo(timestampInMilliseconds: Int)
    fun skipBackward()
    fun skipForward()
    fun seekToLive()
    fun togglePlayPause()
    fun setVolume(volume: Int)
    fun setMute(isMuted: Boolean)
    fun setPlaybackRequest(playbackRequest: JasperPlaybackRequest)
    /**
     * initialContentId defaults to null, so callers may omit it.
     */
    fun setPlaybackRequests(playbackRequests: List<JasperPlaybackRequest>, initialContentId: String? = null)
    val playlistManager: JasperPlaylistManager
    fun setClosedCaptionsActive(active: Boolean)
    fun destroy(onComplete: (() -> Unit)? = null)
    fun cleanUp()
}

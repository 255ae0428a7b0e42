/*
 * Extends the public playlist manager with a hook that watches the stream of current playback
 * sessions.
 */
package ca.zenvazo.jasper.player.manager

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaylistManager
import org.reactivestreams.Publisher

interface PlaylistManager : JasperPlaylistManager {
    fun startMonitoring(currentPlaybackSession: Publisher<JasperPlaybackSession>)
}

/*
 * Callbacks for events a video player reports to its host, such as pause and resume, live, season
 * and up-next info, metadata loads and blackout view changes. Implementers also expose the current
 * playback position.
 */
package ca.zenvazo.lib.vidi

import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.offline.OfflinePlaybackData
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo

interface InternalPlayerEventListener {
    val playbackPosition: Int
    fun onPause()
    fun onResume()
    fun onLiveContentInfo(info: Info.LiveContent)
    fun onVideoMetadataLoaded(videoMetadata: VideoMetadata)
    /**
     * Overload used for offline playback, told apart only by parameter type.
     */
    fun onVideoMetadataLoaded(offlinePlaybackData: OfflinePlaybackData)
    /**
     * The image URL may be null.
     */
    fun onDrawBlackoutView(blackoutImageUrl: String?)
    fun onClearBlackoutView()
    fun onSeasonInfo(info: Info.Season)
    fun onUpnext(upnextInfo: UpNextInfo)
}

/*
 * Declares the playback contract a video player controller exposes: loading metadata, play, pause,
 * resume and stop, position and state queries, blackout, season, live and up-next data, and
 * registration of visibility, error and controller listeners. ControllerListener is the callback
 * side through which the controller reports user actions and playback events.
 */
package ca.zenvazo.lib.vidi.player.controller

import ca.zenvazo.lib.vidi.player.VideoPlayerError
import ca.zenvazo.lib.vidi.player.VideoPlayerErrorListener
import ca.zenvazo.lib.vidi.player.control.PlayerControlVisibilityChangeListener
import ca.zenvazo.lib.vidi.player.info.Info
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo

import com.google.android.exoplayer2.drm.UnsupportedDrmException

interface VideoPlayerController {

    /**
     * With the default of false, callers that omit the argument leave the start point to the
     * implementation.
     */
    fun playVideo(playFromBeginning: Boolean = false)
    /**
     * Implementations may throw UnsupportedDrmException when the metadata needs DRM the device
     * cannot provide.
     */
    @Throws(UnsupportedDrmException::class)
    fun setVideoMetadata(metadata: VideoMetadata, isDownloaded: Boolean)
    fun stopVideo()
    fun pauseVideo()
    fun resumeVideo()
    fun getVideoPosition(): Int
    fun getPlayerState(): PlayerState
    fun handleBlackout(isApplied: Boolean, blackoutImageUrl: String?)
    fun setSeasonInfoData(seasonInfo: Info.Season)
    fun setLiveShowData(liveContent: Info.LiveContent)
    fun recycle()
    fun setPlayerControlVisibilityChangeListener(listener: PlayerControlVisibilityChangeListener)
    fun removePlayerControlVisibilityChangeListener()
    fun showUpNext(upNextInfo: UpNextInfo)
    fun addPlayerErrorListener(listener: VideoPlayerErrorListener)
    fun removePlayerErrorListener(listener: VideoPlayerErrorListener)
    /**
     * Has an empty default body, so implementations that do not handle keys need not override it.
     */
    fun onKeyPressed(keyCode: Int) {}
    fun addControllerListener(listener: ControllerListener)
    fun removeControllerListener(listener: ControllerListener)


    /**
     * Every method has an empty default body, so a listener overrides only the events it cares
     * about.
     */
    interface ControllerListener {
        fun onEpisodeClick(episodeId: Int) {}
        fun onVideoPlaybackFinished(contentId: Int) {}
        fun showAuthenticationError() {}
        fun onBackClicked() {}
        fun onReplayClicked() {}
        fun onUpNextClicked(contentId: Int) {}
        fun onPlayerStateChanged(playbackState: PlayerState) {}
        fun onFullscreenButtonClicked() {}
        fun onPlayerError(error: VideoPlayerError) {}
    }

}

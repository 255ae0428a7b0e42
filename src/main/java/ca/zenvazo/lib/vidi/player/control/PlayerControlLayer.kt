package ca.zenvazo.lib.vidi.player.control

import android.view.View
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer
import ca.zenvazo.lib.vidi.player.ads.AdsViewGroup
import ca.zenvazo.lib.vidi.player.ads.PauseAd
import ca.zenvazo.lib.vidi.player.upnext.UpNextInfo
import com.google.android.exoplayer2.Player

/**
 * The control rack: play/pause, seek bar, rewind and forward, captions, zoom, info, episodes,
 * cast, back and full screen, the live show name, the up-next prompt, the skip-break button and
 * the pause ad. Its buttons' states take the controller's codes: 1 on (or shown), 2 off (or
 * hidden), 4 shown, 8 hidden.
 */
interface PlayerControlLayer : VideoPlayerLayer {
    fun toView(): View
    fun setPlayer(player: Player?)
    fun addOnEventListener(listener: OnEventListener)
    fun onVideoPlay()
    fun onVideoPause()
    fun onVideoPositionChange(position: Int)
    fun onCaptionStateChange(state: Int)
    fun onCastStateChange(state: Int)
    fun onUpnextStateChange(state: Int, upNextInfo: UpNextInfo)
    fun onSkipBreakStateChange(state: Int, breakType: Int)
    fun setLiveShowName(name: String)
    fun enableEpisodeListButton()
    fun getSeekBarPosition(): Int
    fun getTotalSegments(): Int
    fun getSegmentNumber(): Int
    fun addPauseAdListener(listener: AdsViewGroup.PauseAdsListener)
    fun setPauseAds(pauseAd: PauseAd?, shouldLoad: Boolean)
    fun clearPauseAds()

    interface OnEventListener {
        fun onPlayPauseClick()
        fun onPositionChange(position: Int)
        fun onZoomStateChange()
        fun onCaptionStateChange()
        fun onLayerClick()
        fun onScrubStart()
        fun onScrubStop()
        fun onUpnextClick()
        fun onUpNextClosed()
        fun onBackClick()
        fun onRewindClick()
        fun onFastForwardClick()
        fun onInfoClick()
        fun onEpisodesClick()
        fun onFullscreenButtonClicked()
        fun onCastClick()
        fun onSkipBreakButtonClicked(breakType: Int)
    }
}

package ca.zenvazo.jasper.common

import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate

/**
 * The IMA ad player's callbacks with bodies that do nothing, so a listener overrides only the ones
 * it follows (an override may still forward to these defaults).
 */
interface BaseVideoAdPlayerCallback : VideoAdPlayer.VideoAdPlayerCallback {
    override fun onPlay(info: AdMediaInfo) = Unit
    override fun onVolumeChanged(info: AdMediaInfo, volume: Int) = Unit
    override fun onPause(info: AdMediaInfo) = Unit
    override fun onAdProgress(info: AdMediaInfo, progress: VideoProgressUpdate) = Unit
    override fun onLoaded(info: AdMediaInfo) = Unit
    override fun onResume(info: AdMediaInfo) = Unit
    override fun onEnded(info: AdMediaInfo) = Unit
    override fun onContentComplete() = Unit
    override fun onError(info: AdMediaInfo) = Unit
    override fun onBuffering(info: AdMediaInfo) = Unit
}

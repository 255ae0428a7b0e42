package ca.zenvazo.news.video

/**
 * The player backend that VideoPlayerManager drives: plays a video on the device or casts it.
 */
interface VideoPlayerService {
    fun isCastConnected(): Boolean
    fun castVideo(contentId: Int, isLive: Boolean)
    fun playVideo(contentId: Int)
    fun setIsWifiOnlyForVideo(isWifiOnlyForVideo: Boolean)
    fun setOnVideoPlayerClosed(onVideoPlayerClosed: () -> Unit)
}

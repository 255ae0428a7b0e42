/*
 * Implements the app's video player service for the Jasper player. Cast checks and casting go
 * through the shared JasperCoreConfigurator and the Jasper caster, and local playback launches
 * JasperPlayerActivity. The Wi-Fi-only setting and the close callback are handed to the shared
 * configurator.
 */
package ca.zenvazo.news.video.jasper

import androidx.appcompat.app.AppCompatActivity

import ca.zenvazo.jasper.common.cast.JasperCaster
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import ca.zenvazo.news.video.VideoPlayerService

class JasperPlayerService(private val activity: AppCompatActivity) : VideoPlayerService {

    override fun isCastConnected(): Boolean = JasperCoreConfigurator.instance.isCastConnectionActive()

    override fun castVideo(contentId: Int, isLive: Boolean) {
        // Casting always starts from the beginning of the stream
        val playbackRequest = JasperPlaybackRequest.Streaming(contentId.toString(), startPositionInSeconds = 0L)
        // The numeric id is sent as its decimal string, so 1234 becomes "1234", and isLive is
        // passed through unchanged.
        JasperCaster.getInstance(activity).cast(
            playbackRequest,
            isLive
        )
    }

    override fun playVideo(contentId: Int) {
        val intent = JasperPlayerActivity.intent(contentId, activity)
        // Starting the activity on the UI thread lets callers invoke playVideo from any thread.
        activity.runOnUiThread {
            activity.startActivity(intent)
        }
    }

    override fun setIsWifiOnlyForVideo(isWifiOnlyForVideo: Boolean) {
        JasperCoreConfigurator.instance.setIsWifiOnlyForVideo(isWifiOnlyForVideo)
    }

    override fun setOnVideoPlayerClosed(onVideoPlayerClosed: () -> Unit) {
        JasperCoreConfigurator.instance.onVideoPlayerClosed = onVideoPlayerClosed
    }
}

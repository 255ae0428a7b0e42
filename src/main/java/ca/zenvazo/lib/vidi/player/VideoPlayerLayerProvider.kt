/*
 * Builds and owns every layer of a video player for one VideoMetadata: the ExoPlayer surface, an
 * optional developer overlay, controls, info, loading, a cast thumbnail and replay. All layers are
 * created eagerly in the constructor and then reused. updateVideoMetadata releases them and feeds
 * the new metadata to the same instances. Style and controller type are fixed at construction and
 * passed again on each configuration change.
 */
package ca.zenvazo.lib.vidi.player

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import ca.zenvazo.lib.vidi.player.control.PlayerControlLayerView
import ca.zenvazo.lib.vidi.player.developer.DeveloperLayerView
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayer
import ca.zenvazo.lib.vidi.player.exoplayer.ExoPlayerLayerView
import ca.zenvazo.lib.vidi.player.info.InfoLayerView
import ca.zenvazo.lib.vidi.player.loading.PlayerLoadingLayerView
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.replay.PlayerReplayLayerView
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader

import com.google.android.exoplayer2.source.MediaSource

class VideoPlayerLayerProvider(
    val context: Context,
    videoMetadata: VideoMetadata,
    private val videoPlayerStyle: VideoPlayerStyle = VideoPlayerStyle(),
    private val controllerType: Int = 0,
    forceDrmLevel: String? = null,
    offlineMediaSource: MediaSource? = null
) {
    internal val exoPlayerLayer: ExoPlayerLayer = ExoPlayerLayerView(context).apply {
        setVideoMetadata(videoMetadata, offlineMediaSource, forceDrmLevel)
    }

    /**
     * Created only when the developer view preference is on. It wraps exoPlayerLayer, which must
     * be declared above because properties initialize in declaration order.
     */
    internal val developerLayer: DeveloperLayerView? = VideoPlayerPreferences(context)
        .takeIf { it.isDeveloperViewEnabled }
        ?.let { DeveloperLayerView(context, exoPlayerLayer) }

    internal val playerControlLayer: PlayerControlLayerView = PlayerControlLayerView(context).apply {
        initiate(videoMetadata, videoPlayerStyle, controllerType)
    }

    internal val infoLayer: InfoLayerView = InfoLayerView(context)

    internal val playerLoadingLayer: PlayerLoadingLayerView = PlayerLoadingLayerView(context).apply {
        setStyle(videoPlayerStyle)
    }

    /**
     * Shown while video plays on a cast device; the thumbnail is loaded only when the metadata has
     * an image URI.
     */
    internal val castIsPlayingLayerView = FrameLayout(context).apply {
        View.inflate(context, R.layout.bmlib_cast_is_playing_layout, this)
        videoMetadata.imageUri?.let { imageUri ->
            ImageDownloader()
                .load(imageUri.toString())
                .into(findViewById<ImageView>(R.id.thumbnail))
        }
    }

    internal val playerReplayLayer: PlayerReplayLayerView = PlayerReplayLayerView(context, controllerType).apply {
        setStyle(videoPlayerStyle)
        setVideoMetadata(videoMetadata)
    }
    /**
     * Redraws only the controls, unlike onConfigurationChange, which also updates the info and
     * player layers.
     */
    internal fun onRedrawPlayerControls() {
        playerControlLayer.onConfigurationChange(videoPlayerStyle, controllerType)
    }

    fun updateVideoMetadata(videoMetadata: VideoMetadata, forceDrmLevel: String?, offlineMediaSource: MediaSource? = null) {
        // Releasing first clears the old session state before the same layer objects receive the
        // new metadata; the developer, info and loading layers get nothing new.
        release()
        exoPlayerLayer.setVideoMetadata(videoMetadata, offlineMediaSource, forceDrmLevel)
        playerControlLayer.initiate(videoMetadata, videoPlayerStyle, controllerType)
        playerReplayLayer.setVideoMetadata(videoMetadata)

        // Message about video playing on TV
        videoMetadata.imageUri?.let { imageUri ->
            ImageDownloader()
                .load(imageUri.toString())
                .into(castIsPlayingLayerView.findViewById<ImageView>(R.id.thumbnail))
        }
    }

    /**
     * The loading and replay layers are not told about configuration changes.
     */
    fun onConfigurationChange() {
        playerControlLayer.onConfigurationChange(videoPlayerStyle, controllerType)
        infoLayer.onConfigurationChange(videoPlayerStyle, controllerType)
        exoPlayerLayer.onConfigurationChange(videoPlayerStyle, controllerType)
    }

    fun release() {
        exoPlayerLayer.release()
        // The developer layer exists only when enabled, hence the safe call.
        developerLayer?.release()
        playerControlLayer.release()
        infoLayer.release()
        playerLoadingLayer.release()
        playerReplayLayer.release()
    }
}

package ca.zenvazo.lib.vidi.player.replay

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.metadata.VideoMetadata
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle
import ca.zenvazo.lib.vidi.player.utils.ImageDownloader

/**
 * The end screen over the video's image: replay, back, and full screen for an embedded player
 * (controllerType other than 0).
 */
class PlayerReplayLayerView(context: Context, private var controllerType: Int) : FrameLayout(context), PlayerReplayLayer {

    private val listeners = mutableListOf<PlayerReplayLayer.OnEventListener>()
    private val thumbnail: ImageView
    private val replay: Button
    private val back: Button
    private val fullscreen: Button

    init {
        inflate(context, R.layout.bmlib_player_replay_layer, this)
        thumbnail = requireViewById(R.id.thumbnail)
        replay = requireViewById(R.id.bml_player_replay_button)
        back = requireViewById(R.id.bml_player_replay_back)
        fullscreen = requireViewById(R.id.bml_player_replay_fullscreen)
        replay.setOnClickListener { listeners.toList().forEach { it.onReplayClick() } }
        back.setOnClickListener { listeners.toList().forEach { it.onBackClick() } }
        fullscreen.setOnClickListener { listeners.toList().forEach { it.onFullscreenClick() } }
        applyControllerType()
    }

    fun setStyle(style: VideoPlayerStyle) {
        replay.setBackgroundResource(style.playPauseDrawable)
        back.setBackgroundResource(style.backDrawable)
    }

    fun setVideoMetadata(videoMetadata: VideoMetadata) {
        thumbnail.setImageDrawable(null)
        videoMetadata.imageUri?.let { ImageDownloader().load(it.toString()).into(thumbnail) }
    }

    private fun applyControllerType() {
        back.visibility = if (controllerType == 0) View.VISIBLE else View.GONE
        fullscreen.visibility = if (controllerType == 0) View.GONE else View.VISIBLE
    }

    override fun toView(): View = this

    override fun addOnEventListener(listener: PlayerReplayLayer.OnEventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun onStateChange(state: Int) {
        visibility = if (state == 1 || state == 4) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChange(style: VideoPlayerStyle?, controllerType: Int) {
        this.controllerType = controllerType
        style?.let { setStyle(it) }
        applyControllerType()
    }

    override fun release() {
        listeners.clear()
    }
}

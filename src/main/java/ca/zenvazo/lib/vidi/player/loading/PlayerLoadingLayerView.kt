package ca.zenvazo.lib.vidi.player.loading

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.player.style.VideoPlayerStyle

/** The loading layer: a spinner in the brand colour, shown while the video loads or buffers. */
class PlayerLoadingLayerView(context: Context) : FrameLayout(context), PlayerLoadingLayer {

    private val progress: ProgressBar

    init {
        inflate(context, R.layout.bmlib_player_loading_layer, this)
        progress = requireViewById(R.id.bml_player_loading_progress)
    }

    fun setStyle(style: VideoPlayerStyle) {
        progress.indeterminateTintList = ColorStateList.valueOf(Color.parseColor(style.brandColorHex))
    }

    override fun toView(): View = this

    override fun onVideoBuffering() {
        progress.visibility = View.VISIBLE
    }

    override fun onStateChange(state: Int) {
        visibility = if (state == 1 || state == 4) View.VISIBLE else View.GONE
    }

    override fun onConfigurationChange(style: VideoPlayerStyle?, controllerType: Int) {
        style?.let { setStyle(it) }
    }

    override fun release() = Unit
}

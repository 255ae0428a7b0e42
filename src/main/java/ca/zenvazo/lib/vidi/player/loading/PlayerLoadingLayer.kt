package ca.zenvazo.lib.vidi.player.loading

import android.view.View
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer

/** The spinner over the video while it loads or buffers. */
interface PlayerLoadingLayer : VideoPlayerLayer {
    fun toView(): View
    fun onVideoBuffering()
}

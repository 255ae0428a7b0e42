package ca.zenvazo.lib.vidi.player.replay

import android.view.View
import ca.zenvazo.lib.vidi.player.VideoPlayerLayer

/** The end screen: replay, back and full screen. */
interface PlayerReplayLayer : VideoPlayerLayer {
    fun toView(): View
    fun addOnEventListener(listener: OnEventListener)

    interface OnEventListener {
        fun onReplayClick()
        fun onBackClick()
        fun onFullscreenClick()
    }
}

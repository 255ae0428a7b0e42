/*
 * Reads the player's current playback position, looks up which break, if any, covers it, and
 * forwards the result to the controller's visibility handler as message 17. The position is read
 * on the calling thread, while the BreakHandler lookup and the message send run on a new thread
 * started for each run.
 */
package ca.zenvazo.lib.vidi.player.controller

import android.os.Bundle

import ca.zenvazo.lib.vidi.player.metadata.BreakHandler
import ca.zenvazo.lib.vidi.player.state.PlayerState

class HandleBreaksRunnable(private val handler: BreakHandler, private val controller: VideoPlayerControllerImpl, private val isControlsVisible: Boolean) : Runnable {

    override fun run() {
        val position = controller.exoPlayerView.playbackPosition

        // The break lookup runs off the calling thread; the result is posted back through the visibility handler
        object: Thread() {
            override fun run() {
                val breakType = handler.getCurrentBreakType(
                        position,
                        controller.isInfoOrLoeDisplayed,
                        isControlsVisible && controller.playerState != PlayerState.PAUSE)
                if (breakType != null) {
                    val breakTypeValue: Int = breakType.toInt()
                    val bundle = Bundle()
                    bundle.putInt("break_type", breakTypeValue)
                    // Receivers can tell by this key's presence that controls were visible when
                    // the runnable was built.
                    if (isControlsVisible) {
                        bundle.putInt("player_control_state", 1)
                    }
                    controller.sendMsgToVisibilityHandler(17, bundle)
                }
            }
        }.start()
    }
}

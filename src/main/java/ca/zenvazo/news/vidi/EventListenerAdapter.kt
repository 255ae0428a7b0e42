/*
 * Implements every VidiPlayer.EventListener callback with an empty body. Because the class is
 * open, a subclass can override only the player events it cares about, and every other event is
 * quietly ignored.
 */
package ca.zenvazo.news.vidi

import ca.zenvazo.lib.vidi.VidiPlayer
import ca.zenvazo.lib.vidi.player.state.PlayerState
import ca.zenvazo.lib.vidi.video.VidiError

open class EventListenerAdapter : VidiPlayer.EventListener {
    override fun onPlayerError(error: VidiError) {

    }

    override fun onPlayerStateChanged(playbackState: PlayerState) {

    }

    override fun onReadyToPlay() {

    }

    override fun onVideoPlaybackLoad(contentId: Int) {

    }

    override fun onVideoPlaybackStart(contentId: Int) {

    }

    override fun onVideoPlaybackFinish(contentId: Int) {

    }

    override fun onBackClicked() {

    }

    override fun onControllerVisibilityChange(isVisible: Boolean) {

    }

    override fun onOrientationChangeRequested() {

    }

    override fun onVideoAuthenticationRequired() {

    }
}

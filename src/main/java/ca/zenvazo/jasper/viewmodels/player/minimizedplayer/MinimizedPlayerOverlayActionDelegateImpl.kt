/*
 * Turns minimized-player overlay actions into calls on the playback engine and the overlay
 * context, and reports mute, volume, restart and fullscreen actions to a user-interaction monitor.
 * Play, pause, navigation and restart go through context.player. Mute, volume and fullscreen
 * toggling use the engine passed to the constructor.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor

import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

internal class MinimizedPlayerOverlayActionDelegateImpl(
    private val player: KorePlayerEngine,
    private val context: MinimizedPlayerOverlayContext,
    private val userInteractionMonitor: UserInteractionMonitor,
    private val cancellableManager: CancellableManager
) : MinimizedPlayerOverlayActionDelegate {
    override fun onPause() {
        context.player.pause()
    }

    override fun onPlay() {
        context.player.play()
    }

    /**
     * Wraps the origin in a session context and hands the content id to the context's callback,
     * without calling the engine directly.
     */
    override fun onPlayAction(contentId: String, comingFrom: JasperPlaybackSessionContextComingFrom) {
        val playbackSessionContext = JasperPlaybackSessionContext(comingFrom)
        context.updateCurrentPlaybackRequestWithContentId(contentId, playbackSessionContext)
    }

    override fun onPlayPause() {
        context.player.togglePlayPause()
    }

    /**
     * Applies mute before recording the interaction, using the constructor's monitor rather than
     * the context's.
     */
    override fun onSetMute(isMuted: Boolean) {
        player.setMute(isMuted)
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.onMute(isMuted))
    }

    override fun onSetVolume(value: Int) {
        player.setVolume(value)
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.volumeChange(value))
    }

    override fun onRestartAction() {
        val playbackSessionContext = JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RESTART)
        context.player.updateCurrentPlaybackRequestWithLastContentId(playbackSessionContext)
        // Waits for content metadata that is Data, skipping other states, and reports the restart
        // with that item's content id. The promise is bound to cancellableManager, so cancelling
        // it drops the report.
        Promise.from(context.player.contentMetadata.filterIsData(), cancellableManager).onSuccess { data ->
            context.userInteractionMonitor.onUserInteraction(
                UserInteractionFactory.restart(data.value.contentId)
            )
        }
    }

    override fun navigateBack() {
        context.player.navigateBack()
    }

    override fun handleNavigationToSubscription(id: String) {
        context.player.handleNavigationToSubscription(id)
    }

    override fun onToggleFullscreen() {
        // Reads the fullscreen state before toggling, so the reported value is the old state: if
        // isFullscreen emits false, it toggles and reports onFullScreen(false).
        Promise.from(context.player.isFullscreen).onSuccess {
            player.toggleFullscreen()
            userInteractionMonitor.onUserInteraction(UserInteractionFactory.onFullScreen(it))
        }
    }
}

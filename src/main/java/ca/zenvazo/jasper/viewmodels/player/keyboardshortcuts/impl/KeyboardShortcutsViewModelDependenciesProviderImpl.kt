/*
 * Adapts a KorePlayerEngine and a UserInteractionMonitor to the keyboard-shortcuts dependencies
 * interface. Player state is exposed as properties and player actions as bound function
 * references, while the cancellable manager and panel-closing callback are passed straight
 * through. Every property is captured once, when the provider is constructed.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.impl

import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts.JasperKeyboardShortcutsViewModelDependenciesProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager

class KeyboardShortcutsViewModelDependenciesProviderImpl(
    player: KorePlayerEngine,
    userInteractionMonitor: UserInteractionMonitor,
    override val cancellableManager: CancellableManager,
    override val closeOpenedPanel: () -> Unit
) : JasperKeyboardShortcutsViewModelDependenciesProvider {
    override val isClosedCaptionsActive = player.textTrackActive
    override val isDescribedVideoActive = player.isDescribedVideoActive
    override val isFullscreen = player.isFullscreen
    /**
     * Read from the player configuration at construction time, not looked up on each access.
     */
    override val isFullscreenEnabled = player.configuration.playerConfiguration.isFullscreenEnabled
    override val isMuted = player.isMuted
    override val mediaDuration = player.mediaDuration
    override val nextUserInteractionOnTogglePlayPause = player.nextUserInteractionOnTogglePlayPause
    override val volume = player.volume
    override val onUserInteraction = userInteractionMonitor::onUserInteraction
    override val setMute = player::setMute
    /**
     * The Long position is narrowed with toInt, which keeps only the low 32 bits, so 5_000_000_000
     * becomes 705_032_704. Completion runs as soon as player.seekTo returns.
     */
    override val seekTo: (Long, () -> Unit) -> Unit = { position, completion -> player.seekTo(position.toInt()); completion() }
    override val setVolume = player::setVolume
    override val setClosedCaptionsActive = player::setTextTrackActive
    override val setDescribedVideoActive = player::setDescribedVideoActive
    override val skipBackward = player::skipBackward
    override val skipForward = player::skipForward
    override val togglePlayPause = player::togglePlayPause
    override val toggleFullscreen = player::toggleFullscreen
}

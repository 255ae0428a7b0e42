/*
 * Lists everything a keyboard-shortcut view model needs from the player: playback callbacks,
 * caption, described-video, mute, volume and fullscreen state paired with their setters, panel
 * closing, user-interaction reporting and the media duration. State comes as publishers to
 * observe, and changes go back through the plain function properties.
 */
package ca.zenvazo.jasper.viewmodels.player.keyboardshortcuts

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import kotlin.time.Duration

@JasperInternalAPI
interface JasperKeyboardShortcutsViewModelDependenciesProvider {
    val cancellableManager: CancellableManager

    // Media Playback
    val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
    val togglePlayPause: () -> Unit
    /**
     * Takes a Long position plus a callback passed along with the seek.
     */
    val seekTo: (Long, () -> Unit) -> Unit

    val skipForward: () -> Unit
    val skipBackward: () -> Unit

    val isClosedCaptionsActive: Publisher<Boolean>
    val setClosedCaptionsActive: (Boolean) -> Unit
    val isDescribedVideoActive: Publisher<Boolean>
    val setDescribedVideoActive: (Boolean) -> Unit
    val isMuted: Publisher<Boolean>
    val setMute: (Boolean) -> Unit
    val volume: Publisher<Int>
    val setVolume: (Int) -> Unit
    val isFullscreen: Publisher<Boolean>
    /**
     * A plain value rather than a stream, so it is read once, unlike isFullscreen.
     */
    val isFullscreenEnabled: Boolean
    val toggleFullscreen: () -> Unit

    // Contextual panel
    val closeOpenedPanel: () -> Unit

    // View Events
    val onUserInteraction: (JasperUserInteraction) -> Unit

    /**
     * Wrapped in JasperOptional so the stream can carry the absence of a duration.
     */
    val mediaDuration: Publisher<JasperOptional<Duration>>
}

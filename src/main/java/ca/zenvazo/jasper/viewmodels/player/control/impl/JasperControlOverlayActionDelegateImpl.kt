/*
 * Carries out the player control overlay's user actions: playback commands on the player engine,
 * opening and closing the TV and info panels, fullscreen, and scrubbing. Most actions also report
 * a user interaction to the monitor. Interactions that should affect the overlay are pushed as
 * JasperPlayerOverlayEvent values into the shared BehaviorSubject. Panel toggles first read the
 * currently opened panel once, then decide whether to open or close.
 */
package ca.zenvazo.jasper.viewmodels.player.control.impl

import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.player.JasperKorePlayerEngine
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteractionMonitor
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.telemetry.models.JasperUserInteractionType
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlOverlayActionDelegate
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher
import kotlin.time.Duration

/**
 * The overlay event subject is supplied by the caller, so this delegate only writes events into it
 * and other holders of the subject observe them.
 */
internal class JasperControlOverlayActionDelegateImpl(
    private val korePlayerEngine: JasperKorePlayerEngine,
    private val userInteractionMonitor: JasperUserInteractionMonitor,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val focusDelegate: JasperFocusDelegate,
    private val overlayEventPublisher: BehaviorSubject<JasperPlayerOverlayEvent>
) : JasperControlOverlayActionDelegate {

    /**
     * Setting the value emits the event to the subject's subscribers, and it stays the latest
     * value until another event replaces it.
     */
    override fun onPlayerInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.PLAYER_INTERACTION
    }

    override fun onOverlayInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.OVERLAY_INTERACTION
    }

    override fun onTextTrackInteraction() {
        overlayEventPublisher.value = JasperPlayerOverlayEvent.CLOSED_CAPTIONS_INTERACTION
    }

    /**
     * This does nothing when the brand's player configuration disables fullscreen. Otherwise it
     * reads the current fullscreen flag once before toggling.
     */
    override fun onToggleFullscreen() {
        if (!korePlayerEngine.brandConfiguration.playerConfiguration.isFullscreenEnabled()) return
        Promise.from(korePlayerEngine.isFullscreen).onSuccess { fullscreen -> applyFullscreen(fullscreen) }
    }

    /**
     * The four panel taps share one pattern: read the open panel once, then let the matching
     * extension function close or open it.
     */
    override fun onTapInfoButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            currentlyOpenedPanel.toggleInfoPanel()
        }
    }

    override fun onTapMultiplexButton() {
        korePlayerEngine.openMultiplex()
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_MULTIPLEX.toUserInteraction())
    }

    override fun onTogglePlayPause(userInteractionType: JasperUserInteractionType) {
        korePlayerEngine.togglePlayPause()
        userInteractionMonitor.onUserInteraction(userInteractionType.toUserInteraction())
    }

    override fun onScrubStarted(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.startScrubbing(timestamp))
    }

    override fun onScrubFinished(timestamp: Duration) {
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.endScrubbing(timestamp))
    }

    /**
     * Playback is paused while a seek is in progress. onSeekFinished then calls play without
     * checking the earlier state.
     */
    override fun onSeekStarted() {
        korePlayerEngine.pause()
    }

    override fun onSeekFinished() {
        korePlayerEngine.play()
    }

    /**
     * The caller's completion runs first, once the engine reports the seek done, and only then is
     * the player state checked.
     */
    override fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {
        korePlayerEngine.seekTo(timestampInMilliseconds) {
            completion?.invoke()
            // After a seek from the ENDED state, playback restarts. For example, seeking back
            // after the content has finished resumes play instead of staying ended.
            Promise.from(korePlayerEngine.playerState).onSuccess { state ->
                if (state == JasperPlayerState.ENDED) {
                    korePlayerEngine.play()
                }
            }
        }
    }

    override fun onTapPlaybackSpeedTvPanelButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            currentlyOpenedPanel.togglePlaybackSpeedPanel()
        }
    }

    override fun onTapTextTrackTvPanelButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            currentlyOpenedPanel.toggleTextTrackPanel()
        }
    }

    override fun onTapAudioTvPanelButton() {
        Promise.from(currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            currentlyOpenedPanel.toggleAudioPanel()
        }
    }

    /**
     * After jumping to live, focus is forced onto the play/pause control.
     */
    override fun resumeToLive() {
        korePlayerEngine.seekToLive()
        userInteractionMonitor.onUserInteraction(JasperUserInteractionType.SEEK_TO_LIVE.toUserInteraction())
        focusDelegate.forceFocusUpdate(JasperTvControl.PLAY_PAUSE)
    }

    /**
     * If the info panel is already open, it is closed. Any other panel value opens it, and only
     * the opening branch also emits OVERLAY_INTERACTION.
     */
    private fun JasperPanel.toggleInfoPanel() {
        if (this == JasperPanel.INFO) {
            overlayActions.closeInfoPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_INFO_PANEL.toUserInteraction())
        } else {
            overlayActions.openInfoPanel()
            onOverlayInteraction()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_INFO_PANEL.toUserInteraction())
        }
    }

    private fun JasperPanel.togglePlaybackSpeedPanel() {
        if (this == JasperPanel.TV_PLAYBACK_SPEED) {
            overlayActions.closePlaybackSpeedTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_SPEED.toUserInteraction())
        } else {
            overlayActions.openPlaybackSpeedTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_SPEED.toUserInteraction())
            onOverlayInteraction()
        }
    }

    private fun JasperPanel.toggleTextTrackPanel() {
        if (this == JasperPanel.TV_TEXT_TRACK) {
            overlayActions.closeClosedCaptionsTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
        } else {
            overlayActions.openClosedCaptionsTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
            onOverlayInteraction()
        }
    }

    /**
     * The audio and text-track toggles both report the LANGUAGE open and close interaction types.
     */
    private fun JasperPanel.toggleAudioPanel() {
        if (this == JasperPanel.TV_AUDIO) {
            overlayActions.closeAudioTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.CLOSE_LANGUAGE.toUserInteraction())
        } else {
            overlayActions.openAudioTvPanel()
            userInteractionMonitor.onUserInteraction(JasperUserInteractionType.OPEN_LANGUAGE.toUserInteraction())
            onOverlayInteraction()
        }
    }

    /**
     * The flag passed to the telemetry factory is the value read before toggleFullscreen is
     * called.
     */
    private fun applyFullscreen(isFullscreen: Boolean) {
        korePlayerEngine.toggleFullscreen()
        userInteractionMonitor.onUserInteraction(UserInteractionFactory.onFullScreen(isFullscreen))
    }
}

package ca.zenvazo.jasper.viewmodels.player.control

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
import kotlin.time.Duration
import org.reactivestreams.Publisher
import ca.zenvazo.jasper.viewmodels.player.control.impl.*

/** What the control overlay asks of the player when the person uses it. */
interface JasperControlOverlayActionDelegate {
    fun onPlayerInteraction()
    fun onOverlayInteraction()
    fun onTextTrackInteraction()
    fun onToggleFullscreen()
    fun onTapInfoButton()
    fun onTapMultiplexButton()
    fun onTogglePlayPause(userInteractionType: JasperUserInteractionType)
    fun onScrubStarted(timestamp: Duration)
    fun onScrubFinished(timestamp: Duration)
    fun onSeekStarted()
    fun onSeekFinished()
    fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?)
    fun onTapPlaybackSpeedTvPanelButton()
    fun onTapTextTrackTvPanelButton()
    fun onTapAudioTvPanelButton()
    fun resumeToLive()
}

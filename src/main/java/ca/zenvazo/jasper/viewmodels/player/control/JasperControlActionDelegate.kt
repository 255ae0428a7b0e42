package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.player.JasperUpNextContext
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.models.JasperQualityLevel
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.base.JasperFocusDelegate
import ca.zenvazo.jasper.viewmodels.base.JasperTvControl
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.control.JasperControlActionDelegate
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks
import ca.zenvazo.jasper.viewmodels.player.language.filterDescribedVideo
import ca.zenvazo.jasper.viewmodels.player.language.textTracks
import ca.zenvazo.jasper.viewmodels.player.settings.JasperSettingsTab
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration
import org.reactivestreams.Publisher
import ca.zenvazo.jasper.viewmodels.player.control.impl.*

/**
 * What the player's controls ask of the player when the person uses them. Each action does nothing
 * unless the implementer handles it: the cast screens handle only the few their controls have.
 */
interface JasperControlActionDelegate {
    fun onOverlayInteraction() {}
    fun onPlayerInteraction() {}
    fun onScrubFinished(timestamp: Duration) {}
    fun onScrubStarted(timestamp: Duration) {}
    fun onSeek(timestampInMilliseconds: Long, completion: (() -> Unit)?) {}
    fun onSeekFinished() {}
    fun onSeekStarted() {}
    fun onSetMute(isMuted: Boolean) {}
    fun onSetPlaybackSpeed(value: Float, overrideCurrent: Boolean) {}
    fun onSetQualityLevel(qualityLevel: JasperQualityLevel) {}
    fun onSetVolume(value: Int) {}
    fun onTapAdBreakSkipButton() {}
    fun onTapAirplayButton() {}
    fun onTapAudioTvPanelButton() {}
    fun onTapBackButton() {}
    fun onTapCastButton(currentlyCasting: Boolean, castConnectionState: JasperCastState) {}
    fun onTapCloseFloatPlayerButton() {}
    fun onTapContentSwitcherButton() {}
    fun onTapDescribedVideoButton() {}
    fun onTapExtraTracksToggleButton(audio: JasperPlayerTrack.ExtraAudio) {}
    fun onTapInfoButton() {}
    fun onTapLanguageButton() {}
    fun onTapMultiplexButton() {}
    fun onTapNextContentButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>) {}
    fun onTapNextEpisodeButton(upNextMetadata: Publisher<JasperOptional<JasperUpNextMetadata>>, upNextRequiresSignIn: Publisher<Boolean>, handleNavigationToSignInForUpNext: (JasperUpNextContext) -> Unit, currentTimestamp: Publisher<Duration>) {}
    fun onTapPlaybackSpeedTvPanelButton() {}
    fun onTapRestartButton() {}
    fun onTapSettingsButton() {}
    fun onTapShareButton() {}
    fun onTapSkipBackwardButton() {}
    fun onTapSkipForwardButton() {}
    fun onTapTextTrackButton() {}
    fun onTapTextTrackTvPanelButton() {}
    fun onTextTrackInteraction() {}
    fun onToggleFullscreen() {}
    fun onTogglePictureInPicture() {}
    fun onTogglePlayPause(userInteraction: JasperUserInteraction) {}
    fun resumeToLive() {}
}

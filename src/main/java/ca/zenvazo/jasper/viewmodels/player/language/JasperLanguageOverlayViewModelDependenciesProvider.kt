/*
 * Inputs a language overlay view model needs from the player. These are streams for content
 * metadata, UI language, available and selected tracks, extra audio tracks, per-language
 * configuration and display states such as casting or fullscreen. There are also callbacks that
 * apply a chosen text, audio or extra audio track and report user interactions. Most inputs are
 * Publishers, while isTextTrackStylingEnabled and platformInformation are plain values read
 * without subscribing.
 */
package ca.zenvazo.jasper.viewmodels.player.language

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.datasources.DataState

import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperLanguageOverlayViewModelDependenciesProvider {
    val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>
    val uiLanguage: Publisher<JasperUILanguage>
    val playerTracks: Publisher<List<JasperPlayerTrack>>
    val initialPlaybackLanguage: Publisher<String>

    val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>
    val selectedTextTrack: Publisher<JasperPlayerTrack.Text>
    val isTextTrackDisabled: Publisher<Boolean>
    val isTextTrackStylingEnabled: Boolean

    /**
     * The array is wrapped in JasperOptional because Reactive Streams publishers may not emit
     * null, so an absent array still arrives as a value.
     */
    val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>

    val setTextTrack: (JasperPlayerTrack.Text) -> Unit
    val setAudioTrack: (JasperPlayerTrack.Audio) -> Unit
    val updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit
    val onUserInteraction: (JasperUserInteraction) -> Unit
    val configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>

    val platformInformation: JasperPlatformInformation

    val isExtraTracksMenuEnabled: Publisher<Boolean>

    val isCasting: Publisher<Boolean>
    val isFloating: Publisher<Boolean>
    val isFullscreen: Publisher<Boolean>
    val isPictureInPictureActive: Publisher<Boolean>
}

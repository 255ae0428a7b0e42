/*
 * Supplies the language overlay view model with the player's track, display-state and metadata
 * streams, plus values derived from the player configuration. Most streams come straight from the
 * player. Choosing an audio or text track first saves the choice into the user-settings use case
 * and then applies it to the player. Language display configuration, initial playback language and
 * UI language are getters that are re-read on every access, while the other values are fixed when
 * the object is built.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isExtraTracksToggleEnabled
import ca.zenvazo.jasper.api.config.models.isStylable
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.reverse
import kotlin.reflect.KFunction
import org.reactivestreams.Publisher

internal class LanguageOverlayViewModelDependenciesProviderImpl(
    private val player: JasperKorePlayer,
    private val userSettingsUseCase: JasperUserSettingsUseCase,
    override val onUserInteraction: (JasperUserInteraction) -> Unit,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider
) : JasperLanguageOverlayViewModelDependenciesProvider {

    override val playerTracks: Publisher<List<JasperPlayerTrack>> = player.playerTracks

    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> =
        player.selectedAudioTrack

    /**
     * Exposed as a reference to the private method, so callers save the selection to user settings
     * before the player switches tracks.
     */
    override val setAudioTrack = ::internalSetAudioTrack

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> =
        player.selectedTextTrack

    override val setTextTrack = ::internalSetTextTrack

    /**
     * Read once at construction, so later changes to the player configuration do not update this
     * flag.
     */
    override val isTextTrackStylingEnabled: Boolean =
        player.configuration.playerConfiguration?.closedCaptions.isStylable

    // Text tracks are disabled when closed captions are not enabled in the brand configuration
    override val isTextTrackDisabled: Publisher<Boolean> =
        just(player.configuration.playerConfiguration?.closedCaptions.isEnabled).reverse()

    override val isFullscreen: Publisher<Boolean> = player.isFullscreen

    override val isPictureInPictureActive: Publisher<Boolean> = player.isPictureInPictureActive

    override val isCasting: Publisher<Boolean> = player.isCasting

    override val isFloating: Publisher<Boolean> = player.isFloating

    override val platformInformation: JasperPlatformInformation = player.platformInformation

    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> =
        player.audioTracksOverride

    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        player.contentMetadata

    /**
     * Bound straight to the player, so unlike the track setters this writes nothing to user
     * settings.
     */
    override val updateContentWithExtraAudioTrack = player::updateContentWithExtraAudioTrack

    /**
     * Unlike the constant values above, this follows the configuration publisher and emits a new
     * value each time the configuration emits.
     */
    override val isExtraTracksMenuEnabled: Publisher<Boolean> =
        player.configuration.playerConfigurationPublisher.map { it.isExtraTracksToggleEnabled }

    private fun internalSetAudioTrack(audioTrack: JasperPlayerTrack.Audio) {
        // The described-video, surround-sound and language preferences are all taken from the
        // chosen track, so the next track choice can match them.
        userSettingsUseCase.describedVideoActive = audioTrack.isDescribedVideo
        userSettingsUseCase.surroundSoundActive = audioTrack.isSurroundSound
        userSettingsUseCase.audioLanguage = audioTrack.language

        player.setAudioTrack(audioTrack)
    }

    private fun internalSetTextTrack(textTrack: JasperPlayerTrack.Text) {
        // Captions count as active only for a real track that is not forced narratives. Choosing
        // none or a forced-narratives track sets this to false, yet its language is still saved
        // below.
        userSettingsUseCase.closedCaptionsActive =
            textTrack != JasperPlayerTrack.Text.none && textTrack.subtitleType != JasperPlayerSubtitleType.FORCED_NARRATIVES
        userSettingsUseCase.textLanguage = textTrack.language

        player.setTextTrack(textTrack)
    }

    /**
     * Each access builds a new single-value publisher from the current configuration, falling back
     * to an empty map when there is no player configuration.
     */
    override val configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>
        get() = just(
            player.configuration.playerConfiguration?.languageDisplay ?: emptyMap()
        )

    /**
     * Delegates on every access, so callers get whatever publisher the provider holds at that
     * moment.
     */
    override val initialPlaybackLanguage: Publisher<String>
        get() = playbackLanguageProvider.initialPlaybackLanguage

    override val uiLanguage: Publisher<JasperUILanguage>
        get() = JasperBootstrap.uiLanguage
}

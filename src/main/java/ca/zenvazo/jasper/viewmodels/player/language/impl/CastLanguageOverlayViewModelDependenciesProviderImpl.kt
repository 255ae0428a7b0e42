/*
 * Feeds the language overlay while content plays on a cast receiver, taking tracks, metadata and
 * the starting language from the cast remote use case and menu flags from the cast configuration
 * use case. Audio, text and extra-audio selections all go out through
 * castRemoteUseCase.setActiveTrack. Local-player questions get fixed answers: no player tracks,
 * not fullscreen, not picture-in-picture, not floating, casting true and an uninitialized
 * platform.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.JasperBootstrap
import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.api.config.models.isExtraTracksToggleEnabled
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.cast.usecase.JasperCastRemoteUseCase
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine

import kotlin.reflect.KFunction

import org.reactivestreams.Publisher

class CastLanguageOverlayViewModelDependenciesProviderImpl(
    private val castRemoteUseCase: JasperCastRemoteUseCase,
    configurationUseCase: JasperCastConfigurationUseCase
) : JasperLanguageOverlayViewModelDependenciesProvider {

    /**
     * Combines the receiver's content item with the selected audio track, preferring the item's
     * playbackLanguage and falling back to the track language, lowercased; only the first value is
     * kept and shared among subscribers. Example: playbackLanguage null with audio language "EN"
     * emits "en".
     */
    override val initialPlaybackLanguage: Publisher<String> =
        castRemoteUseCase.castReceiverContentItem
            .safeCombine(castRemoteUseCase.selectedAudioTrack)
            .map { (castContentItem, audioTrack) ->
                (castContentItem.playbackLanguage ?: audioTrack.language)
                    .lowercase()
            }.first()
            .shared()
    /**
     * Always an empty list here, so any track lists the overlay derives from it are empty and the
     * current selections come from the selected track publishers below.
     */
    override val playerTracks: Publisher<List<JasperPlayerTrack>> = just(listOf())
    override val isExtraTracksMenuEnabled: Publisher<Boolean> = configurationUseCase.configuration.map {
        it.playerConfiguration.isExtraTracksToggleEnabled
    }
    override val selectedAudioTrack: Publisher<JasperPlayerTrack.Audio> =
        castRemoteUseCase.selectedAudioTrack.shared()
    /**
     * Bound reference to setTrack; setTextTrack uses the same function, so audio and text picks
     * both end in setActiveTrack.
     */
    override val setAudioTrack = this::setTrack

    override val selectedTextTrack: Publisher<JasperPlayerTrack.Text> =
        castRemoteUseCase.selectedTextTrack.shared()
    /**
     * Starts false and is read by isTextTrackStylingEnabled on each access.
     */
    private var textTrackStylingEnabled = false

    override val setTextTrack = this::setTrack
    override val isFullscreen: Publisher<Boolean> = just(false)
    override val isPictureInPictureActive: Publisher<Boolean> = just(false)
    override val isCasting: Publisher<Boolean> = just(true)
    override val isFloating: Publisher<Boolean> = just(false)
    /**
     * True when closed captions are not enabled in the configuration, because reverse inverts the
     * isEnabled flag.
     */
    override val isTextTrackDisabled: Publisher<Boolean> = configurationUseCase
        .configuration
        .map { it.playerConfiguration?.closedCaptions.isEnabled }
        .reverse()

    /**
     * Per-language display settings keyed by string; an empty map when the player configuration or
     * its languageDisplay is null.
     */
    override val configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>> =
        configurationUseCase.configuration
            .map { it.playerConfiguration?.languageDisplay ?: mapOf() }

    /**
     * The platform stays UNINITIALIZED; LanguageOverlayComponentImpl only skips its fullscreen
     * subscription for WEB.
     */
    override val platformInformation: JasperPlatformInformation = JasperPlatformInformation(
        platform = JasperPlatform.UNINITIALIZED
    )
    override val contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>> =
        castRemoteUseCase.contentMetadata
    override val extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>> =
        castRemoteUseCase.extraAudioTracks
    /**
     * User interactions are ignored here, including the CloseLanguage event sent when the panel
     * closes.
     */
    override val onUserInteraction: (JasperUserInteraction) -> Unit = {}
    override val updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit =
        { castRemoteUseCase.setActiveTrack(it) }

    override val isTextTrackStylingEnabled: Boolean
        get() = textTrackStylingEnabled

    /**
     * Read from JasperBootstrap on every access rather than held by this provider.
     */
    override val uiLanguage: Publisher<JasperUILanguage>
        get() = JasperBootstrap.uiLanguage

    private fun setTrack(track: JasperPlayerTrack) {
        castRemoteUseCase.setActiveTrack(track)
    }
}

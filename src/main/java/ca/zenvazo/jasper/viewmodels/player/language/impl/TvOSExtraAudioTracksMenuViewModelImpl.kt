/*
 * Drives the tvOS menu for extra audio tracks. The menu button shows only when the feature flag is
 * on and the track list holds at least one ExtraAudio track. The option list is rebuilt whenever
 * the tracks, selected track, UI language, language configuration or content metadata emit. Main
 * audio tracks become entries with an empty action, and extra tracks become entries whose action
 * applies that track. Applying one reports a user interaction when an original language is known,
 * then asks the dependencies to update the content.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.player.language.JasperExtraLanguageOptionTvOS
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.language.JasperTvOSExtraAudioTracksMenuViewModel
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackNameHelper.trackLanguageDisplayName
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import org.reactivestreams.Publisher

class TvOSExtraAudioTracksMenuViewModelImpl(
    i18N: I18N,
    audioTracks: Publisher<List<BaseAudioTrack>>,
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
) : MutableViewModel(),
    JasperTvOSExtraAudioTracksMenuViewModel {
    override val button: MutableButtonViewModel =
        button {
            imageResource = just(StateSelector(JasperImageResource.EXTRA_AUDIO_TRACKS_MENU))
            // Hidden when the flag is off or no track is ExtraAudio, so with the flag on and only
            // plain Audio tracks the button stays hidden. distinctUntilChanged stops repeated
            // track emissions from re-sending the same visibility.
            hidden = languageOverlayDependencies.isExtraTracksMenuEnabled
                .safeCombine(audioTracks)
                .map { (isExtraAudioMenuEnabled, audioTracks) ->
                    !isExtraAudioMenuEnabled || (
                        audioTracks
                            .any { it is JasperPlayerTrack.ExtraAudio }
                            .not()
                        )
                }
                .distinctUntilChanged()
        }

    /**
     * Translated once at construction, so the title keeps that text even if the UI language later
     * changes.
     */
    override val title: Publisher<String> = just(i18N.get(JasperKWordTranslation.EXTRA_TRACKS_MENU_TITLE))

    /**
     * Described-video and surround variants are dropped from the list. Those flags are instead
     * copied from the selected main track when an extra track is applied. Tracks that are neither
     * Audio nor ExtraAudio are discarded.
     */
    override val options =
        audioTracks
            .safeCombine(
                languageOverlayDependencies.selectedAudioTrack,
                languageOverlayDependencies.uiLanguage,
                languageOverlayDependencies.configuration,
                languageOverlayDependencies.contentMetadata,
            ).map { (audioTracks, selectedAudioTrack, languageOverride, languageConfig, metadataState) ->
                audioTracks
                    .filterNot { it.isDescribedVideo || it.isSurroundSound }
                    .mapNotNull { audioTrack ->
                        when (audioTrack) {
                            is JasperPlayerTrack.Audio ->
                                JasperExtraLanguageOptionTvOS(
                                    audioTrack.trackLanguageDisplayName(
                                        undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                                        i18N = i18N,
                                        uiLanguage = languageOverride,
                                        configuration = languageConfig,
                                        platform = JasperPlatform.TVOS,
                                    ),
                                    true,
                                    null,
                                    {},
                                )
                            is JasperPlayerTrack.ExtraAudio ->
                                JasperExtraLanguageOptionTvOS(
                                    audioTrack.trackLanguageDisplayName(
                                        undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                                        i18N = i18N,
                                        uiLanguage = languageOverride,
                                        configuration = languageConfig,
                                        platform = JasperPlatform.TVOS,
                                    ),
                                    false,
                                    audioTrack,
                                    {
                                        // Metadata is read when the option is chosen, not when the
                                        // list was built. selectedAudioTrack, by contrast, is the
                                        // value captured at the last rebuild.
                                        val metadata = metadataState.value()
                                        applyExtraAudioTrack(
                                            audioTrack = audioTrack,
                                            selectedAudioTrack = selectedAudioTrack,
                                            originalLanguage = metadata?.spokenLanguage
                                                ?: metadata?.contentLanguage,
                                        )
                                    },
                                )
                            else -> null
                        }
                    }
            }.distinctUntilChanged()

    private fun applyExtraAudioTrack(
        audioTrack: JasperPlayerTrack.ExtraAudio,
        selectedAudioTrack: JasperPlayerTrack.Audio,
        originalLanguage: String?,
    ) {
        // Keeps the chosen track's language but copies the described-video and surround flags from
        // the selected main track. A described, surround main track therefore yields a described,
        // surround extra track in the new language.
        val extraAudioTrack = JasperPlayerTrack.ExtraAudio(
            language = audioTrack.language,
            isDescribedVideo = selectedAudioTrack.isDescribedVideo,
            isSurroundSound = selectedAudioTrack.isSurroundSound,
        )

        // Reported only when an original language exists, with spoken language taking precedence
        // over content language. The interaction is sent before the content update.
        originalLanguage?.let {
            languageOverlayDependencies.onUserInteraction.invoke(
                UserInteractionFactory.audioTrackChange(
                    it,
                    audioTrack,
                ),
            )
        }

        // Runs whether or not the interaction above was reported.
        languageOverlayDependencies.updateContentWithExtraAudioTrack.invoke(extraAudioTrack)
    }
}

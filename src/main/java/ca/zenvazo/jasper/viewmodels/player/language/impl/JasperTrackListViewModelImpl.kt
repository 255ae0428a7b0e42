/*
 * Builds the two option lists of a player language panel: one for audio tracks and one for
 * subtitle tracks. Each list is driven by combining track publishers with the current selection.
 * Whenever an input emits, the whole list is rebuilt as new item view models. The click handlers
 * of those items may close the panel and pass the choice back through the injected callbacks.
 * Subtitle and forced-narrative selection rules are delegated to JasperTextTrackSelectionHelper,
 * which receives the same publishers used to render the list.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.language.AudioTracksSortStrategy
import ca.zenvazo.jasper.viewmodels.player.language.JasperTrackListViewModel
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortByDescribedVideoTracksFirst
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.language.sortBySurroundSoundAndDescribedVideoTracksFirst
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.impl.JasperOptionListItemViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

/**
 * Holds no state of its own beyond the two list view models. Every constructor argument is
 * captured by the init pipelines and the item click lambdas, so those publishers and callbacks
 * stay in use for as long as the lists are.
 */
internal class JasperTrackListViewModelImpl(
    platform: JasperPlatform,
    setAudioTracksSortStrategy: AudioTracksSortStrategy,
    setImageResource: JasperImageResource,
    shouldHighlightSelected: Boolean,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    areTextTracksHidden: Publisher<Boolean>? = null,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>,
    onExtraAudioTrackSelection: (JasperAudioTrack) -> Unit,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    closeAudioPanelAction: (() -> Unit)? = null,
    closeTextTrackPanelAction: (() -> Unit)? = null,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    i18N: I18N
) : MutableViewModel(), JasperTrackListViewModel {
    override val audioTracksList = MutableListViewModel<JasperOptionListItemViewModel>()
    override val textTracksList = MutableListViewModel<JasperOptionListItemViewModel>()

    init {
        // The combined emission is destructured in argument order: sorted player tracks,
        // spoken-language data, the current audio selection, and the optional extra tracks.
        audioTracksList.setElements(
            safeCombine(
                sortAudioTracks(setAudioTracksSortStrategy, audioTracks),
                contentMetadata.mapData { it.spokenLanguage },
                selectedAudioTrack,
                extraAudioTracks
            ).map { (audioTracks, spokenLanguage, selectedAudioTrack, extraTracks) ->
                val audioTrackViewList = audioTracks.map { audioTrack ->
                    val audioTrackName = JasperTrackNameHelper.trackLanguageDisplayName(
                        audioTrack, i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18N, spokenLanguage.value, platform
                    )

                    // Built from the same inputs as the display name except for the platform, so
                    // the spoken label can differ from the visible text.
                    val audioTrackAccessibilityLabel =
                        JasperTrackNameHelper.trackLanguageAccessibilityLabel(
                            audioTrack,
                            i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N, spokenLanguage.value
                        )
                    // An item shows as selected only while it equals the latest emitted selection,
                    // so a new selection re-renders the list with the check mark moved.
                    val isAudioTrackSelected = selectedAudioTrack == audioTrack

                    JasperOptionListItemViewModelImpl(
                        setImageResource,
                        shouldHighlightSelected,
                        i18N,
                        audioTrackName,
                        audioTrackAccessibilityLabel,
                        isAudioTrackSelected,
                        platform
                    ) {
                        // The lambda captures the selection from this emission. Tapping the
                        // already selected track therefore only closes the panel (see
                        // onAudioTrackSelected).
                        onAudioTrackSelected(
                            closeAudioPanelAction,
                            selectedAudioTrack,
                            audioTrack,
                            textTracks,
                            selectedTextTrack,
                            setTextTrack,
                            setAudioTrack,
                            onUserInteraction
                        )
                    }
                }

                // Extra tracks whose language matches any player track language are dropped. For
                // example, player tracks en and fr with extra tracks fr and es leave only es. When
                // the optional holds no array, this is null and the elvis below yields an empty
                // list.
                val extraTracksWithoutCapiTracksDuplicates =
                    extraTracks.value?.filter { it.language !in audioTracks.map(JasperPlayerTrack.Audio::language) }

                val audioTrackExtraViewList = extraTracksWithoutCapiTracksDuplicates?.map {
                    val extraAudioTrackName = JasperTrackNameHelper.trackLanguageDisplayName(
                        it, i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18N, platform
                    )
                    val extraAudioTrackAccessibilityLabel =
                        JasperTrackNameHelper.trackLanguageAccessibilityLabel(
                            it, i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL), i18N
                        )

                    // Extra items are always built with isSelected false, so none of them ever
                    // shows a check mark.
                    JasperOptionListItemViewModelImpl(
                        setImageResource,
                        shouldHighlightSelected,
                        i18N,
                        extraAudioTrackName,
                        extraAudioTrackAccessibilityLabel,
                        false,
                        platform
                    ) {
                        // Unlike player tracks, this click neither closes the panel nor compares
                        // against a current selection. It reports the interaction first, then
                        // forwards the track.
                        onExtraAudioTrackSelected(onUserInteraction, it, onExtraAudioTrackSelection)
                    }
                } ?: listOf()

                // Player tracks always come before extra tracks in the final list.
                audioTrackViewList + audioTrackExtraViewList
            }
        )

        // This single publisher is both rendered and handed to each click handler, so the
        // selection helper sees the same list, including the off option.
        val textTracksWithOffOption =
            appendOffOption(sortByLanguage(textTracks))

        // Visibility is bound only when a publisher is supplied. Otherwise setHidden is never
        // called here.
        areTextTracksHidden?.let { textTracksList.setHidden(it) }

        textTracksList.setElements(
            safeCombine(
                textTracksWithOffOption,
                selectedTextTrack
            ).map { (tracks, selectedTrack) ->
                tracks.filter {
                    // Forced-narrative tracks are removed from display only. They remain in
                    // textTracksWithOffOption, which the selection helper still receives.
                    it.subtitleType != JasperPlayerSubtitleType.FORCED_NARRATIVES
                }.map { textTrack ->
                    val textTrackName = JasperTrackNameHelper.textTrackDisplayName(
                        textTrack, i18N
                    )
                    // Uses the custom check below rather than plain equality, so the off item can
                    // be marked while a hidden forced-narrative track is active.
                    val isSelected = isTextTrackSelected(selectedTrack, textTrack)

                    JasperOptionListItemViewModelImpl(
                        setImageResource,
                        shouldHighlightSelected,
                        i18N,
                        textTrackName,
                        isSelected = isSelected,
                        platform = platform
                    ) { onTextTrackSelected(closeTextTrackPanelAction, textTracksWithOffOption, textTrack, selectedTrack, selectedAudioTrack, setTextTrack) }
                }
            }
        )
    }

    /**
     * The when expression must cover every strategy value, so adding a strategy requires a branch
     * here.
     */
    private fun sortAudioTracks(
        setAudioTracksSortStrategy: AudioTracksSortStrategy,
        audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    ): Publisher<List<JasperPlayerTrack.Audio>> = when (setAudioTracksSortStrategy) {
        AudioTracksSortStrategy.ALPHABETICAL_WITH_SURROUND_SOUND_PRIORITY -> sortBySurroundSoundAndDescribedVideoTracksFirst(audioTracks)
        AudioTracksSortStrategy.ALPHABETICAL_WITH_DESCRIBED_VIDEO_PRIORITY -> sortByDescribedVideoTracksFirst(audioTracks)
    }

    /**
     * Order matters here. The panel closes even on reselection. The forced-narrative subtitle is
     * then updated for the new language before the audio track is set, and the interaction is
     * reported last.
     */
    private fun onAudioTrackSelected(
        closeAudioPanelAction: (() -> Unit)?,
        selectedAudioTrack: JasperPlayerTrack.Audio,
        audioTrack: JasperPlayerTrack.Audio,
        textTracks: Publisher<List<JasperPlayerTrack.Text>>,
        selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit,
        setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
        onUserInteraction: (JasperUserInteraction) -> Unit
    ) {
        closeAudioPanelAction?.invoke()

        // Reselecting the current track does nothing beyond closing the panel: no subtitle change,
        // no audio set, no interaction event.
        if (selectedAudioTrack == audioTrack) return

        // Passes the newly chosen track's language, not the previous one, so the subtitle choice
        // follows the audio the user just picked.
        JasperTextTrackSelectionHelper.setForcedNarrativeTrackByAudioSelection(textTracks, selectedTextTrack, audioTrack.language, setTextTrack)
        setAudioTrack(audioTrack)
        onUserInteraction(UserInteractionFactory.audioTrackChange(audioTrack))
    }

    private fun onExtraAudioTrackSelected(
        onUserInteraction: (JasperUserInteraction) -> Unit,
        track: JasperAudioTrack,
        onExtraAudioTrackSelection: (JasperAudioTrack) -> Unit
    ) {
        // No sameness check exists for extra tracks, so every tap reports an interaction, even
        // when the same extra track is tapped repeatedly.
        onUserInteraction(UserInteractionFactory.audioTrackChange(track))
        onExtraAudioTrackSelection(track)
    }

    private fun onTextTrackSelected(
        closeTextTrackPanelAction: (() -> Unit)?,
        textTracksWithOffOption: Publisher<List<JasperPlayerTrack.Text>>,
        textTrack: JasperPlayerTrack.Text,
        selectedTextTrack: JasperPlayerTrack.Text,
        selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
        setTextTrack: (JasperPlayerTrack.Text) -> Unit
    ) {
        // The panel closes before the selection is applied, whatever the helper then decides.
        closeTextTrackPanelAction?.invoke()

        // The helper receives the clicked track, the selection captured at render time, and the
        // live audio selection publisher, and decides what to pass to setTextTrack.
        JasperTextTrackSelectionHelper.setTextTrackByTextSelection(
            textTracksWithOffOption,
            textTrack,
            selectedTextTrack,
            selectedAudioTrack,
            setTextTrack
        )
    }

    /**
     * An item counts as selected when it equals the current selection, or when it is the off item
     * while a forced-narrative track is selected. For example, if a forced-narrative fr track is
     * active, it is filtered from the list, so Off shows as checked instead.
     */
    private fun isTextTrackSelected(selectedTextTrack: JasperPlayerTrack.Text, textTrack: JasperPlayerTrack.Text): Boolean {
        return isForcedNarrativeWithNoneTrack(selectedTextTrack, textTrack) || selectedTextTrack == textTrack
    }

    private fun isForcedNarrativeWithNoneTrack(selectedTextTrack: JasperPlayerTrack.Text, textTrack: JasperPlayerTrack.Text): Boolean {
        // Both conditions are required: a forced-narrative selection marks only the none item, not
        // every item.
        return selectedTextTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES && textTrack == JasperPlayerTrack.Text.none
    }
}

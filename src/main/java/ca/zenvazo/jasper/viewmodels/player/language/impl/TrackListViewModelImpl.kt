/*
 * Builds the audio and subtitle option lists for a player language panel, each exposed as a
 * Publisher of option item view models. A list is rebuilt whenever its tracks, the content's
 * spoken language, the UI language or the per-language configuration emit. Each item's selected
 * state follows the matching selected-track publisher. An item's onSelectionAction runs only the
 * optional close-panel callback, while onCurrentlyNotSelectedAction goes through stateless
 * companion helpers. Those helpers set tracks, adjust forced-narrative subtitles through
 * JasperTextTrackSelectionHelper and report a JasperUserInteraction. Text tracks are sorted by
 * language and passed through appendOffOption before items are built.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack.Audio
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack.ExtraAudio
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack.Text
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.player.userinteraction.UserInteractionFactory
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.player.language.JasperTrackListViewModel
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.impl.OptionListItemViewModelImpl

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel

import org.reactivestreams.Publisher

/**
 * Holds no state of its own beyond the two list view models; their item closures capture the
 * constructor's publishers and callbacks directly. areTextTracksHidden and both close actions are
 * optional and are skipped when null.
 */
internal class TrackListViewModelImpl(
    platform: JasperPlatform,
    setImageResource: JasperImageResource,
    shouldHighlightSelected: Boolean,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    areTextTracksHidden: Publisher<Boolean>? = null,
    textTracks: Publisher<List<Text>>,
    audioTracks: Publisher<List<BaseAudioTrack>>,
    selectedTextTrack: Publisher<Text>,
    selectedAudioTrack: Publisher<Audio>,
    uiLanguage: Publisher<JasperUILanguage>,
    configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>,
    onExtraAudioTrackSelection: (ExtraAudio) -> Unit,
    setTextTrack: (Text) -> Unit,
    setAudioTrack: (Audio) -> Unit,
    closeAudioPanelAction: (() -> Unit)? = null,
    closeTextTrackPanelAction: (() -> Unit)? = null,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    i18N: I18N
) : MutableViewModel(), JasperTrackListViewModel {

    /**
     * Audio option list, with one item for each Audio or ExtraAudio entry in audioTracks, in the
     * incoming order without sorting.
     */
    override val audioTracksList = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // Falls back to contentLanguage when spokenLanguage is null and stays wrapped in
        // DataState, so loading or error states flow through; value() later yields null in those
        // states.
        val spokenLanguage = contentMetadata.mapData { metadata ->
            metadata.spokenLanguage ?: metadata.contentLanguage
        }

        // Any emission from the four combined publishers rebuilds every item view model, each with
        // a fresh isSelected publisher.
        val trackViewModels: Publisher<List<JasperOptionListItemViewModel>> =
            audioTracks.safeCombine(spokenLanguage, uiLanguage, configuration).map {
            val audioTrackList = it.component1()
            val audioLanguageState = it.component2()
            val uiLanguage = it.component3()
            val configuration = it.component4()

            // The index counts positions in the unfiltered audioTrackList, so skipped track types
            // leave gaps: for [Audio, other, ExtraAudio] the identifiers are "0" and "2".
            audioTrackList.mapIndexed { index: Int, track: BaseAudioTrack ->
                when (track) {
                    is Audio -> {
                        // originalLanguage may be null while metadata is loading or failed, so the
                        // name helper must cope without it.
                        val name = with(TrackNameHelper) { track.trackLanguageDisplayName(
                            undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N, uiLanguage = uiLanguage, configuration = configuration,
                            originalLanguage = audioLanguageState.value(), platform = platform) }

                        // Unlike the display name, the accessibility label is built without the
                        // platform.
                        val accessibilityLabel = with(TrackNameHelper) { track.trackLanguageAccessibilityLabel(
                            undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N, uiLanguage = uiLanguage, configuration = configuration,
                            originalLanguage = audioLanguageState.value()) }

                        // Reevaluated on every selectedAudioTrack emission by plain equality with
                        // this track.
                        val isSelected = selectedAudioTrack.map {
                            isSelectedAudioTrack(audioTrack = track, selectedAudioTrack = it)
                        }

                        val indexString = index.toString()

                        // Tapping the item that is already selected only closes the audio panel.
                        // Otherwise the audio track is switched, forced narratives are adjusted
                        // and the change is reported.
                        OptionListItemViewModelImpl(
                            setImageResource = setImageResource,
                            shouldHighlightSelected = shouldHighlightSelected,
                            i18n = i18N,
                            optionLabel = name,
                            accessibilityLabel = accessibilityLabel,
                            isSelected = isSelected,
                            customIdentifier = indexString,
                            platform = platform,
                            onSelectionAction = {
                                invokeCloseAudioAction(closeAudioPanelAction = closeAudioPanelAction)
                            },
                            onCurrentlyNotSelectedAction = {
                                onAudioTrackSelected(
                                    textTracks, selectedTextTrack, track, setTextTrack,
                                    setAudioTrack, onUserInteraction, audioLanguageState)
                            }
                        )

                    }
                    is ExtraAudio -> {
                        val name = with(TrackNameHelper) { track.trackLanguageDisplayName(
                            undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N, uiLanguage = uiLanguage, configuration = configuration,
                            originalLanguage = audioLanguageState.value(), platform = platform) }

                        // The ExtraAudio accessibility label omits originalLanguage, unlike the
                        // Audio branch.
                        val accessibilityLabel = with(TrackNameHelper) { track.trackLanguageAccessibilityLabel(
                            undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL),
                            i18N = i18N, uiLanguage = uiLanguage, configuration = configuration) }

                        // Extra audio tracks are never shown as the selected option
                        val isSelected = just(false)
                        val indexString = index.toString()

                        // No onCurrentlyNotSelectedAction is given, and isSelected never turns
                        // true. The onSelectionAction reports the interaction and hands the track
                        // to onExtraAudioTrackSelection without closing the panel or calling
                        // setAudioTrack.
                        OptionListItemViewModelImpl(
                            setImageResource = setImageResource,
                            shouldHighlightSelected = shouldHighlightSelected,
                            i18n = i18N,
                            optionLabel = name,
                            accessibilityLabel = accessibilityLabel,
                            isSelected = isSelected,
                            customIdentifier = indexString,
                            platform = platform,
                            onSelectionAction = {
                                onExtraAudioTrackSelected(onUserInteraction, audioLanguageState, track, onExtraAudioTrackSelection)
                            }
                        )
                    }
                    else -> {
                        // Any other BaseAudioTrack subtype yields null, which filterNotNull drops,
                        // so it gets no item but still consumes an index.
                        null
                    }
                }
            }.filterNotNull()
        }

        // The list's elements are driven entirely by the combined publisher, so no manual refresh
        // is needed.
        elements = trackViewModels
    }
    
    /**
     * Subtitle option list built from language-sorted text tracks plus the appended off option.
     */
    override val textTracksList = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        val spokenLanguage = contentMetadata.mapData { metadata ->
            metadata.spokenLanguage ?: metadata.contentLanguage
        }

        // The first distinctUntilChanged stops re-sorting when the language and configuration pair
        // repeats. switchMap drops the sort stream for the previous pair. shared lets the items
        // and the selection helper reuse one upstream subscription.
        val sortedTextTracks = uiLanguage.safeCombine(configuration)
            .distinctUntilChanged()
            .switchMap {
                val uiLanguage = it.first
                val languageConfiguration = it.second

                textTracks.sortByLanguage(
                    i18n = i18N,
                    uiLanguage = uiLanguage,
                    configuration = languageConfiguration
                ).appendOffOption()
            }
            .distinctUntilChanged()
            .shared()

        // When no publisher is given, isHidden keeps whatever default MutableListViewModel
        // provides.
        if (areTextTracksHidden != null) {
            isHidden = areTextTracksHidden
        }

        val trackViewModels: Publisher<List<JasperOptionListItemViewModel>> =
            sortedTextTracks.safeCombine(spokenLanguage, uiLanguage, configuration).map {
            val textTracks = it.component1()
            val spokenLanguageState = it.component2()
            val uiLanguage = it.component3()
            val configuration = it.component4()

            // Forced-narrative tracks get no item of their own, but they stay in sortedTextTracks,
            // which is passed to the selection helper. Indices count positions after this filter.
            textTracks
                .filterNot { track -> track.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES }
                .mapIndexed { index: Int, track: Text ->
                val name = with(TrackNameHelper) { track.textTrackDisplayName(
                    i18N = i18N,
                    uiLanguage = uiLanguage,
                    configuration = configuration
                ) }

                // The none item also shows as selected while a forced-narrative track is active,
                // through isForcedNarrativeWithNoneTrack.
                val isSelected = selectedTextTrack.map {
                    isSelectedTextTrack(this@TrackListViewModelImpl, textTrack = track, selectedTextTrack = it)
                }

                val indexString = index.toString()

                // No accessibilityLabel is passed, so text items rely on whatever default
                // OptionListItemViewModelImpl uses.
                OptionListItemViewModelImpl(
                    setImageResource = setImageResource,
                    shouldHighlightSelected = shouldHighlightSelected,
                    i18n = i18N,
                    optionLabel = name,
                    isSelected = isSelected,
                    customIdentifier = indexString,
                    platform = platform,
                    onSelectionAction = {
                        invokeCloseTextTrackAction(closeTextTrackPanelAction = closeTextTrackPanelAction)
                    },
                    onCurrentlyNotSelectedAction = {
                        onTextTrackSelected(
                             sortedTextTracks, track, selectedTextTrack, selectedAudioTrack,
                             setTextTrack, onUserInteraction, spokenLanguageState)
                    }
                )
            }
        }

        elements = trackViewModels
    }

    /**
     * Stateless helpers take everything as parameters, so each item closure passes in exactly the
     * publishers and callbacks it needs.
     */
    private companion object {

        /**
         * Example: if a forced-narrative track is selected, the item for Text.none returns true,
         * and so does the item equal to that forced track. The forced track itself has no item, so
         * only none appears selected.
         */
        private fun isSelectedTextTrack(
            trackListViewModelImpl: TrackListViewModelImpl,
            textTrack: Text,
            selectedTextTrack: Text
        ) = trackListViewModelImpl.isForcedNarrativeWithNoneTrack(selectedTextTrack, textTrack) || selectedTextTrack == textTrack

        private fun invokeCloseTextTrackAction(closeTextTrackPanelAction: (() -> Unit)?) =
            closeTextTrackPanelAction?.invoke()

        private fun invokeCloseAudioAction(closeAudioPanelAction: (() -> Unit)?) =
            closeAudioPanelAction?.invoke()

        /**
         * Delegates the choice of the actual text track to the helper, then reports the change
         * using the track as tapped.
         */
        private fun onTextTrackSelected(
            sortedTextTracks: Publisher<List<Text>>,
            track: Text,
            selectedTextTrack: Publisher<Text>,
            selectedAudioTrack: Publisher<Audio>,
            setTextTrack: (Text) -> Unit,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            spokenLanguage: DataState<String, Throwable>
        ) {
            // The wrapper ignores a null result from the helper, so setTextTrack only ever
            // receives a non-null Text.
            JasperTextTrackSelectionHelper.setTextTrackByTextSelection(
                textTracks = sortedTextTracks,
                currentTextTrack = track,
                selectedTextTrack = selectedTextTrack,
                selectedAudioTrack = selectedAudioTrack,
                setTextTrack = { it?.let(setTextTrack) }
            )

            // While spoken language is unavailable, the tapped track's own language is reported as
            // the original language.
            val language = spokenLanguage.value() ?: track.language
            onUserInteraction(
                UserInteractionFactory.textTrackChange(
                    originalLanguage = language,
                    track = track
                )
            )

        }

        /**
         * The parameter is nullable, but a null audioTrack never equals the non-null selected
         * Audio, so it yields false.
         */
        private fun isSelectedAudioTrack(audioTrack: BaseAudioTrack?, selectedAudioTrack: Audio) = selectedAudioTrack == audioTrack

        /**
         * Only the Audio branch wires this in, which keeps the cast below from throwing
         * ClassCastException.
         */
        private fun onAudioTrackSelected(
            textTracks: Publisher<List<Text>>,
            selectedTextTrack: Publisher<Text>,
            track: BaseAudioTrack,
            setTextTrack: (Text) -> Unit,
            setAudioTrack: (Audio) -> Unit,
            onUserInteraction: (JasperUserInteraction) -> Unit,
            spokenLanguage: DataState<String, Throwable>
        ) {
            val audioTrack = track as Audio
            // The forced-narrative subtitle is updated for the new audio language before
            // setAudioTrack is called.
            JasperTextTrackSelectionHelper.setForcedNarrativeTrackByAudioSelection(
                textTracks = textTracks,
                selectedTextTrack = selectedTextTrack,
                audioTrackLanguage = audioTrack.language,
                setTextTrack = { it?.let(setTextTrack) }
            )
            setAudioTrack(audioTrack)

            // Falls back to the chosen audio track's language when spoken language is missing,
            // mirroring the text-track handler.
            val language = spokenLanguage.value() ?: audioTrack.language
            onUserInteraction(
                UserInteractionFactory.audioTrackChange(
                    originalLanguage = language,
                    track = track
                )
            )
        }

        /**
         * Reports the interaction first and then hands off to onExtraAudioTrackSelection. The
         * current audio and text tracks are left unchanged.
         */
        private fun onExtraAudioTrackSelected(
            onUserInteraction: (JasperUserInteraction) -> Unit,
            spokenLanguage: DataState<String, Throwable>,
            track: BaseAudioTrack,
            onExtraAudioTrackSelection: (ExtraAudio) -> Unit
        ) {
            // Safe only because the ExtraAudio branch is the sole caller.
            val extraAudio = track as ExtraAudio

            val language = spokenLanguage.value() ?: extraAudio.language
            onUserInteraction(
                UserInteractionFactory.audioTrackChange(
                    originalLanguage = language,
                    track = track
                )
            )
            onExtraAudioTrackSelection.invoke(extraAudio)

        }
    }

    // A forced-narratives selection is shown as the "none" option being selected
    internal fun isForcedNarrativeWithNoneTrack(selectedTextTrack: Text, textTrack: Text) =
        selectedTextTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES &&
            textTrack == JasperPlayerTrack.Text.none
}

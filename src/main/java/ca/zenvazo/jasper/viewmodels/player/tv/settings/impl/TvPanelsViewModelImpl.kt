/*
 * Assembles the four TV settings panels (audio, captions, playback speed and captions styler) from
 * player publishers and callbacks. Audio tracks are merged with the extra audio tracks, sorted by
 * language, and turned into list items by a shared TrackListViewModelImpl. Playback speed items
 * are built here directly. Each overlay pairs its item list with a selected index, computed by
 * matching the current selection against its sorted list. Every selection callback closes its
 * panel before handing the choice to the player.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.advertising.helper.JasperExtraAudioTracksHelper
import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.usecase.JasperUserSettingsUseCase
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.impl.TrackListViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.language.sortAudioTracks
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.settings.JasperOptionListItemViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.impl.OptionListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvCaptionsStylerOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import org.reactivestreams.Publisher

/**
 * The panels hold no mutable state of their own; every value is a publisher derived from the
 * constructor inputs, and every action calls one of the passed-in callbacks.
 */
internal class TvPanelsViewModelImpl(
    platform: JasperPlatform,
    i18n: I18N,
    userSettingsUseCase: JasperUserSettingsUseCase,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    playbackSpeeds: Publisher<JasperPlaybackSpeedOptionsTV>,
    initialPlaybackLanguage: Publisher<String>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>,
    updateContentWithExtraAudioTrack: (JasperPlayerTrack.ExtraAudio) -> Unit,
    updateContentOnAudioCodecChanged: (JasperPlayerTrack.Audio) -> Unit,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    selectedPlaybackSpeed: Publisher<Float>,
    setPlaybackSpeed: (Float, Boolean) -> Unit,
    closeAudioPanelAction: () -> Unit,
    closeTextTrackPanelAction: () -> Unit,
    closePlaybackSpeedPanelAction: () -> Unit,
    openTvCaptionsStyler: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    isTextTrackEnabled: Publisher<Boolean>,
    isTextTrackAvailable: Publisher<Boolean>,
    isPlaybackSpeedEnabled: Publisher<Boolean>,
    uiLanguage: Publisher<JasperUILanguage>,
    configuration: Publisher<Map<String, JasperLanguageSpecificConfiguration>>,
) : JasperTvPanelsViewModel {

    /**
     * Extra audio tracks are folded in here, so every later audio list and index works on
     * BaseAudioTrack rather than only player tracks.
     */
    private val combinedAudioTracks: Publisher<List<BaseAudioTrack>> =
        JasperExtraAudioTracksHelper.combineAudioTracks(audioTracks, extraAudioTracks)

    /**
     * The language inputs are deduplicated before switchMap, so an unchanged tuple does not
     * restart the sort. shared() lets the track list and the audio index reuse one sorted result.
     */
    private val sortedAudioTracks: Publisher<List<BaseAudioTrack>> = initialPlaybackLanguage
        .safeCombine(uiLanguage, configuration)
        .distinctUntilChanged()
        .switchMap { (playbackLanguage, uiLang, config) ->
            combinedAudioTracks.sortAudioTracks(playbackLanguage, i18n, uiLang, config)
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Sorting is redone whenever the UI language or configuration changes. This sorted list, with
     * its off option, is used only to compute the captions selected index.
     */
    private val sortedTextTracks: Publisher<List<JasperPlayerTrack.Text>> = uiLanguage
        .safeCombine(configuration)
        .distinctUntilChanged()
        .switchMap { (uiLanguage, configuration) ->
            textTracks
                .sortByLanguage(i18n, uiLanguage, configuration)
                .appendOffOption()
                .shared()
        }

    /**
     * The audio list is fed the sorted, merged tracks, so item positions line up with
     * sortedAudioTracks and the audio index computed below.
     */
    private val trackListViewModel: TrackListViewModelImpl = TrackListViewModelImpl(
        platform = platform,
        setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
        shouldHighlightSelected = false,
        contentMetadata = contentMetadata,
        areTextTracksHidden = null,
        textTracks = textTracks,
        audioTracks = sortedAudioTracks,
        selectedTextTrack = selectedTextTrack,
        selectedAudioTrack = selectedAudioTrack,
        uiLanguage = uiLanguage,
        configuration = configuration,
        onExtraAudioTrackSelection = { extraAudioTrack ->
            closeAudioPanelAction()
            updateContentWithExtraAudioTrack(extraAudioTrack)
        },
        setTextTrack = setTextTrack,
        setAudioTrack = { audioTrack ->
            // On web TV, switching between surround and non-surround tracks reloads the content
            if (platform == JasperPlatform.WEB_TV) {
                // The new track is compared with a value taken from selectedAudioTrack through
                // Promise.from, so nothing happens until that publisher supplies a selected track.
                Promise.from(selectedAudioTrack).onSuccess {
                    // A change in surround status goes through the content update callback instead
                    // of setAudioTrack. For example, moving from a stereo track to a surround
                    // track closes the panel and calls updateContentOnAudioCodecChanged.
                    if (audioTrack.isSurroundSound != it.isSurroundSound) {
                        closeAudioPanelAction()
                        updateContentOnAudioCodecChanged(audioTrack)
                    } else {
                        // Tracks with the same surround status can be switched in place without
                        // closing the panel.
                        setAudioTrack(audioTrack)
                    }
                }
            } else {
                // On other platforms the surround status is not checked.
                setAudioTrack(audioTrack)
            }
        },
        closeAudioPanelAction = closeAudioPanelAction,
        closeTextTrackPanelAction = closeTextTrackPanelAction,
        onUserInteraction = onUserInteraction,
        i18N = i18n
    )

    /**
     * Each speed option becomes one item, with its list index as customIdentifier. Its isSelected
     * state compares the option value with the selected speed using exact Float equality.
     */
    private val playbackSpeedList = MutableListViewModel<JasperOptionListItemViewModel>().apply {
        // The whole item list is rebuilt each time playbackSpeeds emits a new set of options.
        elements = playbackSpeeds.map { playbackSpeedOptions ->
            playbackSpeedOptions.options.mapIndexed { index, playbackSpeed ->
                OptionListItemViewModelImpl(
                    setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
                    shouldHighlightSelected = false,
                    i18n = i18n,
                    optionLabel = playbackSpeed.label,
                    isSelected = selectedPlaybackSpeed.map { selectedPlaybackSpeed ->
                        playbackSpeed.value == selectedPlaybackSpeed
                    },
                    customIdentifier = index.toString(),
                    platform = platform,
                    onSelectionAction = {
                        closePlaybackSpeedPanelAction()
                        setPlaybackSpeed(playbackSpeed.value, false)
                    }
                )
            }
        }
    }

    /**
     * The audio panel is never hidden. Its index is -1 when the selected track is not equal to any
     * entry in the sorted list.
     */
    private val audioTracksOverlay: JasperTvPanelOverlayViewModel = TvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_AUDIO_ICON,
        titleText = i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_TITLE),
        elements = trackListViewModel.audioTracksList.elements,
        currentSelectedIndex = sortedAudioTracks.safeCombine(selectedAudioTrack).map { (tracks, selectedTrack) ->
            tracks.indexOfFirst { audioTrack -> audioTrack == selectedTrack }
        },
        hidden = just(false),
        panelType = JasperPanel.TV_AUDIO,
        i18N = i18n
    )

    /**
     * The captions panel is hidden when text tracks are either disabled or unavailable, and it
     * offers an extra button that opens the captions styler.
     */
    private val textTracksOverlay: JasperTvPanelOverlayViewModel = TvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON,
        titleText = i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_TITLE),
        elements = trackListViewModel.textTracksList.elements,
        currentSelectedIndex = sortedTextTracks.safeCombine(selectedTextTrack).map { (tracks, selectedTrack) ->
            tracks.indexOfFirst { textTrack ->
                // A forced narrative track is shown as the off option
                val lastTrack = selectedTrack.takeUnless { it.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES }
                // When the selected track is a forced narrative, lastTrack is null and the search
                // looks for Text.none. Any other selection must equal a list entry, or the index
                // becomes -1.
                textTrack == (lastTrack ?: JasperPlayerTrack.Text.none)
            }
        },
        hidden = isTextTrackEnabled
            .safeCombine(isTextTrackAvailable)
            .map { (isEnabled, isAvailable) ->
                !isEnabled || !isAvailable
            },
        panelType = JasperPanel.TV_TEXT_TRACK,
        i18N = i18n,
        extraButtonText = i18n.get(JasperKWordTranslation.CAPTIONS_STYLER_BUTTON),
        extraButtonAction = openTvCaptionsStyler
    )

    /**
     * The index is found by exact value match. With options 0.5, 1.0 and 1.5 and a selected speed
     * of 1.5 it is 2. A speed that is not among the options gives -1.
     */
    private val selectedSpeedIndex = playbackSpeeds
        .safeCombine(selectedPlaybackSpeed)
        .map { (speedOptions, selectedSpeed) ->
            speedOptions.options.indexOfFirst { playbackSpeed -> playbackSpeed.value == selectedSpeed }
        }

    /**
     * Visibility comes from isPlaybackSpeedEnabled through reverse(), while the items and index
     * come from playbackSpeedList and selectedSpeedIndex.
     */
    private val playbackSpeedOverlay: JasperTvPanelOverlayViewModel = TvPanelOverlayViewModelImpl(
        imageResource = JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON,
        titleText = i18n.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
        elements = playbackSpeedList.elements,
        currentSelectedIndex = selectedSpeedIndex,
        hidden = isPlaybackSpeedEnabled.reverse(),
        panelType = JasperPanel.TV_PLAYBACK_SPEED,
        i18N = i18n
    )

    /**
     * The styler overlay needs only the user settings use case. It takes none of the track or
     * speed publishers.
     */
    private val captionsStylerOverlay: JasperTvCaptionsStylerOverlayViewModel = TvCaptionsStylerOverlayViewModelImpl(
        i18N = i18n,
        platform = platform,
        userSettingsUseCase = userSettingsUseCase
    )

    /**
     * These getters return the instances built once at construction, so repeated reads share the
     * same publishers and callbacks.
     */
    override val audioTracksPanel: JasperTvPanelOverlayViewModel
        get() = audioTracksOverlay

    override val textTracksPanel: JasperTvPanelOverlayViewModel
        get() = textTracksOverlay

    override val playbackSpeedPanel: JasperTvPanelOverlayViewModel
        get() = playbackSpeedOverlay

    override val captionsStylerPanel: JasperTvCaptionsStylerOverlayViewModel
        get() = captionsStylerOverlay
}

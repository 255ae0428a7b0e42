/*
 * Builds the three TV settings panels (audio, closed captions, playback speed) from the player's
 * track, speed and selection streams. Audio and text rows come from a shared
 * JasperTrackListViewModelImpl, while speed rows are built here from the speed options combined
 * with the current speed. Each panel also gets a selected-index stream computed against its own
 * list, and a hidden flag. Selection callbacks are wrapped so that closing a panel runs before the
 * content update it triggers, and on WEB_TV an audio pick that changes surround sound reloads the
 * content instead of switching tracks.
 */
package ca.zenvazo.jasper.viewmodels.player.tv.settings.impl

import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerSubtitleType
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.language.AudioTracksSortStrategy
import ca.zenvazo.jasper.viewmodels.player.language.appendOffOption
import ca.zenvazo.jasper.viewmodels.player.language.sortByLanguage
import ca.zenvazo.jasper.viewmodels.player.language.sortBySurroundSoundAndDescribedVideoTracksFirst
import ca.zenvazo.jasper.viewmodels.player.language.impl.JasperTrackListViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackSpeedOptionsTV
import ca.zenvazo.jasper.viewmodels.player.settings.impl.JasperOptionListItemViewModelImpl
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.tv.settings.JasperTvPanelsViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel

import org.reactivestreams.Publisher

internal class JasperTvPanelsViewModelImpl(
    platform: JasperPlatform,
    i18N: I18N,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    playbackSpeeds: Publisher<JasperPlaybackSpeedOptionsTV>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    extraAudioTracks: Publisher<JasperOptional<Array<JasperAudioTrack>>>,
    updateContentWithExtraAudioTrack: (JasperAudioTrack) -> Unit,
    updateContentOnAudioCodecChanged: (JasperPlayerTrack.Audio) -> Unit,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    selectedPlaybackSpeed: Publisher<Float>,
    setPlaybackSpeed: (Float, Boolean) -> Unit,
    closeAudioPanelAction: () -> Unit,
    closeTextTrackPanelAction: () -> Unit,
    closePlaybackSpeedPanelAction: () -> Unit,
    onUserInteraction: (JasperUserInteraction) -> Unit,
    isTextTrackEnabled: Publisher<Boolean>,
    isTextTrackAvailable: Publisher<Boolean>,
    isPlaybackSpeedEnabled: Publisher<Boolean>
) : JasperTvPanelsViewModel {

    /**
     * Sorted the same way as the rows the track list builds, so the index computed for the audio
     * panel refers to the same row order. The rows and this index stay aligned only while both
     * sort orders match.
     */
    private val sortedAudioTracks =
        audioTracks
            .sortBySurroundSoundAndDescribedVideoTracksFirst()
            .shared()

    /**
     * The trailing off entry lets a selected "off" or forced-narratives track resolve to a real
     * row index instead of -1.
     */
    private val sortedTextTracks =
        textTracks
            .sortByLanguage()
            .appendOffOption()
            .shared()

    /**
     * Receives the unsorted track streams and does its own sorting through the sort strategy. Both
     * audio callbacks are replaced by the companion helpers, so every audio pick goes through the
     * close/update rules below.
     */
    private val trackList = JasperTrackListViewModelImpl(
        platform = platform,
        setAudioTracksSortStrategy = AudioTracksSortStrategy.ALPHABETICAL_WITH_SURROUND_SOUND_PRIORITY,
        setImageResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
        shouldHighlightSelected = false,
        contentMetadata = contentMetadata,
        areTextTracksHidden = null,
        textTracks = textTracks,
        audioTracks = audioTracks,
        selectedTextTrack = selectedTextTrack,
        selectedAudioTrack = selectedAudioTrack,
        extraAudioTracks = extraAudioTracks,
        onExtraAudioTrackSelection = { onExtraAudioTrackSelected(closeAudioPanelAction, updateContentWithExtraAudioTrack, it) },
        setTextTrack = setTextTrack,
        setAudioTrack = { onAudioTrackSelected(platform, selectedAudioTrack, setAudioTrack, closeAudioPanelAction, updateContentOnAudioCodecChanged, it) },
        closeAudioPanelAction = closeAudioPanelAction,
        closeTextTrackPanelAction = closeTextTrackPanelAction,
        onUserInteraction = onUserInteraction,
        i18N = i18N
    )

    private val playbackSpeedItems = MutableListViewModel<JasperOptionListItemViewModelImpl>().apply {
        // Rebuilt whenever either the option list or the selected speed emits, so the selected
        // flag follows speed changes made elsewhere.
        elements = playbackSpeeds
            .safeCombine(selectedPlaybackSpeed)
            .map { (playbackSpeedOptions, selectedSpeed) ->
                playbackSpeedOptions.options.map {
                    // Example: with options 0.5, 1.0 and 1.5 and a selected speed of 1.0, only the
                    // middle item is marked selected. Float equality is exact, so a selected speed
                    // that is not one of the option values marks no item.
                    JasperOptionListItemViewModelImpl(
                        iconResource = JasperImageResource.TV_PANEL_SELECTED_ICON,
                        isTablet = false,
                        i18N = i18N,
                        label = it.label,
                        selected = it.value == selectedSpeed,
                        onItemClicked = {
                            closePlaybackSpeedPanelAction()
                            setPlaybackSpeed(it.value, false)
                        },
                        platform = platform
                    )
                }
            }
    }

    /**
     * indexOfFirst yields -1 when the selected track is not in the sorted list. The panel is never
     * hidden.
     */
    override val audioTracksPanel: JasperTvPanelOverlayViewModel =
        JasperTvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_AUDIO_ICON,
            titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TV_TITLE),
            elements = trackList.audioTracksList.elements,
            currentSelectedIndex = sortedAudioTracks
                .safeCombine(selectedAudioTrack)
                .map { (audioTracks, selectedTrack) ->
                    audioTracks.indexOfFirst { it == selectedTrack }
                },
            hidden = just(false),
            panelType = JasperPanel.TV_AUDIO,
            i18N = i18N
        )

    /**
     * The panel is hidden if either flag is false. Example: enabled true and available false gives
     * !true || !false, which is true, so the panel is hidden.
     */
    override val textTracksPanel: JasperTvPanelOverlayViewModel =
        JasperTvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_CLOSED_CAPTIONS_ICON,
            titleText = i18N.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_TITLE),
            elements = trackList.textTracksList.elements,
            currentSelectedIndex = sortedTextTracks
                .safeCombine(selectedTextTrack)
                .map { (textTracks, selectedTrack) ->
                    textTracks.indexOfFirst {
                        // Forced narratives are shown as the "off" option
                        it == if (selectedTrack.subtitleType == JasperPlayerSubtitleType.FORCED_NARRATIVES) {
                            // The off entry is highlighted while a forced-narratives track plays,
                            // because those are not offered as a separate row.
                            JasperPlayerTrack.Text.none
                        } else {
                            selectedTrack
                        }
                    }
                },
            hidden = isTextTrackEnabled
                .safeCombine(isTextTrackAvailable)
                .map { (enabled, available) -> !enabled || !available },
            panelType = JasperPanel.TV_TEXT_TRACK,
            i18N = i18N
        )

    /**
     * Indexes the unsorted options directly because the speed rows keep the option order. Example:
     * options 0.5, 1.0, 1.5 and a selected speed of 1.5 give index 2.
     */
    override val playbackSpeedPanel: JasperTvPanelOverlayViewModel =
        JasperTvPanelOverlayViewModelImpl(
            imageResource = JasperImageResource.TV_PANEL_PLAYBACK_SPEED_ICON,
            titleText = i18N.get(JasperKWordTranslation.SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE),
            elements = playbackSpeedItems.elements,
            currentSelectedIndex = playbackSpeeds
                .safeCombine(selectedPlaybackSpeed)
                .map { (speedOptions, selectedSpeed) ->
                    speedOptions.options.indexOfFirst { it.value == selectedSpeed }
                },
            hidden = isPlaybackSpeedEnabled.reverse(),
            panelType = JasperPanel.TV_PLAYBACK_SPEED,
            i18N = i18N
        )

    companion object {
        // Decides whether an audio pick can switch tracks in place or needs a content update.
        private fun onAudioTrackSelected(
            platform: JasperPlatform,
            selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
            setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
            closeAudioPanelAction: () -> Unit,
            updateContentOnAudioCodecChanged: (JasperPlayerTrack.Audio) -> Unit,
            audioTrack: JasperPlayerTrack.Audio
        ) {
            // Only WEB_TV compares surround-sound flags. Every other platform sets the track
            // directly.
            if (platform == JasperPlatform.WEB_TV) {
                // Takes one value of the current selection and then acts asynchronously, so
                // nothing happens until selectedAudioTrack emits.
                Promise.from(selectedAudioTrack).onSuccess {
                    // Example: moving from a stereo track to a surround track differs in
                    // isSurroundSound, so the content is updated instead of switching tracks. Two
                    // stereo tracks fall to setAudioTrack.
                    if (it.isSurroundSound != audioTrack.isSurroundSound) {
                        // The panel closes first so it is gone before the content is updated.
                        closeAudioPanelAction()
                        updateContentOnAudioCodecChanged(audioTrack)
                    } else {
                        setAudioTrack(audioTrack)
                    }
                }
            } else {
                setAudioTrack(audioTrack)
            }
        }

        // Extra audio tracks always go through a content update, never through setAudioTrack, and
        // the panel is closed before that update starts.
        private fun onExtraAudioTrackSelected(
            closeAudioPanelAction: () -> Unit,
            updateContentWithExtraAudioTrack: (JasperAudioTrack) -> Unit,
            track: JasperAudioTrack
        ) {
            closeAudioPanelAction()
            updateContentWithExtraAudioTrack(track)
        }
    }
}

/*
 * Builds the player's language overlay: a title, a close button, and choosers for audio and
 * caption tracks, each offered as a web picker and as a mobile list. Every chooser builds its
 * entries from the track publishers it is given. It sends the user's choice back through
 * setAudioTrack or setTextTrack. The current selection is recomputed from the selected-track
 * publishers. The caption choosers use a list extended by appendOffOption, and they are hidden
 * along with their title when there are no text tracks or captions are disabled. All visible text
 * comes from i18N, and language codes are turned into English, French or an undefined label.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.localization.JasperKWordTranslation.ACCESSIBILITY_CLOSE_INFO_BUTTON
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGES_CAPTIONS_OFF
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGES_CAPTIONS_UNDEFINED
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGES_ENGLISH_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGES_FRENCH_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGES_UNDEFINED_LABEL
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE
import ca.zenvazo.jasper.localization.JasperKWordTranslation.LANGUAGE_PANEL_TITLE
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.settings.JasperPlaybackOptionViewModel
import ca.zenvazo.jasper.viewmodels.player.settings.impl.JasperPlaybackOptionViewModelImpl

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.PickerItemViewModel
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutablePickerItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import java.util.Locale

import org.reactivestreams.Publisher

/**
 * Holds no track state of its own. Each list and selection is a mapping of the constructor
 * publishers, so the UI follows whatever those publishers emit.
 */
class JasperLanguageOverlayViewModelImpl(
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    selectedAudioTrack: Publisher<JasperPlayerTrack.Audio>,
    setAudioTrack: (JasperPlayerTrack.Audio) -> Unit,
    selectedTextTrack: Publisher<JasperPlayerTrack.Text>,
    setTextTrack: (JasperPlayerTrack.Text) -> Unit,
    isClosedCaptionsDisabled: Publisher<Boolean>,
    private val i18N: I18N,
    closeAction: () -> Unit
) : MutableViewModel(), JasperLanguageOverlayViewModel {

    /**
     * Both caption choosers render and index into this extended list rather than the raw
     * textTracks, so their indexes line up with each other and not with textTracks.
     */
    private val textTracksWithOffOption =
        textTracks.appendOffOption()

    /**
     * Checks the raw textTracks, not the extended list. For example, an empty track list with
     * captions enabled gives true, so the caption section is hidden even though an off entry could
     * still be listed.
     */
    private val isClosedCaptionsHidden =
        textTracks.safeCombine(isClosedCaptionsDisabled).map { (textTracks, isClosedCaptionsDisabled) ->
            textTracks.isEmpty() || isClosedCaptionsDisabled
        }

    override val titleIcon: MutableImageViewModel = image(JasperImageResource.LANGUAGE_BUTTON)

    override val overlayTitle: LabelViewModel = label {
        text = i18N.get(LANGUAGE_PANEL_TITLE).just()
    }

    override val audioTitle: LabelViewModel = label {
        text = i18N.get(LANGUAGE_PANEL_AUDIO_TITLE).just()
    }

    override val closedCaptionsTitle: LabelViewModel = label {
        text = i18N.get(LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE).just()
        hidden = isClosedCaptionsHidden
    }

    /**
     * Gives the overlay itself the same effect as the close button, so either path just invokes
     * closeAction.
     */
    override var action: Publisher<ViewModelAction> = ViewModelAction { closeAction() }.just()

    override val closeButton: ButtonViewModel = button {
        accessibilityLabel = i18N.get(ACCESSIBILITY_CLOSE_INFO_BUTTON).just()
        // Uses the highlighted close image while the button is pressed and the default image
        // otherwise.
        imageResource = StateSelector(
            default = JasperImageResource.CLOSE_BUTTON,
            highlighted = JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED
        ).just()
        action = ViewModelAction { closeAction() }.just()
    }

    override val audioTracksWeb: PickerViewModel<JasperPlayerTrack.Audio> =
        object : MutableViewModel(), PickerViewModel<JasperPlayerTrack.Audio> {
            // Audio entries keep the track as data, so a picked entry carries the track itself.
            // Their labels fall back to LANGUAGES_UNDEFINED_LABEL.
            override val elements: Publisher<List<PickerItemViewModel<JasperPlayerTrack.Audio>>> = audioTracks.map { tracks ->
                tracks.map {
                    MutablePickerItemViewModel(
                        data = it,
                        text = it.language.languageTrackDisplayName(i18N.get(LANGUAGES_UNDEFINED_LABEL))
                    )
                }
            }
            // Kotlin's indexOf compares with equals and yields -1 when the selected track is not
            // in the current list, which leaves no entry matched. The value is re-emitted when
            // either publisher emits.
            override val selectedElementIndex =
                audioTracks.safeCombine(selectedAudioTrack)
                    .map { (tracks, selectedTrack) ->
                        tracks.indexOf(
                            selectedTrack
                        )
                    }
            override val enabled = true.just()

            // Reads the track list through a Promise and calls setAudioTrack with the entry at
            // index. This assumes index refers to that list as it was when the picker showed it.
            // If the list cannot be obtained, the overlay is closed instead.
            override fun setSelectedElementIndex(index: Int) {
                Promise.from(audioTracks).onSuccess {
                    setAudioTrack(it[index])
                }.onError {
                    closeAction()
                }
            }
        }

    override val audioTracksMobile: ListViewModel<JasperPlaybackOptionViewModel> =
        object : MutableListItemViewModel(), ListViewModel<JasperPlaybackOptionViewModel> {
            // Every option gets its own selected publisher, which compares the emitted selected
            // track with that option's track, so selection is tracked per row rather than by
            // index.
            override val elements: Publisher<List<JasperPlaybackOptionViewModel>> = audioTracks.map { tracks ->
                tracks.map {
                    JasperPlaybackOptionViewModelImpl(
                        optionText = it.language.languageTrackDisplayName(
                            i18N.get(LANGUAGES_UNDEFINED_LABEL)
                        ),
                        selected = selectedAudioTrack.map { track -> track == it },
                        action = { setAudioTrack(it) }
                    )
                }
            }
        }

    override val textTracksWeb: PickerViewModel<JasperPlayerTrack.Text> =
        object : MutableViewModel(), PickerViewModel<JasperPlayerTrack.Text> {
            // Shares the caption visibility rule with the caption title, so the title and both
            // caption choosers show or hide together.
            override var hidden: Publisher<Boolean> = isClosedCaptionsHidden
            override val elements: Publisher<List<PickerItemViewModel<JasperPlayerTrack.Text>>> = textTracksWithOffOption.map { tracks ->
                tracks.map {
                    MutablePickerItemViewModel(
                        data = it,
                        text = it.trackDisplayName()
                    )
                }
            }

            // Indexes into the extended list, so a selected off track can be matched when
            // appendOffOption includes the value it is compared against.
            override val selectedElementIndex =
                textTracksWithOffOption.safeCombine(selectedTextTrack)
                    .map { (tracks, selectedTrack) ->
                        tracks.indexOf(
                            selectedTrack
                        )
                    }

            override val enabled = true.just()

            // Must read textTracksWithOffOption, the same list used for elements and
            // selectedElementIndex. Reading textTracks here would shift the indexes.
            override fun setSelectedElementIndex(index: Int) {
                Promise.from(textTracksWithOffOption).onSuccess {
                    setTextTrack(it[index])
                }.onError {
                    closeAction()
                }
            }
        }

    override val textTracksMobile: ListViewModel<JasperPlaybackOptionViewModel> =
        object : MutableListItemViewModel(), ListViewModel<JasperPlaybackOptionViewModel> {
            override var hidden: Publisher<Boolean> = isClosedCaptionsHidden
            // Uses the same extended list and visibility rule as the web caption picker, so both
            // platforms offer the same caption choices.
            override val elements: Publisher<List<JasperPlaybackOptionViewModel>> = textTracksWithOffOption.map { tracks ->
                tracks.map {
                    // Like the web picker, each entry's label comes from trackDisplayName.
                    JasperPlaybackOptionViewModelImpl(
                        optionText = it.trackDisplayName(),
                        selected = selectedTextTrack.map { track -> track == it },
                        action = { setTextTrack(it) }
                    )
                }
            }
        }

    /**
     * Lowercases the code with Locale.ROOT, so a code that differs from JasperLanguage.EN.code or
     * JasperLanguage.FR.code only in letter case still matches. Any other code, including an empty
     * one, returns undefinedField.
     */
    private fun String.languageTrackDisplayName(undefinedField: String): String {
        var result = undefinedField
        when (toLowerCase(Locale.ROOT)) {
            JasperLanguage.EN.code -> {
                result = i18N.get(LANGUAGES_ENGLISH_LABEL)
            }
            JasperLanguage.FR.code -> {
                result = i18N.get(LANGUAGES_FRENCH_LABEL)
            }
        }
        return result
    }

    /**
     * Compares the track with JasperPlayerTrack.Text.none by equality and labels it as captions
     * off. Every other caption track falls back to LANGUAGES_CAPTIONS_UNDEFINED rather than the
     * audio undefined label.
     */
    private fun JasperPlayerTrack.Text.trackDisplayName(): String {
        return when (this) {
            JasperPlayerTrack.Text.none -> i18N.get(LANGUAGES_CAPTIONS_OFF)
            else -> language.languageTrackDisplayName(undefinedField = i18N.get(LANGUAGES_CAPTIONS_UNDEFINED))
        }
    }
}

/*
 * Builds the player's language overlay: a title, an audio heading, a captions heading, a close
 * button, a caption-styling button and a track list that selects audio and text tracks. The
 * constructor wires each child view model to the shared dependencies provider, so the track list,
 * the headings and the styling button react to the same publishers. The track list and the styling
 * button both call closeAction after their own work, so the overlay closes once a choice is made.
 * Platform support for styling is checked once, at construction.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformWebBrowser
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.language.AudioTracksSortStrategy
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class JasperLanguageOverlayViewModelImpl(
    private val i18N: I18N,
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    closeAction: () -> Unit,
    openTextTrackStyleModalAction: () -> Unit
) :
    JasperLanguageOverlayViewModel,
    MutableViewModel() {
    /**
     * Passing null for both panel-close actions means picking a regular track does not close the
     * overlay. Only an extra audio track closes it, and only after the content has been updated.
     */
    override val trackListViewModel = JasperTrackListViewModelImpl(
        platform = languageOverlayDependencies.platformInformation.platform,
        setAudioTracksSortStrategy = AudioTracksSortStrategy.ALPHABETICAL_WITH_DESCRIBED_VIDEO_PRIORITY,
        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
        shouldHighlightSelected = true,
        contentMetadata = languageOverlayDependencies.contentMetadata,
        areTextTracksHidden = languageOverlayDependencies.isTextTrackDisabled,
        textTracks = textTracks,
        audioTracks = audioTracks,
        selectedTextTrack = languageOverlayDependencies.selectedTextTrack,
        selectedAudioTrack = languageOverlayDependencies.selectedAudioTrack,
        extraAudioTracks = languageOverlayDependencies.extraAudioTracks,
        onExtraAudioTrackSelection = { track ->
            languageOverlayDependencies.updateContentWithExtraAudioTrack(track)
            closeAction()
        },
        setTextTrack = languageOverlayDependencies.setTextTrack,
        setAudioTrack = languageOverlayDependencies.setAudioTrack,
        closeAudioPanelAction = null,
        closeTextTrackPanelAction = null,
        onUserInteraction = languageOverlayDependencies.onUserInteraction,
        i18N = i18N
    )

    // Text track styling is not offered on Safari or on iOS web
    private val textTrackStylingSupported =
        languageOverlayDependencies.platformInformation.webBrowser != JasperPlatformWebBrowser.SAFARI && languageOverlayDependencies.platformInformation.webMobileOS != JasperPlatformWebMobileOS.IOS

    /**
     * Whatever isFloating emits is used directly as the hidden state, so the overlay is hidden
     * whenever that publisher emits true.
     */
    override var hidden: Publisher<Boolean> = languageOverlayDependencies.isFloating
    override val titleIcon: MutableImageViewModel =
        image(imageResource = JasperImageResource.LANGUAGE_BUTTON)
    override val overlayTitle: LabelViewModel =
        label {
            text = just(i18N[JasperKWordTranslation.LANGUAGE_PANEL_TITLE])
        }
    override val audioTitle: LabelViewModel =
        label {
            text = just(i18N[JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TITLE])
        }
    override val textTrackTitle: LabelViewModel =
        label {
            text = just(i18N[JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE])
            // This heading uses the same isTextTrackDisabled publisher that the track list
            // receives as areTextTracksHidden, so the heading and the caption list show or hide
            // together.
            hidden = languageOverlayDependencies.isTextTrackDisabled
        }
    /**
     * The overlay's own action performs the same close as the close button.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeAction() })
    override val closeButton: ButtonViewModel =
        button {
            accessibilityLabel =
                just(i18N[JasperKWordTranslation.ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON])
            imageResource =
                just(StateSelector(normal = JasperImageResource.CLOSE_BUTTON, highlighted = JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
            action = just(ViewModelAction { closeAction() })
        }

    override val textTrackStylingButton: ButtonViewModel =
        button {
            accessibilityLabel =
                just(i18N[JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON])
            imageResource =
                just(
                    StateSelector(
                        normal = JasperImageResource.TEXT_TRACK_STYLING_BUTTON,
                        highlighted = JasperImageResource.TEXT_TRACK_STYLING_BUTTON_HIGHLIGHTED
                    )
                )
            text =
                just(i18N[JasperKWordTranslation.LANGUAGES_CLOSED_CAPTIONS_STYLING])
            action =
                just(
                    ViewModelAction {
                        // The modal is requested before the overlay closes, so the styling action
                        // still runs while the overlay is open.
                        openTextTrackStyleModalAction()
                        closeAction()
                    }
                )
            // Visibility is recomputed only when isCasting emits, and isTextTrackStylingEnabled is
            // read at that moment. For example, with no casting, styling enabled and a non-Safari
            // desktop browser, the result is false || false || false, so the button shows. On
            // Safari the last term is true, so it hides.
            hidden =
                languageOverlayDependencies.isCasting.map { isCasting ->
                    isCasting || languageOverlayDependencies.isTextTrackStylingEnabled.not() || textTrackStylingSupported.not()
                }
        }
}

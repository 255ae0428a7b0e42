/*
 * Builds the player's language overlay. It merges the stream's audio tracks with the extra audio
 * tracks, then sorts them by initial playback language, UI language and configuration. The sorted
 * list and the text tracks feed one track list view model. The same sorted stream also feeds a
 * tvOS extra-tracks menu, built on demand. Titles and buttons show fixed translated text, and
 * every exit goes through closeAction.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.advertising.helper.JasperExtraAudioTracksHelper
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import ca.zenvazo.jasper.resource.JasperImageResource
import ca.zenvazo.jasper.viewmodels.button
import ca.zenvazo.jasper.viewmodels.image
import ca.zenvazo.jasper.viewmodels.label
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider
import ca.zenvazo.jasper.viewmodels.player.language.JasperTvOSExtraAudioTracksMenuViewModel
import ca.zenvazo.jasper.viewmodels.player.language.sortAudioTracks

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

import org.reactivestreams.Publisher

internal class LanguageOverlayViewModelImpl(
    i18N: I18N,
    languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
    audioTracks: Publisher<List<JasperPlayerTrack.Audio>>,
    textTracks: Publisher<List<JasperPlayerTrack.Text>>,
    closeAction: () -> Unit,
    openTextTrackStyleModalAction: () -> Unit
) : MutableViewModel(),
    JasperLanguageOverlayViewModel {
    private val i18n = i18N
    private val dependencies = languageOverlayDependencies
    private val combinedAudioTracks = JasperExtraAudioTracksHelper.combineAudioTracks(audioTracks, languageOverlayDependencies.extraAudioTracks)
    /**
     * The three inputs are combined and passed through distinctUntilChanged, so a re-sort starts
     * only when one of them changes. switchMap drops the previous sort subscription, so an old
     * ordering cannot arrive after a newer language or configuration. shared() lets the track list
     * and the tvOS menu reuse one sorted stream.
     */
    private val sortedAudioTracks = safeCombine(
        languageOverlayDependencies.initialPlaybackLanguage,
        languageOverlayDependencies.uiLanguage,
        languageOverlayDependencies.configuration
    ).distinctUntilChanged().switchMap { (initialPlaybackLanguage, uiLanguage, configuration) ->
        combinedAudioTracks.sortAudioTracks(
            initialPlaybackLanguage,
            i18n,
            uiLanguage,
            configuration
        )
    }.shared()

    /**
     * Takes sortedAudioTracks rather than the raw audioTracks, so this list shows the same order
     * as the tvOS menu. The two positional nulls fill the parameters between setAudioTrack and
     * onUserInteraction. Picking an extra audio track updates the content first and then closes
     * the overlay.
     */
    override val trackListViewModel = TrackListViewModelImpl(
        platform = languageOverlayDependencies.platformInformation.platform,
        setImageResource = JasperImageResource.SETTINGS_SELECTED_OPTION_ICON,
        shouldHighlightSelected = true,
        contentMetadata = languageOverlayDependencies.contentMetadata,
        areTextTracksHidden = languageOverlayDependencies.isTextTrackDisabled,
        textTracks = textTracks,
        audioTracks = sortedAudioTracks,
        selectedTextTrack = languageOverlayDependencies.selectedTextTrack,
        selectedAudioTrack = languageOverlayDependencies.selectedAudioTrack,
        uiLanguage = languageOverlayDependencies.uiLanguage,
        configuration = languageOverlayDependencies.configuration,
        onExtraAudioTrackSelection = { audioTrack ->
            dependencies.updateContentWithExtraAudioTrack(audioTrack)
            closeAction()
        },
        setTextTrack = languageOverlayDependencies.setTextTrack,
        setAudioTrack = languageOverlayDependencies.setAudioTrack,
        null,
        null,
        onUserInteraction = languageOverlayDependencies.onUserInteraction,
        i18N = i18N
    )

    /**
     * Built on the first read of tvosExtraAudioTracksMenuViewModel only, and later reads return
     * that same instance. A platform that never reads it never builds it or subscribes to the
     * sorted tracks through it.
     */
    private val tvosMenuViewModelLazy = lazy {
        TvOSExtraAudioTracksMenuViewModelImpl(i18n, sortedAudioTracks, dependencies)
    }
    /**
     * Only the IOS value counts as iOS. Any other web mobile OS value makes this true.
     */
    private val isNotIos = languageOverlayDependencies.platformInformation.webMobileOS != JasperPlatformWebMobileOS.IOS

    override val tvosExtraAudioTracksMenuViewModel: JasperTvOSExtraAudioTracksMenuViewModel
        get() = tvosMenuViewModelLazy.value

    /**
     * The overlay's visibility follows isFloating directly, with no mapping.
     */
    override var hidden: Publisher<Boolean> = languageOverlayDependencies.isFloating
    override val titleIcon = image(JasperImageResource.LANGUAGE_BUTTON)
    override val overlayTitle = label {
        text = just(i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_TITLE))
    }
    override val audioTitle = label {
        text = just(i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_AUDIO_TITLE))
    }
    override val textTrackTitle = label {
        text = just(i18n.get(JasperKWordTranslation.LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE))
        // Shares the flag that hides the text tracks in the list, so the captions heading never
        // stays on screen over an empty section.
        hidden = languageOverlayDependencies.isTextTrackDisabled
    }
    /**
     * The overlay's own action closes it, just as the close button does.
     */
    override var action: Publisher<ViewModelAction> = just(ViewModelAction { closeAction() })
    override val closeButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON))
        imageResource = just(StateSelector(JasperImageResource.CLOSE_BUTTON, JasperImageResource.CLOSE_BUTTON_HIGHLIGHTED))
        action = just(ViewModelAction { closeAction() })
    }
    override val textTrackStylingButton = button {
        accessibilityLabel = just(i18n.get(JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON))
        imageResource = just(
            StateSelector(
                JasperImageResource.TEXT_TRACK_STYLING_BUTTON,
                JasperImageResource.TEXT_TRACK_STYLING_BUTTON_HIGHLIGHTED
            )
        )
        text = just(i18n.get(JasperKWordTranslation.LANGUAGES_CLOSED_CAPTIONS_STYLING))
        // Opens the styling modal before closing the overlay, so the modal request is made while
        // the overlay is still present.
        action = just(ViewModelAction {
            openTextTrackStyleModalAction()
            closeAction()
        })
        // Hidden when any one condition holds. For example, Android, not casting, styling enabled
        // gives false || false || false, so the button shows. On iOS, !isNotIos is true, so it
        // stays hidden whatever the casting state. isTextTrackStylingEnabled is read again on each
        // isCasting emission.
        hidden = languageOverlayDependencies.isCasting.map { isCasting ->
            isCasting || !dependencies.isTextTrackStylingEnabled || !isNotIos
        }
    }
}

/*
 * Builds the language overlay's view model from the player's track streams, and closes the
 * language panel when the player leaves fullscreen or enters picture-in-picture. The dependency
 * provider supplies the raw tracks, the selection streams and the setters. Tracks are filtered
 * here before they reach the view model. The view model's close action and both monitors share
 * closeOverlayAction. The monitors start on the first presentation and stay subscribed for as long
 * as that presentation's cancellable manager keeps them.
 */
package ca.zenvazo.jasper.viewmodels.player.languages

import ca.zenvazo.jasper.api.config.models.isEnabled
import ca.zenvazo.jasper.player.JasperKorePlayer
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUserSettings
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class JasperLanguageOverlayComponent(
    i18n: I18N,
    player: JasperKorePlayer,
    private val isFullscreen: Publisher<Boolean>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val platform: JasperPlatform,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    userSettings: JasperUserSettings
) : JasperLifecycleAwareComponent {
    private val languageDependencies = JasperLanguageViewModelDependenciesProviderImpl(player, userSettings)

    /**
     * Audio offered to the user keeps only tracks with a non-blank language whose described-video
     * flag is false.
     */
    private val audioTracks = languageDependencies.playerTracks.audioTracks().withoutEmptyAudioTrackLanguage().withoutDescribedVideo()
    private val textTracks = languageDependencies.playerTracks.textTracks().withoutEmptyTextTrackLanguage()
    /**
     * Emits a single value, the negation of whether closed captions are enabled in the brand's
     * player configuration.
     */
    private val isClosedCaptionsDisabled = isEnabled(player.brandConfiguration.playerConfiguration?.closedCaptions).just().reverse()

    val viewModel = JasperLanguageOverlayViewModelImpl(
        audioTracks = audioTracks,
        textTracks = textTracks,
        selectedAudioTrack = languageDependencies.selectedAudioTrack,
        setAudioTrack = languageDependencies.setAudioTrack,
        selectedTextTrack = languageDependencies.selectedTextTrack,
        setTextTrack = languageDependencies.setTextTrack,
        isClosedCaptionsDisabled = isClosedCaptionsDisabled,
        i18N = i18n,
        closeAction = ::closeOverlayAction
    )

    private fun closeOverlayAction() {
        overlayActions.closeLanguagePanel()
    }

    override fun onPresented(cancellableManager: CancellableManager, isFirstPresentation: Boolean) {
        // Monitors are attached only on the first presentation, and later presentations add none.
        if (isFirstPresentation) {
            monitorFullscreen(cancellableManager)
            monitorPictureInPicture(cancellableManager)
        }
    }

    private fun monitorFullscreen(cancellableManager: CancellableManager) {
        isFullscreen.subscribe(cancellableManager) { isFullscreen ->
            if (!isFullscreen && platform != JasperPlatform.WEB) {
                closeLanguagePanelIfPresent()
            }
        }
    }

    private fun monitorPictureInPicture(cancellableManager: CancellableManager) {
        isPictureInPictureActive.subscribe(cancellableManager) { isPictureInPictureActive ->
            if (isPictureInPictureActive) {
                closeLanguagePanelIfPresent()
            }
        }
    }

    private fun closeLanguagePanelIfPresent() {
        // Reads one value of the opened-panel stream, so the overlay closes only if the language
        // panel is the one open at that moment.
        Promise.from(currentlyOpenedPanel).onSuccess { currentlyOpenedPanel ->
            if (currentlyOpenedPanel == JasperPanel.LANGUAGE) {
                closeOverlayAction()
            }
        }
    }
}

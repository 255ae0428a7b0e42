/*
 * Connects the language overlay's view model to the surrounding player and closes the language
 * panel when the display mode no longer suits it. The view model is built lazily on first access
 * and gets closeOverlayAction as its close callback, so closing from the view model, leaving
 * fullscreen and entering picture-in-picture all follow one path. Subscriptions start in
 * onFirstPresentation and last as long as the CancellableManager passed in.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.language.audioTracks as audioTracksOf
import ca.zenvazo.jasper.viewmodels.player.language.textTracks as textTracksOf
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.language.JasperLanguageOverlayViewModelDependenciesProvider

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

class LanguageOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    private val languageOverlayDependencies: JasperLanguageOverlayViewModelDependenciesProvider,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions
) : JasperLanguageOverlayComponent {

    /**
     * Audio and text track publishers are derived once from playerTracks and passed to the view
     * model.
     */
    private val audioTracks = languageOverlayDependencies.playerTracks.audioTracksOf()
    private val textTracks = languageOverlayDependencies.playerTracks.textTracksOf()

    /**
     * Deferred so that createViewModel runs only when viewModel is first read, after construction
     * has finished.
     */
    private val viewModelLazy: Lazy<JasperLanguageOverlayViewModel> = lazy {
        createViewModel(i18n, this@LanguageOverlayComponentImpl)
    }
    override val viewModel: JasperLanguageOverlayViewModel by viewModelLazy

    /**
     * Leaving fullscreen closes the panel if it is the one open; entering fullscreen does nothing.
     */
    private fun onFullscreenChanged(isFullscreen: Boolean) {
        if (!isFullscreen) {
            closeIfLanguagePanelOpened()
        }
    }

    private fun onPictureInPictureChanged(isPictureInPicture: Boolean) {
        if (isPictureInPicture) {
            closeIfLanguagePanelOpened()
        }
    }

    /**
     * Any other open panel is left untouched.
     */
    private fun handlePanelChange(panelId: JasperPanel) {
        if (panelId == JasperPanel.LANGUAGE) {
            closeOverlayAction()
        }
    }

    /**
     * Closes the panel, then reports CloseLanguage to the dependencies provider; the cast provider
     * ignores that report.
     */
    private fun closeOverlayAction() {
        overlayActions.closeLanguagePanel()
        languageOverlayDependencies.onUserInteraction(JasperUserInteraction.CloseLanguage)
    }

    /**
     * Reads the currently opened panel once instead of subscribing, so a later panel change does
     * not close the overlay.
     */
    private fun closeIfLanguagePanelOpened() {
        Promise
            .from(currentlyOpenedPanel)
            .onSuccess { panelId ->
                handlePanelChange(panelId)
            }
    }

    /**
     * Subscribes only when fullscreen is enabled in the configuration and the platform is not WEB;
     * an UNINITIALIZED platform still subscribes.
     */
    private fun subscribeToFullscreen(cancellableManager: CancellableManager) {
        if (configuration.playerConfiguration.isFullscreenEnabled &&
            languageOverlayDependencies.platformInformation.platform != JasperPlatform.WEB
        ) {
            languageOverlayDependencies.isFullscreen.subscribe(
                cancellableManager,
                { isFullScreen: Boolean ->
                    onFullscreenChanged(isFullScreen)
                }
            )
        }
    }

    private fun subscribeToPictureInPicture(cancellableManager: CancellableManager) {
        if (configuration.playerConfiguration.isPictureInPictureEnabled) {
            languageOverlayDependencies.isPictureInPictureActive.subscribe(
                cancellableManager,
                { isInPictureInPicture: Boolean ->
                    onPictureInPictureChanged(isInPictureInPicture)
                }
            )
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeToFullscreen(cancellableManager)
        subscribeToPictureInPicture(cancellableManager)
    }

    /**
     * The styling-modal callback is bound straight to overlayActions, while closing goes through
     * closeOverlayAction so that the interaction is also reported.
     */
    private fun createViewModel(i18n: I18N, component: LanguageOverlayComponentImpl) = LanguageOverlayViewModelImpl(
        i18n,
        component.languageOverlayDependencies,
        component.audioTracks,
        component.textTracks,
        component::closeOverlayAction,
        component.overlayActions::openClosedCaptionsStylingModal
    )
}

/*
 * Builds the info overlay view model from content metadata and closes the info panel when the
 * player leaves fullscreen or enters picture-in-picture. Every close, from the view model or from
 * those subscriptions, goes through closeOverlayAction. Subscriptions start in onFirstPresentation
 * and live as long as its cancellable manager.
 */
package ca.zenvazo.jasper.viewmodels.player.info.impl

import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.isFullscreenEnabled
import ca.zenvazo.jasper.api.config.models.isPictureInPictureEnabled
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.JasperOverlayActions
import ca.zenvazo.jasper.viewmodels.player.JasperPanel
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.info.JasperInfoOverlayViewModel

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.promise.Promise

import org.reactivestreams.Publisher

@Suppress("LongParameterList")
class InfoOverlayComponentImpl(
    i18n: I18N,
    private val configuration: JasperConfigurationProvider,
    contentMetadata: Publisher<DataState<JasperContentMetadata, Throwable>>,
    isInvalidSeasonTrimEnabled: Boolean,
    private val isFullscreen: Publisher<Boolean>,
    private val isPictureInPictureActive: Publisher<Boolean>,
    private val platform: JasperPlatform,
    private val currentlyOpenedPanel: Publisher<JasperPanel>,
    private val overlayActions: JasperOverlayActions,
    private val onUserInteraction: (JasperUserInteraction) -> Unit,
    brandImageFlowProvider: JasperImageFlowProvider,
) : JasperInfoOverlayComponent {
    /**
     * CloseOverlayFunction holds this component, so a close from the view model runs
     * closeOverlayAction here. The fixed trim flag is wrapped with just because the view model
     * expects a stream.
     */
    override val viewModel: JasperInfoOverlayViewModel =
        InfoOverlayViewModelImpl(
            i18n = i18n,
            platform = platform,
            metadata = contentMetadata,
            isInvalidSeasonTrimEnabled = just(isInvalidSeasonTrimEnabled),
            closeAction = CloseOverlayFunction(this),
            brandImageFlowProvider = brandImageFlowProvider,
        )

    /**
     * Hides the panel, then reports CloseInfoPanel, so every close path emits the same
     * interaction.
     */
    internal fun closeOverlayAction() {
        overlayActions.closeInfoPanel()
        onUserInteraction(JasperUserInteraction.CloseInfoPanel)
    }

    /**
     * Subscribes only when picture-in-picture is enabled in configuration; true closes the panel
     * if open, false is ignored.
     */
    private fun subscribePictureInPicture(cancellableManager: CancellableManager) {
        if (configuration.playerConfiguration.isPictureInPictureEnabled) {
            isPictureInPictureActive
                .subscribe(cancellableManager) { isPictureInPictureActive ->
                    if (isPictureInPictureActive) closeInfoPanelIfOpen()
                }
        }
    }

    /**
     * Reads the opened panel once through a promise and closes only when it is INFO, leaving other
     * panels alone.
     */
    fun closeInfoPanelIfOpen() {
        Promise.from(currentlyOpenedPanel)
            .onSuccess { if (it == JasperPanel.INFO) closeOverlayAction() }
    }

    /**
     * Skipped unless fullscreen is enabled and the platform is not WEB; a false value (leaving
     * fullscreen) closes the panel if open.
     */
    fun subscribeFullscreen(cancellableManager: CancellableManager) {
        if (configuration.playerConfiguration.isFullscreenEnabled && platform != JasperPlatform.WEB) {
            isFullscreen
                .subscribe(cancellableManager) { isFullscreen ->
                    if (!isFullscreen) closeInfoPanelIfOpen()
                }
        }
    }

    override fun onFirstPresentation(cancellableManager: CancellableManager) {
        subscribeFullscreen(cancellableManager)
        subscribePictureInPicture(cancellableManager)
    }
}

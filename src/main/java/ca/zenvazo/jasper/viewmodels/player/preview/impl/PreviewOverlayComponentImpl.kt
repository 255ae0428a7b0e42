/*
 * Builds the preview overlay and ties both its visibility and its play button to a shared error
 * flag. showError and clearError set that flag. The flag is combined with autoplay permission to
 * decide whether the overlay is hidden. It is also mapped into the action the play button runs,
 * which either reloads after an error or plays. The standard and TV view models are created on
 * first access, and both receive the same hidden publisher and play action stream, so one flag
 * drives whichever of them is shown.
 */
package ca.zenvazo.jasper.viewmodels.player.preview.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.models.PreviewContentMetadata
import ca.zenvazo.jasper.player.provider.PreviewPlayerDependencyProvider
import ca.zenvazo.jasper.resource.JasperImageFlowProvider
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.preview.JasperPreviewOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.preview.JasperTvPreviewOverlayViewModel
import com.dralanor.trikot.foundation.ref.WeakReference
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal class PreviewOverlayComponentImpl(
    playerConfiguration: JasperBrandPlayerConfiguration? = null,
    i18n: I18N,
    isAutoPlayAllowed: Publisher<Boolean>,
    playAction: () -> Unit,
    reloadAfterErrorAction: (JasperPlaybackSessionContext) -> Unit,
    navigateBackAction: () -> Unit,
    toggleFullscreenAction: () -> Unit,
    previewContentMetadata: Publisher<PreviewContentMetadata>,
    dependencyProvider: PreviewPlayerDependencyProvider? = null,
    platformInformation: JasperPlatformInformation,
    isFullscreen: Publisher<Boolean>,
    controlsShouldBeAccessible: Publisher<Boolean>,
    brandImageFlowProvider: JasperImageFlowProvider,
    timerFactory: TimerFactory,
) : JasperPreviewOverlayComponent {

    /**
     * Starts false, so the overlay begins with no error and the play button starts out calling
     * playAction.
     */
    private val errorState: BehaviorSubject<Boolean> = Publishers.behaviorSubject(false)

    /**
     * On web the overlay is hidden only while autoplay is allowed and no error has happened; on
     * other platforms autoplay is ignored. For example, on web with autoplay false and no error
     * the result is false, so the overlay shows; any error gives false on every platform.
     */
    private val hiddenState: Publisher<Boolean> = isAutoPlayAllowed.safeCombine(errorState).map { (isAutoPlayAllowed, isErrorHappened) ->
        if (platformInformation.platform.isWeb(true)) {
            isAutoPlayAllowed && !isErrorHappened
        } else {
            !isErrorHappened
        }
    }

    /**
     * Kept in a field so that the weakly referenced handler stays reachable for as long as this
     * component does.
     */
    private val reloadHandler = ReloadOrPlayHandler(
        reloadAfterErrorAction = reloadAfterErrorAction,
        playAction = playAction
    )

    // Each error state is turned into a parameterless action; the handler is only held weakly by these actions.
    private val errorActionPublisher: Publisher<() -> Unit> = run {
        val weakReloadHandler = WeakReference(reloadHandler)
        // When the flag is true, the emitted action calls reloadAfterErrorAction with a
        // RELOAD_AFTER_ERROR context; when it is false, the action calls playAction. If the
        // handler has been collected, the action does nothing.
        errorState.map { isErrorHappened ->
            { weakReloadHandler.get()?.handle(isErrorHappened) }
        }
    }

    /**
     * Built on the first read of viewModel; later reads return the same instance.
     */
    private val lazyViewModel: Lazy<JasperPreviewOverlayViewModel> = lazy {
        // The hidden publisher is set after construction to the combined autoplay and error
        // stream.
        PreviewOverlayViewModelImpl(
            playerConfiguration = playerConfiguration,
            i18n = i18n,
            brandImageFlowProvider = brandImageFlowProvider,
            playButtonAction = errorActionPublisher,
            navigateBackAction = navigateBackAction,
            toggleFullscreenAction = toggleFullscreenAction,
            availablePreviewContentMetadata = previewContentMetadata,
            dependencyProvider = dependencyProvider,
            platformInformation = platformInformation,
            isFullscreen = isFullscreen,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            timerFactory = timerFactory).apply { hidden = hiddenState }
    }

    /**
     * A separate instance from viewModel, built on its own first read; reading both properties
     * creates two view models bound to the same streams.
     */
    private val lazyTvViewModel: Lazy<JasperTvPreviewOverlayViewModel> = lazy {
        TvPreviewOverlayViewModelImpl(
            playerConfiguration = playerConfiguration,
            i18n = i18n,
            brandImageFlowProvider =  brandImageFlowProvider,
            playButtonAction = errorActionPublisher,
            navigateBackAction = navigateBackAction,
            toggleFullscreenAction = toggleFullscreenAction,
            availablePreviewContentMetadata = previewContentMetadata,
            dependencyProvider = dependencyProvider,
            platformInformation = platformInformation,
            isFullscreen = isFullscreen,
            controlsShouldBeAccessible = controlsShouldBeAccessible,
            timerFactory = timerFactory).apply { hidden = hiddenState }
    }

    override fun showError() {
        // Makes the overlay visible on every platform and switches the play button to reloading.
        errorState.value = true
    }

    override fun clearError() {
        // Hides the overlay again on platforms other than web; on web it stays shown unless
        // autoplay is allowed.
        errorState.value = false
    }

    override val viewModel: JasperPreviewOverlayViewModel
        get() {
        return lazyViewModel.value
    }

    override val tvViewModel: JasperTvPreviewOverlayViewModel
        get() {
        return lazyTvViewModel.value
    }

    private class ReloadOrPlayHandler(
        private val reloadAfterErrorAction: (JasperPlaybackSessionContext) -> Unit,
        private val playAction: () -> Unit
    ) {
        fun handle(isErrorHappened: Boolean) {
            if (isErrorHappened) {
                this.reloadAfterErrorAction.invoke(
                    JasperPlaybackSessionContext(JasperPlaybackSessionContextComingFrom.RELOAD_AFTER_ERROR)
                )
            } else {
                this.playAction()
            }
        }
    }
}

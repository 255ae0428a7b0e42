/*
 * Builds the loading overlay's view model from the player engine. The engine's display-size stream
 * is mapped to a small-mode flag. That flag goes to LoadingOverlayViewModelImpl together with the
 * player's state, platform and configuration and the caller's streams and callbacks. The component
 * passes its own reloadPlayer as the retry callback, so the timeout warning's retry button
 * restarts playback with the last content id. User interactions raised by the view model are
 * routed to the UserInteractionMonitor's onUserInteraction.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay.impl

import ca.zenvazo.jasper.api.config.models.isBackArrowEnabled
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionContextComingFrom
import ca.zenvazo.jasper.player.JasperPlayerViewDisplaySize
import ca.zenvazo.jasper.player.KorePlayerEngine
import ca.zenvazo.jasper.player.userinteraction.UserInteractionMonitor
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLoadingOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.remote.TvOverlaySecretHandler
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

class LoadingOverlayComponentImpl(
    i18n: I18N,
    cancellableManager: CancellableManager,
    private val player: KorePlayerEngine,
    private val userInteractionMonitor: UserInteractionMonitor,
    playerStartedPlayingContent: Publisher<Boolean>,
    loadingTimeoutReached: Publisher<Boolean>,
    isPictureInPictureActive: Publisher<Boolean>,
    navigateBack: () -> Unit,
    tvDebugOverlaySecretHandler: TvOverlaySecretHandler,
    tvPerformanceOverlaySecretHandler: TvOverlaySecretHandler,
) : JasperLoadingOverlayComponent {

    companion object {
        /**
         * Decides whether a display size gets the compact treatment, in which the timeout warning
         * stays hidden. For example, SMALL yields true on web but false elsewhere, while MINI
         * yields true on every platform.
         */
        fun isSmallPlayerDisplayMode(
            impl: LoadingOverlayComponentImpl,
            size: JasperPlayerViewDisplaySize
        ): Boolean {
            // On web, the small layout counts as small display mode as well as the mini one
            return if (impl.player.platformInformation.platform.isWeb(false)) {
                listOf(JasperPlayerViewDisplaySize.SMALL, JasperPlayerViewDisplaySize.MINI).contains(size)
            } else {
                size == JasperPlayerViewDisplaySize.MINI
            }
        }
    }

    /**
     * The view model is built once, at construction. isSmallPlayerDisplayMode runs for each size
     * the display-size stream emits, not just once here. The let only names the mapped stream
     * before handing it to the view model.
     */
    override val viewModel: JasperLoadingOverlayViewModel =

        player.playerViewDisplaySize
            .map { size ->
                isSmallPlayerDisplayMode(this, size) }
            .let { isSmallPlayerDisplayMode ->
                LoadingOverlayViewModelImpl(
                    i18n = i18n,
                    cancellableManager = cancellableManager,
                    korePlayerEngine = player,
                    isSmallPlayerDisplayMode = isSmallPlayerDisplayMode,
                    playerState = player.playerState,
                    platform = player.platformInformation.platform,
                    backArrowEnabled = player.configuration.playerConfiguration.isBackArrowEnabled,
                    reloadPlayer = ::reloadPlayer,
                    playerStartedPlayingContent = playerStartedPlayingContent,
                    loadingTimeoutReached = loadingTimeoutReached,
                    isPictureInPictureActive = isPictureInPictureActive,
                    onUserInteraction = userInteractionMonitor::onUserInteraction,
                    navigateBack = navigateBack,
                    tvDebugOverlaySecretHandler = tvDebugOverlaySecretHandler,
                    tvPerformanceOverlaySecretHandler = tvPerformanceOverlaySecretHandler
                )
            }

    /**
     * Restarts playback by reissuing the current playback request with the last content id, tagged
     * with a RELOAD_PLAYER session origin. This is what the timeout warning's retry action ends up
     * calling.
     */
    fun reloadPlayer() {
        player.updateCurrentPlaybackRequestWithLastContentId(
            JasperPlaybackSessionContext(
                JasperPlaybackSessionContextComingFrom.RELOAD_PLAYER
            )
        )
    }
}

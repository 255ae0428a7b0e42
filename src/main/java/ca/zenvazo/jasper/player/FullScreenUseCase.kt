/*
 * Watches player state, up-next visibility, minimized overlay visibility and full-screen status,
 * with platform information, to decide when to call exitFullscreenAction.
 */
package ca.zenvazo.jasper.player

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

interface FullScreenUseCase {
    fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isMinimizedPlayerOverlayVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit
    )
}

/*
 * On web running on iOS mobile, watches four player streams and calls an exit-full-screen action.
 * It calls the action while the player is full screen and an up-next or minimized overlay is
 * visible, or an ad is playing. The subscription is tied to the caller's CancellableManager.
 */
package ca.zenvazo.jasper.player.impl

import ca.zenvazo.jasper.player.FullScreenUseCase
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebMobileOS
import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.processors.NTuple4
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class FullScreenUseCaseImpl : FullScreenUseCase {
    override fun monitorWebMobileIOSToExitFullScreen(
        playerState: Publisher<JasperPlayerState>,
        isUpNextVisible: Publisher<Boolean>,
        isMinimizedPlayerOverlayVisible: Publisher<Boolean>,
        isPlayerFullScreen: Publisher<Boolean>,
        platformInformation: JasperPlatformInformation,
        cancellableManager: CancellableManager,
        exitFullscreenAction: () -> Unit
    ) {
        with(platformInformation) {
            // On any other platform, no subscription is made and the action is never called.
            if (isWebOnMobile && webMobileOS == JasperPlatformWebMobileOS.IOS) {
                // Tuple slots follow this argument order: a is up next, b is the minimized
                // overlay, c is full screen and d is the player state. shouldExitFullScreen
                // depends on that order.
                safeCombine(
                    isUpNextVisible,
                    isMinimizedPlayerOverlayVisible,
                    isPlayerFullScreen,
                    playerState
                )
                    .filter { shouldExitFullScreen(it) }
                    .subscribe(cancellableManager) {
                        // Each combined emission that passes the filter calls the action, so it
                        // can run more than once while the condition holds.
                        invokeExitAction(exitFullscreenAction, it)
                    }
            }
        }
    }

    private fun invokeExitAction(
        exitAction: () -> Unit,
        it: NTuple4<Boolean, Boolean, Boolean, JasperPlayerState>
    ) {
        exitAction()
    }

    // Exit only while in full screen and an overlay is shown or an ad is playing
    private fun shouldExitFullScreen(it: NTuple4<Boolean, Boolean, Boolean, JasperPlayerState>) =
        it.c && (it.b || it.a || it.d == JasperPlayerState.PLAYING_AD)
}

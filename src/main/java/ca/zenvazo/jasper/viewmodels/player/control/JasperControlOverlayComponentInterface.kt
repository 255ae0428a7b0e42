package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher

/**
 * The player's controls: the view models of the controls overlay (mobile and TV) and of the ad
 * overlays, what the controls ask of the player, and when the overlay shows and hides.
 */
interface JasperControlOverlayComponent : JasperControlActionDelegate {
    val isPlayingAd: Publisher<Boolean>
    val viewModel: JasperControlOverlayViewModel
    val tvViewModel: JasperTvControlOverlayViewModel
    val adViewModel: JasperPlayerAdOverlayViewModel
    val tvAdOverlayViewModel: JasperTvPlayerAdOverlayViewModel
    val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel
    val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel

    fun onFirstPresentation(cancellableManager: CancellableManager)
    fun onControlInteraction()
    fun onControlInteractionFinished()
    fun toggleOverlayVisibility()
    fun redirectTvForwardMediaEvent()
    fun redirectTvRewindMediaEvent()
}

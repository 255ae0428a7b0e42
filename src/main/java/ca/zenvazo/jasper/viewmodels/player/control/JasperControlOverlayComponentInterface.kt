package ca.zenvazo.jasper.viewmodels.player.control

import ca.zenvazo.jasper.viewmodels.player.backgroundhandler.JasperTvBackgroundOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperPlayerTvOSAdOverlayViewModel
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperTvPlayerAdOverlayViewModel
import org.reactivestreams.Publisher

/**
 * The player's controls: the view models of the controls overlay (mobile and TV) and of the ad
 * overlays, what the controls ask of the player, and when the overlay shows and hides.
 */
interface JasperControlOverlayComponent : JasperControlActionDelegate, JasperLifecycleAwareComponent {
    val isPlayingAd: Publisher<Boolean>
    val viewModel: JasperControlOverlayViewModel
    val tvViewModel: JasperTvControlOverlayViewModel
    val adViewModel: JasperPlayerAdOverlayViewModel
    val tvAdOverlayViewModel: JasperTvPlayerAdOverlayViewModel
    val tvBackgroundOverlayViewModel: JasperTvBackgroundOverlayViewModel
    val tvosAdViewModel: JasperPlayerTvOSAdOverlayViewModel

    fun onControlInteraction()
    fun onControlInteractionFinished()
    fun toggleOverlayVisibility()
    fun redirectTvForwardMediaEvent()
    fun redirectTvRewindMediaEvent()
}

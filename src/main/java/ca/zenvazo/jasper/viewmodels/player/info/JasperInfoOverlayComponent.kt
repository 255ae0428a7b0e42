/*
 * Lifecycle-aware component that carries the info overlay's view model for the view to bind.
 */
package ca.zenvazo.jasper.viewmodels.player.info

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperInfoOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperInfoOverlayViewModel
}

/*
 * Declares the lifecycle-aware overlay component that exposes the performance overlay's view model
 * to whoever presents it.
 */
package ca.zenvazo.jasper.viewmodels.player.performance

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperPerformanceOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperPerformanceOverlayViewModel
}

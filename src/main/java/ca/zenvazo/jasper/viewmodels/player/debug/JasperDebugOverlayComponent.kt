/*
 * A lifecycle-aware overlay component that exposes the debug overlay's view model to whoever
 * renders it.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperDebugOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperDebugOverlayViewModel
}

/*
 * Contract for a lifecycle-aware player overlay component that exposes one toast overlay view
 * model.
 */
package ca.zenvazo.jasper.viewmodels.player.toast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperToastOverlayComponent : JasperLifecycleAwareComponent {
    val viewModel: JasperToastOverlayViewModel
}

/*
 * Defines a lifecycle-aware overlay component that exposes one up-next overlay view model.
 */
package ca.zenvazo.jasper.viewmodels.player.upnext

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.player.overlay.JasperLifecycleAwareComponent

@JasperInternalAPI
interface JasperUpNextOverlayComponent :
    JasperLifecycleAwareComponent {
    val viewModel: JasperUpNextOverlayViewModel
}

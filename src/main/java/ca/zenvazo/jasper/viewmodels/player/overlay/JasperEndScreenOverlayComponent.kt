/*
 * Groups two end-screen view models: one typed for TV and one general.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperEndScreenOverlayComponent {
    val tvViewModel: JasperTvEndScreenOverlayViewModel
    val viewModel: JasperEndScreenOverlayViewModel
}

/*
 * Exposes the blackout overlay's general and TV view models through one component.
 */
package ca.zenvazo.jasper.viewmodels.player.blackout

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperBlackoutOverlayComponent {
    val viewModel: JasperBlackoutOverlayViewModel
    val tvViewModel: JasperTvBlackoutOverlayViewModel
}

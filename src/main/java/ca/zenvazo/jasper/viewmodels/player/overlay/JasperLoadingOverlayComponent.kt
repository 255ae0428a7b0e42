/*
 * Wraps a single loading overlay view model.
 */
package ca.zenvazo.jasper.viewmodels.player.overlay

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperLoadingOverlayComponent {
    val viewModel: JasperLoadingOverlayViewModel
}

/*
 * Contract for a preview overlay that switches an error state on and off and provides standard and
 * TV view models.
 */
package ca.zenvazo.jasper.viewmodels.player.preview

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperPreviewOverlayComponent {
    fun showError()
    fun clearError()
    val viewModel: JasperPreviewOverlayViewModel
    val tvViewModel: JasperTvPreviewOverlayViewModel
}

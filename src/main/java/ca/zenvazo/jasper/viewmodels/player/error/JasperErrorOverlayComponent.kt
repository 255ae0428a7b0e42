/*
 * Contract for showing and clearing a player error, with the view model that renders it.
 */
package ca.zenvazo.jasper.viewmodels.player.error

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.player.models.JasperPlayerError

@JasperInternalAPI
interface JasperErrorOverlayComponent {
    fun showError(error: JasperPlayerError)
    fun clearError()
    val viewModel: JasperErrorOverlayViewModel
}

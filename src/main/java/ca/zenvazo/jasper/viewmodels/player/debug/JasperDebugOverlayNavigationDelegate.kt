/*
 * Navigation hooks the debug overlay calls to open a debug-info modal built from a given view
 * model, and to dismiss it.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperDebugOverlayNavigationDelegate : JasperNavigationDelegate {
    fun showModal(modalViewModel: JasperDebugInfoModalViewModel)
    fun closeModal()
}

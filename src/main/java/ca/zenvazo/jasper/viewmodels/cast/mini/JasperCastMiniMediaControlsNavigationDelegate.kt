/*
 * Navigation callback the mini controls controller uses to open the expanded controller.
 */
package ca.zenvazo.jasper.viewmodels.cast.mini

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastMiniMediaControlsNavigationDelegate: JasperNavigationDelegate {
    fun showExpandedController()
}

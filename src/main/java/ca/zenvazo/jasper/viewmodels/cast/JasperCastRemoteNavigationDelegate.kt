/*
 * Navigation callbacks that a cast remote controller forwards when the remote asks to open a panel
 * or close.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastRemoteNavigationDelegate : JasperNavigationDelegate {
    fun openContentSwitcher()
    fun openInfoPanel()
    fun openLanguagePanel()
    fun close()
}

/*
 * Extends the navigation delegate with a call to dismiss the native player controls on tvOS.
 */
package ca.zenvazo.jasper.viewmodels.player.contentSwitcher

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperContentSwitcherTvOSNavigationDelegate : JasperNavigationDelegate {
    fun dismissNativeControls()
}

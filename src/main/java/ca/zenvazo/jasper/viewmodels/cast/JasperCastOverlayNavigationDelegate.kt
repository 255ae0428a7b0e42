/*
 * Screen moves the cast overlay can request: the language, info or episode panels, or closing.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastOverlayNavigationDelegate : JasperNavigationDelegate {
    fun openLanguagePanel()
    fun openInfoPanel()
    fun openEpisodeSelector()
    fun close()
}

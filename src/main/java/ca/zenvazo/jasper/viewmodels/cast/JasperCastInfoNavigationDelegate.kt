/*
 * Lets the cast info overlay controller ask its host to dismiss the panel.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastInfoNavigationDelegate : JasperNavigationDelegate {
    fun close()
}

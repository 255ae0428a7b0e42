/*
 * Lets the cast language overlay controller ask its host to dismiss the panel.
 */
package ca.zenvazo.jasper.viewmodels.cast

import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.viewmodels.base.JasperNavigationDelegate

@JasperInternalAPI
interface JasperCastLanguageNavigationDelegate : JasperNavigationDelegate {
    fun close()
}

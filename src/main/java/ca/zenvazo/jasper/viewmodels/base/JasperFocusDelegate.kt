/*
 * Interface through which a controller asks for focus to move to a given JasperTvControl.
 */
package ca.zenvazo.jasper.viewmodels.base

import ca.zenvazo.jasper.JasperInternalAPI

@JasperInternalAPI
interface JasperFocusDelegate {
    fun forceFocusUpdate(controlToFocus: JasperTvControl)
}

/*
 * Adds a fixed visual style to the library's button view model, so a view can choose how the
 * button looks.
 */
package ca.zenvazo.jasper.viewmodels.player.buttons

import ca.zenvazo.jasper.JasperButtonStyles
import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.ButtonViewModel

@JasperInternalAPI
interface JasperStyledButtonViewModel : ButtonViewModel {
    val style: JasperButtonStyles
}

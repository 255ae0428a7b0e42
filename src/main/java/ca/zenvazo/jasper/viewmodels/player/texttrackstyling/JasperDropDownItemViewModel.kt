/*
 * Describes one drop-down entry: its label, a string value and the action run when it is chosen.
 */
package ca.zenvazo.jasper.viewmodels.player.texttrackstyling

import ca.zenvazo.jasper.JasperInternalAPI

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

@JasperInternalAPI
interface JasperDropDownItemViewModel {
    val label: LabelViewModel
    val value: String
    val onSelection: ViewModelAction
}

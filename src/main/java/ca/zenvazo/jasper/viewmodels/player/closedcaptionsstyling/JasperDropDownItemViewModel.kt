/*
 * Describes one drop down entry: the label shown, its key and the action run when chosen.
 */
package ca.zenvazo.jasper.viewmodels.player.closedcaptionsstyling

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

interface JasperDropDownItemViewModel {
    val label: LabelViewModel
    val value: String
    val onSelection: ViewModelAction
}

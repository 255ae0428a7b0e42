/*
 * A list item contract that exposes exactly one button view model and one label view model for
 * implementers to supply.
 */
package ca.zenvazo.jasper.viewmodels.player.debug

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface JasperDebugInfoButtonViewModel : ListItemViewModel {
    public val button: ButtonViewModel
    public val label: LabelViewModel
}

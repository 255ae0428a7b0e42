package ca.zenvazo.jasper.viewmodels.player.debug

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** A row of the debug overlay: a label and the button that acts on it (copy, open...). */
interface JasperDebugButtonViewModel : ListItemViewModel {
    val label: LabelViewModel
    val button: ButtonViewModel
}

package ca.zenvazo.jasper.viewmodels.player.debug

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/** A row of text of the debug overlay. */
interface JasperDebugInfoTextViewModel : ListItemViewModel {
    val label: LabelViewModel
}
